/*
 * Shows a notice the user cannot cancel when the logged-in user is muted, and reports the outcome
 * through the static banEnabled flag and an optional callback. checkShutUp reads the shut-up
 * status from UserSession. A guest user, or any status other than "1", counts as allowed. Status
 * "1" tells the callback the action is not allowed and then builds and shows the dialog in
 * showBanDialog.
 */
package account3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import java.lang.ref.WeakReference;

public class BanDialog {
    private static volatile BanDialog instance;
    /**
     * Each checkShutUp path writes this flag. It is false for guests and unmuted users, and true
     * for muted users and whenever the check throws.
     */
    public static volatile boolean banEnabled = true;
    /**
     * Only the latest caller's Context is kept. It is held weakly, so the singleton does not keep
     * it reachable.
     */
    private WeakReference<Context> contextRef;

    public static BanDialog getInstance() {
        if (instance == null) {
            synchronized (BanDialog.class) {
                if (null == instance) {
                    instance = new BanDialog();
                }
            }
        }
        return instance;
    }

    /**
     * A null context means nothing is shown. This happens, for example, when checkShutUp was given
     * a null context, because the weak reference then yields null.
     */
    private void showBanDialog(Context context) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.baned_dialog_custom_view, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        TextView confirmButton = (TextView) view.findViewById(R.id.ok);
        TextView contentView = view.findViewById(R.id.content);
        // Uses the server's shutUpReason when it is non-empty. Otherwise it shows a fixed notice
        // that the account is muted and cannot post until the mute is lifted.
        contentView.setText(StringUtils.isNullOrEmpty(UserSession.getInstance().getShutUpInfo().shutUpReason)?"系统检测到您的言论违反相关规定，已对您的账号进行禁言处理，解除禁言前您将不能发表任何言论。":UserSession.getInstance().getShutUpInfo().shutUpReason);
        confirmButton.setTextColor(ReaderApplication.getInstace().dialogColor);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // The width is set after show() to 90% of screenWidth, so a 1080 px screen gives 972 px.
        // Because the dialog is not cancelable, only the ok view closes it.
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (ReaderApplication.getInstace().screenWidth * 0.9);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * 判断用户是否被禁言
     */
    public void checkShutUp(final Context context, ShutUpCallback callback) {
        try {
            if (!UserSession.loggedIn) {
                // 未登录用户直接放行
                banEnabled = false;
                if (callback != null) {
                    callback.onResult(true);
                }
                return;
            }
            // Only status "1" counts as muted. Without accountInfo, getShutUpInfo returns null, so
            // reading its field throws and the catch below takes over.
            if ("1".equals(UserSession.getInstance().getShutUpInfo().shutUpStatus)) {
                banEnabled = true;
                if (contextRef != null) {
                    contextRef.clear();
                    contextRef = null;
                }
                contextRef = new WeakReference<>(context);
                // The callback hears false before the dialog is shown, so the caller can stop the
                // action at once.
                if (callback != null) {
                    callback.onResult(false);
                }
                showBanDialog(contextRef.get());
            } else {
                banEnabled = false;
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        } catch (Exception e) {
            // On any exception banEnabled becomes true, while the callback is still told the
            // action is allowed.
            banEnabled = true;
            if (callback != null) {
                callback.onResult(true);
            }
            e.printStackTrace();
        }
    }

    /**
     * allowed is false only for a muted user. It is true for guests, for unmuted users and when
     * the check throws.
     */
    public interface ShutUpCallback {
        void onResult(boolean allowed);
    }
}
