package com.galvovex.qujing.digital.presenter;

/**
 * Result callback of a presenter request: onStart before the request, then onSuccess with the
 * reply or onFail with the failure reply.
 */
public interface CallBackListener {

    void onStart();

    /**
     * The result arrives as Object, so each caller must know what type its request returns.
     */
    void onSuccess(Object result);

    void onFail(Object result);
}
