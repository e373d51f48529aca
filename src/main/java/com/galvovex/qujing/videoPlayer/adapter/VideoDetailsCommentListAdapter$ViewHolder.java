package com.galvovex.qujing.videoPlayer.adapter;

import android.widget.ImageView;

/**
 * Holder for one comment row; its binding fills the official badge image.
 */
public class VideoDetailsCommentListAdapter$ViewHolder {
    ImageView img_discuss_comment_guanfang;
}
