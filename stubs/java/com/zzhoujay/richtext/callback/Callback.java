// Stand-in for com.zzhoujay.richtext.callback.Callback (RichText library, not served by the registry).
package com.zzhoujay.richtext.callback;

public interface Callback {
    /** Called once rendering is over; true when every image was loaded. */
    void done(boolean imageLoadDone);
}
