/*
 * Static lookup of view-model entries by class, backed by a Quirks store built once from
 * ViewModelFactories.
 */
package viewmodel;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;

public class ViewModels {

    /**
     * Built once when the class is first used, so isAvailable results are fixed from then on.
     */
    private static final Quirks store = new Quirks(ViewModelFactories.createFactories());

    /**
     * Returns the stored entry of the given class, or null when none was added.
     */
    public static <T extends Quirk> T get(Class<T> modelClass) {
        return store.get(modelClass);
    }
}
