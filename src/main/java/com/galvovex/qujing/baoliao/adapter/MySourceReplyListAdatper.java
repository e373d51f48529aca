/*
 * Fills a list with reply records; each row shows a status, a time, the submitted content and
 * either one video thumbnail or a grid of pictures. getView reuses rows through a ButterKnife
 * ViewHolder stored in the tag, picks texts and colours from replyStatus and then applies the
 * gray-theme overrides. Pictures go through the nested ImageGridAdapter, which loads each URL with
 * Glide and opens a full image viewer on tap; the video thumbnail opens a player instead.
 * setReplyList swaps the backing list and addReplyList appends to it, and both then call
 * notifyDataSetChanged.
 */
package com.galvovex.qujing.baoliao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.activity.VideoBraviZoViewActivity;
import com.galvovex.qujing.baoliao.bean.MySourceReplyListResponse;
import com.galvovex.qujing.base.ThemedBaseAdapter;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.view.NonScrollGridView;
import com.galvovex.qujing.widget.TypefaceTextView;

import java.util.ArrayList;

import app.util3.ClickGuard;
import app.gray.ImageFilters;
import storage.CacheManager;

public class MySourceReplyListAdatper extends ThemedBaseAdapter {

    private Context context;
    private Activity activity;
    public CacheManager dataManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private ArrayList<MySourceReplyListResponse> replyList;
    private ThemeData theme;

    /**
     * The application context is cast to ThemeData, so the application object must be a ThemeData
     * or construction throws ClassCastException. Its themeGray flag is read on every bind.
     */
    public MySourceReplyListAdatper(Activity activity, Context context, ArrayList<MySourceReplyListResponse> replyList) {
        this.theme = (ThemeData) ReaderApplication.applicationContext;
        this.activity = activity;
        this.context = context;
        this.replyList = replyList;
    }

    /**
     * A new grid adapter is created on every bind, because the grid in a reused row still holds
     * the previous row's pictures.
     */
    private void bindImages(NonScrollGridView my_tipoffs_imgs_gridview, ArrayList<String> pics) {
        my_tipoffs_imgs_gridview.setAdapter(new ImageGridAdapter(pics));
    }

    public ArrayList<MySourceReplyListResponse> getReplyList() {
        return this.replyList;
    }

    /**
     * Replaces the backing list with the caller's instance, not a copy.
     */
    public void setReplyList(ArrayList<MySourceReplyListResponse> replyList) {
        this.replyList = replyList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the current list, which is the caller's own list from the constructor or
     * from setReplyList. Duplicates are not filtered, and a null argument makes addAll throw.
     */
    public void addReplyList(ArrayList<MySourceReplyListResponse> replyList) {
        this.replyList.addAll(replyList);
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.replyList.size();
    }

    public Object getItem(int position) {
        return this.replyList.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final MySourceReplyListResponse response = this.replyList.get(position);
        getItemViewType(position);
        // Rows without a tag are inflated fresh, so the holder cast only meets views made here.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.my_tipoffs_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // replyStatus 0 shows a new-submission label with the submission time and a fixed
        // acknowledgement, in #FF8700. Any other value shows replied with the reply time and the
        // official reply text, in #0098E8.
        if (response.getReplyStatus() == 0) {
            holder.my_tipoffs_plan_tv.setText("新发布");
            holder.my_tipoffs_time.setText("提交时间：" + DateUtil.formatDateText(response.getCreateTime(), "yyyy-MM-dd HH:mm"));
            holder.my_tipoffs_official_content.setText("我们已收到您的报料，请耐心等待回复！");
            holder.my_tipoffs_plan_tv.setTextColor(Color.parseColor("#FF8700"));
            holder.my_tipoffs_official_content.setTextColor(Color.parseColor("#FF8700"));
        } else {
            holder.my_tipoffs_plan_tv.setText("已回复");
            holder.my_tipoffs_time.setText("回复时间：" + DateUtil.formatDateText(response.getReplyTime(), "yyyy-MM-dd HH:mm"));
            holder.my_tipoffs_plan_tv.setTextColor(Color.parseColor("#0098E8"));
            // A null reply content is concatenated as the text null after the prefix.
            holder.my_tipoffs_official_content.setText("官方回复：" + response.getReplyContent());
            holder.my_tipoffs_official_content.setTextColor(Color.parseColor("#0098E8"));
        }
        // themeGray 1 replaces both status colours with the dialogColor inherited from
        // ThemedBaseAdapter, after the branch above has set them.
        if (this.theme.themeGray == 1) {
            holder.my_tipoffs_plan_tv.setTextColor(this.dialogColor);
            holder.my_tipoffs_official_content.setTextColor(this.dialogColor);
        }
        holder.my_tipoffs_content.setText(response.getContent());
        // When attachments are null, both the video and image areas are hidden.
        if (response.getAttachments() != null) {
            holder.my_tipoffs_video_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Videos win over pictures: with at least one video the image grid is hidden, even if
            // pictures exist.
            if (response.getAttachments().getVideos() != null && response.getAttachments().getVideos().size() > 0) {
                holder.video_layout.setVisibility(View.VISIBLE);
                holder.imgs_layout.setVisibility(View.GONE);
                // The thumbnail is the first videoPics entry or, when there is none, the
                // holder_big_169 drawable itself. RESOURCE disk caching stores the decoded,
                // transformed image rather than the source data.
                Glide.with(this.context).load(response.getAttachments().getVideoPics() != null && response.getAttachments().getVideoPics().size() > 0 ? (Object) response.getAttachments().getVideoPics().get(0) : (Object) this.context.getResources().getDrawable(R.drawable.holder_big_169)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(this.context.getResources().getDrawable(R.drawable.holder_big_169)).into(holder.my_tipoffs_video_img);
                if (this.theme.themeGray == 1) {
                    ImageFilters.applyGrayscale(holder.my_tipoffs_video_img);
                }
                // The click reads the response's videos again, so a list emptied after binding
                // opens nothing. ClickGuard drops rapid repeat taps, and the first video URL goes
                // to the player as the url extra.
                holder.video_layout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!ClickGuard.isFastClick() && response.getAttachments().getVideos() != null && response.getAttachments().getVideos().size() > 0) {
                            Intent videoIntent = new Intent();
                            videoIntent.setClass(MySourceReplyListAdatper.this.context, VideoBraviZoViewActivity.class);
                            videoIntent.putExtra("url", response.getAttachments().getVideos().get(0));
                            MySourceReplyListAdatper.this.context.startActivity(videoIntent);
                        }
                    }
                });
            } else if (response.getAttachments().getPics() == null || response.getAttachments().getPics().size() <= 0) {
                holder.video_layout.setVisibility(View.GONE);
                holder.imgs_layout.setVisibility(View.GONE);
            } else {
                // Only this branch binds the grid, so rows that hide imgs_layout keep their old
                // grid adapter, invisible.
                bindImages(holder.my_tipoffs_imgs_gridview, response.getAttachments().getPics());
                holder.video_layout.setVisibility(View.GONE);
                holder.imgs_layout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.video_layout.setVisibility(View.GONE);
            holder.imgs_layout.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new ReplyClickListener(response));
        return convertView;
    }

    public class ReplyClickListener implements View.OnClickListener {
        MySourceReplyListResponse response;

        public ReplyClickListener(MySourceReplyListResponse response) {
            this.response = response;
        }

        public void onClick(View v) {
        }
    }

    /**
     * Adapter for the picture grid inside one row. It keeps the row's URL list by reference and
     * hands that same list to the viewer on tap.
     */
    private class ImageGridAdapter extends BaseAdapter {
        public ArrayList<String> images;

        public ImageGridAdapter(ArrayList<String> images) {
            this.images = images;
        }

        public int getCount() {
            return this.images.size();
        }

        public Object getItem(int position) {
            return this.images.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageHolder2 holder;
            View view;
            // A holder is made only when a cell is inflated; reused cells bring theirs through the
            // tag.
            if (convertView == null) {
                holder = new ImageHolder2();
                convertView = LayoutInflater.from(MySourceReplyListAdatper.this.context).inflate(R.layout.my_tipoffs_pic_item, parent, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.my_tipoffs_pic);
                convertView.setTag(holder);
                view = convertView;
            } else {
                holder = (ImageHolder2) convertView.getTag();
                view = convertView;
            }
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each cell loads its own URL with the same placeholder and cache strategy as the
            // video thumbnail, then gets the gray filter when themeGray is 1.
            Glide.with(MySourceReplyListAdatper.this.context).load(this.images.get(position)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(MySourceReplyListAdatper.this.context.getResources().getDrawable(R.drawable.holder_big_169)).into(holder.imageView);
            if (MySourceReplyListAdatper.this.theme.themeGray == 1) {
                ImageFilters.applyGrayscale(holder.imageView);
            }
            // The listener is set again on each bind so the captured position matches the cell now
            // shown. The viewer receives the whole list and the tapped index; for example, tapping
            // the third picture sends index 2.
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!ClickGuard.isFastClick()) {
                        Intent intent = new Intent(MySourceReplyListAdatper.this.context, TopicDiscussImageShowActivity.class);
                        Bundle b = new Bundle();
                        b.putStringArrayList("topic_discuss_images_list", ImageGridAdapter.this.images);
                        b.putInt("current_image_positon", position);
                        intent.putExtras(b);
                        MySourceReplyListAdatper.this.context.startActivity(intent);
                    }
                }
            });
            return view;
        }

        /**
         * Caches the cell's ImageView so findViewById runs once per inflated cell.
         */
        public class ImageHolder2 {
            ImageView imageView;

            public ImageHolder2() {
            }
        }
    }

    /**
     * Fields are filled by the generated binding, one per annotated id, when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.imgs_layout)
        RelativeLayout imgs_layout;
        @BindView(R.id.my_tipoffs_content)
        TypefaceTextView my_tipoffs_content;
        @BindView(R.id.my_tipoffs_imgs_gridview)
        NonScrollGridView my_tipoffs_imgs_gridview;
        @BindView(R.id.my_tipoffs_official_content)
        TypefaceTextView my_tipoffs_official_content;
        @BindView(R.id.my_tipoffs_plan_tv)
        TypefaceTextView my_tipoffs_plan_tv;
        @BindView(R.id.my_tipoffs_time)
        TypefaceTextView my_tipoffs_time;
        @BindView(R.id.my_tipoffs_video_img)
        ImageView my_tipoffs_video_img;
        @BindView(2131300191)
        RelativeLayout video_layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
