// Stand-in for com.youzan.androidsdk.hybrid.internal.LinkSpan (Youzan shop SDK, not served): a link in text, in a
// colour and not underlined, that tells its listener its address when tapped.
package com.youzan.androidsdk.hybrid.internal;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan extends ClickableSpan {
    public interface OnLinkClickListener {
        void onLinkClick(View view, LinkSpan span, String url);
    }

    private final String url;
    private final int color;
    private final OnLinkClickListener listener;

    public LinkSpan(String url, int color, OnLinkClickListener listener) {
        this.url = url;
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onLinkClick(widget, this, url);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
