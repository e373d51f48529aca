package com.galvovex.qujing.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.ui.AudioDialogActivity;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.common.reminder.ReminderBean;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.subscribe.adapter.SubExpGridAdapterK;
import com.galvovex.qujing.subscribe.ui.SubNewsVerticalList;
import com.galvovex.qujing.util.RoundAngleFrameLayout;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.RippleView;
import com.galvovex.qujing.widget.TypefaceButton;
import com.galvovex.qujing.widget.TypefaceTextView;

import analytics.ArticleNavigator;
import analytics.JsonUtils;
import analytics.AnalyticsTracker;
import app.reminder.ReminderAlarms;
import app.reminder.ReminderDbHelper;
import app.gray.Logger2;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import toast.ToastUtils;

/**
 * List adapter for news rows keyed by string maps. It also acts as the subscribe callback for the
 * subscription grid adapter.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapterK.OnSubscribeListener {

    private final int itemMarginTop;
    private final int itemMarginBottom;
    private final int titleTextSize;
    private final int typeActivity;

    private final int selectedColor;
    private final int textColor;

    Activity activity;
    private final int dividerColor;
    private ArrayList<HashMap<String, String>> dataList;

    Context context;
    private String columnName;
    private String logoUrl;
    private String linkKey;
    private String pageTitle;
    private Column column;
    String lastClickedTitle;
    private Point screenSize = new Point();

    private RecyclerView recyclerView;

    private final int typeSpecial;
    private final int closeButtonColor;
    private final int shareButtonColor;
    private final int itemPaddingStart;
    private final int itemPaddingEnd;
    private final int viewType24;

    private final int viewType19;
    private final int viewType28;
    private final int viewType29;
    public int viewPosition;


    /**
     * Click handler for a list row. It captures the row's title view, data map and adapter
     * position at bind time, then opens a screen chosen by articleType.
     */
    public class ItemClickListener implements View.OnClickListener {
        TextView textView;
        HashMap<String, String> itemData;
        int position;

        public ItemClickListener(TextView textView, HashMap<String, String> itemData, int position) {
            this.textView = textView;
            this.itemData = itemData;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The extra params and the column index are set before any navigation, so the opened
            // screen can read them.
            RvNewsAdapter.this.setExtraParams(itemData);
            RvNewsAdapter.this.setColumnIndex(position);
            // Sets the fragment's static auto-refresh flag on every click that reaches this
            // listener, even if no branch below opens a screen.
            NewsViewPagerFragment.sAutoRefresh = true;

            String articleType = JsonUtils.getString(itemData, "articleType");
            if (null != textView) {
                // Greys the title to mark the row as read. This happens before the type check, so
                // it also applies when articleType is null.
                textView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            String linkUrl = itemData.get(linkKey);
            // Rows without an articleType open nothing and are neither logged nor tracked.
            if (articleType != null) {
                // The column label prefers columnName and falls back to the column's full node
                // name. If both are empty it stays "", and that same value is used for the
                // analytics call at the end.
                String columnIdFull = "";
                if (!StringUtils.isEmpty(columnName)) {
                    columnIdFull = columnName;
                } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                    columnIdFull = column.getFullNodeName();
                }
                // These puts change the row map held in dataList, not a copy. The added keys
                // therefore stay on the item after the click.
                itemData.put("columnFullColumn", columnIdFull);
                itemData.put("logourl", logoUrl);
                // Type "4" goes to the ask-bar ad only when the link is non-null, non-empty and
                // not the literal text "null" (in any case). Any other type "4" row falls through
                // to the plain news-detail branch further down.
                if (articleType.equalsIgnoreCase("4") && (null != linkUrl && !"null".equalsIgnoreCase(linkUrl) && linkUrl.length() > 0)) {
                    ArticleNavigator.openQuaneRioAd(context, itemData);
                } else {
                    String activityId;
                    if (articleType.equalsIgnoreCase("0")) {
                        ArticleNavigator.openNewsDetailWithStats(context, itemData, viewPosition);
                    } else if (articleType.equalsIgnoreCase("2")) {
                        ArticleNavigator.openNewsOrVideo(context, itemData, column);
                    } else if (articleType.equalsIgnoreCase("1")) {
                        ArticleNavigator.openImageFromMap(context, itemData, viewPosition);
                    } else if (articleType.equalsIgnoreCase("3")) {
                        ArticleNavigator.openSpecialFromMap(context, itemData);
                    } else if (articleType.equalsIgnoreCase("4")) {
                        ArticleNavigator.openNewsDetailFromMap(context, itemData, articleType, column);
                    } else if (articleType.equalsIgnoreCase("6")) {
                        ArticleNavigator.openLivingDetail(context, itemData, column);
                    } else if (articleType.equals("7")) {
                        ArticleNavigator.openNewsDetailWithStats(context, itemData, viewPosition);
                    } else if (articleType.equals("20")) {
                        // activity item: falls back to the link id when no activity file id is given
                        String idStr = itemData.get("activityFileID");
                        // An empty activityFileID falls back to linkID, so activityId may still be
                        // null if both are missing.
                        activityId = !StringUtils.isEmpty(idStr) ? idStr : itemData.get("linkID");

                        String isDiscuss = itemData.get("activeDiscussClosed");
                        String isLandlord = itemData.get("activeTumbsClosed");
                        String isTransmite = itemData.get("activeShareClosed");
                        String actIsEnter = itemData.get("activeIsEnter");
                        int actIsOpen;
                        // A non-numeric activeListType throws NumberFormatException, and an empty
                        // or missing value gives 0.
                        if (!StringUtils.isEmpty(itemData.get("activeListType")))
                            actIsOpen = Integer.valueOf(itemData.get("activeListType"));
                        else actIsOpen = 0;
                        String actAdress = itemData.get("activeAdress");
                        String actLuckDraw = itemData.get("activeluckDraw");
                        String actType = itemData.get("activeType");
                        String actLogoUrl = itemData.get("sharePic");
                        String actTitle = itemData.get("title");
                        String actFileid = itemData.get("fileID");

                        ArticleNavigator.openActivityDetail(context, actFileid, actIsOpen, activityId, "0", columnIdFull, itemData.get("sharePic"), column);
                    } else if (articleType.equals("8")) {
                        // ad item: link type 1 opens the content url, link type 2 opens the linked article
                        if (JsonUtils.getInt(itemData, "adLinkType") == 1) {
                            if (!StringUtils.isEmpty(itemData.get("contentUrl"))) {
                                // Any content url containing "duiba" (case ignored) opens in the
                                // credit screen instead of the news detail.
                                if (itemData.get("contentUrl").toLowerCase().contains("duiba")) {

                                    // The cast requires the hosting activity to be a BaseActivity.
                                    // Otherwise this line throws a ClassCastException.
                                    Account account = ((BaseActivity) activity).getAccountInfo();
                                    String url = itemData.get("contentUrl");
                                    if (null != account) {
                                        // The uid is appended with "&", so the content url is
                                        // expected to already carry a query string. The url is
                                        // opened without a uid when no account is signed in.
                                        url = url + "&uid=" + account.getUid();
                                    }
                                    Intent intent = new Intent(context, CreditActivity.class);
                                    intent.putExtra("url", url);
                                    context.startActivity(intent);

                                } else
                                    ArticleNavigator.openNewsDetailFromMap(context, itemData, articleType, column);
                            }
                        } else if (JsonUtils.getInt(itemData, "adLinkType") == 2) {
                            int artType = JsonUtils.getInt(itemData, "adArticleType");
                            int linkId = JsonUtils.getInt(itemData, "articleLinkID");
                            int artId = JsonUtils.getInt(itemData, "articleID");
                            String title = JsonUtils.getString(itemData, "title");
                            String outlink = JsonUtils.getString(itemData, "contentUrl");
                            Bundle bd = new Bundle();
                            // For ad article types 6 and 3 the "id" extra carries the linked id,
                            // and for all other types it carries the article id. For example, type
                            // 3 with articleID 10 and articleLinkID 55 gives id 55 and aid 10.
                            bd.putInt("id", artType != 6 && artType != 3 ? artId : linkId);
                            // "aid" uses the linked id only for type 20. This rule differs from
                            // the "id" rule above, so the two extras can differ for the same row.
                            bd.putInt("aid", artType != 20 ? artId : linkId);
                            bd.putString("ti", title);
                            bd.putInt("ty", artType);
                            bd.putString("link", outlink);


                            // A null intent means the link type maps to no screen, and the click
                            // then does nothing.
                            Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bd);
                            if (null != intent) {
                                context.startActivity(intent);
                            }
                        }
                    } else if (articleType.equals("21")) {
                        ArticleNavigator.openSmallVideoPlayer(context, itemData, column);
                    } else if (articleType.equals("16")) {
                        // fileID must be numeric, or Integer.valueOf throws. discussClosed
                        // defaults to 0 when empty.
                        ArticleNavigator.openPoliticalDetail(context, JsonUtils.getString(itemData, "sharePic"), Integer.valueOf(JsonUtils.getString(itemData, "fileID")), !StringUtils.isEmpty(JsonUtils.getString(itemData, "discussClosed")) ? Integer.valueOf(JsonUtils.getString(itemData, "discussClosed")) : 0, JsonUtils.getString(itemData, "title"), JsonUtils.getString(itemData, "content"), viewPosition, false);
                    }else if("22".equalsIgnoreCase(articleType)){
                        Intent intent = new Intent(context, AudioDialogActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isLinkInto",true);
                        // originColumnID is preferred when the key exists, even if its value is
                        // null. In that case the string becomes "null".
                        if (itemData.containsKey("originColumnID")) {
                            bundle.putString("columnID", ""+itemData.get("originColumnID"));
                        } else {
                            bundle.putString("columnID", ""+itemData.get("columnID"));
                        }
                        // Integer.parseInt throws when fileID is missing or non-numeric.
                        bundle.putInt("playingID", Integer.parseInt(itemData.get("fileID")));
                        bundle.putBoolean("showLoading", true);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
                Logger2.warn("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + itemData);
                // Tracked once per handled click, using the column label and the fileID.
                AnalyticsTracker.getInstance().trackNoopEvent(columnIdFull, JsonUtils.getString(itemData, "fileID"));
            }
        }
    }


    /**
     * Toggles a start-time reminder for a row. The state comes from whether an alarm already
     * exists for the row's fileID.
     */
    public class ReminderClickListener implements View.OnClickListener {
        TextView textView;
        HashMap<String, String> itemData;
        Date alarmTime;

        public ReminderClickListener(TextView textView, HashMap<String, String> itemData) {
            this.textView = textView;
            this.itemData = itemData;

            // The start time is parsed once, when the listener is built, from the field named by
            // pageTitle. Later edits to the map are not seen. A null result here makes onClick
            // throw at getTime().
            alarmTime = DateUtil.parseDateLenient(itemData.get(pageTitle), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            ReminderBean bean = new ReminderBean();
            // fileID and linkID must be numeric strings, or the click throws before any alarm is
            // touched.
            bean.setFileId(Integer.valueOf(itemData.get("fileID")));
            bean.setLinkID(Integer.valueOf(itemData.get("linkID")));
            bean.setTitle(itemData.get("title"));
            bean.setAlarm(alarmTime.getTime());

            // If no alarm exists for this fileID, one is scheduled and saved. If one exists, it is
            // deleted and cancelled. The button text and the toast always reflect the new state.
            if (!ReminderAlarms.isAlarmSet(context, Integer.valueOf(itemData.get("fileID")))) {
                // remind two minutes before the start time
                ReminderAlarms.scheduleAlarm(context, bean, alarmTime.getTime() - 2 * 60 * 1000);
                ReminderDbHelper.getInstance().insertReminder(bean);
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));

                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                // The database row is removed before the alarm is cancelled. Both calls use the
                // same bean built above.
                ReminderDbHelper.getInstance().deleteReminder(bean);
                ReminderAlarms.cancelAlarm(context, bean);
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));


                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));

            }

        }
    }


    /**
     * Holder for the recommended-comments row, with its rotating ViewFlipper.
     */
    static class ViewHolderRecComments extends RecyclerView.ViewHolder {
        @BindView(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @BindView(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @BindView(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @BindView(R.id.click_layout)
        LinearLayout click_layout;
        @BindView(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;

        ViewHolderRecComments(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the countdown row: background, icon and three text parts.
     */
    static class ViewHolderCountDown extends RecyclerView.ViewHolder {
        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;
        @BindView(R.id.countDown_img)
        ImageView countDownImg;
        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;
        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;
        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;

        public ViewHolderCountDown(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the news ranking row, with a vertical list and a "see ranking" link.
     */
    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;

        ViewHolderSubNewsRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the subscription ranking row, with fixed slots for the top three entries.
     */
    static class ViewHolderSubMarkRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.lv1_parent_layout)
        RelativeLayout lv1_parent_layout;
        @BindView(R.id.lv1_img)
        CircleImageView lv1_img;
        @BindView(R.id.v1_icon)
        ImageView v1_icon;
        @BindView(R.id.lv1_name)
        TypefaceTextView lv1_name;
        @BindView(R.id.lv1_hot_tv)
        TypefaceTextView lv1_hot_tv;
        @BindView(R.id.lv2_parent_layout)
        RelativeLayout lv2_parent_layout;
        @BindView(R.id.lv2_img)
        CircleImageView lv2_img;
        @BindView(R.id.v2_icon)
        ImageView v2_icon;
        @BindView(R.id.lv2_name)
        TypefaceTextView lv2_name;
        @BindView(R.id.lv2_hot_tv)
        TypefaceTextView lv2_hot_tv;
        @BindView(R.id.lv3_parent_layout)
        RelativeLayout lv3_parent_layout;
        @BindView(R.id.lv3_img)
        CircleImageView lv3_img;
        @BindView(R.id.v3_icon)
        ImageView v3_icon;
        @BindView(R.id.lv3_name)
        TypefaceTextView lv3_name;
        @BindView(R.id.lv3_hot_tv)
        TypefaceTextView lv3_hot_tv;
        @BindView(R.id.fire1_icon)
        ImageView fire1_icon;
        @BindView(R.id.fire2_icon)
        ImageView fire2_icon;
        @BindView(R.id.fire3_icon)
        ImageView fire3_icon;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.subRankParentLayout)
        RelativeLayout subRankParentLayout;

        ViewHolderSubMarkRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a single subscribed-column recommendation row. It contains normal, three-image
     * and big-image article layouts alongside the column header.
     */
    static class ViewHolderOneSubRec extends RecyclerView.ViewHolder {
        @BindView(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @BindView(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @BindView(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @BindView(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @BindView(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;
        @BindView(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @BindView(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @BindView(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @BindView(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;
        @BindView(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @BindView(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @BindView(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @BindView(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @BindView(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @BindView(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @BindView(R.id.sub_col_item_click)
        LinearLayout subColItemClick;

        ViewHolderOneSubRec(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a horizontal gallery of short-video special items.
     */
    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSmallVideoSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a single-subscription header: icon, title and "more" area.
     */
    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {

        @BindView(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @BindView(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @BindView(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for recommended subscriptions, shown in a column RecyclerView with a divider line.
     */
    static class ViewHolderRecSub extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;
        @BindView(R.id.column_gallery)
        RecyclerView columnGallery;
        @BindView(R.id.splite_column_line)
        View spliteColumnLine;

        ViewHolderRecSub(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for a special-topic card: background image, title, count and "more" text.
     */
    static class ViewHolderSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.img_bj)
        ImageView imgBj;
        @BindView(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @BindView(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @BindView(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;

        ViewHolderSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
