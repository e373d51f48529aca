// Stand-in for com.dm.mdstream.utils.MediumUtils (recommended-stream SDK, not served): dp to pixels.
package com.dm.mdstream.utils;

import android.content.Context;
import android.util.TypedValue;

public class MediumUtils {

    public static float dipToPixels(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }
}
