// Stand-in for com.baidu.ar.DuMixStateListener (Baidu DuMix AR SDK, not served by the registry).
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public interface DuMixStateListener {
    void onInputSurfaceTextureAttach(SurfaceTexture surface);
}
