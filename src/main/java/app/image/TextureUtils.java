/*
 * Reading GL_MAX_TEXTURE_SIZE needs a current GL context, so the method initialises the default
 * EGL display and picks an ES 2 config that supports pbuffers. It makes a 1x1 pbuffer surface and
 * a context current, queries the limit, unbinds them and destroys both. The display is terminated
 * in a finally block, and a failing step gives 0, meaning the size could not be read.
 */
package app.image;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

/**
 * Asks OpenGL ES for the largest texture side, the most a bitmap drawn by the GPU may measure.
 */
public final class TextureUtils {

    private TextureUtils() {
    }

    /**
     * Makes a throwaway 1x1 EGL context to read GL_MAX_TEXTURE_SIZE. Returns 0 when no context
     * can be made.
     */
    public static int getMaxTextureSize() {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (display == null || display == EGL14.EGL_NO_DISPLAY) {
            return 0;
        }
        int[] version = new int[2];
        // One array receives the major and the minor version, at offsets 0 and 1.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            return 0;
        }
        try {
            int[] configAttribs = {
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                    EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            if (!EGL14.eglChooseConfig(display, configAttribs, 0, configs, 0, 1, count, 0)
                    || count[0] == 0) {
                return 0;
            }
            EGLSurface surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                    new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
            EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                    new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            int[] maxSize = new int[1];
            // If the context cannot be made current, maxSize stays 0 and 0 is returned.
            if (EGL14.eglMakeCurrent(display, surface, surface, context)) {
                GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
                // Unbinding first lets the surface and context be freed at once, because EGL
                // defers destroying a context that is still current.
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE,
                        EGL14.EGL_NO_CONTEXT);
            }
            EGL14.eglDestroySurface(display, surface);
            EGL14.eglDestroyContext(display, context);
            return maxSize[0];
        } finally {
            // This runs on every path after a successful eglInitialize, including the early return
            // of 0 when no config matches.
            EGL14.eglTerminate(display);
        }
    }
}
