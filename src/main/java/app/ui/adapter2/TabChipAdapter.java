/*
 * Shows a list of labels as single-select chips in a RecyclerView. A position-to-flag map records
 * which chip is selected, the first one by default. Binding paints the selected chip's text and
 * background in the configured colour and the rest grey, and each tap passes its position to an
 * optional listener. selectChip only updates the map, so the caller must notify the adapter before
 * the change is drawn.
 */
package app.ui.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;

import java.util.HashMap;
import java.util.List;

public class TabChipAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> labels;
    private OnChipClickListener chipListener;

    /**
     * Keys cover 0 to labels.size() - 1 and are filled at construction.
     */
    private HashMap<Integer, Boolean> selectedStates;

    private int selectedColor; // 选中颜色

    // 点击事件的接口
    public interface OnChipClickListener {
        void onChipClick(int position, View view);
    }

    // 构造函数
    public TabChipAdapter(Context context, List<String> labels, int selectedColor) {
        this.labels = labels;
        this.context = context;
        this.selectedColor = selectedColor;
        // labels must be non-null here, since its size builds the selection map.
        initSelectedStates();
    }

    // 初始化选中状态
    private void initSelectedStates() {
        selectedStates = new HashMap<>();
        for (int i = 0; i < labels.size(); i++) {
            selectedStates.put(i, false);
        }
        // An empty label list leaves nothing selected.
        if (selectedStates.size() > 0) {
            selectedStates.put(0, true);
        }
    }

    // 设置点击监听器
    public void setOnChipClickListener(OnChipClickListener listener) {
        this.chipListener = listener;
    }

    // 选中某个chip时调用此方法
    public void selectChip(int position) {
        for (int i = 0; i < labels.size(); i++) {
            selectedStates.put(i, false);
        }
        // Any position is accepted: with three labels, selectChip(5) clears keys 0 to 2 and adds
        // key 5, so no visible chip is selected.
        selectedStates.put(position, true);
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 为每个Chip设置文本
        String label = labels.get(position);
        ChipViewHolder chipViewHolder = (ChipViewHolder) holder;
        chipViewHolder.chipText.setText(label);

        //选择背景
        GradientDrawable selectBg = DrawableUtils.createShapeDrawable(DensityUtils.dip2px(context, 4.0F), selectedColor, false, 2);
        GradientDrawable normalBg = DrawableUtils.createShapeDrawable(DensityUtils.dip2px(context, 4.0F), Color.parseColor("#DDDDDD"), false, 2);

        // 根据状态设置选中或未选中状态
        if (selectedStates.get(position)) {
            chipViewHolder.chipText.setTextColor(selectedColor); // 选中时文字颜色
            chipViewHolder.chipText.setBackgroundDrawable(selectBg);
        } else {
            chipViewHolder.chipText.setTextColor(Color.parseColor("#666666")); // 未选中时文字颜色
            chipViewHolder.chipText.setBackgroundDrawable(normalBg);
        }

        // 设置点击监听器
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chipListener != null) {
                    chipListener.onChipClick(position, v);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.tv_cast_three_item_layout, parent, false);
        return new ChipViewHolder(view);
    }

    // ViewHolder
    private class ChipViewHolder extends RecyclerView.ViewHolder {
        private TextView chipText;

        public ChipViewHolder(View itemView) {
            super(itemView);
            chipText = itemView.findViewById(R.id.three_item_tv);
        }
    }
}
