/*
 * A FrameLayout that holds a stack of page views, where the last child is the top page. Most
 * YouzanClient calls (title, URL, share, reload, token sync, file results, page type) are
 * forwarded to that top child when it implements YouzanClient. Back navigation first asks the top
 * page to go back, and otherwise pops the top child while more than one remains. A
 * GoodsEventDispatcher created at construction collects subscribed events and is registered with
 * the shared MessageBus while the view is attached or its window is visible.
 */
package com.youzan.androidsdk.hybrid;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.basic.WebUtil;
import com.youzan.androidsdk.event.Event;
import com.youzan.androidsdk.hybrid.image.interfaces.ImageLoaderFactory;
import com.youzan.androidsdk.hybrid.internal.PageRouter;
import com.youzan.androidsdk.hybrid.internal.ViewUtil;
import com.youzan.androidsdk.hybrid.internal.MessageBus;
import com.youzan.androidsdk.hybrid.internal.GoodsEventDispatcher;
import com.youzan.androidsdk.hybrid.internal.ImageLoaderManager;
import com.youzan.androidsdk.tool.Preference;
import com.youzan.androidsdk.ui.YouzanClient;
import com.youzan.androidsdk.ui.YouzanRouterClient;

 public class YouzanHybrid extends FrameLayout implements YouzanClient {

    private PageRouter pageLoader;
    private String url;
    private YouzanRouterClient pageRouterClient;
    private volatile boolean ready = false;//为true时才允许返回操作
    /**
     * The delay is measured from construction, because init posts the Runnable that flips ready.
     */
    private final static int READY_DELAY_MS = 2*1000;// 2s

    private GoodsEventDispatcher mInnerDispatcher;

    public YouzanHybrid(Context context) {
        this(context, null);
    }

    public YouzanHybrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The router is given this container, and loadUrl hands URLs to it.
        pageLoader = new PageRouter(this);
        ensureDispatcher(context);
        // Until this Runnable runs, pageGoBack returns false whatever the page stack holds.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ready = true;
            }
        }, READY_DELAY_MS);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 每次加载了页面的时候renew信息
        Preference.renew(getContext());
        // This is paired with the unregister calls in onDetachedFromWindow and
        // onWindowVisibilityChanged, so a detached or hidden view stops receiving bus messages.
        MessageBus.instance.register(mInnerDispatcher);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MessageBus.instance.unregister(mInnerDispatcher);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE){
            MessageBus.instance.register(mInnerDispatcher);
        }else {
            MessageBus.instance.unregister(mInnerDispatcher);
        }
    }

    @Override
    public int getPageType() {
        View frame = getTopFrame();
        if (frame instanceof YouzanClient){
            return ((YouzanClient) frame).getPageType();
        }else {
            // Returns 0 when there are no children or the top child is not a YouzanClient.
            return 0;
        }
    }

    @Override
    public boolean pageGoBack() {
        if (!ready) return false;
        View frame = getTopFrame();
        if (frame instanceof YouzanClient) {
            YouzanClient client = (YouzanClient) frame;
            if (client.pageCanGoBack()) {
                return client.pageGoBack();
            } else if (getChildCount() > 1) {
                removeViewAt(getChildCount() - 1);
                return true;
            }
        }
        // Returns false when not ready, when there are no children, when the top child is not a
        // YouzanClient, or when a single page cannot go back.
        return false;
    }

    @Override
    public boolean pageCanGoBack() {
        // A stack of more than one child reports true without asking the top page.
        if (getChildCount()  > 1) {
            return true;
        }else {
            View child =  getTopFrame();
            if(child instanceof  YouzanClient){
                return ((YouzanClient) child).pageCanGoBack();
            }
        }
        return false;
    }

    @Override
    public void sharePage() {
        View frame = getTopFrame();
        if (frame instanceof YouzanClient){
            ((YouzanClient) frame).sharePage();
        }
    }

    @Override
    public boolean receiveFile(int reqCode, Intent data){
        View frame = getTopFrame();
        if (frame instanceof YouzanClient){
            return ((YouzanClient) frame).receiveFile(reqCode, data);
        }
        return false;
    }

    @Override
    public void loadUrl(String url) {
        this.url = url;
        // The field is stored even when the URL is empty, but only a non-empty URL starts a load.
        // getUrl reports the top child's URL, not this field.
        if (!TextUtils.isEmpty(this.url)){
           pageLoader.load(getContext(), url);
        }
    }

    @Override
    public String getTitle() {
        // This reads the same child as getTopFrame, so it is null when there are no children.
        View frame = getChildAt(getChildCount() - 1);
        if (frame instanceof YouzanClient){
            return ((YouzanClient) frame).getTitle();
        }
        return null;
    }

    @Override
    public String getUrl() {
        View frame = getTopFrame();
        if (frame instanceof YouzanClient){
            return ((YouzanClient) frame).getUrl();
        }
        return null;
    }

    @Override
    public void sync(YouzanToken youZanToken) {
        // The token is synced globally first and then pushed only to the top page. Pages below it
        // are not told here.
        WebUtil.sync(getContext(), youZanToken);
        View frame = getTopFrame();
        if (frame instanceof YouzanClient){
            ((YouzanClient) frame).sync(youZanToken);
        }
    }

    @Override
    public void reload() {
        View frame = getTopFrame();
        if (frame instanceof YouzanClient){
            ((YouzanClient) frame).reload();
        }
    }

    /**
     * Events are stored in the dispatcher. They are delivered only while it is registered with the
     * MessageBus.
     */
    @Override
    public void subscribe(Event event) {
        // 添加注册事件
        mInnerDispatcher.add(event);
    }

    public View getTopFrame(){
        // With no children the index is -1, and ViewGroup.getChildAt returns null, which every
        // caller's instanceof check turns into a no-op.
        return getChildAt(getChildCount() - 1);
    }


    /**
     * 确保事件分发器已创建
     */
    private void ensureDispatcher(Context context) {
        // This is only called from init, so each instance creates one dispatcher.
        if (mInnerDispatcher == null) mInnerDispatcher = new GoodsEventDispatcher(context);
    }


    public void setPageRouterClient(YouzanRouterClient pageRouterClient) {
        this.pageRouterClient = pageRouterClient;
    }

    public YouzanRouterClient getPageRouterClient() {
        return pageRouterClient;
    }

    /**
     * The factory is set on the process-wide ImageLoaderManager singleton, so it affects every
     * instance.
     */
    public static void setImageLoaderFactory(ImageLoaderFactory imageLoaderFactory){
        ImageLoaderManager.getInstance().setImageLoaderFactory(imageLoaderFactory);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return ViewUtil.ViewHelper.canScrollVertically(this, direction);
    }
}
