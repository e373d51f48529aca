/*
 * Receives the result of the poster download started by the share flow. Only while the fragment is
 * attached and its activity is alive does it forward the result to a PosterRunnable on the UI
 * thread; start and empty results are ignored.
 */
package com.galvovex.qujing.digital.epaper.ui;

import androidx.fragment.app.FragmentActivity;

import app.callback.ResultCallback;

class PosterCallback implements ResultCallback<String> {
    @Override
    public void onSuccess(final String result) {
        if (fragment.isAdded()
                && !fragment.isDetached()
                && !fragment.isRemoving()
                && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().runOnUiThread(new PosterRunnable(this, result));
        }

    }
    final FragmentActivity activity;
    final String posterUrl;final EpaperFragment fragment;

    PosterCallback(EpaperFragment fragment, FragmentActivity activity, String posterUrl) {
        this.fragment = fragment;
        this.activity = activity;
        this.posterUrl = posterUrl;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEmpty(String result) {

    }


}
