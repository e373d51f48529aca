/*
 * Receives the class list for the tip-off screen and builds or updates the chip row in the
 * fragment's header. The first non-empty result creates the FlexboxLayoutManager, ClassAdapter and
 * selection listener; later results replace the adapter's items. Unless skipNextRefresh is set, it
 * then posts an ExpandRunnable to collapse chips past the second flex line. hideOverflowClasses
 * does the cutting for both that runnable and its toggle listener, and all state it touches lives
 * on the fragment.
 */
package com.galvovex.qujing.baoliao.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultCallback;

import com.galvovex.qujing.home.model.TipOffClassBean;
import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import adapter.ClassAdapter;

final class BaoliaoListFragment$ClassListCallback implements ResultCallback<ArrayList<TipOffClassBean>> {
    final BaoliaoListFragment fragment;

    BaoliaoListFragment$ClassListCallback(BaoliaoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ArrayList<TipOffClassBean> classes) {
        // Copies the chips into the fragment's list before the empty check, so an empty result
        // still clears it. A null result leaves it empty.
        fragment.classList.clear();
        if (classes != null) {
            fragment.classList.addAll(classes);
        }
        if (!(classes == null || classes.size() <= 0)) {
            // The header views are created in initView; if they do not exist yet, the result is
            // only kept in classList.
            if (fragment.classParentLayout == null) {
                return;
            }

            fragment.classParentLayout.setVisibility(View.VISIBLE);
            // The layout manager, adapter and selection listener are built only once, on the first
            // non-empty result.
            if (fragment.classAdapter == null) {
                fragment.flexboxManager = new FlexboxLayoutManager(fragment.getContext());
                fragment.flexboxManager.setFlexDirection(0);
                fragment.flexboxManager.setJustifyContent(0);
                fragment.classRecycler.setLayoutManager(fragment.flexboxManager);
                fragment.classAdapter = new ClassAdapter(true, 4, classes, fragment.getContext());
                fragment.classRecycler.setAdapter(fragment.classAdapter);

                //选择
                fragment.classAdapter.setOnSelectListener(new BaoliaoListFragment$ClassListCallback$ClassSelectListener(this));
            } else {
                // After a chip tap the shown chips are not replaced and no collapse is scheduled,
                // so the row stays as the user sees it. The flag is cleared below in either case.
                if (!fragment.skipNextRefresh) {
                    fragment.classAdapter.setItems(classes, true);
                }
            }
            if (!fragment.skipNextRefresh) {
                // Posted on the window's decor view with a 200 ms delay, so lines are counted
                // after the new chips have had a chance to be laid out.
                fragment.activity.getWindow().peekDecorView().postDelayed(new BaoliaoListFragment$ClassListCallback$ExpandRunnable(this, classes), 200);
            }
            fragment.skipNextRefresh = false;
        }
    }

    /**
     * 是否超过两行
     */
    final void hideOverflowClasses(List<FlexLine> flexLines, ArrayList<TipOffClassBean> classes) {
        // Cleared first, so the hidden list holds only chips cut in this call and a later restore
        // adds no duplicates.
        fragment.hiddenClassList.clear();
        int hiddenIndex = 0;
        // Hiding starts at the first chip of the third flex line; both callers pass lines captured
        // when there were more than two.
        if (flexLines.size() >= 3) {
            hiddenIndex = flexLines.get(2).getFirstIndex();
        }
        // Stepping i back after each removal keeps it on hiddenIndex, so every chip from there to
        // the end moves over in order. Example: 10 chips with the third line starting at 7 keep
        // chips 0 to 6 and hide 7, 8 and 9.
        for (int i = 0; i < classes.size(); i++) {
            if (i == hiddenIndex) {
                fragment.hiddenClassList.add(classes.get(i));
                classes.remove(i);
                i--;
            }
        }
        fragment.classAdapter.setItems(classes, false);
    }

    @Override
    public void onEmpty(ArrayList<TipOffClassBean> classes) {

    }
}
