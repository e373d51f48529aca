// Stand-in for com.burning.foethedog.Rota3DSwithView (a 3D flip view library, not served by the registry): a
// frame that holds the views it is given; the project only binds it.
package com.burning.foethedog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Rota3DSwithView extends FrameLayout {

    public Rota3DSwithView(Context context) {
        super(context);
    }

    public Rota3DSwithView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
