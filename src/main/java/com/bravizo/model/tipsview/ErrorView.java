package com.bravizo.model.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The error tip of the player: the message and a retry button (retryView, whose word is
 * retryTextView).
 */
public class ErrorView extends LinearLayout {

    /** Told when the retry button is pressed, in place of the tips view's retry. */
    public interface OnBackClickListener {
        void onBackClick();
    }

    public final TextView messageView;
    public final LinearLayout retryView;
    public final TextView retryTextView;
    private OnBackClickListener backClickListener;
    private Runnable defaultRetry;

    public ErrorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xCC000000);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView);
        retryView = new LinearLayout(context);
        retryView.setGravity(Gravity.CENTER);
        retryView.setBackgroundColor(0xFF2F80ED);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        retryView.setPadding(pad * 2, pad, pad * 2, pad);
        retryTextView = new TextView(context);
        retryTextView.setTextColor(Color.WHITE);
        retryTextView.setText("重试");
        retryView.addView(retryTextView);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        addView(retryView, lp);
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onBackClick();
                } else if (defaultRetry != null) {
                    defaultRetry.run();
                }
            }
        });
    }

    public void setOnBackClickListener(OnBackClickListener l) {
        backClickListener = l;
    }

    void setDefaultRetry(Runnable retry) {
        defaultRetry = retry;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
