/*
 * Serializable county entry that holds only a name and returns it from both getName and
 * provideText.
 */
package com.example.addresspicker.entity;

import java.io.Serializable;

import addresspicker.listener.TextProvider;

public class CountyEntity implements Serializable, TextProvider {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String provideText() {
        return name;
    }
}
