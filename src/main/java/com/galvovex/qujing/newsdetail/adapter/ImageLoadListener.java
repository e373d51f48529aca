/*
 * Glide callback that resizes the single-picture row's image once it has loaded. It takes the
 * aspect ratio from the entity's first-picture width and height and the target width from
 * adapter.screenWidth, which ImageLoadTask stored before starting the load. It then sets
 * bottom_link_layout to VISIBLE or GONE depending on whether the task's content is empty.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvovex.qujing.util.StringUtils;

class ImageLoadListener implements RequestListener<Drawable> {
    /**
     * Supplies the adapter, the holder, the entity and the content. The holder must be a
     * ViewOnePicHolder, or the casts below throw ClassCastException.
     */
    final ImageLoadTask task;

    ImageLoadListener(ImageLoadTask task) {
        this.task = task;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide carry on with its normal failure handling. The layout is not
        // resized on failure.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Scale the picture to the measured width, keeping the attachment's aspect ratio
        float aFloat_width = (float) task.entity.getAttachments().getPic1width();
        float aFloat_height = (float) task.entity.getAttachments().getPic1height();
        // Example: pic1 width 800 and height 600 give a ratio of about 1.333, so a screenWidth of
        // 1080 gives newHeight 1080 / 1.333 = 810.
        float bili = aFloat_width / aFloat_height;
        // screenWidth is read now, when the callback fires, not when the load started, so it holds
        // whatever the most recent ImageLoadTask.run stored on the shared adapter.
        int newHeight = (int) (task.adapter.screenWidth / bili);
        ViewGroup.LayoutParams layoutParams = ((DetailLivingListAdapter.ViewOnePicHolder)task.holder).livingListItemPic1.getLayoutParams();
        layoutParams.width = task.adapter.screenWidth;
        layoutParams.height = newHeight;
        ((DetailLivingListAdapter.ViewOnePicHolder)task.holder).livingListItemPic1.setLayoutParams(layoutParams);
        ((DetailLivingListAdapter.ViewOnePicHolder) task.holder).bottom_link_layout.setVisibility(StringUtils.isEmpty(task.content) ? View.GONE : View.VISIBLE);
        // Returning false lets Glide still put the drawable into the target after the resize.
        return false;
    }
}
