// Stand-in for com.aliyun.player.source.VidAuth (Aliyun player SDK, not served by the registry): a VOD video by id
// with a play-auth string.
package com.aliyun.player.source;

public class VidAuth {
    private String vid;
    private String playAuth;
    private boolean forceQuality;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public boolean isForceQuality() {
        return forceQuality;
    }

    public void setForceQuality(boolean forceQuality) {
        this.forceQuality = forceQuality;
    }
}
