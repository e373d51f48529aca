/*
 * Lists the episodes of an audio column and starts playback through AudioPlayerManager's static
 * state. selectItem gives the player this list as its play list, stores the column and index in
 * the manager, marks this adapter as the playing list and redraws, then asks the player to play.
 * Only after a successful start is the column id copied and, if asked, the player dialog opened.
 * The row drawn in the theme colour is the one at AudioPlayerManager.currentIndex, and only while
 * playingList is true.
 */
package app.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.audio.bean.AudioColumnsBean;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.audio.ui.AudioDetailsListFragment;
import com.galvovex.qujing.util.StringUtils;

import analytics.ArticleNavigator;
import app.callback.ResultCallback;

import java.util.List;

/**
 * The episodes of an audio column (AudioDetailsListFragment): title, publish time and duration,
 * cover; the episode now playing is drawn in the theme colour. A tap plays the episode with this
 * list as the play list and opens the player.
 */
public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.AudioHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, AudioColumnsBean.ColumnBean.ListBean fileBean);
    }

    private final List<AudioColumnsBean.ColumnBean.ListBean> items;
    private final Context context;
    private final int themeColor;
    /**
     * Flags from the column settings: 1 shows the publish time and the duration; any other value
     * hides them.
     */
    private int showColPubTime;
    private int showColRead;
    private OnItemClickListener listener;
    /** Whether the player plays this list. */
    public boolean playingList;

    public AudioListAdapter(List<AudioColumnsBean.ColumnBean.ListBean> items, Context context, boolean descending, int themeColor,
                            int ratio, AudioDetailsListFragment fragment, int showColPubTime, int showColRead) {
        this.items = items;
        this.context = context;
        this.themeColor = themeColor;
        this.showColPubTime = showColPubTime;
        this.showColRead = showColRead;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** 1 shows each episode's publish time. */
    public void setShowColPubTime(int showColPubTime) {
        this.showColPubTime = showColPubTime;
        notifyDataSetChanged();
    }

    /** 1 shows each episode's duration. */
    public void setShowColRead(int showColRead) {
        this.showColRead = showColRead;
        notifyDataSetChanged();
    }

    /**
     * Plays the episode at position with this list as the play list; openPlayer also opens the
     * player page.
     */
    public void selectItem(final int position, final boolean openPlayer) {
        // Out-of-range positions and recalled episodes are ignored, so playback and the highlight
        // stay as they were.
        if (position < 0 || position >= items.size() || items.get(position).isRecall()) {
            return;
        }
        playingList = true;
        final AudioColumnsBean.ColumnBean.ListBean item = items.get(position);
        // currentIndex and pendingIndex are both set to the tapped row before play starts, and the
        // redraw that follows moves the highlight before the player answers.
        AudioPlayerManager.getInstance().setPlayList(items);
        AudioPlayerManager.currentColumnId = item.getColumnID();
        AudioPlayerManager.currentIndex = position;
        AudioPlayerManager.pendingIndex = position;
        notifyDataSetChanged();
        // Only onSuccess acts; when the start ends in onEmpty, the highlight stays on the tapped
        // row and nothing is opened.
        AudioPlayerManager.getInstance().playCurrent(new ResultCallback<Boolean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean started) {
                AudioPlayerManager.getInstance().columnId = item.getColumnID() + "";
                if (openPlayer) {
                    // The dialog opens in the manager's current scanMode.
                    ArticleNavigator.openAudioDialog(context, AudioPlayerManager.scanMode);
                }
            }

            @Override
            public void onEmpty(Boolean started) {
            }
        });
    }

    @Override
    public AudioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AudioHolder(LayoutInflater.from(context).inflate(R.layout.audio_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final AudioHolder holder, int position) {
        AudioColumnsBean.ColumnBean.ListBean item = items.get(position);
        // Both conditions are needed because currentIndex is shared by every list: index 2 set
        // from another column must not colour row 2 here.
        boolean playing = playingList && position == AudioPlayerManager.currentIndex;
        holder.title.setText(item.getTitle());
        holder.title.setTextColor(playing ? themeColor : context.getResources().getColor(R.color.text_color_333));
        holder.time.setText(item.getPublishTime());
        // A flag of 1 is not enough by itself; an empty publish time or duration also hides its
        // view.
        holder.time.setVisibility(showColPubTime == 1 && !StringUtils.isEmpty(item.getPublishTime()) ? View.VISIBLE : View.GONE);
        holder.duration.setText(item.getAudioTime());
        holder.duration.setVisibility(showColRead == 1 && !StringUtils.isEmpty(item.getAudioTime()) ? View.VISIBLE : View.GONE);
        // With no cover URL the image view is hidden instead of showing the placeholder.
        if (StringUtils.isEmpty(item.getPic1())) {
            holder.cover.setVisibility(View.GONE);
        } else {
            holder.cover.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getPic1()).placeholder(R.drawable.holder_43).centerCrop().into(holder.cover);
        }
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // A row already removed from the adapter reports a negative position and is ignored.
            if (pos < 0) {
                return;
            }
            // selectItem runs before the listener, so the player has already been asked to play;
            // for a recalled episode selectItem does nothing, yet the listener is still told.
            selectItem(pos, true);
            if (listener != null) {
                listener.onItemClick(pos, items.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class AudioHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView duration;
        final ImageView cover;

        AudioHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            time = view.findViewById(R.id.time);
            duration = view.findViewById(R.id.read_count);
            cover = view.findViewById(R.id.column_img);
        }
    }
}
