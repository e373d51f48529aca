/*
 * Keeps a reference to an activity and a visibility flag, either in one lazily created
 * process-wide instance or in separate holders built per activity. Callers read and write the
 * public fields directly.
 */
package app.gray;

import android.app.Activity;

public class ActivityHolder {

    public boolean visible = false;
    public Activity currentActivity = null;

    private ActivityHolder() {

    }

    /**
     * A holder of its own for one activity, apart from the process-wide instance.
     */
    public ActivityHolder(Activity activity) {
        this.currentActivity = activity;
    }

    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a partly built
     * object.
     */
    private static volatile ActivityHolder instance = null;

    public static ActivityHolder getInstance() {
        if (instance == null) {
            synchronized (ActivityHolder.class) {
                if (instance == null) {
                    instance = new ActivityHolder();
                }
            }
        }
        return instance;
    }

    public Activity getCurrentActivity() {
        return this.currentActivity;
    }

    public String getCurrentActivityName() {
        if (this.getCurrentActivity() != null) {
            return this.currentActivity.getClass().getName();
        }
        return "";
    }

}
