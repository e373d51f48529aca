package toast;

import android.content.Context;
import android.view.View;

/**
 * The look and placement of a toast: the view it shows and where the window puts it.
 */
public interface ToastStyle<V extends View> {

    /**
     * Builds the view the toast shows; V is its type.
     */
    V createView(Context context);

    /**
     * A Gravity value; ToastStyleDefaults gives Gravity.CENTER.
     */
    int getToastGravity();

    int getXOffset();

    int getYOffset();

    float getHorizontalMargin();

    float getVerticalMargin();
}
