/*
 * Supplies a per-install device ID: getDeviceId reads it from private SharedPreferences and, when
 * it is null or empty, generates one with generateUuid and saves it, so later calls return the
 * same value.
 */
package app.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdProvider {

    static String generateUuid() {
        String uuId = UUID.randomUUID().toString();
        // Example: a 36-character UUID loses its four hyphens, leaving 32 uppercase hex
        // characters.
        return uuId != null ? uuId.toUpperCase().replace("-", "") : null;
    }

    static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("sp_uuid2", Context.MODE_PRIVATE);
        String deviceId = preferences.getString("device2_uuid", null);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIdProvider.generateUuid();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("device2_uuid", deviceId);
            editor.apply();
        }
        return deviceId;
    }
}
