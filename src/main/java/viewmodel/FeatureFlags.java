package viewmodel;

import androidx.camera.core.impl.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Model kept in the shared store of ViewModels that turns capture options off on a device: an
 * option is enabled unless it is one of those this model was made with.
 */
public class FeatureFlags implements DefaultViewModel {

    private final Set<Config.Option<?>> disabled;

    public FeatureFlags(Config.Option<?>... disabled) {
        // The options are copied into a set, so duplicates collapse and later changes to the
        // caller's array have no effect. With no options, every flag is enabled.
        this.disabled = new HashSet<>(Arrays.asList(disabled));
    }

    public boolean isEnabled(Config.Option<?> flag) {
        // Membership goes by the option's equals and hashCode.
        return !disabled.contains(flag);
    }
}
