/*
 * A BaseAdapter that shows the user's collected items, where each item is a map of strings. It
 * supports two record shapes: items with a "title" key, and a newer shape that uses "theTitle" and
 * "datatype" instead. getView reuses a ViewHolder stored in the row tag, then sets the title, a
 * small-video icon, the time line, the image side and visibility, a Glide load or placeholder, and
 * an optional grayscale filter. Clicks and long presses go to an OnCollectItemListener, along with
 * the position and a flag telling which shape the item has.
 */
package com.galvovex.qujing.memberCenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.widget.RoundImageView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.galvovex.qujing.widget.ListItemStyle;
import com.galvovex.qujing.widget.IconSpan;

import analytics.JsonUtils;

import app.gray.ImageFilters;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectAdapter extends BaseAdapter {
    /**
     * Replaced as a whole by setItems. Neither setItems nor the constructor calls
     * notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    private String logTag = "CollectAdapterV1";

    private Activity activity;
    private Context context;

    private boolean imageOnLeft = true;
    /**
     * Casts the application context to ThemeData. getView reads isWiFi and themeGray from it on
     * every bind.
     */
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private ListItemStyle typefaceHelper;

    public CollectAdapter(Activity activity, ArrayList<HashMap<String, String>> items) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.items = items;

        // A config value of "0" puts the image on the left; any other value puts it on the right.
        // This is read once here, so later config changes do not reach an existing adapter.
        imageOnLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
        typefaceHelper = new ListItemStyle(context);
    }

    public void setItems(ArrayList<HashMap<String, String>> lists) {
        this.items = lists;
    }

    /**
     * The field names must match the ids in the binding class, which ButterKnife.bind uses to fill
     * them.
     */
    public class ViewHolder{

        @BindView(R.id.small_video_icon)
        ImageView small_video_icon;
        @BindView(R.id.img_mycollent_item_icon)
        RoundImageView sa_img_news_image_left_rou;
        @BindView(R.id.sa_img_news_image_right_rou)
        RoundImageView sa_img_news_image_right_rou;
        @BindView(R.id.tv_mycollent_item_title)
        TextView tvMycollentItemTitle;
        @BindView(R.id.tv_news_item_publish_time)
        TypefaceTextViewInCircle tv_news_item_publish_time;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout fl_news_list_nomal_left_image;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout fl_news_list_nomal_right_image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the list cannot tell items apart by id.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        View newView;

        // A recycled view is reused only if it carries a holder tag. Otherwise a new row is
        // inflated and tagged.
        if (view != null && view.getTag() != null) {
            newView = view;
            holder = (ViewHolder) view.getTag();
        } else {
            newView = LayoutInflater.from(activity).inflate(R.layout.mycollent_listview_item, viewGroup, false);
            holder = new ViewHolder(newView);
            newView.setTag(holder);
        }


/**************************** 填充play按钮和标题 *****************************/


        boolean isArticleNewType = false;//一篇文章新型数据源


        // An empty "title" marks the newer shape. Its title then comes from "theTitle" and its
        // type from "datatype", while articleType is still read for both shapes.
        HashMap<String, String> itemMap = items.get(position);
        String title = JsonUtils.getStringValue(itemMap, "title");
        // newtype
        String newType = null;
        if (StringUtils.isEmpty(title)) {
            isArticleNewType = true;
            title = JsonUtils.getStringValue(itemMap, "theTitle");
            newType = JsonUtils.getStringValue(itemMap, "datatype");
        }
        // Size and limits are applied again on every bind, because the TextView may come from a
        // recycled row.
        typefaceHelper.setTitleSize(holder.tvMycollentItemTitle);
        typefaceHelper.applyTitleLimits(holder.tvMycollentItemTitle);

        String articletype = JsonUtils.getStringValue(itemMap,
                "articleType");
        // In the older shape, type "21" shows the small-video icon and indents the title by five
        // spaces to leave room for it.
        if (!isArticleNewType) {
            if ("21".equals(articletype)) {

                holder.small_video_icon.setVisibility(View.VISIBLE);
                //设置标题
                if (!StringUtils.isEmpty(title) && !"".equals(title)
                        && title != null && !"null".equalsIgnoreCase(title)) {
                    holder.tvMycollentItemTitle.setText("     " + title);
                }

            }else {
                holder.small_video_icon.setVisibility(View.GONE);
                //设置标题
                if (!StringUtils.isEmpty(title) && !"".equals(title)
                        && title != null && !"null".equalsIgnoreCase(title)) {
                    holder.tvMycollentItemTitle.setText(title);
                }
            }

            boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
            String dateFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
            String publishTime = itemMap.get("publishTime");
            String time = itemMap.get("time");
            // When publishTime is empty, the time falls back to the "time" key.
            if (StringUtils.isEmpty(publishTime) && !StringUtils.isEmpty(time)) {
            	publishTime = time;
            }
        	if (publishTime == null || publishTime.equals("")) {
        		publishTime = "";
        	} else {
        		if (!isUnifyPublishTimeFormat) {
        			publishTime = DateUtil.formatRelativeTime(publishTime);
        		}else {
        			// A value containing "T" and ending in "Z" is treated as ISO text. Any other
        			// value goes through formatDateText with the same pattern.
        			if (publishTime.contains("T")
        					&& publishTime.endsWith("Z")) {
        				publishTime = DateUtil.formatIsoDate(publishTime, dateFormat);
        			}else {
        				publishTime = DateUtil.formatDateText(publishTime, dateFormat);
        			}
        		}
        	}
        	holder.tv_news_item_publish_time.setText(publishTime);
        } else {
            // newtype
            /**
             * 72为音频新闻
             * 类型为21为小视频
             */
            if (newType.equals("21")) {
                holder.small_video_icon.setVisibility(View.VISIBLE);
                //设置标题
                if (!StringUtils.isEmpty(title) && !"".equals(title)
                        && title != null && !"null".equalsIgnoreCase(title)) {
                    holder.tvMycollentItemTitle.setText("     " + title);
                }

                // An exception here is printed and skipped, so the row keeps whatever time text it
                // had.
                try {

                    String timeStr = JsonUtils.getStringValue(itemMap, "time");
                    if (!timeStr.equals("")) {
                        timeStr.substring(0, timeStr.length() - 3);
                        // The "time" value is turned into date text by formatMillisString and then
                        // normalized before the pattern is applied.
                        String collectDate =DateUtil.formatMillisString(timeStr);
                        collectDate = DateUtil.normalizeDateTime(collectDate);
                        // Uses the separate collect pattern, not the publish-time pattern.
                        String dateFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyCollectPatternFormat;
                        if (collectDate == null || collectDate.equals("")) {
                            collectDate = "";
                        } else {
                            if (collectDate.contains("T")
                                    && collectDate.endsWith("Z")) {
                                collectDate = DateUtil.formatIsoDate(collectDate, dateFormat);
                            }else {
                                collectDate = DateUtil.formatDateText(collectDate, dateFormat);
                            }
                        }

                        holder.tv_news_item_publish_time.setText(collectDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                holder.small_video_icon.setVisibility(View.GONE);
                //设置标题
                if (!StringUtils.isEmpty(title) && !"".equals(title)
                        && title != null && !"null".equalsIgnoreCase(title)) {
                    holder.tvMycollentItemTitle.setText(title);
                }
            }
        }

        // This block runs for every row after the branch above. Its text is what the row finally
        // shows, replacing the time set above for either shape.
        boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        String dateFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
        String publishTime = itemMap.get("publishTime");
        String time = itemMap.get("time");
        if (StringUtils.isEmpty(publishTime) && !StringUtils.isEmpty(time)) {
        	publishTime = time;
        }
    	// An empty or missing time shows as an empty string, which clears any text left on a
    	// recycled row.
    	if (publishTime == null || publishTime.equals("")) {
    		publishTime = "";
    	} else {
    		if (!isUnifyPublishTimeFormat) {
    			publishTime = DateUtil.formatRelativeTime(publishTime);
    		} else {
        		if (publishTime.contains("T")
        				&& publishTime.endsWith("Z")) {
        			publishTime = DateUtil.formatIsoDate(publishTime, dateFormat);
        		}else {
        			publishTime = DateUtil.formatDateText(publishTime, dateFormat);
        		}
			}
    	}
    	holder.tv_news_item_publish_time.setText(publishTime);

        /**************************** 填充图片和音频标题 *****************************/

        String icon = JsonUtils.getStringValue(itemMap, "pic1");
        // If pic1 is empty, the image falls back to theIcon, which the newer shape uses.
        if (StringUtils.isEmpty(icon)) {
            icon = JsonUtils.getStringValue(itemMap, "theIcon");
        }
        // The "_" at index 0 is covered by an IconSpan, and three spaces follow before the title.
        // For example, title "X" becomes "_   X" with the icon drawn over the underscore.
        if ("22".equalsIgnoreCase(articletype) || "72".equalsIgnoreCase(newType)) {
            // 如果类型为音频新闻则在标题前面添加一个音频播放图标
            SpannableStringBuilder span = new SpannableStringBuilder("_   " + title);
            span.setSpan(new IconSpan(context, R.drawable.audio_small_icon), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvMycollentItemTitle.setText(span);
        } else {// 判断过滤非异常数据
            // Sets the plain title again for rows that are not type "21", so those keep the
            // five-space indent set earlier.
            if (!"21".equals(articletype) && !"21".equals(newType) && !StringUtils.isEmpty(title) && !"".equals(title)
                    && title != null && !"null".equalsIgnoreCase(title)) {
                holder.tvMycollentItemTitle.setText(title);
            }
        }

        //显示图片
        if (StringUtils.isEmpty(icon) || "22".equalsIgnoreCase(articletype) || "72".equalsIgnoreCase(newType) || "21".equalsIgnoreCase(articletype)) {
            // Both image frames are hidden when there is no icon, and for types 21, 22 and 72.
            holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
            holder.fl_news_list_nomal_right_image.setVisibility(View.GONE);
        } else {
            if (imageOnLeft) {
                holder.fl_news_list_nomal_left_image.setVisibility(View.VISIBLE);
                holder.fl_news_list_nomal_right_image.setVisibility(View.GONE);
            } else {
                holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
                holder.fl_news_list_nomal_right_image.setVisibility(View.VISIBLE);
            }
        }
        // The image is loaded only when isWiFi is set. Otherwise the side in use just shows the
        // holder_43 placeholder. The load runs even if the frame was hidden above.
        if (theme.isWiFi) {
            if (imageOnLeft) {//图片在左边
                Glide.with(context)
                        .load(icon)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(context.getResources().getDrawable(R.drawable.holder_43))
                        .into(holder.sa_img_news_image_left_rou);
            } else {
                Glide.with(context)
                        .load(icon)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(context.getResources().getDrawable(R.drawable.holder_43))
                        .into(holder.sa_img_news_image_right_rou);
            }
        } else {
            if (imageOnLeft) {
                holder.sa_img_news_image_left_rou.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_43));
            } else {
                holder.sa_img_news_image_right_rou.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_43));
            }
        }

        // When themeGray is 1, a grayscale filter is applied to the image on the side in use.
        if (theme.themeGray == 1) {
            if (imageOnLeft) {
                ImageFilters.applyGrayscale(holder.sa_img_news_image_left_rou);
            } else {
                ImageFilters.applyGrayscale(holder.sa_img_news_image_right_rou);
            }
        }

        // Copied into a final variable so the listeners below can capture it.
        final boolean newType2 = isArticleNewType;

        /**************************** 点击监听 *****************************/
        newView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // items.get(position) is read at press time, so it returns whatever list is
                // current then.
                if (itemListener != null) {
                    itemListener.onItemLongClick(position, items.get(position), newType2);
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
        newView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(position, items.get(position), newType2);
                }
            }
        });
        return newView;

    }

    /**
     * The boolean tells the listener whether the item uses the newer theTitle/datatype shape.
     */
    public interface OnCollectItemListener {
        void onItemClick(int position, HashMap<String, String> item, boolean newType);
        void onItemLongClick(int position, HashMap<String, String> item, boolean newType);
    }

    private OnCollectItemListener itemListener;

    /**
     * The listener is looked up when a press happens, so setting it later also affects rows
     * already shown.
     */
    public void setOnItemListener(OnCollectItemListener onItemListener) {
        itemListener = onItemListener;
    }
}
