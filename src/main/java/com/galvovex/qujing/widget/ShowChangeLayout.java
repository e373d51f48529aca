/*
 * Shows an overlay with a centred image and a progress bar that callers set through
 * setImageResource and setProgress. The layout starts hidden, and HideRunnable sets it back to
 * GONE when run.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.galvovex.qujing.R;

public class ShowChangeLayout extends RelativeLayout {

	private ImageView image;
	private ProgressBar progressBar;
	private HideRunnable hideTask;
	private int duration = 1000;

	public ShowChangeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.show_change_layout, this);
		image = (ImageView) findViewById(R.id.iv_center);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		hideTask = new HideRunnable();
		// Starts GONE, so the overlay appears only after some caller makes it visible.
		setVisibility(View.GONE);
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public void setImageResource(int resId) {
		image.setImageResource(resId);
	}

	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}

	/**
	 * Hides the whole overlay rather than only its children. initView creates the single instance
	 * held in hideTask.
	 */
	private class HideRunnable implements Runnable {

		@Override
		public void run() {
			ShowChangeLayout.this.setVisibility(View.GONE);
		}
	}
}
