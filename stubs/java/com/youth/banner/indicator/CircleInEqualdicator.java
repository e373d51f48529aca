// Stand-in for com.youth.banner.indicator.CircleInEqualdicator (an indicator of a banner build that the registry
// does not serve): round dots, the selected one drawn at the selected width and the others at the normal width,
// as the served CircleIndicator draws them.
package com.youth.banner.indicator;

import android.content.Context;
import android.util.AttributeSet;

public class CircleInEqualdicator extends CircleIndicator {

    public CircleInEqualdicator(Context context) {
        super(context);
    }

    public CircleInEqualdicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleInEqualdicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
