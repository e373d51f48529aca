package com.galvovex.qujing.widget.autoLinkTextView;

import android.content.Context;
import android.text.util.Linkify;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvovex.qujing.widget.ScrollSafeLinkMovementMethod;

/**
 * Text of a live-report entry in which web addresses, e-mail addresses and phone numbers become
 * tappable links; taps on a link open it, while scrolling through the list is left alone.
 */
public class AutoLinkTextView extends AppCompatTextView {

    public AutoLinkTextView(Context context) {
        this(context, null);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only text set after this call is scanned for links.
        setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        // Link taps go through this movement method; see the class comment.
        setMovementMethod(ScrollSafeLinkMovementMethod.getInstance());
    }
}
