/*
 * Toast style that inflates a given layout as the toast view and takes margins, gravity and
 * offsets from a delegate style. With no delegate, it uses zero margins and offsets and centred
 * gravity.
 */
package app.widget.tip;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import toast.ToastStyle;

public class LayoutViewFactory implements ToastStyle<View>
{

    private final int layoutId;
    private final ToastStyle<?> delegate;

    public LayoutViewFactory(int layoutId, ToastStyle<?> delegate)
    {
        this.layoutId = layoutId;
        this.delegate = delegate;
    }

    // ------------------------------------------------------------------------

    @Override
    public float getHorizontalMargin()
    {
        return delegate == null ? 0 : delegate.getHorizontalMargin();
    }

    @Override
    public View createView(Context context)
    {
        // The layout is inflated with no parent, so its root layout attributes are not turned into
        // LayoutParams here.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    public float getVerticalMargin()
    {
        return delegate == null? 0 : delegate.getVerticalMargin();
    }

    @Override
    public int getToastGravity()
    {
        return delegate == null ? Gravity.CENTER : delegate.getToastGravity();
    }

    @Override
    public int getXOffset()
    {
        return delegate == null ? 0 : delegate.getXOffset();
    }

    @Override
    public int getYOffset()
    {
        return delegate == null ? 0 : delegate.getYOffset();
    }

}
