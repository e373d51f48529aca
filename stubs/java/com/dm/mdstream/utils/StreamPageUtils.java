// Stand-in for com.dm.mdstream.utils.StreamPageUtils, the page factory of the "Mana" recommended-
// stream SDK (not served by any registry; its web pages come from the SDK maker's servers). The
// SDK's stream pages are not rebuilt: both factories hand back an empty page, so the column or
// screen that hosts it still opens.
package com.dm.mdstream.utils;

import androidx.fragment.app.Fragment;

public class StreamPageUtils {

    public static Fragment createStreamListFragment(String recommendKey) {
        return new Fragment();
    }

    public static Fragment createStreamDetailsFragment(String detailsH5Url) {
        return new Fragment();
    }
}
