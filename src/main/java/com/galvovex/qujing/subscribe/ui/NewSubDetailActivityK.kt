package com.galvovex.qujing.subscribe.ui

/**
 * Subscription detail screen opened when DetailsSetting.Subscribe_style is not 0. It takes the
 * same extras ("cid", "columnName", "columnFullName", "logourl", "userID", "column") and shows
 * the column the same way as SubDetailActivityK, including hideTopView for full-screen video.
 */
class NewSubDetailActivityK : SubDetailActivityK()
