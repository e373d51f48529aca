/*
 * Base for page-state handlers: subclasses reset the page and show errors, and learn of the
 * WebParentLayout through onLayoutBound when bindLayout runs.
 */
package app.web;

import android.app.Activity;

import com.xiaoe.shop.webcore.core.uicontroller.WebParentLayout;

import java.lang.ref.WeakReference;

/**
 * 页面状态回调，绑定WebParentLayout后处理错误页面显示和页面状态重置
 */

public abstract class WebErrorCallback {

    /**
     * A weak reference does not keep the Activity from being collected.
     */
    private WeakReference<Activity> activityRef;
    private WebParentLayout parentLayout;

    public WebErrorCallback(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Stores the layout before calling onLayoutBound, under this object's lock.
     */
    public synchronized void bindLayout(WebParentLayout layout) {
        parentLayout = layout;
        onLayoutBound(layout);
    }


    /**
     * 重置页面状态
     */
    public abstract void resetPageState();

    /**
     * 显示错误页面
     */
    public abstract void onShowErrorPage(int errorCode, String description, String failingUrl);

    /**
     * 绑定WebParentLayout时回调
     */
    public abstract void onLayoutBound(WebParentLayout layout);
}
