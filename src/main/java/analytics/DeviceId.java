/*
 * Works out one device identifier per process and keeps it in static fields shared by every
 * instance, returned through getDeviceId. The first constructor call computes it inside a class
 * lock with a second null check, so callers that race compute it once. A value stored under
 * device_id wins; otherwise it comes from ANDROID_ID, the telephony id or a NonceGenerator value,
 * chosen by privacy consent, one fixed ANDROID_ID value, API level and permission.
 */
package analytics;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.galvovex.qujing.ReaderApplication;
import app.gray.Logger2;
import com.galvovex.qujing.util.NonceGenerator;
import com.galvovex.qujing.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceId {

    private static UUID deviceUuid;
    private static String deviceId;

    public DeviceId(Context context) {
        if (deviceId == null) {
            synchronized (DeviceId.class) {
                if (deviceId == null) {
                    SharedPreferences devicePrefs = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
                    String storedId = devicePrefs.getString("device_id", null);
                    if (storedId != null) {
                        deviceId = storedId;
                    } else {
                        String androidId;
                        // 判断是否同意隐私协议 没有同意隐私协议时 不允许获取ANDROID_ID IMEI 等数据
                        if(!ReaderApplication.getInstace().isAgreePrivacy){
                            // Without consent a NonceGenerator value takes ANDROID_ID's place and
                            // is hashed the same way below.
                            androidId = NonceGenerator.generate(true);
                        }else {
                            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                        }
                        try {
                            // Every other value becomes a name-based UUID from its UTF-8 bytes, so
                            // equal input gives an equal UUID.
                            if (!"9774d56d682e549c".equals(androidId)) {
                                deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else {
                                // For that one value: below API 29 with consent and
                                // READ_PHONE_STATE granted, the telephony id is hashed, or a
                                // random UUID is used when it is null; every other case sets
                                // deviceId to a nonce directly.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    // 判断是否同意隐私协议 没有同意隐私协议时 不允许获取ANDROID_ID IMEI 等数据
                                    if (ReaderApplication.getInstace().isAgreePrivacy &&
                                            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                                                    PackageManager.PERMISSION_GRANTED) {
                                        //phone permission granted
                                        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                                        final String deviceId2 = tm.getDeviceId();
                                        if (deviceId2 != null) {
                                            deviceUuid = UUID.nameUUIDFromBytes(deviceId2.getBytes("utf8"));
                                        } else {
                                            deviceUuid = UUID.randomUUID();
                                        }
                                    } else {
                                        deviceId = NonceGenerator.generate(true);
                                    }
                                } else { // OS ver >= 29
                                    deviceId = NonceGenerator.generate(true);
                                }
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }

                        // Paths that only set deviceUuid finish here: its text without hyphens
                        // gives 32 hex digits.
                        if(StringUtils.isBlank(deviceId)){
                            deviceId = deviceUuid.toString().replace("-","");
                        }
                    }
                }
            }
        }
    }


    /**
     * Each of the first eight 4-character chunks of a nonce is read as hex and reduced mod 10 to
     * one digit, e.g. 00ff is 255, giving 5; parseInt drops leading zeros, so the result lies in 0
     * to 99999999 and fits an int.
     */
    public static int generateNumericId() {
        StringBuffer s24 = new StringBuffer();
        String uuid32 = NonceGenerator.generate(false);
        for (int i = 0; i < 8; i++) {
            String hexChunk = uuid32.substring(i*4, i*4+4);
            int x = Integer.parseInt(hexChunk, 16);
            s24.append(DIGITS[x % 10]);
        }
        return Integer.parseInt(s24.toString());
    }


    public static String[] DIGITS = {"0","1","2","3","4","5","6","7","8","9"};


    public String getDeviceId() {
        Logger2.warn("getDeviceId","getDeviceId:" + deviceId);

        return deviceId;
    }
}
