/*
 * Button callback that only dismisses its dialog; used as the negative button of the leave-page
 * confirmation.
 */
package com.galvovex.qujing.topicPlus.ui

import com.galvovex.qujing.widget.materialdialogs.DialogAction
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog

internal object CancelDialogDismissListener : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.dismiss()
    }
}
