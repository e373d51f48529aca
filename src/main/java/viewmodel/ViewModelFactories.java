/*
 * Builds the list of view-model entries, adding each of the three kinds only when its static
 * isAvailable check passes.
 */
package viewmodel;

import androidx.camera.core.impl.Quirk;

import java.util.ArrayList;
import java.util.List;

public class ViewModelFactories {

    /**
     * Entries are added in a fixed order, and the list is empty when no check passes; a new list
     * is built on each call.
     */
    static List<Quirk> createFactories() {
        List<Quirk> list = new ArrayList<>();
        if (ProcessViewModel.isAvailable()) {
            list.add(new ProcessViewModel());
        }
        if (SavedStateViewModel.isAvailable()) {
            list.add(new SavedStateViewModel());
        }
        if (ContextViewModel.isAvailable()) {
            list.add(new ContextViewModel());
        }
        return list;
    }
}
