/*
 * Carries the result of deleting one comment: a message text, the comment's ID and a success flag.
 * The constructor sets all three, and getters and setters read or replace them; being
 * Serializable, it can travel wherever Java serialization is used.
 */
package com.galvovex.qujing.comment.bean;

import java.io.Serializable;

/**
 * @ClassName: CommentDeleteMsg
 * @Description: 删除评论的信息
 */
public class CommentDeleteMsg implements Serializable {
    public String msg;
    public int commentID;
    /**
     * Package-private, unlike the two public fields, so code outside this package reads it only
     * through isSuccess.
     */
    boolean success;

    public CommentDeleteMsg(String msg, int commentID, boolean success) {
        this.msg = msg;
        this.commentID = commentID;
        this.success = success;
    }

    public int getCommentID() {
        return commentID;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCommentID(int commentID) {
        this.commentID = commentID;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
