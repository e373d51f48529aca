/*
 * Shows a list of political request items, one row per item, filled with its title, region and
 * target, a date and a status badge. setItems and addItems drop items whose status is 0, 1 or 6
 * before use, while items handed to the constructor are shown unfiltered. getView builds each row
 * from scratch and sets its date and badge text from the item's currentStatus. A tap opens the
 * item's detail page, with listType and channelId passed on.
 */
package com.galvovex.qujing.political.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import analytics.ArticleNavigator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.ThemedBaseAdapter;
import com.galvovex.qujing.political.model.PoliticalBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.widget.TypefaceTextView;

import app.util3.ClickGuard;

import storage.CacheManager;

import java.util.ArrayList;

public class PoliticalListAdatper extends ThemedBaseAdapter {
    private ArrayList<PoliticalBean.PoliticalListchildBean> items;
    private Activity activity;
    private Context context;
    private int channelId;
    private int listType;
    /**
     * Shared CacheManager instance, made from the application context when the adapter is created.
     */
    public CacheManager settings = CacheManager.getInstance(ReaderApplication.applicationContext);
    private ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);

    /**
     * Empties the list in place without notifyDataSetChanged, so the caller must refresh the
     * widget itself.
     */
    public void clear() {
        if (items != null) {
            this.items.clear();
        }
    }

    public ArrayList<PoliticalBean.PoliticalListchildBean> getItems() {
        return items;
    }

    public PoliticalListAdatper(Activity activity, Context context, ArrayList<PoliticalBean.PoliticalListchildBean> items, int channelId) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.channelId = channelId;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * Filters the caller's list in place before taking it over, so the caller's own list loses
     * those items too.
     */
    public void setItems(ArrayList<PoliticalBean.PoliticalListchildBean> items) {

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getCurrentStatus() == 0
                    || items.get(i).getCurrentStatus() == 1
                    || items.get(i).getCurrentStatus() == 6
            ) {
                // Stepping i back re-checks the element that moved into slot i. Example with
                // statuses [0,2,6,5]: index 0 is removed, 2 is kept, 6 is removed, 5 is kept,
                // which leaves [2,5].
                items.remove(i);
                i--;
            }
        }

        this.items = items;
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PoliticalBean.PoliticalListchildBean item = items.get(position);
        getItemViewType(position);
        convertView = LayoutInflater.from(context).inflate(R.layout.political_list_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        viewHolder.political_item_title.setText(item.getTitle());
        ViewGroup.LayoutParams layoutParams = viewHolder.political_item_group.getLayoutParams();

        // The group label is half the screen width minus 50dp. For example, a 1080px screen at
        // density 3 gives 540 − 150 = 390px.
        layoutParams.width = DensityUtils.getScreenWidth(ReaderApplication.getInstace()) / 2 - DensityUtils.dip2px(ReaderApplication.getInstace(), 50);
        viewHolder.political_item_group.setLayoutParams(layoutParams);
        viewHolder.political_item_group.setText(item.getRegion() + item.getAskTo());

        // The tag gets a 5dp rounded background, grey when theme.themeGray is 1 and dialogColor
        // otherwise.
        viewHolder.ask_tag.setBackground(DrawableUtils.createRoundDrawable(DensityUtils.dip2px(context, 5), theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : dialogColor, true, 0));


        String ipLocation = item.getIpLocation();
        // The date source depends on status: createTime for 0, 1 and 6, acceptTime for 2 to 4, and
        // for 5 answerTime or evaluateTime depending on evaluation. Every branch checks createTime
        // for emptiness before writing the date and ipLocation, and an unmatched status leaves
        // both texts as inflated.
        switch (item.getCurrentStatus()) {
            case 0://待审核
                if (!StringUtils.isEmpty(item.getCreateTime())) {
                    viewHolder.political_item_time.setText(DateUtil.formatDate(item.getCreateTime(), "yyyy-MM-dd") + ipLocation);
                }
                viewHolder.political_item_status.setText("待受理");
                break;
            case 1://审核未通过
                if (!StringUtils.isEmpty(item.getCreateTime())) {
                    viewHolder.political_item_time.setText(DateUtil.formatDate(item.getCreateTime(), "yyyy-MM-dd") + ipLocation);
                }

                viewHolder.political_item_status.setText("未通过");
                break;
            case 2://已受理
                if (!StringUtils.isEmpty(item.getCreateTime())) {
                    viewHolder.political_item_time.setText(DateUtil.formatDate(item.getAcceptTime(), "yyyy-MM-dd") + ipLocation);
                }

                viewHolder.political_item_status.setText("已受理");
                break;

            case 3:
                if (!StringUtils.isEmpty(item.getCreateTime())) {
                    viewHolder.political_item_time.setText(DateUtil.formatDate(item.getAcceptTime(), "yyyy-MM-dd") + ipLocation);
                }
                viewHolder.political_item_status.setText("已受理");
                break;
            case 4:
                if (!StringUtils.isEmpty(item.getCreateTime())) {
                    viewHolder.political_item_time.setText(DateUtil.formatDate(item.getAcceptTime(), "yyyy-MM-dd") + ipLocation);
                }
                viewHolder.political_item_status.setText("已受理");
                break;
            case 5://已回复已评价
                if (!StringUtils.isEmpty(item.getCreateTime())) {
                    // With evaluation 0 the item counts as answered and shows its answer date. Any
                    // other value counts as evaluated and shows the evaluation date, which matches
                    // the badge text set below.
                    viewHolder.political_item_time.setText(DateUtil.formatDate(item.getEvaluation() == 0 ? item.getAnswerTime() : item.getEvaluateTime(), "yyyy-MM-dd") + ipLocation);
                }
                viewHolder.political_item_status.setText(item.getEvaluation() == 0 ? "已回复" : "已评价");
                break;
            case 6:
                if (!StringUtils.isEmpty(item.getCreateTime())) {
                    viewHolder.political_item_time.setText(DateUtil.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm") + ipLocation);
                }
                viewHolder.political_item_status.setText("已提交");
                break;
        }
        // The status badge uses a round-cornered background and text in dialogColor, whatever the
        // status.
        viewHolder.political_item_status.setBackgroundDrawable(DrawableUtils.createRoundDrawable(4, dialogColor, false, 1));
        viewHolder.political_item_status.setPadding(DensityUtils.dip2px(context, 2), DensityUtils.dip2px(context, 2), DensityUtils.dip2px(context, 2), DensityUtils.dip2px(context, 2));
        viewHolder.political_item_status.setTextColor(dialogColor);


        // 地区与受理单位名称过长时隐藏时间
        if (item.getRegion().length() + item.getAskTo().length() >= 13) {
            // The rule counts characters. For example, a 5-char region plus an 8-char target gives
            // 13 and hides the date, while 12 would keep it. A null region or askTo would throw
            // here.
            viewHolder.political_item_time.setVisibility(View.GONE);
        } else {
            viewHolder.political_item_time.setVisibility(View.VISIBLE);

        }

        // Each row gets its own listener holding that row's item, so a tap opens the item shown in
        // the row.
        convertView.setOnClickListener(new ItemClickListener(item));
        return convertView;
    }

    /**
     * Applies the same status 0/1/6 filter as setItems, removing from the passed list, and then
     * appends what is left. items must already be non-null.
     */
    public void addItems(ArrayList<PoliticalBean.PoliticalListchildBean> addItems) {

        for (int i = 0; i < addItems.size(); i++) {
            if (addItems.get(i).getCurrentStatus() == 0
                    || addItems.get(i).getCurrentStatus() == 1
                    || addItems.get(i).getCurrentStatus() == 6
            ) {
                addItems.remove(i);
                i--;
            }
        }

        this.items.addAll(addItems);
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.political_item_title)
        TypefaceTextView political_item_title;
        @BindView(R.id.political_item_group)
        TypefaceTextView political_item_group;
        @BindView(R.id.ask_tag)
        TypefaceTextView ask_tag;
        @BindView(R.id.political_item_time)
        TypefaceTextView political_item_time;
        @BindView(R.id.political_item_status)
        TypefaceTextView political_item_status;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public class ItemClickListener implements View.OnClickListener {
        PoliticalBean.PoliticalListchildBean item;

        public ItemClickListener(PoliticalBean.PoliticalListchildBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // Taps that ClickGuard reports as too quick after the last one are ignored, so the
            // detail page does not open twice.
            if (ClickGuard.isFastClick()) {
                return;
            }
            // A listType of 1 is passed on as 0, and any other value as 1. The first argument is
            // always an empty string.
            ArticleNavigator.openPoliticalDetail(context, "", item.getFileID(), listType == 1 ? 0 : 1, item.getTitle(), item.getContent(), channelId, false);
        }
    }


}
