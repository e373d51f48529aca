/*
 * Polls a live page by fetching its report list, new comments and audio articles once right away,
 * then on a Timer every intervalMs. The live list goes through ApiClient.fetchAppToken to
 * LiveListCallback, which signs and sends the request; LiveResponseCallback decrypts the reply and
 * hands it back to handleLiveResponse. The fields listIndex, lastFileId, lastCommentId and
 * rowNumber are the paging cursors that each reply updates and the next request sends. detach
 * cancels the pending call, drops the view and stops the timer; every callback checks view for
 * null, so late replies after detach are dropped.
 */
package app.livedetail;

import android.content.Context;

import com.galvovex.qujing.audio.bean.AudioArticleParentBean;
import com.galvovex.qujing.comment.bean.NewsComment;
import com.galvovex.qujing.newsdetail.bean.LivingResponse;
import com.galvovex.qujing.newsdetail.bean.SeeLiving;
import com.galvovex.qujing.util.StringUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import view.LiveView;

import retrofit2.Call;

import audio.presenter.AudioArticlePresenter;
import app.audio.view.SuccessCallback;
import app.callback.ResultCallback;
import app.comment.CommentPresenter;
import app.ad.ApiClient;

public class LiveFeedPoller {

    /**
     * Live-list cursor read by LiveListCallback for both the signature and the URL;
     * handleLiveResponse resets it from each non-empty reply.
     */
    int listIndex;
    int lastFileId;

    /**
     * Created on the first loadComments call and reused by later polls.
     */
    private CommentPresenter commentLoader = null;
    /**
     * Comment cursor sent with each request and advanced by onSuccess, so each poll asks only for
     * comments after the last one seen.
     */
    private int lastCommentId;
    private int rowNumber = 0;

    /**
     * The latest live-list request, set by LiveListCallback; it is cancelled before a new one is
     * started and on detach.
     */
    Call pendingCall;

    public int pageSize;

    private LiveView view;

    public SeeLiving liveInfo;

    public LivingDetailPresenter liveListener;

    private AudioArticlePresenter audioLoader;

    public Context context;

    /** The column the live page was opened from. */
    public int columnId;

    /**
     * Token-error retry counter, raised by LiveResponseCallback, which gives up once it reaches 3.
     */
    int retryCount;

    public LiveFeedPoller(LiveView view) {
        this.view = view;
    }

    public TimerTask pollTask;
    public boolean running;
    public Timer pollTimer;
    /**
     * Used as both the first delay and the period, so the first timed poll runs 3000 ms after the
     * immediate load in start.
     */
    private int intervalMs = 3000;

    private void loadComments(String liveId) {
        if (commentLoader == null) {
            commentLoader = new CommentPresenter(null);
        }

        int i = 1;
        boolean flag = false;
        commentLoader.requestComments(liveId, i, "" + lastCommentId, rowNumber, 1, flag, new ResultCallback<NewsComment>() {
            @Override
            public void onEmpty(NewsComment newsComment) {

            }


            @Override
            public void onSuccess(NewsComment s) {
                if (s != null) {
                    // The cursor moves only when the reply has items, so an empty poll asks again
                    // from the same comment.
                    if (s.getList().size() > 0) {
                        // The server's lastFileID wins; otherwise the cursor is the last item's
                        // commentID, e.g. a list of 5 with lastFileID 0 moves it to the fifth
                        // comment's id.
                        if (s.getLastFileID() > 0) {
                            lastCommentId = s.getLastFileID();
                        } else {
                            lastCommentId = s.getList().get(s.getList().size() - 1).getCommentID();
                        }

                        // A zero or negative rowNumber keeps the previous value.
                        if (s.getRowNumber() > 0) {
                            rowNumber = s.getRowNumber();
                        }
                    }
                    if (view != null) {
                        // The view gets the list even when it is empty.
                        view.getCommentListData(s.getList());
                    }
                }
            }

            public void onStart() {
            }
        });
    }

    final void loadLiveList(String liveId, String audioId, int listType) {
        // Cancelling the previous request means replies from two polls are not both delivered.
        if (pendingCall != null)
            pendingCall.cancel();
        ApiClient.getInstance().fetchAppToken(new LiveListCallback(this, audioId, liveId, listType));
    }

    final void handleLiveResponse(String json) {
        if (view == null)
            return;
        if (StringUtils.isEmpty(json)) {
            // An empty body, which LiveListCallback.onEmpty sends on any failure, shows an empty
            // report list.
            view.getReportListData(null);
            return;
        }
        var liveDetailRes = LivingResponse.objectFromData(json);

        var main = liveDetailRes.getMain();
        ArrayList<LivingResponse.MainEntity> livingNewsList = (ArrayList) liveDetailRes.getList();
        // Only the first entry sets the cursor; with no entries the previous lastFileId and
        // listIndex stay.
        if (livingNewsList != null && livingNewsList.size() > 0) {
            lastFileId = livingNewsList.get(0).getFileID();
            listIndex = 0;
        }
        view.getReportListData(liveDetailRes);
    }

    public void detach() {
        if (pendingCall != null)
            pendingCall.cancel();
        if (view != null) {
            view = null;
        }
        stopPolling(true);
    }

    public void loadAudio(String radioId) {

        // Needs context to be set before the first call.
        if (audioLoader == null)
            audioLoader = new AudioArticlePresenter(context);
        // radioId must be a decimal integer string; otherwise Integer.valueOf throws
        // NumberFormatException.
        audioLoader.loadArticle(Integer.valueOf(radioId), this.pageSize, new SuccessCallback<AudioArticleParentBean>() {
            public void onSuccess(AudioArticleParentBean bean) {
                if ((bean != null) && (bean.data != null) && (view != null)) {
                    view.getArticleData(bean);
                }
            }
        });
    }

    /**
     * Loads everything at once and starts the timer only when none exists, so a second call while
     * polling only sets running. The timer task also calls liveListener.fetchExtParams, which
     * reads liveInfo, so liveInfo must be set whenever liveListener is.
     */
    public void start(String liveId, String audioId, int listType) {
        running = true;
        if (pollTimer == null)
            pollTask = new TimerTask() {
                @Override
                public void run() {
                    LiveFeedPoller.this.loadLiveList(liveId, audioId, listType);
                    LiveFeedPoller.this.loadComments(liveId);
                    LiveFeedPoller.this.loadAudio(audioId);
                    if (liveListener != null) {
                        liveListener.fetchExtParams(true, liveInfo.linkID, liveInfo.fileId, null);
                    }
                }
            };
        if (pollTimer == null) {
            loadLiveList(liveId, audioId, listType);
            loadComments(liveId);
            loadAudio(audioId);
            pollTimer = new Timer();
            pollTimer.schedule(pollTask, intervalMs, intervalMs);
        }
    }

    /**
     * Nulls both the timer and the task so that a later start builds a new pair, since a cancelled
     * Timer cannot be scheduled again.
     */
    public void stopPolling(boolean reset) {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
    }
}
