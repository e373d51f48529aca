/*
 * Shows a list of TipOffClassBean as tappable text chips in a RecyclerView and forwards each tap
 * to one listener. Each chip is a TextView built in code, with FlexboxLayoutManager margins.
 * Binding colours a chip by comparing its bean id with the public selectedId, but only when the
 * adapter is checkable. The adapter never changes selectedId on a tap; only setItems does,
 * clearing it to 0 when a refreshed list lacks that id.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.flexbox.FlexboxLayoutManager;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.home.model.TipOffClassBean;
import com.galvovex.qujing.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The class chips above the tip list (BaoliaoListFragment): one rounded chip per tip class, laid
 * out by a FlexboxLayoutManager. The chip whose id is selectedId is drawn in the theme colour.
 */
public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ChipHolder> {

    /** Picks a class; the listener sets selectedId and starts the reload. */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos, TipOffClassBean bean);
    }

    private final Context context;
    /** Whether the chosen chip is drawn as chosen. */
    private final boolean checkable;
    /** The tip-off type whose classes these are (4: the tip wall). */
    public final int tipOffType;
    /**
     * Never null: the constructor keeps this empty list when given null, and setItems substitutes
     * an empty list, so getItemCount can always call size.
     */
    private List<TipOffClassBean> items = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * setItems falls back to 0; a bean whose id is 0 would then be drawn as chosen.
     */
    public int selectedId = 0;

    public ClassAdapter(boolean checkable, int tipOffType, List<TipOffClassBean> items, Context context) {
        this.checkable = checkable;
        this.tipOffType = tipOffType;
        this.context = context;
        if (items != null) {
            this.items = items;
        }
    }

    public void setOnSelectListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows these classes. refreshed is true for a list that came new from the server: a chosen
     * class that is no longer among them is then let go.
     */
    public void setItems(List<TipOffClassBean> items, boolean refreshed) {
        this.items = items != null ? items : new ArrayList<>();
        // Example: selectedId 7 with new ids 3 and 5 leaves found false and resets it to 0. With
        // refreshed false, 7 is kept even though absent, so no chip shows as chosen until a list
        // holds 7 again.
        if (refreshed) {
            boolean found = false;
            for (TipOffClassBean bean : this.items) {
                found |= bean.id == selectedId;
            }
            if (!found) {
                selectedId = 0;
            }
        }
        // Rebinds every chip, since the chosen colours depend on selectedId as well as on the
        // list.
        notifyDataSetChanged();
    }

    /** The folded or unfolded chips of the same load. */
    public void replaceItems(List<TipOffClassBean> items, boolean refreshed) {
        setItems(items, refreshed);
    }

    @Override
    public ChipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView chip = new TextView(context);
        int h = DensityUtils.dipToPx(context, 12);
        int v = DensityUtils.dipToPx(context, 5);
        chip.setPadding(h, v, h, v);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // These are FlexboxLayoutManager's LayoutParams, so the RecyclerView must use that
        // manager.
        FlexboxLayoutManager.LayoutParams lp = new FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int m = DensityUtils.dipToPx(context, 5);
        lp.setMargins(m, m, m, m);
        chip.setLayoutParams(lp);
        return new ChipHolder(chip);
    }

    @Override
    public void onBindViewHolder(ChipHolder holder, int position) {
        final TipOffClassBean bean = items.get(position);
        // When checkable is false every chip is drawn unchosen, whatever selectedId holds.
        boolean chosen = checkable && bean.id == selectedId;
        // Read on each bind, so a changed dialogColor shows once the chips are bound again.
        int themeColor = ReaderApplication.getInstace().dialogColor;
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(DensityUtils.dipToPx(context, 14));
        bg.setColor(chosen ? themeColor : Color.parseColor("#F2F2F2"));
        holder.chip.setBackground(bg);
        holder.chip.setTextColor(chosen ? Color.WHITE : Color.parseColor("#333333"));
        holder.chip.setText(bean.name);
        // The listener is read at click time, so one set after binding still gets clicks. The
        // position comes from getAdapterPosition at that moment, while the bean is the one bound
        // here.
        holder.chip.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition(), bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ChipHolder extends RecyclerView.ViewHolder {
        final TextView chip;

        ChipHolder(TextView chip) {
            super(chip);
            this.chip = chip;
        }
    }
}
