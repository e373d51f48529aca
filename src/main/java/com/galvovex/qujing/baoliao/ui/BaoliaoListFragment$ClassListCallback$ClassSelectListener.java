/*
 * Handles a tap on a class chip: it marks the chip as selected in the adapter, stores its id as
 * the fragment's classId and starts a pull refresh, so the tip-off list reloads for that class.
 */
package com.galvovex.qujing.baoliao.ui;

import android.view.View;

import com.galvovex.qujing.home.model.TipOffClassBean;

import adapter.ClassAdapter;

final class BaoliaoListFragment$ClassListCallback$ClassSelectListener implements ClassAdapter.OnItemClickListener {
    final BaoliaoListFragment$ClassListCallback callback;

    BaoliaoListFragment$ClassListCallback$ClassSelectListener(BaoliaoListFragment$ClassListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(View view, int pos, TipOffClassBean bean) {
        // Set before autoRefresh so the fragment's refresh listener sees it. The listener clears
        // it and reloads only the tip-off list, leaving the chips as they are.
        callback.fragment.skipNextRefresh = true;
        callback.fragment.classAdapter.selectedId = bean.id;
        callback.fragment.classAdapter.notifyDataSetChanged();

        //正常添加刷新
        callback.fragment.classId = bean.id;
        callback.fragment.refreshLayout.autoRefresh();
    }
}
