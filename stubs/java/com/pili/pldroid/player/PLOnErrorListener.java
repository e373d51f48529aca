// Stand-in for com.pili.pldroid.player.PLOnErrorListener (Qiniu PLDroid player, not served by the registry).
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
