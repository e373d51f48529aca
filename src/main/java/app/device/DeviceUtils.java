package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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
}
