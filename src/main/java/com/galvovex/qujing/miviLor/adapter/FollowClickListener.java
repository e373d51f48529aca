/*
 * Click handler for a row's join button in MoreSocialListAdapter, holding the adapter, item,
 * holder and position from bind time so FollowCallback can reach them later.
 */
package com.galvovex.qujing.miviLor.adapter;

import android.app.Activity;
import android.view.View;

import com.galvovex.qujing.miviLor.bean.RecSocialListBean;

import app.util4.ToastUtils;

import account3.UserSession;

import login.OneKeyLoginHelper;

class FollowClickListener implements View.OnClickListener {
    final MoreSocialListAdapter adapter;
    final RecSocialListBean bean;
    final MoreSocialListAdapter.MyViewHolder holder;
    final int position;

    FollowClickListener(MoreSocialListAdapter adapter, RecSocialListBean itemBean, MoreSocialListAdapter.MyViewHolder holder, int position) {
        this.adapter = adapter;
        this.bean = itemBean;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A logged-out user gets the one-key login helper and no request is sent. The adapter's
        // context is cast to Activity here, so it must be one.
        if (!UserSession.loggedIn){
            new OneKeyLoginHelper((Activity) this.adapter.context, this.adapter.context, null);
            return;
        }
        String isFollow = bean.isFollow;
        if (this.adapter.followApi != null) {
            // Asks for the opposite of the current flag ("0" asks for "1", anything else asks for
            // "0") and hands the old value to the callback, which flips it again on success.
            this.adapter.followApi.followCircle("0".equals(isFollow) ? "1" : "0", bean.fileID, new FollowCallback(FollowClickListener.this, isFollow));
        } else {
            ToastUtils.show("设置失败，请稍后重试");
        }
    }

}
