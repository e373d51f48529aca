/*
 * Loading view for submission, which reports the submit result, uploaded video and audio URLs, and
 * upload progress tagged with a type int.
 */
package app.view.stat;

import app.common.view.LoadingView;

public interface SubmitView extends LoadingView {

    void onSubmitResult(boolean success);

    void onVideoUploaded(String url);

    void onAudioUploaded(String url);

    void onUploadProgress(long progress, int type);
}
