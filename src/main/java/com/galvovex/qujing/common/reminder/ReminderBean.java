/*
 * Holds one reminder: a linked id, a title, an alarm value and a file id that can be set from
 * either an int or an Integer.
 */
package com.galvovex.qujing.common.reminder;

import java.io.Serializable;

public class ReminderBean implements Serializable {
    private Integer fileId;
    private Integer linkID;
    private String title;
    private long alarm;
    private int fileID;

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getLinkID() {
        return linkID;
    }

    public void setLinkID(Integer linkID) {
        this.linkID = linkID;
    }

    public void setLinkID(int linkID) {
        this.linkID = linkID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAlarm() {
        return alarm;
    }

    public void setAlarm(long alarm) {
        this.alarm = alarm;
    }

    /**
     * Prefers fileId once either setter has stored a non-null value; otherwise it falls back to
     * the int field fileID.
     */
    public int getFileID() {
        return fileId != null ? fileId : fileID;
    }
}
