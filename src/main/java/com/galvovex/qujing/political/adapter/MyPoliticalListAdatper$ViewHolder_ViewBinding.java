/*
 * Binds a MyPoliticalListAdatper.ViewHolder to its row view in the ButterKnife style. The
 * constructor looks up six child views by id and stores each in the matching holder field, and
 * unbind clears them again.
 */
package com.galvovex.qujing.political.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.TypefaceTextViewNoPadding;

public class MyPoliticalListAdatper$ViewHolder_ViewBinding implements Unbinder {
    private MyPoliticalListAdatper.ViewHolder target;

    public MyPoliticalListAdatper$ViewHolder_ViewBinding(MyPoliticalListAdatper.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from source. The quoted field name
        // is used to identify the field in that failure.
        target.my_political_plan_tv = Utils.findRequiredViewAsType(source, R.id.my_political_plan_tv, "field 'my_political_plan_tv'", TypefaceTextView.class);
        target.my_political_time = Utils.findRequiredViewAsType(source, R.id.my_political_time, "field 'my_political_time'", TypefaceTextView.class);
        target.my_political_title = Utils.findRequiredViewAsType(source, R.id.my_political_title, "field 'my_political_title'", TypefaceTextView.class);
        target.my_political_content = Utils.findRequiredViewAsType(source, R.id.my_political_content, "field 'my_political_content'", TypefaceTextViewNoPadding.class);
        target.my_political_official_content = Utils.findRequiredViewAsType(source, R.id.my_political_official_content, "field 'my_political_official_content'", TypefaceTextView.class);
        target.my_content_layout = Utils.findRequiredViewAsType(source, R.id.my_content_layout, "field 'my_content_layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy is taken so the holder's fields can still be cleared after this.target is
        // nulled.
        MyPoliticalListAdatper.ViewHolder target = this.target;
        // A second unbind throws, because the first call set target to null. Clearing the fields
        // drops the holder's references to the row's views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.my_political_plan_tv = null;
        target.my_political_time = null;
        target.my_political_title = null;
        target.my_political_content = null;
        target.my_political_official_content = null;
        target.my_content_layout = null;
    }
}
