/*
 * Dialog that shows a video player view full screen over a host activity. setPlayerView must come
 * after the dialog has been created, because the container only exists once onCreate has run.
 * releasePlayerAndDismiss detaches the player, passes it to the PlayerReleaseListener and closes
 * the dialog. The window is full-size and transparent, and a system-UI listener either colours the
 * status bar or hides the system bars. Pressing back while showing turns the host activity back to
 * portrait.
 */
package com.galvovex.qujing.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;

public class FullScreenVideoDialog extends Dialog {

	/**
	 * Set through setImmersive and read on each system UI visibility change.
	 */
	private boolean immersive;

	private FrameLayout container;
	private AliyunVodPlayerView playerView = null;

	private Activity hostActivity;
	public PlayerReleaseListener callback;
	public FullScreenVideoDialog(Context context,Activity hostActivity,PlayerReleaseListener callback) {
		super(context);
        this.hostActivity = hostActivity;
        this.callback = callback;
	}

	public void releasePlayerAndDismiss() {
        // Nothing is released or dismissed while the host activity is missing or finishing.
        if(hostActivity == null || hostActivity.isFinishing())return;

        // The view is removed from the container before the callback gets it, so the callback
        // receives a view with no parent.
        if(playerView != null && container != null) {
            container.removeAllViews();
            if(callback != null) {
                callback.onPlayerRelease(playerView);
            }
        }

        // 最后再 dismiss 关闭弹窗
		 dismiss();
	}
	public void setPlayerView(AliyunVodPlayerView playerView) {
		this.playerView = playerView;
		if(playerView != null) {
			// container is assigned only in onCreate, so this needs the dialog to have been
			// created first.
			container.removeAllViews();
			container.addView(playerView);
		}
	}

	public void setImmersive(boolean immersive) {
		this.immersive = immersive;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		// Makes the host activity the owner, so getOwnerActivity returns it.
		setOwnerActivity(hostActivity); 
		View view=getLayoutInflater().inflate(R.layout.full_scrren_video_layout, null);
		setContentView(view);
		container = view.findViewById(R.id.fullscreen_video_container);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		final Window window = getWindow(); 
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		window.setBackgroundDrawableResource(android.R.color.transparent);

		window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
			@Override
			public void onSystemUiVisibilityChange(int flag) {
				if (immersive) {
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					// The colour comes from the app config: dialogColor when the switch is on,
					// otherwise the parsed configured colour string.
					window.setStatusBarColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color_switch? ReaderApplication.getInstace().dialogColor: Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color));

					window.getDecorView().setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LAYOUT_STABLE
									| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				} else {
					// The bars are hidden again only while the dialog is visible; IMMERSIVE_STICKY
					// lets them show briefly after a swipe.
					if (isShowing()) {
						window.getDecorView().setSystemUiVisibility(
								View.SYSTEM_UI_FLAG_LAYOUT_STABLE
										| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
										| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
										| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
										| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
										| View.SYSTEM_UI_FLAG_FULLSCREEN);
					}
				}
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if(hostActivity != null && !hostActivity.isFinishing()&& isShowing()) {
				// Orientation changes before the default back handling, which cancels the dialog
				// because it is cancelable.
				hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		super.setOnDismissListener(listener);
	}

	/**
	 * Receives the player view detached in releasePlayerAndDismiss.
	 */
	public static interface PlayerReleaseListener {
		void onPlayerRelease(AliyunVodPlayerView playerView);
	}
}
