/*
 * Applies a successful join or leave. It toasts the outcome, sets the cached isFollow to the
 * opposite of the state captured at tap time, and redraws the button through updateFollowView.
 */
package com.galvovex.qujing.miviLor;

import com.galvovex.qujing.util.StringUtils;

import app.callback.ResultCallback;

import app.util4.ToastUtils;

class FollowResultCallback implements ResultCallback<String> {
    final FollowButtonClickListener listener;
    final boolean alreadyFollowing;

    FollowResultCallback(FollowButtonClickListener listener, boolean alreadyFollowing) {
        this.listener = listener;
        this.alreadyFollowing = alreadyFollowing;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEmpty(String msg) {
    }

    @Override
    public void onSuccess(String data) {
        // The module label falls back to the built-in default when the app supplies none; with an
        // empty name a join toasts "加入圈子成功".
        String socialModuleName = "圈子";
        if (!StringUtils.isEmpty(listener.activity.readApp.socialModuleName)) {
            socialModuleName = listener.activity.readApp.socialModuleName;
        }

        String action;
        if (alreadyFollowing) {
            action = "取消加入" + socialModuleName;
        } else {
            action = "加入" + socialModuleName + "成功";
        }
        ToastUtils.show(action);

        listener.activity.detailBean.info.isFollow = alreadyFollowing ? "0" : "1";

        // Waterfall pages redraw the style2 button rather than the views this listener was built
        // with.
        if (listener.activity.isWaterFallsList()) {
            listener.activity.updateFollowView(false, listener.activity.style2_follow_tv, listener.activity.style2_follow_layout);
        } else {
            listener.activity.updateFollowView(false, listener.followText, listener.followLayout);
        }
    }
}
