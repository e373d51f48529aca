// Stand-in for com.aliyun.player.nativeclass.CacheConfig (Aliyun player SDK, not served by the registry).
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public long mMaxDurationS;
    public String mDir;
    public int mMaxSizeMB;
}
