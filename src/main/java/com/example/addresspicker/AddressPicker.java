package com.example.addresspicker;

import android.app.Activity;
import android.view.View;

import com.example.addresspicker.entity.CityEntity;
import com.example.addresspicker.entity.CountyEntity;
import com.example.addresspicker.entity.ProvinceEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import addresspicker.listener.AddressSelectListener;

/**
 * Picks a province, city and county from the list in assets/china_address.json (provinces, each
 * with its cityList, each city with its countyList). OK hands the three chosen items to the
 * listener.
 */
public class AddressPicker extends PickerDialog {

    /** Province, city and county. */
    public static final int MODE_PROVINCE_CITY_COUNTY = 0;
    /** Province and city only: the county wheel is hidden and the listener gets no county. */
    public static final int MODE_PROVINCE_CITY = 1;

    /**
     * Read from the app's assets each time a picker is created.
     */
    static final String ADDRESS_FILE = "china_address.json";

    private final LinkageWheelLayout wheelLayout;
    private int addressMode = MODE_PROVINCE_CITY_COUNTY;
    private AddressSelectListener addressPickedListener;

    public AddressPicker(Activity activity) {
        super(activity);
        wheelLayout = new LinkageWheelLayout(activity);
        // The file is read and parsed on the calling thread during construction.
        wheelLayout.setProvinces(loadProvinces(activity));
        setBodyView(wheelLayout);
    }

    /**
     * Any open or parse error, or a null result from Gson for empty input, yields an empty list,
     * never null. The error is only printed, and both streams are closed.
     */
    static List<ProvinceEntity> loadProvinces(Activity activity) {
        try (InputStream in = activity.getAssets().open(ADDRESS_FILE);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            List<ProvinceEntity> provinces = new Gson().fromJson(reader,
                    new TypeToken<List<ProvinceEntity>>() {
                    }.getType());
            return provinces != null ? provinces : new ArrayList<ProvinceEntity>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<ProvinceEntity>();
        }
    }

    /**
     * The mode is not checked. Any value other than MODE_PROVINCE_CITY shows the county wheel and
     * behaves like three-level mode.
     */
    public void setAddressMode(int mode) {
        this.addressMode = mode;
        wheelLayout.getThirdWheelView().setVisibility(mode == MODE_PROVINCE_CITY ? View.GONE : View.VISIBLE);
    }

    /** The items shown first, by name; a name not in the list leaves that wheel at its first item. */
    public void setDefaultValue(String province, String city, String county) {
        wheelLayout.select(province, city, county);
    }

    public void setOnAddressPickedListener(AddressSelectListener listener) {
        this.addressPickedListener = listener;
    }

    public LinkageWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public WheelView getFirstWheelView() {
        return wheelLayout.getFirstWheelView();
    }

    public WheelView getSecondWheelView() {
        return wheelLayout.getSecondWheelView();
    }

    public WheelView getThirdWheelView() {
        return wheelLayout.getThirdWheelView();
    }

    @Override
    protected void onOk() {
        // Without a listener, OK does nothing here.
        if (addressPickedListener == null) {
            return;
        }
        Object province = getFirstWheelView().getCurrentItem();
        Object city = getSecondWheelView().getCurrentItem();
        Object county = addressMode == MODE_PROVINCE_CITY ? null : getThirdWheelView().getCurrentItem();
        // If a wheel holds no entity, for example because the list is empty, the listener is not
        // called. In province-city mode the county passes as null.
        if (!(province instanceof ProvinceEntity) || !(city instanceof CityEntity)
                || (addressMode != MODE_PROVINCE_CITY && !(county instanceof CountyEntity))) {
            return;
        }
        addressPickedListener.onAddressSelected((ProvinceEntity) province, (CityEntity) city, (CountyEntity) county);
    }
}
