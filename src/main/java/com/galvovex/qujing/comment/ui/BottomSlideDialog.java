/*
 * Shows a caller-supplied view as a full-width dialog pinned to the bottom of the screen over a
 * transparent background, and slides a separate LinearLayout by its own height. That LinearLayout
 * is expected to sit inside the view. The constructor configures the window once.
 * BottomSlideDialogHelper then drives it: showDialog shows the window if needed and plays the
 * slide-up, and dismissDialog goes through the overridden dismiss, which hides the keyboard,
 * closes the window and plays the slide-down. Both animations need contentLayout to be non-null.
 */
package com.galvovex.qujing.comment.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;

/**
 * Bottom-anchored dialog whose content layout slides up when shown and down when dismissed; the
 * soft keyboard is hidden on dismiss.
 */
public class BottomSlideDialog extends Dialog {


    /**
     * Target of both slide animations; assigned from the constructor argument in configureWindow
     * and never replaced afterwards.
     */
    LinearLayout contentLayout;



    public BottomSlideDialog(Context context, View view, LinearLayout linearLayout) {
        super(context, R.style.MyDialogStyle);
        configureWindow(view, linearLayout)
        ;


    }




    /**
     * Moves the layout from its rest position down by 1.0 times its own height over 300 ms, so a
     * 400 px tall layout ends 400 px lower. When the animation ends it calls Dialog's own dismiss,
     * skipping the override so the keyboard hide and this animation are not started again.
     */
    private void hideWithAnimation() {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                BottomSlideDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentLayout.startAnimation(animation);
    }


    /**
     * requestWindowFeature has to run before setContentView, which is why this runs from the
     * constructor before anything is shown. SOFT_INPUT_ADJUST_RESIZE lets the window shrink when
     * the keyboard opens, so bottom-anchored content stays above it.
     */
    private void configureWindow(View view, LinearLayout linearLayout) {

        Window window = this.getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        contentLayout = linearLayout;
        // The size and gravity are written into the window's attribute object as well and take
        // effect only when setAttributes applies it at the end.
        WindowManager.LayoutParams layoutParams= window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }




    /**
     * Starts the layout one full height below its rest position and slides it up to offset 0 over
     * 300 ms.
     */
    private void showWithAnimation() {

        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        contentLayout.startAnimation(animation);
    }


    /**
     * Hides the soft keyboard for this dialog's window; does nothing if it is already hidden.
     */
    public void toggleKeyboard(){
        // Takes the input method service from the application object rather than the dialog's
        // context; the decor view's token identifies this dialog's window.
        InputMethodManager imm = (InputMethodManager) ReaderApplication.getInstace()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }



    /**
     * Order matters: the keyboard is hidden while the window still exists, then the window is
     * dismissed and the hide animation runs.
     */
    @Override
    public void dismiss() {
        toggleKeyboard();
        super.dismiss();
        hideWithAnimation();
    }






    public static class BottomSlideDialogHelper {

        private BottomSlideDialog dialog;

        public BottomSlideDialogHelper(Context context, View view, LinearLayout linearLayout) {
            dialog = new BottomSlideDialog(context, view, linearLayout);
        }

        /**
         * Returns the same dialog instance so callers can chain on it.
         */
        public BottomSlideDialog dismissDialog() {
            dialog.dismiss();
            return dialog;
        }

        public boolean isDialogShowing() {
            if (dialog != null) {
                return dialog.isShowing();
            }
            return false;
        }

        /**
         * show() runs only when the window is hidden, but the slide-up plays on every call, so a
         * second call while showing replays the animation.
         */
        public BottomSlideDialog showDialog() {
            if (!dialog.isShowing()) {
                dialog.show();
            }
            dialog.showWithAnimation();
            return dialog;
        }
    }


}
