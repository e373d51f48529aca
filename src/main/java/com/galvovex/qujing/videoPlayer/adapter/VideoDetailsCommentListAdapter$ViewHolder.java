package com.galvovex.qujing.videoPlayer.adapter;

/**
 * Empty holder type with no fields of its own.
 */
public class VideoDetailsCommentListAdapter$ViewHolder {
}
