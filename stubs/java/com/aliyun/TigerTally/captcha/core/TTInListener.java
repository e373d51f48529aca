// Stand-in for com.aliyun.TigerTally.captcha.core.TTInListener (Aliyun TigerTally captcha, not served).
package com.aliyun.TigerTally.captcha.core;

public interface TTInListener {
    void success(String certifyId);

    void failed(String code);
}
