/*
 * Shows a list of string maps as rows of trade_child_item2_layout in a RecyclerView. The
 * constructor reads list settings from the application config and theme once, fixing the colour
 * used for each row's sub-title chip. onBindViewHolder copies title, subTitle, leadTitle, keywords
 * and reporter from the row's map into the five views of ViewHolder, greys titles already read,
 * and opens the article on tap. The items list is kept by reference, so the caller's list and maps
 * are what the adapter reads and, on click, writes.
 */
package com.galvovex.qujing.home.ui.trade;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

import analytics.ArticleNavigator;
import analytics.JsonUtils;
import analytics.ReadStatusHelper;

import java.util.ArrayList;
import java.util.HashMap;

class TradeAdapter extends RecyclerView.Adapter<TradeAdapter.ViewHolder> {

    /**
     * Casting the application context while the field is initialised throws ClassCastException
     * during construction unless that context is a ThemeData.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    private int sourceType;
    private int listType;
    private Context context;
    /**
     * One map per row; getItemCount reads its size, so it must not be null.
     */
    private ArrayList<HashMap<String, String>> items;

    private final GradientDrawable normalBorder;
    private final GradientDrawable alternateBorder;
    /**
     * Set in every branch of the constructor's theme choice, then used by onBindViewHolder for the
     * sub-title chip's text and fill.
     */
    private int borderColor;
    private boolean imageOnLeft;
    private boolean showReadCount;//是否显示阅读数
    private boolean showLiveReadCount;//是否显示阅读数
    private boolean showPublishTime;//是否显示发布时间
    private Drawable placeholder;//预加载图片

    public TradeAdapter(int listType, Context context, int sourceType, ArrayList<HashMap<String, String>> items) {
        this.listType = listType;
        this.context = context;
        this.items = items;
        this.sourceType = sourceType;
        // imageOnLeft is true only when the config value is exactly "0"; the placeholder test
        // below is a case-ignoring exact match, so any other ratio text, null included, selects
        // holder_big_169.
        imageOnLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
        if ("1.3334".equalsIgnoreCase(ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio)) {
            placeholder = context.getResources().getDrawable(R.drawable.holder_43);
        } else {
            placeholder = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        showReadCount = "1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount);
        showLiveReadCount = "1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount);
        String isShowPublishTimeStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;
        // A non-null theme always decides from isHideAllPublishDate; the config string is
        // consulted only when theme is null, and then anything but exactly "0", empty included,
        // shows the time.
        if (theme != null && theme.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (theme != null && !theme.isHideAllPublishDate) {
            showPublishTime = true;
        } else {
            if (!StringUtils.isEmpty(isShowPublishTimeStr) && isShowPublishTimeStr.equals("0"))
                showPublishTime = false;
            else showPublishTime = true;
        }

        normalBorder = new GradientDrawable();
        normalBorder.setCornerRadius(45);
        // themeGray 1 wins over any theme colour; otherwise a non-empty themeColor is parsed, and
        // Color.parseColor throws IllegalArgumentException on text it cannot read, e.g. "#FF8800"
        // parses while "FF8800" without the hash does not.
        if (theme.themeGray == 1) {
            normalBorder.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            borderColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
            normalBorder.setStroke(1, Color.parseColor(theme.themeColor));
            borderColor = Color.parseColor(theme.themeColor);
        } else {
            // This fallback assigns borderColor inside the call, and alternateBorder's last branch
            // reuses that value, so this block must run first.
            normalBorder.setStroke(1, borderColor=Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        }

        alternateBorder = new GradientDrawable();
        alternateBorder.setCornerRadius(45);
        if (theme.themeGray == 1) {
            alternateBorder.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
            alternateBorder.setStroke(1, context.getResources().getColor(R.color.living_type_end_color));
        } else {
            alternateBorder.setStroke(1, borderColor);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HashMap<String, String> itemMap = items.get(position);

        String isCopyright = "";
        if (itemMap.containsKey("isCopyright")) {
            isCopyright = itemMap.get("isCopyright");
        }
        String pic1 = itemMap.get("pic1");
        String pic2 = itemMap.get("pic2");
        String pic3 = itemMap.get("pic3");
        String title = itemMap.get("title");
        String articleType = itemMap.get("articleType");
        String keywords = itemMap.get("keywords");
        String subTitle = itemMap.get("subTitle");
        String leadTitle = itemMap.get("leadTitle");
        String reporter = itemMap.get("reporter");
        boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;

        String publishTime = itemMap.get("publishTime");
        // A timestamp containing "T" and ending in "Z" goes through the ISO formatter, one lacking
        // either goes through formatDateText; with unified formatting off both kinds become
        // relative text, and null or empty values are left as they are.
        if (publishTime != null && !publishTime.equals("")) {
            if (isUnifyPublishTimeFormat) {
                if (!publishTime.contains("T") || !publishTime.endsWith("Z")) {
                    publishTime = DateUtil.formatDateText(publishTime, unifyPatternFormat);
                } else {
                    publishTime = DateUtil.formatIsoDate(publishTime, unifyPatternFormat);
                }
            } else {
                publishTime = DateUtil.formatRelativeTime(publishTime);
            }
        }

        String realPublishTime = itemMap.get("realPublishTime");
        if (realPublishTime != null && !realPublishTime.equals("")) {
            if (isUnifyPublishTimeFormat) {
                if (!realPublishTime.contains("T") || !realPublishTime.endsWith("Z")) {
                    realPublishTime = DateUtil.formatDateText(realPublishTime, unifyPatternFormat);
                } else {
                    realPublishTime = DateUtil.formatIsoDate(realPublishTime, unifyPatternFormat);
                }
            } else {
                realPublishTime = DateUtil.formatRelativeTime(realPublishTime);
            }
        }
        String readCount = itemMap.get("countClick");
        String readCountFormatText = "";
        if (!StringUtils.isEmpty(readCount)) {
            // Float.valueOf throws NumberFormatException for non-numeric counts; with countClick
            // "1200" and articleType "6" the text is formatCount(1200f) followed by the
            // people_join string, and any other type uses people_read.
            float readCountFloat = Float.valueOf(readCount);
            if ("6".equals(articleType)) {
                readCountFormatText = StringUtils.formatCount(readCountFloat) + context.getResources().getString(R.string.people_join);
            } else {
                readCountFormatText = StringUtils.formatCount(readCountFloat) + context.getResources().getString(R.string.people_read);
            }
        }

        // Holds a colour resource id, resolved through getColor only when the title is unread.
        int unReadColor;

        if (ReaderApplication.getInstace().isDarkMode) {
            unReadColor = R.color.new_list_text_color_nomal_dark;
        } else {
            unReadColor = R.color.new_list_text_color_nomal;
        }

        holder.title.setText(title);
        // The else branch hides the chip because holders are recycled: a row bound earlier with a
        // sub-title would otherwise keep showing it.
        if (!StringUtils.isEmpty(subTitle)) {
            holder.type.setText(subTitle);
            holder.type.setTextColor(borderColor);
            holder.type.setVisibility(View.VISIBLE);
            // The cast requires the type view's layout background to be a GradientDrawable; alpha
            // 50 of 255 fades the fill behind text drawn in the same borderColor.
            GradientDrawable backGround = (GradientDrawable) holder.type.getBackground();
            backGround.setColor(borderColor);
            backGround.setAlpha(50);
        } else holder.type.setVisibility(View.GONE);
        holder.time_limit.setText(leadTitle);
        holder.publish_time.setText(keywords);
        holder.money.setText(reporter);

        // Read state is looked up by the integer fileID taken from the map; read titles show
        // dark_gray.
        boolean isRead = ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(itemMap, "fileID"));
        if (isRead) {
            holder.title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else holder.title.setTextColor(context.getResources().getColor(unReadColor));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is greyed at once so the row looks read before the detail opens;
                // jrnshHide is written into the shared map, so it reaches openNewsDetailWithStats
                // and stays on the item for later binds.
                holder.title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                itemMap.put("jrnshHide", "1");
                ArticleNavigator.openNewsDetailWithStats(context, itemMap, listType);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach false gives the row the parent's layout params while leaving
        // RecyclerView to add the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.trade_child_item2_layout, parent, false);
        return new ViewHolder(itemView);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TypefaceTextViewInCircle title;
        @BindView(R.id.type)
        TypefaceTextViewInCircle type;
        @BindView(R.id.time_limit)
        TypefaceTextViewInCircle time_limit;
        @BindView(R.id.money)
        TypefaceTextViewInCircle money;
        @BindView(R.id.publish_time)
        TypefaceTextViewInCircle publish_time;

        public ViewHolder(View inflate) {
            super(inflate);
            // Fills the five @BindView fields through TradeAdapter$ViewHolder_ViewBinding; the
            // returned Unbinder is not kept, so these fields stay set for the holder's lifetime.
            ButterKnife.bind(this, inflate);
        }
    }
}
