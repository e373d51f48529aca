/*
 * Builds a vertical ranking list of up to three audio articles inside a LinearLayout. setData
 * stores the activity, context, title and list, then calls renderItems. renderItems clears any
 * earlier rows and inflates one row per article, filling in the column name, title, popularity
 * count and rank label; it loads images with Glide only when the app reports Wi-Fi. The gray theme
 * flag recolors labels and filters images, and the configured image side picks the left or right
 * picture slot. Clicks on the column avatar or name open the column page, while clicks on the row
 * go to the registered listener, or open the article detail if none is set.
 */
package com.galvovex.qujing.subscribe.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.RoundImageView;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.TypefaceTextViewNoPadding;

import analytics.ArticleNavigator;
import analytics.JsonUtils;
import app.gray.ImageFilters;
import app.util3.ClickGuard;
import storage.CacheManager;

import java.util.HashMap;
import java.util.List;

public class SubNewsVerticalList extends LinearLayout {
    private Context context;
    private Activity activity;
    private List<AudioArticleBean> articles;
    private ItemClickListener clickCallback;
    private String columnTitle;
    /**
     * Cache built from the application context; getAccountInfo reads the login entry from it.
     */
    private CacheManager cache = CacheManager.get(ReaderApplication.applicationContext);
    private int dialogColor;
    /**
     * The application object cast to ThemeData. Its themeGray and isWiFi values are read during
     * each render, so rows reflect the settings in force when setData runs.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Neither constructor renders anything or sets context. Rows appear only after setData,
     * because inflate in renderItems uses the stored context.
     */
    public SubNewsVerticalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubNewsVerticalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void afterRender() {

    }

    /**
     * Rebuilds every row from articles on each call. With a null or empty list it leaves the view
     * with no rows.
     */
    private void renderItems() {
        setOrientation(LinearLayout.VERTICAL);
        dialogColor = ReaderApplication.getInstace().dialogColor;
        setOrientation(LinearLayout.VERTICAL);
        // Without this clearing, a second setData would append new rows under the old ones.
        if (getChildCount() > 0) this.removeAllViews();
        if (articles != null && articles.size() > 0) {
            // show at most the first three ranked articles
            for (int i = 0; i < (articles.size() > 3 ? 3 : articles.size()); i++) {
                // The loop bound caps rows at three. A list of five articles yields rows for
                // indexes 0 to 2, and a list of two yields rows 0 and 1.
                final AudioArticleBean article = articles.get(i);
                // The older-version flag picks a different row layout. Both layouts need every id
                // looked up below, because each lookup is cast and used without a null check.
                final View view = inflate(context, ReaderApplication.getInstace().olderVersion ? R.layout.sub_news_ranking_item_layout_older : R.layout.sub_news_ranking_item_layout, null);

                TextView tv_number = (TypefaceTextView) view.findViewById(R.id.lv_number);
                TypefaceTextView name = (TypefaceTextView) view.findViewById(R.id.name);
                CircleImageView sdv_head = (CircleImageView) view.findViewById(R.id.header_img);
                RoundImageView sdv_left = (RoundImageView) view.findViewById(R.id.left_img);
                RoundImageView sdv_right = (RoundImageView) view.findViewById(R.id.right_img);
                TextView tv_title = (TypefaceTextViewNoPadding) view.findViewById(R.id.title);
                TextView hot_count = (TypefaceTextView) view.findViewById(R.id.hot_count);
                RelativeLayout item_layout = (RelativeLayout)view.findViewById(R.id.item_layout);
                ImageView fire_icon = (ImageView) view.findViewById(R.id.fire_icon);
                RatioFrameLayout layoutAdRatioLeft=(RatioFrameLayout)view.findViewById(R.id.layoutAdRatioLeft);
                RatioFrameLayout layoutAdRatioRight=(RatioFrameLayout)view.findViewById(R.id.layoutAdRatioRight);

                String name1 = article.getColumnName();
                // Column names longer than six characters are cut. An eight-character name keeps
                // its first six and gains an ellipsis, giving nine characters in all.
                if(article.getColumnName().length() > 6) name1 = article.getColumnName().substring(0, 6)+"...";
                name.setText(name1);
                tv_title.setText(article.getTitle());
                // StringUtils.formatCount formats the article's sub degree, and a fixed suffix
                // label is appended.
                hot_count.setText(StringUtils.formatCount(Float.valueOf(article.getSubDegree()))+"热度");
                // Rank labels read 01/, 02/ and 03/. The single leading zero is enough because i
                // never exceeds 2.
                tv_number.setText("0"+(i+1)+"/");
                // Each of the three ranks gets its own color, except in the gray theme, where all
                // three use the same gray.
                if (i == 0) {
                    tv_number.setTextColor(theme.themeGray==1?context.getResources().getColor(R.color.one_key_grey):Color.parseColor("#F45E23"));
                } else if (i == 1) {
                    tv_number.setTextColor(theme.themeGray==1?context.getResources().getColor(R.color.one_key_grey):Color.parseColor("#13B7F6"));
                } else if (i == 2) {
                    tv_number.setTextColor(theme.themeGray==1?context.getResources().getColor(R.color.one_key_grey):Color.parseColor("#05AF61"));
                }

                sdv_head.setScaleType(ImageView.ScaleType.CENTER_CROP);
                sdv_left.setScaleType(ImageView.ScaleType.CENTER_CROP);
                sdv_right.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (theme.themeGray == 1) ImageFilters.applyGrayscale(fire_icon);
                // The head shows the default icon when there is no column image URL or when not on
                // Wi-Fi. Glide downloads the image only on Wi-Fi, with that same icon as its
                // placeholder.
                if (!StringUtils.isEmpty(article.columnImgUrl)) {
                    if (!theme.isWiFi) {
                        sdv_head.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
                    }else{
                        Glide.with(context).load(article.columnImgUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .into(sdv_head);
                    }
                }else{
                    sdv_head.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
                }
                // The gray filter is applied whichever branch ran above, so it covers the default
                // icon as well.
                if (theme.themeGray == 1) ImageFilters.applyGrayscale(sdv_head);

                // Only the config value 0, in any letter case, puts the picture on the left. Any
                // other value shows the right slot instead, and each branch hides the unused
                // frame.
                if("0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft)){
                    layoutAdRatioLeft.setVisibility(VISIBLE);
                    layoutAdRatioRight.setVisibility(GONE);
                    if (!theme.isWiFi) {
                        sdv_left.setImageDrawable(context.getResources().getDrawable( R.drawable.holder_big_43));
                    }else{
                        Glide.with(context).load(article.getPic1())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(context.getResources().getDrawable( R.drawable.holder_big_43))
                                .error(context.getResources().getDrawable( R.drawable.holder_big_43))
                                .into(sdv_left);
                        if (theme.themeGray == 1) ImageFilters.applyGrayscale(sdv_left);
                    }
                }else {
                    layoutAdRatioLeft.setVisibility(GONE);
                    layoutAdRatioRight.setVisibility(VISIBLE);
                    if (!theme.isWiFi) {
                        sdv_right.setImageDrawable(context.getResources().getDrawable( R.drawable.holder_big_43));
                    }else {
                        Glide.with(context).load(article.getPic1())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(context.getResources().getDrawable( R.drawable.holder_big_43))
                                .error(context.getResources().getDrawable( R.drawable.holder_big_43))
                                .into(sdv_right);
                        // Unlike the left picture, the right picture is grayed with a color filter
                        // rather than ImageFilters.
                        if (theme.themeGray == 1) sdv_right.setColorFilter(context.getResources().getColor(R.color.one_key_grey));
                    }
                }

                // Head and name clicks both open the column's subscribe detail, passing the column
                // id as text and the head view. They return early when ClickGuard.isFastClick
                // reports a fast click.
                sdv_head.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        ArticleNavigator.openSubscribeDetail(activity,context, article.getColumnID() + "", article.getColumnName(), "", sdv_head, "");
                    }
                });
                name.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        ArticleNavigator.openSubscribeDetail(activity,context, article.getColumnID() + "", article.getColumnName(), "", sdv_head, "");
                    }
                });
                // clickCallback is read at click time, so a listener set after setData still
                // applies. Without one, the row opens the audio detail directly, using the
                // article's ids and URLs.
                item_layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        // The article is converted into a string map, and that map is what the
                        // listener receives.
                        final HashMap<String, String> item = JsonUtils.objectToMap(article);
                        if (clickCallback != null) {
                            clickCallback.onItemClick(item);
                        } else {
                            ArticleNavigator.openAudioNewsDetail(context, "title", article.getFileID()+"" , article.getColumnID()+"" , article.getSharePic() , article.getContentUrl() , article.getVersion()+"",  false,1,false);

                        }
                    }
                });
                this.addView(view);
            }
        }
    }

    /**
     * Nothing is shown until this is called. Each call replaces the stored data and re-renders at
     * once.
     */
    public void setData(Activity activity,Context context, String columnTitle, List<AudioArticleBean> articles) {
        this.context = context;
        this.activity = activity;
        this.columnTitle = columnTitle;
        this.articles = articles;
        renderItems();
        afterRender();
    }

    /**
     * Returns null when no login entry is cached or when the entry is blank after trimming;
     * otherwise it parses the entry with Account.objectFromData.
     */
    public Account getAccountInfo() {
        String accountJson = cache.getAsString("login");
        Account mAccount = null;
        if (accountJson != null && !accountJson.trim().equals("")) {
            mAccount = Account.objectFromData(accountJson);
        }
        return mAccount;
    }

    public void setSubNewsItemClickCallBack(ItemClickListener callback) {
        this.clickCallback = callback;
    }

    /**
     * Receives the clicked article as the map built by JsonUtils.objectToMap.
     */
    public interface ItemClickListener {
        void onItemClick(HashMap<String, String> item);
    }

}
