/*
 * Click handler for a row's follow button. It keeps the adapter, the row's bean, its position and
 * its view holder so that the callbacks it creates can update that row. Reporter lists call the
 * reporter API with "follow" or "unfollow". Every other list type asks the follow helper for a
 * label and the current user id, then calls the social API.
 */
package com.galvovex.qujing.miviLor.adapter;

import android.view.View;

import com.galvovex.qujing.miviLor.bean.SocialUserListBean;

/**
 * 关注按钮点击事件
 */
class SocialUserListAdapter$FollowClickListener implements View.OnClickListener {
    /**
     * These fields are package-private so that both callback classes can read them.
     */
    final SocialUserListAdapter adapter;

    final SocialUserListBean.listBean bean;

    final int position;

    final SocialUserListAdapter.MyViewHolder holder;

    SocialUserListAdapter$FollowClickListener(final SocialUserListAdapter adapter, final SocialUserListBean.listBean bean, final int position, final SocialUserListAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if ("reporter".equals(adapter.listType)) {
            // Only relateType "1" sends unfollow; a mutual "3" sends follow.
            String type = "1".equals(bean.relateType) ? "unfollow" : "follow";
            adapter.reporterApi.followReporter(type, bean.relateUid, new SocialUserListAdapter$FollowClickListener$ReporterFollowCallback(this));
        } else {
            String followType = adapter.followPresenter.getFollowLabel(bean.relateType);
            String uid = adapter.followPresenter.getUid();
            String followUid = bean.relateUid + "";
            adapter.socialApi.followUser(uid, followUid, followType, new SocialUserListAdapter$FollowClickListener$FollowCallback(this));
        }
    }
}
