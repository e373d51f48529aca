/*
 * Supplies a list of GridView pages to a ViewPager: instantiateItem attaches the stored grid for a
 * position and returns that same view as the page key, and destroyItem detaches it.
 * updateGridViews replaces the whole list and notifies the pager, and because getItemPosition
 * always answers POSITION_NONE, every existing page is dropped and rebuilt from the new list.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GridPagerAdapter extends PagerAdapter {

    /**
     * 页卡视图集合
     */
    private List<GridView> gridViews = new ArrayList<>();

    GridPagerAdapter() {
    }

    /**
     * 获取页卡数
     */
    @Override
    public int getCount() {
        return gridViews.size();
    }

    /**
     * 销毁页卡组件
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 生成页卡组件
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(gridViews.get(position));
        return gridViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so an identity check is enough to match them.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        //表示数据有改变
        return POSITION_NONE;
    }

    /**
     * 刷新数据
     */
    void updateGridViews(List<GridView> views) {
        if (gridViews.size() > 0) {
            gridViews.clear();
        }
        gridViews.addAll(views);
        notifyDataSetChanged();
    }
}
