/*
 * Broadcasts playback events to a list of PlaybackListener objects. Callers register with
 * addListener, and each dispatch method walks the list in registration order, calling the matching
 * callback on every non-null entry. The list is static, so every instance shares it and it
 * outlives a reset of the singleton. release empties the list and drops the instance, so the next
 * getInstance builds a new one. Dispatch is synchronous: each callback runs on the caller's thread
 * before the dispatch method returns.
 */
package app.audio.playback;

import com.galvovex.qujing.audio.bean.AudioArticleBean;

import java.util.ArrayList;

public class PlaybackManager {

    static private PlaybackManager instance;
    /**
     * Static, so every PlaybackManager instance reads and writes this same list, and only release
     * empties it. Duplicates are not filtered, so a listener added twice receives each event
     * twice.
     */
    private static ArrayList<PlaybackListener> listeners = new ArrayList<PlaybackListener>();

    /**
     * The method lock makes the null check and the creation one step, so concurrent first calls
     * get a single instance; the listener list itself has no lock of its own.
     */
    synchronized static public PlaybackManager getInstance() {
        if (instance == null) {
            instance = new PlaybackManager();
        }
        return instance;
    }

    /**
     * The list is cleared before the instance is dropped, so earlier listeners get no further
     * events even through a kept reference to the old instance, since that instance reads the same
     * static list.
     */
    static public void release() {
        if (listeners != null) {
            listeners.clear();
            if (instance != null) {
                instance = null;
            }
        }
    }

    public void dispatchCanPlayLast(boolean CanPlayLast) {
        if (listeners != null && listeners.size() > 0)
            for (PlaybackListener listener : listeners) {
                if (listener != null)
                    listener.CanPlayLast(CanPlayLast);
            }
    }

    public void dispatchCanPlayNext(boolean CanPlayNext) {
        if (listeners != null && listeners.size() > 0)
            for (PlaybackListener listener : listeners) {
                if (listener != null)
                    listener.CanPlayNext(CanPlayNext);
            }
    }

    public void dispatchArticleRecall(int articleID, String content) {
        if (listeners != null && listeners.size() > 0)
            for (PlaybackListener listener : listeners) {
                if (listener != null)
                    listener.articleRecall(articleID, content);
            }
    }

    public void dispatchBufferListener(long progress) {
        if (listeners != null && listeners.size() > 0)
            for (PlaybackListener listener : listeners) {
                if (listener != null)
                    listener.bufferListener(progress);
            }
    }

    public void dispatchDestory() {
        if (listeners != null && listeners.size() > 0)
            for (PlaybackListener listener : listeners) {
                if (listener != null)
                    listener.destory();
            }
    }

    public void dispatchFirstFrameStart(int articleID) {
        if (listeners != null && listeners.size() > 0)
            for (PlaybackListener listener : listeners) {
                if (listener != null)
                    listener.firstFrameStart(articleID);
            }
    }

    public void dispatchLoadingEnd() {
        if (listeners != null && listeners.size() > 0)
            for (PlaybackListener listener : listeners) {
                if (listener != null)
                    listener.loadingEnd();
            }
    }

    public void dispatchLoadingStart() {
        if (listeners != null && listeners.size() > 0)
            for (PlaybackListener listener : listeners) {
                if (listener != null)
                    listener.loadingStart();
            }
    }

    public void dispatchNoMediaSource() {
        if (listeners != null && listeners.size() > 0)
            for (PlaybackListener listener : listeners) {
                if (listener != null)
                    listener.noMediaSource();
            }
    }

    public void dispatchOnCompletion() {
        if (listeners != null && listeners.size() > 0)
            for (PlaybackListener listener : listeners) {
                if (listener != null)
                    listener.onCompletion();
            }
    }

    public void dispatchOnTimingClosed() {
        if (listeners != null && listeners.size() > 0)
            for (PlaybackListener listener : listeners) {
                if (listener != null)
                    listener.onTimingClosed();
            }
    }

    public void dispatchPause() {
        if (listeners != null && listeners.size() > 0)
            for (PlaybackListener listener : listeners) {
                if (listener != null)
                    listener.pause();
            }
    }

    public void dispatchPlayInfo(long info) {
        if (listeners != null && listeners.size() > 0)
            for (PlaybackListener listener : listeners) {
                if (listener != null)
                    listener.playInfoListener(info);
            }
    }

    public void dispatchPlayLast() {
        if (listeners != null && listeners.size() > 0)
            for (PlaybackListener listener : listeners) {
                if (listener != null)
                    listener.playLast();
            }
    }

    public void dispatchPlayNext() {
        if (listeners != null && listeners.size() > 0)
            for (PlaybackListener listener : listeners) {
                if (listener != null)
                    listener.playNext();
            }
    }

    public void dispatchPlayingArticleData(AudioArticleBean audioArticleBean) {
        if (listeners != null && listeners.size() > 0)
            for (PlaybackListener listener : listeners) {
                if (listener != null)
                    listener.playingArticleData(audioArticleBean);
            }
    }

    /**
     * Appends to the end, so a listener added later is called after the earlier ones for each
     * event.
     */
    public void addListener(PlaybackListener listener) {
        if (listeners != null && listener != null) {
            listeners.add(listener);
        }
    }

    public void dispatchStart() {
        if (listeners != null && listeners.size() > 0)
            for (PlaybackListener listener : listeners) {
                if (listener != null)
                    listener.start();
            }
    }

    public void dispatchStop() {
        if (listeners != null && listeners.size() > 0)
            for (PlaybackListener listener : listeners) {
                if (listener != null)
                    listener.stop();
            }
    }

    /**
     * ArrayList.remove(Object) removes only the first equal entry, so a listener added twice needs
     * two calls before it stops receiving events. Removing a listener that was never added does
     * nothing.
     */
    public void removeListener(PlaybackListener listener) {
        if (listeners != null && listener != null) {
            listeners.remove(listener);
        }
    }
}
