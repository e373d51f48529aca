// Stand-in for androidx.camera.core.impl.Config of CameraX (not served here): only its Option, the key of
// a camera setting.
package androidx.camera.core.impl;

public interface Config {

    /** The key of a setting: a name and the type of its value. Keys are compared by identity. */
    final class Option<T> {
        private final String id;
        private final Class<T> valueClass;

        private Option(String id, Class<T> valueClass) {
            this.id = id;
            this.valueClass = valueClass;
        }

        public static <T> Option<T> create(String id, Class<T> valueClass) {
            return new Option<>(id, valueClass);
        }

        @Override
        public String toString() {
            return id + " (" + valueClass.getSimpleName() + ")";
        }
    }
}
