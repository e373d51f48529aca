// Stand-in for va.a_2 of an outside image compressor whose names the code keeps minified (no registry serves it):
// the picture to compress, handed to f_2.d.
package va;

import android.graphics.Bitmap;

public class a_2 {
    final Bitmap bitmap;

    public a_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
