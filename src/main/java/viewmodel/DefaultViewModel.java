/*
 * Marker type that joins the view-model entries to the camera Quirk hierarchy.
 */
package viewmodel;

import androidx.camera.core.impl.Quirk;

public interface DefaultViewModel extends Quirk {
}
