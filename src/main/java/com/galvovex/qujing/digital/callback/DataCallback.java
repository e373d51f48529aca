package com.galvovex.qujing.digital.callback;

/**
 * The answer to one request: onStart before it is sent, then onSuccess or onFail with the reply,
 * then onComplete.
 */
public interface DataCallback<T> {

    /**
     * Both hooks do nothing unless overridden; only onSuccess and onFail must be written.
     */
    default void onStart() {
    }

    void onSuccess(T t);

    void onFail(T t);

    default void onComplete() {
    }
}
