// Stand-in for cn.sharesdk.system.email.Email (ShareSDK, not served by the registry): the Email platform.
package cn.sharesdk.system.email;

import cn.sharesdk.framework.Platform;

public class Email extends Platform {
    public static final String NAME = "Email";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String clientPackage() {
        return null;
    }
}
