/*
 * Lazily created process-wide singleton holding the application context and the system
 * notification manager, plus a public handler and dialog slot and a finished flag. getInstance
 * uses double-checked locking on the volatile instance field, so concurrent first calls still
 * build one object.
 */
package app.reminder;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;

import java.util.HashMap;

/**
 * 文件描述： 底层通知
 **/
public class NotificationHolder {
    /**
     * Volatile so a thread that passes the unsynchronized null check sees a fully constructed
     * object.
     */
    private static volatile NotificationHolder instance;
    private boolean finished = false;
    public Handler handler;
    public MaterialDialog dialog;


    private Context context;
    private NotificationManager notificationManager;
    private HashMap<Integer, NotificationCompat.Builder> notificationBuilders = new HashMap<>();

    public static NotificationHolder getInstance(){
        if (instance == null) {
            synchronized (NotificationHolder.class) {
                if (instance == null)
                    instance = new NotificationHolder();
            }
        }
        return instance;
    }
    private NotificationHolder() {
        // The application context outlives any activity, so keeping it in this static singleton
        // holds no screen in memory; the application object must exist before the first
        // getInstance call.
        this.context = ReaderApplication.getInstace().getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public boolean isFinished(){
        return finished;
    }
}
