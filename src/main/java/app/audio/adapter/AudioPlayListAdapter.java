/*
 * Shows a playlist as list rows, one freshly inflated view per track, and starts playback when
 * another track is tapped. How a row looks depends on playingIndex together with the static flags
 * on AudioPlayerManager: the playing row gets an animated icon and playingColor, other rows get a
 * static start icon. A tap on another track updates the shared AudioPlayerManager.currentIndex,
 * marks the track read in the app cache, asks the player to play it, and redraws the list.
 */
package app.audio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioColumnsBean;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.util.DensityUtils;
import app.gray.ImageFilters;
import app.callback.ResultCallback;
import storage.CacheManager;

import java.util.ArrayList;

/**
 * 播放列表Adapter
 */
public class AudioPlayListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<AudioColumnsBean.ColumnBean.ListBean> items;
    /**
     * Position drawn as playing; getView compares it with each row position, and the click handler
     * moves it together with AudioPlayerManager.currentIndex.
     */
    private int playingIndex;
    private int playingColor;//播放列表item正在播放的颜色
    private CacheManager dataCache;
    /**
     * Set by a tap so the next bind of the playing row animates even while
     * AudioPlayerManager.isManualStop is true; that bind clears it, so the override lasts one bind
     * only.
     */
    private boolean needsAnimation = false;
    private boolean grayscaleIcon;

    public AudioPlayListAdapter(ArrayList<AudioColumnsBean.ColumnBean.ListBean> items, Context context, int playingIndex, int playingColor, boolean grayscaleIcon) {
        this.items = items;
        this.context = context;
        this.playingIndex = playingIndex;
        this.playingColor = playingColor;
        this.grayscaleIcon = grayscaleIcon;
        dataCache = ReaderApplication.getInstace().mCache;
    }

    /**
     * Type 0 sizes the animated icon to 12 by 9 dp with no left margin; any other value gives the
     * start icon 8 by 8 dp and a 2 dp left margin. The icon's layout params must be
     * RelativeLayout.LayoutParams or the cast throws ClassCastException.
     */
    private void applyIconSize(int type, ImageView imgView) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
        if (type == 0) {
            params.width = DensityUtils.dpToPx(context, 12);
            params.height = DensityUtils.dpToPx(context, 9);
            params.leftMargin = DensityUtils.dpToPx(context, 0);
        } else {
            params.width = DensityUtils.dpToPx(context, 8);
            params.height = DensityUtils.dpToPx(context, 8);
            params.leftMargin = DensityUtils.dpToPx(context, 2);
        }
        imgView.setLayoutParams(params);
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    public void setPlayingColor(int playingColor) {
        this.playingColor = playingColor;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds the row from scratch and no state from an
        // earlier row carries over.
        View view = LayoutInflater.from(context).inflate(R.layout.audio_play_list_item_layout, parent, false);
        TextView titleView = view.findViewById(R.id.title);
        final ImageView leftImgView = view.findViewById(R.id.left_playing_icon);
        final AudioColumnsBean.ColumnBean.ListBean item = items.get(position);
        // Recalled items show a fixed hint instead of their title, and their taps are ignored
        // below.
        if (item.isRecall()){
            titleView.setText(context.getResources().getString(R.string.audio_delete_hint));
        } else {
            titleView.setText(item.getTitle());
        }

        // A row counts as playing only if it is at playingIndex, playback is not completed, and
        // either it was not stopped by hand or a tap just asked for the animation.
        if (playingIndex == position && (!AudioPlayerManager.isManualStop || needsAnimation) && !AudioPlayerManager.isCompleted) {//正在播放
            needsAnimation = false;
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).load(Integer.valueOf(R.drawable.audio_column_details_list_left_gif)).apply(options).into(leftImgView);
            titleView.setTextColor(playingColor);
            applyIconSize(0, leftImgView);

            //左边icon
            if (grayscaleIcon) {
                ImageFilters.applyGrayscale(leftImgView);
            } else {
                leftImgView.setColorFilter(playingColor);
            }
        } else {
            applyIconSize(1, leftImgView);
            Drawable startDrawable = context.getResources().getDrawable(R.drawable.audio_list_dialog_start_icon);

            titleView.setTextColor(ReaderApplication.getInstace().isDarkMode ?
                    context.getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#FF333333"));

            leftImgView.setImageDrawable(startDrawable);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every tap, even on a recalled or already playing row, clears the loading flag
                // first.
                if (AudioPlayerManager.isLoadingEnabled) AudioPlayerManager.isLoadingEnabled = false;

                if (item.isRecall()) return;
                //只有当前没在播放的才起作用
                if (position != AudioPlayerManager.currentIndex) {
                    //本地缓存设置已阅读
                    dataCache.put("audio_details_list_item_read_" + items.get(position).getFileID(), "true");
                    AudioPlayerManager.currentIndex = position;
                    // The callbacks are empty, so the row state set below does not wait for the
                    // playback result.
                    AudioPlayerManager.getInstance().playCurrent(new ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean s) {

                        }

                        @Override
                        public void onEmpty(Boolean e) {

                        }

                        @Override
                        public void onStart() {

                        }
                    });
                    // Set before notifyDataSetChanged so the rebuilt playing row animates even if
                    // isManualStop is still set.
                    needsAnimation = true;
                    setPlayingIndex(position);
                    notifyDataSetChanged();
                }
            }
        });

        return view;
    }
}
