/*
 * Names six share targets, each tied in declaration order to a fixed integer code from 1 to 6 that
 * getType returns.
 */
package com.galvovex.qujing.hybrid.model;

public enum ShareItem {
    Qzone(1),                     //QQ空间
    QQ(2),                        //QQ
    WechatTimeLine(3),            //微信朋友圈
    WechatSession(4),             //微信好友
    WeiBo(5),                     //新浪微博
    CopyUrl(6);                  //复制链接

    private final int type;

    ShareItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
