package com.galvovex.qujing.topicPlus.presenter;

import com.galvovex.qujing.digital.callback.DataCallback;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import java.util.ArrayList;

import app.callback.ResultCallback;
import app.common.view.LoadingView;
import app.topic.TopicDetailPresenter;
import app.topic2.AdvView;

/**
 * Publishes a reader's post to a topic (its text and the uploaded image URLs) through
 * TopicDetailPresenter.submitDiscuss; the server's reply goes to the callback.
 */
public class TopicPublishImpl implements BasePresenter {

    private LoadingView view;

    public TopicPublishImpl(LoadingView view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    /**
     * Sends the post. onStart always reaches callback, but the reply and onComplete reach it only
     * while release() has not run.
     */
    public void publish(String topicID, String uid, String content, String publishStatus, ArrayList<String> images,
                        final DataCallback<String> callback) {
        new TopicDetailPresenter(new AdvView() {
        }).submitDiscuss(null, content, uid, publishStatus, topicID, images, new ResultCallback<String>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    callback.onSuccess(data);
                    callback.onComplete();
                }
            }

            @Override
            public void onEmpty(String data) {
                // An empty reply counts as a failure, and its data is passed on to onFail.
                if (view != null) {
                    callback.onFail(data);
                    callback.onComplete();
                }
            }
        });
    }

    /** Drops the screen, so replies that come later are not delivered to it. */
    public void release() {
        view = null;
    }
}
