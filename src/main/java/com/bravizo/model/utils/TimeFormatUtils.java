package com.bravizo.model.utils;

import java.util.Locale;

/**
 * Formats a play position in milliseconds as mm:ss, or HH:mm:ss from one hour on.
 */
public class TimeFormatUtils {

    public static String formatTime(int ms) {
        return formatTime((long) ms);
    }

    public static String formatTime(long ms) {
        // A negative value is treated as 0. For example, 3725000 ms gives 01:02:05 and 59000 ms
        // gives 00:59.
        long totalSeconds = Math.max(ms, 0) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device locale.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
