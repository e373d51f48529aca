/*
 * Runs after a delay that ClassListCallback.onSuccess sets when it posts this task. It counts the
 * flex lines the FlexboxLayoutManager produced. With more than two lines, it hides the chips from
 * the third line on and shows the more label with a toggle listener; with two or fewer, it hides
 * the label. The chip list it is given is shared with that toggle listener.
 */
package com.galvovex.qujing.baoliao.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.galvovex.qujing.R;
import com.google.android.flexbox.FlexLine;

import java.util.ArrayList;
import java.util.List;

final class BaoliaoListFragment$ClassListCallback$ExpandRunnable implements Runnable {
    final BaoliaoListFragment$ClassListCallback callback;
    final ArrayList classes;

    BaoliaoListFragment$ClassListCallback$ExpandRunnable(BaoliaoListFragment$ClassListCallback callback, ArrayList classes) {
        this.callback = callback;
        this.classes = classes;
    }

    @Override
    public void run() {
        Activity activity = callback.fragment.activity;
        // Because the post is delayed, the screen may be closing or the fragment detached by the
        // time this runs, and then its views are left alone.
        if (activity == null || activity.isFinishing() || callback.fragment.isDetached()) {
            return;
        }
        List<FlexLine> flexLines = callback.fragment.flexboxManager.getFlexLines();
        //隐藏超过两行的class
        if (flexLines.size() > 2) {
            callback.hideOverflowClasses(flexLines, classes);

            Drawable dir = callback.fragment.getResources().getDrawable(R.drawable.btn_down_icon);
            dir.setBounds(0,0,dir.getIntrinsicWidth(),dir.getIntrinsicHeight());
            callback.fragment.classMoreText.setCompoundDrawables(null,null,dir,null);
            // Marks the chips as collapsed, so the first click on the label restores them; the
            // down arrow set above matches that state.
            callback.fragment.expanded = true;
            callback.fragment.classMoreText.setVisibility(View.VISIBLE);
            callback.fragment.classMoreText.setOnClickListener(new BaoliaoListFragment$ClassListCallback$ExpandRunnable$ExpandToggleListener(this, flexLines));
        } else {
            callback.fragment.classMoreText.setVisibility(View.GONE);
        }
    }
}
