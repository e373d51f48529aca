/*
 * Runnable that starts a Glide load of a single-picture row's image. It first records the picture
 * view's measured width in the shared adapter.screenWidth, then loads imageUrl into that view.
 * ImageLoadListener uses that width to resize the view once the image is ready.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.newsdetail.bean.LivingResponse;

class ImageLoadTask   implements Runnable  {
    final DetailLivingListAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final String imageUrl;
    final LivingResponse.MainEntity entity;
    final String content;

    ImageLoadTask(DetailLivingListAdapter adapter, RecyclerView.ViewHolder holder, String imageUrl, LivingResponse.MainEntity entity, String content) {
        this.adapter = adapter;
        this.holder = holder;
        this.imageUrl = imageUrl;
        this.entity = entity;
        this.content = content;
    }

    @Override
    public void run() {
        // The measured width is 0 until the view has been laid out. If run executes earlier, the
        // listener sets the image's width and height to 0.
        adapter.screenWidth= ((DetailLivingListAdapter.ViewOnePicHolder) holder).livingListItemPic1.getMeasuredWidth();
        // AUTOMATIC lets Glide choose what to cache on disk based on where the data came from.
        Glide.with(adapter.context).load(imageUrl).listener(new ImageLoadListener(this)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(((DetailLivingListAdapter.ViewOnePicHolder) holder).livingListItemPic1);
    }
}
