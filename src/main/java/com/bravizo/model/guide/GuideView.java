package com.bravizo.model.guide;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bravizo.model.widget.AliyunScreenMode;

/**
 * The gesture guide of the player: shown the first time the player goes full screen in this
 * view, and gone on a tap.
 */
public class GuideView extends TextView {

    private boolean shown = false;

    public GuideView(Context context, int viewType, boolean castMode) {
        super(context);
        setText("左侧上下滑动调节亮度\n右侧上下滑动调节音量\n双击暂停/播放，长按倍速播放");
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xCC000000);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    public void setScreenMode(AliyunScreenMode mode) {
        if (mode == AliyunScreenMode.Full && !shown) {
            shown = true;
            setVisibility(VISIBLE);
        } else if (mode != AliyunScreenMode.Full) {
            setVisibility(GONE);
        }
    }
}
