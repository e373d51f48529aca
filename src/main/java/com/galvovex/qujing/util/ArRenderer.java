// Plain stand-in for the AR screen's renderer: it makes the engine's input and output textures and
// reports the surface size, but draws nothing of the output texture (the renderer is not rebuilt);
// each frame only clears the surface and takes the output's latest image.
package com.galvovex.qujing.util;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL renderer of the AR view. On the GL thread it makes two external textures, the camera input
 * and the engine output, and hands them and the surface size to the SurfaceCallback.
 */
public class ArRenderer implements GLSurfaceView.Renderer {

    public interface SurfaceCallback {
        void onSurfaceTexturesCreated(SurfaceTexture inputTexture, SurfaceTexture outputTexture);

        void onSurfaceSizeChanged(int width, int height);
    }

    private final SurfaceCallback callback;
    /**
     * Null until onSurfaceCreated has run on the GL thread.
     */
    private SurfaceTexture outputTexture;

    public ArRenderer(SurfaceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Both are external OES textures, the kind a SurfaceTexture fills from a camera or
        // decoder.
        int[] textures = new int[2];
        GLES20.glGenTextures(2, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        }
        // Index 0 is the input and 1 the output, and the callback receives them in that order.
        SurfaceTexture inputTexture = new SurfaceTexture(textures[0]);
        outputTexture = new SurfaceTexture(textures[1]);
        // Called on the GL thread, not the main thread.
        callback.onSurfaceTexturesCreated(inputTexture, outputTexture);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The viewport covers the whole surface.
        GLES20.glViewport(0, 0, width, height);
        callback.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // updateTexImage must run on the thread owning the GL context, hence here rather than in
        // the callback.
        if (outputTexture != null) {
            outputTexture.updateTexImage();
        }
    }
}
