// Stand-in for com.aliyun.player.nativeclass.TrackInfo (Aliyun player SDK, not served by the registry): one video,
// audio, subtitle or VOD-definition track.
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public enum Type {
        TYPE_VIDEO, TYPE_AUDIO, TYPE_SUBTITLE, TYPE_VOD
    }

    private Type type = Type.TYPE_VIDEO;
    private String vodDefinition;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }

    public void setVodDefinition(String vodDefinition) {
        this.vodDefinition = vodDefinition;
    }
}
