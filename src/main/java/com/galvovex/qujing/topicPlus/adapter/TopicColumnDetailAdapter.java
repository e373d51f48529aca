/*
 * Fills list rows with discussion entries for one topic column and turns taps on a row into screen
 * launches and praise requests. getView reuses a ViewHolder stored in the row's tag, then sets the
 * name, avatar, date, expandable text, a one-, two- or three-picture layout chosen by picture
 * count, the praise state and the comment count. The praise state comes from a local
 * TopicDiscussDao record; a praise tap updates the row, increments the entry's count, writes the
 * record and sends a PraiseRequest whose non-empty result goes to PraiseCallback. Row taps read
 * topicInfo only at click time, so setTopicInfo affects later taps, and picture taps open the
 * image preview through showImagePreview.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.ThemedBaseAdapter;
import com.galvovex.qujing.common.watchImages.PhotoView;
import com.galvovex.qujing.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.qujing.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.MoreTextView2;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

import analytics.PraiseCallback;
import analytics.StoragePaths;

import app.callback.ResultCallback;
import app.db.TopicDiscussDao;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.topic.PraiseRequest;

import java.io.File;
import java.util.ArrayList;

import app.util4.ToastUtils;

import storage.CacheManager;

/**
 * 专题详情 专栏列表适配器
 */
public class TopicColumnDetailAdapter extends ThemedBaseAdapter {
    private Context context;
    private Activity activity;
    /**
     * Local record of which discussions were praised; getView reads the count for each row and the
     * praise click inserts into it, so a praise made here still shows when the row is drawn again.
     */
    private TopicDiscussDao praiseManager;
    private PraiseCallback praiseCallback;
    /**
     * Read only inside the row click listener, so a value replaced through setTopicInfo is used by
     * every later tap.
     */
    private TopicDetailMainInfoResponse topicInfo;
    /**
     * The same list object the caller passed in; getCount, getItem and getView read it on every
     * call, so changes to it appear the next time the list redraws.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList;
    private String columnFullName;

    //主题相关
    private Drawable placeholder54, placeholder21, placeholderBig11, placeholder32;
    /**
     * Screen width in pixels minus 42dp, set once in the constructor and used only to size the
     * three-picture layout; e.g. a 1080 px wide screen at density 3 gives about 1080 - 126 = 954.
     */
    private int itemWidth;
    private CacheManager themeHelper = CacheManager.get(ReaderApplication.applicationContext);
    /**
     * The application context cast to ThemeData; getView reads themeGray and themeColor from it on
     * every row, so a theme change shows on rows bound after it.
     */
    private ThemeData theme = ((ThemeData)ReaderApplication.applicationContext);
    /**
     * Shared by all rows but set again near the start of each getView from the name's text colour,
     * before the "more" label, praise count and icons use it.
     */
    private int contentColor;

    /**
     * context is cast to Activity to read the display size, so it must be an Activity or
     * construction fails with a ClassCastException.
     */
    public TopicColumnDetailAdapter(Activity activity, Context context, PraiseCallback praiseCallback, TopicDetailMainInfoResponse topicInfo,
                                    ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList, String columnFullName) {
        this.activity = activity;
        this.context = context;
        this.praiseCallback = praiseCallback;
        this.topicInfo = topicInfo;
        this.columnFullName = columnFullName;
        this.discussList = discussList;
        this.praiseManager = new TopicDiscussDao(context);

        Display display=((Activity)context).getWindowManager().getDefaultDisplay();
        Point size=new Point();
        display.getSize(size);
        //屏幕宽度
        itemWidth = size.x;
        itemWidth = itemWidth - DensityUtils.dip2px(context, 42.0F);

        Logger2.warn("displayWithPx", "displayWithPx:" + itemWidth);
        // Each of the four placeholders uses a decoded bitmap from the image directory when the
        // theme has a placeholder image set and that file exists, and otherwise the bundled
        // drawable. The four placeholders match the sizes requested below: 54 for 400x320, 21 for
        // 480x240, 11 for 480x480 and 32 for 480x320.
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                && new File(StoragePaths.imageDir + "/bitmap_md54.png").exists()) {
            placeholder54 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md54.png"));
        } else {
            placeholder54 = context.getResources().getDrawable(R.drawable.holder_54);
        }

        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                && new File(StoragePaths.imageDir + "/bitmap_md21.png").exists()) {
            placeholder21 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md21.png"));
        } else {
            placeholder21 = context.getResources().getDrawable(R.drawable.holder_21);
        }

        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                && new File(StoragePaths.imageDir + "/bitmap_md11.png").exists()) {
            placeholderBig11 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md11.png"));
        } else {
            placeholderBig11 = context.getResources().getDrawable(R.drawable.holder_big_11);
        }

        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                && new File(StoragePaths.imageDir + "/bitmap_md32.png").exists()) {
            placeholder32 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md32.png"));
        } else {
            placeholder32 = context.getResources().getDrawable(R.drawable.holder_32);
        }
    }

    @Override
    public int getCount() {
        return discussList.size();
    }

    @Override
    public Object getItem(int position) {
        return discussList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the ID, so IDs change whenever entries are inserted or removed ahead of
        // a row.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final TopicColumnDetailAdapter.ViewHolder holder;
        // A null tag means the view did not come from this adapter's inflate path, so a new row is
        // inflated and tagged with a holder instead of reusing it.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_topic_detail_discuss_item, parent, false);
            holder = new TopicColumnDetailAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (TopicColumnDetailAdapter.ViewHolder) view.getTag();
        }
        final TopicDetailDiscussListResponse.ListEntity discuss = discussList.get(position);
        // A null entry returns the view as it is, without setting any field, so a reused view
        // keeps what it was last given.
        if (discuss == null) {
            return view;
        }
        SparseBooleanArray choiceSet = new SparseBooleanArray();

        //昵称
        String userName = discuss.getNickName();
        // A null or blank nickname is shown as a fixed label instead of an empty name.
        if (StringUtils.isNullOrBlank(userName)) {
            holder.tvTopicDicussName.setText("注销用户");
        } else {
            holder.tvTopicDicussName.setText(userName);
        }

        // When themeGray is 1 the grey resource colour is used; otherwise themeColor is parsed as
        // a colour string, and Color.parseColor throws IllegalArgumentException if that string is
        // not a valid colour.
        if(theme.themeGray == 1){
            holder.tvTopicDicussName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        }else {
            holder.tvTopicDicussName.setTextColor(Color.parseColor(theme.themeColor));
        }
        // Taking the colour from the name after it is set keeps the "more" label, praise count and
        // icon tints in the same colour as the name, whichever theme branch ran.
        contentColor = holder.tvTopicDicussName.getCurrentTextColor();

        // Counts the attached pictures; it stays 0 when attUrls, its picture list or the list's
        // entries are absent.
        int imgSize = 0;
        if (discuss.getAttUrls() != null && discuss.getAttUrls().getPics() != null
                && discuss.getAttUrls().getPics().size() > 0) {
            imgSize = discuss.getAttUrls().getPics().size();
        }
        // The text is cut to 1 line when the entry has pictures and to 4 lines when it has none,
        // e.g. a 6-line post with no pictures shows 4 lines.
        int topicContentMoreLine = 1;
        if (imgSize > 0) {
            topicContentMoreLine = 1;
        } else {
            topicContentMoreLine = 4;
        }

        holder.moreTv.setExpandableText(true, topicContentMoreLine, discuss.getContent(),
                new MoreTextView2.LineCountListener() {
                    @Override
                    public void onLinesCounted(int totalLines, int shownLines) {
                        // The widget passes the line limit first and the measured line count
                        // second, so the "more" label appears when the text exceeds the limit.
                        if (shownLines > totalLines) {
                            holder.tvTopicContentMore.setVisibility(View.VISIBLE);
                        } else {
                            holder.tvTopicContentMore.setVisibility(View.GONE);
                        }
                    }
                });
        // The "more" label is set here from the picture count alone: 4 or more pictures make it
        // visible, since at most three are drawn; 1 to 3 pictures hide it.
        if (imgSize > 3) {
            holder.tvTopicContentMore.setVisibility(View.VISIBLE);
        } else {
            holder.tvTopicContentMore.setVisibility(View.GONE);
        }
        holder.tvTopicContentMore.setTextColor(contentColor);

        //图像
        if (!StringUtils.isEmpty(discuss.getFaceUrl())) {
            Glide.with(context)
                    .load(discuss.getFaceUrl() + (discuss.getFaceUrl() != null && (discuss.getFaceUrl().endsWith(".gif")
                            || discuss.getFaceUrl().endsWith(".GIF"))? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.sub_normal_icon11)
                    .into(holder.imgTopicDiscussFace);
            // Grayscale is applied to the ImageView right after the load is queued, while Glide
            // loads the image in the background.
            if (theme.themeGray == 1)
                ImageFilters.applyGrayscale(holder.imgTopicDiscussFace);
        } else {
            holder.imgTopicDiscussFace.setImageResource(R.drawable.sub_normal_icon11);
        }

        holder.imgTopicDiscussFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //时间
        if (!StringUtils.isEmpty(discuss.getCreateTime())) {
            String address = discuss.getIpLocation();
            holder.tvTopicDiscussDate.setText(DateUtil.formatTime(discuss.getCreateTime()) + address);
        }

        //图片
        if (discuss.getAttUrls() != null
                && discuss.getAttUrls().getPics() != null && discuss.getAttUrls().getPics().size() > 0) {
            //显示图片布局
            int attUrlSize = discuss.getAttUrls().getPics().size();
            // A single picture is requested at 480x240 and loaded through a target tied to the
            // ImageView, so a new load on a reused row replaces the earlier request.
            if (attUrlSize == 1) {
                //显示一张图片
                holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                // Only the one-picture view is shown; the two- and three-picture groups are hidden
                // so a reused row does not keep a layout set for another entry.
                holder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);

                Glide.with(context)
                        .load(discuss.getAttUrls().getPics().get(0).getUrl() +
                                (discuss.getAttUrls().getPics().get(0).getUrl() != null &&
                                        (discuss.getAttUrls().getPics().get(0).getUrl().endsWith(".gif")
                                                || discuss.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))? "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,1/format,webp"))
                        .centerCrop()
                        .placeholder(placeholder21)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new DrawableImageViewTarget(holder.imgTopicDiscussOnePic) {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                Logger2.warn("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-Heigh:");
                                super.onResourceReady(resource, transition);
                            }
                        });
                if (theme.themeGray == 1)
                    ImageFilters.applyGrayscale(holder.imgTopicDiscussOnePic);

                // Opens the preview at index 0 with the entry's full picture list.
                holder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImagePreview(discuss.getAttUrls(), 0);
                    }
                });
            } else if (attUrlSize == 2) {
                //显示二张图片
                holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);

                Glide.with(context).load(discuss.getAttUrls().getPics().get(0).getUrl() +
                        (discuss.getAttUrls().getPics().get(0).getUrl() != null &&
                                (discuss.getAttUrls().getPics().get(0).getUrl().endsWith(".gif")
                                        || discuss.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"))
                        .centerCrop()
                        .placeholder(placeholderBig11)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.imgTopicDiscussTow1Pic);
                Glide.with(context).load(discuss.getAttUrls().getPics().get(1).getUrl() +
                        (discuss.getAttUrls().getPics().get(1).getUrl() != null &&
                                (discuss.getAttUrls().getPics().get(1).getUrl().endsWith(".gif")
                                        || discuss.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF"))? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"))
                        .centerCrop()
                        .placeholder(placeholderBig11)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.imgTopicDiscussTow2Pic);
                if (theme.themeGray == 1) {
                    ImageFilters.applyGrayscale(holder.imgTopicDiscussTow2Pic);
                    ImageFilters.applyGrayscale(holder.imgTopicDiscussTow1Pic);
                }

                holder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImagePreview(discuss.getAttUrls(), 0);
                    }
                });
                holder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImagePreview(discuss.getAttUrls(), 1);
                    }
                });
            } else if (attUrlSize >= 3) {
                //显示三张图片
                holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.VISIBLE);
                // Sizes are integer pixels computed from itemWidth, and the division by 8
                // truncates first. With itemWidth 954: the container is 954x477, (954-16)/8 = 117,
                // the large slot is 585x484 (117*5, 117*4+16) and each small slot is 351x234
                // (117*3, 117*2).
                LinearLayout.LayoutParams tvparams = new LinearLayout.LayoutParams(itemWidth, itemWidth / 2);
                holder.llTopicDiscussThree.setLayoutParams(tvparams);
                LinearLayout.LayoutParams imgparams3 = new LinearLayout.LayoutParams((itemWidth - 16) / 8 * 5,
                        (itemWidth - 16) / 8 * 4 + 16);

                holder.imgTopicDiscussThree1Pic.setLayoutParams(imgparams3);
                LinearLayout.LayoutParams imgparams4 = new LinearLayout.LayoutParams((itemWidth - 16) / 8 * 3,
                        (itemWidth - 16) / 8 * 2);
                holder.imgTopicDiscussThree2Pic.setLayoutParams(imgparams4);
                LinearLayout.LayoutParams imgparams5 = new LinearLayout.LayoutParams((itemWidth - 16) / 8 * 3,
                        (itemWidth - 16) / 8 * 2);
                holder.imgTopicDiscussThree3Pic.setLayoutParams(imgparams5);

                // The large slot asks for 400x320 at quality 90; GIF URLs keep their format and
                // other URLs also ask for webp.
                Glide.with(context).load(discuss.getAttUrls().getPics().get(0).getUrl() +
                        (discuss.getAttUrls().getPics().get(0).getUrl() != null &&
                                (discuss.getAttUrls().getPics().get(0).getUrl().endsWith(".gif")
                                        || discuss.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))? "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,1/quality,q_90" : "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,1/quality,q_90/format,webp"))
                        .centerCrop()
                        .placeholder(placeholder54)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.imgTopicDiscussThree1Pic);
                // Each small slot asks for 480x320 with the 3:2 placeholder.
                Glide.with(context).load(discuss.getAttUrls().getPics().get(1).getUrl() +
                        (discuss.getAttUrls().getPics().get(1).getUrl() != null &&
                                (discuss.getAttUrls().getPics().get(1).getUrl().endsWith(".gif")
                                        || discuss.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF"))? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1/format,webp"))
                        .centerCrop()
                        .placeholder(placeholder32)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.imgTopicDiscussThree2Pic);
                Glide.with(context).load(discuss.getAttUrls().getPics().get(2).getUrl() +
                        (discuss.getAttUrls().getPics().get(2).getUrl() != null &&
                                (discuss.getAttUrls().getPics().get(2).getUrl().endsWith(".gif")
                                        || discuss.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF"))? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1/format,webp"))
                        .centerCrop()
                        .placeholder(placeholder32)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.imgTopicDiscussThree3Pic);
                if (theme.themeGray == 1) {
                    ImageFilters.applyGrayscale(holder.imgTopicDiscussThree2Pic);
                    ImageFilters.applyGrayscale(holder.imgTopicDiscussThree1Pic);
                    ImageFilters.applyGrayscale(holder.imgTopicDiscussThree3Pic);
                }

                // Each slot opens the preview at its own index, 0 to 2, in the entry's picture
                // list.
                holder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImagePreview(discuss.getAttUrls(), 0);
                    }
                });
                holder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImagePreview(discuss.getAttUrls(), 1);
                    }
                });
                holder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImagePreview(discuss.getAttUrls(), 2);
                    }
                });
            } else {
                holder.llTopicDiscussImages.setVisibility(View.GONE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);
            }
        } else {
            //隐藏图片布局
            holder.llTopicDiscussImages.setVisibility(View.GONE);
            holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
            holder.llTopicDiscussTwo.setVisibility(View.GONE);
            holder.llTopicDiscussThree.setVisibility(View.GONE);
        }

        //点赞
        int praiseCount = praiseManager.getPraiseCount(discuss.getDiscussID());
        if (praiseCount > 0) {
            //显示取消点赞
            holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
            holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));

            holder.tvTopicDiscussGreatCount.setTextColor(contentColor);
            holder.imgTopicDiscussCancelImage.setColorFilter(contentColor);
            holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
        } else {
            holder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
            holder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
            holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
        }
        // The number shown is the entry's own praise count, which the click handler below
        // increments in place.
        holder.tvTopicDiscussGreatCount.setText(String.valueOf(discuss.getPraiseCount()));

        //评论数量
        if (discuss.getCommentCount() > 0) {
            holder.tvTopicDiscussCommentCount.setTextColor(ReaderApplication.getInstace().dialogColor);
            holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));

            if(theme.themeGray == 1){
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                ImageFilters.applyGrayscale(holder.imgTopicDiscussCommentImage);
            }else {
                holder.tvTopicDiscussCommentCount.setTextColor(Color.parseColor(theme.themeColor));
                holder.imgTopicDiscussCommentImage.setColorFilter(contentColor);
            }

        } else {
            holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
        }
        holder.tvTopicDiscussCommentCount.setText(String.valueOf(discuss.getCommentCount()));

        // The floating praise label is hidden on each bind; the praise animation shows it and
        // hides it again when it ends.
        holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
        holder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only handles the click while the view is in the pressed state, so a performClick
                // call made without a touch does nothing.
                if (v.isPressed()) {
                    // A visible cancel image means this discussion was already praised here; the
                    // handler shows a toast and returns, so a second tap neither adds a count nor
                    // sends a request.
                    if (holder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
                        ToastUtils.show(context.getString(R.string.comment_dianzan_des));
                        return;
                    }
                    if (holder.tvTopicDiscussGreatCount != null) {
                        holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                        holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                holder.tvTopicDiscussGreatCount.setText("" + discuss.getPraiseCount());
                                holder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Hides the floating label again and clears its animation so the
                                // next praise can start it afresh.
                                holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                holder.tvTopicDiscussDianzan1.clearAnimation();
                            }
                        });
                        holder.tvTopicDiscussDianzan1.startAnimation(animation);
                    }
                    holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                    if(theme.themeGray == 1){
                        holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    }else {
                        holder.tvTopicDiscussGreatCount.setTextColor(Color.parseColor(theme.themeColor));
                    }
                    // The count is incremented and the local record written before the request is
                    // sent, so the row stays praised even if the request fails; onEmpty only shows
                    // a failure toast.
                    discuss.setPraiseCount(discuss.getPraiseCount() + 1);
                    //存储本地
                    praiseManager.insertPraise(discuss.getDiscussID(), discuss.getPraiseCount());
                    //调用接口
                    PraiseRequest praiseRequest = new PraiseRequest(null);
                    praiseRequest.praiseDiscuss(discuss.getDiscussID(), new ResultCallback<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onEmpty(String result) {
                            ToastUtils.show(context.getString(R.string.base_operator_fail));
                        }

                        @Override
                        public void onSuccess(String result) {
                            // Only a non-empty response is forwarded to praiseCallback; an empty
                            // one goes to onEmpty instead.
                            if (!StringUtils.isEmpty(result)) {
                                praiseCallback.priaseResult(result);
                            }
                        }
                    });
                }
            }
        });

        //列表项内容点击监听
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read again from discussList at click time using the position
                // captured when the row was bound, so if the list changed since, it is whatever
                // now sits at that index.
                TopicDetailDiscussListResponse.ListEntity discuss = discussList.get(position);
                Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                Bundle bundle = new Bundle();
                // The topic title is sent under both "topicTitle" and "newsTitle", and the topic
                // ID is sent as a string while the discussion ID is sent as an int.
                bundle.putString("topicTitle", topicInfo.getTitle());
                bundle.putString("topicID", topicInfo.getTopicID() + "");
                bundle.putInt("discussID", discuss.getDiscussID());
                bundle.putString("newsTitle", topicInfo.getTitle());
                bundle.putString("columnFullName", columnFullName);
                bundle.putBoolean("isFromTopicDetail", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Replaces the topic used by row clicks; rows already drawn need no redraw because the value
     * is read when a row is tapped.
     */
    public void setTopicInfo(TopicDetailMainInfoResponse topicInfo) {
        this.topicInfo = topicInfo;
    }

    /**
     * Passes the original picture URLs, without the resize suffixes used in the list, together
     * with the index of the picture that was tapped.
     */
    private void showImagePreview(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity imageList, int position) {
        ArrayList<String> urlList = new ArrayList<>();
        //转换图片URL数据
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity pics : imageList.getPics()) {
            urlList.add(pics.getUrl());
        }

        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", urlList);
        bundle.putInt("current_image_positon", position);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Holds the views of one row; getView keeps it in the row's tag so recycled rows skip the
     * lookups, and the generated binding class assigns these package-visible fields.
     */
    public class ViewHolder{
        @BindView(R.id.img_topic_discuss_face)
        com.galvovex.qujing.view.CircleImageView imgTopicDiscussFace;
        @BindView(R.id.tv_topic_discuss_name)
        TextView tvTopicDicussName;
        @BindView(R.id.tv_topic_discuss_date)
        TextView tvTopicDiscussDate;
        @BindView(R.id.view_topic_discuss_bottom_line)
        View viewQuanerioPlusLine;
        @BindView(R.id.ll_topic_discuss_great)
        LinearLayout llTopicDiscussGreat;
        @BindView(R.id.tv_topic_discuss_great_count)
        TextView tvTopicDiscussGreatCount;
        @BindView(R.id.tv_topic_discuss_dianzan_1)
        TextView tvTopicDiscussDianzan1;
        @BindView(R.id.img_topic_discuss_great_image)
        ImageView imgTopicDiscussGreatImage;
        @BindView(R.id.img_topic_discuss_cancel_image)
        ImageView imgTopicDiscussCancelImage;
        @BindView(R.id.tv_topic_discuss_comment_count)
        TextView tvTopicDiscussCommentCount;
        @BindView(R.id.img_topic_discuss_comment_image)
        ImageView imgTopicDiscussCommentImage;
        @BindView(R.id.ll_topic_discuss_images)
        LinearLayout llTopicDiscussImages;
        @BindView(R.id.img_topic_discuss_one_pic)
        ImageView imgTopicDiscussOnePic;
        @BindView(R.id.ll_topic_discuss_two)
        LinearLayout llTopicDiscussTwo;
        @BindView(R.id.img_topic_discuss_tow_1_pic)
        ImageView imgTopicDiscussTow1Pic;
        @BindView(R.id.img_topic_discuss_tow_2_pic)
        ImageView imgTopicDiscussTow2Pic;
        @BindView(R.id.ll_topic_discuss_three)
        LinearLayout llTopicDiscussThree;
        @BindView(R.id.img_topic_discuss_three_1_pic)
        PhotoView imgTopicDiscussThree1Pic;
        @BindView(R.id.img_topic_discuss_three_2_pic)
        PhotoView imgTopicDiscussThree2Pic;
        @BindView(R.id.img_topic_discuss_three_3_pic)
        PhotoView imgTopicDiscussThree3Pic;
        @BindView(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;
        @BindView(R.id.moreTv)
        MoreTextView2 moreTv;

        /**
         * ButterKnife.bind fills every annotated field from the given row view and throws if a
         * required view is missing.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
