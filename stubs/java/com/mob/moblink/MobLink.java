// Stand-in for com.mob.moblink.MobLink (MobLink deep links, not served by the registry): reads the scene from the
// link (the intent's data: its path and query parameters) that opened an activity, tells the listener, and hands
// the scene to the activity when it can take one. There is no MobLink server behind it.
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class MobLink {
    private static RestoreSceneListener listener;

    public static void setRestoreSceneListener(RestoreSceneListener restoreSceneListener) {
        listener = restoreSceneListener;
    }

    public static void updateNewIntent(Intent intent, Activity activity) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || uri.isOpaque()) {
            return;
        }
        Scene scene = new Scene();
        scene.path = uri.getPath();
        for (String name : uri.getQueryParameterNames()) {
            scene.params.put(name, uri.getQueryParameter(name));
        }
        if (listener != null) {
            listener.willRestoreScene(scene);
        }
        if (activity instanceof SceneRestorable) {
            ((SceneRestorable) activity).onReturnSceneData(scene);
            if (listener != null) {
                listener.completeRestore(scene);
            }
        } else if (listener != null) {
            listener.notFoundScene(scene);
        }
    }
}
