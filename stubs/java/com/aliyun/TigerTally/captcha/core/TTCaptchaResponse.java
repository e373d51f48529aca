// Stand-in for com.aliyun.TigerTally.captcha.core.TTCaptchaResponse (Aliyun TigerTally captcha, not served): the
// captcha result, read from JSON.
package com.aliyun.TigerTally.captcha.core;

public class TTCaptchaResponse {
    private Object code;
    private String certifyId;

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }
}
