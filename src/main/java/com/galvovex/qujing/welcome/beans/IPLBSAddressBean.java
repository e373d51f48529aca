/*
 * Holds an IP-based location lookup result parsed with Gson. The coordinates arrive as one
 * "latitude,longitude" string in location, and the latitude and longitude getters split that
 * string lazily into the two double fields.
 */
package com.galvovex.qujing.welcome.beans;

import com.galvovex.qujing.util.StringUtils;
import com.google.gson.Gson;

public class IPLBSAddressBean {

    private String ip;
    private boolean success;
    private String province;
    private String nation;
    private String district;
    private String city;
    // "latitude,longitude"
    private String location;

    private double latitude;
    private double longitude;

    /**
     * Any parse exception returns null, so callers must check the result.
     */
    public static IPLBSAddressBean objectFromData(String json) {

        try {
            return new Gson().fromJson(json, IPLBSAddressBean.class);

        }catch (Exception e){
            return null;
        }
    }
    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * A zero longitude is taken to mean the coordinates have not been split yet, so location is
     * parsed first. Both getters test longitude, not latitude.
     */
    public double getLatitude() {
        if (longitude == 0){
            getLocation();
        }
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * A true longitude of exactly 0 makes every call parse location again; the result is the same,
     * only the work repeats.
     */
    public double getLongitude() {
        if (longitude == 0){
            getLocation();
        }
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Splits on commas and fills both fields only when there are exactly two parts. Example:
     * "25.5,103.8" sets latitude 25.5 and longitude 103.8, while "25.5" leaves both unchanged. A
     * non-numeric part throws NumberFormatException out of this getter and out of the coordinate
     * getters that call it.
     */
    public String getLocation() {
        if (!StringUtils.isEmpty(location)){
            String[] coordinates = location.split(",");
            if (coordinates.length == 2){
                setLatitude(Double.valueOf(coordinates[0]));
                setLongitude(Double.valueOf(coordinates[1]));
            }
        }
        return location;
    }
}
