/*
 * Lists saved search strings in a RecyclerView. Each row shows the text, shortened past ten
 * characters, and a close button. Row taps go to OnHistoryClickListener with the clicked string,
 * while close taps go to OnCloseListener with only the position, leaving removal and any notify
 * call to the listener's owner. The row click handler is wired once per ViewHolder, while the
 * close handler is set again on each bind.
 */
package app.search.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.HistoryViewHolder> {

    /**
     * Held by reference. A null list is treated as empty by getItemCount.
     */
    private List<String> history;
    private Context context;
    private OnCloseListener closeListener;
    /**
     * Every HistoryViewHolder reads this at tap time, so a listener set after rows already exist
     * still receives taps.
     */
    public OnHistoryClickListener historyClickListener;

    public interface OnHistoryClickListener {
        void onHistoryClick(View v, int position, String history);
    }

    public void setOnHistoryClickListener(OnHistoryClickListener listener) {
        this.historyClickListener = listener;
    }

    public interface OnCloseListener {
        void onClose(View v, int position);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    public SearchHistoryAdapter(List<String> history, Context context) {
        this.history = history;
        this.context = context;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The olderVersion flag picks the _older row layout. Both layouts must provide the title,
        // right_close and parent_layout ids.
        int resId = ReaderApplication.getInstace().olderVersion ? R.layout.search_history_item_layout_older : R.layout.search_history_item_layout;
        View itemView = LayoutInflater.from(context).inflate(resId, parent, false);
        return new HistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, final int position) {
        // In dark mode the row background gets the dark card color. That background must be a
        // GradientDrawable in the inflated layout, or the cast throws ClassCastException.
        if (ReaderApplication.getInstace().isDarkMode) {
            GradientDrawable draw = (GradientDrawable) holder.parentLayout.getBackground();
            draw.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }

        String history = this.history.get(position);

        // Strings longer than ten characters are cut to their first ten plus "...", so a
        // twelve-character entry is shown as thirteen characters. Strings of ten characters or
        // fewer are shown unchanged.
        if (!StringUtils.isEmpty(history) && history.length() > 10) {
            history = history.substring(0, 10) + "...";
            holder.textView.setText(history);
        } else {
            holder.textView.setText(history);
        }

        // Tints the close icon with a fixed color on every bind.
        holder.closeButton.setColorFilter(Color.parseColor("#FFCCCCCC"));

        // onClose gets the holder's current adapter position at click time. The row
        // click uses getLayoutPosition instead.
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION means the row is being removed or the data changed before the next
                // layout, so such a tap is dropped.
                int currentPosition = holder.getAdapterPosition();
                if (closeListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    closeListener.onClose(v, currentPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return history == null ? 0 : history.size();
    }


    /**
     * Caches the text, close button and background layout of one row, and wires the row tap once
     * when the holder is created.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        ImageView closeButton;
        LinearLayout parentLayout;


        public HistoryViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.title);
            closeButton = (ImageView) itemView.findViewById(R.id.right_close);
            parentLayout = itemView.findViewById(R.id.parent_layout);

            // This listener is set in the constructor rather than on bind. It fetches the string
            // from the adapter's current list at tap time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (historyClickListener != null) {
                        historyClickListener.onHistoryClick(v, getLayoutPosition(), history.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
