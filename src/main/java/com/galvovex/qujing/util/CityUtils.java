package com.galvovex.qujing.util;

import android.content.Context;
import android.location.Address;

import analytics.LocationHelper;

/**
 * The device's last located place. The fix is requested and kept by LocationHelper
 * (currentAddress); this class starts a request and reads the city, district, province, address
 * and coordinates from it, "" or 0 while nothing has been located.
 */
public class CityUtils {

    private final Context context;

    public CityUtils(Context context) {
        this.context = context;
    }

    /**
     * Asks for a fix; the result lands in LocationHelper.currentAddress when it comes.
     */
    public void startLocation() {
        LocationHelper.getInstance().requestLocation(context, null);
    }

    private static Address address() {
        // Each getter reads the shared field again, so a new fix or a reset shows on the next
        // call.
        return LocationHelper.getInstance().currentAddress;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    public static String getCity() {
        // Read once into a local so the field being cleared by reset between the null check and
        // the read cannot throw.
        Address address = address();
        return address == null ? "" : text(address.getLocality());
    }

    public static String getCurrentCity() {
        return getCity();
    }

    public static String getLocationCity() {
        return getCity();
    }

    public static String getLocatedCity() {
        return getCity();
    }

    public static String getLocCityName() {
        return getCity();
    }

    public static String getDistrictName() {
        Address address = address();
        return address == null ? "" : text(address.getSubLocality());
    }

    public static String getProvince() {
        Address address = address();
        return address == null ? "" : text(address.getAdminArea());
    }

    /**
     * The first address line, or province, city and district joined when the geocoder gave none.
     */
    public static String getAddress() {
        Address address = address();
        if (address == null) {
            return "";
        }
        // A max index of -1 means the geocoder gave no address lines.
        if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
            return address.getAddressLine(0);
        }
        // Joined with no separator. A missing part adds "", so with none of them the result is "".
        return getProvince() + getCity() + getDistrictName();
    }

    public static String getCurrentAddress() {
        return getAddress();
    }

    public static double getLatitude() {
        Address address = address();
        // 0 is returned both while nothing is located and when the fix carries no latitude.
        return address != null && address.hasLatitude() ? address.getLatitude() : 0;
    }

    public static double getLongitude() {
        Address address = address();
        return address != null && address.hasLongitude() ? address.getLongitude() : 0;
    }

    /**
     * Forgets the last fix, so the next read waits for a new one.
     */
    public static void reset() {
        // Until LocationHelper stores a new address, the getters return "" and 0.
        LocationHelper.getInstance().currentAddress = null;
    }
}
