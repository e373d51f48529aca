/*
 * Adapts a SurfaceView to RenderView by registering itself as its holder's callback and forwarding
 * surface creation, size changes and destruction to whichever RenderCallback was set last. Events
 * that arrive before a callback is set are dropped, so a callback registered late won't hear about
 * a surface that already exists.
 */
package com.bravizo.model.newplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class SurfaceRenderView extends SurfaceView implements RenderView, SurfaceHolder.Callback {

    private RenderCallback callback;

    public SurfaceRenderView(Context context) {
        super(context);
        init(context);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        // Secure surfaces will not appear in screenshots or preview frames.
        boolean isProtected = true;
        setSecure(isProtected);

        SurfaceHolder surfaceHolder = getHolder();
        // Every constructor reaches this through init, so the holder's lifecycle events always
        // reach this view.
        surfaceHolder.addCallback(this);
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
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (null != callback) {
            callback.onSurfaceSizeChanged(w, h);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (callback != null) {
            callback.onSurfaceAvailable(holder.getSurface());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // after we return from this we can't use the surface any more
        if (null != callback) {
            callback.onSurfaceDestroyed();
        }
        // The callback is told first, so it can stop drawing before the holder's surface is
        // released.
        Surface surface = holder.getSurface();
        if (surface != null)
            surface.release();
    }
}
