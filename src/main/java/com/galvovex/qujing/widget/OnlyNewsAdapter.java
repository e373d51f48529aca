/*
 * Shows up to three AudioArticleBean items as compact news rows in a RecyclerView. Each row has a
 * title, an optional side image, a tag, a read count, a publish time and, for live, ask and vote
 * items, a timed status badge. The constructor reads the app-wide config and ThemeData once,
 * fixing the image side, placeholder, read-count flags and tag colors; onBindViewHolder combines
 * those with each article's fields to size and fill a recycled row. computeLivingStatus turns an
 * item's start and end strings into a status code and countdown text, which onBindViewHolder maps
 * to icons and labels. A row click records a statistics event and then opens a screen chosen by
 * the article type; setShowPublishTime and setShowReadCount only change flags, so they affect rows
 * bound after the call.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;

import analytics.ArticleNavigator;
import analytics.JsonUtils;
import analytics.ReadStatusHelper;

import app.gray.ImageFilters;
import app.gray.Logger2;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Rows are recycled, so onBindViewHolder sets visibility, text and sizes for each view it may have
 * changed on an earlier article rather than relying on layout defaults.
 */
class OnlyNewsAdapter extends RecyclerView.Adapter<OnlyNewsAdapter.ViewHolder> {
    /**
     * May be null; the click handler then sends an empty column id and name to the tracker and
     * passes null to the navigators.
     */
    Column column;
    private Context context;
    private List<AudioArticleBean> articles;
    /**
     * Both start false; the constructor then loads showLiveReadCount from config, but
     * showPublishTime stays false until setShowPublishTime(true) is called, so every publish time
     * stays hidden.
     */
    private boolean showPublishTime, showLiveReadCount;//设置是否显示发布时间、直播阅读数
    private String displayMode = "1";

    /**
     * True when config newListImageIsLeft is "0"; picks which of the two image frames and image
     * views onBindViewHolder sizes, shows and loads.
     */
    private boolean isImageLeft;//图片是否左侧
    private boolean isGrayTheme;
    /**
     * Chosen once in the constructor from the configured ratio; shown while Glide loads, and shown
     * instead of any download when theme.isWiFi is false.
     */
    private Drawable placeholder;//占位图
    /**
     * Copied into the click map under columnFullColumn before a detail screen opens.
     */
    private String fullColumnName;
    /**
     * Passed unchanged to the navigators for article types 0, 1 and 7.
     */
    private int sourceType;
    ThemeData theme;

    //计算状态时使用的时间字段键
    private String livingStartKey = "直播开始时间";
    private String livingStartLabel = "直播开始时间";
    private String livingEndKey = "直播结束时间";
    private String livingEndLabel = "直播结束时间";

    /**
     * Each *Key string is both a key that onBindViewHolder writes into its time map and the key
     * that computeLivingStatus reads back. The two stay in step as long as both use these fields.
     */
    private String activeStartKey = "活动开始时间";
    private String activeEndKey = "活动结束时间";

    private String voteStartKey = "投票开始时间";
    private String voteEndKey = "投票结束时间";

    private String askStartKey = "提问开始时间";
    private String askEndKey = "提问结束时间";

    /**
     * Read-count visibility for non-live rows; true when config isShowReadCount equals "1", and it
     * can be overridden through setShowReadCount.
     */
    private boolean showReadCount;
    /**
     * Pill outline drawn behind the special-topic label in gray and custom-color themes. Its
     * stroke color is fixed in the constructor, so a later theme switch is not reflected in this
     * adapter.
     */
    private final GradientDrawable tagBackground;
    private final GradientDrawable strokeBackground;
    private ListItemStyle styleHelper;
    /**
     * Resolved once with the same three-way theme rule as the stroke colors and applied as every
     * tag's text color.
     */
    private int themeColor;

    /**
     * Every config string passed to Color.parseColor must be a color it can read, or construction
     * throws IllegalArgumentException. newListImageIsLeft must be non-null because equals is
     * called on it.
     */
    public OnlyNewsAdapter(Context context, String fullColumnName, int sourceType, List<AudioArticleBean> beans, Column column) {
        super();
        // The application context must be a ThemeData, or this cast throws ClassCastException.
        theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.isGrayTheme = theme.themeGray == 1;
        this.articles = beans;
        this.fullColumnName = fullColumnName;
        this.sourceType = sourceType;
        isImageLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");

        // Only a ratio string equal to 1.3334, ignoring case, selects holder_43; any other value,
        // including null, falls back to holder_big_169.
        if ("1.3334".equalsIgnoreCase(ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio)) {
            placeholder = context.getResources().getDrawable(R.drawable.holder_43);
        } else {
            placeholder = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        this.column = column;
        showReadCount = "1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount);
        showLiveReadCount = "1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount);
        // GradientDrawable reads this radius in pixels, not dp.
        float cornerRadius = 45;
        tagBackground = new GradientDrawable();
        tagBackground.setCornerRadius(cornerRadius);
        strokeBackground = new GradientDrawable();
        strokeBackground.setCornerRadius(cornerRadius);
        styleHelper = new ListItemStyle(context);
        // themeGray 1 uses one_key_grey for both outlines and the tag color. themeGray 0 with a
        // non-empty themeColor uses that color for the tag outline and text, but
        // living_type_end_color for strokeBackground. Any other case, including themeGray 0
        // without a color, takes all three from OverallSetting.theme_color.
        if (theme.themeGray == 1) {
            tagBackground.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            themeColor = context.getResources().getColor(R.color.one_key_grey);
            strokeBackground.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
            tagBackground.setStroke(1, Color.parseColor(theme.themeColor));
            themeColor = Color.parseColor(theme.themeColor);
            strokeBackground.setStroke(1, context.getResources().getColor(R.color.living_type_end_color));
        } else {
            tagBackground.setStroke(1, Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            strokeBackground.setStroke(1, Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        }
    }

    //计算直播、活动、投票、提问的状态及显示时间
    private HashMap<String, String> computeLivingStatus(HashMap<String, String> jsonObject, String strType) {
        // The returned map holds livingStatus ("0" before start, "1" between start and end, "2"
        // after end, or "" when now lands exactly on a bound), plus showTime for statuses 0 and 1
        // only. The map comes back empty when the type is unknown, either time is missing or
        // unparseable, or end is not after start, and callers show no badge for an empty status.
        HashMap<String, String> livingStatusMap = new HashMap<>();
        String startTimeString = "";
        String endTimeString = "";
        // living, active and vote match ignoring case, while ask must match exactly; an unmatched
        // type leaves both strings empty, which the check below turns into an empty map.
        if ("living".equalsIgnoreCase(strType)) {
            startTimeString = jsonObject.get(livingStartKey);
            endTimeString = jsonObject.get(livingEndKey);
        } else if ("active".equalsIgnoreCase(strType)) {
            startTimeString = jsonObject.get(activeStartKey);
            endTimeString = jsonObject.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(strType)) {
            startTimeString = jsonObject.get(voteStartKey);
            endTimeString = jsonObject.get(voteEndKey);
        } else if ("ask".equals(strType)) {
            startTimeString = jsonObject.get(askStartKey);
            endTimeString = jsonObject.get(askEndKey);
        }

        //时间格式: yyyy-MM-dd HH:mm
        if (StringUtils.isEmpty(startTimeString) || StringUtils.isEmpty(endTimeString))
            return livingStatusMap;

        Date currentTime = DateUtil.parseDateLenient(DateUtil.nowDateTime(), "yyyy-MM-dd HH:mm");
        Date startDateTime = DateUtil.parseDateLenient(startTimeString, "yyyy-MM-dd HH:mm");
        Date endTime = DateUtil.parseDateLenient(endTimeString, "yyyy-MM-dd HH:mm");

        // For example, start 10:00 with end 10:00 fails the after test and returns the empty map,
        // as does an end before the start.
        if (startDateTime == null || endTime == null || (!endTime.after(startDateTime)))//开始时间和结束时间都是正确的时间格式，并且结束时间大于开始时间
            return livingStatusMap;

        // With start 10:00 and end 12:00: at 09:30 the status is 0 and showTime counts to 10:00;
        // at 11:00 it is 1, counting to 12:00; at 12:30 it is 2 with no showTime. At exactly 10:00
        // or 12:00 every strict test fails and the status is "".
        if (currentTime.before(startDateTime)) {//未开始

            String timeStr = DateUtil.formatCompressedTime(null, currentTime, startDateTime);
            livingStatusMap.put("livingStatus", "0");
            livingStatusMap.put("showTime", timeStr);

        } else if (currentTime.after(startDateTime) && currentTime.before(endTime)) {//进行中
            String timeStr = DateUtil.formatCompressedTime(null, currentTime, endTime);
            livingStatusMap.put("livingStatus", "1");
            livingStatusMap.put("showTime", timeStr);

        } else if (currentTime.after(endTime)) {//已结束
            String timeStr = DateUtil.formatCompressedTime(null, currentTime, endTime);
            livingStatusMap.put("livingStatus", "2");
        } else {
            livingStatusMap.put("livingStatus", "");
        }
        return livingStatusMap;

    }

    @Override
    public int getItemCount() {
        // Caps the list at three rows: 5 articles give 3, 2 articles give 2, and an empty list
        // gives 0.
        return articles.size() <= 3 ? articles.size() : 3;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // RecyclerView binds only positions below getItemCount, so only the first three articles
        // reach this method.
        AudioArticleBean article = articles.get(position);
        styleHelper.applyPadding(holder.news_item_sub_home_include_nomal_one, true, true);

        String imgUrl = "";
        // A non-blank recommendedPic wins over pic1; an empty imgUrl later switches the row to its
        // no-image layout.
        if (!StringUtils.isBlank(article.recommendedPic)) {
            imgUrl = article.recommendedPic;
        } else {
            imgUrl = article.getPic1();
        }
        String pic2 = article.getPic2();
        String pic3 = article.getPic3();

        String title = article.getTitle();
        String articleType = article.getArticleType() + "";

        // 设置发布时间和阅读数
        String publishTime = ""; // 发布时间
        String realPublishTime = "";
        String countClick = "";

        String tag = article.getTag();//标签
        // Tags are cut to six characters here and, for live items, to four further down.
        if (tag != null && tag.length() > 6) {
            tag = tag.substring(0, 6);
        }

        // Both time strings follow one rule: null or empty becomes "". With unified formatting on,
        // an ISO string containing T and ending in Z goes through formatIsoDate and any other goes
        // through formatDateText, both with unifyPatternFormat; with it off, formatRelativeTime is
        // applied.
        boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
        publishTime = article.getPublishTime();
        if (publishTime == null || publishTime.equals("")) {
            publishTime = "";
        } else {
            //统一格式日期
            if (isUnifyPublishTimeFormat) {
                if (publishTime.contains("T") && publishTime.endsWith("Z")) {//iso格式的发布时间转为指定格式
                    publishTime = DateUtil.formatIsoDate(publishTime, unifyPatternFormat);
                } else {
                    publishTime = DateUtil.formatDateText(publishTime, unifyPatternFormat);
                }

            } else {
                if (publishTime != null && !publishTime.equals("") && !publishTime.equals("")) {
                    publishTime = DateUtil.formatRelativeTime(publishTime);
                }
            }
        }

        // realPublishTime is shown instead of publishTime only for special topics (type 3), and
        // only when it is non-empty.
        realPublishTime = article.getRealPublishTime();
        if (realPublishTime == null || realPublishTime.equals("")) {
            realPublishTime = "";
        } else {
            if (isUnifyPublishTimeFormat) {

                if (realPublishTime.contains("T") && realPublishTime.endsWith("Z")) {//iso格式的发布时间转为指定格式
                    realPublishTime = DateUtil.formatIsoDate(realPublishTime, unifyPatternFormat);
                } else {
                    realPublishTime = DateUtil.formatDateText(realPublishTime, unifyPatternFormat);
                }

            } else {
                if (realPublishTime != null && !realPublishTime.equals("")) {
                    realPublishTime = DateUtil.formatRelativeTime(realPublishTime);
                }
            }
        }

        // Live items (type 6) suffix the formatted count with people_join, and every other type
        // with people_read.
        countClick = article.getCountClick() + "";
        String countClickStr = null;
        if (!StringUtils.isEmpty(countClick)) {
            countClick = article.getCountClick() + "";

            float articleCount = Float.valueOf(article.getCountClick());

            if ("6".equals(articleType)) {//直播详情显示参与人数
                countClickStr = StringUtils.formatCount(articleCount) + context.getResources().getString(R.string.people_join);
            } else {
                countClickStr = StringUtils.formatCount(articleCount) + context.getResources().getString(R.string.people_read);
            }

        }

        // A configured title line count of 3 or more sets abstract_layout's height to wrap its
        // content; below 3, its layout height is left unchanged.
        int newsItemTitleLines = styleHelper.config.NewsListSetting.news_list_small_title_length;
        if (newsItemTitleLines >= 3) {
            ViewGroup.LayoutParams abstractLayoutParams = holder.abstract_layout.getLayoutParams();
            abstractLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.abstract_layout.setLayoutParams(abstractLayoutParams);
        }

        String leftImageShowNormalRatio = styleHelper.config.NewsListSetting.leftImageShowNormalRatio;

        //设置图片显示的大小
        if (!StringUtils.isEmpty(imgUrl)) {
            // Rows with an image reserve exactly newsItemTitleLines lines with setLines, while
            // rows without one only cap the title with setMaxLines, so text-only rows can be
            // shorter.
            holder.tvNewsItemTitle.setLines(newsItemTitleLines);
            int width;//记录图片宽度
            int px;//宽度是否需要由dp转换为px
            // Compact mode (shrinkArticle) removes extra line spacing by setting add 0 and
            // multiplier 1.
            if (styleHelper.shrinkArticle) {
                holder.tvNewsItemTitle.setLineSpacing(0, 1);
            }

            // px records the unit of width. For 16:9 the width is in dp (108 compact, 143
            // otherwise) and px is 1, so it is converted below; other ratios compute the width in
            // pixels directly and set px to 0.
            if ("1.7778".equals(leftImageShowNormalRatio)) {
                //16 : 9
                holder.tvNewsItemTitle.setPadding(0, 0, 0, styleHelper.shrinkArticle ? DensityUtils.dpToPx(context, 2f) : 0);
                if (styleHelper.shrinkArticle) {
                    width = 108;
                } else {
                    width = 143;
                }
                px = 1;
            } else {
                //其它比例
                if (styleHelper.shrinkArticle) {
                    //紧凑型
                    width = DensityUtils.dpToPx(context, 90);
                } else {
                    // Fits three images across the screen width after 30 dp of margins: at 1080 px
                    // wide and density 3, (1080 - 90) / 3 = 330 px.
                    width = (ReaderApplication.getInstace().screenWidth - DensityUtils.dpToPx(context, 30)) / 3;
                }
                // Compact rows pad under the title by 3 dp when the ratio string contains 1.5 and
                // by 5 dp otherwise; normal rows get no padding.
                holder.tvNewsItemTitle.setPadding(0, 0, 0, styleHelper.shrinkArticle ? DensityUtils.dpToPx(context, leftImageShowNormalRatio.contains("1.5") ? 3f : 5f) : 0);
                px = 0;
            }
            if (isImageLeft) {
                ViewGroup.LayoutParams layoutParams = holder.flNewsListNomalLeftImage.getLayoutParams();
                if (px != 0) {
                    width = DensityUtils.dpToPx(context, width);
                }
                layoutParams.width = width;
                // Height is the width divided by the ratio string parsed as a float, then
                // truncated. For example, 143 dp at density 3 is 429 px, giving (int) (429 /
                // 1.7778) = 241 px. The ratio must be numeric, or Float.valueOf throws
                // NumberFormatException.
                layoutParams.height = (int) (width / Float.valueOf(leftImageShowNormalRatio));
                holder.flNewsListNomalLeftImage.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.flNewsListNomalRightImage.getLayoutParams();
                if (px != 0) {
                    width = DensityUtils.dpToPx(context, width);
                }
                layoutParams.width = width;
                layoutParams.height = (int) (width / Float.valueOf(leftImageShowNormalRatio));

                holder.flNewsListNomalRightImage.setLayoutParams(layoutParams);
            }
        } else {
            holder.tvNewsItemTitle.setMaxLines(newsItemTitleLines);
        }

        //------------------------图片显示左右位置设置-----------------------------
        if (isImageLeft) {//左
            // Shows the frame on the configured side and hides the other. The no-image path below
            // hides the chosen frame again, so that step must stay after this one.
            holder.flNewsListNomalLeftImage.setVisibility(View.VISIBLE);
            holder.flNewsListNomalRightImage.setVisibility(View.GONE);
        } else {
            holder.flNewsListNomalLeftImage.setVisibility(View.GONE);
            holder.flNewsListNomalRightImage.setVisibility(View.VISIBLE);
        }
        //------------------------------------------------------------------------

        if (position == articles.size() - 1) {
            // The divider is hidden only for the item at the list's last index and shown for every
            // other position, which undoes an earlier hide on a recycled row.
            holder.bottom_splite_line.setVisibility(View.GONE);
        } else {
            holder.bottom_splite_line.setVisibility(View.VISIBLE);
        }

        // Both image views get center-crop and bounds adjustment whether or not they will be
        // shown.
        holder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.saImgNewsImageRou.setAdjustViewBounds(true);
        holder.saImgNewsImageRightRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.saImgNewsImageRightRou.setAdjustViewBounds(true);
        if ("1".equals(displayMode)) {
            if (!StringUtils.isEmpty(imgUrl)) {
                if (isImageLeft) {
                    holder.saImgNewsImageRou.setVisibility(View.VISIBLE);
                    // When theme.isWiFi is false, no image is downloaded and both image views show
                    // the placeholder.
                    if (!theme.isWiFi) {
                        holder.saImgNewsImageRou.setImageDrawable(placeholder);
                        holder.saImgNewsImageRightRou.setImageDrawable(placeholder);
                    } else {
                        // Glide caches the decoded resource on disk, shows the placeholder until
                        // the image arrives, and ties the request to context's lifecycle.
                        Glide.with(context)
                                .load(imgUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(placeholder) // 设置占位图
                                .into(holder.saImgNewsImageRou); // 加载到 ImageView

                        // In the gray theme, the grayscale filter is applied to the view itself
                        // right after the load is started.
                        if (theme.themeGray == 1) {
                            ImageFilters.applyGrayscale(holder.saImgNewsImageRou);
                        }
                    }
                } else {
                    holder.saImgNewsImageRightRou.setVisibility(View.VISIBLE);
                    if (!theme.isWiFi) {
                        holder.saImgNewsImageRou.setImageDrawable(placeholder);
                        holder.saImgNewsImageRightRou.setImageDrawable(placeholder);
                    } else {
                        Glide.with(context)
                                .load(imgUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(placeholder) // 设置占位图
                                .into(holder.saImgNewsImageRightRou); // 加载到 ImageView

                        if (theme.themeGray == 1) {
                            ImageFilters.applyGrayscale(holder.saImgNewsImageRightRou);
                        }
                    }
                }
            } else {
                // Without an image, both the image view and its frame on the configured side are
                // hidden, overriding the frame visibility set above.
                if (isImageLeft) {
                    holder.saImgNewsImageRou.setVisibility(View.GONE);
                    holder.flNewsListNomalLeftImage.setVisibility(View.GONE);
                } else {
                    holder.saImgNewsImageRightRou.setVisibility(View.GONE);
                    holder.flNewsListNomalRightImage.setVisibility(View.GONE);
                }
            }


        } else if ("2".equals(displayMode)) {
            if (isImageLeft) {
                holder.saImgNewsImageRou.setVisibility(View.VISIBLE);
            } else {
                holder.saImgNewsImageRightRou.setVisibility(View.VISIBLE);
            }

            if (!StringUtils.isEmpty(imgUrl)) {
                if (isImageLeft) {
                    holder.saImgNewsImageRou.setVisibility(View.VISIBLE);
                    if (!theme.isWiFi) {
                        holder.saImgNewsImageRou.setImageDrawable(placeholder);
                        holder.saImgNewsImageRightRou.setImageDrawable(placeholder);
                    } else {
                        Glide.with(context)
                                .load(imgUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(placeholder) // 设置占位图
                                .into(holder.saImgNewsImageRou); // 加载到 ImageView

                        if (theme.themeGray == 1) {
                            ImageFilters.applyGrayscale(holder.saImgNewsImageRou);
                        }
                    }
                } else {
                    holder.saImgNewsImageRightRou.setVisibility(View.VISIBLE);
                    if (!theme.isWiFi) {
                        holder.saImgNewsImageRou.setImageDrawable(placeholder);
                        holder.saImgNewsImageRightRou.setImageDrawable(placeholder);
                    } else {
                        Glide.with(context)
                                .load(imgUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(placeholder) // 设置占位图
                                .into(holder.saImgNewsImageRightRou); // 加载到 ImageView

                        if (theme.themeGray == 1) {
                            ImageFilters.applyGrayscale(holder.saImgNewsImageRightRou);
                        }
                    }
                }


            } else {
                if (isImageLeft) {
                    holder.saImgNewsImageRou.setImageDrawable(placeholder);
                    holder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.saImgNewsImageRou.setAdjustViewBounds(true);
                } else {
                    holder.saImgNewsImageRightRou.setImageDrawable(placeholder);
                    holder.saImgNewsImageRightRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.saImgNewsImageRightRou.setAdjustViewBounds(true);
                }

                holder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.saImgNewsImageRou.setAdjustViewBounds(true);
            }
        } else {
            if (isImageLeft) {

                holder.saImgNewsImageRou.setVisibility(View.GONE);
            } else {
                holder.saImgNewsImageRightRou.setVisibility(View.GONE);
            }
        }

        holder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));


        // 标题下面的显示
        holder.tvNewsItemCopyright.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(null)) {
            throw new NullPointerException();
        }

        //  直播时显示观看人数，其它情况显示阅读数
        if (articleType != null && articleType.equals("6")) {
            if (!StringUtils.isEmpty(tag) && tag.length() > 4) {
                tag = tag.substring(0, 4);
            }

            // Live rows follow showLiveReadCount and all others follow showReadCount. The two
            // flags can differ only until setShowReadCount is called, since that setter makes them
            // equal.
            if (showLiveReadCount) {//直播显示阅读量
                holder.tvReadCount.setVisibility(View.VISIBLE);
            } else {
                holder.tvReadCount.setVisibility(View.GONE);
            }
        } else {
            if (showReadCount) {//显示阅读量
                holder.tvReadCount.setVisibility(View.VISIBLE);
            } else {
                holder.tvReadCount.setVisibility(View.GONE);
            }
        }
        holder.tvReadCount.setText(countClickStr);

        // Special topics (type 3) prefer a non-empty realPublishTime; otherwise publishTime is set
        // when non-empty, and when both are empty the text is left untouched.
        if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {//专题显示最后更新时间， 其它显示时间
            holder.tvNewsItemPublishTime.setText(realPublishTime);
        } else {
            if (!StringUtils.isEmpty(publishTime)) {
                holder.tvNewsItemPublishTime.setText(publishTime);
            }
        }

        // showPublishTime decides visibility here, but live, ask and vote rows hide the time again
        // further down regardless of this flag.
        if (showPublishTime) {
            holder.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvNewsItemPublishTime.setVisibility(View.GONE);
        }

        // 标签显示
        if (!StringUtils.isEmpty(tag)) {
            // tag is already truncated: to four characters for live rows and six otherwise.
            holder.tvNewsItemTag.setVisibility(View.VISIBLE);
            holder.tvNewsItemTag.setText(tag);
        } else {
            holder.tvNewsItemTag.setVisibility(View.GONE);
        }

        // 右上角状态显示
        holder.tvNewsItemLivingTime.setVisibility(View.GONE);
        // The countdown label was just hidden, and only the live, ask and vote branches show it
        // again. Special topics show the text label on the left and hide the status icon; gray and
        // custom-color themes draw the shared tagBackground behind it, while the fallback theme
        // uses the sub_item_type_zt drawable.
        if (articleType.equals("3")) {
            holder.tv_news_item_type_left.setVisibility(View.VISIBLE);
            holder.tvNewsItemType.setVisibility(View.GONE);
            if (theme.themeGray == 1) {
                holder.tv_news_item_type_left.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                holder.tv_news_item_type_left.setBackgroundDrawable(tagBackground);
            } else if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
                holder.tv_news_item_type_left.setTextColor(Color.parseColor(theme.themeColor));
                holder.tv_news_item_type_left.setBackgroundDrawable(tagBackground);
            } else {
                holder.tv_news_item_type_left.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
                holder.tv_news_item_type_left.setBackgroundResource(R.drawable.sub_item_type_zt);
            }
            holder.tv_news_item_type_left.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
        } else if (articleType.equals("6")) {
            // All eight time fields go into the map, though the living type reads only the live
            // pair. The map keys are the shared *Key fields, so computeLivingStatus finds them.
            HashMap<String, String> maps = new HashMap<>();
            maps.put(livingStartKey, article.直播开始时间);
            maps.put(livingEndKey, article.直播结束时间);

            maps.put(activeStartKey, article.活动开始时间);
            maps.put(activeEndKey, article.活动结束时间);

            maps.put(voteStartKey, article.投票开始时间);
            maps.put(voteEndKey, article.投票结束时间);

            maps.put(askStartKey, article.提问开始时间);
            maps.put(askEndKey, article.提问结束时间);

            HashMap<String, String> livingStatusMap = computeLivingStatus(maps, "living");
            Logger2.info("livingStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
            // With a status, the label first shows the countdown plus special_start. Status 1
            // replaces it with the countdown to the end plus special_end, and status 2 hides it
            // again; status 0 keeps the special_start text alongside the not-begin icon.
            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                holder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                int livingStatus = -1;
                try {
                    //获取当前文章的状态，0：未开始，1：进行中，2：已结束
                    livingStatus = !StringUtils.isEmpty(livingStatusMap.get("livingStatus")) ? Integer.parseInt(livingStatusMap.get("livingStatus")) : -1;
                } catch (Exception e) {
                    livingStatus = -1;
                }

                if (livingStatus == 0) {
                    holder.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.living_not_begin_icon));
                } else if (1 == livingStatus) {
                    holder.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.living_icon));
                    holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                    holder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                } else if (2 == livingStatus) {
                    holder.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.living_end_icon));
                    holder.tvNewsItemLivingTime.setVisibility(View.GONE);
                }
            }
            // Live rows always show the icon and hide the publish time, even when the status was
            // empty.
            holder.tvNewsItemType.setVisibility(View.VISIBLE);
            holder.tvNewsItemPublishTime.setVisibility(View.GONE);

            if (theme.themeGray == 1) {
                // In the gray theme, grayscale is applied to the icon after its drawable is set.
                ImageFilters.applyGrayscale(holder.tvNewsItemType);
            }
        } else if (articleType.equals("0") && !StringUtils.isEmpty(articles.get(position).提问开始时间) && !StringUtils.isEmpty(articles.get(position).提问结束时间)) {//提问显示

            // Ask is checked before vote, so a type 0 article with both ask and vote times shows
            // the ask badge; one with neither falls through to the last branch.
            HashMap<String, String> maps = new HashMap<>();
            maps.put(livingStartKey, article.直播开始时间);
            maps.put(livingEndKey, article.直播结束时间);

            maps.put(activeStartKey, article.活动开始时间);
            maps.put(activeEndKey, article.活动结束时间);

            maps.put(voteStartKey, article.投票开始时间);
            maps.put(voteEndKey, article.投票结束时间);

            maps.put(askStartKey, article.提问开始时间);
            maps.put(askEndKey, article.提问结束时间);

            HashMap<String, String> livingStatusMap = computeLivingStatus(maps, "ask");
            Logger2.info("askStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                holder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                int livingStatus = -1;
                try {
                    //获取当前文章的状态，0：未开始，1：进行中，2：已结束
                    livingStatus = !StringUtils.isEmpty(livingStatusMap.get("livingStatus")) ? Integer.parseInt(livingStatusMap.get("livingStatus")) : -1;
                } catch (Exception e) {
                    livingStatus = -1;
                }

                // Same status mapping as the live branch, with ask icons.
                if (livingStatus == 0) {
                    holder.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.ask_not_begin_icon));
                } else if (1 == livingStatus) {
                    holder.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.ask_ing_icon));
                    holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                    holder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                } else if (2 == livingStatus) {
                    holder.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.ask_end_icon));
                    holder.tvNewsItemLivingTime.setVisibility(View.GONE);
                }
            }

            if (theme.themeGray == 1) {
                ImageFilters.applyGrayscale(holder.tvNewsItemType);
            }

            holder.tvNewsItemType.setVisibility(View.VISIBLE);
            holder.tvNewsItemPublishTime.setVisibility(View.GONE);
        } else if (articleType.equals("0") && !StringUtils.isEmpty(articles.get(position).投票开始时间) && !StringUtils.isEmpty(articles.get(position).投票结束时间)) {
            HashMap<String, String> maps = new HashMap<>();
            maps.put(livingStartKey, article.直播开始时间);
            maps.put(livingEndKey, article.直播结束时间);

            maps.put(activeStartKey, article.活动开始时间);
            maps.put(activeEndKey, article.活动结束时间);

            maps.put(voteStartKey, article.投票开始时间);
            maps.put(voteEndKey, article.投票结束时间);

            maps.put(askStartKey, article.提问开始时间);
            maps.put(askEndKey, article.提问结束时间);

            HashMap<String, String> livingStatusMap = computeLivingStatus(maps, "vote");
            Logger2.info("voteStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                holder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                int livingStatus = -1;
                try {
                    //获取当前文章的状态，0：未开始，1：进行中，2：已结束
                    livingStatus = !StringUtils.isEmpty(livingStatusMap.get("livingStatus")) ? Integer.parseInt(livingStatusMap.get("livingStatus")) : -1;
                } catch (Exception e) {
                    livingStatus = -1;
                }

                // Same status mapping as the live branch, with vote icons.
                if (livingStatus == 0) {
                    holder.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.vote_not_begin_icon));
                } else if (1 == livingStatus) {
                    holder.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.voteing_icon));
                    holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                    holder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                } else if (2 == livingStatus) {
                    holder.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.vote_end_icon));
                    holder.tvNewsItemLivingTime.setVisibility(View.GONE);
                }
            }

            holder.tvNewsItemType.setVisibility(View.VISIBLE);
            holder.tvNewsItemPublishTime.setVisibility(View.GONE);

            if (theme.themeGray == 1) {
                ImageFilters.applyGrayscale(holder.tvNewsItemType);
            }
        } else {
            // Every other type hides the status icon.
            holder.tvNewsItemType.setVisibility(View.GONE);
        }
        // 已读未读状态
        if (ReadStatusHelper.isNewsRead(context, articles.get(position).getFileID())) {//表示已阅读,暗灰色
            holder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {//表示未阅读
            holder.tvNewsItemTitle.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
        }
        styleHelper.setTitleSizeCompact(holder.tvNewsItemTitle,articleType);
        // Tag text always uses themeColor from the constructor.
        holder.tvNewsItemTag.setTextColor(themeColor);
        // A new listener is attached on every bind and reads articles through the position
        // captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 【埋点】记录文章点击
                StatisticsManager.getInstance().noopTrackFour(
                        articles.get(position).getColumnID() + "",
                        column != null ? column.getColumnId() + "" : "",
                        column != null ? column.getColumnName() : "",
                        articles.get(position).getTitle());

                // Dims the title at once to the same dark_gray used for read articles, without
                // waiting for the next bind.
                holder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                // 稿件打开方式
                HashMap<String, String> jsonObject = JsonUtils.objectToMap(articles.get(position));
                String type = JsonUtils.getStringValue(jsonObject, "articleType");
                jsonObject.put("columnFullColumn", fullColumnName);

                // Types 0, 4, 7 and 8 open news detail screens, with 4 and 8 sharing
                // openNewsDetailFromMap and passing their type along. Type 1 opens an image set, 2
                // news or video, 3 a special topic and 6 live detail; any other type does nothing.
                if (type.equalsIgnoreCase("0")) {
                    ArticleNavigator.openNewsDetailWithColumn(context, jsonObject, sourceType, column);
                } else if (type.equalsIgnoreCase("2")) { // 视频
                    ArticleNavigator.openNewsOrVideo(context, jsonObject, column);
                } else if (type.equalsIgnoreCase("1")) { // 组图
                    ArticleNavigator.openImageFromMap(context, jsonObject, sourceType);
                } else if (type.equalsIgnoreCase("3")) { // 专题
                    ArticleNavigator.openSpecialWithColumn(context, jsonObject, column);

                } else if (type.equalsIgnoreCase("4")) {
                    ArticleNavigator.openNewsDetailFromMap(context, jsonObject, type, column);
                } else if (type.equalsIgnoreCase("6")) { // 直播
                    ArticleNavigator.openLivingDetail(context, jsonObject, column);
                } else if (type.equals("7")) {
                    ArticleNavigator.openNewsDetailWithStats(context, jsonObject, sourceType);
                } else if (type.equals("8")) {
                    ArticleNavigator.openNewsDetailFromMap(context, jsonObject, type, column);
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row with parent supplying the layout params but attachToRoot false, because
        // RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_include_nomal, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fields are filled from itemView when the holder is built and stay bound for the holder's
     * life, since the Unbinder is not kept.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;//左侧图片的父FrameLayout
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;//右侧图片的父FrameLayout
        @BindView(R.id.news_item_sub_home_include_nomal_one)
        LinearLayout news_item_sub_home_include_nomal_one;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;//左侧图片
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;//右侧图片
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.abstract_layout)
        LinearLayout abstract_layout;
        @BindView(R.id.tv_news_item_type_left)
        TextView tv_news_item_type_left;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.bottom_splite_line)
        View bottom_splite_line;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind locates the binding class named after this holder and fills every
            // @BindView field from itemView; a missing or mistyped id throws here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Takes effect only for rows bound after the call.
     */
    public void setShowPublishTime(boolean showPublishTime) {
        this.showPublishTime = showPublishTime;
    }

    /**
     * Also sets showLiveReadCount, so after this call live and other rows follow the same flag,
     * replacing the config value read in the constructor.
     */
    public void setShowReadCount(boolean showReadCount) {
        this.showReadCount = showReadCount;
        showLiveReadCount = showReadCount;//直播的阅读量同步设置
    }
}
