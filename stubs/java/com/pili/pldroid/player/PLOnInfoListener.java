// Stand-in for com.pili.pldroid.player.PLOnInfoListener (Qiniu PLDroid player, not served by the registry).
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
