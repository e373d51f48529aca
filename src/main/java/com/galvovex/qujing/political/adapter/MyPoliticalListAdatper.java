/*
 * Supplies rows for a list of PoliticalBean.PoliticalListchildBean items to an AdapterView.
 * getView reuses a tagged row view or inflates my_political_list_layout. It then maps the item's
 * currentStatus to a status label, a time line and a status message, paints the label and message
 * in the application's dialogColor, and fills in the title and content. Tapping a row opens the
 * detail screen through ArticleNavigator, passing the file id, title, content, categoryId and a
 * flag derived from sourceType. That flag is read at click time, so setSourceType must be called
 * before rows are tapped.
 */
package com.galvovex.qujing.political.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.political.model.PoliticalBean;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.TypefaceTextViewNoPadding;
import analytics.ArticleNavigator;
import storage.CacheManager;

import java.util.ArrayList;

/**
 * 我的问政列表适配器
 */
public class MyPoliticalListAdatper extends BaseAdapter {

    /**
     * items is kept by reference, so addItems appends to the very list given to the constructor or
     * setItems. That list must be non-null and mutable.
     */
    private Activity activity;
    private Context context;
    private ArrayList<PoliticalBean.PoliticalListchildBean> items;
    //从哪里进入
    private int sourceType;
    public CacheManager prefs = CacheManager
            .getInstance(ReaderApplication.applicationContext);
    /**
     * 栏目Id
     */
    private int categoryId;
    /**
     * sourceType is not set here and starts at 0, so until setSourceType is called a click passes
     * 1 as the navigator flag.
     */
    public MyPoliticalListAdatper(Activity activity, Context context,
                                  ArrayList<PoliticalBean.PoliticalListchildBean> items, int categoryId) {

        this.activity = activity;
        this.context = context;
        this.items = items;
        this.categoryId = categoryId;

    }

    public ArrayList<PoliticalBean.PoliticalListchildBean> getItems() {
        return items;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Replaces the list and notifies the view so it redraws with the new rows.
     */
    public void setItems(ArrayList<PoliticalBean.PoliticalListchildBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, for example when another page of results arrives, and then
     * redraws.
     */
    public void addItems(ArrayList<PoliticalBean.PoliticalListchildBean> items) {
        this.items.addAll(items);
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
        // The id is just the position, so ids change whenever items is replaced or reordered.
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

        ViewHolder holder;
        // A recycled view without a ViewHolder tag is not reused; a new row is inflated in its
        // place.
        if (convertView == null || convertView.getTag() == null) {
            // Passing parent with false applies the parent's layout params without attaching the
            // row, because the AdapterView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_political_list_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This text is used only in case 1, as the message when the refusal log is empty.
        String text = "我们已收到您的问政，请耐心等待回复！";
        // Status 0 means submitted, 1 rejected, 2 to 4 accepted, 5 replied or evaluated, and 6
        // transferred. For example, status 1 with refuse_log "X" shows "未通过" and "不通过理由：X".
        switch (item.getCurrentStatus()) {
            case 0:
                if (!StringUtils.isEmpty(item.getCreateTime())) {
                    holder.my_political_time.setText("提交时间：" + DateUtil.formatDateText(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("已提交");
                holder.my_political_official_content.setText("我们已经收到您的问政，请耐心等待回复！");
                break;
            case 1:
                if (!StringUtils.isEmpty(item.getCreateTime())) {
                    holder.my_political_time.setText("提交时间：" + DateUtil.formatDateText(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("未通过");
                holder.my_political_official_content.setText(!StringUtils.isEmpty(item.getRefuse_log()) ? "不通过理由："+item.getRefuse_log() : text);
                break;
            case 2:
                if (!StringUtils.isEmpty(item.getAcceptTime())) {
                    holder.my_political_time.setText("受理时间：" + DateUtil.formatDateText(item.getAcceptTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("已受理");
                holder.my_political_official_content.setText("您的问政已受理，请耐心等待相关部门回复！");
                break;
            // Statuses 3 and 4 show the same label and message as status 2.
            case 3:
                if (!StringUtils.isEmpty(item.getAnswerTime())) {
                    holder.my_political_time.setText("受理时间：" + DateUtil.formatDateText(item.getAcceptTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("已受理");
                holder.my_political_official_content.setText("您的问政已受理，请耐心等待相关部门回复！");
                break;
            case 4:
                if (!StringUtils.isEmpty(item.getAnswerTime())) {
                    holder.my_political_time.setText("受理时间：" + DateUtil.formatDateText(item.getAcceptTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("已受理");
                holder.my_political_official_content.setText("您的问政已受理，请耐心等待相关部门回复！");
                break;
            case 5:
            /**
             * 是否进行评价（0-未评价，1-已评价）
             */
                if (!StringUtils.isEmpty(item.getAnswerTime())) {
                    // Any evaluation value other than 0 counts as evaluated. With 0, the row shows
                    // "回复时间：" plus the formatted answerTime; otherwise it shows "评价时间：" plus the
                    // formatted evaluateTime.
                    holder.my_political_time.setText((item.getEvaluation() == 0 ? "回复" : "评价") + "时间：" + DateUtil.formatDateText((item.getEvaluation() == 0 ? item.getAnswerTime() : item.getEvaluateTime()), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText((item.getEvaluation() == 0 ? "已回复" : "已评价"));
                // For an unevaluated reply, the message starts with region and askTo joined
                // directly, with nothing between them.
                holder.my_political_official_content.setText((item.getEvaluation() == 0 ? item.getRegion() + item.getAskTo() + "已回复，请点击查看问政详情！" : "您已完成评价。点击查看问政详情，可一键分享哦！"));
                break;
            case 6:
                if (!StringUtils.isEmpty(item.getAcceptTime())) {
                    holder.my_political_time.setText("提交时间：" + DateUtil.formatDateText(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("已转交");
                holder.my_political_official_content.setText("我们已收到您的问政，请耐心等待回复！");
                break;
            // Statuses outside 0 to 6 set no label, time or message.
            default:
                break;
        }
        // The colours are applied on every bind, whatever the status, so recycled rows always
        // carry the current dialogColor.
        int dialogColor = ReaderApplication.getInstace().dialogColor;
        holder.my_political_plan_tv.setTextColor(dialogColor);
        holder.my_political_official_content.setTextColor(dialogColor);
        holder.my_political_title.setText(item.getTitle());
        holder.my_political_content.setText(item.getContent());
        // The row background changes only when dark mode is on.
        if (ReaderApplication.getInstace().isDarkMode) {
            holder.my_content_layout.setBackgroundColor(context.getResources().getColor(R.color.item_bg_color_dark));
        }
        // A new listener is built on each bind and captures this item, so a recycled view opens
        // the item it now shows.
        convertView.setOnClickListener(new ItemClickListener(item));

        return convertView;
    }

    /**
     * The holder is stored as the row's tag. ButterKnife.bind fills its fields through the
     * generated MyPoliticalListAdatper$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.my_political_plan_tv)
        TypefaceTextView my_political_plan_tv;// 处理状态
        @BindView(R.id.my_political_time)
        TypefaceTextView my_political_time;// 时间
        @BindView(R.id.my_political_title)
        TypefaceTextView my_political_title;// 标题
        @BindView(R.id.my_political_content)
        TypefaceTextViewNoPadding my_political_content;// 内容
        @BindView(R.id.my_political_official_content)
        TypefaceTextView my_political_official_content;// 官方回复内容
        @BindView(R.id.my_content_layout)
        RelativeLayout my_content_layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This is an inner class rather than a static one because onClick reads the adapter's context,
     * sourceType and categoryId.
     */
    public class ItemClickListener implements View.OnClickListener {
        PoliticalBean.PoliticalListchildBean bean;

        public ItemClickListener(PoliticalBean.PoliticalListchildBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // sourceType 1 passes 0; any other value, including the default 0, passes 1.
            ArticleNavigator.openPoliticalDetail(context, "", bean.getFileID(),
                    sourceType == 1 ? 0 : 1, bean.getTitle(),bean.getContent(), categoryId,true);
        }
    }


}
