/*
 * Adapts a list of string maps, one per article, to a ListView with four row layouts.
 * getItemViewType picks the layout: an ad row, a big picture, three pictures, or a default title
 * row with an optional picture on the right. getView reuses a convertView only when its tag holds
 * the matching holder class. It reads every field through value(), which turns a missing key into
 * "", and sets a row click that open() routes to ArticleNavigator by articleType. Big rows can
 * play a video in place. play, stopPlaying and restorePlayerView share playerView, playingHolder
 * and playingPosition, and play stops any earlier player first, so at most one player exists. The
 * list's owner uses onHide and the edge views of the playing row to stop playback when the page or
 * row leaves sight.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.aliyun.player.source.UrlSource;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.RoundAngleFrameLayout;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.view.SelfadaptionImageView;
import com.galvovex.qujing.widget.MarqueeView;
import com.galvovex.qujing.widget.RippleView;
import com.galvovex.qujing.widget.RoundImageView;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.HashMap;

import analytics.ArticleNavigator;
import app.util3.ClickGuard;

/**
 * The article list of a special's column (NewsColumnActivity, list styles other than the card
 * styles): one row per article of the server's list, as a title with a picture on the right, a
 * big picture (a video plays in place from its play button), or three pictures; feed ads as ad
 * rows. A row opens its article by its articleType.
 */
public class NewsAdapter extends BaseAdapter {
    /**
     * Values returned by getItemViewType. BaseAdapter needs them in the range 0 to
     * getViewTypeCount() - 1, here 0 to 3.
     */
    private static final int TYPE_NOMAL = 0;
    private static final int TYPE_BIG = 1;
    private static final int TYPE_IMAGES = 2;
    private static final int TYPE_AD = 3;

    /**
     * Used for inflating, resources and Glide requests; play also casts it to Activity, so playing
     * a video requires an Activity context.
     */
    final Context context;
    /** The screen the list is on, where the context is one (the subscribe button opens sign-in from it). */
    final Activity activity;
    /**
     * Never null: the constructor and setData both replace null with an empty list, so getCount
     * returns 0 rather than failing.
     */
    private ArrayList<HashMap<String, String>> items;
    private final Column column;
    private boolean hideReadCount;
    /** The number of sub-columns merged into the list (setSpecialData). */
    private int specialGroupCount;
    /**
     * setColumnInfo replaces null with an empty map, so this field is never null.
     */
    private HashMap<String, String> columnInfo = new HashMap<>();

    /** The column id and the sub-columns that the list fragment hands in with the list. */
    public int columnId;
    public ArrayList<NewColumn> subColumns;
    private int topCount;
    private boolean isAudioList;
    private boolean darkMode;
    private AliyunVodPlayerView playerView;
    /**
     * The holder whose player_layout holds playerView. It is null when nothing plays and is
     * cleared together with playingPosition in stopPlaying.
     */
    private ViewHolderBig playingHolder;
    /**
     * The list position that was bound when play was called, or -1 when nothing plays. getView
     * compares it to spot a holder that has been recycled.
     */
    private int playingPosition = -1;

    /** headerCount: the rows the list shows above the articles; the ListView holds them itself. */
    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> items, int headerCount, Column column) {
        this.context = context;
        // Null when the context is not an Activity, for example an application context.
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.items = items != null ? items : new ArrayList<HashMap<String, String>>();
        this.column = column;
    }

    public void setData(ArrayList<HashMap<String, String>> items) {
        // Does not call notifyDataSetChanged, so the caller must notify for the new rows to
        // appear.
        this.items = items != null ? items : new ArrayList<HashMap<String, String>>();
    }

    /** The number of pinned articles at the head of the list. */
    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    /** Whether the column is an audio list. */
    public void setAudioList(boolean isAudioList) {
        this.isAudioList = isAudioList;
    }

    /** The page went out of sight: a playing video stops. */
    public void onHide() {
        // Releases the player and puts the play icon back on its row; it does nothing when no
        // video is playing.
        stopPlaying();
    }

    /** The page came back into sight: the rows are drawn again (read counts may have changed). */
    public void onShow() {
        notifyDataSetChanged();
    }

    public void onResume() {
        // Redraws every visible row, for example to pick up changed counts after returning to the
        // page.
        notifyDataSetChanged();
    }

    /** Rows on the dark card background (the special's sub-column lists in the dark theme). */
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public void setHideReadCount(boolean hideReadCount) {
        this.hideReadCount = hideReadCount;
    }

    /** The merged rows of several sub-columns; each row's "specialSub" names its group. */
    public void setSpecialData(ArrayList<HashMap<String, String>> items, int groupCount) {
        // Like setData, this does not notify the list; the group count is stored alongside the
        // rows.
        setData(items);
        this.specialGroupCount = groupCount;
    }

    public void setColumnInfo(HashMap<String, String> columnInfo) {
        // Null becomes an empty map here as well.
        this.columnInfo = columnInfo != null ? columnInfo : new HashMap<String, String>();
    }

    @Override
    public int getCount() {
        // Only articles are counted; header rows that the ListView adds are not part of this
        // count.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever rows are inserted or removed above;
        // BaseAdapter reports ids as unstable by default.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of TYPE_ values, or the ListView's recycler gets a type outside
        // its range.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order: an ad ("8") wins over bigPic, and bigPic wins over three
        // pictures. For example, articleType "1" with bigPic "1" and pic2 and pic3 set gives
        // TYPE_BIG. Articles with articleType "1" and both pic2 and pic3 non-empty give
        // TYPE_IMAGES. Everything else gives TYPE_NOMAL.
        HashMap<String, String> item = items.get(position);
        String articleType = value(item, "articleType");
        if ("8".equals(articleType)) {
            return TYPE_AD;
        }
        if ("1".equals(value(item, "bigPic"))) {
            return TYPE_BIG;
        }
        if ("1".equals(articleType) && !StringUtils.isEmpty(value(item, "pic2")) && !StringUtils.isEmpty(value(item, "pic3"))) {
            return TYPE_IMAGES;
        }
        return TYPE_NOMAL;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // final because the row click listener below captures this map.
        final HashMap<String, String> item = items.get(position);
        int type = getItemViewType(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = convertView;
        if (type == TYPE_AD) {
            ViewHolderAd holder;
            // A convertView is reused only when its tag is the holder for this type; otherwise a
            // new row is inflated and tagged.
            if (view == null || !(view.getTag() instanceof ViewHolderAd)) {
                view = inflater.inflate(R.layout.news_list_ad_item, parent, false);
                holder = new ViewHolderAd(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolderAd) view.getTag();
            }
            holder.tvNewsItemTitle.setText(value(item, "title"));
            loadImage(value(item, "pic1"), holder.imgNewsItemImage);
        } else if (type == TYPE_BIG) {
            final ViewHolderBig holder;
            if (view == null || !(view.getTag() instanceof ViewHolderBig)) {
                view = inflater.inflate(R.layout.news_list_big_item, parent, false);
                holder = new ViewHolderBig(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolderBig) view.getTag();
            }
            // For example, if the holder that started playing at position 3 is rebound for
            // position 12, stopPlaying releases the player, empties player_layout and shows the
            // play icon again, before the new article is drawn.
            if (holder == playingHolder && position != playingPosition) {
                // the row that played is shown for another article now
                stopPlaying();
            }
            holder.tvNewsItemTitle.setText(value(item, "title"));
            loadImage(value(item, "pic1"), holder.imgNewsItemBigImage);
            bindCounts(item, holder.tvNewsItemPublishTime, holder.tvReadCount, holder.tvCommentCount);
            final String videoUrl = value(item, "videoUrl");
            // The play icon shows only when the article has a videoUrl, so articles without one
            // cannot start the player.
            holder.center_play_icon.setVisibility(StringUtils.isEmpty(videoUrl) ? View.GONE : View.VISIBLE);
            // The listener captures this bind's holder, position and URL. A rebind for another
            // position replaces it, and the check above stops any video left from before.
            holder.center_play_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(holder, position, videoUrl, value(item, "title"));
                }
            });
        } else if (type == TYPE_IMAGES) {
            ViewHolderImageNomal holder;
            if (view == null || !(view.getTag() instanceof ViewHolderImageNomal)) {
                view = inflater.inflate(R.layout.news_list_image_item, parent, false);
                holder = new ViewHolderImageNomal(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolderImageNomal) view.getTag();
            }
            holder.tvNewsItemTitle.setText(value(item, "title"));
            loadImage(value(item, "pic1"), holder.saImgNewsImage1);
            loadImage(value(item, "pic2"), holder.saImgNewsImage2);
            loadImage(value(item, "pic3"), holder.saImgNewsImage3);
            String count = value(item, "picCount");
            // For example, picCount "5" shows "5图", and an empty value shows nothing.
            holder.imagelistCount.setText(StringUtils.isEmpty(count) ? "" : count + "图");
            bindCounts(item, holder.tvNewsItemPublishTime, holder.tvReadCount, holder.tvCommentCount);
        } else {
            ViewHolderNomal holder;
            if (view == null || !(view.getTag() instanceof ViewHolderNomal)) {
                view = inflater.inflate(R.layout.news_list_nomal_item, parent, false);
                holder = new ViewHolderNomal(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolderNomal) view.getTag();
            }
            holder.tvNewsItemTitle.setText(value(item, "title"));
            String pic = value(item, "pic1");
            // The right picture is hidden when pic1 is empty, though loadImage still sets the
            // placeholder on it.
            holder.saImgNewsImageRight.setVisibility(StringUtils.isEmpty(pic) ? View.GONE : View.VISIBLE);
            loadImage(pic, holder.saImgNewsImageRight);
            bindCounts(item, holder.tvNewsItemPublishTime, holder.tvReadCount, holder.tvCommentCount);
        }
        // The dark card background is applied only when darkMode is set; otherwise the row keeps
        // the background from its layout.
        if (darkMode) {
            view.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick drops a quick second tap, so one article is not opened twice.
                if (!ClickGuard.isFastDoubleClick()) {
                    open(item);
                }
            }
        });
        return view;
    }

    private void bindCounts(HashMap<String, String> item, TextView timeView, TextView readView, TextView commentView) {
        // DateUtil.formatPublishTime decides how the raw publishTime string is shown.
        timeView.setText(DateUtil.formatPublishTime(value(item, "publishTime")));
        String read = value(item, "countClick");
        // Read counts are hidden when hideReadCount is set or the value is empty, but "0" is still
        // shown. For example, "120" shows "120阅读".
        readView.setVisibility(hideReadCount || StringUtils.isEmpty(read) ? View.GONE : View.VISIBLE);
        readView.setText(read + "阅读");
        String discuss = value(item, "countDiscuss");
        // Comment counts are hidden for both "" and "0". For example, "3" shows "3评论".
        commentView.setVisibility(StringUtils.isEmpty(discuss) || "0".equals(discuss) ? View.GONE : View.VISIBLE);
        commentView.setText(discuss + "评论");
    }

    private void loadImage(String url, ImageView imageView) {
        // An empty URL shows the placeholder directly without starting a Glide request.
        if (StringUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.holder_43);
            return;
        }
        // Glide.with(context) ties the request to that context's lifecycle, and the placeholder
        // stays until the image arrives.
        Glide.with(context).load(url).placeholder(R.drawable.holder_43).into(imageView);
    }

    /** Opens the row's article on the page of its articleType. */
    private void open(HashMap<String, String> item) {
        // The type sets the target page: "1" opens the gallery, "2" a video, "3" a special, "4"
        // and the ad type "8" open a link (the type is passed along), "6" opens live detail and
        // "21" a small video. Any other value, including "", opens news detail.
        String articleType = value(item, "articleType");
        // Without a column, the id 0 is passed to the navigator.
        int columnId = column != null ? column.columnId : 0;
        if ("1".equals(articleType)) {
            ArticleNavigator.openImageGallery(context, item, columnId, column);
        } else if ("2".equals(articleType)) {
            ArticleNavigator.openVideo(context, item, column);
        } else if ("3".equals(articleType)) {
            ArticleNavigator.openSpecial(context, item, column);
        } else if ("4".equals(articleType) || "8".equals(articleType)) {
            ArticleNavigator.openLink(context, item, articleType, column);
        } else if ("6".equals(articleType)) {
            ArticleNavigator.openLivingDetail(context, item, column);
        } else if ("21".equals(articleType)) {
            ArticleNavigator.openSmallVideo(context, item, column);
        } else {
            ArticleNavigator.openNewsDetail(context, item, columnId, column);
        }
    }

    private static String value(HashMap<String, String> item, String key) {
        // Both a null item and a missing key come back as "", so callers only need
        // StringUtils.isEmpty checks.
        String value = item == null ? null : item.get(key);
        return value == null ? "" : value;
    }

    // ------------------------------------------------------------------ the video played in place

    private void play(ViewHolderBig holder, int position, String url, String title) {
        // Stopping first means tapping a second row's play icon ends the first video before the
        // new player is made.
        stopPlaying();
        // The context is cast to Activity for the player, so this path requires an Activity
        // context.
        playerView = new AliyunVodPlayerView(context, (android.app.Activity) context, 0, false, "");
        // The row's container is emptied so the new player is its only child.
        holder.player_layout.removeAllViews();
        holder.player_layout.addView(playerView);
        holder.center_play_icon.setVisibility(View.GONE);
        playingHolder = holder;
        // Recording both values lets getView notice a recycled holder and lets stopPlaying restore
        // this row.
        playingPosition = position;
        UrlSource source = new UrlSource();
        source.setUri(url);
        source.setTitle(title == null ? "" : title);
        // Auto-play starts the video as soon as the source is prepared, with no second tap.
        playerView.setAutoPlay(true);
        playerView.playUrlSource(source, false);
    }

    public boolean isPlaying() {
        // Reflects only the fields set by play and cleared by stopPlaying; it does not ask the
        // player whether playback is running.
        return playerView != null && playingHolder != null;
    }

    public boolean hasPlayingVideo() {
        return isPlaying();
    }

    /** The mark at the top of the playing row: above the window means it scrolled out upwards. */
    public View getTopPlayingView() {
        // Null when nothing plays.
        return playingHolder != null ? playingHolder.newsItemBigTopView : null;
    }

    /** The mark at the bottom of the playing row: below the screen means it scrolled out downwards. */
    public View getBottomPlayingView() {
        // Null when nothing plays.
        return playingHolder != null ? playingHolder.news_item_big_top_view2 : null;
    }

    public void stopPlaying() {
        if (playerView != null) {
            // The player is released, then removed from whatever parent holds it, which may not be
            // the row's container.
            playerView.release();
            if (playerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            playerView = null;
        }
        // The row's container is emptied and its play icon shown again, so the row looks as it did
        // before play.
        if (playingHolder != null) {
            playingHolder.player_layout.removeAllViews();
            playingHolder.center_play_icon.setVisibility(View.VISIBLE);
        }
        // Both fields are reset even when no holder was recorded, so isPlaying reports false
        // afterwards.
        playingHolder = null;
        playingPosition = -1;
    }

    public void stopPlayingVideo() {
        // Same as stopPlaying.
        stopPlaying();
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    /** Puts the player back into its row after full screen. */
    public void restorePlayerView(AliyunVodPlayerView view) {
        // Nothing is restored when no row is playing or no view is given.
        if (view == null || playingHolder == null) {
            return;
        }
        // A View can have only one parent, so it is detached from the full-screen container before
        // addView; otherwise addView throws IllegalStateException.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        playingHolder.player_layout.removeAllViews();
        playingHolder.player_layout.addView(view);
        // The returned view becomes the tracked player, so a later stopPlaying releases this
        // instance.
        playerView = view;
    }

    /** Holds a Ad row; ButterKnife fills the fields from NewsAdapter$ViewHolderAd_ViewBinding. */
    static class ViewHolderAd {
        /**
         * Fields are package-private and not final because ButterKnife assigns them from outside
         * the class.
         */
        TextView tvNewsItemTitle;
        TextView tvNewsItemTitleAd;
        ImageView imgNewsItemImage;
        RatioFrameLayout layoutAdRatio;
        View vSubHomeAd;
        LinearLayout ad_title_parent_layout;
        TextView hide_title_left_tag;

        ViewHolderAd(View view) {
            // Binding happens in the constructor, so every field is set before getView reads the
            // holder from the tag.
            ButterKnife.bind(this, view);
        }
    }

    /** Holds a Big row; ButterKnife fills the fields from NewsAdapter$ViewHolderBig_ViewBinding. */
    static class ViewHolderBig {
        RatioFrameLayout rflNewsItemBigImage;
        RoundImageView imgNewsItemBigImage;
        TextView tvNewsItemTitle;
        ImageView imgNewsItemTag;
        TextView tvNewsItemTag;
        ImageView imgCommentCountIco;
        TextView tvCommentCount;
        ImageView imgReadCountIco;
        TextView tvReadCount;
        ImageView imgNewsItemTimeIcon;
        TextView tvNewsItemPublishTime;
        ImageView tvNewsItemType;
        TextView tvNewsItemLivingTime;
        TextView tvNewsLivingReminder;
        /**
         * getTopPlayingView returns this view for the playing row.
         */
        View newsItemBigTopView;
        /**
         * getBottomPlayingView returns this view for the playing row.
         */
        View news_item_big_top_view2;
        TextView tvNewsItemCopyright;
        /**
         * Visible only when the article has a videoUrl; play hides it and stopPlaying shows it
         * again.
         */
        ImageView center_play_icon;
        RelativeLayout small_player_layout;
        /**
         * Container for the inline player; play and restorePlayerView add the player view here,
         * and stopPlaying empties it.
         */
        RelativeLayout player_layout;
        RelativeLayout video_top_layout;
        ImageButton controller_stop_play2;
        View nor_top_shadow2;
        TextView videoplayer_title;
        SeekBar bottom_progress_bar2;
        TypefaceTextView right_bottom_time;
        LinearLayout news_bottom_layout;
        View new_style_top_margin;
        View new_style_bottom_margin;
        TypefaceTextView news_style_angle;
        TypefaceTextViewInCircle tv_news_item_living_time_angle;
        TypefaceTextViewInCircle tv_news_item_type_angle;
        ImageView bottom_shape;
        FrameLayout old_style_images_layout;
        TypefaceTextViewInCircle new_style_item_title;

        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /** Holds a ImageNomal row; ButterKnife fills the fields from NewsAdapter$ViewHolderImageNomal_ViewBinding. */
    static class ViewHolderImageNomal {
        TextView tvNewsItemTitle;
        /**
         * Shows picCount followed by "图", or nothing when picCount is empty.
         */
        TextView imagelistCount;
        ImageView saImgNewsImage1;
        ImageView saImgNewsImage2;
        ImageView saImgNewsImage3;
        TextView tvNewsItemTag;
        LinearLayout imageStation;
        ImageView imgCommentCount;
        TextView tvCommentCount;
        ImageView imgReadCount;
        TextView tvReadCount;
        ImageView imgTimeIco;
        TextView tvNewsItemPublishTime;
        View newsListNomalImgView;
        TextView tvNewsItemCopyright;
        LinearLayout old_style_images_layout;

        ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /** Holds a MoreSpecial row; ButterKnife fills the fields from NewsAdapter$ViewHolderMoreSpecial_ViewBinding. */
    static class ViewHolderMoreSpecial {
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /** Holds a Nomal row; ButterKnife fills the fields from NewsAdapter$ViewHolderNomal_ViewBinding. */
    static class ViewHolderNomal {
        FrameLayout flNewsListNomalLeftImage;
        FrameLayout flNewsListNomalRightImage;
        SelfadaptionImageView saImgNewsImage;
        /**
         * The picture on the right of a default row; it is hidden when pic1 is empty.
         */
        ImageView saImgNewsImageRight;
        ImageView saImgNewsImage1;
        ImageView saImgNewsImage2;
        ImageView saImgNewsImage3;
        TextView tvNewsItemTitle;
        TextView tvNewsItemTitle1;
        ImageView imgNewsItemTag;
        ImageView imgNewsItemTag1;
        TextView tvNewsItemTag;
        TextView tvNewsItemTag1;
        ImageView imgCommentIco;
        TextView tvCommentCount;
        TextView tvCommentCount1;
        ImageView readCountIco;
        TextView tvReadCount;
        TextView tvReadCount1;
        TextView tvNewsItemPublishTime;
        TextView tvNewsItemPublishTime1;
        ImageView tvNewsItemType;
        TextView tvNewsItemLivingTime;
        TextView tvNewsLivingReminder;
        TextView tvNewsLivingReminderRight;
        View includeNewsListItemIncludeNomal;
        View includeNewsListItemIncludeNomalThreeImages;
        View viewNomalLine;
        TextView tvNewsItemCopyright;
        TextView tvNewsItemCopyright1;
        ImageView center_play_icon;
        ImageView center_play_icon2;
        LinearLayout old_style_images_layout;

        ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /** Holds a OneSubRec row; ButterKnife fills the fields from NewsAdapter$ViewHolderOneSubRec_ViewBinding. */
    static class ViewHolderOneSubRec {
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        CircleImageView subColItemIv;
        TypefaceTextView subColItemNameIv;
        TypefaceTextView tvNewsItemPublishTime;
        TypefaceTextView subColItemDesIv;
        LinearLayout subColItemClick;
        RippleView subColItemDyRv;
        TypefaceTextView subColItemDyIv;
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        TypefaceTextView tvNewsItemTitle;
        ImageView saImgNewsRoundImage1;
        RoundAngleFrameLayout saImgNewsRaf1;
        ImageView saImgNewsRoundImage2;
        RoundAngleFrameLayout saImgNewsRaf2;
        ImageView saImgNewsRoundImage3;
        RoundAngleFrameLayout saImgNewsRaf3;
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        ImageView flNewsListNomalLeftRoundImage;
        RoundAngleFrameLayout saImgNewsRaf;
        RelativeLayout includeNewsListItemIncludeNomal;
        ImageView imgNewsListItemBigRivImage;
        RatioFrameLayout includeNewsListItemIncludeBigImage;

        ViewHolderOneSubRec(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /** Holds a Quick row; ButterKnife fills the fields from NewsAdapter$ViewHolderQuick_ViewBinding. */
    static class ViewHolderQuick {
        View vQuickTop;
        View vQuickTitle;
        TextView tvQuickTitle;
        LinearLayout layQuickMore;
        LinearLayout layQuickItem1;
        LinearLayout layQuickItem2;
        LinearLayout layQuickItem3;
        TextView tvQuickItem1;
        TextView tvQuickItem2;
        TextView tvQuickItem3;
        TextView tvQuickTag1;
        TextView tvQuickTag2;
        TextView tvQuickTag3;
        ImageView imgQuickMarquee;
        RelativeLayout imgQuickParent;
        MarqueeView quickMarquee;
        RelativeLayout newsListQuickMarqueeItem;
        LinearLayout newsListQuickNormalItem;
        RelativeLayout txtMoreQuick;
        TypefaceTextView txt_more;

        ViewHolderQuick(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /** Holds a RecComments row; ButterKnife fills the fields from NewsAdapter$ViewHolderRecComments_ViewBinding. */
    static class ViewHolderRecComments {
        TypefaceTextView rec_comments_title;
        LinearLayout linearlayout_1;
        ViewFlipper rec_comments_flipper_1;
        LinearLayout rec_comments_parent_layout;
        LinearLayout click_layout;
        ImageView rec_bg_img;

        ViewHolderRecComments(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /** Holds a RecSub row; ButterKnife fills the fields from NewsAdapter$ViewHolderRecSub_ViewBinding. */
    static class ViewHolderRecSub {
        LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /** Holds a SingleSpecial row; ButterKnife fills the fields from NewsAdapter$ViewHolderSingleSpecial_ViewBinding. */
    static class ViewHolderSingleSpecial {
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /** Holds a SingleSub row; ButterKnife fills the fields from NewsAdapter$ViewHolderSingleSub_ViewBinding. */
    static class ViewHolderSingleSub {
        ImageView itemSingleSubTitleCiv;
        TypefaceTextView singleSubTv;
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /** Holds a Special row; ButterKnife fills the fields from NewsAdapter$ViewHolderSpecial_ViewBinding. */
    static class ViewHolderSpecial {
        TextView tvSpecialNum;
        TextView tvSpecialTitle;
        TextView tvSpecialMore;
        ImageView imgBj;

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /** Holds a SubColumn row; ButterKnife fills the fields from NewsAdapter$ViewHolderSubColumn_ViewBinding. */
    static class ViewHolderSubColumn {
        LinearLayout layoutGallery;

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
