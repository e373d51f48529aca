/*
 * Handles the reply to a follow or unfollow request in the reporter list. On success it shows a
 * toast, flips the row's relation type between "1" and "0", moves the fan count by one in the same
 * direction and redraws the whole list. An exception is logged and handed to onEmpty, which does
 * nothing.
 */
package com.galvovex.qujing.miviLor.adapter;

import com.galvovex.qujing.util.StringUtils;

import app.callback.ResultCallback;

import app.util4.ToastUtils;

import app.gray.Logger2;

/**
 * 记者关注回调
 */
class SocialUserListAdapter$FollowClickListener$ReporterFollowCallback implements ResultCallback<String> {
    private final SocialUserListAdapter$FollowClickListener clickListener;

    SocialUserListAdapter$FollowClickListener$ReporterFollowCallback(final SocialUserListAdapter$FollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String message) {
        try {
            // An empty server message falls back to the fixed "操作成功" text.
            ToastUtils.show(StringUtils.isEmpty(message) ? "操作成功" : message);
            String relateType = clickListener.bean.relateType;
            // A missing or non-numeric fan count counts as 0, so "abc" becomes "1" after a follow.
            int fansNum = StringUtils.isEmpty(clickListener.bean.fansNum) || !StringUtils.isNumeric(clickListener.bean.fansNum) ? 0 : Integer.valueOf(clickListener.bean.fansNum);
            // Only "1" counts as followed here; any other value, "3" included, becomes "1" and
            // adds a fan, while unfollowing at 0 stays at 0.
            if ("1".equals(relateType)) {
                relateType = "0";
                fansNum--;
                if (fansNum < 0) {
                    fansNum = 0;
                }
            } else {
                relateType = "1";
                fansNum++;
            }
            clickListener.bean.relateType = relateType;
            clickListener.bean.fansNum = fansNum + "";
            clickListener.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Logger2.warn("JSON", "JSON:" + e.getMessage());
            onEmpty(e.getMessage());
        }

    }

    @Override
    public void onEmpty(String errorInfo) {
    }

    @Override
    public void onStart() {
    }
}
