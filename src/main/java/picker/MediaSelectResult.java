package picker;

import android.content.Intent;

import java.io.Serializable;

public class MediaSelectResult implements Serializable {

    /** A finished pick: the Intent that carries the picked media, as onActivityResult gets it. */
    public static class PictureSelectResult {
        /**
         * Public and mutable; the Intent is held as given.
         */
        public Intent data;

        public PictureSelectResult(Intent data) {
            this.data = data;
        }
    }
}
