/*
 * Draws a filled, downward-pointing arrow that fills the drawable's bounds, using the paint
 * inherited from the base shape class. draw builds the outline as a closed Path from the current
 * size and reuses it until the width or height changes.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import app.shapes.BaseShapeDrawable;

public class ArrowDrawable extends BaseShapeDrawable {

    /**
     * Size the path was last built for; because both start at zero, zero-sized bounds never build
     * a path, and an empty path is drawn.
     */
    private int cachedHeight = 0;
    private int cachedWidth = 0;
    private Path path = new Path();

    @Override
    public void draw(Canvas c) {
        Rect b = getBounds();
        int width = b.width();
        int height = b.height();

        // The arrow outline is rebuilt only when the bounds change.
        if (this.cachedWidth != width || this.cachedHeight != height) {
            // Shaft thickness is 30/225 of the width in integer math: width 225 gives 30, and
            // width 100 gives 13.
            int strokeWidth = width * 30 / 225;

            this.path.reset();

            // 0.70710677 is 1/√2, so for strokeWidth 30 tipAngleDiag is about 42.4 and
            // tipExtendDiag about 21.2.
            float tipAngleDiag = (float)strokeWidth / 0.70710677f;
            float tipExtendDiag = (strokeWidth * 0.70710677f);

            // The outline runs from the bottom-centre tip to the left edge, up the shaft and back
            // down, and out to the right edge.
            this.path.moveTo( ((float) width) / 2.0f,                     (float) height);
            this.path.lineTo(0,                                           ((float) height) / 2.0f);
            this.path.lineTo(0 + tipExtendDiag,                           ((float) height) / 2.0f - tipExtendDiag);
            this.path.lineTo(((float) width) / 2.0f - (strokeWidth / 2f), ((float) height) - tipAngleDiag - (strokeWidth / 2f));
            this.path.lineTo(((float) width) / 2.0f - (strokeWidth / 2f), 0);
            this.path.lineTo(((float) width) / 2.0f + (strokeWidth / 2f), 0);
            this.path.lineTo(((float) width) / 2.0f + (strokeWidth / 2f), ((float) height) - tipAngleDiag - (strokeWidth / 2f));
            this.path.lineTo(((float) width) - tipExtendDiag,             ((float) height) / 2.0f - tipExtendDiag);
            this.path.lineTo(((float) width),                             ((float) height) / 2.0f);
            this.path.close();

            cachedWidth = width;
            cachedHeight = height;
        }

        c.drawPath(this.path, paint);
    }

}
