package com.bravizo.model.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The tips over the player: loading (with percent), buffering, the mobile-network prompt
 * (continue / stop), network lost, the error tip with retry, and the long-press speed tip.
 */
public class TipsView extends FrameLayout {

    public interface OnTipClickListener {
        void onContinuePlay();

        void onReplay();

        void onStopPlay();

        void onRetryPlay();
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public ErrorView errorView;
    public OnTipClickListener tipClickListener;
    /** True while a tip that needs the user's answer (network, error) is showing. */
    public boolean tipShowing = false;

    private final int viewType;
    private final boolean castMode;
    private final LinearLayout loadingView;
    private final TextView loadingText;
    private final LinearLayout netChangeView;
    private final LinearLayout netDisconnectView;
    private final TextView speedView;
    private final TextView backView;
    private OnBackClickListener backClickListener;
    private boolean isFull = false;
    private int lineNum;

    public TipsView(Context context, int viewType, boolean castMode) {
        super(context);
        this.viewType = viewType;
        this.castMode = castMode;

        loadingView = new LinearLayout(context);
        loadingView.setOrientation(LinearLayout.VERTICAL);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.addView(new ProgressBar(context));
        loadingText = text("");
        loadingView.addView(loadingText);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        netChangeView = panel();
        netChangeView.addView(text("当前为移动网络，继续播放将消耗流量"));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        TextView continueView = button("继续播放", 0xFF2F80ED);
        TextView stopView = button("停止播放", 0xFF666666);
        buttons.addView(continueView);
        buttons.addView(stopView);
        netChangeView.addView(buttons);
        addView(netChangeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        netDisconnectView = panel();
        netDisconnectView.addView(text("网络已断开，请检查网络连接"));
        TextView retryView = button("重试", 0xFF2F80ED);
        netDisconnectView.addView(retryView);
        addView(netDisconnectView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        errorView = new ErrorView(context);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        speedView = text("2X 快进中");
        speedView.setBackgroundColor(0x99000000);
        addView(speedView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        backView = button("返回", 0x00000000);
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        continueView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipClickListener != null) tipClickListener.onContinuePlay();
            }
        });
        stopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipClickListener != null) tipClickListener.onStopPlay();
            }
        });
        OnClickListener retry = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipClickListener != null) tipClickListener.onRetryPlay();
            }
        };
        retryView.setOnClickListener(retry);
        errorView.setDefaultRetry(new Runnable() {
            @Override
            public void run() {
                if (tipClickListener != null) tipClickListener.onRetryPlay();
            }
        });
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) backClickListener.onBackClick();
            }
        });
        hideAll();
    }

    private TextView text(String s) {
        TextView view = new TextView(getContext());
        view.setText(s);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private TextView button(String s, int color) {
        TextView view = text(s);
        view.setBackgroundColor(color);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        return view;
    }

    private LinearLayout panel() {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xCC000000);
        view.setClickable(true);
        return view;
    }

    private void updateState() {
        tipShowing = netChangeView.getVisibility() == VISIBLE || netDisconnectView.getVisibility() == VISIBLE
                || errorView.getVisibility() == VISIBLE;
        // The back button shows over a blocking tip in full screen, where the control bar is hidden.
        backView.setVisibility(tipShowing && isFull ? VISIBLE : GONE);
    }

    public void setOnTipClickListener(OnTipClickListener l) {
        tipClickListener = l;
    }

    public void setOnBackClickListener(OnBackClickListener l) {
        backClickListener = l;
    }

    public void setIsFull(boolean full) {
        isFull = full;
        updateState();
    }

    public void setLineNum(int num) {
        lineNum = num;
    }

    public void hideAll() {
        loadingView.setVisibility(GONE);
        netChangeView.setVisibility(GONE);
        netDisconnectView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        speedView.setVisibility(GONE);
        updateState();
    }

    public void showLoadingTip() {
        loadingText.setText("0%");
        loadingView.setVisibility(VISIBLE);
    }

    public void updateLoadingPercent(int percent) {
        loadingText.setText(percent + "%");
        loadingView.setVisibility(VISIBLE);
    }

    public void hideNetLoadingTip() {
        loadingView.setVisibility(GONE);
    }

    public void showBufferLoadingTip() {
        loadingText.setText("");
        loadingView.setVisibility(VISIBLE);
    }

    public void hideBufferLoadingTip() {
        loadingView.setVisibility(GONE);
    }

    public void showNetChangeTip() {
        loadingView.setVisibility(GONE);
        netChangeView.setVisibility(VISIBLE);
        updateState();
    }

    public void showNetDisconnectTip() {
        loadingView.setVisibility(GONE);
        netDisconnectView.setVisibility(VISIBLE);
        updateState();
    }

    public void hideNetErrorTip() {
        netDisconnectView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        updateState();
    }

    public void showErrorTip(int code, String event, String message) {
        loadingView.setVisibility(GONE);
        errorView.setMessage(message);
        errorView.setVisibility(VISIBLE);
        updateState();
    }

    public boolean isErrorShow() {
        return errorView.getVisibility() == VISIBLE;
    }

    /** The speed tip shows only when long-press tips are enabled. */
    public void showSpeedTip(boolean show) {
        speedView.setVisibility(show ? VISIBLE : GONE);
    }

    public void hideSpeedTip() {
        speedView.setVisibility(GONE);
    }
}
