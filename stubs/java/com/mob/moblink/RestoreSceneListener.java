// Stand-in for com.mob.moblink.RestoreSceneListener (MobLink, not served): told of each scene that a link brings.
package com.mob.moblink;

import android.app.Activity;

public interface RestoreSceneListener {
    Class<? extends Activity> willRestoreScene(Scene scene);

    void completeRestore(Scene scene);

    void notFoundScene(Scene scene);
}
