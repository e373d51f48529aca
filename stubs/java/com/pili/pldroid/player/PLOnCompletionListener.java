// Stand-in for com.pili.pldroid.player.PLOnCompletionListener (Qiniu PLDroid player, not served by the registry).
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
