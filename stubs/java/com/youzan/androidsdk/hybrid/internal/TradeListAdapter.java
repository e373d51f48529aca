// Stand-in for com.youzan.androidsdk.hybrid.internal.TradeListAdapter (Youzan shop SDK, not served): the order list's
// pages, one for each tab title.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class TradeListAdapter extends PagerAdapter {
    private final String[] titles;
    private final TradeListPage[] pages;
    private PageRouter pageRouter;

    public TradeListAdapter(Context context, String[] titles) {
        this.titles = titles;
        pages = new TradeListPage[titles.length];
        for (int i = 0; i < titles.length; i++) {
            pages[i] = new TradeListPage(context);
        }
    }

    public void setPageRouter(PageRouter router) {
        pageRouter = router;
    }

    /** The page of the tab, null out of range. */
    public View getItemView(int index) {
        return index >= 0 && index < pages.length ? pages[index] : null;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
