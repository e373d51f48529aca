package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StatusBarUtils2;

import java.util.UUID;

/**
 * 设备信息工具类
 */
public class DeviceUtils
{
    /**
     * 随机生成唯一的UUID字符串
     */
    public static String randomId()
    {
        // A random UUID is 36 characters with four hyphens; stripping them leaves 32 hex
        // characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** 网络是否可用 */
    public static boolean isNetworkAvailable(final Context context)
    {
        // Without the INTERNET permission this reports no network, even when one is active.
        if (hasPermission(context, android.Manifest.permission.INTERNET))
        {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null)
            {
                // The active network is null when nothing is connected, which also gives false.
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null)
                {
                    return info.isAvailable();
                }
            }
            return false;
        }
        return false;
    }

    /** 是否有 permission */
    private static boolean hasPermission(final Context context, final String permission)
    {
        PackageManager pm = context.getPackageManager();
        if (pm != null)
        {
            // The check is made for this app's own package, not the caller's.
            int result = pm.checkPermission(permission, context.getPackageName());
            return (result == PackageManager.PERMISSION_GRANTED);
        }
        return false;
    }

    public static SharedPreferences getPrefs(Context appCtx) {
        // Private mode keeps this preferences file readable only by this app.
        return appCtx.getSharedPreferences("iflytek_collect_state", Context.MODE_PRIVATE);
    }

    /** An id made once for this installation and kept in its preferences. */
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (TextUtils.isEmpty(id)) {
            id = randomId();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** The name the user gave the device, or its model when it has none. */
    public static String getDeviceName(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), "device_name");
        return TextUtils.isEmpty(name) ? Build.MODEL : name;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getPhoneType() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** This app's version code, as text; "" when the package can't be read. */
    public static String getAppVersionCode() {
        PackageInfo info = packageInfo(ReaderApplication.applicationContext);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /** This app's version name; "" when the package can't be read. */
    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The install channel from the manifest's UMENG_CHANNEL meta-data; "" when none is set. */
    public static String getChannelNum() {
        Context context = ReaderApplication.applicationContext;
        try {
            android.os.Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object channel = meta == null ? null : meta.get("UMENG_CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The SIM's operator: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 none or other. */
    public static int getOperatorType() {
        TelephonyManager tm = (TelephonyManager) ReaderApplication.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(op)) {
            return 0;
        }
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return 1;
            case "46001": case "46006": case "46009":
                return 2;
            case "46003": case "46005": case "46011":
                return 3;
            default:
                return 0;
        }
    }

    /** A large or extra-large screen counts as a tablet. */
    public static boolean isTablet() {
        return StatusBarUtils2.isPad();
    }

    /** Screens of 2:1 or taller, which carry a notch or punch hole. */
    public static boolean hasNotch() {
        return StatusBarUtils2.isNotchScreen();
    }

    public static boolean isAdaptedDevice() {
        return StatusBarUtils2.isNotchScreen();
    }

    /** The window can draw its own status bar background from Android 5.0. */
    public static boolean needsStatusBarFix() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
