/*
 * Full-screen viewer for one local image file: getBundleExtras records the path, initView loads
 * that file into the only ImageView with Glide, and a tap on the image finishes the activity.
 */
package com.galvovex.qujing.common.multiplechoicealbun;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;

import java.io.File;

/**
 * Shows one picture of the album grid full screen. Extra: "mediaPath" (the file's path). A tap
 * closes it.
 */
public class AlbumSingleShowActivity extends BaseActivity {

    /**
     * Set only from the "mediaPath" extra. It stays null when the activity starts without extras
     * or without that key.
     */
    private String mediaPath;

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.LivingThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.LivingTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_album_single_show;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.activity_album_single_show;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // getString gives null for a missing key, and initView then treats that as nothing to
            // show.
            mediaPath = extras.getString("mediaPath");
        }
    }

    @Override
    protected void initView() {
        ImageView image = findViewById(R.id.album_single_image);
        // With no path nothing is loaded and the view stays blank, but the tap listener below is
        // still set, so the screen can still be closed.
        if (mediaPath != null) {
            // Glide reads the local file off the main thread and sets the decoded picture on image
            // when it is ready.
            Glide.with(this).load(new File(mediaPath)).into(image);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is the one tap action this screen has; there is no zoom or swipe.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
