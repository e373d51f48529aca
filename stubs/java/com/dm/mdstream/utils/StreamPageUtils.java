// Stand-in for com.dm.mdstream.utils.StreamPageUtils, the page factory of the "Mana" recommended-
// stream SDK (not served by any registry). It hands out the SDK's stream pages (com.dm.mdstream.ui):
// the list page of a recommendation key (blank here: it comes from the SDK maker's servers) and the
// details page of a URL.
package com.dm.mdstream.utils;

import androidx.fragment.app.Fragment;

import com.dm.mdstream.ui.StreamDetailsFragment;
import com.dm.mdstream.ui.StreamListFragment;

public class StreamPageUtils {

    public static Fragment createStreamListFragment(String recommendKey) {
        return StreamListFragment.newInstance(recommendKey);
    }

    public static Fragment createStreamDetailsFragment(String detailsH5Url) {
        return StreamDetailsFragment.newInstance(detailsH5Url);
    }
}
