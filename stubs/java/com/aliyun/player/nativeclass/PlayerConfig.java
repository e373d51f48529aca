// Stand-in for com.aliyun.player.nativeclass.PlayerConfig (Aliyun player SDK, not served by the registry): the
// player's network and buffer settings.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mNetworkTimeout = 15000;
    public int mNetworkRetryCount = 2;
    public String mUserAgent = "";
    public String mReferrer = "";
    public int mMaxDelayTime = 5000;
    public int mStartBufferDuration = 500;
    public int mHighBufferDuration = 3000;
    public int mMaxBufferDuration = 50000;
    public boolean mClearFrameWhenStop;
}
