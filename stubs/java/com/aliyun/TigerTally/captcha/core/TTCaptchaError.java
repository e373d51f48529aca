// Stand-in for com.aliyun.TigerTally.captcha.core.TTCaptchaError (Aliyun TigerTally captcha, not served).
package com.aliyun.TigerTally.captcha.core;

public class TTCaptchaError {
    /** The captcha's result could not be read. */
    public static final String TTERROR_CPTDATA = "TTERROR_CPTDATA";
}
