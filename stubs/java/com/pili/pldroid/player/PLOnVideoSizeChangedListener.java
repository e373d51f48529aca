// Stand-in for com.pili.pldroid.player.PLOnVideoSizeChangedListener (Qiniu PLDroid player, not served by the registry).
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
