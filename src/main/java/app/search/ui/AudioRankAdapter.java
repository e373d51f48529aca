/*
 * Shows a ranked list of audio articles in a RecyclerView, either as a preview of at most five
 * rows or as the full list, as fixed by the showAll flag given at construction. Binding a row sets
 * its 1-based rank number, a color chosen by rank, optional grey styling and the article title. A
 * tap is forwarded to the registered OnItemClickListener with the row's position, its article and
 * the showAll flag.
 */
package app.search.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.util.DensityUtils;

import java.util.List;

public class AudioRankAdapter extends RecyclerView.Adapter<AudioRankAdapter.AudioRankViewHolder> {

    private Context context;
    private boolean showAll;
    private boolean greyed;
    /**
     * Held as the caller's list reference. A null list makes getItemCount report no rows.
     */
    private List<AudioArticleBean> items;

    private OnItemClickListener listener;

    public AudioRankAdapter(List<AudioArticleBean> items, Context context, boolean greyed, boolean showAll) {
        this.items = items;
        this.context = context;
        this.greyed = greyed;
        this.showAll = showAll;
    }

    /**
     * isShowAll lets one handler tell whether the tap came from the five-row preview or from the
     * full list.
     */
    public interface OnItemClickListener{
        void onItemClick(int position, AudioArticleBean audioArticleBean, boolean isShowAll);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * It is never changed in this class, so in full-list mode titles always get a 4dp left
     * padding.
     */
    private boolean indentTitle = true;

    @NonNull
    @Override
    public AudioRankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The application-wide olderVersion flag picks the _older row layout. Both layouts must
        // provide the ids that AudioRankViewHolder looks up.
        int layout = ReaderApplication.getInstace().olderVersion ? R.layout.search_hot_list_item_layout_older : R.layout.search_hot_list_item_layout;
        View itemView = LayoutInflater.from(context).inflate(layout, parent, false);
        return new AudioRankViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioRankViewHolder holder, final int position) {
        // Padding is set on every bind because holders are recycled. Full mode pads the title and
        // the row and lets titles wrap without a line limit. Preview mode only indents the rank
        // number by 6dp.
        if (showAll) {
            holder.titleText.setPadding(indentTitle? DensityUtils.dip2px(context,4) : 0, DensityUtils.dip2px(context,6),0,DensityUtils.dip2px(context,6));
            holder.parentLayout.setPadding(DensityUtils.dip2px(context,15),DensityUtils.dip2px(context,10),DensityUtils.dip2px(context,15),0);
            holder.titleText.setMaxLines(Integer.MAX_VALUE);
        } else {
            holder.rankText.setPadding(DensityUtils.dip2px(context,6),0,0,0);
        }

        // The first three ranks each get their own fixed color, and every later rank shares a
        // fourth. For example, position 0 shows "1" in the first color and position 4 shows "5" in
        // the shared one.
        if (position < 3) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.search_reemen_icon);
            if (greyed) {
                drawable.setColorFilter(context.getResources().getColor(R.color.one_key_grey), PorterDuff.Mode.SRC_IN);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (position == 0)
                holder.rankText.setTextColor(Color.parseColor("#FFE32416"));
            else if (position == 1)
                holder.rankText.setTextColor(Color.parseColor("#FFFF803C"));
            else if (position == 2)
                holder.rankText.setTextColor(Color.parseColor("#FFFEBD41"));
            if (!showAll)
                holder.titleText.setCompoundDrawables(null, null, null, null);
        } else {
            holder.rankText.setTextColor(Color.parseColor("#FFCDCDCD"));
            holder.titleText.setCompoundDrawables(null, null, null, null);
        }
        //灰色模式
        if(greyed) {
            // This runs after the rank colors are chosen, so grey mode overrides them on every
            // row.
            holder.rankText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        }
        // Ranks are 1-based: position 2 shows "3".
        holder.rankText.setText(position+1+"");
        holder.rankText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);

        // The separator line appears only in the full list.
        holder.splitLine.setVisibility(showAll ? View.VISIBLE : View.GONE);
        holder.titleText.setText(items.get(position).getTitle());

        //设置item的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time. The size check drops a tap that
                // would read past a list that has since shrunk, and a missing listener makes the
                // tap do nothing.
                if (listener == null || items == null || items.size() <= position) return;
                listener.onItemClick(position, items.get(position), showAll);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Preview mode caps the count at five, so 8 items give 5 and 3 items give 3. Full mode
        // shows every item, and a null list gives 0.
        return items == null ? 0 : showAll ? items.size() : (items.size() > 5 ? 5 : items.size());
    }

    /**
     * Looks up the four row views once per inflated row, so binding does not repeat the
     * findViewById calls.
     */
    public class AudioRankViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView rankText;
        View splitLine;
        LinearLayout parentLayout;

        public AudioRankViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title);
            rankText = (TextView) itemView.findViewById(R.id.lv);
            splitLine = itemView.findViewById(R.id.splite_line);
            parentLayout = itemView.findViewById(R.id.parent_layout);
        }
    }
}
