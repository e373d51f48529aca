/*
 * Global click throttle: a click counts as too fast if it comes within 500 ms after the last
 * accepted one. One static timestamp is shared by every caller and every alias method.
 */
package app.util3;

import app.gray.Logger2;

/*
 * 防点击全局处理
 */
public class ClickGuard {

    /**
     * Starts at 0, so the first call sees a huge gap and is accepted.
     */
    private static long lastClickTime;

    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Example: with the last accepted click at 1000, taps at 1300 and 1450 are blocked and do
        // not move the timestamp, while a tap at 1600 is accepted and becomes the new base; a gap
        // of 0 or less also counts as accepted.
        long timeD = curClickTime - lastClickTime;
        Logger2.info("ViewUtil: ", "time: "+curClickTime+" timeD: "+timeD+" lastClickTime: "+lastClickTime);
        // 如果点击间隔小于500毫秒则认为是双击行为
        if (0 < timeD && timeD < 500) {
            // 有效双击
            flag = true;
        } else {
            // 否则认为不是双击行为
            ClickGuard.lastClickTime = curClickTime;
            flag = false;
        }
        return flag;
    }

    /**
     * Setting 0 lets the next click through; setting the current time blocks clicks for the next
     * 500 ms.
     */
    public static void setLastClickTime(long lastClickTime) {
        ClickGuard.lastClickTime = lastClickTime;
    }

    /**
     * The same check under the names other screens call it by.
     */
    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    public static boolean isDoubleClick() {
        return isFastClick();
    }

    public static boolean isBlocked() {
        return isFastClick();
    }
}
