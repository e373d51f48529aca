/*
 * RecyclerView adapter for a row of column tabs inside a TwoLineColumnRecyclerView. Each tab shows
 * either the tinted custom-column icon or a name cut to five characters, optionally at a fixed
 * width, and its parent layout matches the title's width. The selected tab is found by columnID
 * against selectedColumn and drawn bold in the recycler view's itemWidth value; the others use
 * itemSpacing. Clicks go to the ColumnClickListener. setSelectedColumn and setColumns only change
 * fields, so the caller must notify the adapter to redraw.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.DensityUtils;

import java.util.List;

public class TwoLineColumnAdapter extends RecyclerView.Adapter<TwoLineColumnAdapter.ColumnViewHolder> {
    private List<NewColumn> columns;
    private Context context;
    @Deprecated
    private int selectedPosition = 0;
    private NewColumn selectedColumn;

    private ColumnClickListener listener;

    /**
     * Supplies the text size and the two colour values used when binding.
     */
    private TwoLineColumnRecyclerView recyclerView;

    // 自定义栏目图标的宽高（dp）
    private int itemWidthDp = 22;

    /**
     * column must not be null. Its index in the list, if found, becomes selectedPosition; with no
     * match, the given column still stays selected.
     */
    public TwoLineColumnAdapter(List<NewColumn> columns, Context context, TwoLineColumnRecyclerView recyclerView, NewColumn column) {
        this.columns = columns;
        this.context = context;
        this.recyclerView = recyclerView;
        this.selectedColumn = column;
        boolean result = false;
        for (int i = 0; i < this.columns.size(); i++) {
            if (this.columns.get(i).columnID == column.columnID) {
                this.selectedPosition = i;
                result = true;
                break;
            }
        }
        if (!result && this.columns.size() > 0) {
            // 未找到时只读取首个栏目，选中栏目保持不变
            NewColumn firstColumn = this.columns.get(0);
        }
    }

    @Override
    public ColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.two_column_item_layout, parent, false);
        return new ColumnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TwoLineColumnAdapter.ColumnViewHolder holder, final int position) {
        // Holders are kept out of the recycle pool, because each bind changes their layout params
        // and background for that item.
        holder.setIsRecyclable(false);
        final NewColumn column = columns.get(position);
        String title = column.columnName;
        ViewGroup.LayoutParams titleParams = holder.title.getLayoutParams();
        RelativeLayout.LayoutParams parentParams=(RelativeLayout.LayoutParams)holder.parentLayout.getLayoutParams();
        boolean isCustomType = false;
        // 固定宽高的
        if (TwoLineColumnRecyclerView.customColumnName.equals(title)) {
            if (titleParams != null) {
                titleParams.width = titleParams.height = DensityUtils.dpToPx(context,itemWidthDp);
            }
            Drawable background = context.getResources().getDrawable(R.drawable.custom_column);
            // SRC_IN recolours the icon's shape with the itemSpacing colour.
            background.setColorFilter(recyclerView.itemSpacing, PorterDuff.Mode.SRC_IN);
            holder.title.setBackground(background);
            isCustomType = true;
        } else {
            holder.title.setBackground(null);
            // 五个字就够了
            if (title.length() > 5) {
                // A seven-character name, for example, keeps only its first five characters.
                title = title.substring(0, 5);
            }
            holder.title.setText(title);
        }

        // 自适应宽度
        if (titleParams != null) {
            if (TwoLineColumnRecyclerView.sequence != 0) {
                // Only sequence 1 fixes the width, at 22 dp for the custom icon and 60 dp for
                // other tabs, with uniform auto-sizing of the text (type 1).
                if (TwoLineColumnRecyclerView.sequence ==1) {
                    titleParams.width = DensityUtils.dpToPx(context,isCustomType ? itemWidthDp : 60);
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(holder.title, 1);
                    holder.title.setLayoutParams(titleParams);
                }
            }

        }
       //设置父布局与TextView同宽
        if(parentParams!=null){
            if(titleParams !=null){
                // The parent copies the title's width, whether that is a fixed pixel value or a
                // layout constant such as WRAP_CONTENT.
                parentParams.width=titleParams.width;
            }
            holder.parentLayout.setLayoutParams(parentParams);
        }

        // setTextSize with no unit reads the value as scaled pixels (sp).
        holder.title.setTextSize(recyclerView.textSize);
        if (selectedColumn.columnID == column.columnID) {
            holder.title.setTextColor(recyclerView.itemWidth);
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.title.setTextColor(recyclerView.itemSpacing);
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position and column are the values captured at this bind.
                    listener.onColumnClick(v, position, column);
                }
            }
        });
    }

    public void setSelectedColumn(int position, NewColumn column) {
        this.selectedPosition = position;
        this.selectedColumn = column;
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    public void setOnColumnClickListener(ColumnClickListener listener) {
        this.listener = listener;
    }

    public void setColumns(List<NewColumn> columns) {
        this.columns = columns;
    }

    public class ColumnViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout parentLayout;

        public ColumnViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            parentLayout=(LinearLayout)view.findViewById(R.id.parent_layout);

        }
    }

    public interface ColumnClickListener {
        void onColumnClick(View view, int position, NewColumn column);
    }

}
