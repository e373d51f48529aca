/*
 * Provides a GL surface whose renderer only clears the color and depth buffers each frame, with GL
 * error checking and call logging turned on. It consumes every touch without acting on it.
 */
package com.galvovex.qujing.ar.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class DemoGLSurfaceView extends GLSurfaceView {

    ClearRenderer renderer;

    public DemoGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setDebugFlags(DEBUG_CHECK_GL_ERROR | DEBUG_LOG_GL_CALLS);

        renderer = new ClearRenderer();
        setRenderer(renderer);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
            }
        });

        // Returning true claims the whole touch sequence.
        return true;
    }

    class ClearRenderer implements GLSurfaceView.Renderer {

        @Override
        public void onDrawFrame(GL10 gl) {
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // The viewport always covers the whole surface after a resize.
            gl.glViewport(0, 0, width, height);
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        }

    }
}
