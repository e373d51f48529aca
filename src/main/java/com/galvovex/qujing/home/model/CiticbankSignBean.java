/*
 * Holds a code, an encrypted body and a sign value parsed by Gson from a JSON reply. The fields
 * are private, so Gson fills them by reflection and the JSON keys must match the field names.
 */
package com.galvovex.qujing.home.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class CiticbankSignBean implements Serializable {

    private int code;
    private String encryptBody;
    private String sign;

    /**
     * Any exception, including malformed JSON, returns null. When a key is absent, code stays 0
     * and the strings stay null.
     */
    public static CiticbankSignBean objectFromData(String str) {

        try {
            return new Gson().fromJson(str, CiticbankSignBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public String getEncryptBody() {
        return encryptBody;
    }

    public String getSign() {
        return sign;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEncryptBody(String encryptBody) {
        this.encryptBody = encryptBody;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
