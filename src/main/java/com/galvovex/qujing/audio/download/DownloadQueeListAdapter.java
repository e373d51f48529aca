/*
 * Shows download-queue candidates as checkbox rows and tracks which of them the user has selected.
 * checkedMap holds a checked flag per adapter position and selectedBeans holds the chosen beans.
 * resetSelection clears both, and refreshSelected checks every item the download manager does not
 * contain yet. Each bean's state string is set to the exist or null value during binding or
 * refresh, and setItemChecked counts it to decide whether every selectable item is chosen. The
 * activity's bottom hint and checkbox are updated from these methods, so the activity must be
 * usable when the adapter is built.
 */
package com.galvovex.qujing.audio.download;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;

import analytics.FileSizeUtil;

import download.DownloadManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util4.ToastUtils;

public class DownloadQueeListAdapter extends RecyclerView.Adapter<DownloadQueeListAdapter.MyViewHolder> {
    private List<MyDownloadBean> beans;
    private int highlightColor;
    private Context context;
    private DownloadQueeActivity activity;
    /**
     * When false, a row click no longer toggles its checkbox; only the click handler reads it.
     */
    public boolean selectable = true;//普通模式，可选择
    /**
     * Written into bean.state for items the download manager already contains, and compared in
     * setItemChecked.
     */
    private String existStateValue = "existQuee";//已经存在下载队列
    private String nullStateValue = "null";//不存在下载队列
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Keys are positions 0 to beans.size() minus 1, filled by resetSelection or refreshSelected;
     * binding unboxes these values, so each bound position needs an entry.
     */
    public HashMap<Integer, Boolean> checkedMap = new HashMap<>();
    public ArrayList<MyDownloadBean> selectedBeans = new ArrayList<>();

    public DownloadQueeListAdapter(List<MyDownloadBean> beans, int highlightColor, Context context, DownloadQueeActivity activity) {

        this.beans = beans;
        this.highlightColor = highlightColor;
        this.context = context;
        this.activity = activity;
        resetSelection();
    }

    public interface AdapterCallback {

    }

    /**
     * 刷新选中列表
     */
    public void refreshSelected() {

        // Every item not already in the download manager gets checked, so this selects all the
        // items that can still be queued. The state field is written here as well, so rows never
        // bound are marked too.
        selectedBeans.clear();
        for (int i = 0; i < beans.size(); i++) {
            MyDownloadBean itemBean = beans.get(i);
            // Membership is checked by the bean's id, not by its position.
            boolean isExist = ReaderApplication.getInstace().downloadManager.contains(itemBean.id);
            itemBean.state = isExist ? existStateValue : nullStateValue;
            checkedMap.put(i, !isExist);
            if (!isExist) {
                selectedBeans.add(beans.get(i));
            }
        }
        // With nothing left to queue, the bottom checkbox is unchecked and the queued toast is
        // requested with false; the list is not redrawn in that branch.
        if (selectedBeans.size() == 0){
            activity.bottom_checkbox.setChecked(false);
            DownloadManager2.getInstance().showQueuedToast(false);
        }else{
            notifyDataSetChanged();
            activity.setBottomNumberHint(true);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each row keeps its own holder, so the listeners set below, which capture this position
        // and bean, stay with this row.
        holder.setIsRecyclable(false);
        final MyDownloadBean bean = beans.get(position);
        if (bean != null) {
            int text_gray_color = context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.gray : R.color.gray_999999);
            int text_black_color = context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.title_text_color_dark : R.color.black);

            // An item already in the download manager is shown greyed out and can't be checked,
            // and its state is written back here for setItemChecked.
            final boolean isDownloaded = ReaderApplication.getInstace().downloadManager.contains(bean.id);

            if (isDownloaded) {
                //已经缓存
                holder.right_selected_flag.setVisibility(View.VISIBLE);
                holder.title.setTextColor(text_gray_color);
                holder.left_checkbox.setClickable(false);
                bean.state = existStateValue;
            }else{
                holder.right_selected_flag.setVisibility(View.INVISIBLE);
                holder.title.setTextColor(text_black_color);
                holder.left_checkbox.setClickable(true);
                bean.state = nullStateValue;
            }

            // mutate gives this drawable its own state, so tinting it does not tint other uses of
            // the same resource.
            final Drawable selectedIcon = context.getResources().getDrawable(R.drawable.checkbox_select_icon).mutate();
            selectedIcon.setColorFilter(highlightColor, PorterDuff.Mode.SRC_IN);
            final Drawable normalIcon = context.getResources().getDrawable(R.drawable.checkbox_normal_icon);
            normalIcon.setColorFilter(Color.parseColor("#C3C3C3"), PorterDuff.Mode.SRC_IN);

            if (isDownloaded){
                holder.left_checkbox.setChecked(false);
                final Drawable selectedIcon1 = context.getResources().getDrawable(R.drawable.checkbox_select_icon).mutate();
                selectedIcon1.setColorFilter(Color.parseColor("#C3C3C3"), PorterDuff.Mode.SRC_IN);
                holder.left_checkbox.setBackground(selectedIcon1);
            }else {
                // Throws if checkedMap has no entry for this position, for example if beans grew
                // after the last reset or refresh.
                holder.left_checkbox.setChecked(checkedMap.get(position));
                holder.left_checkbox.setBackground(checkedMap.get(position) ? selectedIcon : normalIcon);
            }

            holder.left_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Keeps the background in step with the checked flag, then updates checkedMap,
                    // selectedBeans and the bottom hint.
                    holder.left_checkbox.setBackground(isChecked ? selectedIcon : normalIcon);
                    setItemChecked(position,isChecked);
                }
            });
            String titleStr = bean.getTitle();
            holder.title.setText(titleStr);
            String publishTimeStr = bean.getPublishTime();
            holder.publish_time.setText(publishTimeStr);
            String audioTimeStr = bean.getAudioTime();
            holder.audio_time.setText(audioTimeStr );
            long audioSizeLong = bean.getAudioSizeLong();
            // A size of zero is shown as "0K" without going through FileSizeUtil.
            if (audioSizeLong == 0){
                holder.audio_size.setText("0K");
            }else{
                String audioSizeStr = FileSizeUtil.formatSize(audioSizeLong);
                holder.audio_size.setText(audioSizeStr);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only rows that can still be queued toggle; notifyDataSetChanged then rebinds
                    // so the checkbox shows the new flag.
                    if (selectable && !isDownloaded){
                        Boolean checked = checkedMap.get(position);
                        setItemChecked(position,!checked);
                        notifyDataSetChanged();
                    }

                    //停留在了下载队列
                    long fileState = ReaderApplication.getInstace().downloadManager.getFileLength(bean.id);
                    // A value of 2 shows a finished-download toast, and 0, 1, 4 or 5 show an
                    // already-queued toast; any other value shows no toast.
                    if (fileState == 2){
                        ToastUtils.show("该音频已经下载完毕");
                    }else if (fileState == 0 || fileState == 1 || fileState == 5 || fileState == 4){
                        ToastUtils.show("该音频已经在下载队列中");
                    }
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.download_quee_item_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, but the constructor's resetSelection calls beans.size(), so
        // beans must be non-null there.
        return beans == null? 0: beans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder  {
        @BindView(R.id.left_checkbox)
        CheckBox left_checkbox;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.publish_time)
        TextView publish_time;
        @BindView(R.id.audio_time)
        TextView audio_time;
        @BindView(R.id.audio_size)
        TextView audio_size;
        @BindView(R.id.right_selected_flag)
        ImageView right_selected_flag;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the fields below through the generated binding class, which throws if a
            // required view is absent.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * 重置全部选择状态
     */
    public void resetSelection() {
        checkedMap.clear();//直接清除选中列表数据
        selectedBeans.clear();//清空被选中的item
        // Every position starts unchecked, so the map size equals the item count.
        for (int i = 0; i < beans.size(); i++) {
            checkedMap.put(i, false);
        }
        // Called before the redraw, so the activity's count hint is reset first.
        activity.setBottomNumberHint(false);

        notifyDataSetChanged();
    }

    /**
     * 选中某一项
     *
     * @param index 索引
     * @param value true or false
     */
    public void setItemChecked(int index, boolean value) {
        // The keys are 0 to n minus 1, so size > index accepts only in-range non-negative
        // positions; other indexes are ignored.
        if (null != checkedMap && checkedMap.size() > index) {
            checkedMap.put(index, value);
            if (value) {
                selectedBeans.add(beans.get(index));
                int existQueeCount = 0;
                // Counts beans whose state marks them as already in the download manager; only
                // states written by binding or refresh count.
                for (int i = 0; i < beans.size(); i++) {
                    String itemState = beans.get(i).state;
                    boolean isExist = existStateValue.equals(itemState);
                    if (isExist) {
                        existQueeCount++;
                    }
                }
                int validateTotalCount = beans.size() - existQueeCount;
                // Example: 10 beans with 3 already queued leaves 7 selectable, so the hint is true
                // only when selectedBeans holds 7 entries.
                activity.setBottomNumberHint(validateTotalCount == selectedBeans.size());
            } else {
                // Removes the first entry equal to this bean; unchecking any row always makes the
                // hint false.
                selectedBeans.remove(beans.get(index));
                activity.setBottomNumberHint(false);
            }
        }
    }
}
