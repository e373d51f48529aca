/*
 * Shows a location picker's column choices as a grid split into groups. Each row is a map: its
 * "type" makes it a bold, left-aligned heading or a centred, outlined cell, and its "state" marks
 * the chosen cell. The adapter keeps a reference to the caller's list, so the caller changes the
 * rows and the selection and then notifies. A tap on a cell reaches the OnItemClickListener with
 * the column's id and name; headings take no taps.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 位置选择界面的栏目网格：rows with "type" "0" are a group's title, rows with "type" "1" are the
 * columns to pick ("state" "1" marks the selected one). The rows are the caller's list, refilled in
 * place before notifyDataSetChanged.
 */
public class LocationAdapter2 extends RecyclerView.Adapter<LocationAdapter2.LocationHolder> {

    public interface OnItemClickListener {
        /**
         * A column row was tapped: its position, "columnID" and "columnName".
         */
        void OnLocationItemClick(View view, int position, String id, String data);
    }

    /**
     * View types returned by getItemViewType; both inflate the same layout and differ only in how
     * onBindViewHolder styles it.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_COLUMN = 1;

    private final ArrayList<HashMap<String, String>> items;
    private final Context context;
    private final int dialogColor;
    private OnItemClickListener listener;

    public LocationAdapter2(ArrayList<HashMap<String, String>> items, Context context) {
        this.items = items;
        this.context = context;
        // The highlight colour is read once here, so selected cells keep the colour the
        // application had when the adapter was built.
        this.dialogColor = ReaderApplication.getInstace().dialogColor;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any "type" other than "0", a missing one included, is treated as a column cell.
        return "0".equals(items.get(position).get("type")) ? TYPE_TITLE : TYPE_COLUMN;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public LocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_location_item_layout, parent, false);
        return new LocationHolder(view);
    }

    @Override
    public void onBindViewHolder(LocationHolder holder, int position) {
        final HashMap<String, String> item = items.get(position);
        holder.titleView.setText(item.get("columnName"));
        if (getItemViewType(position) == TYPE_TITLE) {
            holder.titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            holder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.titleView.setTextColor(Color.parseColor("#333333"));
            // Rows are recycled between headings and cells, so each branch resets gravity,
            // typeface, colour, background and click listener left by the other.
            holder.titleView.setBackgroundDrawable(null);
            holder.itemView.setOnClickListener(null);
            return;
        }
        // Only the exact string "1" means selected; any other or missing value draws the grey
        // outline and dark text.
        boolean selected = "1".equals(item.get("state"));
        holder.titleView.setGravity(Gravity.CENTER);
        holder.titleView.setTypeface(Typeface.DEFAULT);
        holder.titleView.setTextColor(selected ? dialogColor : Color.parseColor("#333333"));
        GradientDrawable drawable = new GradientDrawable();
        // The corner radius and stroke width are raw pixels, not dp.
        drawable.setCornerRadius(10);
        drawable.setStroke(1, selected ? dialogColor : Color.parseColor("#D2D2D2"));
        drawable.setColor(Color.TRANSPARENT);
        holder.titleView.setBackgroundDrawable(drawable);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a holder whose row is gone (NO_POSITION)
                // sends nothing; the id and name still come from the map bound here.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.OnLocationItemClick(v, pos, item.get("columnID"), item.get("columnName"));
                }
            }
        });
    }

    static class LocationHolder extends RecyclerView.ViewHolder {
        final TypefaceTextView titleView;

        LocationHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.home_location_item_tv);
        }
    }
}
