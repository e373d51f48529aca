// Stand-in for com.pili.pldroid.player.PLOnBufferingUpdateListener (Qiniu PLDroid player, not served by the registry).
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
