/*
 * Serializable holder of a flag and a parent id; setStart and setVs both write the same isVs field
 * read by isVs(), and parentCid stays null until set.
 */
package com.galvovex.qujing.adv.bean;

import java.io.Serializable;

public class NoOneFloatingAdvBean implements Serializable {
    boolean isVs;
    String parentCid;

    public NoOneFloatingAdvBean(boolean isVs){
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

    public String getParentCid() {
        return parentCid;
    }

    public void setParentCid(String parentCid) {
        this.parentCid = parentCid;
    }
}
