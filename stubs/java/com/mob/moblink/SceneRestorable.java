// Stand-in for com.mob.moblink.SceneRestorable (MobLink, not served): an activity that takes the scene of a link.
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
