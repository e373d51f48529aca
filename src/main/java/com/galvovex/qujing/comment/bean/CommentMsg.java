/*
 * Holds a message string and an integer noAudit value, both set by the constructor and open to
 * public getters, setters and direct field access; Serializable so it can be passed in serialized
 * form.
 */
package com.galvovex.qujing.comment.bean;

import java.io.Serializable;

/**
 * @ClassName: CommentMsg
 * @Description: 评论信息Msg
 */
public class CommentMsg implements Serializable {
    public String msg;
    public int noAudit;

    public CommentMsg(String msg, int noAudit) {
        this.msg = msg;
        this.noAudit = noAudit;
    }

    public String getMsg() {
        return msg;
    }

    public int getNoAudit() {
        return noAudit;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNoAudit(int noAudit) {
        this.noAudit = noAudit;
    }
}
