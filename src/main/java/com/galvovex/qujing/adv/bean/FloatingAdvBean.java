/*
 * Serializable holder of a single flag, set only through the constructor and read with isStart;
 * the no-argument constructor leaves it false.
 */
package com.galvovex.qujing.adv.bean;

import java.io.Serializable;

public class FloatingAdvBean implements Serializable {
    private boolean start;

    public FloatingAdvBean() {
    }

    public FloatingAdvBean(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}
