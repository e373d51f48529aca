package com.bravizo.model.newplayer;

import android.content.Context;
import android.view.Surface;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

/**
 * The video surface of the player view: holds one player and a texture or surface view, and hands
 * the view's surface to the player as it comes and goes.
 */
public class AliyunRenderView extends FrameLayout {

    public enum SurfaceType {
        TEXTURE_VIEW, SURFACE_VIEW
    }

    private final AliPlayer aliPlayer;
    private RenderView renderView;

    public AliyunRenderView(Context context) {
        super(context);
        aliPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
    }

    public void setSurfaceType(SurfaceType type) {
        if (renderView != null) {
            removeView(renderView.getView());
        }
        renderView = type == SurfaceType.SURFACE_VIEW ? new SurfaceRenderView(getContext())
                : new TextureRenderView(getContext());
        renderView.setRenderCallback(new RenderView.RenderCallback() {
            @Override
            public void onSurfaceAvailable(Surface surface) {
                aliPlayer.setSurface(surface);
            }

            @Override
            public void onSurfaceDestroyed() {
                aliPlayer.setSurface(null);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                aliPlayer.surfaceChanged();
            }
        });
        addView(renderView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AliPlayer getPlayer() {
        return aliPlayer;
    }

    public AliPlayer getBraviZo() {
        return aliPlayer;
    }

    public void setDataSource(UrlSource source) {
        aliPlayer.setDataSource(source);
    }

    public void setDataSource(VidAuth source) {
        aliPlayer.setDataSource(source);
    }

    public void prepare() {
        aliPlayer.prepare();
    }

    public void start() {
        aliPlayer.start();
    }

    public void pause() {
        aliPlayer.pause();
    }

    public void stop() {
        aliPlayer.stop();
    }

    public void release() {
        aliPlayer.stop();
        aliPlayer.release();
    }

    public void seekTo(int position, IPlayer.SeekMode mode) {
        aliPlayer.seekTo(position, mode);
    }

    public long getDuration() {
        return aliPlayer.getDuration();
    }

    public MediaInfo getMediaInfo() {
        return aliPlayer.getMediaInfo();
    }

    public float getVolume() {
        return aliPlayer.getVolume();
    }

    public void setVolume(float volume) {
        aliPlayer.setVolume(volume);
    }

    public void setSpeed(float speed) {
        aliPlayer.setSpeed(speed);
    }

    public void setAutoPlay(boolean autoPlay) {
        aliPlayer.setAutoPlay(autoPlay);
    }

    public void setLoop(boolean loop) {
        aliPlayer.setLoop(loop);
    }

    public void setScaleModel(IPlayer.ScaleMode mode) {
        aliPlayer.setScaleMode(mode);
    }

    public void setMirrorMode(IPlayer.MirrorMode mode) {
        aliPlayer.setMirrorMode(mode);
    }

    public void setCacheConfig(CacheConfig config) {
        aliPlayer.setCacheConfig(config);
    }

    public PlayerConfig getPlayerConfig() {
        return aliPlayer.getConfig();
    }

    public void setPlayerConfig(PlayerConfig config) {
        aliPlayer.setConfig(config);
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        aliPlayer.setOnPreparedListener(l);
    }

    public void setOnErrorListener(IPlayer.OnErrorListener l) {
        aliPlayer.setOnErrorListener(l);
    }

    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener l) {
        aliPlayer.setOnLoadingStatusListener(l);
    }

    public void setOnTrackReadyListenenr(IPlayer.OnTrackReadyListener l) {
        aliPlayer.setOnTrackReadyListener(l);
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener l) {
        aliPlayer.setOnStateChangedListener(l);
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        aliPlayer.setOnCompletionListener(l);
    }

    public void setOnInfoListener(IPlayer.OnInfoListener l) {
        aliPlayer.setOnInfoListener(l);
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener l) {
        aliPlayer.setOnRenderingStartListener(l);
    }

    public void setOnTrackChangedListener(IPlayer.OnTrackChangedListener l) {
        aliPlayer.setOnTrackChangedListener(l);
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) {
        aliPlayer.setOnSeekCompleteListener(l);
    }

    public void setOnSnapShotListener(IPlayer.OnSnapShotListener l) {
        aliPlayer.setOnSnapShotListener(l);
    }

    public void setOnVideoSizeChangedListener(IPlayer.OnVideoSizeChangedListener l) {
        aliPlayer.setOnVideoSizeChangedListener(l);
    }
}
