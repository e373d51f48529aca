/*
 * Supplies a ListView of topics in one of two modes fixed at construction: select mode shows a
 * title row with a marker on the chosen topic and reports taps through OnTopicClickListener, while
 * normal mode shows a standard or big-picture card with follow and participation counts, a cover
 * image and a follow button. The topic list and label config come from the extras map given to the
 * constructor, and getView rereads the config from that map on every call. A follow tap either
 * opens the login helper or passes the requested state to OnTopicFollowListener. A card tap opens
 * TopicDetailActivity with a bundle built during binding.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.ThemedBaseAdapter;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.topicPlus.bean.TopicListBean;
import com.galvovex.qujing.topicPlus.ui.TopicDetailActivity;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.view.RatioFrameLayout;

import analytics.StoragePaths;
import storage.CacheManager;
import app.gray.ImageFilters;
import app.gray.DeviceCheck;
import account3.UserSession;
import login.OneKeyLoginHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class TopicColumnListAdapter extends ThemedBaseAdapter {
    private Drawable placeholderDrawable;
    private ThemeData theme;
    public CacheManager preferences;
    private boolean pending;
    private Column column;
    private Activity activity;
    private Context context;
    private String columnFullName;
    /**
     * Set only in the constructor, so each recycled row's tag always holds the holder class of the
     * current mode.
     */
    private boolean isSelectMode;
    /**
     * Compared against each item's int topic id to decide which select row shows the marker.
     */
    private long selectedTopicId;
    public int topicDetailType;

    /**
     * Java runs the field initializers declared below before this body, so topicList and config
     * are replaced only when extras holds both "topiclist" and "topicconfig". Otherwise the list
     * stays empty and getCount returns 0.
     */
    public TopicColumnListAdapter(Column column, boolean isSelectMode, long selectedTopicId, Activity activity, Context context, OnTopicFollowListener listener, HashMap<String, Object> extras, String columnFullName, int topicDetailType) {
        // The application context must implement ThemeData, or this cast throws.
        theme = ((ThemeData) ReaderApplication.applicationContext);
        preferences = CacheManager.get(ReaderApplication.applicationContext);
        this.pending = false;
        this.column = column;
        this.activity = activity;
        this.context = context;
        this.isSelectMode = isSelectMode;
        this.selectedTopicId = selectedTopicId;
        this.topicDetailType = topicDetailType;
        this.followListener = listener;
        this.extras = extras;
        if (extras != null && extras.containsKey("topiclist") && extras.containsKey("topicconfig")) {
            this.topicList = ((ArrayList) extras.get("topiclist"));
            this.config = ((TopicListBean.ConfigBean) extras.get("topicconfig"));
        }
        this.columnFullName = columnFullName;
    }

    /**
     * Both values must stay below the 2 returned by getViewTypeCount, because ListView uses them
     * to group recycled views.
     */
    private final int TYPE_NORMAL = 0, TYPE_BIG_PIC = 1;
    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();
    private OnTopicFollowListener followListener;
    private TopicListBean.ConfigBean config;
    private HashMap<String, Object> extras = new HashMap<>();

    /**
     * Reads the "login" entry from the cache on every call and parses it. It returns null when the
     * entry is missing or only whitespace.
     */
    public Account getLoginAccount() {
        Account loginAccount = null;
        String json = preferences.getAsString("login");
        if (json != null && !json.trim().equals("")) {
            loginAccount = Account.objectFromData(json);
        }
        return loginAccount;
    }

    private OnTopicClickListener topicClickListener;

    public void setOnTopicClickListener(OnTopicClickListener topicClickListener) {
        this.topicClickListener = topicClickListener;
    }

    @Override
    public int getCount() {
        return topicList.size();
    }

    @Override
    public Object getItem(int position) {
        return topicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow the order of the list rather than the topics
        // in it.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * In select mode every row is type 0. Otherwise a null item or isBigPic 0 gives TYPE_NORMAL,
     * and any other isBigPic value, for example 1 or 2, gives TYPE_BIG_PIC.
     */
    @Override
    public int getItemViewType(int position) {
        if (isSelectMode) {
            return TYPE_NORMAL;
        } else {
            TopicListBean.ListBean bean = topicList.get(position);
            return bean != null ? bean.getIsBigPic() == 0 ? TYPE_NORMAL : TYPE_BIG_PIC : TYPE_NORMAL;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TopicListBean.ListBean item = topicList.get(position);
        // Reloaded from extras on every bind, so the labels follow the current map entry, not the
        // value read in the constructor.
        config = (TopicListBean.ConfigBean) extras.get("topicconfig");
        int viewType = getItemViewType(position);

        ViewHolder holder = null;
        ViewHolderSelect holderSelect = null;
        // ListView returns only views of the same view type, so a reused view's holder already
        // matches the layout this position needs.
        if (convertView != null && convertView.getTag() != null && isSelectMode) {
            holderSelect = (ViewHolderSelect) convertView.getTag();
        } else if (convertView != null && convertView.getTag() != null && !isSelectMode) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            if (isSelectMode) {
                convertView = LayoutInflater.from(context).inflate(R.layout.topic_select_list_item_layout, parent, false);
                holderSelect = new ViewHolderSelect(convertView);
                convertView.setTag(holderSelect);
                convertView.setTag(R.id.WHAT_TYPE_TAG, viewType);
            } else {
                // Both layouts share ViewHolder, so they must carry the same view ids.
                switch (viewType) {
                    case TYPE_NORMAL:
                        convertView = LayoutInflater.from(context).inflate(R.layout.topic_nomal_list_item, parent, false);
                        holder = new ViewHolder(convertView);
                        convertView.setTag(holder);
                        convertView.setTag(R.id.WHAT_TYPE_TAG, viewType);
                        break;
                    case TYPE_BIG_PIC:
                        convertView = LayoutInflater.from(context).inflate(R.layout.topic_big_list_item, parent, false);
                        holder = new ViewHolder(convertView);
                        convertView.setTag(holder);
                        convertView.setTag(R.id.WHAT_TYPE_TAG, viewType);
                        break;
                }
            }
        }

        if (isSelectMode) {
            holderSelect.title.setText(item.getTitle());
            // setTextSize(float) uses sp units: 17 when olderVersion is set, otherwise 15.
            holderSelect.title.setTextSize(ReaderApplication.getInstace().olderVersion ? 17 : 15);
            if (selectedTopicId == item.getTopicID()) {
                holderSelect.select_view.setVisibility(View.VISIBLE);
                if(ReaderApplication.getInstace().isOneKeyGray) {
                    // In one-key gray mode the marker is recolored with dialogColor.
                    holderSelect.select_view.setTextColor(dialogColor);
                }
            } else {
                // Hiding the marker explicitly matters because a recycled row may have shown it
                // for another topic.
                holderSelect.select_view.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind so that it reports the item now shown, not
            // the one the recycled view last held.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (topicClickListener != null)
                        topicClickListener.onTopicClick(item.getTopicID(), item.getTitle());
                }
            });
        } else {
            // isTop 1 shows the pin badge on a rounded background in dialogColor. Any other value
            // hides it, which clears a badge left on a recycled row.
            if (item.getIsTop() == 1) {
                holder.topicGZTop.setVisibility(View.VISIBLE);
                holder.topicGZTop.setBackground(DrawableUtils.createRoundRectDrawable(DensityUtils.dip2px(context, 2), dialogColor, true, 0));
            } else {
                holder.topicGZTop.setVisibility(View.GONE);
            }
            // Counts above 9999 are capped. For example, 12000 followers shows "9999+" plus the
            // label, while 250 shows "250" plus the label. The label is config's attention text
            // when it is non-empty, otherwise the topic_follow string.
            if (item.getInterestCount() > 9999) {
                holder.topicGZtv.setText("9999+" + (config != null && config.getAttention() != null && !config.getAttention().equals("") ? config.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
            } else {
                holder.topicGZtv.setText(item.getInterestCount() + (config != null && config.getAttention() != null && !config.getAttention().equals("") ? config.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
            }
            // The same cap applies to the participation count, using config's participate text or
            // the topic_join string.
            if (item.getTopicCount() > 9999) {
                holder.topicCYtv.setText("9999+" + (config != null && config.getParticipate() != null && !config.getParticipate().equals("") ? config.getParticipate() : context.getResources().getString(R.string.topic_join)) + "");
            } else {
                holder.topicCYtv.setText(item.getTopicCount() + (config != null && config.getParticipate() != null && !config.getParticipate().equals("") ? config.getParticipate() : context.getResources().getString(R.string.topic_join)) + "");
            }
            // isFollow 0 shows "+" plus the follow label in the theme color, or in one_key_grey
            // when themeGray is 1. Any other value shows the followed text in gray. The followed
            // text is the has-attention text when an attention label is configured, otherwise the
            // topic_followed string.
            if (item.getIsFollow() == 0) {
                holder.topicGZbtn.setText("" + (config != null && config.getAttention() != null && !config.getAttention().equals("") ? "+" + config.getAttention() : "+" + context.getResources().getString(R.string.topic_follow)) + "");
                holder.topicGZbtn.setTextColor(theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor));
            } else {
                holder.topicGZbtn.setText("" + (config != null && config.getAttention() != null && !config.getAttention().equals("") ? config.getHasAttention() : context.getResources().getString(R.string.topic_followed)) + "");
                holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.gray_999999));
            }
            holder.topictitle.setText(item.getTitle());

            // A custom 16:9 placeholder is decoded from the storage root only when the theme names
            // a placeholder image and the file exists. Otherwise the bundled holder_big_169
            // drawable is used. This check and the decoding repeat on every bind.
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.rootPath + "/bitmap_md169.png").exists()) {
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootPath + "/bitmap_md169.png"));
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
            }

            // The query appended to the URL requests a 480x270 fill resize. GIF URLs keep their
            // format, and every other URL also requests webp.
            if (!StringUtils.isEmpty(item.getImgUrl())) {
                Glide.with(context)
                        .load(item.getImgUrl() + (item.getImgUrl() != null && (item.getImgUrl().endsWith(".gif") || item.getImgUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp"))
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(placeholderDrawable)
                        .into(holder.topicUrl);
                // Gray theme mode adds a grayscale filter to the cover after the load request.
                if (theme.themeGray == 1) {
                    ImageFilters.applyGrayscale(holder.topicUrl);
                }
            } else {
                // An empty URL skips loading and shows the placeholder directly.
                holder.topicUrl.setImageDrawable(placeholderDrawable);
            }
            holder.topicGZbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the user is not logged in, the tap opens the login helper with detail
                    // flags instead of changing the follow state.
                    if (UserSession.loggedIn) {
                        // A logged-in account with uType above 0 and no mobile number must bind a
                        // phone first when the user-center setting requires it. In that case the
                        // follow request is dropped after the helper opens.
                        if (getLoginAccount() != null && getLoginAccount().getuType() > 0 && StringUtils.isEmpty(getLoginAccount().getMobile())
                                && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            new OneKeyLoginHelper(activity, context, bundle, true);
                            return;
                        }
                        if (followListener != null) {
                            // The listener receives the requested state: 1 when the item's
                            // isFollow is 0, otherwise 0. This adapter does not change isFollow
                            // itself.
                            if (item.getIsFollow() == 0) {
                                followListener.onFollowChanged(item.getTopicID(), 1);
                            } else {
                                followListener.onFollowChanged(item.getTopicID(), 0);
                            }
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        bundle.putBoolean("isTopicLogin", true);
                        new OneKeyLoginHelper(activity, context, bundle);
                    }
                }
            });
            // The topic id goes under both news_id and discussID. The click listener adds the
            // column to this bundle when the card is tapped.
            final Bundle bundle = new Bundle();
            bundle.putString("news_title", item.getTitle());
            bundle.putInt("news_id", item.getTopicID());
            bundle.putInt("discussID", item.getTopicID());
            bundle.putInt("topicDetailType", topicDetailType);
            bundle.putString("columnFullName", columnFullName);
            bundle.putString("imageTopPathUrl", item.getImgUrl());
            convertView.setOnClickListener(new TopicItemClickListener(holder.topicUrl, bundle));
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.topic_item_tv_gz)
        TextView topicGZtv;
        @BindView(R.id.topic_item_tv_top)
        TextView topicGZTop;
        @BindView(R.id.topic_item_tv_cy)
        TextView topicCYtv;
        @BindView(R.id.topic_item_btn_gz)
        TextView topicGZbtn;
        @BindView(R.id.topic_item_tv_title)
        TextView topictitle;
        @BindView(R.id.topic_item_iv)
        ImageView topicUrl;
        @BindView(R.id.topic_item_rfl)
        RatioFrameLayout topicFramLayout;
        @BindView(R.id.topic_item_view)
        View topicView;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderSelect {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.select_view)
        TextView select_view;

        ViewHolderSelect(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Opens TopicDetailActivity with the row's bundle. The adapter's column is added at tap time
     * when it is non-null.
     */
    public class TopicItemClickListener implements View.OnClickListener {

        ImageView imageView;
        Bundle clickBundle;

        public TopicItemClickListener(ImageView imageView, Bundle bundle) {
            this.imageView = imageView;
            this.clickBundle = bundle;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, TopicDetailActivity.class);
            if (column != null) {
                clickBundle.putSerializable("column", column);
            }
            intent.putExtras(clickBundle);
            if (DeviceCheck.isSupported()){
                context.startActivity(intent);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Called from select mode with the tapped topic's id and title.
     */
    public interface OnTopicClickListener {
        void onTopicClick(int topicId, String title);
    }

    /**
     * isFollow is 1 to request following and 0 to request unfollowing.
     */
    public interface OnTopicFollowListener {
        void onFollowChanged(int topicId, int isFollow);
    }
}
