package presenter;

import android.content.Context;

import app.crypto.ReplyListPresenter;

import view.ReplyView;

/**
 * The reader's own tips (all replies, replyType 0) for MySourceReplyFragment: ReplyListPresenter
 * under the name that screen uses.
 */
public class ReplyPresenter extends ReplyListPresenter {
    public ReplyPresenter(Context context, ReplyView view) {
        // 0 is the replyType that selects all of the reader's replies.
        super(context, 0, view);
    }
}
