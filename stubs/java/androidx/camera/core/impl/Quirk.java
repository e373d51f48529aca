// Stand-in for androidx.camera.core.impl.Quirk of CameraX (not served here): the marker type of a device
// quirk kept in a Quirks store.
package androidx.camera.core.impl;

public interface Quirk {
}
