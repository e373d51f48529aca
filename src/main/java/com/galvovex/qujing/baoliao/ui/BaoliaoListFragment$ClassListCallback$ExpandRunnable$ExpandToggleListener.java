/*
 * Switches the class chips between the full list and only the first two flex lines each time the
 * more label is clicked. It works on the chip list held by the ExpandRunnable that created it, and
 * on the fragment's hiddenClassList and expanded flag. It then swaps the arrow icon on the label
 * to match the new state.
 */
package com.galvovex.qujing.baoliao.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.galvovex.qujing.R;

import java.util.List;

final class BaoliaoListFragment$ClassListCallback$ExpandRunnable$ExpandToggleListener implements View.OnClickListener {
    final BaoliaoListFragment$ClassListCallback$ExpandRunnable runnable;
    final List items;

    BaoliaoListFragment$ClassListCallback$ExpandRunnable$ExpandToggleListener(BaoliaoListFragment$ClassListCallback$ExpandRunnable runnable, List items) {
        this.runnable = runnable;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // A true expanded flag means the overflow chips are hidden. They are appended back from
        // hiddenClassList, which keeps them in their original order, so the full list is restored.
        // Otherwise hideOverflowClasses cuts them off again, using the flex lines captured when
        // the label was set up.
        if (runnable.callback.fragment.expanded) {
            runnable.classes.addAll(runnable.callback.fragment.hiddenClassList);
            runnable.callback.fragment.classAdapter.replaceItems(runnable.classes, false);
        } else {
            runnable.callback.hideOverflowClasses(items, runnable.classes);
        }
        runnable.callback.fragment.expanded = !runnable.callback.fragment.expanded;

        // The icon is picked after the flag flips: btn_down_icon while chips are hidden,
        // btn_up_icon while all are shown. setBounds is needed because setCompoundDrawables draws
        // nothing for a drawable without bounds.
        Drawable dir = runnable.callback.fragment.getResources().getDrawable(runnable.callback.fragment.expanded ? R.drawable.btn_down_icon : R.drawable.btn_up_icon);
        dir.setBounds(0,0,dir.getIntrinsicWidth(),dir.getIntrinsicHeight());
        runnable.callback.fragment.classMoreText.setCompoundDrawables(null,null,dir,null);
    }
}
