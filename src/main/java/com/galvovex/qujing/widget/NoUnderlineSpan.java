package com.galvovex.qujing.widget;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * Takes the underline off the text it covers (the underline that a ClickableSpan draws).
 */
public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        // Does not call super, since UnderlineSpan's own draw state would switch the underline
        // back on.
        ds.setUnderlineText(false);
    }
}
