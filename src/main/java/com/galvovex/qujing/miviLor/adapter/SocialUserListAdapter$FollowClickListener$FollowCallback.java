/*
 * Handles the reply to a follow or unfollow request on an ordinary user row. On success it works
 * out the row's new relation type from the current type, the mutual-follow flag and the returned
 * follow type, then restyles that row's button.
 */
package com.galvovex.qujing.miviLor.adapter;

import app.callback.ResultCallback;

/**
 * 关注、取消关注回调
 */
class SocialUserListAdapter$FollowClickListener$FollowCallback implements ResultCallback<String> {
    private final SocialUserListAdapter$FollowClickListener clickListener;

    SocialUserListAdapter$FollowClickListener$FollowCallback(final SocialUserListAdapter$FollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String followType) {
        // The row is fetched again by the position captured at bind time, while the button is
        // styled from the captured bean, so both refer to one item only while the list is
        // unchanged.
        clickListener.adapter.beans.get(clickListener.position).relateType = clickListener.adapter.followPresenter.resolveFollowState(clickListener.adapter.beans.get(clickListener.position).relateType, clickListener.bean.isEachFollow, followType);
        clickListener.adapter.followPresenter.bindFollowButton(clickListener.adapter.context, clickListener.bean.relateType,
                clickListener.holder.join_tv);
    }

    @Override
    public void onEmpty(String errorInfor) {
    }

    @Override
    public void onStart() {
    }
}
