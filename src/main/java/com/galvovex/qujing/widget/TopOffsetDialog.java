/*
 * Dialog pinned to the top of the screen, pushed down by y pixels and sized to reach the bottom.
 */
package com.galvovex.qujing.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.galvovex.qujing.ReaderApplication;

public class TopOffsetDialog extends Dialog {

    public TopOffsetDialog(@NonNull Context context, float y,  View view, int themeResId) {
        super(context, themeResId);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.y = (int) y;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fills the rest of the screen, e.g. a screen height of 2000 and y of 300.5 give an offset
        // of 300 and a height of 1699.
        layoutParams.height = (int) (ReaderApplication.getInstace().screenHeight - y);
        window.setAttributes(layoutParams);
    }
}
