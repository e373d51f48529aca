package category;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.miviLor.bean.CategoryBean;
import com.galvovex.qujing.util.DensityUtils;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;

/**
 * The category chips of a circle: one label per category, the chosen one highlighted. A tap
 * selects the chip and reports its category.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    public interface OnCategoryClickListener {
        void onCategoryClick(View itemView, int position, CategoryBean bean);
    }

    /** Position of the highlighted chip, -1 for none. */
    public int selectIndex;
    private final boolean selectFirst;
    private ArrayList<CategoryBean> data;
    private final Context context;
    private OnCategoryClickListener listener;

    /**
     * @param selectFirst the first chip starts highlighted (and again after setData); otherwise none
     * @param publishPage the adapter serves the publish page (both pages draw the chips alike)
     */
    public CategoryAdapter(boolean selectFirst, ArrayList<CategoryBean> data, Context context, boolean publishPage) {
        this.selectFirst = selectFirst;
        // null becomes an empty list, so getItemCount and binding never see null.
        this.data = data != null ? data : new ArrayList<CategoryBean>();
        this.context = context;
        // Starts at the first chip or none. setData resets to the same place, so a stale index
        // never points past new data.
        selectIndex = selectFirst ? 0 : -1;
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the chips; the highlight goes back to where it starts. */
    public void setData(ArrayList<CategoryBean> data) {
        this.data = data != null ? data : new ArrayList<CategoryBean>();
        selectIndex = selectFirst ? 0 : -1;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy; changes to it need a notify call.
     */
    public ArrayList<CategoryBean> getData() {
        return data;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(context);
        // 12 dp of side padding, 5 dp of top and bottom padding, and 5 dp of margin on every side.
        int h = DensityUtils.dip2px(context, 12);
        int v = DensityUtils.dip2px(context, 5);
        label.setPadding(h, v, h, v);
        label.setTextSize(14);
        // Flexbox's params, which are RecyclerView's too: the chips are laid out by a FlexboxLayoutManager
        // (on the collapsed circle page by a LinearLayoutManager)
        FlexboxLayoutManager.LayoutParams params = new FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(v, v, v, v);
        label.setLayoutParams(params);
        return new CategoryHolder(label);
    }

    @Override
    public void onBindViewHolder(final CategoryHolder holder, int position) {
        final CategoryBean bean = data.get(position);
        boolean selected = position == selectIndex;
        holder.label.setText(bean.name);
        holder.label.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        // A new drawable per bind, so chips with different colours never share one drawable's
        // state.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtils.dip2px(context, 14));
        background.setColor(selected ? 0xFF1E88E5 : 0xFFEEEEEE);
        holder.label.setBackground(background);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, because the bound position can be stale after
                // changes. It is NO_POSITION while a layout is pending, and the tap is then
                // ignored.
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION) return;
                selectIndex = clicked;
                // A full refresh redraws both the chip losing the highlight and the one gaining
                // it.
                notifyDataSetChanged();
                if (listener != null) listener.onCategoryClick(v, clicked, data.get(clicked));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        final TextView label;

        CategoryHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
