/*
 * Callback contract for playback events: each method is one notification that PlaybackManager fans
 * out to every registered listener, covering play state, buffering and progress values, navigation
 * availability, loading, completion and article data.
 */
package app.audio.playback;

import com.galvovex.qujing.audio.bean.AudioArticleBean;

public interface PlaybackListener {

    void stop();

    void pause();

    void start();

    void bufferListener(long progress);

    void playInfoListener(long info);

    void CanPlayLast(boolean playStatus);

    void CanPlayNext(boolean playStatus);

    void loadingStart();

    void loadingEnd();

    /**
     * no audio source
     */
    void noMediaSource();

    void playNext();

    void playLast();

    void onCompletion();

    void onTimingClosed();

    void playingArticleData(AudioArticleBean audioArticleBean);

    void destory();

    void articleRecall(int articleID, String content);

    void firstFrameStart(int articleID);
}
