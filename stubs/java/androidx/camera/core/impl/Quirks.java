// Stand-in for androidx.camera.core.impl.Quirks of CameraX (not served here): a fixed store of quirks,
// looked up by class.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public class Quirks {

    private final List<Quirk> quirks;

    public Quirks(List<Quirk> quirks) {
        this.quirks = new ArrayList<>(quirks);
    }

    /** The first quirk of exactly that class, or null when the store holds none. */
    public <T extends Quirk> T get(Class<T> quirkClass) {
        for (Quirk quirk : quirks) {
            if (quirk.getClass() == quirkClass) {
                return quirkClass.cast(quirk);
            }
        }
        return null;
    }
}
