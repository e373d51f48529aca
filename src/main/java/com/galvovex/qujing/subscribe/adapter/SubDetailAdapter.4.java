package com.galvovex.qujing.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.audio.ui.AudioDialogActivity;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.bean.RecSubColumn;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.subscribe.ui.SubNewsVerticalList;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableHelper;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.ListItemStyle;
import com.galvovex.qujing.widget.RoundImageView;
import com.galvovex.qujing.widget.SmallVideoRecHorizotalList;
import com.galvovex.qujing.widget.TypefaceButton;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.ViewPagerGridView;
import com.youth.banner.util.BannerUtils;

import account3.UserSession;
import analytics.ArticleNavigator;
import analytics.BehaviorReporter;
import analytics.ImageUrlResizer;
import analytics.JsonUtils;
import analytics.ReadStatusHelper;
import app.audio.AudioContentManager;
import app.audio.AudioPlayerNotifier;
import app.callback.ResultCallback;
import app.gray.ImageFilters;
import app.gray.Logger2;
import guard.ClickGuard;
import app.ad.ApiClient;
import app.reminder.ReminderAlarms;
import app.timer.MonitorTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter for a subscription column's detail list. Each row is a HashMap of strings from dataList,
 * and the item view type picks the layout. Rows can sit under a column-header area, so the adapter
 * position differs from the dataList index (see onBindViewHolder). Many fields (bigPic,
 * currentPosition) change during binding, so binding is not free of side effects.
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String columnFullName;
    private AliyunVodPlayerView playerView;
    public ArrayList<NewColumn> columnList;
    private int extraState;
    List<AudioArticleBean> audioArticles = new ArrayList<>();
    private final int styleTypeOne;
    private final int styleTypeTwo;
    private final int styleTypeThree;
    private final int styleTypeFour;
    private final int styleTypeFive;
    private final int styleTypeSix;
    private final int styleTypeSeven;
    private final int styleTypeEight;
    private final int styleTypeNine;
    private final int styleTypeTen;
    private final int styleTypeEleven;
    private final int styleTypeTwelve;
    private final int styleTypeThirteen;
    private final int styleTypeFourteen;
    private final int styleTypeFifteen;
    private final int styleTypeSixteen;
    private final int styleTypeSeventeen;
    private final int styleTypeEighteen;
    private final int styleTypeNineteen;
    private final int styleTypeTwenty;
    private final int styleTypeTwentyOne;
    private final int styleTypeTwentyTwo;
    private ArrayList<HashMap<String, String>> dataList;
    private ArrayList<HashMap<String, String>> cachedList;
    public int selectedIndex;
    private String columnIdParam;
    private String articleId;
    private String contentKey;
    private int bigPic;
    private int gridColumnType;
    private String liveStartLabel;
    private String liveEndLabel;
    private String dateKey;
    private String activeStartKey;
    private String activeEndKey;
    private String voteStartKey;
    private String voteEndKey;
    private String askStartKey;
    private String askEndKey;
    private boolean showReadCount;
    private boolean showLiveReadCount;
    private boolean showPublishTime;
    /**
     * Only "1" and "2" are checked while binding. Any other value shows placeholders or hides the
     * image views, and no network load starts.
     */
    private String imageLoadMode; // 图片加载模式：1--仅WiFi下加载 2--都加载
    private boolean hasColumnHeader;
    int recListIndex;
    private boolean recListFlag;
    private boolean leftImageMode;
    private ThemeData themeData;
    private int currentPosition;
    private int centerPlayGravity;
    private Activity activity;
    private Context context;
    private ListItemStyle newsItemStyler;
    private int tagLength;
    /**
     * Added to the adjusted position to get the dataList index. When the column grid has data and
     * hasColumnHeader is set, it also decides whether one or two leading positions are skipped.
     */
    public int columnHeaderCount;
    private Column column;
    private int initState;
    private String imageQuerySuffixAlt;
    private String gifQuerySuffixAlt;
    private int defaultImageResId;
    private Drawable placeholder43Thumb;
    private Drawable defaultDrawable;
    private Drawable placeholder31;
    private Drawable placeholderBig21;
    private Drawable placeholderBig41;
    private Drawable placeholder43;
    private Drawable bigRatioDrawable;
    private String imageQuerySuffix;
    private String gifQuerySuffix;
    private Drawable loadingPlaceholder;
    private int threeImageWidth;
    private int threeImageHeight;
    private int accentColor;

    /**
     * Holder for the column-grid row (view type 16). layoutGallery receives a ViewPagerGridView
     * only while it has no children, so a recycled holder keeps its first grid.
     */
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the countdown row (view type 31). countDownbgImg is resized to the measured width
     * of the count text on every bind.
     */
    static class ViewHolderCountDown extends RecyclerView.ViewHolder {
        @BindView(R.id.countDown_img)
        ImageView countDownImg;
        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;
        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;
        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;
        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;

        public ViewHolderCountDown(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the horizontal recommendation row (view type 32). The no-argument constructor
     * passes a null itemView and never calls ButterKnife.bind, so nothing here sets layoutGallery.
     */
    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        protected ViewHolderSmallVideoSpecial() {
            super(null);
        }
    }

    /**
     * Holder for the news-ranking row (view type 28). The version tag on itemView lets a rebind
     * skip rebuilding list_layout when the data is unchanged.
     */
    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;

        ViewHolderSubNewsRanking(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Binds one row. It first maps the adapter position to a dataList index and pulls the common
     * fields out of the row map. It then switches on the view type: most cases bind a dedicated
     * holder and return. Types 1, 3, 4, 5, 6 and 29 break out and fall through to the shared
     * normal-list code at the end. An unknown type returns without binding anything.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int dataPosition = position;
        int itemViewType = getItemViewType(position);
        List<AudioArticleBean> recSubList = new ArrayList<>();
        // These shape drawables are rebuilt on every bind. Only selectedDrawable is used below, in
        // the hidden-title ended-live badge. The other two get the same theme colors so they stay
        // consistent if they are used later.
        GradientDrawable osrDrawable = new GradientDrawable();
        osrDrawable.setCornerRadius(30.0F);
        GradientDrawable unselectedDrawable = new GradientDrawable();
        unselectedDrawable.setCornerRadius(45.0F);
        // Theme precedence: gray mode (themeGray == 1) comes first, then a set theme color, then
        // accentColor. The same order is repeated for selectedDrawable.
        if (themeData.themeGray == 1) {
            unselectedDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            unselectedDrawable.setStroke(1, context.getResources().getColor(R.color.living_type_end_color));
        } else {
            unselectedDrawable.setStroke(1, accentColor);
        }
        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setCornerRadius(45.0F);
        if (themeData.themeGray == 1) {
            selectedDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            selectedDrawable.setColor(context.getResources().getColor(R.color.living_type_end_color));
        } else {
            selectedDrawable.setColor(accentColor);
        }
        if (themeData.themeGray == 1) {
            osrDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else {
            // Color.parseColor throws IllegalArgumentException on a null or badly formed string,
            // so themeColor must hold a valid color whenever gray mode is off.
            osrDrawable.setStroke(1, Color.parseColor(themeData.themeColor));
        }
        // 去掉顶部栏目头所占的位置
        if (columnHeaderCount > 0 && hasColumnHeader) {
            if (columnList != null && columnList.size() > 0 && position >= 2) {
                dataPosition = position - 2;
            }
        }
        // With no counted headers but a header grid present, only the grid row is skipped.
        // Example: position 4 becomes dataPosition 3, and position 0 stays 0.
        if (columnHeaderCount == 0 && hasColumnHeader) {
            if (columnList != null && columnList.size() > 0 && dataPosition > 0) {
                dataPosition--;
            }
        }
        // With no column grid data, one slot is still removed when header rows are counted.
        // dataPosition can become -1 here if position is 0.
        if (columnList == null || columnList.size() <= 0) {
            if (columnHeaderCount != 0 && columnHeaderCount > 0) {
                dataPosition--;
            }
        }
        // Final index into dataList. Example: columnHeaderCount 2, position 5, grid present:
        // dataPosition 3, so dataIndex is 5. An index past the end yields a null map. A negative
        // index would throw IndexOutOfBoundsException from dataList.get, because the size check
        // only guards the upper bound.
        final int dataIndex = dataPosition + columnHeaderCount;
        // A null map leaves every field below at its default. Most cases then dereference map
        // directly, so an out-of-range row in those layouts throws NullPointerException.
        final HashMap<String, String> map = dataList.size() > dataIndex ? dataList.get(dataIndex) : null;

        String recName = null;
        String recTag = null;
        String recType = null;
        String parentID = null;
        String fileID = null;
        String title = null;
        String tag = null;
        String publishTime = null;
        String realPublishTime = null;
        String isCopyright = null;
        String isTop = "";
        String pic1 = null;
        String pic2 = null;
        String pic3 = null;
        String imgUrl = null;
        String articleType = null;
        String readCountText = null;
        // Pulls the common fields once. Keys that are absent leave the locals null, except isTop,
        // which defaults to "".
        if (map != null) {
            if (map.containsKey("recName")) {
                recName = map.get("recName");
            }
            // Only entries with isHide == 0 are kept. recSubList is local to this bind and is used
            // by the ranking (27) and recommendation (32) rows.
            if (map.containsKey("recSubs")) {
                List<AudioArticleBean> recSubs = AudioArticleBean.arrayRecSubsBeanFromData(map.get("recSubs"));
                if (recSubs != null) {
                    recSubList.clear();
                    for (int j = 0; j < recSubs.size(); j++) {
                        if (recSubs.get(j).getIsHide() == 0) {
                            recSubList.add(recSubs.get(j));
                        }
                    }
                    if (map.containsKey("subShowStyle")) {
                        String subShowStyle = map.get("subShowStyle");
                    }
                }
            }
            recTag = map.containsKey("recTag") ? map.get("recTag") : null;
            if (map.containsKey("recType")) {
                recType = map.get("recType");
            }
            if (map.containsKey("parentID")) {
                parentID = map.get("parentID");
            }
            fileID = map.get("fileID");
            title = map.get("title");
            tag = map.get("tag");
            // The tag is cut to its first tagLength characters. Example: tagLength 4 and tag
            // "ABCDEFG" gives "ABCD". A negative tagLength would make substring throw.
            if (tag != null && tag.length() > tagLength) {
                tag = tag.substring(0, tagLength);
            }
            String rawPublishTime = map.get("publishTime");
            // An empty or missing time leaves publishTime null, and the later views then keep
            // whatever text a recycled holder already had.
            if (rawPublishTime != null && !rawPublishTime.equals("")) {
                publishTime = DateUtil.formatRelativeTime(rawPublishTime);
            }
            String rawRealPublishTime = map.get("realPublishTime");
            if (rawRealPublishTime != null && !rawRealPublishTime.equals("")) {
                realPublishTime = DateUtil.formatRelativeTime(rawRealPublishTime);
            }
            if (map.containsKey("isCopyright")) {
                isCopyright = map.get("isCopyright");
            }
            isTop = map.containsKey("isTop") ? map.get("isTop") : "";
            pic1 = map.get("pic1");
            pic2 = map.get("pic2");
            pic3 = map.get("pic3");
            imgUrl = map.get("imgUrl");
            articleType = map.get("articleType");
            // Float.valueOf throws NumberFormatException on non-numeric text, so countClick must
            // be a number whenever it is present. Live rows (articleType "6") get the "joined"
            // suffix; all others get the "read" suffix.
            if (!StringUtils.isEmpty(map.get("countClick"))) {
                float countClick = Float.valueOf(map.get("countClick"));
                if ("6".equals(articleType)) {
                    readCountText = StringUtils.formatCount(countClick)
                            + context.getResources().getString(R.string.people_join);
                } else {
                    readCountText = StringUtils.formatCount(countClick)
                            + context.getResources().getString(R.string.people_read);
                }
            }
        }
        // On the older layout variant, the normal-list tail below toggles top_blank_view.
        boolean olderVersion = ReaderApplication.getInstace().olderVersion;

        // The bare cases break out of the switch on purpose and fall through to the shared
        // normal-list binding after it.
        switch (itemViewType) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 29:
                break;
            // Multi-image row. It binds both the stub-based three-image layout and the older
            // three-image strip; the isTripleGraph flag decides which one is visible.
            case 2: {
                ViewHolderImageNomal imageHolder = (ViewHolderImageNomal) holder;
                imageHolder.layNewsNomalTitle.setVisibility(View.GONE);
                imageHolder.title_bottom_splite_view.setVisibility(View.GONE);
                imageHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                newsItemStyler.setTitleTextSize(imageHolder.tvNewsItemTitle);
                newsItemStyler.setSmallTitleStyle(imageHolder.tvNewsItemTitle);
                TextView titleView = imageHolder.tvNewsItemTitle;
                imageHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                imageHolder.tvReadCount.setText(readCountText);
                // equalsIgnoreCase is called on the stored value, so the key must not map to null.
                // Only "1" enables the triple layout.
                boolean isTripleGraph = map.containsKey("isTripleGraph")
                        && map.get("isTripleGraph").equalsIgnoreCase("1");
                if (isTripleGraph) {
                    imageHolder.old_style_images_layout.setVisibility(View.GONE);
                    // The stub can be inflated only once. Afterwards viewStub stays non-null and
                    // the three RoundImageViews are cached on the holder. A recycled holder reuses
                    // them and only toggles their visibility.
                    if (imageHolder.viewStub == null) {
                        View stubView = (imageHolder.viewStub = (ViewStub) imageHolder.rootView
                                .findViewById(R.id.three_img_stub)).inflate();
                        imageHolder.viewStub.setVisibility(View.VISIBLE);
                        if (imageHolder.roundImageOne == null) {
                            imageHolder.roundImageOne = (RoundImageView) stubView.findViewById(R.id.new_style_images_1);
                        }
                        if (imageHolder.roundImageTwo == null) {
                            imageHolder.roundImageTwo = (RoundImageView) stubView.findViewById(R.id.new_style_images_2);
                        }
                        if (imageHolder.roundImageThree == null) {
                            imageHolder.roundImageThree = (RoundImageView) stubView.findViewById(R.id.new_style_images_3);
                        }
                    }
                } else {
                    imageHolder.old_style_images_layout.setVisibility(View.VISIBLE);
                    if (imageHolder.viewStub != null) {
                        imageHolder.viewStub.setVisibility(View.GONE);
                    }
                }
                // Each image follows the same rule. Off WiFi it gets a placeholder only and no
                // request is made. In mode "2" a query suffix is added, chosen by whether the URL
                // ends in .gif or .GIF. In mode "1" the raw URL is loaded.
                if (isTripleGraph) {
                    imageHolder.roundImageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageHolder.roundImageOne.setAdjustViewBounds(true);
                    if ("1".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                imageHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                            } else {
                                Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(loadingPlaceholder).into(imageHolder.roundImageOne);
                                // The grayscale filter is applied right after starting the load,
                                // so it acts on the view rather than on the finished bitmap.
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(imageHolder.roundImageOne);
                                }
                            }
                        } else {
                            imageHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                        }
                    } else if ("2".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                imageHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                            } else {
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                        ? gifQuerySuffix : imageQuerySuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(loadingPlaceholder).into(imageHolder.roundImageOne);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(imageHolder.roundImageOne);
                                }
                            }
                        } else {
                            imageHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                        }
                    } else {
                        imageHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                    }
                    imageHolder.roundImageTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                imageHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21))
                                        .into(imageHolder.roundImageTwo);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(imageHolder.roundImageTwo);
                                }
                            }
                        } else {
                            imageHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                imageHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(loadingPlaceholder).into(imageHolder.roundImageTwo);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(imageHolder.roundImageTwo);
                                }
                            }
                        } else {
                            imageHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        imageHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                    imageHolder.roundImageThree.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                imageHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21))
                                        .into(imageHolder.roundImageThree);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(imageHolder.roundImageThree);
                                }
                            }
                        } else {
                            imageHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                imageHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(loadingPlaceholder).into(imageHolder.roundImageThree);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(imageHolder.roundImageThree);
                                }
                            }
                        } else {
                            imageHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        imageHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                }
                newsItemStyler.setStickTop(imageHolder.bottom_stick_top, isTop);
                newsItemStyler.setItemPadding(imageHolder.news_list_nomal_img_par_lay, true, true);
                if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                    imageHolder.tvNewsItemPublishTime.setText(publishTime);
                }
                if (!StringUtils.isEmpty(tag)) {
                    imageHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                    imageHolder.tvNewsItemTag.setText(tag);
                } else {
                    imageHolder.tvNewsItemTag.setVisibility(View.GONE);
                }
                // The older three-image strip is always filled here, even when the triple layout
                // is shown, so both stay in step for a recycled holder.
                imageHolder.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic1)) {
                    if (!themeData.isWiFi) {
                        imageHolder.saImgNewsImageRou1.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                ? gifQuerySuffix : imageQuerySuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(imageHolder.saImgNewsImageRou1);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(imageHolder.saImgNewsImageRou1);
                        }
                    }
                } else {
                    imageHolder.saImgNewsImageRou1.setImageDrawable(loadingPlaceholder);
                    imageHolder.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageHolder.saImgNewsImageRou1.setAdjustViewBounds(true);
                }
                imageHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic2)) {
                    if (!themeData.isWiFi) {
                        imageHolder.saImgNewsImageRou2.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF"))
                                ? gifQuerySuffix : imageQuerySuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(imageHolder.saImgNewsImageRou2);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(imageHolder.saImgNewsImageRou2);
                        }
                    }
                } else {
                    imageHolder.saImgNewsImageRou2.setImageDrawable(loadingPlaceholder);
                    imageHolder.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageHolder.saImgNewsImageRou2.setAdjustViewBounds(true);
                }
                imageHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic3)) {
                    if (!themeData.isWiFi) {
                        imageHolder.saImgNewsImageRou3.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF"))
                                ? gifQuerySuffix : imageQuerySuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(imageHolder.saImgNewsImageRou3);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(imageHolder.saImgNewsImageRou3);
                        }
                    }
                } else {
                    imageHolder.saImgNewsImageRou3.setImageDrawable(loadingPlaceholder);
                    imageHolder.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageHolder.saImgNewsImageRou3.setAdjustViewBounds(true);
                }
                // The first two cells get a 6dp right margin and the last cell gets none, so the
                // three fixed-size images sit flush with the right edge.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                params.rightMargin = DensityUtils.dp(context, 6.0F);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                params2.rightMargin = DensityUtils.dp(context, 6.0F);
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                imageHolder.saImgNewsImageRou1.setLayoutParams(params);
                imageHolder.saImgNewsImageRou2.setLayoutParams(params2);
                imageHolder.saImgNewsImageRou3.setLayoutParams(params3);
                // Read items get a dimmed title. Unread items use the normal color for the current
                // dark or light mode.
                if (ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(map, "fileID"))) {
                    imageHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    imageHolder.tvNewsItemTitle.setTextColor(context.getResources()
                            .getColor(ReaderApplication.getInstace().isDarkMode
                                    ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                }
                // The click handler receives the same row map and index the bind used, so
                // navigation opens the item that is shown.
                imageHolder.itemView.setOnClickListener(new NewsItemClickListener(titleView, dataList.get(dataIndex), dataIndex));
                imageHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyOutlineStyle(imageHolder.tvNewsItemCopyright);
                }
                applyTextColor(imageHolder.tvNewsItemTag);
                // The divider is set to 0.8dp high with 8dp side margins. The cast assumes the
                // divider's parent is a LinearLayout.
                LinearLayout.LayoutParams line_params = (LinearLayout.LayoutParams) imageHolder.news_list_nomal_img_view.getLayoutParams();
                line_params.height = DensityUtils.dp(context, 0.8F);
                line_params.rightMargin = DensityUtils.dp(context, 8.0F);
                line_params.leftMargin = DensityUtils.dp(context, 8.0F);
                imageHolder.news_list_nomal_img_view.setLayoutParams(line_params);
                return;
            }
            // Big-image row. It also shows activity, vote or ask status taken from the configured
            // start and end keys.
            case 7: {
                ViewHolderBig bigHolder = (ViewHolderBig) holder;
                bigHolder.layNewsBigTitle.setVisibility(View.GONE);
                newsItemStyler.setStickTop(bigHolder.bottom_stick_top, isTop);
                newsItemStyler.setItemPadding(bigHolder.layNewsItemBigLay, true, true);
                bigHolder.title_bottom_splite_view.setVisibility(View.GONE);
                bigHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                newsItemStyler.setTitleTextSize(bigHolder.tvNewsItemTitle);
                newsItemStyler.setBigTitleStyle(bigHolder.tvNewsItemTitle);
                TextView titleView = bigHolder.tvNewsItemTitle;
                bigHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                bigHolder.tvReadCount.setText(readCountText);
                String activeEndTime = map.get(activeEndKey);
                String activeStartTime = map.get(activeStartKey);
                String voteStartTime = map.get(voteStartKey);
                String voteEndTime = map.get(voteEndKey);
                String askStartTime = map.get(askStartKey);
                String askEndTime = map.get(askEndKey);
                boolean isTripleGraph = map.containsKey("isTripleGraph")
                        && map.get("isTripleGraph").equalsIgnoreCase("1");
                if (isTripleGraph) {
                    bigHolder.old_style_images_layout.setVisibility(View.GONE);
                    if (bigHolder.viewStub == null) {
                        View stubView = (bigHolder.viewStub = (ViewStub) bigHolder.rootView
                                .findViewById(R.id.three_img_stub)).inflate();
                        bigHolder.viewStub.setVisibility(View.VISIBLE);
                        if (bigHolder.roundImageOne == null) {
                            bigHolder.roundImageOne = (RoundImageView) stubView.findViewById(R.id.new_style_images_1);
                        }
                        if (bigHolder.roundImageTwo == null) {
                            bigHolder.roundImageTwo = (RoundImageView) stubView.findViewById(R.id.new_style_images_2);
                        }
                        if (bigHolder.roundImageThree == null) {
                            bigHolder.roundImageThree = (RoundImageView) stubView.findViewById(R.id.new_style_images_3);
                        }
                    }
                } else {
                    bigHolder.old_style_images_layout.setVisibility(View.VISIBLE);
                    if (bigHolder.viewStub != null) {
                        bigHolder.viewStub.setVisibility(View.GONE);
                    }
                }
                if (isTripleGraph) {
                    bigHolder.roundImageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bigHolder.roundImageOne.setAdjustViewBounds(true);
                    if ("1".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                bigHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                            } else {
                                Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(loadingPlaceholder).into(bigHolder.roundImageOne);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(bigHolder.roundImageOne);
                                }
                            }
                        } else {
                            bigHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                        }
                    } else if ("2".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                bigHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                            } else {
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                        ? gifQuerySuffix : imageQuerySuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(loadingPlaceholder).into(bigHolder.roundImageOne);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(bigHolder.roundImageOne);
                                }
                            }
                        } else {
                            bigHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                        }
                    } else {
                        bigHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                    }
                    bigHolder.roundImageTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                bigHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21))
                                        .into(bigHolder.roundImageTwo);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(bigHolder.roundImageTwo);
                                }
                            }
                        } else {
                            bigHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                bigHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(loadingPlaceholder).into(bigHolder.roundImageTwo);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(bigHolder.roundImageTwo);
                                }
                            }
                        } else {
                            bigHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        bigHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                    bigHolder.roundImageThree.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                bigHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21))
                                        .into(bigHolder.roundImageThree);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(bigHolder.roundImageThree);
                                }
                            }
                        } else {
                            bigHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                bigHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(loadingPlaceholder).into(bigHolder.roundImageThree);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(bigHolder.roundImageThree);
                                }
                            }
                        } else {
                            bigHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        bigHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                }
                // 活动、投票、问答的状态
                String sourceType;
                HashMap<String, String> statusMap;
                String showTime;
                if (activeStartTime != null && !"null".equalsIgnoreCase(activeStartTime) && activeStartTime.length() > 0) {
                    sourceType = "active";
                    statusMap = buildLivingStatus(map, "active");
                    showTime = statusMap.get("showTime");
                } else if (voteStartTime != null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length() > 0) {
                    sourceType = "vote";
                    statusMap = buildLivingStatus(map, "vote");
                    showTime = statusMap.get("showTime");
                } else if (askStartTime == null || "null".equalsIgnoreCase(askStartTime) || askStartTime.length() <= 0) {
                    showTime = activeEndTime;
                    statusMap = null;
                    sourceType = "";
                } else {
                    sourceType = "ask";
                    statusMap = buildLivingStatus(map, "ask");
                    showTime = statusMap.get("showTime");
                }
                bigHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                // The status value "0" gets the "starts" suffix; "1" and "2" get the "ends"
                // suffix.
                if (statusMap != null && !StringUtils.isEmpty(statusMap.get("livingStatus"))) {
                    if ("0".equals(statusMap.get("livingStatus"))) {
                        switch (sourceType) {
                            case "active":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(20, 0));
                                break;
                            case "ask":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(6, 0));
                                break;
                            case "vote":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(3, 0));
                                break;
                            default:
                                break;
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            bigHolder.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            bigHolder.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace()
                                    .getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(statusMap.get("livingStatus"))) {
                        switch (sourceType) {
                            case "active":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(20, 1));
                                break;
                            case "ask":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(2, 1));
                                break;
                            case "vote":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(3, 1));
                                break;
                            default:
                                break;
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            bigHolder.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            bigHolder.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace()
                                    .getResources().getString(R.string.special_end));
                        }
                    } else if (statusMap.get("livingStatus").equals("2")) {
                        switch (sourceType) {
                            case "active":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(20, 2));
                                break;
                            case "ask":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(2, 2));
                                break;
                            case "vote":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(3, 2));
                                break;
                            default:
                                break;
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            bigHolder.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            bigHolder.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace()
                                    .getResources().getString(R.string.special_end));
                        }
                        bigHolder.tvNewsItemPublishTime.setVisibility(View.GONE);
                    }
                    if (themeData.themeGray == 1) {
                        ImageFilters.applyGrayscale(bigHolder.tvNewsItemType);
                    }
                }
                if (!StringUtils.isEmpty(tag)) {
                    bigHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                    bigHolder.tvNewsItemTag.setText(tag);
                } else {
                    bigHolder.tvNewsItemTag.setVisibility(View.GONE);
                }
                bigHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyOutlineStyle(bigHolder.tvNewsItemCopyright);
                }
                // The big-image ratio comes from either a custom ratio or the bigPic code. A
                // non-blank customizeRatio other than "0" takes priority and must parse as a
                // float.
                if (!StringUtils.isEmpty(pic1)) {
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    String customizeRatio = JsonUtils.getStringValue(map, "customizeRatio");
                    float ratio;
                    String bigImageUrl;
                    int ratioIndex;
                    if (!StringUtils.isBlank(customizeRatio) && !"0".equals(customizeRatio)) {
                        ratio = Float.valueOf(customizeRatio);
                        bigImageUrl = ImageUrlResizer.getInstance().buildResizedUrl(pic1, ratio);
                        ratioIndex = 3;
                    } else {
                        // This overwrites the adapter-wide bigPic field. A row without a bigPic
                        // value therefore uses the code left by the previous row bound.
                        if (!StringUtils.isEmpty(JsonUtils.getStringValue(map, "bigPic"))) {
                            bigPic = Integer.parseInt(JsonUtils.getStringValue(map, "bigPic"));
                        }
                        ratio = 0.0F;
                        // bigPic codes: 2 gives a 720x240 crop, 1 gives 720x405, 3 gives a named
                        // style (none for GIFs), and 4 gives 720x480. Any other value loads the
                        // raw URL. Each code also picks the ratio index passed to ratioForIndex.
                        if (bigPic == 2) {
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp");
                            ratioIndex = 3;
                        } else if (bigPic == 1) {
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp");
                            ratioIndex = 5;
                        } else if (bigPic == 3) {
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? "" : "?x-oss-process=style/lg11");
                            ratioIndex = 6;
                        } else if (bigPic == 4) {
                            if (pic1 != null && !pic1.endsWith(".gif")) {
                                pic1.endsWith(".GIF");
                            }
                            bigImageUrl = pic1 + "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,1/format,webp";
                            ratioIndex = 7;
                        } else {
                            bigImageUrl = pic1;
                            ratioIndex = 3;
                        }
                    }
                    // A non-zero custom ratio is used directly. Otherwise the ratio comes from the
                    // index chosen above.
                    bigHolder.rflNewsItemBigImage.setRatioCusCode(ratio != 0.0F ? ratio
                            : ImageUrlResizer.getInstance().ratioForIndex(ratioIndex));
                    // Off WiFi only a placeholder is shown. Its shape follows the chosen ratio, so
                    // the frame height matches what the image would have used.
                    if (!themeData.isWiFi) {
                        bigHolder.imgNewsItemBigImageRou.setImageDrawable(ratio != 0.0F ? bigRatioDrawable
                                : ratioIndex == 3 ? placeholder31 : defaultDrawable);
                    } else {
                        Glide.with(context).load(bigImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(pickDrawable(ratio, bigPic)).error(pickDrawable(ratio, bigPic))
                                .into(bigHolder.imgNewsItemBigImageRou);
                    }
                    if (themeData.themeGray == 1) {
                        ImageFilters.applyGrayscale(bigHolder.imgNewsItemBigImageRou);
                    }
                } else {
                    // With no image, the placeholder still follows bigPic, so the row height
                    // matches what an image would have had.
                    if (!StringUtils.isEmpty(JsonUtils.getStringValue(map, "bigPic"))) {
                        bigPic = Integer.parseInt(JsonUtils.getStringValue(map, "bigPic"));
                    }
                    int ratioIndex;
                    if (bigPic != 2 && bigPic != 0) {
                        ratioIndex = bigPic == 1 ? 5 : 0;
                    } else {
                        ratioIndex = 3;
                    }
                    bigHolder.rflNewsItemBigImage.setRatioCusCode(ImageUrlResizer.getInstance().ratioForIndex(ratioIndex));
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    bigHolder.imgNewsItemBigImageRou.setImageDrawable(ratioIndex == 3 ? placeholder31 : defaultDrawable);
                    bigHolder.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bigHolder.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                // The later check for articleType "21" decides the final visibility, so the result
                // of the "2" check is replaced by it.
                if (articleType != null && articleType.equals("2")) {
                    bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                }
                if (articleType != null && articleType.equals("21")) {
                    bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                } else {
                    bigHolder.center_play_icon.setVisibility(View.GONE);
                }
                // The key is used exactly as it stands. A non-empty value switches the overlay
                // icon to the audio icon and forces it visible.
                String audioFile = map.get("\u97f3\u9891\u6587\u4ef6");
                if (audioFile != null && audioFile.length() > 0) {
                    if (bigHolder.center_play_icon.getVisibility() != View.VISIBLE) {
                        bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                    }
                    bigHolder.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_new_icon));
                } else {
                    bigHolder.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_start));
                }
                bigHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                bigHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                if (ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(map, "fileID"))) {
                    bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    bigHolder.tvNewsItemTitle.setTextColor(context.getResources()
                            .getColor(ReaderApplication.getInstace().isDarkMode
                                    ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                }
                bigHolder.layNewsItemBigLay.setOnClickListener(new NewsItemClickListener(titleView, dataList.get(dataIndex), dataIndex));
                applyTextColor(bigHolder.tvNewsItemTag);
                LinearLayout.LayoutParams line_params = (LinearLayout.LayoutParams) bigHolder.view_nomal_line.getLayoutParams();
                line_params.height = DensityUtils.dp(context, 0.8F);
                line_params.rightMargin = DensityUtils.dp(context, 8.0F);
                line_params.leftMargin = DensityUtils.dp(context, 8.0F);
                bigHolder.view_nomal_line.setLayoutParams(line_params);
                return;
            }
            // Advert row. isShowTitle 0 shows the title bar with an optional subscript. Any other
            // value hides the title and moves the subscript to a corner tag.
            case 8: {
                int isShowTitle = JsonUtils.getIntValue(map, "isShowTitle");
                String adSubscript = JsonUtils.getStringValue(map, "adSubscript");
                ViewHolderAd adHolder = (ViewHolderAd) holder;
                if (isShowTitle == 0) {
                    adHolder.ad_title_parent_layout.setVisibility(View.VISIBLE);
                    adHolder.hide_title_left_tag.setVisibility(View.GONE);
                    adHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                    newsItemStyler.setTitleTextSize(adHolder.tvNewsItemTitle);
                    newsItemStyler.setBigTitleStyle(adHolder.tvNewsItemTitle);
                    if (!StringUtils.isEmpty(adSubscript)) {
                        adHolder.tv_news_item_title_ad.setText(adSubscript);
                        adHolder.tv_news_item_title_ad.setVisibility(View.VISIBLE);
                    } else {
                        adHolder.tv_news_item_title_ad.setVisibility(View.GONE);
                    }
                } else {
                    adHolder.ad_title_parent_layout.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(adSubscript)) {
                        adHolder.hide_title_left_tag.setText(adSubscript);
                        adHolder.hide_title_left_tag.setVisibility(View.VISIBLE);
                    } else {
                        adHolder.hide_title_left_tag.setVisibility(View.GONE);
                    }
                }
                adHolder.vNewsItem.setVisibility(View.VISIBLE);
                adHolder.imgNewsItemImage.setVisibility(View.GONE);
                adHolder.imgNewsItemImageRou.setVisibility(View.VISIBLE);
                Drawable adPlaceholder = placeholder31;
                String adImageUrl = imgUrl;
                if (!StringUtils.isEmpty(adImageUrl)) {
                    // GIF adverts skip resizing and keep the default placeholder and ratio, so
                    // animation is not lost to a format conversion.
                    if (!adImageUrl.endsWith(".gif") && !adImageUrl.endsWith(".GIF")) {
                        int sizeScale;
                        // sizeScale defaults to 3 when it is missing or does not parse. It picks
                        // both the frame ratio and the matching placeholder; values above 5 keep
                        // the default placeholder.
                        if (map != null && !StringUtils.isEmpty(JsonUtils.getStringValue(map, "sizeScale"))) {
                            try {
                                sizeScale = Integer.parseInt(map.get("sizeScale"));
                            } catch (Exception e) {
                                sizeScale = 3;
                            }
                        } else {
                            sizeScale = 3;
                        }
                        adHolder.layoutAdRatio.setRatioCusCode(ImageUrlResizer.getInstance().ratioForIndex(sizeScale));
                        // The outer check already excludes GIFs, so only the webp branch of this
                        // expression can run here.
                        adImageUrl = adImageUrl + (!adImageUrl.endsWith(".gif") && !adImageUrl.endsWith(".GIF")
                                ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp"
                                : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1");
                        if (sizeScale == 1) {
                            adPlaceholder = placeholderBig21;
                        } else if (sizeScale == 2) {
                            adPlaceholder = placeholderBig41;
                        } else if (sizeScale == 3) {
                            adPlaceholder = placeholder31;
                        } else if (sizeScale == 4) {
                            adPlaceholder = placeholder43;
                        } else if (sizeScale == 5) {
                            adPlaceholder = defaultDrawable;
                        }
                    }
                    if (!themeData.isWiFi) {
                        adHolder.imgNewsItemImageRou.setImageDrawable(adPlaceholder);
                    } else {
                        Glide.with(context).load(adImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(adPlaceholder).into(adHolder.imgNewsItemImageRou);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(adHolder.imgNewsItemImageRou);
                        }
                    }
                } else {
                    adHolder.imgNewsItemImageRou.setImageDrawable(placeholder31);
                    adHolder.imgNewsItemImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    adHolder.imgNewsItemImageRou.setAdjustViewBounds(true);
                }
                LinearLayout.LayoutParams line_params = (LinearLayout.LayoutParams) adHolder.vNewsItem.getLayoutParams();
                line_params.height = DensityUtils.dp(context, 0.8F);
                line_params.rightMargin = DensityUtils.dp(context, 8.0F);
                line_params.leftMargin = DensityUtils.dp(context, 8.0F);
                adHolder.vNewsItem.setLayoutParams(line_params);
                adHolder.news_list_ad_par_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new NewsItemClickListener(((ViewHolderAd) holder).tvNewsItemTitle, map, dataIndex);
                    }
                });
                return;
            }
            // Video, special, live and similar big-card rows. Types 11 and 30 may also play video
            // inline when the small-window player is switched on in config.
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 30: {
                boolean hideTitle = map.containsKey("isHidTitle") && map.get("isHidTitle").equalsIgnoreCase("1");
                final ViewHolderBig bigHolder = (ViewHolderBig) holder;
                // Integer.valueOf throws when bigPic is missing or not numeric, so every row of
                // these types must carry it. Only bigPic 1 with the player switch on gets the
                // inline player. Other video rows route taps on the icon and image to the row
                // click.
                if (Integer.valueOf(JsonUtils.getStringValue(map, "bigPic")).intValue() != 1
                        && (itemViewType == 30 || itemViewType == 11)
                        && ReaderApplication.getInstace().configBean.DetailsSetting.isOpenSmallWindowsPlayer) {
                    bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                    bigHolder.small_player_layout.setVisibility(View.GONE);
                    bigHolder.center_play_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        }
                    });
                    bigHolder.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        }
                    });
                } else if (Integer.valueOf(JsonUtils.getStringValue(map, "bigPic")).intValue() == 1
                        && (itemViewType == 30 || itemViewType == 11)
                        && ReaderApplication.getInstace().configBean.DetailsSetting.isOpenSmallWindowsPlayer) {
                    // 列表内小窗播放
                    bigHolder.center_play_icon.setVisibility(View.GONE);
                    bigHolder.small_player_layout.setVisibility(View.VISIBLE);
                    // A duration is shown only when videoTime is a positive number. Long.valueOf
                    // throws on non-numeric text.
                    if (!StringUtils.isEmpty(dataList.get(dataIndex).get("videoTime"))
                            && Long.valueOf(dataList.get(dataIndex).get("videoTime")) > 0L) {
                        bigHolder.right_bottom_time.setVisibility(View.VISIBLE);
                        bigHolder.right_bottom_time.setText(DateUtil.formatDuration(Long.valueOf(dataList.get(dataIndex)
                                .get("videoTime")).longValue()));
                    } else {
                        bigHolder.right_bottom_time.setVisibility(View.GONE);
                    }
                    final String videoUrl = dataList.get(dataIndex).get("videoUrl");
                    // fileID must parse as an int here, or binding throws.
                    final int videoFileId = Integer.valueOf(dataList.get(dataIndex).get("fileID"));
                    final String contentUrl = dataList.get(dataIndex).get("contentUrl");
                    bigHolder.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    final String videoTitle = title;
                    final String videoFileIdText = fileID;
                    // Starting inline playback records the row and may restart the return-home
                    // timer. It awards read score only the first time an unread article is played
                    // by a logged-in user. It stops every other player before setting up this one,
                    // so only one source plays at a time.
                    bigHolder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentPosition = dataIndex;
                            if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                                MonitorTimer.cancelled = false;
                                MonitorTimer.create(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime,
                                        1000L).start();
                            }
                            if (UserSession.loggedIn && !ReadStatusHelper.isNewsRead(context, videoFileId) && loadAccount() != null) {
                                BehaviorReporter.getInstance().commitScore("5", "" + videoFileId);
                            }
                            releasePlayer();
                            AudioContentManager.stopPlaying(false, false);
                            AudioPlayerNotifier.stopPlaying(false, false);
                            AudioPlayerManager.stopPlaying(false);
                            setupPlayer(bigHolder, videoTitle, map.get("publishTime"), videoFileIdText, map.get("pic1"));
                            // If the row has no video URL, the article page is fetched and its
                            // first "videos" entry is played. The 19 added to the index skips the
                            // "var gArticleJson = " marker, which is 19 characters long. If the
                            // marker is missing, indexOf returns -1 and the substring starts at
                            // character 18. Any parse failure is swallowed, and nothing plays.
                            if (StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(contentUrl)) {
                                // 没有视频地址时从文章页面中取
                                ApiClient.getInstance().loadContent(contentUrl, new ResultCallback<String>() {
                                    @Override
                                    public void onFail(String message) {
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        if (!StringUtils.isEmpty(response)) {
                                            String articleJson = response.substring(response.indexOf("var gArticleJson = ") + 19,
                                                    response.length());
                                            try {
                                                String videos = new JSONObject(articleJson).getString("videos");
                                                JSONArray array = new JSONArray(videos);
                                                String pageVideoUrl = new JSONObject(array.get(0).toString())
                                                        .getString("videoUrl");
                                                playVideo(playerView, pageVideoUrl, videoTitle);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }

                                    @Override
                                    public void onStart() {
                                    }
                                });
                            } else {
                                playVideo(playerView, videoUrl, videoTitle);
                            }
                        }
                    });
                } else {
                    bigHolder.small_player_layout.setVisibility(View.GONE);
                    bigHolder.center_play_icon.setVisibility(View.GONE);
                }
                boolean isOpenSmallWindowsPlayer = ReaderApplication.getInstace().configBean.DetailsSetting.isOpenSmallWindowsPlayer;
                // A hidden title moves the tag and type badges onto the image corner. The cast
                // assumes bottom_shape's background is a GradientDrawable; a failure is caught and
                // only printed.
                if (hideTitle) {
                    try {
                        bigHolder.tvNewsItemTitle.setVisibility(View.GONE);
                        bigHolder.hide_title_View.setVisibility(View.VISIBLE);
                        bigHolder.bottom_tag_layout.setVisibility(View.GONE);
                        bigHolder.bottom_shape.setVisibility(View.VISIBLE);
                        ((GradientDrawable) bigHolder.bottom_shape.getBackground())
                                .setCornerRadii(new float[]{10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    bigHolder.tvNewsItemTitle.setVisibility(View.VISIBLE);
                    bigHolder.bottom_tag_layout.setVisibility(View.VISIBLE);
                    bigHolder.bottom_shape.setVisibility(View.GONE);
                    bigHolder.hide_title_View.setVisibility(View.GONE);
                    bigHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                    newsItemStyler.setTitleTextSize(bigHolder.tvNewsItemTitle);
                    newsItemStyler.setBigTitleStyle(bigHolder.tvNewsItemTitle);
                }
                bigHolder.layNewsBigTitle.setVisibility(View.GONE);
                bigHolder.title_bottom_splite_view.setVisibility(View.GONE);
                TextView titleView = bigHolder.tvNewsItemTitle;
                if (articleType != null && articleType.equals("6")) {
                    bigHolder.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    bigHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                bigHolder.tvReadCount.setText(readCountText);
                // articleType must not be null here because equals is called on it. Special rows
                // ("3") prefer the real publish time when one exists.
                if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                    bigHolder.tvNewsItemPublishTime.setText(realPublishTime);
                } else if (!StringUtils.isEmpty(publishTime)) {
                    bigHolder.tvNewsItemPublishTime.setText(publishTime);
                }
                bigHolder.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                newsItemStyler.setStickTop(bigHolder.bottom_stick_top, isTop);
                newsItemStyler.setItemPadding(bigHolder.layNewsItemBigLay, true, true);
                if (!StringUtils.isEmpty(tag)) {
                    if (hideTitle) {
                        bigHolder.news_style_angle.setVisibility(View.VISIBLE);
                        bigHolder.tvNewsItemTag.setVisibility(View.GONE);
                        bigHolder.news_style_angle.setText(tag);
                    } else {
                        bigHolder.news_style_angle.setVisibility(View.GONE);
                        bigHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                        bigHolder.tvNewsItemTag.setText(tag);
                        bigHolder.news_style_angle.setText(tag);
                    }
                } else {
                    bigHolder.tvNewsItemTag.setVisibility(View.GONE);
                    bigHolder.news_style_angle.setVisibility(View.GONE);
                }
                bigHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyOutlineStyle(bigHolder.tvNewsItemCopyright);
                }
                bigHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                // Only special and live rows get a filled badge background in the accent color.
                GradientDrawable typeBackground;
                if (!articleType.equals("3") && !articleType.equals("6")) {
                    typeBackground = null;
                } else {
                    typeBackground = new GradientDrawable();
                    typeBackground.setCornerRadius(30.0F);
                    typeBackground.setColor(accentColor);
                }
                if (articleType.equals("3")) {
                    if (hideTitle) {
                        bigHolder.tvNewsItemType.setVisibility(View.GONE);
                        bigHolder.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                        bigHolder.tv_news_item_type_angle.setTextColor(Color.WHITE);
                        bigHolder.tv_news_item_type_angle.setBackgroundDrawable(typeBackground);
                        bigHolder.tv_news_item_type_angle.setText(context.getResources().getString(R.string.special_title));
                    } else {
                        bigHolder.tvNewsItemType.setVisibility(View.GONE);
                        bigHolder.tv_news_item_type_left.setVisibility(View.VISIBLE);
                        bigHolder.tv_news_item_type_angle.setVisibility(View.GONE);
                        bigHolder.tv_news_item_type_left.setBackground(DrawableUtils.createStrokeBackground(
                                DensityUtils.dp(context, 2.0F), accentColor, true, 0));
                        bigHolder.tv_news_item_type_left.setText(context.getResources().getString(R.string.special_title));
                    }
                } else if (articleType.equals("6")) {
                    // Live rows (articleType "6"). The status drives the badge icon, the time text
                    // and the reminder button. With a hidden title, the corner badge shows
                    // preparing, live or ended text instead.
                    HashMap<String, String> livingStatusMap = buildLivingStatus(map, "living");
                    if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                        if (hideTitle) {
                            bigHolder.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                            bigHolder.tv_news_item_type_angle.setTextColor(Color.WHITE);
                            bigHolder.tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime")
                                    + context.getResources().getString(R.string.special_start));
                            bigHolder.tv_news_item_type_angle.setBackgroundDrawable(typeBackground);
                        } else {
                            bigHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            bigHolder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                    + context.getResources().getString(R.string.special_start));
                        }
                        if ("0".equals(livingStatusMap.get("livingStatus"))) {
                            if (!hideTitle) {
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(6, 0));
                                bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                                // fileID must parse as an int. The reminder text reflects whether
                                // an alarm is already set for this live item.
                                if (!ReminderAlarms.isAlarmSet(context, Integer.valueOf(map.get("fileID")))) {
                                    bigHolder.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources()
                                            .getString(R.string.special_add_alert));
                                } else {
                                    bigHolder.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources()
                                            .getString(R.string.special_alert_start));
                                }
                                TextView reminderView = bigHolder.tvNewsLivingReminder;
                                reminderView.setOnClickListener(new ReminderClickListener(reminderView, map));
                            } else {
                                bigHolder.tv_news_item_type_angle.setText(context.getResources().getString(R.string.live_prepare));
                            }
                        } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                            if (!hideTitle) {
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(6, 1));
                                bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                                bigHolder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                        + context.getResources().getString(R.string.special_end));
                            } else {
                                bigHolder.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.live_going));
                                bigHolder.tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime")
                                        + context.getResources().getString(R.string.special_end));
                                bigHolder.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                            }
                        } else if ("2".equals(livingStatusMap.get("livingStatus"))) {
                            if (!hideTitle) {
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(6, 2));
                                bigHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                                bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                            } else {
                                bigHolder.tv_news_item_type_angle.setText(context.getResources().getString(R.string.live_gone));
                                bigHolder.tv_news_item_type_angle.setBackgroundDrawable(selectedDrawable);
                                bigHolder.tv_news_item_living_time_angle.setVisibility(View.GONE);
                            }
                        }
                    }
                    bigHolder.tvNewsItemTag.setVisibility(View.GONE);
                    bigHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                    bigHolder.tvNewsItemPublishTime.setVisibility(View.GONE);
                    if (themeData.themeGray == 1) {
                        ImageFilters.applyGrayscale(bigHolder.tvNewsItemType);
                    }
                } else {
                    bigHolder.tvNewsItemType.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(pic1)) {
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    String customizeRatio = JsonUtils.getStringValue(map, "customizeRatio");
                    float ratio;
                    String bigImageUrl;
                    int ratioIndex;
                    // Same ratio rules as the big-image row, except that the custom-ratio and
                    // fallback cases use index 5 rather than 3.
                    if (!StringUtils.isBlank(customizeRatio) && !"0".equals(customizeRatio)) {
                        ratio = Float.valueOf(customizeRatio);
                        bigImageUrl = ImageUrlResizer.getInstance().buildResizedUrl(pic1, ratio);
                        ratioIndex = 5;
                    } else {
                        if (!StringUtils.isEmpty(JsonUtils.getStringValue(map, "bigPic"))) {
                            bigPic = Integer.parseInt(JsonUtils.getStringValue(map, "bigPic"));
                        }
                        ratio = 0.0F;
                        if (bigPic == 2) {
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp");
                            ratioIndex = 3;
                        } else if (bigPic == 1) {
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp");
                            ratioIndex = 5;
                        } else if (bigPic == 3) {
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? "" : "?x-oss-process=style/lg11");
                            ratioIndex = 6;
                        } else if (bigPic == 4) {
                            if (pic1 != null && !pic1.endsWith(".gif")) {
                                pic1.endsWith(".GIF");
                            }
                            bigImageUrl = pic1 + "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,1/format,webp";
                            ratioIndex = 7;
                        } else {
                            bigImageUrl = pic1;
                            ratioIndex = 5;
                        }
                    }
                    bigHolder.rflNewsItemBigImage.setRatioCusCode(ratio != 0.0F ? ratio
                            : ImageUrlResizer.getInstance().ratioForIndex(ratioIndex));
                    // Type 30 shows pic2 when there is one, after the ratio was already worked out
                    // from pic1's settings.
                    if (itemViewType == 30 && !StringUtils.isEmpty(pic2)) {
                        bigImageUrl = pic2;
                    }
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    if (!themeData.isWiFi) {
                        bigHolder.imgNewsItemBigImageRou.setImageDrawable(ratio != 0.0F ? bigRatioDrawable
                                : ratioIndex == 3 ? placeholder31 : defaultDrawable);
                    } else {
                        Glide.with(context).load(bigImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(pickDrawable(ratio, bigPic)).error(pickDrawable(ratio, bigPic))
                                .into(bigHolder.imgNewsItemBigImageRou);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(bigHolder.imgNewsItemBigImageRou);
                        }
                    }
                } else {
                    if (!StringUtils.isEmpty(JsonUtils.getStringValue(map, "bigPic"))) {
                        bigPic = Integer.parseInt(JsonUtils.getStringValue(map, "bigPic"));
                    }
                    int ratioIndex;
                    if (bigPic != 2 && bigPic != 0) {
                        ratioIndex = bigPic == 1 ? 5 : 0;
                    } else {
                        ratioIndex = 3;
                    }
                    bigHolder.rflNewsItemBigImage.setRatioCusCode(ImageUrlResizer.getInstance().ratioForIndex(ratioIndex));
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    bigHolder.imgNewsItemBigImageRou.setImageDrawable(ratioIndex == 3 ? placeholder31 : defaultDrawable);
                    bigHolder.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bigHolder.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                // With the inline player switched on, the center icon is hidden here even for
                // videos. Only audio rows force it back on below.
                if (articleType.equals("2") && !isOpenSmallWindowsPlayer) {
                    bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                } else {
                    bigHolder.center_play_icon.setVisibility(View.GONE);
                }
                String audioFile = map.get("\u97f3\u9891\u6587\u4ef6");
                if (audioFile != null && audioFile.length() > 0) {
                    if (bigHolder.center_play_icon.getVisibility() != View.VISIBLE) {
                        bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                    }
                    bigHolder.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_new_icon));
                } else {
                    bigHolder.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_start));
                }
                // 播放按钮位置：1--左下 2--右下
                if (centerPlayGravity != 0 && bigHolder.center_play_icon.getVisibility() == View.VISIBLE) {
                    ViewGroup.LayoutParams layoutParams = bigHolder.center_play_icon.getLayoutParams();
                    if (layoutParams instanceof FrameLayout.LayoutParams) {
                        if (centerPlayGravity == 1) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                            params.leftMargin = DensityUtils.dp(context, 16);
                            params.bottomMargin = DensityUtils.dp(context, 16);
                        } else if (centerPlayGravity == 2) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                            params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                            params.rightMargin = DensityUtils.dp(context, 16);
                            params.bottomMargin = DensityUtils.dp(context, 16);
                        }
                    }
                    bigHolder.center_play_icon.setLayoutParams(layoutParams);
                }
                if (ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(map, "fileID"))) {
                    bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    bigHolder.tvNewsItemTitle.setTextColor(context.getResources()
                            .getColor(ReaderApplication.getInstace().isDarkMode
                                    ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                }
                if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                    if (ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(map, "fileID"))) {
                        bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        bigHolder.tvNewsItemTitle.setTextColor(context.getResources()
                                .getColor(ReaderApplication.getInstace().isDarkMode
                                        ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                    }
                }
                bigHolder.center_play_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                    }
                });
                bigHolder.layNewsItemBigLay.setOnClickListener(new NewsItemClickListener(titleView, dataList.get(dataIndex), dataIndex));
                applyTextColor(bigHolder.tvNewsItemTag);
                LinearLayout.LayoutParams line_params = (LinearLayout.LayoutParams) bigHolder.view_nomal_line.getLayoutParams();
                line_params.height = DensityUtils.dp(context, 0.8F);
                line_params.rightMargin = DensityUtils.dp(context, 8.0F);
                line_params.leftMargin = DensityUtils.dp(context, 8.0F);
                bigHolder.view_nomal_line.setLayoutParams(line_params);
                return;
            }
            // The grid is added only once per holder. An empty column list hides the row; a later
            // bind with data does not make it visible again.
            case 16: {
                if (columnList != null && columnList.size() > 0) {
                    ViewPagerGridView gridView = new ViewPagerGridView(activity, context, columnList, gridColumnType, 2);
                    ViewHolderSubColumn columnHolder = (ViewHolderSubColumn) holder;
                    if (columnHolder.layoutGallery.getChildCount() < 1) {
                        columnHolder.layoutGallery.addView(gridView);
                    }
                    return;
                }
                ((ViewHolderSubColumn) holder).layoutGallery.setVisibility(View.GONE);
                return;
            }
            // Ranking of subscribed columns. Up to three podium slots are filled, and a missing
            // slot is set INVISIBLE rather than GONE so the others keep their positions.
            case 27: {
                final List rankSubs = parseRankSubs(map);
                final RecSubColumn.RecSubsPhaseInfoBean phaseInfo = parseRankPhaseInfo(map);
                GradientDrawable normalBackground = DrawableUtils.createRoundRectDrawable(10, 0, accentColor, 1);
                GradientDrawable pressedBackground = DrawableUtils.createRoundRectDrawable(10,
                        context.getResources().getColor(R.color.gray_ededed), accentColor, 1);
                final ViewHolderSubMarkRanking rankingHolder = (ViewHolderSubMarkRanking) holder;
                rankingHolder.title.setText(recName);
                // mutate() keeps the color filter from changing the shared drawable used by other
                // views.
                Drawable titleBackground = context.getResources().getDrawable(R.drawable.sub_ranking_title_bg).mutate();
                titleBackground.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                rankingHolder.title.setBackground(titleBackground);
                rankingHolder.see_ranking_list.setBackgroundDrawable(DrawableHelper.createSelector(context, normalBackground,
                        pressedBackground, pressedBackground, normalBackground));
                rankingHolder.see_ranking_list.setTextColor(accentColor);
                if (rankSubs != null && rankSubs.size() > 0) {
                    // The image comes from recSubList at the same slot, while the name, heat and
                    // click target come from rankSubs. Both lists need at least as many entries.
                    final String imageUrl = recSubList.get(0).getImgUrl();
                    rankingHolder.lv1_name.setText(((AudioArticleBean) rankSubs.get(0)).getColumnName());
                    rankingHolder.lv1_hot_tv.setText(StringUtils.formatHotCount(((AudioArticleBean) rankSubs.get(0))
                            .getSubDegree()));
                    if (themeData.isWiFi) {
                        Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .error(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .into(rankingHolder.lv1_img);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(rankingHolder.lv1_img);
                            ImageFilters.applyGrayscale(rankingHolder.v1_icon);
                            ImageFilters.applyGrayscale(rankingHolder.fire1_icon);
                        }
                    } else {
                        rankingHolder.lv1_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
                    }
                    // ClickGuard drops rapid repeat taps so a double tap opens only one column
                    // page.
                    rankingHolder.lv1_parent_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickGuard.isFastClick()) {
                                ArticleNavigator.openSubscribeColumn(activity, context,
                                        "" + ((AudioArticleBean) rankSubs.get(0)).getColumnID(),
                                        ((AudioArticleBean) rankSubs.get(0)).getColumnName(), imageUrl,
                                        rankingHolder.lv1_img, "");
                            }
                        }
                    });
                    rankingHolder.lv1_parent_layout.setVisibility(View.VISIBLE);
                } else {
                    rankingHolder.lv1_parent_layout.setVisibility(View.INVISIBLE);
                }
                if (rankSubs != null && rankSubs.size() > 1) {
                    final String imageUrl = recSubList.get(1).getImgUrl();
                    rankingHolder.lv2_name.setText(((AudioArticleBean) rankSubs.get(1)).getColumnName());
                    rankingHolder.lv2_hot_tv.setText(StringUtils.formatHotCount(((AudioArticleBean) rankSubs.get(1))
                            .getSubDegree()));
                    if (themeData.isWiFi) {
                        Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .error(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .into(rankingHolder.lv2_img);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(rankingHolder.lv2_img);
                            ImageFilters.applyGrayscale(rankingHolder.v2_icon);
                            ImageFilters.applyGrayscale(rankingHolder.fire2_icon);
                        }
                    } else {
                        rankingHolder.lv2_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
                    }
                    rankingHolder.lv2_parent_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickGuard.isFastClick()) {
                                ArticleNavigator.openSubscribeColumn(activity, context,
                                        "" + ((AudioArticleBean) rankSubs.get(1)).getColumnID(),
                                        ((AudioArticleBean) rankSubs.get(1)).getColumnName(), imageUrl,
                                        rankingHolder.lv2_img, "");
                            }
                        }
                    });
                    rankingHolder.lv2_parent_layout.setVisibility(View.VISIBLE);
                } else {
                    rankingHolder.lv2_parent_layout.setVisibility(View.INVISIBLE);
                }
                if (rankSubs != null && rankSubs.size() > 2) {
                    final String imageUrl = recSubList.get(2).getImgUrl();
                    rankingHolder.lv3_name.setText(((AudioArticleBean) rankSubs.get(2)).getColumnName());
                    rankingHolder.lv3_hot_tv.setText(StringUtils.formatHotCount(((AudioArticleBean) rankSubs.get(2))
                            .getSubDegree()));
                    if (themeData.isWiFi) {
                        Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .error(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .into(rankingHolder.lv3_img);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(rankingHolder.lv3_img);
                            ImageFilters.applyGrayscale(rankingHolder.v3_icon);
                            ImageFilters.applyGrayscale(rankingHolder.fire3_icon);
                        }
                    } else {
                        rankingHolder.lv3_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
                    }
                    rankingHolder.lv3_parent_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickGuard.isFastClick()) {
                                ArticleNavigator.openSubscribeColumn(activity, context,
                                        "" + ((AudioArticleBean) rankSubs.get(2)).getColumnID(),
                                        ((AudioArticleBean) rankSubs.get(2)).getColumnName(), imageUrl,
                                        rankingHolder.lv3_img, "");
                            }
                        }
                    });
                    rankingHolder.lv3_parent_layout.setVisibility(View.VISIBLE);
                } else {
                    rankingHolder.lv3_parent_layout.setVisibility(View.INVISIBLE);
                }
                rankingHolder.see_ranking_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the full ranking needs a columnID and parsed phase info;
                        // otherwise the tap does nothing.
                        if (!ClickGuard.isFastClick() && !StringUtils.isEmpty(map.get("columnID")) && phaseInfo != null) {
                            ArticleNavigator.openSubRanking(context, map.get("columnID"), map.get("recName"),
                                    "" + phaseInfo.getRankID());
                        }
                    }
                });
                rankingHolder.see_ranking_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isFastClick() && !StringUtils.isEmpty(map.get("columnID")) && phaseInfo != null) {
                            ArticleNavigator.openSubRanking(context, map.get("columnID"), map.get("recName"),
                                    "" + phaseInfo.getRankID());
                        }
                    }
                });
                return;
            }
            // News ranking row. version must be present, because equals is called on it.
            case 28: {
                final RecSubColumn.RecSubsPhaseInfoBean phaseInfo = parseRankPhaseInfo(map);
                ViewHolderSubNewsRanking rankingHolder = (ViewHolderSubNewsRanking) holder;
                String versionTag = (String) rankingHolder.itemView.getTag(R.id.ListItemVersionTag);
                String version = map.get("version");
                // 数据版本没变时不重复加载
                if (!version.equals(versionTag)) {
                    rankingHolder.itemView.setTag(R.id.ListItemVersionTag, version);
                    List<AudioArticleBean> newsList = parseRankNews(map);
                    rankingHolder.list_layout.setData(activity, context, map.get("fileID"), newsList);
                    rankingHolder.list_layout.setSubNewsItemClickCallBack(new SubNewsVerticalList.SubNewsItemClickCallBack() {
                        @Override
                        public void onSubNewsItemClick(HashMap<String, String> itemMap) {
                            String itemArticleType = JsonUtils.getStringValue(itemMap, "articleType");
                            // Audio items ("22") open the audio dialog. originColumnID is
                            // preferred over columnID, and fileID must parse as an int.
                            boolean isAudio = "22".equalsIgnoreCase(itemArticleType);
                            String columnName = "";
                            if (isAudio) {
                                Intent intent = new Intent(context, AudioDialogActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isLinkInto", true);
                                if (itemMap.containsKey("originColumnID")) {
                                    bundle.putString("columnID", "" + itemMap.get("originColumnID"));
                                } else {
                                    bundle.putString("columnID", "" + itemMap.get("columnID"));
                                }
                                bundle.putInt("playingID", Integer.parseInt(itemMap.get("fileID")));
                                bundle.putBoolean("showLoading", true);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                // Other items are dispatched by articleType. Types with no branch
                                // are ignored on tap.
                                String activeListType = "0";
                                if (itemArticleType.equalsIgnoreCase("0")) {
                                    ArticleNavigator.openNews(context, itemMap, selectedIndex);
                                } else if (itemArticleType.equalsIgnoreCase("2")) {
                                    ArticleNavigator.openVideo(context, itemMap, column);
                                } else if (itemArticleType.equalsIgnoreCase("1")) {
                                    ArticleNavigator.openImageNews(context, itemMap, selectedIndex);
                                } else if (itemArticleType.equals("20")) {
                                    // Activity rows link to activityFileID when it is set, else to
                                    // linkID. activeListType defaults to "0" and must be numeric.
                                    String activityFileID = itemMap.get("activityFileID");
                                    String linkID = StringUtils.isEmpty(activityFileID) ? itemMap.get("linkID")
                                            : activityFileID;
                                    String listType = itemMap.get("activeListType");
                                    String itemFileID = itemMap.get("fileID");
                                    if (!StringUtils.isEmpty(listType)) {
                                        activeListType = listType;
                                    }
                                    if (!StringUtils.isEmpty(columnFullName)) {
                                        columnName = columnFullName;
                                    } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                                        columnName = column.getFullNodeName();
                                    }
                                    ArticleNavigator.openActivity(context, itemFileID, Integer.valueOf(activeListType), linkID, "0",
                                            columnName, itemMap.get("sharePic"), column);
                                } else if (itemArticleType.equalsIgnoreCase("3")) {
                                    ArticleNavigator.openSpecial(context, itemMap);
                                } else if (itemArticleType.equalsIgnoreCase("4")) {
                                    ArticleNavigator.openLink(context, itemMap, itemArticleType, column);
                                } else if (itemArticleType.equalsIgnoreCase("6")) {
                                    ArticleNavigator.openLive(context, itemMap, column);
                                } else if (itemArticleType.equals("7")) {
                                    ArticleNavigator.openNews(context, itemMap, selectedIndex);
                                } else if (itemArticleType.equals("8")) {
                                    int adLinkType = JsonUtils.getIntValue(itemMap, "adLinkType");
                                    // adLinkType 1 opens contentUrl. URLs containing "duiba" open
                                    // the credit page with the user's uid appended when an account
                                    // exists. adLinkType 2 builds a bundle from the article fields
                                    // and lets the activity resolve the target screen.
                                    if (adLinkType == 1) {
                                        if (!StringUtils.isEmpty(itemMap.get("contentUrl"))) {
                                            if (itemMap.get("contentUrl").toLowerCase().contains("duiba")) {
                                                Account accountInfo = ((BaseActivity) activity).getAccountInfo();
                                                String contentUrl = itemMap.get("contentUrl");
                                                String creditUrl = accountInfo != null
                                                        ? contentUrl + "&uid=" + accountInfo.getUid() : contentUrl;
                                                Intent intent = new Intent(context, CreditActivity.class);
                                                intent.putExtra("url", creditUrl);
                                                context.startActivity(intent);
                                            } else {
                                                ArticleNavigator.openLink(context, itemMap, itemArticleType, column);
                                            }
                                        }
                                    } else if (adLinkType == 2) {
                                        int adArticleType = JsonUtils.getIntValue(itemMap, "adArticleType");
                                        int articleLinkID = JsonUtils.getIntValue(itemMap, "articleLinkID");
                                        int articleID = JsonUtils.getIntValue(itemMap, "articleID");
                                        String adTitle = JsonUtils.getStringValue(itemMap, "title");
                                        String contentUrl = JsonUtils.getStringValue(itemMap, "contentUrl");
                                        Bundle bundle = new Bundle();
                                        // Types 6 and 3 use the linked ID as "id", and type 20
                                        // uses it as "aid". All other types use articleID for
                                        // both.
                                        bundle.putInt("id", adArticleType != 6 && adArticleType != 3 ? articleID : articleLinkID);
                                        bundle.putInt("aid", adArticleType != 20 ? articleID : articleLinkID);
                                        bundle.putString("ti", adTitle);
                                        bundle.putInt("ty", adArticleType);
                                        bundle.putString("link", contentUrl);
                                        Intent activityFromLinkType = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                                        if (activityFromLinkType != null) {
                                            context.startActivity(activityFromLinkType);
                                        }
                                    }
                                } else if (itemArticleType.equals("21")) {
                                    ArticleNavigator.openSmallVideo(context, itemMap, column);
                                }
                            }
                        }
                    });
                }
                rankingHolder.title.setText(recName);
                // This drawable is not mutated, so the color filter applies to the drawable loaded
                // from the resources rather than to a private copy as in type 27.
                Drawable titleBackground = context.getResources().getDrawable(R.drawable.sub_ranking_title_bg);
                titleBackground.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                rankingHolder.title.setBackground(titleBackground);
                GradientDrawable normalBackground = DrawableUtils.createRoundRectDrawable(10, 0, accentColor, 1);
                GradientDrawable pressedBackground = DrawableUtils.createRoundRectDrawable(10,
                        context.getResources().getColor(R.color.gray_ededed), accentColor, 1);
                rankingHolder.see_ranking_list.setBackgroundDrawable(DrawableHelper.createSelector(context, normalBackground,
                        pressedBackground, pressedBackground, normalBackground));
                rankingHolder.see_ranking_list.setTextColor(accentColor);
                rankingHolder.see_ranking_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isFastClick() && !StringUtils.isEmpty(map.get("columnID")) && phaseInfo != null) {
                            ArticleNavigator.openNewsRanking(context, map.get("columnID"), map.get("recName"),
                                    "" + phaseInfo.getRankID());
                        }
                    }
                });
                rankingHolder.see_ranking_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isFastClick() && !StringUtils.isEmpty(map.get("columnID")) && phaseInfo != null) {
                            ArticleNavigator.openNewsRanking(context, map.get("columnID"), map.get("recName"),
                                    "" + phaseInfo.getRankID());
                        }
                    }
                });
                return;
            }
            // Countdown row. The count is drawn at 22sp, and both the bar behind it and the text
            // box are sized from the measured text width.
            case 31: {
                String subRecImage = map.containsKey("subRecImage") ? map.get("subRecImage") : null;
                ViewHolderCountDown countDownHolder = (ViewHolderCountDown) holder;
                Glide.with(context).load(subRecImage).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.countdown).into(countDownHolder.countDownImg);
                if (themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(countDownHolder.countDownImg);
                }
                countDownHolder.countDownTextLeft.setText(map.get("recName"));
                countDownHolder.countDownTextCount.setText("" + map.get("subCountDownCount"));
                countDownHolder.countDownTextRight.setText("" + map.get("subCountDownUnitName"));
                // 按数字宽度调整背景条
                Paint paint = new TextPaint();
                paint.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * 22.0F);
                float measureText = paint.measureText("" + map.get("subCountDownCount"));
                ViewGroup.LayoutParams bgParams = countDownHolder.countDownbgImg.getLayoutParams();
                // Example: text measuring 60px gives a bar of dp2px(20) + 60 wide and 5dp high,
                // and a count box of 60 + dp2px(10).
                int countWidth = (int) measureText;
                bgParams.width = BannerUtils.dp2px(20.0F) + countWidth;
                bgParams.height = BannerUtils.dp2px(5.0F);
                countDownHolder.countDownbgImg.setLayoutParams(bgParams);
                countDownHolder.countDownTextCount.setTextColor(accentColor);
                ViewGroup.LayoutParams countParams = countDownHolder.countDownTextCount.getLayoutParams();
                countParams.width = countWidth + BannerUtils.dp2px(10.0F);
                countDownHolder.countDownTextCount.setLayoutParams(countParams);
                DrawableHelper.wrapDrawable(context.getResources().getDrawable(R.drawable.countdownbg));
                countDownHolder.countDownbgImg.setBackground(DrawableHelper.tintDrawable(context.getResources()
                        .getDrawable(R.drawable.countdownbg), ColorStateList.valueOf(accentColor)));
                return;
            }
            // Recommendation strip. It is rebuilt only when audioArticles differs from the list
            // tagged on the view. The copy keeps the strip independent of later changes to
            // audioArticles.
            case 32: {
                if (recSubList.size() > 0) {
                    ArrayList cachedTag = (ArrayList) holder.itemView.getTag(R.id.RecListCacheTag);
                    if (!StringUtils.isListEqual(audioArticles, cachedTag)) {
                        List<AudioArticleBean> recListCopy = new ArrayList<>();
                        recListCopy.addAll(audioArticles);
                        SmallVideoRecHorizotalList recListView = new SmallVideoRecHorizotalList(context, column, recName, recType,
                                parentID, recListCopy, recListIndex, recSubList, recListFlag, recTag, liveStartLabel, liveEndLabel,
                                map, activeStartKey, showReadCount, showPublishTime, 2);
                        ViewHolderSmallVideoSpecial specialHolder = (ViewHolderSmallVideoSpecial) holder;
                        ViewGroup layoutGallery = specialHolder.layoutGallery;
                        if (layoutGallery != null) {
                            layoutGallery.removeAllViews();
                        }
                        if (specialHolder.layoutGallery.getChildCount() < 1) {
                            specialHolder.layoutGallery.addView(recListView);
                        }
                        // The tag holds the field's own list, so the comparison above is against
                        // that list as it currently stands.
                        holder.itemView.setTag(R.id.RecListCacheTag, audioArticles);
                    }
                    return;
                }
                ((ViewHolderSmallVideoSpecial) holder).layoutGallery.setVisibility(View.GONE);
                return;
            }
            default:
                return;
        }

        // 普通列表样式
        ViewHolderNomal normalHolder = (ViewHolderNomal) holder;
        newsItemStyler.setItemPadding(normalHolder.layNewsNomalContext, true, true);
        // The thumbnail ratio from config sets the normal-list image size. Float.valueOf below
        // throws if it is not numeric.
        String leftImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        if (!StringUtils.isEmpty(leftImageShowNormalRatio)) {
            if (newsItemStyler.compactStyle) {
                normalHolder.tvNewsItemTitle.setLineSpacing(0.0F, 1.0F);
            }
            int imageWidth;
            boolean isDpWidth;
            // For ratio 1.7778 the width is 108dp (compact) or 143dp; other ratios use 90dp, or a
            // third of the screen less 30dp. Example: screen 1080px, 30dp = 90px gives 330px wide,
            // and ratio 1.5 gives 220px high.
            if (leftImageShowNormalRatio.equals("1.7778")) {
                normalHolder.tvNewsItemTitle.setPadding(0, 0, 0, newsItemStyler.compactStyle ? DensityUtils.dp(context, 5.0F) : 0);
                imageWidth = newsItemStyler.compactStyle ? 108 : 143;
                isDpWidth = true;
            } else {
                int width;
                if (newsItemStyler.compactStyle) {
                    width = DensityUtils.dp(context, 90.0F);
                } else {
                    width = (ReaderApplication.getInstace().screenWidth - DensityUtils.dp(context, 30.0F)) / 3;
                }
                int bottomPadding;
                if (newsItemStyler.compactStyle) {
                    bottomPadding = DensityUtils.dp(context, leftImageShowNormalRatio.contains("1.5") ? 1.0F : 5.0F);
                } else {
                    bottomPadding = 0;
                }
                normalHolder.tvNewsItemTitle.setPadding(0, 0, 0, bottomPadding);
                imageWidth = width;
                isDpWidth = false;
            }
            if (leftImageMode) {
                ViewGroup.LayoutParams layoutParams = normalHolder.flNewsListNomalLeftImage.getLayoutParams();
                if (isDpWidth) {
                    imageWidth = DensityUtils.dp(context, imageWidth);
                }
                layoutParams.width = imageWidth;
                layoutParams.height = (int) (imageWidth / Float.valueOf(leftImageShowNormalRatio));
                normalHolder.flNewsListNomalLeftImage.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = normalHolder.flNewsListNomalRightImage.getLayoutParams();
                if (isDpWidth) {
                    imageWidth = DensityUtils.dp(context, imageWidth);
                }
                layoutParams.width = imageWidth;
                layoutParams.height = (int) (imageWidth / Float.valueOf(leftImageShowNormalRatio));
                normalHolder.flNewsListNomalRightImage.setLayoutParams(layoutParams);
            }
        }
        normalHolder.ll_videoplayer.setVisibility(View.GONE);
        normalHolder.layNewsNomalTitle.setVisibility(View.GONE);
        normalHolder.title_bottom_splite_view.setVisibility(View.GONE);
        normalHolder.saImgNewsImageRou1.setVisibility(View.VISIBLE);
        normalHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
        normalHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
        normalHolder.tvNewsItemTitle1.setVisibility(View.VISIBLE);
        // Triple-graph layout uses the inflated stub and a separate title and bottom bar; the
        // normal include is hidden later for it.
        boolean isTripleGraph = map.containsKey("isTripleGraph") && map.get("isTripleGraph").equalsIgnoreCase("1");
        if (isTripleGraph) {
            normalHolder.old_style_images_layout.setVisibility(View.GONE);
            if (normalHolder.viewStub == null) {
                View stubView = (normalHolder.viewStub = (ViewStub) normalHolder.rootView.findViewById(R.id.three_img_stub))
                        .inflate();
                normalHolder.viewStub.setVisibility(View.VISIBLE);
                if (normalHolder.roundImageOne == null) {
                    normalHolder.roundImageOne = (RoundImageView) stubView.findViewById(R.id.new_style_images_1);
                }
                if (normalHolder.roundImageTwo == null) {
                    normalHolder.roundImageTwo = (RoundImageView) stubView.findViewById(R.id.new_style_images_2);
                }
                if (normalHolder.roundImageThree == null) {
                    normalHolder.roundImageThree = (RoundImageView) stubView.findViewById(R.id.new_style_images_3);
                }
            }
            normalHolder.three_imgs_title.setVisibility(View.VISIBLE);
            normalHolder.newstyle_bottom_layout.setVisibility(View.VISIBLE);
            normalHolder.three_imgs_title.setText(StringUtils.formatTitle(title, context));
            newsItemStyler.setTitleTextSize(normalHolder.three_imgs_title);
            newsItemStyler.setSmallTitleStyle(normalHolder.three_imgs_title);
        } else {
            normalHolder.old_style_images_layout.setVisibility(View.VISIBLE);
            if (normalHolder.viewStub != null) {
                normalHolder.viewStub.setVisibility(View.GONE);
            }
            normalHolder.newstyle_bottom_layout.setVisibility(View.GONE);
            normalHolder.three_imgs_title.setVisibility(View.GONE);
        }
        if (isTripleGraph) {
            normalHolder.roundImageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
            normalHolder.roundImageOne.setAdjustViewBounds(true);
            if ("1".equals(imageLoadMode)) {
                if (!StringUtils.isEmpty(pic1)) {
                    if (!themeData.isWiFi) {
                        normalHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(normalHolder.roundImageOne);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.roundImageOne);
                        }
                    }
                } else {
                    normalHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                }
            } else if ("2".equals(imageLoadMode)) {
                if (!StringUtils.isEmpty(pic1)) {
                    if (!themeData.isWiFi) {
                        normalHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                ? gifQuerySuffix : imageQuerySuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(normalHolder.roundImageOne);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.roundImageOne);
                        }
                    }
                } else {
                    normalHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                }
            } else {
                normalHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
            }
            normalHolder.roundImageTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if ("1".equals(imageLoadMode)) {
                if (!StringUtils.isEmpty(pic2)) {
                    if (!themeData.isWiFi) {
                        normalHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    } else {
                        Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(context.getResources().getDrawable(R.drawable.holder_21))
                                .into(normalHolder.roundImageTwo);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.roundImageTwo);
                        }
                    }
                } else {
                    normalHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                }
            } else if ("2".equals(imageLoadMode)) {
                if (!StringUtils.isEmpty(pic2)) {
                    if (!themeData.isWiFi) {
                        normalHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    } else {
                        Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(normalHolder.roundImageTwo);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.roundImageTwo);
                        }
                    }
                } else {
                    normalHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                }
            } else {
                normalHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
            }
            normalHolder.roundImageThree.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if ("1".equals(imageLoadMode)) {
                if (!StringUtils.isEmpty(pic3)) {
                    if (!themeData.isWiFi) {
                        normalHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    } else {
                        Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(context.getResources().getDrawable(R.drawable.holder_21))
                                .into(normalHolder.roundImageThree);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.roundImageThree);
                        }
                    }
                } else {
                    normalHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                }
            } else if ("2".equals(imageLoadMode)) {
                if (!StringUtils.isEmpty(pic3)) {
                    if (!themeData.isWiFi) {
                        normalHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    } else {
                        Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(normalHolder.roundImageThree);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.roundImageThree);
                        }
                    }
                } else {
                    normalHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                }
            } else {
                normalHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
            }
        }
        // Computed before any view changes, so it reflects only whether all three URLs are
        // present.
        boolean hasThreeImages = !StringUtils.isEmpty(pic1) && !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3);
        TextView titleView;
        // Plain news ("0") with three images and no triple flag uses the three-image include
        // instead of the single thumbnail.
        if (articleType != null && articleType.equals("0") && !isTripleGraph && !StringUtils.isEmpty(pic1)
                && !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3)) {
            // 三图样式
            normalHolder.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
            normalHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
            // In mode "1" a missing picture hides its cell. In mode "2" the cell stays visible
            // with a placeholder. Any other mode hides the cell.
            if ("1".equals(imageLoadMode)) {
                normalHolder.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic1)) {
                    if (!themeData.isWiFi) {
                        normalHolder.saImgNewsImageRou1.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                ? gifQuerySuffix : imageQuerySuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(normalHolder.saImgNewsImageRou1);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.saImgNewsImageRou1);
                        }
                    }
                } else {
                    normalHolder.saImgNewsImageRou1.setVisibility(View.GONE);
                }
            } else if ("2".equals(imageLoadMode)) {
                normalHolder.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic1)) {
                    if (!themeData.isWiFi) {
                        normalHolder.saImgNewsImageRou1.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                ? gifQuerySuffix : imageQuerySuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(normalHolder.saImgNewsImageRou1);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.saImgNewsImageRou1);
                        }
                    }
                } else {
                    normalHolder.saImgNewsImageRou1.setImageDrawable(loadingPlaceholder);
                    normalHolder.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    normalHolder.saImgNewsImageRou1.setAdjustViewBounds(true);
                }
            } else {
                normalHolder.saImgNewsImageRou1.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
            params.rightMargin = DensityUtils.dp(context, 6.0F);
            normalHolder.saImgNewsImageRou1.setLayoutParams(params);
            if ("1".equals(imageLoadMode)) {
                if (!StringUtils.isEmpty(pic2)) {
                    normalHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                    if (!themeData.isWiFi) {
                        normalHolder.saImgNewsImageRou2.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF"))
                                ? gifQuerySuffix : imageQuerySuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(normalHolder.saImgNewsImageRou2);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.saImgNewsImageRou2);
                        }
                    }
                } else {
                    normalHolder.saImgNewsImageRou2.setVisibility(View.GONE);
                }
            } else if ("2".equals(imageLoadMode)) {
                normalHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic2)) {
                    normalHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                    if (!themeData.isWiFi) {
                        normalHolder.saImgNewsImageRou2.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF"))
                                ? gifQuerySuffix : imageQuerySuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(normalHolder.saImgNewsImageRou2);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.saImgNewsImageRou2);
                        }
                    }
                } else {
                    normalHolder.saImgNewsImageRou2.setImageDrawable(loadingPlaceholder);
                    normalHolder.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    normalHolder.saImgNewsImageRou2.setAdjustViewBounds(true);
                }
            } else {
                normalHolder.saImgNewsImageRou2.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
            params2.rightMargin = DensityUtils.dp(context, 6.0F);
            normalHolder.saImgNewsImageRou2.setLayoutParams(params2);
            if ("1".equals(imageLoadMode)) {
                if (!StringUtils.isEmpty(pic3)) {
                    normalHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                    if (!themeData.isWiFi) {
                        normalHolder.saImgNewsImageRou3.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF"))
                                ? gifQuerySuffix : imageQuerySuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(normalHolder.saImgNewsImageRou3);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.saImgNewsImageRou3);
                        }
                    }
                } else {
                    normalHolder.saImgNewsImageRou3.setVisibility(View.GONE);
                }
            } else if ("2".equals(imageLoadMode)) {
                normalHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic3)) {
                    normalHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                    if (!themeData.isWiFi) {
                        normalHolder.saImgNewsImageRou3.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF"))
                                ? gifQuerySuffix : imageQuerySuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(normalHolder.saImgNewsImageRou3);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.saImgNewsImageRou3);
                        }
                    }
                } else {
                    normalHolder.saImgNewsImageRou3.setImageDrawable(loadingPlaceholder);
                    normalHolder.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    normalHolder.saImgNewsImageRou3.setAdjustViewBounds(true);
                }
            } else {
                normalHolder.saImgNewsImageRou3.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
            normalHolder.saImgNewsImageRou3.setLayoutParams(params3);
            normalHolder.tvNewsItemTitle1.setText(StringUtils.formatTitle(title, context));
            newsItemStyler.setTitleTypeStyle(normalHolder.tvNewsItemTitle1, articleType);
            newsItemStyler.setSmallTitleStyle(normalHolder.tvNewsItemTitle1);
            titleView = normalHolder.tvNewsItemTitle1;
            normalHolder.tvNewsItemCopyright1.setVisibility(View.GONE);
            normalHolder.tvNewsItemCopyright11.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                applyOutlineStyle(normalHolder.tvNewsItemCopyright1);
                if (isTripleGraph) {
                    applyOutlineStyle(normalHolder.tvNewsItemCopyright11);
                } else {
                    normalHolder.tvNewsItemCopyright11.setVisibility(View.GONE);
                }
            }
            if (articleType.equals("6")) {
                normalHolder.tvReadCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                if (isTripleGraph) {
                    normalHolder.tv_read_count_11.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    normalHolder.tv_read_count_11.setVisibility(View.GONE);
                }
            } else {
                normalHolder.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                if (isTripleGraph) {
                    normalHolder.tv_read_count_11.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                } else {
                    normalHolder.tv_read_count_11.setVisibility(View.GONE);
                }
            }
            normalHolder.tvReadCount1.setText(readCountText);
            normalHolder.tv_read_count_11.setText(readCountText);
            if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                normalHolder.tvNewsItemPublishTime1.setText(publishTime);
                normalHolder.tvNewsItemPublishTime11.setText(publishTime);
                normalHolder.tv_news_item_publish_time_left.setText(publishTime);
            }
            if (!StringUtils.isEmpty(tag)) {
                normalHolder.tvNewsItemTag1.setVisibility(View.VISIBLE);
                normalHolder.tvNewsItemTag1.setText(tag);
                if (isTripleGraph) {
                    normalHolder.tvNewsItemTag11.setVisibility(View.VISIBLE);
                    normalHolder.tvNewsItemTag11.setText(tag);
                } else {
                    normalHolder.tvNewsItemTag11.setVisibility(View.GONE);
                }
            } else {
                normalHolder.tvNewsItemTag1.setVisibility(View.GONE);
                normalHolder.tvNewsItemTag11.setVisibility(View.GONE);
            }
            if (isTripleGraph) {
                normalHolder.tvNewsItemPublishTime11.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                normalHolder.tv_news_item_publish_time_left.setVisibility(View.GONE);
            } else {
                normalHolder.tvNewsItemPublishTime11.setVisibility(View.GONE);
            }
            // This branch already requires three images, so the left-aligned time is the one shown
            // and tvNewsItemPublishTime1 is hidden.
            if (hasThreeImages) {
                normalHolder.tv_news_item_publish_time_left.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                normalHolder.tvNewsItemPublishTime1.setVisibility(View.GONE);
            } else {
                normalHolder.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                normalHolder.tv_news_item_publish_time_left.setVisibility(View.GONE);
            }
            if (ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(map, "fileID"))) {
                normalHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
            } else {
                normalHolder.tvNewsItemTitle.setTextColor(context.getResources()
                        .getColor(ReaderApplication.getInstace().isDarkMode
                                ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
            }
            if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                if (ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(map, "fileID"))) {
                    normalHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    normalHolder.tvNewsItemTitle.setTextColor(context.getResources()
                            .getColor(ReaderApplication.getInstace().isDarkMode
                                    ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                }
            }
        } else {
            // Video rows ("2", "21") get a play icon on the side the thumbnail is on. Unless
            // gravity is 2 (right), the right alignment is removed; 1 aligns left and 0 centers.
            if (articleType != null && (articleType.equals("2") || articleType.equals("21"))) {
                // 视频显示播放按钮
                if (!isTripleGraph) {
                    if (leftImageMode) {
                        normalHolder.center_play_icon.setVisibility(View.VISIBLE);
                        normalHolder.center_play_icon.setImageResource(R.drawable.video_play_start);
                        if (centerPlayGravity != 2) {
                            ViewGroup.LayoutParams layoutParams = normalHolder.center_play_layout.getLayoutParams();
                            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                                params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                if (centerPlayGravity == 1) {
                                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                } else if (centerPlayGravity == 0) {
                                    params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                }
                            }
                            normalHolder.center_play_layout.setLayoutParams(layoutParams);
                        }
                    } else {
                        normalHolder.center_play_icon2.setVisibility(View.VISIBLE);
                        normalHolder.center_play_icon2.setImageResource(R.drawable.video_play_start);
                        if (centerPlayGravity != 2) {
                            ViewGroup.LayoutParams layoutParams = normalHolder.center_play_layout2.getLayoutParams();
                            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                                params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                if (centerPlayGravity == 1) {
                                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                } else if (centerPlayGravity == 0) {
                                    params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                }
                            }
                            normalHolder.center_play_layout2.setLayoutParams(layoutParams);
                        }
                    }
                }
            } else if (!"22".equals(articleType) && !articleType.equals("0")) {
                if (!isTripleGraph) {
                    if (leftImageMode) {
                        if (articleType.equals("2")) {
                            normalHolder.center_play_icon.setVisibility(View.VISIBLE);
                        }
                        if (articleType.equals("21")) {
                            normalHolder.center_play_icon.setVisibility(View.VISIBLE);
                        } else {
                            normalHolder.center_play_icon.setVisibility(View.GONE);
                        }
                    } else {
                        normalHolder.center_play_icon2.setVisibility(View.GONE);
                    }
                }
            } else if (!isTripleGraph) {
                // 音频显示播放按钮
                String audioUrl = map.get("\u97f3\u9891\u6587\u4ef6");
                if (StringUtils.isEmpty(audioUrl)) {
                    audioUrl = map.get("audioUrl");
                }
                if (audioUrl != null && audioUrl.length() > 3) {
                    String subfix = audioUrl.substring(audioUrl.length() - 3, audioUrl.length());
                    Logger2.info("subfix", subfix);
                    if (subfix != null && subfix.equalsIgnoreCase("mp3") && !isTripleGraph) {
                        if (leftImageMode) {
                            normalHolder.center_play_icon.setVisibility(View.VISIBLE);
                            normalHolder.center_play_icon.setImageResource(R.drawable.audio_new_icon);
                        } else {
                            normalHolder.center_play_icon2.setVisibility(View.VISIBLE);
                            normalHolder.center_play_icon2.setImageResource(R.drawable.audio_new_icon);
                        }
                    }
                }
            }
            normalHolder.tvNewsItemCopyright1.setVisibility(View.GONE);
            normalHolder.tvNewsItemCopyright11.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                applyOutlineStyle(normalHolder.tvNewsItemCopyright1);
                if (isTripleGraph) {
                    applyOutlineStyle(normalHolder.tvNewsItemCopyright11);
                } else {
                    normalHolder.tvNewsItemCopyright11.setVisibility(View.GONE);
                }
            }
            normalHolder.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
            if (isTripleGraph) {
                normalHolder.tv_read_count_11.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
            } else {
                normalHolder.tv_read_count_11.setVisibility(View.GONE);
            }
            normalHolder.tvReadCount1.setText(readCountText);
            normalHolder.tv_read_count_11.setText(readCountText);
            if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                normalHolder.tvNewsItemPublishTime1.setText(publishTime);
                normalHolder.tvNewsItemPublishTime11.setText(publishTime);
            }
            normalHolder.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
            if (isTripleGraph) {
                normalHolder.tvNewsItemPublishTime11.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
            } else {
                normalHolder.tvNewsItemPublishTime11.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(tag)) {
                normalHolder.tvNewsItemTag1.setVisibility(View.VISIBLE);
                normalHolder.tvNewsItemTag1.setText(tag);
                if (isTripleGraph) {
                    normalHolder.tvNewsItemTag11.setVisibility(View.VISIBLE);
                    normalHolder.tvNewsItemTag11.setText(tag);
                } else {
                    normalHolder.tvNewsItemTag11.setVisibility(View.GONE);
                }
            } else {
                normalHolder.tvNewsItemTag1.setVisibility(View.GONE);
                normalHolder.tvNewsItemTag11.setVisibility(View.GONE);
            }
            normalHolder.includeNewsListItemIncludeNomal.setVisibility(!isTripleGraph ? View.VISIBLE : View.GONE);
            normalHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
            // 左图或右图
            normalHolder.flNewsListNomalLeftImage.setVisibility(leftImageMode && !isTripleGraph ? View.VISIBLE : View.GONE);
            normalHolder.flNewsListNomalRightImage.setVisibility(leftImageMode || isTripleGraph ? View.GONE : View.VISIBLE);
            normalHolder.saImgNewsImageRou.setVisibility(leftImageMode && !isTripleGraph ? View.VISIBLE : View.GONE);
            normalHolder.saImgNewsImageRightRou.setVisibility(leftImageMode || isTripleGraph ? View.GONE : View.VISIBLE);
            normalHolder.saImgNewsImageRou.setAdjustViewBounds(true);
            normalHolder.saImgNewsImageRightRou.setAdjustViewBounds(true);
            if ("1".equals(imageLoadMode)) {
                if (!StringUtils.isEmpty(pic1)) {
                    (leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                    if (!themeData.isWiFi) {
                        if (leftImageMode) {
                            normalHolder.saImgNewsImageRou.setImageDrawable(placeholder43Thumb);
                        } else {
                            normalHolder.saImgNewsImageRightRou.setImageDrawable(placeholder43Thumb);
                        }
                    } else {
                        // Type 29 loads pic2 into the thumbnail, and everything else loads pic1.
                        // Both use the alternate size suffixes.
                        if (itemViewType == 29) {
                            Glide.with(context).load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF"))
                                    ? gifQuerySuffixAlt : imageQuerySuffixAlt))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(placeholder43Thumb)
                                    .into(leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou);
                        } else {
                            Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? gifQuerySuffixAlt : imageQuerySuffixAlt))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(placeholder43Thumb)
                                    .into(leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou);
                        }
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou);
                        }
                    }
                } else {
                    (leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou).setVisibility(View.GONE);
                    (leftImageMode ? normalHolder.flNewsListNomalLeftImage : normalHolder.flNewsListNomalRightImage).setVisibility(View.GONE);
                }
            } else if ("2".equals(imageLoadMode)) {
                (leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic1)) {
                    (leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                    if (!themeData.isWiFi) {
                        if (leftImageMode) {
                            normalHolder.saImgNewsImageRou.setImageDrawable(placeholder43Thumb);
                        } else {
                            normalHolder.saImgNewsImageRightRou.setImageDrawable(placeholder43Thumb);
                        }
                    } else {
                        Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                ? gifQuerySuffixAlt : imageQuerySuffixAlt))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(placeholder43Thumb)
                                .into(leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou);
                        }
                    }
                } else {
                    (leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou).setImageResource(defaultImageResId);
                    (leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou)
                            .setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            } else {
                (leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou).setVisibility(View.GONE);
            }
            normalHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
            newsItemStyler.setTitleTypeStyle(normalHolder.tvNewsItemTitle, articleType);
            newsItemStyler.setSmallTitleStyle(normalHolder.tvNewsItemTitle);
            titleView = normalHolder.tvNewsItemTitle;
            normalHolder.tvNewsItemCopyright.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                applyOutlineStyle(normalHolder.tvNewsItemCopyright);
            }
            if (articleType != null && articleType.equals("6")) {
                normalHolder.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
            } else {
                normalHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
            }
            normalHolder.tvReadCount.setText(readCountText);
            if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                normalHolder.tvNewsItemPublishTime.setText(realPublishTime);
            } else if (!StringUtils.isEmpty(publishTime)) {
                normalHolder.tvNewsItemPublishTime.setText(publishTime);
            }
            normalHolder.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
            if (!StringUtils.isEmpty(tag)) {
                normalHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                normalHolder.tvNewsItemTag.setText(tag);
            } else {
                normalHolder.tvNewsItemTag.setVisibility(View.GONE);
            }
            normalHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
            if (articleType.equals("3")) {
                normalHolder.tvNewsItemType.setVisibility(View.GONE);
                normalHolder.tv_news_item_type_left.setVisibility(View.VISIBLE);
                normalHolder.tv_news_item_type_left.setBackground(DrawableUtils.createStrokeBackground(
                        DensityUtils.dp(context, 2.0F), accentColor, true, 0));
                normalHolder.tv_news_item_type_left.setText(ReaderApplication.getInstace().getResources()
                        .getString(R.string.special_title));
            } else if (articleType.equals("6")) {
                HashMap<String, String> livingStatusMap = buildLivingStatus(map, "living");
                Logger2.info("livingStatusMap",
                        livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
                TextView reminderView = leftImageMode ? normalHolder.tvNewsLivingReminder : normalHolder.tvNewsLivingReminderRight;
                if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                    normalHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                    normalHolder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace()
                            .getResources().getString(R.string.special_start));
                    int livingStatus;
                    if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                        try {
                            livingStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                        } catch (Exception e) {
                            livingStatus = -1;
                        }
                    } else {
                        livingStatus = -1;
                    }
                    Drawable statusIcon = getStatusIcon(6, livingStatus);
                    if (livingStatus == 0) {
                        normalHolder.tvNewsItemType.setImageDrawable(statusIcon);
                        // The reminder button is shown only when initState is 0. The listener is
                        // attached even when the button is hidden.
                        if (initState == 0) {
                            reminderView.setVisibility(View.VISIBLE);
                        } else {
                            reminderView.setVisibility(View.GONE);
                        }
                        if (!ReminderAlarms.isAlarmSet(context, Integer.valueOf(map.get("fileID")))) {
                            reminderView.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.special_add_alert));
                        } else {
                            reminderView.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.special_alert_start));
                        }
                        reminderView.setOnClickListener(new ReminderClickListener(normalHolder.tvNewsLivingReminder, map));
                    } else if (1 == livingStatus) {
                        reminderView.setVisibility(View.GONE);
                        normalHolder.tvNewsItemType.setImageDrawable(statusIcon);
                        normalHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        normalHolder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                    } else if (2 == livingStatus) {
                        reminderView.setVisibility(View.GONE);
                        normalHolder.tvNewsItemType.setImageDrawable(statusIcon);
                        normalHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                    }
                } else {
                    reminderView.setVisibility(View.GONE);
                }
                normalHolder.tvNewsItemTag.setVisibility(View.GONE);
                normalHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                normalHolder.tvNewsItemPublishTime.setVisibility(View.GONE);
                if (themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(normalHolder.tvNewsItemType);
                }
            } else {
                normalHolder.tvNewsItemType.setVisibility(View.GONE);
                normalHolder.tv_news_item_type_left.setVisibility(View.GONE);
            }
            if (ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(map, "fileID"))) {
                normalHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
            } else {
                normalHolder.tvNewsItemTitle.setTextColor(context.getResources()
                        .getColor(ReaderApplication.getInstace().isDarkMode
                                ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
            }
            if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                if (ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(map, "fileID"))) {
                    normalHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    normalHolder.tvNewsItemTitle.setTextColor(context.getResources()
                            .getColor(ReaderApplication.getInstace().isDarkMode
                                    ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                }
            }
        }
        normalHolder.layNewsNomalContext.setOnClickListener(new NewsItemClickListener(titleView, dataList.get(dataIndex), dataIndex));
        applyTextColor(normalHolder.tvNewsItemTag);
        applyTextColor(normalHolder.tvNewsItemTag1);
        applyTextColor(normalHolder.tvNewsItemTag11);
        newsItemStyler.setStickTop(normalHolder.bottom_stick_top, isTop);
        newsItemStyler.setStickTop(normalHolder.bottom_stick_top1, isTop);
        newsItemStyler.setStickTop(normalHolder.bottom_stick_top2, isTop);
        LinearLayout.LayoutParams line_params = (LinearLayout.LayoutParams) normalHolder.view_nomal_line.getLayoutParams();
        line_params.height = DensityUtils.dp(context, 0.8F);
        line_params.rightMargin = DensityUtils.dp(context, 8.0F);
        line_params.leftMargin = DensityUtils.dp(context, 8.0F);
        normalHolder.view_nomal_line.setLayoutParams(line_params);
        int newsListSmallTitleLength = newsItemStyler.configBean.NewsListSetting.news_list_small_title_length;
        // With a thumbnail, the title gets a fixed line count from config. Without one, it can
        // grow up to that count and the bottom bar is shown only if it has something to show.
        if (!StringUtils.isBlank(pic1)) {
            normalHolder.tvNewsItemTitle.setLines(newsListSmallTitleLength);
            normalHolder.itemBottom.setVisibility(View.VISIBLE);
            newsItemStyler.setBottomLayout(normalHolder.itemBottom);
            if (olderVersion) {
                normalHolder.top_blank_view.setVisibility(View.GONE);
            }
        } else {
            normalHolder.tvNewsItemTitle.setLines(1);
            normalHolder.tvNewsItemTitle.setMaxLines(newsListSmallTitleLength);
            // The && binds tighter than the ||, so read counts make the bar visible only when both
            // count flags are on. A null isCopyright counts as not "0", which keeps the bar
            // visible.
            if (showReadCount && showLiveReadCount || showPublishTime || !"0".equals(isCopyright)
                    || normalHolder.tv_news_item_type_left.getVisibility() == View.VISIBLE
                    || normalHolder.tvNewsItemType.getVisibility() == View.VISIBLE || !StringUtils.isBlank(tag)) {
                normalHolder.itemBottom.setVisibility(View.VISIBLE);
                newsItemStyler.setBottomLayout(normalHolder.itemBottom);
                if (olderVersion) {
                    normalHolder.top_blank_view.setVisibility(View.VISIBLE);
                }
            } else {
                normalHolder.itemBottom.setVisibility(View.GONE);
                if (olderVersion) {
                    normalHolder.top_blank_view.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
