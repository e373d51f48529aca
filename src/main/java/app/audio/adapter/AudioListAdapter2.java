/*
 * Shows a column's audio items in a RecyclerView and starts playback when a row is tapped. Each
 * bound row shows the item title, or a fixed hint for recalled items. Its left icon is an animated
 * GIF only for the item AudioPlayerManager reports as currently playing, and a static icon
 * otherwise. The icon is then tinted or grayscaled according to the constructor flags. A tap
 * records the column as the scan mode, hands the whole list to AudioPlayerManager as its play
 * list, and calls playItem. playItem either reopens the player dialog for the item already
 * playing, or updates the shared static player state, marks the item read in the cache and starts
 * playback.
 */
package app.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioColumnsBean;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;

import analytics.ArticleNavigator;
import app.callback.ResultCallback;
import app.gray.ImageFilters;
import storage.CacheManager;

import java.util.List;

public class AudioListAdapter2 extends RecyclerView.Adapter<AudioListAdapter2.AudioViewHolder> {

    private List<AudioColumnsBean.ColumnBean.ListBean> items;
    private Context context;
    private int selectedPosition = -1;  // 记录选中的选项位置
    private boolean grayIcon;//标题前是否要显示 灰色图标
    private int iconColor;//标题前图标的颜色值
    private CacheManager cache;
    private  int columnId;
    private OnItemSelectedListener itemClickListener; // 接口回调
    /**
     * When true, the next playItem call restarts playback even if the position equals
     * AudioPlayerManager.currentIndex. playItem clears it once its checks pass, and a tap sets it
     * again when the tapped file differs from the one playing.
     */
    public boolean needsReset = true; // 默认需要 reset

    // 构造函数
    public AudioListAdapter2(List<AudioColumnsBean.ColumnBean.ListBean> items, Context context, boolean isdark, int color, int id) {
        this.items = items;
        this.context = context;
        this.grayIcon = isdark;
        this.iconColor = color;
        this.columnId = id;
        // The application's shared cache; playItem writes a read flag into it for each item it
        // starts.
        cache = ReaderApplication.getInstace().mCache ;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull AudioViewHolder holder, int position) {

        // A non-recyclable holder is not reused for another position, so a GIF load or color
        // filter set here stays with this row.
        holder.setIsRecyclable(false);
        if(items.get(position).isRecall()){
            holder.titleView.setText(context.getResources().getString(R.string.audio_delete_hint));
        }else{
            holder.titleView.setText(items.get(position).getTitle());
        }


        // 播放状态图标处理
        if (AudioPlayerManager.currentFileId == items.get(position).getFileID() && AudioPlayerManager.isDeleteMode && !AudioPlayerManager.isManualStop
                && !AudioPlayerManager.isCompleted
                && AudioPlayerManager.getInstance().getPlayerView() != null) {

            // 加载 GIF 动画
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);  // 使用磁盘缓存策略
            // The GIF needs every condition to hold: this row's file is the current one, delete
            // mode is on (playItem sets it), playback was neither stopped by hand nor completed,
            // and a player view exists. Any failing condition falls back to the static icon.
            Glide.with(context)
                    .load(R.drawable.audio_column_details_list_left_gif)
                    .apply(options)  // 应用配置
                    .into(holder.iconView);

        } else {
            // 设置静态图标
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_list_start_icon));
        }


        // 左侧图标处理
        if(!grayIcon) {
            // The filter is set on the ImageView itself, so it covers whichever icon was chosen
            // above.
            holder.iconView.setColorFilter(iconColor);
        }else{
            ImageFilters.applyGrayscale(holder.iconView);
        }



    }

    @NonNull
    @Override
    public AudioViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent for layout params but not attached, as RecyclerView expects.
        View view = LayoutInflater.from(context).inflate(R.layout.audio_rec_list_item_layout, viewGroup, false);
        return new AudioViewHolder(view);
    }



    // ViewHolder 内部类
    public class AudioViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;

        public AudioViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            iconView = itemView.findViewById(R.id.left_state_icon);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The comparison below uses the play list and currentIndex as they were before
                    // this tap. An empty list skips it, leaving needsReset as it was.
                    AudioPlayerManager.scanMode = columnId;

                    // 点击的不是当前播放的稿件时需要重新播放
                    if(AudioPlayerManager.getInstance().getPlayList().size()>0){
                        if(items.get(getLayoutPosition()).getFileID() != AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.currentIndex).getFileID()){
                            needsReset = true;
                        }
                    }


                    // The list is replaced on every tap, so the currentIndex that playItem sets
                    // next indexes into this adapter's items.
                    AudioPlayerManager.getInstance().setPlayList(items);
                    playItem(getLayoutPosition());
                }
            });
        }
    }


    /**
     * 初始化并播放
     * @param position
     */
    public void playItem(int position) {

        // 已删除的稿件不处理
        if (items.get(position).isRecall()) {
            return;
        }

        // Tapping the row already at currentIndex with no reset pending only reopens the player
        // dialog for this column, without restarting playback.
        if (position == AudioPlayerManager.currentIndex && !needsReset) {
            if (!items.get(position).isRecall()){
                ArticleNavigator.openAudioDialog(context,columnId);
                return;
            }
        }
        // Cleared before the state updates, so a second tap on the same row takes the dialog-only
        // branch above.
        needsReset = false;

        //设置已读
        cache.put("audio_details_list_item_read_"+items.get(position).getFileID(),"true");

        // 更新选中状态
        AudioPlayerManager.currentColumnId = items.get(position).getColumnID();
        // currentIndex and pendingIndex both point at the chosen row. isDeleteMode is one of the
        // conditions onBindViewHolder checks before it shows the playing GIF.
        AudioPlayerManager.currentIndex = position;
        AudioPlayerManager.pendingIndex = position;
        AudioPlayerManager.isDeleteMode = true;

        //播放顺序：顺序
        if(AudioPlayerManager.playOrderType == 1){
            // playOrderType 1, sequential per the comment above, sets the play list to these items
            // again. For other order types the list stays as the caller left it.
            AudioPlayerManager.getInstance().setPlayList(items);
        }

        AudioPlayerManager.getInstance().playCurrent(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // The column ID, the listener call and the dialog happen only after playCurrent
                // reports success. onStart and onEmpty are empty, so an empty result notifies no
                // one even though the static player state above has already changed.
                AudioPlayerManager.getInstance().columnId = items.get(position).getColumnID()+"";
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(position,items.get(position));
                }
                //打开播放器详情页
                ArticleNavigator.openAudioDialog(context,columnId);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onEmpty(Boolean data) {

            }
        });

    }


    /**
     * At most one listener is held. It is called with the position and item after playback starts
     * successfully.
     */
    public void setItemClickListener(OnItemSelectedListener listener) {
        this.itemClickListener = listener;
    }

    // 接口定义
    public interface OnItemSelectedListener {
        void onItemSelected(int position,AudioColumnsBean.ColumnBean.ListBean data);
    }


}
