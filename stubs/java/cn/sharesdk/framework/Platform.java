// Stand-in for cn.sharesdk.framework.Platform (ShareSDK, not served by the registry). Sharing hands the text and
// link to the platform's own app by an Android share intent when that app is installed, and reports an error
// otherwise; SMS and e-mail go to the system's apps. Sign-in (authorize, showUser) is not available: it always
// answers with an error, and the account stays signed out.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.mob.MobSDK;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb();

    public abstract String getName();

    /** The package of the platform's own app; null for the system's SMS and e-mail. */
    protected abstract String clientPackage();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    /** Single sign-on through the platform's app; sign-in is not available here, so there is nothing to set. */
    public void SSOSetting(boolean sso) {
    }

    public boolean isClientValid() {
        Context context = MobSDK.getContext();
        if (context == null) {
            return false;
        }
        if (clientPackage() == null) {
            return true;
        }
        try {
            context.getPackageManager().getPackageInfo(clientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void isClientValid(ShareSDKCallback<Boolean> callback) {
        if (callback != null) {
            callback.onCallback(isClientValid());
        }
    }

    public boolean isAuthValid() {
        return false;
    }

    public void authorize() {
        fail(ACTION_AUTHORIZING, "sign-in with " + getName() + " is not available");
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR, "sign-in with " + getName() + " is not available");
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /**
     * Completion is reported as soon as the platform's app, or the system's SMS or mail app, is
     * opened, and onCancel is never called, unlike ShareSDK, which reports completion or
     * cancellation after the user finishes in that app.
     */
    public void share(ShareParams params) {
        Context context = MobSDK.getContext();
        if (!isClientValid()) {
            fail(ACTION_SHARE, getName() + " client is not installed");
            return;
        }
        String text = params.join();
        Intent intent;
        if (clientPackage() == null) {
            boolean sms = "ShortMessage".equals(getName());
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(sms ? "smsto:" : "mailto:"));
            intent.putExtra(sms ? "sms_body" : Intent.EXTRA_TEXT, text);
            intent.putExtra(Intent.EXTRA_SUBJECT, params.title);
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage(clientPackage());
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.putExtra(Intent.EXTRA_SUBJECT, params.title);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            fail(ACTION_SHARE, e.getMessage());
            return;
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    private void fail(int action, String message) {
        if (listener != null) {
            listener.onError(this, action, new Throwable(message));
        }
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * Only the title, text and link reach the shared message, through join; the image, share type
     * and Wechat fields are stored but never read, unlike ShareSDK, which builds image, web page
     * and mini-program shares from them.
     */
    public static class ShareParams {
        String title;
        String text;
        String url;
        String titleUrl;
        String imageUrl;
        String imagePath;
        Bitmap imageData;
        String site;
        String siteUrl;
        int shareType;
        int wxMiniProgramType;
        String wxPath;
        String wxUserName;
        boolean wxWithShareTicket;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setWxMiniProgramType(int type) {
            this.wxMiniProgramType = type;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }

        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }

        public void setWxWithShareTicket(boolean withShareTicket) {
            this.wxWithShareTicket = withShareTicket;
        }

        /** Title, text and link in one line of plain text, each once. */
        String join() {
            StringBuilder sb = new StringBuilder();
            for (String part : new String[]{title, text, url != null ? url : titleUrl}) {
                if (part != null && !part.isEmpty() && sb.indexOf(part) < 0) {
                    if (sb.length() > 0) {
                        sb.append(' ');
                    }
                    sb.append(part);
                }
            }
            return sb.toString();
        }
    }
}
