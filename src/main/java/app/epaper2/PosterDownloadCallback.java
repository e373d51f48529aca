/*
 * Receives the poster download result for the share flow and passes it to the UI thread only while
 * the fragment still has an activity and is neither detached nor being removed; start and empty
 * results are ignored.
 */
package app.epaper2;

import androidx.fragment.app.FragmentActivity;

import app.callback.ResultCallback;

class PosterDownloadCallback implements ResultCallback<String> {
    final EpaperFragment fragment;
    final FragmentActivity activity;
    final String posterUrl;

    PosterDownloadCallback(EpaperFragment fragment, FragmentActivity activity, String posterUrl) {
        this.fragment = fragment;
        this.activity = activity;
        this.posterUrl = posterUrl;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String result) {
        if (fragment.getActivity() != null && !fragment.isDetached() && !fragment.isRemoving()) {
            fragment.getActivity().runOnUiThread(new PosterUpdateTask(this, result));
        }
    }

    @Override
    public void onEmpty(String result) {

    }
}
