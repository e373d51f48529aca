package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.ThemedBaseAdapter;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.widget.TwoLineColumnRecyclerView;
import com.galvovex.qujing.widget.TypefaceTextView;

import java.util.ArrayList;

/**
 * 位置选择界面的下面的列表
 */

public class LocationAdapter extends ThemedBaseAdapter {
    private Context context;
    private int selectedId;
    public ArrayList<NewColumn> columns;

    public LocationAdapter(Context context, ArrayList<NewColumn> columns, int selectedId) {
        this.context = context;

        // The caller's list is edited in place: a trailing custom-column entry is removed from it.
        // The constructor throws on a null list even though getCount allows null.
        if (columns.size() > 0) {
            NewColumn sColumn = columns.get(columns.size() - 1);
            if (TwoLineColumnRecyclerView.customColumnName.equals(sColumn.columnName))
                columns.remove(columns.size() - 1);
        }

        this.columns = columns;
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return this.columns != null ? columns.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0, so row IDs cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LocationHolder holder;
        if (convertView == null) {
            holder = new LocationHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.home_location_item_layout, parent, false);
            holder.titleView = convertView.findViewById(R.id.home_location_item_tv);

            convertView.setTag(holder);
        } else {
            holder = (LocationHolder) convertView.getTag();
        }

        NewColumn item = columns.get(position);
        if (item != null) {
            // Selection is matched by column ID, not by position; recycled views get both the
            // color and the background reset on every bind.
            if (item.getColumnID() == selectedId) {
                holder.titleView.setTextColor(dialogColor);

                GradientDrawable drawable = new GradientDrawable();
                // The radius and stroke width are in raw pixels, not dp.
                drawable.setCornerRadius(10);
                drawable.setStroke(1, dialogColor);
                drawable.setColor(Color.TRANSPARENT);
                holder.titleView.setBackgroundDrawable(drawable);
            } else {
                holder.titleView.setTextColor(Color.parseColor("#333333"));

                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(10);
                drawable.setStroke(1, Color.parseColor("#D2D2D2"));
                drawable.setColor(Color.TRANSPARENT);
                holder.titleView.setBackgroundDrawable(drawable);
            }

            holder.titleView.setText(item.getColumnName());
        }

        return convertView;
    }


    public class LocationHolder {
        TypefaceTextView titleView;
    }

}
