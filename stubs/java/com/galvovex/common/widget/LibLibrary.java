// Stand-in for com.galvovex.common.widget.LibLibrary, the maker's native (JNI) library that hands
// out the app key of the TigerTally anti-fraud SDK. The native code is not here: no key is given,
// so ReaderApplication skips that SDK's set-up.
package com.galvovex.common.widget;

public class LibLibrary {

    public String getString() {
        return "";
    }
}
