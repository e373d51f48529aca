// Stand-in for com.zzhoujay.richtext.callback.OnUrlClickListener (RichText library, not served by the registry).
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {
    /** Returns true when the click was handled here. */
    boolean urlClicked(String url);
}
