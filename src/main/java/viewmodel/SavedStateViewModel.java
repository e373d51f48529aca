package viewmodel;

/**
 * Marker model kept in the shared store of ViewModels; available on every device.
 */
public class SavedStateViewModel implements DefaultViewModel {

    /**
     * Always true. It is package-private, so only code in viewmodel can ask.
     */
    static boolean isAvailable() {
        return true;
    }
}
