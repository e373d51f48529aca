/*
 * Feeds a grid with one cell per column entry: a Glide-loaded icon above a single-line name.
 * getCount shows only numColumns cells unless useList is set or numColumns is not positive, so
 * folding and unfolding is just setUseList. Each setter stores its value and calls
 * notifyDataSetChanged, so the grid asks for its cells again. The theme decides whether icons are
 * greyed and, under style 1, the colour of the names.
 */
package activitesViewPagerFragments;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;

import app.gray.ImageFilters;

import java.util.List;

/**
 * The columns of a life/service block: each one its icon over its name in the grid. Folded, only
 * the first row shows; unfolded (useList), every column. Style 1 draws the names in the theme
 * colour.
 */
public class LifeColumnAdapter extends BaseAdapter {
    private final List<NewColumn> columns;
    private final Context context;
    private final ThemeData theme;
    private int columnStyle;
    private int numColumns;
    /**
     * True means unfolded. Only getCount reads it, so it changes how many cells show, not how each
     * cell looks.
     */
    private boolean useList;

    public LifeColumnAdapter(List<NewColumn> columns, Context context, int columnStyle, int numColumns, boolean useList, ThemeData theme) {
        this.columns = columns;
        this.context = context;
        this.columnStyle = columnStyle;
        this.numColumns = numColumns;
        this.useList = useList;
        this.theme = theme;
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        // The column count also picks the icon size in getView, so a change redraws every cell,
        // not just the count.
        notifyDataSetChanged();
    }

    public void setColumnStyle(int columnStyle) {
        this.columnStyle = columnStyle;
        notifyDataSetChanged();
    }

    /** Unfolded: every column shows, not only the first row. */
    public void setUseList(boolean useList) {
        this.useList = useList;
        notifyDataSetChanged();
    }

    public boolean isUseList() {
        return useList;
    }

    @Override
    public int getCount() {
        int all = columns == null ? 0 : columns.size();
        // Example: with 10 columns and numColumns 4, folded shows 4 and unfolded shows 10. With
        // numColumns 0 all 10 show even when folded. A null list gives 0.
        return useList || numColumns <= 0 ? all : Math.min(all, numColumns);
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewColumn column = columns.get(position);
        // A fresh cell is built on each call. It needs AbsListView.LayoutParams because its parent
        // is an AbsListView such as the grid.
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Fewer columns leave more room, so the icons grow.
        int iconSize = DensityUtils.dip2px(context, numColumns <= 3 ? 48 : 36);
        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        Glide.with(context).load(column.getImgUrl()).placeholder(R.drawable.holder_11).into(icon);
        // With themeGray 1, ImageFilters greys every icon. The theme may be null, and then icons
        // keep their colour.
        if (theme != null && theme.themeGray == 1) {
            ImageFilters.applyGrayscale(icon);
        }

        TextView name = new TextView(context);
        name.setText(column.getColumnName());
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        name.setSingleLine(true);
        // Names default to #333333. Only style 1 with a non-empty theme colour replaces it; a
        // themeColor of "#1E88E5" gives blue names.
        int textColor = Color.parseColor("#333333");
        if (columnStyle == 1 && theme != null && !StringUtils.isEmpty(theme.themeColor)) {
            textColor = Color.parseColor(theme.themeColor);
        }
        name.setTextColor(textColor);
        int gap = DensityUtils.dip2px(context, 6);
        // Only the top padding is set, 6dp, which opens the gap between the icon and the name.
        name.setPadding(0, gap, 0, 0);
        cell.addView(name);
        return cell;
    }
}
