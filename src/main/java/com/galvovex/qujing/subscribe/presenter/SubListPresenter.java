package com.galvovex.qujing.subscribe.presenter;

import app.subscribe.SubscribePresenter;

import subscribe.view.ListDataCallback;
import subscribe.view.MySubView;

/**
 * Loads the subscription screen's two lists, the reader's own subscriptions and the recommended
 * columns: app.subscribe.SubscribePresenter in the form the older subscription list calls it.
 */
public class SubListPresenter extends SubscribePresenter {

    /** Rows asked for per page, as the other subscription lists ask. */
    private static final int PAGE_SIZE = 20;

    /**
     * The parent constructor takes the recommended-list callback first and the my-subscriptions
     * view second. That is the reverse of this constructor's parameter order.
     */
    public SubListPresenter(MySubView mySubscribeView, ListDataCallback recSubView) {
        super(recSubView, mySubscribeView, null);
    }

    /**
     * Loads one page of the reader's subscriptions, counted by page number. The request is signed
     * for the signed-in account, whose uid the common parameters carry, so uid is the same reader.
     */
    public void loadMySubscribe(String uid, String pageNum, String isShowAr) {
        // uid is not forwarded, so a different uid does not change whose list loads. Each page
        // holds PAGE_SIZE rows.
        loadMySubscribe(0, 0, PAGE_SIZE, pageNum, isShowAr, "");
    }
}
