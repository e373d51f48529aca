/*
 * Binds up to five notice items of a top column, choosing per column between text rows and
 * large-image rows. Text rows carry either a tag line (top flag, tag, read count, publish time) or
 * a solid color block. They show the title as fixed text or as a horizontally scrolling line.
 * Scrolling rows record completion in completedMap; once every displayed row has finished, the
 * adapter switches to delayed auto-start, clears the marks and rebinds everything, so the rows
 * loop in step. Taps on any part of a row reach the single item listener with that row's position.
 */
package app.news.flash;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.NoticeColumn;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.HorizontalScrollTextView;
import com.galvovex.qujing.widget.RoundImageView;

import app.gray.ImageFilters;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TopFlashAdapter extends RecyclerView.Adapter<TopFlashAdapter.TopFlashViewHolder> {

    private RecyclerView recyclerView;
    private Context context;

    private TopFlashItemClickListener clickListener;
    private boolean showTopBanner;
    private int titleColor;
    private List<NoticeColumn.ListBean> items = new ArrayList<>();
    /**
     * False for the first pass, so rows start scrolling as soon as they are bound; set true after
     * the first full cycle, so later rebinds start each scroll one second late.
     */
    private boolean autoScroll = false;
    /**
     * Set from outside. While true, each bind of a scrolling row pauses it and counts up rollCount
     * until one bind per displayed row has happened.
     */
    public boolean rolling = false;
    public int rollCount = 0;
    /**
     * Maps item index to a finished-scroll flag; every entry is false after resetCompletion.
     */
    private LinkedHashMap<Integer, Boolean> completedMap = new LinkedHashMap<>();
    private NoticeColumn noticeColumn;
    /**
     * 0 selects text rows; any other value selects large-image rows.
     */
    private int articleStyle;

    public TopFlashAdapter(boolean showTopBanner, RecyclerView recyclerView, NoticeColumn noticeColumn, Context mContext, TopFlashItemClickListener clickListener) {
        this.showTopBanner = showTopBanner;
        this.recyclerView = recyclerView;
        this.noticeColumn = noticeColumn;
        this.clickListener = clickListener;
        // A null column or an empty list leaves items empty.
        if (noticeColumn != null && noticeColumn.getList().size() > 0) {
            items.addAll(noticeColumn.getList());
        }
        context = mContext;
        // The column must be non-null by this point, since it is dereferenced here without the
        // check above; Color.parseColor throws IllegalArgumentException for an unparseable color
        // string.
        titleColor = Color.parseColor(noticeColumn.getColumn().getArticleTitleColor());
        articleStyle = noticeColumn.getColumn().articleShowStyle;

        // Runs after items is filled so each index gets a key.
        resetCompletion();
    }

    @Override
    public TopFlashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.top_flash_item_layout, parent, false);
        return new TopFlashViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TopFlashViewHolder holder, final int position) {
        NoticeColumn.ListBean listBean = items.get(position);
        String title = listBean.getTitle();
        // topColumnType "1" shows the title as fixed text and any other value as scrolling text;
        // topColumnShowSign "1" shows the tag line instead of the color block.
        String showStyle = noticeColumn.getColumn().topColumnType;
        String showSign = noticeColumn.getColumn().topColumnShowSign;
        float newsListFontSize = ReaderApplication.getInstace().olderVersion ? ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_font_size_older : ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_font_size_normal;
        // The tag line text size follows the same olderVersion switch as the title size.
        float newsListTagSize = ReaderApplication.getInstace().olderVersion ? ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_tag_size_older : ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_tag_size_normal;
        //标题显示样式
        if (articleStyle == 0) {
            if ("1".equals(showSign)) {
                holder.tagParentLayout.setVisibility(View.VISIBLE);
                holder.fixedTagView.setVisibility(View.GONE);
                String isTop = listBean.getIsTop();
                String showReadCount = noticeColumn.getColumn().getShowColRead();
                String showPublishTime = noticeColumn.getColumn().getShowColPubTime();
                //置顶标识
                if ("1".equals(isTop)) {
                    if (ReaderApplication.getInstace().isOneKeyGray) {
                        holder.topFlagView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    } else {
                        holder.topFlagView.setTextColor(ReaderApplication.getInstace().dialogColor);
                    }
                    holder.topFlagView.setVisibility(View.VISIBLE);
                    holder.topFlagView.setTextSize(newsListTagSize);
                } else {
                    holder.topFlagView.setVisibility(View.GONE);
                }
                //文章标识
                if (!StringUtils.isEmpty(listBean.getTag())) {
                    holder.newsTagView.setText(listBean.getTag());
                    holder.newsTagView.setTextSize(newsListTagSize);
                    holder.newsTagView.setVisibility(View.VISIBLE);
                } else {
                    holder.newsTagView.setVisibility(View.GONE);
                }
                //阅读标识
                if ("1".equals(showReadCount)) {
                    holder.readCountView.setVisibility(View.GONE);
                } else {
                    holder.readCountView.setText(StringUtils.formatCount(listBean.getCountClick()) + context.getResources().getString(R.string.people_read));
                    holder.readCountView.setTextSize(newsListTagSize);
                    holder.readCountView.setVisibility(View.VISIBLE);
                }
                //发布时间标识
                if ("1".equals(showPublishTime)) {
                    holder.publishTimeView.setVisibility(View.GONE);
                } else {
                    holder.publishTimeView.setVisibility(View.VISIBLE);
                    holder.publishTimeView.setTextSize(newsListTagSize);
                    boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
                    String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
                    String result = "";
                    String publishTime = listBean.getPublishTime();
                    // A null or empty publish time leaves the view with empty text.
                    if (publishTime != null && !publishTime.equals("")) {
                        // With the unified format on, a string that contains "T" and ends in "Z"
                        // is treated as an ISO timestamp and any other as plain date text, both
                        // rendered with unifyPatternFormat; with it off, the time is shown
                        // relative to now.
                        if (isUnifyPublishTimeFormat) {
                            if (publishTime.contains("T") && publishTime.endsWith("Z")) {
                                result = DateUtil.formatIsoDate(publishTime, unifyPatternFormat);
                            } else {
                                result = DateUtil.formatDateText(publishTime, unifyPatternFormat);
                            }
                        } else {
                            result = DateUtil.formatRelativeTime(publishTime);
                        }
                    }
                    holder.publishTimeView.setText(result);
                }
            } else {//反白样式
                holder.tagParentLayout.setVisibility(View.GONE);
                holder.fixedTagView.setVisibility(View.VISIBLE);
                // The block uses the column's title color only when that color parsed to non-zero
                // and the column still names a color. Otherwise it uses the config's
                // top_quick_bg_color: the dialog color when that value names a theme color, and
                // the parsed value when it does not.
                if (titleColor != 0 && !StringUtils.isEmpty(noticeColumn.getColumn().articleTitleColor)) {
                    holder.fixedTagView.setBackgroundColor(titleColor);
                } else {
                    if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_bg_color)) {
                        holder.fixedTagView.setBackgroundColor(ReaderApplication.getInstace().dialogColor);
                    } else {
                        holder.fixedTagView.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_bg_color));
                    }
                }
            }
            // Text rows hide the image frame, because a recycled holder may last have shown an
            // image row.
            holder.ratioFrame.setVisibility(View.GONE);
            holder.fixedLayout.setVisibility(View.VISIBLE);

            if ("1".equals(showStyle)) {
                // bulRollStyle "2" lets fixed titles wrap without a line limit; any other value
                // keeps them to one line.
                if ("2".equals(noticeColumn.getColumn().bulRollStyle)) {
                    holder.fixedText.setMaxLines(Integer.MAX_VALUE);
                } else {
                    holder.fixedText.setMaxLines(1);
                }
                holder.fixedText.setVisibility(View.VISIBLE);
                holder.fixedText.setTextSize(newsListFontSize);
                holder.fixedText.setText(title);

                holder.scrollText.setVisibility(View.GONE);
                // A zero title color keeps the text color set by the layout.
                if (titleColor != 0) {
                    holder.fixedText.setTextColor(titleColor);
                }
                // Each fixed-text bind clears all completion marks, including any set by scrolling
                // rows.
                resetCompletion();

            } else {
                holder.fixedText.setVisibility(View.GONE);
                holder.scrollText.setVisibility(View.VISIBLE);
                holder.scrollText.setTextSize(newsListFontSize);
                holder.scrollText.setText(title);
                if (titleColor != 0) {
                    holder.scrollText.setPaintColor(titleColor);
                }
                // Reset first because a recycled holder may carry the scroll state of the previous
                // item.
                holder.scrollText.resetScroll();
                if (autoScroll) {
                    holder.scrollText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.scrollText.startScroll();
                        }
                    }, 1000);
                } else {
                    holder.scrollText.startScroll();
                }
                // Example with three rows: the next three binds pause their rows and count 1, 2,
                // 3; at 3 rolling switches off.
                if (rolling) {
                    rollCount++;
                    holder.scrollText.pauseScroll();
                    if (rollCount == getItemCount()) {
                        rolling = false;
                    }
                }
                //轮播完成监听
                holder.scrollText.setOnScrollCompleteListener(new HorizontalScrollTextView.OnScrollCompleteListener() {
                    @Override
                    public void onScrollComplete() {
                        StringBuilder sb = new StringBuilder();
                        sb.append("轮播完成").append(position);
                        // The count walks keys 0..size-1, which resetCompletion puts in place; a
                        // missing key would fail on unboxing.
                        completedMap.put(position, true);
                        int completedCount = 0;
                        for (int i = 0; i < completedMap.size(); i++) {
                            if (completedMap.get(i)) {
                                completedCount++;
                            }
                        }
                        // Rebinds only when the finished count equals the displayed count. With
                        // seven items the map has seven keys but only rows 0 to 4 show, so the
                        // fifth finish makes the count 5 and triggers the rebind; with three items
                        // it is the third.
                        if (completedCount == getItemCount()) {
                            holder.itemView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // From now on every bind delays its scroll start by a second;
                                    // clearing the marks and notifying rebinds every row, so the
                                    // next cycle starts together.
                                    autoScroll = true;
                                    resetCompletion();
                                    notifyDataSetChanged();
                                }
                            }, 1000L);
                        }
                    }
                });
            }
        } else {//大图模式
            holder.ratioFrame.setVisibility(View.VISIBLE);
            holder.fixedLayout.setVisibility(View.GONE);
            holder.tagParentLayout.setVisibility(View.GONE);
            // Side padding is the banner header margin and top padding is 4dp. Bottom padding is
            // the header margin for the item at the list's last index and 6dp for the others, all
            // converted from dp to pixels.
            holder.parentLayout.setPadding(DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_marin_size),
                    DensityUtils.dp2px(context, 4),
                    DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_marin_size),
                    DensityUtils.dp2px(context, position == items.size() - 1 ? ReaderApplication.getInstace().configBean.BannerSetting.header_marin_size : 6));
            // Glide loads pic1 center-cropped into the round image and shows the holder_61
            // drawable until the image arrives.
            Glide.with(context)
                    .load(listBean.getPic1())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
                    .placeholder(context.getResources().getDrawable(R.drawable.holder_61))
                    .into(holder.picView);
            if (ReaderApplication.getInstace().isOneKeyGray) {
                ImageFilters.applyGrayscale(holder.picView);
            }
        }

        // parentLayout is the single click target; the scroll text and the tag line forward their
        // taps to it, so one listener receives the position.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound.
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
        holder.scrollText.setOnClickListener(new HorizontalScrollTextView.OnTextClickListener() {
            @Override
            public void onTextClick() {
                holder.parentLayout.performClick();
            }
        });
        holder.tagParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.parentLayout.performClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // At most five rows: eight items give 5 and three give 3.
        return items == null ? 0 : items.size() > 5 ? 5 : items.size();
    }

    /**
     * Holds the views of both row modes; onBindViewHolder switches visibility between the fixed
     * layout and the image frame.
     */
    public class TopFlashViewHolder extends RecyclerView.ViewHolder {

        LinearLayout fixedLayout;
        RatioFrameLayout ratioFrame;
        RoundImageView picView;
        TextView fixedText;
        HorizontalScrollTextView scrollText;
        LinearLayout parentLayout;
        LinearLayout tagParentLayout;
        TextView topFlagView;
        TextView newsTagView;
        TextView readCountView;
        TextView publishTimeView;
        View fixedTagView;//反白tag

        public TopFlashViewHolder(View view) {
            super(view);

            fixedLayout = (LinearLayout) view.findViewById(R.id.fix_layout);
            ratioFrame = (RatioFrameLayout) view.findViewById(R.id.ratioLayout);
            picView = (RoundImageView) view.findViewById(R.id.pic);
            fixedText = (TextView) view.findViewById(R.id.fixed_text);
            scrollText = (HorizontalScrollTextView) view.findViewById(R.id.scroll_text);
            parentLayout = (LinearLayout) view.findViewById(R.id.parent_layot);
            tagParentLayout = (LinearLayout) view.findViewById(R.id.tag_parent_layout);
            topFlagView = (TextView) view.findViewById(R.id.top_flag);
            newsTagView = (TextView) view.findViewById(R.id.news_tag);
            readCountView = (TextView) view.findViewById(R.id.read_count);
            publishTimeView = (TextView) view.findViewById(R.id.publish_time);
            fixedTagView = view.findViewById(R.id.fixed_tag);
        }
    }

    public interface TopFlashItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Rebuilds the map with one false entry per item index; called from the constructor, from each
     * fixed-text bind and from the rebind after a full cycle.
     */
    public void resetCompletion() {
        completedMap.clear();
        for (int i = 0; i < items.size(); i++) {
            completedMap.put(i, false);
        }
    }
}
