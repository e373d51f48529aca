/*
 * Binds the activity's annotated view fields to views found in the inflated layout, and clears
 * them again. The constructor fills each field by id. unbind nulls those fields along with its own
 * reference to the activity, so it may run only once.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ViewPagerSlide;

public class ViewPagerListActivity_ViewBinding implements Unbinder {
    private ViewPagerListActivity activity;
    public ViewPagerListActivity_ViewBinding(ViewPagerListActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType throws an IllegalStateException naming the field if the id is
        // missing or the view has another type. A layout lacking any of these five views therefore
        // fails at bind time.
        activity.myTipoffsFrameLayout = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_list,"field 'myTipoffsFrameLayout'", FrameLayout.class);
        activity.xTablayout = Utils.findRequiredViewAsType(source,R.id.xTablayout,"field 'xTablayout'", XTabLayout.class);
        activity.toorbar_back_lay = Utils.findRequiredViewAsType(source,R.id.toorbar_back_lay,"field 'toorbar_back_lay'", RelativeLayout.class);
        activity.left_back = Utils.findRequiredViewAsType(source,R.id.left_back,"field 'left_back'", ImageView.class);
        activity.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news,"field 'vpNews'", ViewPagerSlide.class);
    }

    @Override
    public void unbind() {
        ViewPagerListActivity target = this.activity;
        // A second unbind finds activity already null and throws instead of silently succeeding.
        if(target ==null){
            throw new IllegalStateException("Bindings already cleared.");
        }else{
            this.activity = null;
            target.myTipoffsFrameLayout = null;
            target.xTablayout = null;
            target.toorbar_back_lay = null;
            target.left_back = null;
            target.vpNews = null;
        }
    }
}
