/*
 * Serializable wrapper around one boolean; the constructor, setStart and setVs all assign the isVs
 * field read by isVs().
 */
package com.galvovex.qujing.adv.bean;

import java.io.Serializable;

public class UpdateAdvBean implements Serializable {
    boolean isVs;

    public UpdateAdvBean(boolean isVs){
        this.isVs=isVs;
    }

    public boolean isVs() {
        return isVs;
    }

    public void setStart(boolean isVs) {
        this.isVs = isVs;
    }

    public void setVs(boolean isVs){
        this.isVs=isVs;
    }
}
