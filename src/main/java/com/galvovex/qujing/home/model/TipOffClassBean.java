/*
 * Serializable pair of an int id and a name, both public fields.
 */
package com.galvovex.qujing.home.model;

import java.io.Serializable;

public class TipOffClassBean implements Serializable {
    public int id;
    public String name;
}
