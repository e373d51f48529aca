/*
 * Static helpers that answer device questions: API-level thresholds checked against
 * Build.VERSION.SDK_INT, whether the code runs on the main thread, which app storage folders to
 * use, and whether the OS reports a Harmony brand through reflection. Six of the checks return
 * fixed constants and do not look at the device.
 */
package app.gray;

import android.content.Context;
import android.os.Build;

public class DeviceCheck {
    /**
     * Returns true on every device; none of the six flag checks below reads any state.
     */
    public static boolean isSupported() {
        return true;
    }
    public static boolean isAvailable() {
        return true;
    }
    public static boolean isDisabled() {
        return false;
    }
    public static boolean isEnabled() {
        return true;
    }
    public static boolean isForced() {
        return false;
    }
    public static boolean isPermitted() {
        return true;
    }
    /** True off the main (UI) thread. */
    public static boolean isBackgroundThread() {
        return android.os.Looper.myLooper() != android.os.Looper.getMainLooper();
    }
    /**
     * 6.0 及以上
     */
    public static boolean isAtLeastM(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
    public static boolean isAtLeastKitKat(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
    public static boolean isAtLeastLollipop(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
    /** Dark status-bar icons (a light status bar) come with 6.0. */
    public static boolean isLightStatusBarSupported(){
        return isAtLeastM();
    }
    /** The app's cache folder: the external one where there is one, else the internal one. */
    public static String getCachePath(Context mContext) {
        java.io.File dir = mContext.getExternalCacheDir();
        return (dir != null ? dir : mContext.getCacheDir()).getAbsolutePath();
    }
    /**
     * 6.0 以下
     */
    public static boolean isBelowM(){
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
    /**
     * Unlike isBelowM this includes API 23 itself, so on a 6.0 device both isAtLeastM and
     * isAtMostM are true.
     */
    public static boolean isAtMostM(){
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;
    }
    /**
     * 7.0 及以上
     */
    public static boolean isAtLeastN(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
    /**
     * 8.0 及以上
     */
    public static boolean isAtLeastO(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
    /**
     * 8.0 以下
     */
    public static boolean isBelowO(){
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }
    /**
     * 8.1 及以上
     */
    public static boolean isAtLeastOMR1(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    }
    /**
     * 9.0 及以上
     */
    public static boolean isAtLeastP(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
    /**
     * 9.0 以下
     */
    public static boolean isBelowP(){
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }
    /**
     * Compares against raw API numbers, so isAtLeastS is true from API 31, the first S
     * release.
     */
    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
    public static boolean isAtLeastT() {
        // TIRAMISU is API 33, Android 13.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }


    /**
     * 获取 files 文件夹的APP路径
     */
    public static String getFilesDirPath(Context mContext) {

        // Resolves to a "files" subfolder inside the app-specific external files directory,
        // reached through the application context so the passed context's lifetime does not
        // matter.
        String path = mContext.getApplicationContext().getExternalFilesDir("files").getAbsolutePath();

        return path;
    }




    /**
     * 获取 Pictures 文件夹的APP路径
     */
    public static String getPicturesDirPath(Context mContext) {

        String path = mContext.getApplicationContext().getExternalFilesDir("Pictures").getAbsolutePath();

        // Returns a "Pictures" subfolder of the app-specific external files directory.
        return mContext.getApplicationContext().getExternalFilesDir("Pictures").getAbsolutePath();
    }



    /**
     * 判断是否为鸿蒙系统
     *
     * @return boolean
     */
    public static boolean isHarmonyOs() {
        try {
            // The class is looked up by name at run time, so on devices without it Class.forName
            // throws and the catch below answers false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is called as a static method, with the class object passed as the ignored
            // receiver.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }



    /**
     * 10.0 及以上
     */
    public static boolean isAtLeastQ(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
