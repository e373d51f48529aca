/*
 * Lists TV dates as week/date rows, marks one row as selected, and passes taps with their position
 * to a listener. The constructor maps the incoming selectedDate string to an index.
 * onBindViewHolder then draws the check icon and black week text on that index only and grey text
 * on all others. The selection lives in the public selectedIndex field, and this class does not
 * change it after construction. Moving the highlight means setting that field and rebinding the
 * affected rows.
 */
package com.galvovex.qujing.tvcast.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.tvcast.bean.TvDateBean;
import com.galvovex.qujing.util.StringUtils;

import java.util.ArrayList;

import app.gray.ImageFilters;

/**
 * 日期列表Adapter
 */
public class SelectTvDateListAdapter extends RecyclerView.Adapter<SelectTvDateListAdapter.MyViewHolder> {
    private ArrayList<TvDateBean> dates;
    private Context context;
    private TvDateClickListener itemClickListener = null;
    /**
     * Stays 3 when selectedDate is empty or matches no entry's allDateStr.
     */
    public int selectedIndex = 3;
    public String selectedDate;
    /**
     * Field initializers run before the constructor body, so theme is ready when the constructor
     * reads dialogColor. The cast fails if the application context is not a ThemeData.
     */
    public ThemeData theme = (ThemeData) (ReaderApplication.applicationContext);
    private int dialogColor;

    public SelectTvDateListAdapter(ArrayList<TvDateBean> dates, String selectedDate, Context context) {
        this.dates = dates;
        this.context = context;
        this.selectedDate = selectedDate;
        this.dialogColor = theme.dialogColor;

        //根据传入的日期，定位选中的日期索引
        if (!StringUtils.isEmpty(selectedDate)) {
            // dates must be non-null here whenever selectedDate is non-empty. The first match
            // wins: if entries 1 and 5 both equal selectedDate, selectedIndex becomes 1.
            for (int i = 0; i < dates.size(); i++) {
                if (selectedDate.equals(dates.get(i).allDateStr)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
    }

    @NonNull
    @Override
    public SelectTvDateListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is fixed when a holder is created, so rows made before olderVersion changes
        // keep their layout until they are recreated.
        View itemView = LayoutInflater.from(context).inflate(
                ReaderApplication.getInstace().olderVersion ? R.layout.select_tv_date_list_item_layout_older : R.layout.select_tv_date_list_item_layout, parent, false);
        return new SelectTvDateListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectTvDateListAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TvDateBean date = dates.get(position);
        if (date == null) {
            return;
        }

        holder.week.setText(date.week);
        holder.date.setText(date.date);

        //显示是否选中
        if (selectedIndex == position) {
            holder.select_icon.setVisibility(View.VISIBLE);
            if (ReaderApplication.getInstace().isOneKeyGray) {
                ImageFilters.applyGrayscale(holder.select_icon);
            }
            holder.week.setTextColor(Color.BLACK);
        } else {
            // INVISIBLE keeps the icon's space, so rows do not shift when the selection moves.
            holder.select_icon.setVisibility(View.INVISIBLE);
            holder.week.setTextColor(Color.parseColor("#999999"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // Only reports the view and position. The selection changes only if the
                    // listener updates selectedIndex and triggers a rebind.
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.select_icon)
        ImageView select_icon;
        @BindView(R.id.week)
        TextView week;
        @BindView(R.id.date)
        TextView date;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface TvDateClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(TvDateClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (dates == null) {
            return 0;
        }
        return dates.size();
    }
}
