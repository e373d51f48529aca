/*
 * Builds the rows of a cast-audio playlist on a ListView and starts playback when a row is tapped.
 * The constructor marks each item whose articleTime is in the future as ProhibitedPlay. getView
 * draws the row at playingIndex with a tinted animated icon while CastAudioPlayer is playing, or
 * right after a tap, and only if playback has not completed; every other row gets a static start
 * icon, with gray text for prohibited items. A tap sets the player's currentIndex, calls
 * playCurrent, and redraws the list through the shared animating flag and playingIndex.
 */
package app.ui.adapter2;

import android.content.Context;
import android.graphics.Color;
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
import com.galvovex.qujing.tvcast.bean.CastPlayerDataBean;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;

import app.callback.ResultCallback;

import audioplayer.CastAudioPlayer;

import storage.CacheManager;

import app.gray.ImageFilters;

import java.util.ArrayList;

public class PlaylistAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CastPlayerDataBean> items;
    /**
     * This is the row drawn as current. It is set by the constructor, by setPlayingIndex and by
     * the row click handler.
     */
    private int playingIndex;
    private int highlightColor;
    /**
     * When true, the playing icon gets a grayscale filter instead of a highlightColor tint.
     */
    private boolean grayscale;
    private CacheManager cache;
    public PlaylistAdapter(final ArrayList<CastPlayerDataBean> items, final Context context, int playingIndex,int color,boolean grayscale){
        super();
        this.items = items;
        this.context = context;
        this.playingIndex = playingIndex;
        highlightColor = color;
        this.grayscale = grayscale;
        cache = ReaderApplication.getInstace().mCache;
        // This loop changes the caller's beans in place. It only ever sets ProhibitedPlay to true,
        // and it skips empty times, so an item with no articleTime stays playable.
        for (int i = 0; i < items.size(); i++) {
            String theTime = items.get(i).articleTime;
            if(!StringUtils.isEmpty(theTime)){
                if(CastAudioPlayer.getInstance().isTimeInFuture(theTime)){
                    items.get(i).ProhibitedPlay = true;
                }
            }
        }
    }

    /**
     * Scene 0 sizes the animated icon to 12x9dp with no margin. Any other value sizes the start
     * icon to 8x8dp with a 2dp left margin. The icon's parent must be a RelativeLayout, or the
     * cast throws ClassCastException.
     */
    private void applyIconSize(int scene, ImageView playingIcon){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playingIcon.getLayoutParams();
        if(scene == 0){
            layoutParams.width = DensityUtils.dp2px(context, 12.f);
            layoutParams.height = DensityUtils.dp2px(context, 9.f);
            layoutParams.leftMargin = DensityUtils.dp2px(context, 0.f);
        }else {
            layoutParams.width = DensityUtils.dp2px(context, 8.f);
            layoutParams.height = DensityUtils.dp2px(context, 8.f);
            layoutParams.leftMargin = DensityUtils.dp2px(context, 2.f);
        }
        playingIcon.setLayoutParams(layoutParams);
    }

    /**
     * This does not redraw the list; the caller must call notifyDataSetChanged afterwards.
     */
    public void setPlayingIndex(int index){
       this.playingIndex = index;
    }

    public void setHighlightColor(int highlightClr){
        this.highlightColor = highlightClr;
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

    /**
     * The click handler sets this so the next draw of the chosen row shows the animation before
     * the player reports that it is playing. That draw clears it, so it affects only one redraw.
     */
    private boolean animating = false;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so every view property below starts from the layout
        // defaults.
        View itemView = LayoutInflater.from(context).inflate(R.layout.audio_play_list_item_layout,parent, false);
        TextView title = (TextView) itemView.findViewById(R.id.title);
        final ImageView playingIcon = (ImageView) itemView.findViewById(R.id.left_playing_icon);
        final CastPlayerDataBean item = items.get(position);
        title.setText(item.title);

        if(playingIndex == position){
            //限制暂停状态下点击列表后显示暂停UI
            if((!CastAudioPlayer.isNotPlaying() || animating)&& !CastAudioPlayer.completed) {
                animating = false;
                // RESOURCE caching keeps the decoded GIF on disk, so later redraws of the playing
                // row reuse it.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(context).load(R.drawable.audio_column_details_list_left_gif).apply(options).into(playingIcon);
                title.setTextColor(highlightColor);
                applyIconSize(0,playingIcon);
                if(grayscale) {
                    ImageFilters.applyGrayscale(playingIcon);
                }else {
                    playingIcon.setColorFilter(highlightColor);
                }
            }else {
                applyIconSize(1,playingIcon);
                playingIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_list_dialog_start_icon));
                // Prohibited items are grayed even when they are at playingIndex but not animated.
                if(item.ProhibitedPlay){
                    title.setTextColor(ReaderApplication.getInstace().isDarkMode ?
                            context.getResources().getColor(R.color.gray_999_dark):
                            context.getResources().getColor(R.color.gray_999_light));
                }else {
                    title.setTextColor(ReaderApplication.getInstace().isDarkMode ?
                            context.getResources().getColor(R.color.title_text_color_dark):
                            Color.parseColor("#FF333333"));
                }
            }
        }else {
            applyIconSize(1,playingIcon);
            playingIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_list_dialog_start_icon));
            if(item.ProhibitedPlay){
                title.setTextColor(ReaderApplication.getInstace().isDarkMode ?
                        context.getResources().getColor(R.color.gray_999_dark):
                        context.getResources().getColor(R.color.gray_999_light));
            }else {
                title.setTextColor(ReaderApplication.getInstace().isDarkMode ?
                        context.getResources().getColor(R.color.title_text_color_dark):
                        Color.parseColor("#FF333333"));
            }
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Prohibited rows ignore taps completely. Any other tap turns off autoPlay before
                // checking for a repeat.
                if(item.ProhibitedPlay){return;}
                if(CastAudioPlayer.autoPlay){
                    CastAudioPlayer.autoPlay =false;
                }

                // The check uses the player's currentIndex, not playingIndex, so tapping the item
                // the player already holds does nothing.
                if(position == CastAudioPlayer.getInstance().currentIndex){
                    //防止点击相同的item
                    return;
                }

                // currentIndex must be set before playCurrent so that the player starts the chosen
                // item. The callback methods are empty, so the outcome is not shown in the list.
                CastAudioPlayer.getInstance().currentIndex = position;
                CastAudioPlayer.getInstance().playCurrent(new ResultCallback<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEmpty(Boolean id) {

                    }

                    @Override
                    public void onSuccess(Boolean id) {

                    }
                });

                // Both fields are set before notifyDataSetChanged so that the redraw shows the
                // tapped row as playing.
                animating = true;
                setPlayingIndex(position);
                PlaylistAdapter.this.notifyDataSetChanged();
            }
        });
        return itemView;
    }
}
