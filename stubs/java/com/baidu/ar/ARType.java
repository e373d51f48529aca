// Stand-in for com.baidu.ar.ARType (Baidu DuMix AR SDK, not served by the registry).
package com.baidu.ar;

public enum ARType {
    TRACK_2D, TRACK_3D, SLAM, IMU, CLOUD_IR, ON_DEVICE_IR, FACE
}
