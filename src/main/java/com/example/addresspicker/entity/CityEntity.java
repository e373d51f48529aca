package com.example.addresspicker.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import addresspicker.listener.TextProvider;

public class CityEntity implements Serializable, TextProvider {
    private String name;
    private List<CountyEntity> countyList;

    public String getName() {
        return name;
    }

    public List<CountyEntity> getCountyList() {
        return countyList != null ? countyList : new ArrayList<CountyEntity>();
    }

    @Override
    public String provideText() {
        return name;
    }
}
