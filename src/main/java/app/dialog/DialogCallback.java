/*
 * Callback that receives the MaterialDialog on which an action was taken.
 */
package app.dialog;

import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;

public interface DialogCallback {
    void onDialogAction(MaterialDialog materialDialog);
}
