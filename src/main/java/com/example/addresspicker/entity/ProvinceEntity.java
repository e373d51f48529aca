/*
 * Serializable province entry holding a name and its cities, where the name also serves as the
 * provided text.
 */
package com.example.addresspicker.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import addresspicker.listener.TextProvider;

public class ProvinceEntity implements Serializable, TextProvider {
    private String name;
    private List<CityEntity> cityList;

    public String getName() {
        return name;
    }

    public List<CityEntity> getCityList() {
        // Returns a new empty list when no cities were set, so callers never get null, but
        // additions to that list are not kept.
        return cityList != null ? cityList : new ArrayList<CityEntity>();
    }

    @Override
    public String provideText() {
        return name;
    }
}
