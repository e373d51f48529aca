/*
 * Abstracts a view that supplies a drawing Surface and reports its availability, size changes and
 * destruction to a registered RenderCallback.
 */
package com.bravizo.model.newplayer;

import android.view.Surface;
import android.view.View;

public interface RenderView {
    interface RenderCallback {

        void onSurfaceAvailable(Surface Surface);

        void onSurfaceDestroyed();

        void onSurfaceSizeChanged(int width, int height);

    }

    View getView();

    void setRenderCallback(RenderCallback renderCallback);
}
