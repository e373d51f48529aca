/*
 * Handles the reply to a follow or unfollow request started by FollowClickListener. On success it
 * flips the item's follow flag, redraws the row's join button through the adapter and stores the
 * new flag in the adapter's list. On an empty reply it shows the server message, or a default
 * failure toast when the message is empty.
 */
package com.galvovex.qujing.miviLor.adapter;

import com.galvovex.qujing.util.StringUtils;

import app.callback.ResultCallback;

import app.util4.ToastUtils;

class FollowCallback implements ResultCallback<String> {
    final FollowClickListener listener;
    final String isFollow;

    FollowCallback(FollowClickListener listener, String isFollow) {
        super();
        this.listener = listener;
        this.isFollow = isFollow;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String result) {
        // isFollow holds the state from before the request, so "0" becomes "1" and any other
        // value, null included, becomes "0".
        String refreshSign = "0".equals(isFollow)?"1":"0";
        listener.adapter.updateJoinButton(refreshSign, listener.holder.join_tv);
        listener.adapter.items.get(listener.position).isFollow = refreshSign;
    }

    @Override
    public void onEmpty(String msg) {
        if (StringUtils.isEmpty(msg)) {
            msg = "设置失败，请稍后重试.";
        }
        ToastUtils.show(msg);
    }
}
