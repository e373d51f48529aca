// Stand-in for com.youzan.androidsdk.basic.YouzanBrowser (Youzan shop SDK, not served by the registry): the shop's web view, on
// the system web view. It loads the shop pages, keeps the events the app subscribes for the page to ask through, and puts a
// shop token's cookie into its cookie store. No shop service or payment is behind it.
package com.youzan.androidsdk.basic;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.Event;

import java.util.LinkedHashMap;

public class YouzanBrowser extends android.webkit.WebView {
    private final LinkedHashMap<String, Event> events = new LinkedHashMap<>();

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouzanBrowser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void subscribe(Event event) {
        events.put(event.subscribe(), event);
    }

    /** Hands what the page asked for under a name to the event subscribed for it; false when there is none. */
    public boolean dispatch(String name, String data) {
        Event event = events.get(name);
        if (event == null) {
            return false;
        }
        event.call(getContext(), data);
        return true;
    }

    public void sync(YouzanToken token) {
        if (token != null && token.getCookieKey() != null) {
            android.webkit.CookieManager.getInstance().setCookie(getUrl() != null ? getUrl() : ".youzan.com",
                    token.getCookieKey() + "=" + token.getCookieValue());
        }
        if (getUrl() != null) {
            reload();
        }
    }

    /** Tells the page that the user did not sign in: the page stays signed out, so nothing changes here. */
    public void syncNot() {
    }

    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /** A file chooser's result for the page; false when no chooser of the page's is waiting. */
    public boolean isReceiveFileForWebView(int requestCode, Intent data) {
        return false;
    }
}
