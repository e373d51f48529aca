/*
 * Reads the post and a screen title from the extras. initData maps the post's status to an icon, a
 * label and an optional reason, and fills in the title, text and time. It then picks one
 * attachment mode: a picture grid, a single video cover, or nothing. imageUrls and videoUrl are
 * filled there and read later by the grid adapter, the grid's click handler and onClick. Editing
 * hands the same post to the edit screen and closes this one.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.activity.VideoBraviZoViewActivity;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.MyGridView;

import java.util.ArrayList;

import app.gray.ImageFilters;
import app.util3.ClickGuard;

/**
 * One of the reader's own topic posts that is not public yet (MyTopicDiscussListAdatper): its
 * review state (待审查 or 未通过 with the reason), the title, the text, the pictures or the video,
 * the time; "修改" opens TopicDiscussDetailChangeActivity to edit it.
 */
public class TopicDiscussDetailVerifyActivity extends BaseActivity {
    TextView detailChangeTv;
    ImageView detailStateIv;
    TextView detailStateTv;
    TextView detailTitleTv;
    TextView detailContentTv;
    ImageView detailUrlIv;
    MyGridView detailUrlGv;
    TextView detailTimeTv;
    TextView detailReasonTv;

    private String discussTitle;
    private TopicDetailDiscussListResponse.ListEntity discussBean;
    /**
     * Final and cleared in place, so the adapter and the viewer intent always see the same list
     * object that initData fills.
     */
    private final ArrayList<String> imageUrls = new ArrayList<>();
    private String videoUrl;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With null extras both fields stay null. discussTitle falls back to "" only when the
        // Bundle lacks the key.
        if (extras != null) {
            discussTitle = extras.getString("discussTitle", "");
            // A different Serializable stored under this key would throw ClassCastException here.
            discussBean = (TopicDetailDiscussListResponse.ListEntity) extras.getSerializable("discussBean");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_discuss_detail_verify;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        setStatusBar();
        detailChangeTv.setTextColor(dialogColor);
    }

    @Override
    protected void initData() {
        // Without a post the screen keeps its layout defaults and no attachment mode is set.
        if (discussBean == null) {
            return;
        }
        // Status 2 shows the 未通过 icon and label, and shows the reason only when it is non-empty.
        // Every other value shows 待审查 and hides the reason.
        if (discussBean.getDiscussStatus() == 2) {
            Glide.with(this).load(R.drawable.icon_wtg).into(detailStateIv);
            detailStateTv.setText("未通过");
            if (!StringUtils.isEmpty(discussBean.getReason())) {
                detailReasonTv.setVisibility(View.VISIBLE);
                detailReasonTv.setText(discussBean.getReason());
            } else {
                detailReasonTv.setVisibility(View.GONE);
            }
        } else {
            Glide.with(this).load(R.drawable.icon_dsh).into(detailStateIv);
            detailStateTv.setText("待审查");
            detailReasonTv.setVisibility(View.GONE);
        }
        // Only the state icon is greyed; the pictures loaded later are left in colour.
        if (themeData.themeGray == 1) {
            ImageFilters.applyGrayscale(detailStateIv);
        }
        detailTitleTv.setText(discussBean.getTitle());
        // the list (MyTopicDiscussListAdatper) has already turned the HTML into text
        detailContentTv.setText(discussBean.getContent());
        detailTimeTv.setText(discussBean.getCreateTime());

        // Reset first so a repeated initData does not append the same URLs twice or keep an old
        // video.
        imageUrls.clear();
        videoUrl = null;
        TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrls = discussBean.getAttUrls();
        if (attUrls != null && attUrls.getPics() != null) {
            for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity pic : attUrls.getPics()) {
                imageUrls.add(pic.getUrl());
            }
        }
        // Pictures take precedence. The first video is used only when there are none, and any
        // further videos are ignored.
        if (imageUrls.isEmpty() && attUrls != null && attUrls.getVideos() != null && attUrls.getVideos().size() > 0) {
            videoUrl = attUrls.getVideos().get(0).getUrl();
        }
        // For example, 3 pics and 1 video give a 3-cell grid and no video. 0 pics and 1 video show
        // its cover. Neither hides both views.
        if (!imageUrls.isEmpty()) {
            detailUrlIv.setVisibility(View.GONE);
            detailUrlGv.setVisibility(View.VISIBLE);
            detailUrlGv.setAdapter(new ImagesAdapter());
            detailUrlGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                    Bundle bundle = new Bundle();
                    // Sends the whole URL list and the tapped index.
                    bundle.putStringArrayList("topic_discuss_images_list", imageUrls);
                    bundle.putInt("current_image_positon", position);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } else if (!StringUtils.isEmpty(videoUrl)) {
            detailUrlGv.setVisibility(View.GONE);
            detailUrlIv.setVisibility(View.VISIBLE);
            // attUrls is non-null here because videoUrl is set only when attUrls exists. The cover
            // is null when there is no videoPics entry, and Glide then loads with the placeholder
            // set.
            String cover = attUrls.getVideoPics() != null && attUrls.getVideoPics().size() > 0 ? attUrls.getVideoPics().get(0).getUrl() : null;
            Glide.with(this).load(cover).placeholder(R.drawable.holder_big_169).into(detailUrlIv);
        } else {
            detailUrlGv.setVisibility(View.GONE);
            detailUrlIv.setVisibility(View.GONE);
        }
    }

    /**
     * ClickGuard drops a second tap that follows too quickly. The edit tap passes the same post
     * and finishes this screen, so going back from the edit screen does not return here. The cover
     * tap plays the video only when a videoUrl was found.
     */
    public void onClick(View view) {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.topic_discuss_detail_change_tv) {
            Intent intent = new Intent(mContext, TopicDiscussDetailChangeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("discussBean", discussBean);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (id == R.id.topic_discuss_detail_url_iv && !StringUtils.isEmpty(videoUrl)) {
            Intent intent = new Intent(mContext, VideoBraviZoViewActivity.class);
            intent.putExtra("url", videoUrl);
            startActivity(intent);
        }
    }

    /**
     * Reads imageUrls live, so the cell count always equals the list's current size.
     */
    private class ImagesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return imageUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // A recycled view is reused only if it is an ImageView. New cells are center-cropped,
            // full width and 100dp tall, converted to pixels by DensityUtils.
            if (convertView instanceof ImageView) {
                imageView = (ImageView) convertView;
            } else {
                imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new AdapterView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 100)));
            }
            Glide.with(mContext).load(imageUrls.get(position)).placeholder(R.drawable.holder_43).into(imageView);
            return imageView;
        }
    }

    @Override
    protected String ActivityTitle() {
        // Null when the screen opened without extras, since discussTitle is then never set.
        return discussTitle;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
