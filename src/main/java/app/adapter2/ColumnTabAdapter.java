/*
 * Supplies column tabs to a list or grid, each tab a text label taken from the shared columns
 * list. getView reuses each row's ViewHolder and styles the label by comparing the column's ID
 * with selectedId, which is fixed at construction. The matching tab gets the inherited dialogColor
 * for text and outline, and every other tab gets a fixed text and border colour. Both styles draw
 * a transparent rounded rectangle whose corner radius comes from the app's news-list config.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.ThemedBaseAdapter;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.widget.TypefaceTextView;

import java.util.ArrayList;

/**
 * @Description:栏目标签的adapter
 *
 */
public class ColumnTabAdapter extends ThemedBaseAdapter {

    /**
     * Public and not copied, so outside changes to the list show up on the next getView; a null
     * list reports zero items.
     */
    public ArrayList<ColumnClassifyResponse.ColumnsBean> columns;

    private Context context;

    /**
     * Private and only read in getView, so highlighting a different tab means building a new
     * adapter.
     */
    private int selectedId;

    public ColumnTabAdapter(Context context, ArrayList<ColumnClassifyResponse.ColumnsBean> columns, int selectedId) {
        this.context = context;
        this.columns = columns;
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return columns != null ? columns.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item ID is the column's own columnID rather than its position.
        return columns.get(position).columnID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Inflates only when no recycled view is offered; otherwise the holder stored in the
        // view's tag saves repeated findViewById lookups.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.home_location_item_layout, parent, false);

            holder.label = (TypefaceTextView) convertView.findViewById(R.id.home_location_item_tv);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();

        }

        ColumnClassifyResponse.ColumnsBean columnBean;
        // A null entry leaves the recycled view's previous text and style in place.
        if ((columnBean = columns.get(position)) != null) {
            // The comparison is by ID, so the highlight follows the column wherever it sits in the
            // list.
            if (columnBean.getColumnID() == selectedId){
                holder.label.setTextColor(dialogColor);

                //圆角矩形
                GradientDrawable shape = new GradientDrawable();
                // 绘制圆角矩形
                shape.setCornerRadius(DensityUtils.dp(context,ReaderApplication.getInstace().configBean.NewsListSetting.news_list_round_size));
                // The stroke is 0.5dp converted to pixels, and a new drawable is made on each bind
                // so recycled rows never share one background.
                shape.setStroke(DensityUtils.dp(context, 0.5f), dialogColor);
                //设置背景为透明色
                shape.setColor(0);
                holder.label.setBackgroundDrawable(shape);

            }else {
                holder.label.setTextColor(Color.parseColor("#333333"));
                //圆角矩形
                GradientDrawable shape = new GradientDrawable();
                // 绘制圆角矩形
                shape.setCornerRadius(DensityUtils.dp(context,ReaderApplication.getInstace().configBean.NewsListSetting.news_list_round_size));
                shape.setStroke(DensityUtils.dp(context, 0.5f), Color.parseColor("#DDDDDD"));
                //设置背景为透明色
                shape.setColor(0);
                holder.label.setBackgroundDrawable(shape);
            }

            holder.label.setText(columnBean.getColumnName());
        }

        return convertView;
    }


    /**
     * Holds the label found once at inflation and reattached through the view tag.
     */
    public class ViewHolder {
        TypefaceTextView label;
    }


}
