package com.example.addresspicker.entity;

import java.io.Serializable;

public class CityEntity implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
