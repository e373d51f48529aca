// Stand-in for com.baidu.ar.photo.PhotoCallback (Baidu DuMix AR SDK, not served by the registry).
package com.baidu.ar.photo;

public interface PhotoCallback {
    void onPictureTake(boolean success, String message);
}
