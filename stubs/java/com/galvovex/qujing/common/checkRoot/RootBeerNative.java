// Stand-in for RootBeer's native check (RootBeerNative, kept in the app's package), whose native library
// can't be had here: it reports that the library did not load and its su scan finds nothing, so it answers
// as an unrooted device.
package com.galvovex.qujing.common.checkRoot;

public class RootBeerNative {

    private boolean logDebugMessages;

    /** Whether the native library loaded: never here. */
    public boolean a() {
        return false;
    }

    public void setLogDebugMessages(boolean logDebugMessages) {
        this.logDebugMessages = logDebugMessages;
    }

    /** The number of the given su paths that the native scan found: none. */
    public int checkForRoot(String[] paths) {
        return 0;
    }
}
