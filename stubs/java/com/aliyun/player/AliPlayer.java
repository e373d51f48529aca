// Stand-in for com.aliyun.player.AliPlayer (Aliyun player SDK, not served by the registry): a player of one source.
package com.aliyun.player;

import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

public interface AliPlayer extends IPlayer {
    void setDataSource(UrlSource source);

    void setDataSource(VidSts source);

    void setDataSource(VidAuth source);

    void setCacheConfig(CacheConfig config);
}
