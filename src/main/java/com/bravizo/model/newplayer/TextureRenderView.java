/*
 * Adapts a TextureView to RenderView. When the SurfaceTexture becomes available, it wraps it in a
 * Surface, keeps that Surface in a field and hands it to the current RenderCallback. It later
 * forwards size changes and destruction to the same callback. On destruction the stored Surface is
 * released after the callback is told, and returning true lets the framework free the
 * SurfaceTexture itself.
 */
package com.bravizo.model.newplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

public class TextureRenderView extends TextureView implements RenderView, TextureView.SurfaceTextureListener {

    private RenderCallback callback;
    /**
     * Wraps the current SurfaceTexture; it is replaced on each availability event and released in
     * onSurfaceTextureDestroyed.
     */
    private Surface surface;

    public TextureRenderView(Context context) {
        super(context);
        init(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setSurfaceTextureListener(this);
    }

    @Override
    public void setRenderCallback(RenderCallback renderCallback) {
        callback = renderCallback;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A new wrapper is needed each time, because the previous one is released in
        // onSurfaceTextureDestroyed.
        this.surface = new Surface(surface);
        if (null != callback) {
            callback.onSurfaceAvailable(this.surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // after we return from this we can't use the surface any more
        if (null != callback) {
            callback.onSurfaceDestroyed();
        }
        this.surface.release();
        // onSurfaceTextureDestroyed 是否消耗了surfaceTexture
        //1、返回true:系统释放SurfaceTexture。2、返回false:需要手动调用surfaceTexture.release()释放SurfaceTexture
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (null != callback) {
            callback.onSurfaceSizeChanged(width, height);
        }
    }

    /**
     * Frame updates are not forwarded, since RenderCallback has no per-frame event.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
