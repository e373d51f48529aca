// Stand-in for com.aliyun.captcha.Captcha (Aliyun captcha SDK, not served by the registry): the callback of a
// captcha check.
package com.aliyun.captcha;

public class Captcha {
    public interface VerificationCallback {
        void onSuccess(String result);

        void onFailure(String result);
    }
}
