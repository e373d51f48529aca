/*
 * Map whose instance initializer presets a callback URL and callback body.
 */
package com.galvovex.qujing.core.aliyun;

import java.util.HashMap;

class  PutObjectUtilsCallbackMap extends HashMap<String,String> {
    {
        put("callbackUrl", "203.0.113.10/mbaas/callback");
        put("callbackBody", "body");

    }
}
