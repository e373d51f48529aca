// Stand-in for cn.sharesdk.framework.ShareSDK (ShareSDK, not served by the registry): the platforms by name and
// their developer settings.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.LinkedHashMap;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final HashMap<String, HashMap<String, Object>> DEV_INFO = new HashMap<>();
    private static LinkedHashMap<String, Platform> platforms;

    private static synchronized LinkedHashMap<String, Platform> platforms() {
        if (platforms == null) {
            platforms = new LinkedHashMap<>();
            for (Platform p : new Platform[]{new Wechat(), new WechatMoments(), new QQ(), new QZone(), new SinaWeibo(),
                    new ShortMessage(), new Email(), new Facebook()}) {
                platforms.put(p.getName(), p);
            }
        }
        return platforms;
    }

    public static Platform getPlatform(String name) {
        return platforms().get(name);
    }

    public static Platform[] getPlatformList() {
        return platforms().values().toArray(new Platform[0]);
    }

    /**
     * The settings are only stored, and no platform here reads them, whereas ShareSDK uses them as
     * the app's keys for each platform.
     */
    public static void setPlatformDevInfo(String name, HashMap<String, Object> info) {
        DEV_INFO.put(name, info);
    }

    static HashMap<String, Object> getDevInfo(String name) {
        return DEV_INFO.get(name);
    }
}
