/*
 * Binds a user's own topic discussions to list rows, showing each one's review state, text and one
 * of three media forms: a single sized image, a three-column image grid, or a video cover with a
 * play button. getView reuses or inflates a row, stores the entry in the holder's boundItem, then
 * sets the state widgets, text and media. Size lookups for single images and video covers return
 * asynchronously and compare boundItem with the entry they captured, so a recycled row is not
 * painted with a stale entry. recyclerWidth is shared by all rows: the first grid row measures its
 * RecyclerView after layout, and later rows reuse that width in setupImageGrid. Taps on a row,
 * image or play button start detail, preview or video screens with the entry's data in the intent
 * extras.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.activity.VideoBraviZoViewActivity;
import com.galvovex.qujing.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.qujing.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.qujing.topicPlus.bean.TopicImageBean;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussDetailVerifyActivity;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.HtmlUtils;
import com.galvovex.qujing.widget.GridDividerDecoration;

import analytics.DateUtil;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.timer.MonitorTimer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import storage.CacheManager;

public class MyTopicDiscussListAdatper extends BaseAdapter {
    /**
     * Backing entries. The constructor replaces this empty default with the caller's list, so
     * getCount, getItem and getView all read that same list object.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    /**
     * Topic-level config read when an approved row is tapped. It starts as an empty bean and is
     * replaced only through setConfig.
     */
    private TopicDetailDiscussListResponse.ConfigBean config = new TopicDetailDiscussListResponse.ConfigBean();
    public CacheManager imageLoader;
    /**
     * Application object cast to ThemeData. When its themeGray is 1, icons and images get the
     * grayscale filter and the reason text turns grey; otherwise themeColor sets the reason color.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private Context context;
    private Account account;
    /**
     * When true, each row's topic title is hidden, and the flag is passed to the
     * approved-discussion detail screen.
     */
    private boolean fromTopicDetail;
    private int displayWithPx;
    private Drawable placeholderDra_s;
    private Drawable placeHolderDrawable;
    private Drawable placeholderDrawable32;
    private Drawable placeholderDrawableBig11;
    /**
     * Pixel width of the multi-image grid. It stays 0 until the first grid row has been laid out
     * and measured, and is then reused by every later grid row.
     */
    private int recyclerWidth;

    /**
     * context must be an Activity, because its window manager is read for the display width; any
     * other Context makes the cast below throw ClassCastException.
     */
    public MyTopicDiscussListAdatper(Context context, ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList, Account account, boolean fromTopicDetail) {
        imageLoader = CacheManager.getInstance(ReaderApplication.applicationContext);

        this.context = context;
        this.discussList = discussList;
        this.account = account;
        this.fromTopicDetail = fromTopicDetail;
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        displayWithPx = outSize.x;
        displayWithPx = displayWithPx - DensityUtils.dip2px(context, 0f);
        Logger2.warn("displayWithPx", "displayWithPx:" + displayWithPx);

        // Each of the four placeholders comes from a file in the placeholder folder only when the
        // theme names a placeholder image and that file exists. Otherwise the bundled drawable
        // resource is used, so a missing file falls back instead of leaving the field null.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(DateUtil.placeholderDir + "/bitmap_md54.png").exists()) {
            Bitmap b = BitmapUtils.decodeFile(DateUtil.placeholderDir + "/bitmap_md54.png");
            placeHolderDrawable = new BitmapDrawable(b);
        } else {
            placeHolderDrawable = context.getResources().getDrawable(R.drawable.holder_54);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(DateUtil.placeholderDir + "/bitmap_md21.png").exists()) {
            Bitmap holdBitmap = BitmapUtils.decodeFile(DateUtil.placeholderDir + "/bitmap_md21.png");
            placeholderDra_s = new BitmapDrawable(holdBitmap);
        } else {
            placeholderDra_s = context.getResources().getDrawable(R.drawable.holder_21);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(DateUtil.placeholderDir + "/bitmap_md32.png").exists()) {
            Bitmap holdBitmap = BitmapUtils.decodeFile(DateUtil.placeholderDir + "/bitmap_md32.png");
            placeholderDrawable32 = new BitmapDrawable(holdBitmap);
        } else {
            placeholderDrawable32 = context.getResources().getDrawable(R.drawable.holder_32);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(DateUtil.placeholderDir + "/bitmap_md11.png").exists()) {
            Bitmap holdBitmap = BitmapUtils.decodeFile(DateUtil.placeholderDir + "/bitmap_md11.png");
            placeholderDrawableBig11 = new BitmapDrawable(holdBitmap);
        } else {
            placeholderDrawableBig11 = context.getResources().getDrawable(R.drawable.holder_big_11);
        }

    }

    /**
     * @return TopicImageBean
     * @description 根据图片的高度、宽度比值显示图片大小
     */

    private TopicImageBean computeImageSize(Context context, float imageH, float imageW) {
        // Fits one image into a square box derived from screen width. Example: with a 1080-pixel
        // screen and dip2px(154) giving 462, itemWidth is 618, itemMaxWidth is 606 and the box
        // side is 606*0.72 = 436.32.
        TopicImageBean topicImageBean = new TopicImageBean();
        int fileterPadding = DensityUtils.dip2px(context, 154);
        int itemWidth = StatusBarUtils2.getScreenWidth(context) - fileterPadding;
        int imagePicMargin = 12;
        int itemMaxWidth = itemWidth - imagePicMargin;
        float bitPicMaxHeight = (float) (itemMaxWidth * 0.72);
        float imageViewWidth = bitPicMaxHeight;
        // imageR is width over height. An 800x1200 portrait gives 0.667, so the size is 290.88
        // wide by 436.32 tall. A 1200x800 landscape gives 1.5, so the size is 436.32 by 290.88. A
        // 1600x400 panorama gives 4, so the size is 618 by 606/3 = 202 (integer division). A ratio
        // of exactly 1 takes the second branch and fills the box. A zero height with a nonzero
        // width gives Infinity and takes the last branch. When both are zero the result is NaN, no
        // branch matches, and the bean comes back with no size set.
        float imageR = imageW / imageH;
        // Reached only when one of the dimensions is negative; the width then falls back to a
        // third of the box side.
        if (imageR < 0) {
            topicImageBean.setImageWidth(imageViewWidth / 3.0f);
            topicImageBean.setImageHeight(imageViewWidth);
        } else if (0 <= imageR && imageR <= 1) {
            topicImageBean.setImageWidth(imageViewWidth * imageR);
            topicImageBean.setImageHeight(imageViewWidth);
        } else if (1 <= imageR && imageR <= 3) {
            topicImageBean.setImageWidth(imageViewWidth);
            topicImageBean.setImageHeight(imageViewWidth / imageR);
        } else if (3 < imageR) {
            // Shapes wider than 3:1 use the full item width, and the height is a third of the
            // narrower maximum width.
            topicImageBean.setImageWidth(itemWidth);
            topicImageBean.setImageHeight(itemMaxWidth / 3);
        }
        return topicImageBean;
    }

    private void openImagePreview(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity, int postion, View... views) {
        // Gathers every picture URL of the entry, not just the first three, so the preview can
        // page through all of them starting at postion.
        ArrayList<String> urls = new ArrayList<>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity bean : attUrlsEntity.getPics()) {
            urls.add(bean.getUrl());
        }

        // These two extras keys are the same ones used by the grid click handler in
        // setupImageGrid, so both paths open the preview the same way.
        Intent intent = new Intent(this.context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", urls);
        bundle.putInt("current_image_positon", postion);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Adds the image-info query, so the request returns the image's metadata instead of its
     * pixels. The single-image and video-cover paths parse that metadata with OssImageInfoBean to
     * read height and width.
     */
    private String buildImageInfoUrl(String url) {
        return url + "?x-oss-process=image/info";
    }

    private void setupImageGrid(RecyclerView recyclerView, ArrayList<String> urls) {
        // A new grid adapter is built on every bind from the capped URL list, sized from the
        // shared recyclerWidth with 5dp spacing, and laid out in three columns.
        DetailTopicImagesDiscussRVAdapter adapter = new DetailTopicImagesDiscussRVAdapter(context, urls, recyclerWidth, DensityUtils.dip2px(context, 5));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // A RecyclerView with no adapter has not been bound before, so the divider is added only
        // on its first use. A recycled row already has one, and item decorations accumulate, so
        // adding it again would stack another.
        if (recyclerView.getAdapter() == null) {
            recyclerView.addItemDecoration(new GridDividerDecoration(context, context.getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
        }

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the preview over the capped list of at most three URLs, starting at the
                // tapped cell.
                Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("topic_discuss_images_list", urls);
                bundle.putInt("current_image_positon", position);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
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
        // The position also serves as the id, so ids change whenever entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // The entry is read before the view check, so every branch below binds this entry.
        // position must be within the list, or get throws IndexOutOfBoundsException.
        final TopicDetailDiscussListResponse.ListEntity discussItem = discussList.get(position);
        // A recycled view without a holder tag is treated like no view, and a new row is inflated
        // and tagged.
        if (view != null && view.getTag() != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.fragment_my_topic_discuss_list_item, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        // Only the first row shows this view, so a row reused at any other position must hide it
        // again.
        if (position == 0) {
            viewHolder.discussView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.discussView.setVisibility(View.GONE);
        }
        viewHolder.discussTimeTv.setText(discussItem.getCreateTime());
        // Recorded before any async request starts. The callbacks below compare it with their
        // captured entry and return early once the row has been rebound to another entry.
        viewHolder.boundItem = discussItem;

        // Status 0 is pending, 1 is approved and 2 is rejected. Any other value runs none of these
        // branches, so the state icon, text, counters and click listener left by the row's
        // previous entry stay as they were.
        if (discussItem.getDiscussStatus() == 0) {
            //审核中
            Glide.with(context).load(R.drawable.icon_dsh).into(viewHolder.discussStateIv);
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(viewHolder.discussStateIv);
            }
            viewHolder.discussStateTv.setText("待审查");
            viewHolder.discussReasonTv.setVisibility(View.GONE);
            viewHolder.discussGreatIv.setVisibility(View.GONE);
            viewHolder.discussGreatTv.setVisibility(View.GONE);
            viewHolder.discussCommentIv.setVisibility(View.GONE);
            viewHolder.discussCommentTv.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TopicDiscussDetailVerifyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("discussTitle", "我的话题");
                    bundle.putSerializable("discussBean", discussItem);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else if (discussItem.getDiscussStatus() == 1) {
            //已通过
            Glide.with(context).load(R.drawable.icon_ytg).into(viewHolder.discussStateIv);
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(viewHolder.discussStateIv);
            }
            viewHolder.discussStateTv.setText("已通过");
            viewHolder.discussReasonTv.setVisibility(View.GONE);
            viewHolder.discussGreatIv.setVisibility(View.VISIBLE);
            viewHolder.discussGreatTv.setVisibility(View.VISIBLE);
            viewHolder.discussCommentIv.setVisibility(View.VISIBLE);
            viewHolder.discussCommentTv.setVisibility(View.VISIBLE);

            // A zero or negative count hides the number with INVISIBLE, which keeps its layout
            // space. Pending and rejected rows use GONE instead.
            if (discussItem.getPraiseCount() <= 0) {
                viewHolder.discussGreatTv.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.discussGreatTv.setText(String.valueOf(discussItem.getPraiseCount()));
                viewHolder.discussGreatTv.setVisibility(View.VISIBLE);
            }

            if (discussItem.getCommentCount() <= 0) {
                viewHolder.discussCommentTv.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.discussCommentTv.setText(String.valueOf(discussItem.getCommentCount()));
                viewHolder.discussCommentTv.setVisibility(View.VISIBLE);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicDetailMainInfoResponse.ConfigEntity configEntity = new TopicDetailMainInfoResponse.ConfigEntity();
                    configEntity.setTopic(config.getTopic());
                    configEntity.setAttention(config.getAttention());
                    configEntity.setHasAttention(config.getHasAttention());
                    configEntity.setParticipate(config.getParticipate());
                    configEntity.setTalkAbout(config.getTalkAbout());
                    configEntity.setMyTopic(config.getMyTopic());
                    configEntity.setMyAttention(config.getMyAttention());
                    configEntity.setMyParticipate(config.getMyParticipate());
                    configEntity.setGovImage(config.getGovImage());
                    configEntity.setGovName(config.getGovName());
                    // The tap writes the signed-in account's uid, nickname and face URL into the
                    // list entry itself, changing the object held in discussList. account must be
                    // non-null here.
                    discussItem.setUid(account.getUid());
                    discussItem.setNickName(account.getNickName());
                    discussItem.setFaceUrl(account.getFaceUrl());
                    Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicTitle", "我的话题");
                    // Only the id, topic id, title and origin flag go into the extras. The pending
                    // and rejected screens receive the whole serialized entry instead.
                    bundle.putInt("discussID", discussItem.getDiscussID());
                    bundle.putString("topicID", discussItem.getTopicID() + "");
                    bundle.putBoolean("isFromTopicDetail", fromTopicDetail ? true : false); //是否从话题详情页跳转
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        } else if (discussItem.getDiscussStatus() == 2) {
            //未通过
            Glide.with(context).load(R.drawable.icon_wtg).into(viewHolder.discussStateIv);
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(viewHolder.discussStateIv);
            }
            viewHolder.discussStateTv.setText("未通过");

            viewHolder.discussGreatIv.setVisibility(View.GONE);
            viewHolder.discussGreatTv.setVisibility(View.GONE);
            viewHolder.discussCommentIv.setVisibility(View.GONE);
            viewHolder.discussCommentTv.setVisibility(View.GONE);

            // The reason line is shown only when a rejected entry has a non-empty reason. Pending
            // and approved rows always hide it.
            if (!StringUtils.isEmpty(discussItem.getReason())) {
                viewHolder.discussReasonTv.setVisibility(View.VISIBLE);
                viewHolder.discussReasonTv.setText(discussItem.getReason());
            } else {
                viewHolder.discussReasonTv.setVisibility(View.GONE);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TopicDiscussDetailVerifyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("discussTitle", "我的话题");
                    bundle.putSerializable("discussBean", discussItem);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        }

        //话题名称
        if (fromTopicDetail) {
            viewHolder.discussTitleTv.setVisibility(View.GONE);
        } else {
            viewHolder.discussTitleTv.setVisibility(View.VISIBLE);
        }
        viewHolder.discussTitleTv.setText(discussItem.getTitle());
        //讨论正文标题
        String contentStr = HtmlUtils.stripHtml(discussItem.getContent());
        // The stripped text is written back into the entry, so a later bind of the same entry
        // strips text that has already been stripped.
        discussItem.setContent(contentStr);
        viewHolder.discussContentTv.setText("" + discussItem.getContent());

        // getAttUrls must be non-null. Pictures take priority over videos, and an entry with
        // neither hides every media area.
        if (discussItem.getAttUrls().getPics() != null && discussItem.getAttUrls().getPics().size() > 0) {
            final ViewHolder holder = viewHolder;
            //图片列表
            final List<TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity> picsEntityList = discussItem.getAttUrls().getPics();
            int discussImageCount = picsEntityList.size();
            // 讨论正文为图片的
            final ArrayList<String> imageUrls = new ArrayList<>();
            // At most three URLs are kept. For example, 5 pictures give a count of 3, while 1
            // picture keeps the single-image layout.
            if (picsEntityList.size() > 3) {
                discussImageCount = 3;
            }
            for (int i = 0; i < discussImageCount; i++) {
                imageUrls.add(picsEntityList.get(i).getUrl());
            }
            viewHolder.llVideoplayer.setVisibility(View.GONE);
            // Exactly one picture uses the sized single view, and two or more go to the grid. The
            // two- and three-picture layouts are hidden on both paths.
            if (discussImageCount == 1) {
                viewHolder.discussContentTv.setMaxLines(2);
                viewHolder.discussOneLay.setVisibility(View.VISIBLE);
                viewHolder.discussOneUrlIv.setVisibility(View.VISIBLE);
                viewHolder.discussTwoLay.setVisibility(View.GONE);
                viewHolder.discussThreeLay.setVisibility(View.GONE);
                viewHolder.rvTopicDiscussImage.setVisibility(View.GONE);
                String imageSize = buildImageInfoUrl(discussItem.getAttUrls().getPics().get(0).getUrl());
                // The info request completes asynchronously, so until onSuccess resizes it and
                // loads the picture, the single view keeps whatever size and image it last held.
                ApiClient.getInstance().getRequest(imageSize, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        if (holder.boundItem != discussItem) {
                            return;
                        }
                        if (!StringUtils.isEmpty(response)) {
                            OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(response);
                            if (ossImageInfoBean != null) {
                                // Height and width arrive as strings and are parsed here. A
                                // non-numeric value makes parseFloat throw NumberFormatException
                                // inside the callback.
                                float bitmapH = Float.parseFloat(ossImageInfoBean.getImageHeight().getValue());
                                float bitmapW = Float.parseFloat(ossImageInfoBean.getImageWidth().getValue());
                                TopicImageBean topicImageBean = computeImageSize(context, bitmapH, bitmapW);
                                ViewGroup.LayoutParams layoutParams = holder.discussOneUrlIv.getLayoutParams();
                                layoutParams.width = (int) topicImageBean.getImageWidth();
                                layoutParams.height = (int) topicImageBean.getImageHeight();
                                holder.discussOneUrlIv.setLayoutParams(layoutParams);
                                String suffixStr = discussItem.getAttUrls().getPics().get(0).getUrl() + (discussItem.getAttUrls().getPics().get(0).getUrl() != null && (discussItem.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || discussItem.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp");
                                // Non-GIF URLs get the resize query plus a webp format conversion.
                                // URLs ending in .gif or .GIF get the resize query without the
                                // conversion.
                                Glide.with(context).load(discussItem.getAttUrls().getPics().get(0).getUrl() + (discussItem.getAttUrls().getPics().get(0).getUrl() == null || (!discussItem.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") && !discussItem.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1"))
                                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.discussOneUrlIv);
                                // The container takes the image's computed height, so the layout's
                                // height matches the resized view.
                                ViewGroup.LayoutParams ollParams = holder.discussOneLay.getLayoutParams();
                                ollParams.height = layoutParams.height;
                                holder.discussOneLay.setLayoutParams(ollParams);
                            }
                        }
                    }

                    @Override
                    public void onEmpty(String response) {
                        if (holder.boundItem != discussItem) {
                            return;
                        }
                        // When the info result is empty, the raw URL is loaded with no resize
                        // query, and the view keeps its current size.
                        Glide.with(context).load(discussItem.getAttUrls().getPics().get(0).getUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.discussOneUrlIv);
                    }

                    @Override
                    public void onStart() {

                    }
                });


                // The filter is applied to the view at bind time, before the async load fills it.
                if (themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(viewHolder.discussOneUrlIv);
                }

                viewHolder.discussOneUrlIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The single-image tap always opens the preview at index 0.
                        openImagePreview(discussItem.getAttUrls(), 0);
                    }
                });

            } else {
                viewHolder.discussContentTv.setMaxLines(2);
                viewHolder.discussOneLay.setVisibility(View.GONE);
                viewHolder.discussOneUrlIv.setVisibility(View.GONE);
                viewHolder.discussTwoLay.setVisibility(View.GONE);
                viewHolder.discussThreeLay.setVisibility(View.GONE);
                viewHolder.rvTopicDiscussImage.setVisibility(View.VISIBLE);

                // The grid width is unknown until a row has been laid out, so the first grid row
                // defers setup to a one-time layout listener. While recyclerWidth is still 0, each
                // grid row bound in the meantime registers its own listener.
                if (recyclerWidth <= 0) {
                    final ViewHolder holder2 = viewHolder;
                    viewHolder.rvTopicDiscussImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener is removed first so it runs only once, even though
                            // layout passes repeat.
                            holder2.rvTopicDiscussImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int recyclerViewWidth = holder2.rvTopicDiscussImage.getMeasuredWidth();
                            // Stored in the shared field, so later grid rows skip the listener and
                            // call setupImageGrid straight away.
                            recyclerWidth = recyclerViewWidth;
                            setupImageGrid(holder2.rvTopicDiscussImage, imageUrls);
                        }
                    });

                } else {
                    setupImageGrid(viewHolder.rvTopicDiscussImage, imageUrls);
                }
            }
        } else if (discussItem.getAttUrls().getVideos() != null && discussItem.getAttUrls().getVideos().size() > 0) { //视频
            viewHolder.llVideoplayer.setVisibility(View.VISIBLE);
            viewHolder.small_player_layout.setVisibility(View.VISIBLE);
            //设置图片封面
            if (discussItem.getAttUrls().getVideoPics() != null && discussItem.getAttUrls().getVideoPics().size() > 0) {
                final ViewHolder holder = viewHolder;
                String imageSize = buildImageInfoUrl(discussItem.getAttUrls().getVideoPics().get(0).getUrl());
                ApiClient.getInstance().getRequest(imageSize, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        if (holder.boundItem != discussItem) {
                            return;
                        }
                        if (!StringUtils.isEmpty(response)) {
                            OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(response);
                            if (ossImageInfoBean != null) {
                                float bitmapH = Float.parseFloat(ossImageInfoBean.getImageHeight().getValue());
                                float bitmapW = Float.parseFloat(ossImageInfoBean.getImageWidth().getValue());
                                // Landscape covers span the screen width minus 54dp and are half
                                // the screen width tall. On a 1080-pixel screen where 54dp is 162
                                // pixels, that is 918 by 540.
                                if (bitmapW > bitmapH) {
                                    int padding = DensityUtils.dip2px(context, 54);
                                    int top_pic_width = StatusBarUtils2.getScreenWidth(context);
                                    int top_pic_height = top_pic_width / 2;
                                    ViewGroup.LayoutParams pic_params = holder.img_news_item_big_riv_image.getLayoutParams();
                                    pic_params.width = top_pic_width - padding;
                                    pic_params.height = top_pic_height;
                                    holder.img_news_item_big_riv_image.setLayoutParams(pic_params);
                                    Glide.with(ReaderApplication.getInstace()).load(discussItem.getAttUrls().getVideoPics().get(0).getUrl() + (discussItem.getAttUrls().getVideoPics().get(0).getUrl() == null || (!discussItem.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".gif") && !discussItem.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1")).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(holder.img_news_item_big_riv_image);
                                } else {

                                    // Portrait or square covers: on a 1080-pixel screen where 10dp
                                    // is 30 pixels, top_pic_width is (1080-30)/2 = 525. The view
                                    // becomes 525/16*9 = 288 wide (integer division first) and 525
                                    // tall.
                                    TopicImageBean topicImageBean = computeImageSize(context, bitmapH, bitmapW);
                                    int pdding = DensityUtils.dip2px(context, 10);
                                    int top_pic_width = (StatusBarUtils2.getScreenWidth(context) - pdding) / 2;
                                    ViewGroup.LayoutParams pic_params = holder.img_news_item_big_riv_image.getLayoutParams();
                                    pic_params.width = top_pic_width / 16 * 9;
                                    pic_params.height = top_pic_width;
                                    holder.img_news_item_big_riv_image.setLayoutParams(pic_params);
                                    Glide.with(ReaderApplication.getInstace()).load(discussItem.getAttUrls().getVideoPics().get(0).getUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(holder.img_news_item_big_riv_image);
                                }

                            }
                        }
                    }

                    @Override
                    public void onEmpty(String response) {
                        if (holder.boundItem != discussItem) {
                            return;
                        }
                        // An empty info result still loads the cover, using the same GIF and webp
                        // rule as the single image, at the view's current size.
                        String suffixStr = discussItem.getAttUrls().getVideoPics().get(0).getUrl() + (discussItem.getAttUrls().getVideoPics().get(0).getUrl() != null && (discussItem.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".gif") || discussItem.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp");
                        Glide.with(context).load(suffixStr).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(holder.img_news_item_big_riv_image);
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(viewHolder.img_news_item_big_riv_image);
            }
            // The video URL is read only at tap time, from the entry this bind captured; the first
            // video in the list is played.
            viewHolder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the return-home monitor is on in the app config, the timer is disabled
                    // and restarted from the configured time before the video screen opens.
                    if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                        MonitorTimer.enabled = false;
                        MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).restart();
                    }

                    String videoUrl = discussItem.getAttUrls().getVideos().get(0).getUrl();
                    Intent intent = new Intent();
                    intent.setClass(context, VideoBraviZoViewActivity.class);
                    intent.putExtra("url", videoUrl);
                    context.startActivity(intent);
                }
            });


            // The video branch hides every picture layout, because a recycled row may still show
            // one from a previous entry.
            viewHolder.llVideoplayer.setVisibility(View.VISIBLE);
            viewHolder.discussOneLay.setVisibility(View.GONE);
            viewHolder.discussOneUrlIv.setVisibility(View.GONE);
            viewHolder.discussTwoLay.setVisibility(View.GONE);
            viewHolder.discussThreeLay.setVisibility(View.GONE);
            viewHolder.rvTopicDiscussImage.setVisibility(View.GONE);
        } else {
            // With no pictures and no videos, every media area is hidden, so nothing from a
            // recycled row remains visible.
            viewHolder.llVideoplayer.setVisibility(View.GONE);
            viewHolder.discussOneLay.setVisibility(View.GONE);
            viewHolder.discussOneUrlIv.setVisibility(View.GONE);
            viewHolder.discussTwoLay.setVisibility(View.GONE);
            viewHolder.discussThreeLay.setVisibility(View.GONE);
            viewHolder.rvTopicDiscussImage.setVisibility(View.GONE);
        }
        // Under the gray theme the reason text uses the grey color resource. Otherwise it uses the
        // theme color string, and Color.parseColor throws IllegalArgumentException if that string
        // is malformed.
        if (themeData.themeGray == 1) {
            viewHolder.discussReasonTv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        } else {
            viewHolder.discussReasonTv.setTextColor(Color.parseColor(themeData.themeColor));
        }
        return view;
    }

    /**
     * Click handlers read this field at tap time, so a later setConfig also affects rows that are
     * already on screen.
     */
    public void setConfig(TopicDetailDiscussListResponse.ConfigBean config) {
        this.config = config;
    }

    static class ViewHolder {
        @BindView(R.id.img_news_item_big_riv_image)
        ImageView img_news_item_big_riv_image;
        @BindView(R.id.ll_videoplayer)
        LinearLayout llVideoplayer;
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @BindView(R.id.videoplayer_title)
        TextView videoplayer_title;
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @BindView(R.id.rv_topic_discuss_image)
        RecyclerView rvTopicDiscussImage;
        @BindView(R.id.topic_discuss_view)
        View discussView;
        @BindView(R.id.topic_discuss_state_iv)
        ImageView discussStateIv;//颜色变化
        @BindView(R.id.topic_discuss_state_tv)
        TextView discussStateTv;
        @BindView(R.id.topic_discuss_title_tv)
        TextView discussTitleTv;
        @BindView(R.id.topic_discuss_content_tv)
        TextView discussContentTv;
        @BindView(R.id.topic_discuss_time_tv)
        TextView discussTimeTv;
        @BindView(R.id.topic_discuss_one_lay)
        LinearLayout discussOneLay;
        @BindView(R.id.topic_discuss_one_pic_iv)
        ImageView discussOneUrlIv;
        @BindView(R.id.topic_discuss_two_lay)
        LinearLayout discussTwoLay;
        @BindView(R.id.topic_discuss_tow_pic_iv1)
        ImageView discussTwoUrlIv1;
        @BindView(R.id.topic_discuss_tow_pic_iv2)
        ImageView discussTwoUrlIv2;
        @BindView(R.id.topic_discuss_three_lay)
        LinearLayout discussThreeLay;
        @BindView(R.id.topic_discuss_three_pic_iv1)
        ImageView discussThreeUrlIv1;
        @BindView(R.id.topic_discuss_three_pic_iv2)
        ImageView discussThreeUrlIv2;
        @BindView(R.id.topic_discuss_three_pic_iv3)
        ImageView discussThreeUrlIv3;
        @BindView(R.id.topic_discuss_great_iv)
        ImageView discussGreatIv;
        @BindView(R.id.topic_discuss_great_tv)
        TextView discussGreatTv;
        @BindView(R.id.topic_discuss_comment_iv)
        ImageView discussCommentIv;
        @BindView(R.id.topic_discuss_comment_tv)
        TextView discussCommentTv;
        @BindView(R.id.topic_discuss_reason_tv)
        TextView discussReasonTv;//颜色变化
        @BindView(R.id.topic_discuss_more_tv)
        TextView discussMoreTv;


        /**
         * Entry the row currently shows, overwritten on each getView. The async image callbacks
         * compare against it and drop results for an entry the row no longer shows.
         */
        TopicDetailDiscussListResponse.ListEntity boundItem;

        /**
         * Needs the inflated row, because binding looks up every annotated id inside it and throws
         * if any is missing.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
