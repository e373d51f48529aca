// Stand-in for com.lancewu.graceviewpager.GracePagerAdapter (GraceViewPager library, not served by the registry):
// a pager adapter over a list of items that makes one view per item and binds it, telling whether it is the
// pager's current page.
package com.lancewu.graceviewpager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class GracePagerAdapter<T> extends PagerAdapter {
    private final List<T> data;
    private final SparseArray<View> views = new SparseArray<>();
    GraceViewPager pager;

    public GracePagerAdapter(List<T> data) {
        this.data = data;
    }

    protected abstract View instantiateItemView(ViewGroup container, T item, int position);

    protected abstract void bindItemView(View view, T item, int position, boolean isCurrent);

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = instantiateItemView(container, data.get(position), position);
        views.put(position, view);
        bindItemView(view, data.get(position), position, isCurrent(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if (views.get(position) == object) {
            views.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** Binds every page that has a view again (the current one as current) and tells the pager. */
    public void notifyGraceDataSetChanged() {
        for (int i = 0; i < views.size(); i++) {
            int position = views.keyAt(i);
            if (position < getCount()) {
                bindItemView(views.valueAt(i), data.get(position), position, isCurrent(position));
            }
        }
        notifyDataSetChanged();
    }

    private boolean isCurrent(int position) {
        return pager == null || pager.getCurrentItem() == position;
    }
}
