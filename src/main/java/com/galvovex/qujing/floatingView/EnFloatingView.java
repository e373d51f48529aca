/*
 * A draggable floating view that snaps to the nearest edge and shows content inflated from the
 * given layout resource.
 */
package com.galvovex.qujing.floatingView;

import android.content.Context;
import android.view.View;

public class EnFloatingView extends FloatingMagnetView
{
    public EnFloatingView(Context context, int layoutId)
    {
        super(context, null);
        View.inflate(context, layoutId, this);
    }
}
