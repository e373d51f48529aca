/*
 * Connects ClassTagSelectActivity to its inflated layout: the constructor finds each view by id,
 * casts it and stores it in the activity's matching field, and unbind reverses this. The three
 * clickable views, baoliao_save, delete_tv and next_tv, get listeners that forward to the
 * activity's single onClick, which switches on the view id. unbind must follow the constructor and
 * may run only once; afterwards the activity's view fields are null.
 */
package com.galvovex.qujing.classTag.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.MyNestedScrollView;
import com.galvovex.qujing.widget.classifView.DragGridView2;

public class ClassTagSelectActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind to mark the bindings cleared.
     */
    private ClassTagSelectActivity target;
    /**
     * Clickable views are kept so unbind can detach their listeners.
     */
    private View baoliaoSaveView;
    private View deleteView;
    private View nextView;

    /**
     * Each required lookup throws, naming the field, when the id is missing or the view has the
     * wrong type, so the layout must contain every id used here.
     */
    public ClassTagSelectActivity_ViewBinding(ClassTagSelectActivity target, View view) {
        this.target = target;
        View baoliaoSave = Utils.findRequiredView(view, R.id.baoliao_save, "field 'baoliao_save' and method 'onClick'");
        target.baoliao_save = Utils.castView(baoliaoSave, R.id.baoliao_save, "field 'baoliao_save'", TextView.class);
        this.baoliaoSaveView = baoliaoSave;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
        // double tap reaches onClick once.
        baoliaoSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without click handlers are only looked up and cast.
        target.top_center_title = Utils.findRequiredViewAsType(view, R.id.top_center_title, "field 'top_center_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View deleteTv = Utils.findRequiredView(view, R.id.delete_tv, "field 'delete_tv' and method 'onClick'");
        target.delete_tv = Utils.castView(deleteTv, R.id.delete_tv, "field 'delete_tv'", TextView.class);
        this.deleteView = deleteTv;
        deleteTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View nextTv = Utils.findRequiredView(view, R.id.next_tv, "field 'next_tv' and method 'onClick'");
        target.next_tv = Utils.castView(nextTv, R.id.next_tv, "field 'next_tv'", TextView.class);
        this.nextView = nextTv;
        nextTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layout_error = Utils.findRequiredViewAsType(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.view_error_tv = Utils.findRequiredViewAsType(view, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
        target.mClassifyView = Utils.findRequiredViewAsType(view, R.id.mClassifyView, "field 'mClassifyView'", DragGridView2.class);
        target.selected_tv = Utils.findRequiredViewAsType(view, R.id.selected_tv, "field 'selected_tv'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(view, R.id.nestedScrollView, "field 'nestedScrollView'", MyNestedScrollView.class);
    }

    @Override
    public void unbind() {
        ClassTagSelectActivity target = this.target;
        // A second call throws IllegalStateException instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.baoliao_save = null;
            target.top_center_title = null;
            target.recyclerView = null;
            target.delete_tv = null;
            target.next_tv = null;
            target.layout_error = null;
            target.view_error_tv = null;
            target.mClassifyView = null;
            target.selected_tv = null;
            target.nestedScrollView = null;
            // Detaching the listeners drops their references to the activity.
            this.baoliaoSaveView.setOnClickListener(null);
            this.baoliaoSaveView = null;
            this.deleteView.setOnClickListener(null);
            this.deleteView = null;
            this.nextView.setOnClickListener(null);
            this.nextView = null;
        }
    }
}
