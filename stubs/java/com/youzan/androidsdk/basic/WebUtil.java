// Stand-in for com.youzan.androidsdk.basic.WebUtil (Youzan shop SDK, not served): the shop pages' helpers: the token
// sync, the check for a token the shop no longer takes, and copying text to the clipboard.
package com.youzan.androidsdk.basic;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;

public final class WebUtil {
    /** The code of a shop answer that refuses the token (HTTP's Unauthorized). */
    static final int TOKEN_INACTIVE = 401;

    private WebUtil() {
    }

    public static boolean isTokenInactive(int code) {
        return code == TOKEN_INACTIVE;
    }

    public static void sync(Context context, YouzanToken token) {
        YouzanSDK.sync(context, token);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null && text != null) {
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
