/*
 * LinearLayout that holds a reply list view injected by view binding, and keeps the reply comments
 * handed to setReplyData by reference without touching the list view.
 */
package com.galvovex.qujing.comment.view;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.comment.bean.Comment;
import com.galvovex.qujing.widget.MyListView;

import java.util.ArrayList;

public class ReplyCommentView extends LinearLayout {

    @BindView(R.id.reply_comment_list)
    MyListView replyCommentList;
    private ArrayList<Comment> comments;
    public void setReplyData(ArrayList<Comment> replyData) {
        comments=replyData;

    }

    protected ReplyCommentView() {
        super(null);
    }


}
