/*
 * Dialog that, on creation, sets its window to the bottom slide-up animation style; the null check
 * skips the animation when no window is available.
 */
package com.galvovex.qujing.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.galvovex.qujing.R;

public class BottomAnimDialog extends Dialog {
    public BottomAnimDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = this.getWindow();
        //  底部弹起效果
        if (window != null) {
            window.setWindowAnimations(R.style.AnimBottom);
        }
    }
}
