/*
 * Handles taps on the circle page's join button. On the owner's variant it opens the notice
 * publisher. A signed-out user is sent to login with a reload flagged for their return. A
 * signed-in user toggles membership through the page's shared presenter, and FollowResultCallback
 * applies the result.
 */
package com.galvovex.qujing.miviLor;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import account3.UserSession;

import app.follow.CircleListPresenter;

import login.OneKeyLoginHelper;

class FollowButtonClickListener implements View.OnClickListener {
    final SocialDetailsActivity activity;
    final boolean publishNotice;
    final TextView followText;
    final RelativeLayout followLayout;

    FollowButtonClickListener(SocialDetailsActivity activity, boolean publishNotice, TextView followText, RelativeLayout followLayout) {
        this.activity = activity;
        this.publishNotice = publishNotice;
        this.followText = followText;
        this.followLayout = followLayout;
    }

    @Override
    public void onClick(View view) {
        if (publishNotice) {
            Intent intent = new Intent();
            intent.putExtra("aid", activity.socialId);
            intent.setClass(activity.mContext, PublishSocialNoticeActivity.class);
            activity.startActivity(intent);
            return;
        }

        if (activity.followPresenter == null) {
            activity.followPresenter = new CircleListPresenter(activity.mContext, 0, 0, null);
        }
        // pendingRefresh makes onResume rerun initData once after login, so the button reflects
        // the new session.
        if (!UserSession.loggedIn) {
            activity.pendingRefresh = true;
            new OneKeyLoginHelper(activity, activity.mContext, null);
            return;
        }

        // The request carries the target state. A current value of "1" sends "0" to leave; any
        // other value, null included, sends "1" to join.
        boolean alreadyFollowing = "1".equals(activity.detailBean.info.isFollow);
        String followState = alreadyFollowing ? "0" : "1";
        activity.followPresenter.followCircle(followState, activity.socialId, new FollowResultCallback(this, alreadyFollowing));
    }
}
