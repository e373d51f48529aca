// Stand-in for com.aliyun.player.source.VidSts (Aliyun player SDK, not served by the registry): a VOD video by id
// with STS credentials.
package com.aliyun.player.source;

public class VidSts {
    private String vid;
    private boolean forceQuality;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public boolean isForceQuality() {
        return forceQuality;
    }

    public void setForceQuality(boolean forceQuality) {
        this.forceQuality = forceQuality;
    }
}
