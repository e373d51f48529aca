/*
 * Toast style that builds its view in code: a centred, padded TextView with near-white text on a
 * translucent black rounded background, slight elevation and at most five lines. Placement values
 * come from ToastStyleDefaults. Each look value comes from its own protected method, so a subclass
 * can change one aspect without rebuilding the whole view.
 */
package app.widget.tip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import toast.ToastStyle;
import toast.ToastStyleDefaults;

public class TextToastViewFactory implements ToastStyle<TextView> {

    @Override
    public float getHorizontalMargin()
    {
        return ToastStyleDefaults.getHorizontalMargin(this);
    }

    @Override
    public float getVerticalMargin()
    {
        return ToastStyleDefaults.getVerticalMargin(this);
    }

    @Override
    public int getToastGravity()
    {
        return ToastStyleDefaults.getToastGravity(this);
    }

    @Override
    public int getXOffset()
    {
        return ToastStyleDefaults.getXOffset(this);
    }

    @Override
    public int getYOffset()
    {
        return ToastStyleDefaults.getYOffset(this);
    }

    // ------------------------------------------------------------------------

    /**
     * 创建 ToastView
     */
    @Override
    public TextView createView(Context context)
    {
        TextView textView = new TextView(context);
        // The android.R.id.message id lets code that looks up the message view by that id find
        // this TextView.
        textView.setId(android.R.id.message);
        textView.setGravity(getGravity(context));
        textView.setTextColor(getTextColor(context));
        // getTextSize already returns pixels (14sp converted), so the unit passed is PX to avoid
        // scaling twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(context));

        int horizontalPadding = getHorizontalPadding(context);
        int verticalPadding = getVerticalPadding(context);
        // Relative padding puts the horizontal value at start and end, so it mirrors in
        // right-to-left layouts.
        textView.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setBackground(createBackground(context));
        // The z value is 3dp converted to pixels; at density 2.0 that is 6px.
        textView.setZ(getElevation(context));
        textView.setMaxLines(getMaxLines(context));
        return textView;
    }


    // ------------------------------------------------------------------------

    protected Drawable createBackground(Context context)
    {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0x88000000);
        // The corner radius is 10dp in pixels, for example 20px at density 2.0.
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
        return drawable;
    }

    protected int getGravity(Context context)
    {
        return Gravity.CENTER;
    }

    protected int getTextColor(Context context)
    {
        return 0xEEFFFFFF;
    }

    protected float getElevation(Context context)
    {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
    }

    protected int getHorizontalPadding(Context context)
    {
        // Converted dp values are truncated to int: at density 1.5, 24dp gives 36px and 16dp gives
        // 24px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
    }

    protected int getVerticalPadding(Context context)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
    }

    protected int getMaxLines(Context context)
    {
        return 5;
    }

    protected float getTextSize(Context context)
    {
        // Because the unit is SP, the size follows the user's font scale as well as screen
        // density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
    }


}
