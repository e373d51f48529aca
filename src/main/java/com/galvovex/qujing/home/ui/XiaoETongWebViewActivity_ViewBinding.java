/*
 * Wires the web-view activity's annotated fields and its click handler to views in the layout, and
 * undoes that on unbind. The constructor looks up each view by id and assigns the typed views to
 * the activity's fields. For six clickable views it installs a debouncing listener that passes the
 * tapped view to the activity's onClick, which branches on the view id. Each clickable view is
 * also kept here so unbind can detach its listener after nulling the activity's fields; unbind may
 * run only once.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.wang.avi.AVLoadingIndicatorView;

public class XiaoETongWebViewActivity_ViewBinding implements Unbinder {
    private XiaoETongWebViewActivity activity;
    /**
     * These fields hold the clickable views, not the listeners. unbind uses them to remove each
     * click listener and then nulls them.
     */
    private View imgLeftBackListener;
    private View imgRightShareListener;
    private View imgRightSubmitListener;
    private View imgRightFinishListener;
    private View layoutErrorListener;
    private View imgLeftCloseListener;

    public XiaoETongWebViewActivity_ViewBinding(XiaoETongWebViewActivity activity, View source) {
        // 目标
        this.activity = activity;
        // imgRightSubmit按钮
        View imgRightSubmitListener = Utils.findRequiredView(source,R.id.img_right_submit,"field 'imgRightSubmit' and method 'onClick'");
        // findRequiredView throws IllegalStateException with the given description if the id is
        // absent. castView then throws if the view is not an ImageView, so a layout that lacks or
        // mistypes a bound view fails at bind time.
        activity.imgRightSubmit = Utils.castView(imgRightSubmitListener,R.id.img_right_submit,"field 'imgRightSubmit'",ImageView.class);
        this.imgRightSubmitListener = imgRightSubmitListener;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, sharing that state
        // across all such listeners, before calling doClick.
        imgRightSubmitListener.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        // img_right_share分享按钮
        View img_right_shareListener = Utils.findRequiredView(source,
                R.id.img_right_share,"field 'img_right_share' and method 'onClick'");
        activity.img_right_share= Utils.castView(img_right_shareListener,
                R.id.img_right_share,"field 'img_right_share'",ImageView.class);
        this.imgRightShareListener = img_right_shareListener;
        img_right_shareListener.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        // img_right_finish按钮
        View img_right_finishListener = Utils.findRequiredView(source,
                R.id.img_right_finish,"field 'img_right_finish' and method 'onClick'");
        activity.img_right_finish = Utils.castView(img_right_finishListener,
                R.id.img_right_finish,"field 'img_right_finish'",ImageView.class);
        this.imgRightFinishListener = img_right_finishListener;
        img_right_finishListener.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        // 容器
        activity.flHomeWebviewActivity = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_activity,
                "field 'flHomeWebviewActivity'", FrameLayout.class);
        // 加载进度条
        activity.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar,
                "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
        // 返回
        View img_left_navagation_backListener = Utils.findRequiredView(source,
                R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onClick'");
        activity.img_left_navagation_back = Utils.castView(img_left_navagation_backListener, R.id.img_left_navagation_back,
                "field 'img_left_navagation_back'", ImageView.class);
        // The back view is stored so unbind can later clear its listener.
        this.imgLeftBackListener = img_left_navagation_backListener;


        img_left_navagation_backListener.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        // 错误页面
        View layout_errorListener = Utils.findRequiredView(source,
                R.id.layout_error, "field 'layoutError' and method 'onClick'");
        activity.layoutError = Utils.castView(layout_errorListener, R.id.layout_error,
                "field 'layoutError'", LinearLayout.class);
        this.layoutErrorListener = layout_errorListener;
        layout_errorListener.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        // 错误页面icon
        activity.errorIv = Utils.findRequiredViewAsType(source,
                R.id.list_error_iv, "field 'errorIv'",
                ImageView.class);
        // img_left_close按钮
        View img_left_closeListener = Utils.findRequiredView(source,
                R.id.img_left_close, "method 'onClick'");
        // This view gets only a click listener. The img_left_close field that the activity uses is
        // not assigned by this binder.
        this.imgLeftCloseListener = img_left_closeListener;
        img_left_closeListener.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        XiaoETongWebViewActivity target = this.activity;
        // A second call finds activity already null and throws, so the stored views below are
        // never dereferenced after being cleared.
        if(target ==null){
            throw new IllegalStateException("Bindings already cleared.");
        }else{
            this.activity = null;
            // flHomeWebviewActivity, contentInitProgressbar and errorIv had no listener, so they
            // only need nulling here.
            target.imgRightSubmit = null;
            target.img_right_share = null;
            target.img_right_finish = null;
            target.flHomeWebviewActivity = null;
            target.contentInitProgressbar = null;
            target.img_left_navagation_back = null;
            target.layoutError = null;
            target.errorIv = null;
            // 消除目标与事件的绑定关系
            imgRightSubmitListener.setOnClickListener(null);
            // Each anonymous listener captures the activity, so clearing it drops the view's path
            // back to the torn-down activity before the view reference itself is released.
            imgRightSubmitListener = null;

            imgRightShareListener.setOnClickListener(null);
            imgRightShareListener = null;

            imgRightFinishListener.setOnClickListener(null);
            imgRightFinishListener = null;

            imgLeftBackListener.setOnClickListener(null);
            imgLeftBackListener = null;

            layoutErrorListener.setOnClickListener(null);
            layoutErrorListener = null;

            imgLeftCloseListener.setOnClickListener(null);
            imgLeftCloseListener = null;
        }
    }
}
