/*
 * Renders a ranked list of subscription-account articles through a BaseAdapter and routes taps to
 * the matching screen. getView inflates or reuses a row whose views sit in ViewHolder. It fills in
 * the column name, title, heat count and a top-three rank badge, then loads the avatar and a cover
 * image with Glide into a left or right frame chosen by app config. Grayscale is applied when the
 * theme asks for it. Taps on the avatar or name open the column's home; taps on the row go to
 * ArticleClickListener, which turns the article into a map and picks a screen from its
 * articleType.
 */
package com.galvovex.qujing.subscribe.adapter;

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
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.ui.AudioDialogActivity;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.RoundImageView;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.TypefaceTextViewNoPadding;

import analytics.ArticleNavigator;
import analytics.JsonUtils;

import storage.CacheManager;

import app.gray.ImageFilters;
import app.gray.Logger2;

import app.util3.ClickGuard;

import java.util.ArrayList;
import java.util.HashMap;

public class SubNewsRankingListAdatper extends BaseAdapter {
    /**
     * Used to start activities and, for type 8 items, cast to BaseActivity; a host that is not a
     * BaseActivity would fail with ClassCastException there.
     */
    private Activity activity;
    /**
     * Used for inflating rows, Glide requests, resource lookups and most navigation calls.
     */
    private Context context;
    /**
     * Backing list read by position in getCount, getItem and getView; it must not be null while
     * the list is attached.
     */
    private ArrayList<AudioArticleBean> articles;

    public SubNewsRankingListAdatper(Activity activity, Context context, ArrayList<AudioArticleBean> articles) {
        this.activity = activity;
        this.context = context;
        this.articles = articles;
    }

    /**
     * Replaces the list reference rather than copying it, then asks the attached list view to
     * rebind its rows.
     */
    public void setArticles(ArrayList<AudioArticleBean> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AudioArticleBean bean = articles.get(position);
        final ViewHolder holder;
        // A recycled row carries its ViewHolder as its tag; rows without a tag are inflated fresh
        // and tagged so later calls can reuse them.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.sub_news_ranking_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        String columName = bean.getColumnName();
        // Column names longer than six characters are cut, so an eight-character name ABCDEFGH
        // shows as ABCDEF...
        if (bean.getColumnName().length() > 6) {
            columName = bean.getColumnName().substring(0, 6) + "...";
        }
        holder.name.setText(columName);
        holder.title.setText(bean.getTitle());
        // The sub degree goes through Float.valueOf and StringUtils.formatHotDegree, and the heat
        // suffix is appended after it.
        holder.hot_count.setText(StringUtils.formatHotDegree(Float.valueOf(bean.getSubDegree())) + "热度");
        // Only the first three rows get a rank badge: position 0 shows 01/ and position 2 shows
        // 03/. Other rows hide the badge, so a recycled row never keeps a stale rank.
        if (position < 3) {
            holder.lv_number.setText("0" + (position + 1) + "/");
            holder.lv_number.setVisibility(View.VISIBLE);
            if (position == 0) {
                // Each of the three ranks has its own colour, which is replaced by the grey
                // resource when themeGray is 1.
                holder.lv_number.setTextColor(theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor("#F45E23"));
            } else if (position == 1) {
                holder.lv_number.setTextColor(theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor("#13B7F6"));

            } else if (position == 2) {
                holder.lv_number.setTextColor(theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor("#05AF61"));

            }
        } else {
            holder.lv_number.setVisibility(View.GONE);
        }
        holder.header_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.left_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.right_img.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Grayscale filtering of the fire icon, avatar and cover happens only when the theme's
        // themeGray flag is 1.
        if (theme.themeGray == 1) {
            ImageFilters.applyGrayscale(holder.fire_icon);
        }
        // With an avatar URL, Glide loads it and uses the default avatar as placeholder. Without
        // one, the default drawable is set directly, so a recycled row does not keep showing the
        // previous avatar.
        if(!StringUtils.isEmpty(bean.columnImgUrl)) {
            Glide.with(context).load(bean.columnImgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11)).into(holder.header_img);
            if (theme.themeGray == 1) {
                ImageFilters.applyGrayscale(holder.header_img);
            }
        }else {
            holder.header_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
        }

        // A config value of 0 shows the cover in the left frame and hides the right one; any other
        // value does the reverse, so exactly one frame is visible per row.
        if ("0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft)) {
            holder.layoutAdRatioLeft.setVisibility(View.VISIBLE);
            holder.layoutAdRatioRight.setVisibility(View.GONE);

            Glide.with(context).load(bean.getPic1()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.holder_big_43)).into(holder.left_img);
            if (theme.themeGray == 1) {
                ImageFilters.applyGrayscale(holder.left_img);
            }
        } else {
            holder.layoutAdRatioLeft.setVisibility(View.GONE);
            holder.layoutAdRatioRight.setVisibility(View.VISIBLE);

            Glide.with(context).load(bean.getPic1()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.holder_big_43)).into(holder.right_img);
            if (theme.themeGray == 1) {
                ImageFilters.applyGrayscale(holder.right_img);
            }
        }

        // Listeners are set again on every bind so each captures the current bean; keeping a
        // recycled row's old listener would open the previous item's column.
        holder.header_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.info("ranklist","进入该订阅号稿件所属的订阅号首页");
                // Taps that ClickGuard.isFastClick reports as too quick are ignored, here and in
                // each click handler below.
                if(!ClickGuard.isFastClick()){
                    // The column id is turned into a string by concatenation, and header_img is
                    // passed along with the column name and avatar URL.
                    ArticleNavigator.openSubscribeDetail(activity,context,bean.getColumnID()+"",bean.getColumnName(),bean.columnImgUrl,holder.header_img,"");
                }
            }
        });

        // Tapping the name does the same as tapping the avatar.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.info("ranklist","进入该订阅号稿件所属的订阅号首页");
                if(!ClickGuard.isFastClick()){
                    ArticleNavigator.openSubscribeDetail(activity,context,bean.getColumnID()+"",bean.getColumnName(),bean.columnImgUrl,holder.header_img,"");
                }
            }
        });

        // A new ArticleClickListener bound to this row's bean handles taps on the rest of the row.
        convertView.setOnClickListener(new ArticleClickListener(bean));

        return convertView;
    }

    //**********文章的点击事件
    public class ArticleClickListener implements View.OnClickListener {
        /**
         * Article captured at bind time; the map built from it on each click drives the routing.
         */
        AudioArticleBean article;

        public ArticleClickListener(AudioArticleBean article) {
            this.article = article;
        }

        @Override
        public void onClick(View view) {
            Logger2.info("ranklist","订阅号稿件的稿件详情页");
            if (!ClickGuard.isFastClick()) {
                // The article is converted to a map for the navigator calls; if the conversion
                // yields null, the audio detail fallback at the end is used instead.
                HashMap map = JsonUtils.objectToMap(article);

                if (map != null) {
                    // The column name is also stored under the columnFullColumn key before the map
                    // is handed on.
                    map.put("columnFullColumn", article.columnName);

                    String articleType = JsonUtils.getStringValue(map, "articleType");
                    String askStartTime = (String) map.get("提问开始时间");
                    // Type 4 goes to openQuaneRioAd only when the start-time entry read above is
                    // non-empty and not the text null. Otherwise it falls through to the type 4
                    // branch further down.
                    if (articleType.equalsIgnoreCase("4") && askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0) {
                        ArticleNavigator.openQuaneRioAd(context, map);
                    } else if ("22".equalsIgnoreCase(articleType)) {
                        Intent intentDialog = new Intent(activity, AudioDialogActivity.class);
                        Bundle bundleDialog = new Bundle();
                        bundleDialog.putBoolean("isLinkInto", true);

                        // Audio items prefer originColumnID over columnID, and either value is
                        // stored as a string.
                        if (map.containsKey("originColumnID")) {
                            bundleDialog.putString("columnID", "" + (String) map.get("originColumnID"));

                        } else {
                            bundleDialog.putString("columnID", "" + (String) map.get("columnID"));
                        }

                        // fileID must hold an integer string here, because Integer.parseInt throws
                        // otherwise.
                        bundleDialog.putInt("playingID", Integer.parseInt((String) map.get("fileID")));
                        bundleDialog.putBoolean("showLoading", true);
                        intentDialog.putExtras(bundleDialog);
                        activity.startActivity(intentDialog);
                    } else {
                        // Fallback list type for activity items whose activeListType is empty.
                        String columnSW = "0";

                        // Types 0, 1, 2, 3, 4, 6, 7, 8, 16, 20 and 21 each have a branch below;
                        // any other value opens nothing.
                        if (articleType.equalsIgnoreCase("0")) {//文章
                            ArticleNavigator.openNewsDetailWithList(context, map, Integer.parseInt((String) map.get("fileID")), false, null, null);
                        } else if (articleType.equalsIgnoreCase("2")) {//视频
                            ArticleNavigator.openNewsOrVideo(context, map, null);
                        } else if (articleType.equalsIgnoreCase("1")) {//图库
                            ArticleNavigator.openImageFromMap(context, map, Integer.parseInt((String) map.get("columnID")));
                        } else if (articleType.equalsIgnoreCase("3")) {//专题
                            ArticleNavigator.openSpecialFromMap(context, map);
                        } else if (articleType.equalsIgnoreCase("4")) {
                            ArticleNavigator.openNewsDetailFromMap(context, map, articleType, null);
                        } else if (articleType.equalsIgnoreCase("6")) {//直播详情
                            ArticleNavigator.openLivingDetail(context, map, null);
                        } else if (articleType.equals("7")) {
                            ArticleNavigator.openNewsDetailWithStats(context, map, Integer.parseInt((String) map.get("columnID")));
                        } else if (articleType.equals("8")) {//自定义类型的稿件
                            // adLinkType 1 opens the content URL, and 2 builds a bundle for the
                            // host activity to resolve; any other value opens nothing.
                            int linkType = JsonUtils.getIntValue(map, "adLinkType");
                            if (linkType == 1) {
                                if (!StringUtils.isEmpty((String) map.get("contentUrl"))) {

                                    // URLs containing duiba in any letter case go to
                                    // CreditActivity; other URLs open as a news detail.
                                    if (((String) map.get("contentUrl")).toLowerCase().contains("duiba")) {
                                        Account account = ((BaseActivity) activity).getAccountInfo();

                                        String url = (String) map.get("contentUrl");
                                        if (account != null) {
                                            // The uid is joined with an ampersand, so a URL ending
                                            // in ?a=1 becomes ?a=1&uid=42 for uid 42; with no
                                            // account, the URL is passed on unchanged.
                                            url = url + "&uid=" + account.getUid(); //带上用户参数跳转到积分商城
                                        }

                                        Intent intent = new Intent(context, CreditActivity.class);
                                        intent.putExtra("url", url);
                                        context.startActivity(intent);
                                    } else {
                                        ArticleNavigator.openNewsDetailFromMap(context, map, articleType, null);
                                    }
                                }
                            } else if (linkType == 2) {
                                int adArticleType = JsonUtils.getIntValue(map, "adArticleType");
                                int articleLinkID = JsonUtils.getIntValue(map, "articleLinkID");
                                int articleID = JsonUtils.getIntValue(map, "articleID");
                                String strTitle = JsonUtils.getStringValue(map, "title");
                                String strLink = JsonUtils.getStringValue(map, "contentUrl");

                                Bundle bundle = new Bundle();
                                // id uses articleLinkID for ad types 6 and 3, and aid uses it for
                                // type 20; both use articleID otherwise. For example, type 3 with
                                // link 5 and article 9 gives id 5 and aid 9.
                                if (adArticleType == 6 || adArticleType == 3) {
                                    bundle.putInt("id", articleLinkID);
                                } else {
                                    bundle.putInt("id", articleID);
                                }

                                if (adArticleType == 20) {//活动
                                    bundle.putInt("aid", articleLinkID);
                                } else {
                                    bundle.putInt("aid", articleID);
                                }

                                bundle.putString("ti", strTitle);
                                bundle.putInt("ty", adArticleType);
                                bundle.putString("link", strLink);

                                // The host activity maps the bundle to an intent; a null intent
                                // means no screen is opened.
                                Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                                if (intent != null) {
                                    context.startActivity(intent);
                                }
                            }
                        } else if (articleType.equals("21")) {//短视频
                            ArticleNavigator.openSmallVideoPlayer(context, map, null);
                        } else if (articleType.equals("16")) {//时政
                            // discussClosed defaults to 0 when empty, and fileID and columnID must
                            // be integer strings.
                            ArticleNavigator.openPoliticalDetail(context, JsonUtils.getStringValue(map, "sharePic"), Integer.valueOf(JsonUtils.getStringValue(map, "fileID")),
                                    !StringUtils.isEmpty(JsonUtils.getStringValue(map, "discussClosed")) ? Integer.valueOf(JsonUtils.getStringValue(map, "discussClosed")) : 0, JsonUtils.getStringValue(map, "title"), JsonUtils.getStringValue(map, "content"), Integer.parseInt((String) map.get("columnID")), false);
                        } else if (articleType.equals("20")) {//活动稿件
                            String activityFileID = (String) map.get("activityFileID");
                            // Activity items use activityFileID when it is present and fall back
                            // to linkID otherwise.
                            String fileID = StringUtils.isEmpty(activityFileID) ? (String) map.get("linkID") : activityFileID;

                            String discussClosed = (String) map.get("activeDiscussClosed");
                            String thumpsClosed = (String) map.get("activeTumbsClosed");
                            String shareClosed = (String) map.get("activeShareClosed");
                            String isEnter = (String) map.get("activeIsEnter");

                            String activeListType = (String) map.get("activeListType");
                            // listType falls back to columnSW, which is 0, and must parse as an
                            // integer for the call below.
                            String listType = !StringUtils.isEmpty(activeListType) ? activeListType : columnSW;

                            String address = (String) map.get("activeAdress");
                            String luckDraw = (String) map.get("activeluckDraw");
                            String activeType = (String) map.get("activeType");
                            String sharePic = (String) map.get("sharePic");
                            String title = (String) map.get("title");

                            String linkID = (String) map.get("fileID");
                            // The map's fileID goes in as the first argument, and the fileID
                            // chosen above goes in fourth place.
                            ArticleNavigator.openActivityDetail(context, linkID, Integer.valueOf(listType), fileID, "0", (String) map.get("columnName"), (String) map.get("sharePic"), null);
                        }
                    }
                } else {
                    // Fallback when the article could not be mapped: the audio news detail opens
                    // directly from the bean's getters, with the ids and version turned into
                    // strings.
                    ArticleNavigator.openAudioNewsDetail(context, article.getColumnName(), article.getFileID() + "",
                            article.getColumnID() + "", article.getSharePic(), article.getContentUrl(), article.getVersion() + "", false, 1, false);
                }
            }
        }
    }

    /**
     * Row holder whose fields ButterKnife.bind fills through
     * SubNewsRankingListAdatper$ViewHolder_ViewBinding; every id must exist in the inflated row,
     * or binding fails.
     */
    static class ViewHolder {
        @BindView(R.id.lv_number)
        TypefaceTextView lv_number;
        @BindView(R.id.name)
        TypefaceTextView name;
        @BindView(R.id.header_img)
        CircleImageView header_img;
        @BindView(R.id.left_img)
        RoundImageView left_img;
        @BindView(R.id.right_img)
        RoundImageView right_img;
        @BindView(R.id.title)
        TypefaceTextViewNoPadding title;
        @BindView(R.id.hot_count)
        TypefaceTextView hot_count;
        @BindView(R.id.item_layout)
        RelativeLayout item_layout;
        @BindView(R.id.fire_icon)
        ImageView fire_icon;
        @BindView(R.id.layoutAdRatioLeft)
        RatioFrameLayout layoutAdRatioLeft;
        @BindView(R.id.layoutAdRatioRight)
        RatioFrameLayout layoutAdRatioRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Field initializers run before the constructor body, so theme is ready when getView reads
     * themeGray; this requires the application context to be a ThemeData.
     */
    private ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);
    /**
     * Cache manager obtained from the application context when the adapter is created.
     */
    public CacheManager prefs = CacheManager.getInstance(ReaderApplication.applicationContext);
}
