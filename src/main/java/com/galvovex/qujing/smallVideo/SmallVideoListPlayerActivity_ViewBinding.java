/*
 * Connects SmallVideoListPlayerActivity's fields to views in the given layout, covering speed
 * display, list player, back and share images, and prompt views. Each lookup requires the view and
 * checks its type. The share image also gets a click listener that forwards to the activity's
 * onClick. The listener ignores repeat taps in quick succession. unbind clears every field,
 * detaches that listener and throws if called twice.
 */
package com.galvovex.qujing.smallVideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.smallVideo.view.AliyunListPlayerView;

public class SmallVideoListPlayerActivity_ViewBinding implements Unbinder {
	private SmallVideoListPlayerActivity target;

	/**
	 * Kept apart from target.share so unbind can still reach the view after the field is cleared.
	 */
	private View shareView;

	public SmallVideoListPlayerActivity_ViewBinding(final SmallVideoListPlayerActivity target, View source) {
		this.target = target;

		View view;
		target.speedLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'speedLayout'", LinearLayout.class);
		target.NetSpeed = Utils.findRequiredViewAsType(source, R.id.net_speed, "field 'NetSpeed'", TextView.class);
		target.mListPlayerView = Utils.findRequiredViewAsType(source, R.id.list_player_view, "field 'mListPlayerView'", AliyunListPlayerView.class);
		target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackImageView'", ImageView.class);
		// Found as a plain View first because the same view serves both the share field and the
		// click wiring.
		view = Utils.findRequiredView(source, R.id.iv_share, "field 'share' and method 'onClick'");
		target.share = Utils.castView(view, R.id.iv_share, "field 'share'", ImageView.class);
		shareView = view;
		// The debouncing listener drops repeat clicks fired in quick succession, so a fast double
		// tap calls onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.prompt_text = Utils.findRequiredViewAsType(source, R.id.prompt_text, "field 'prompt_text'", TextView.class);
		target.promptLayout = Utils.findRequiredViewAsType(source, R.id.prompt_layout, "field 'promptLayout'", FrameLayout.class);
		target.playVideo = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'playVideo'", TextView.class);
	}

	@Override
	public void unbind() {
		SmallVideoListPlayerActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.speedLayout = null;
		target.NetSpeed = null;
		target.mListPlayerView = null;
		target.mBackImageView = null;
		target.share = null;
		target.prompt_text = null;
		target.promptLayout = null;
		target.playVideo = null;

		// Detaching the listener drops its reference to the activity, so a lingering view does not
		// keep the activity alive.
		shareView.setOnClickListener(null);
		shareView = null;
	}
}
