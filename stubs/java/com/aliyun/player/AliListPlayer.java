// Stand-in for com.aliyun.player.AliListPlayer (Aliyun player SDK, not served by the registry): a player over a list
// of sources, each known by a uid, that moves from one to another.
package com.aliyun.player;

import com.aliyun.player.source.StsInfo;

public interface AliListPlayer extends AliPlayer {
    void addUrl(String url, String uid);

    void addVid(String vid, String uid);

    void removeSource(String uid);

    void clear();

    void setPreloadCount(int count);

    String getCurrentUid();

    boolean moveTo(String uid);

    boolean moveTo(String uid, StsInfo stsInfo);

    boolean moveToNext();

    boolean moveToPrev();
}
