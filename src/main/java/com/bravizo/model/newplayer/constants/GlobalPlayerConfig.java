package com.bravizo.model.newplayer.constants;

/**
 * Settings shared by every player.
 */
public class GlobalPlayerConfig {

    public static class PlayConfig {
        /** Seek to the exact position instead of the nearest key frame. */
        public static boolean accurateSeek = false;
    }
}
