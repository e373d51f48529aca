package com.bravizo.model.speed;

import android.content.Context;
import android.widget.FrameLayout;

import com.bravizo.model.widget.AliyunScreenMode;

/**
 * The playback speed panel of the player; it only shows in full screen.
 */
public class SpeedView extends FrameLayout {

    public SpeedView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setScreenMode(AliyunScreenMode mode) {
        if (mode != AliyunScreenMode.Full) setVisibility(GONE);
    }
}
