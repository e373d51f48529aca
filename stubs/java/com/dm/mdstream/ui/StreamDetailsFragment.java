// Stand-in for com.dm.mdstream.ui.StreamDetailsFragment (recommended-stream SDK, not served): the stream page of one
// item, loaded from its URL.
package com.dm.mdstream.ui;

public class StreamDetailsFragment extends StreamFragment {

    public static StreamFragment newInstance(String detailsH5Url) {
        StreamDetailsFragment fragment = new StreamDetailsFragment();
        fragment.h5Url = detailsH5Url;
        return fragment;
    }
}
