/*
 * Stand-in for the view action type of the Aliyun player UI module (package renamed
 * com.bravizo.model), which is not served. The project uses only its HideType, the reason a
 * player overlay (controls, gestures) is hidden.
 */
package com.bravizo.model.interfaces;

public interface ViewAction {

    enum HideType {
        /** Hidden for now, shown again on the next touch. */
        Normal,
        /** Hidden because playback ended. */
        End
    }
}
