/*
 * Glide target for one NotificationRefreshTask that rebuilds the notification through the task's
 * manager, passing the task's flag and the loaded cover or no cover.
 */
package com.galvovex.qujing.audio.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
     * 通知栏bitmap加载目标
     */
 class BitmapLoadTarget extends SimpleTarget<Bitmap>
{
	final NotificationRefreshTask refreshTask;

	/**
	 * @param task
	 * @param width 加载bitmap的目标的宽
	 * @param height 加载bitmap的目标的高
	 */
	BitmapLoadTarget(NotificationRefreshTask task, int width, int height)
	{
		super(width, height);
		refreshTask = task;
	}

	@Override
	public void onLoadFailed(Drawable drawable)
	{
		super.onLoadFailed(drawable);
		// A failed load still rebuilds the notification, with the placeholder image, so the
		// notification is shown either way.
		refreshTask.manager.updateNotification(false, null, refreshTask.flag);
	}

	@Override
	public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition)
	{
		refreshTask.manager.updateNotification(true, bitmap, refreshTask.flag);
	}
}
