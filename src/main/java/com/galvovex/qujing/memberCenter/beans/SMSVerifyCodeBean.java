/*
 * Holds four strings (scenenc, sig, nc_token, csessionid) that Gson parses from one JSON object.
 * The fields are package-private, so code in the same package can read them without the accessors.
 */
package com.galvovex.qujing.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

public class SMSVerifyCodeBean implements Serializable {

    String scenenc;
    String sig;
    String nc_token;
    String csessionid;

    /**
     * Parses a single JSON object, not a list. The TypeToken yields the plain class type, so this
     * behaves like fromJson(str, SMSVerifyCodeBean.class). Parse errors reach the caller.
     */
    public static SMSVerifyCodeBean arraySMSVerifyCodeBean(String str) {
        Type listType = new TypeToken<SMSVerifyCodeBean>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    public String getCsessionid() {
        return csessionid;
    }

    public String getNc_token() {
        return nc_token;
    }

    public String getScenenc() {
        return scenenc;
    }

    public String getSig() {
        return sig;
    }

    public void setCsessionid(String csessionid) {
        this.csessionid = csessionid;
    }

    public void setNc_token(String nc_token) {
        this.nc_token = nc_token;
    }

    public void setScenenc(String scenenc) {
        this.scenenc = scenenc;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }
}
