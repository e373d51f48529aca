package progress;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * The spinning ring of the small progress bar (NfProgressBar), drawn by AndroidX's CircularProgressDrawable; the
 * parent is the view that shows it and redraws with it.
 */
public class ProgressDrawable extends CircularProgressDrawable {

    public ProgressDrawable(Context context, View parent) {
        super(context);
        setStyle(CircularProgressDrawable.DEFAULT);
        // Without the parent as callback, invalidateSelf has no view to redraw, and the ring would
        // not animate.
        setCallback(parent);
    }
}
