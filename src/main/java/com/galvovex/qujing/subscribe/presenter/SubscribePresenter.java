package com.galvovex.qujing.subscribe.presenter;

import com.galvovex.qujing.digital.presenter.CallBackListener;
import com.galvovex.qujing.subscribe.view.SubColumnCallback;

import app.callback.ResultCallback;
import app.subscribe.FollowPresenter;

/**
 * Subscribes a reader to several recommended columns in one request, through FollowPresenter's
 * subColFollowDy call.
 */
public class SubscribePresenter {

    private final FollowPresenter followPresenter;

    public SubscribePresenter(SubColumnCallback view) {
        followPresenter = new FollowPresenter(view);
    }

    /**
     * @param cids     column ids joined by commas
     * @param type     "1" subscribes, "0" unsubscribes
     * @param clientId the push client id; the follow request has no field for it
     * @param listener gets the raw reply (its cids list tells each column's result) or the failure
     */
    public void subscribe(String uid, String cids, String type, String clientId, final CallBackListener listener) {
        // Fires before the request is sent. The inner callback's own onStart does nothing, so this
        // is the listener's only start signal.
        listener.onStart();
        // clientId is not passed on. cids and type go through exactly as given.
        followPresenter.commitSubscribe("", uid, cids, type, new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onEmpty(String result) {
                // An empty reply counts as a failure: its text goes to onFail, so onSuccess only
                // ever sees a non-empty reply.
                listener.onFail(result);
            }
        });
    }
}
