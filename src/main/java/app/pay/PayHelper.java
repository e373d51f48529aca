/*
 * Keeps the activity, view, upload callback and application context for payment handling, and
 * reads the logged-in account from a cache shared by the whole process.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.memberCenter.beans.Account;

import pay.view.ImageUploadListener;

import app.gray.Logger2;

import storage.CacheManager;

public class PayHelper {
    private Activity activity;
    private Context appContext;
    private View view;
    private ImageUploadListener callback;
    /**
     * Created once when the class loads, from ReaderApplication.applicationContext, so that
     * context must already be set when PayHelper is first used.
     */
    public static CacheManager storage = CacheManager.getInstance(ReaderApplication.applicationContext);
    public PayHelper(Activity activity, View view, ImageUploadListener callback) {
        this.appContext = ReaderApplication.getInstace().getApplicationContext();
        this.activity = activity;
        this.view = view;
        this.callback = callback;
    }

    public static Account getLoginAccount() {
        String acountStr = storage.getAsString("login");
        // 不输出账号内容
        Logger2.warn("PayUtils", "PayUtils-PayUtils-get-" + (acountStr != null));
        // A missing, empty or blank cached login value yields null; anything else is parsed by
        // Account.objectFromData.
        if (acountStr == null || acountStr.trim().equals("")) {
            return null;
        }
        Account account = Account.objectFromData(acountStr);
        return account;
    }


    public void handlePayResult(String jsonResult) {
    }

}
