// Stand-in for com.dm.mdstream.ui.StreamListFragment (recommended-stream SDK, not served): the stream's list page
// for a recommendation key. That page comes from the SDK maker's server, which is not here, so the list is a blank
// page; the screen, its bridge and its pull-down refresh work as for any stream page.
package com.dm.mdstream.ui;

public class StreamListFragment extends StreamFragment {

    public static StreamFragment newInstance(String recKey) {
        StreamListFragment fragment = new StreamListFragment();
        fragment.h5Url = "about:blank";
        return fragment;
    }
}
