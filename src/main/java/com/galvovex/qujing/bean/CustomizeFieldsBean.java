/*
 * Serializable name and value strings exposed through getters only; the class never assigns either
 * field.
 */
package com.galvovex.qujing.bean;

import java.io.Serializable;

public class CustomizeFieldsBean implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
