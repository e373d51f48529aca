/*
 * Scales and fades a card according to its offset from the center, pivoting toward the side the
 * card sits on.
 */
package cardslide;

import android.view.View;

public class CardTransformer implements PageTransformer {
    @Override
    public void transformPage(View view, float position, int pagePosition) {

        // 根据滑动方向设置缩放中心
        if (pagePosition == 0) {
            if (position > 0) {
                view.setPivotX(view.getWidth());
                view.setPivotY(view.getHeight() / 2.0f);
            } else {
                view.setPivotX(0);
                view.setPivotY(view.getHeight() / 2.0f);
            }
        } else {
            if (position > 0) {
                view.setPivotX(view.getWidth() / 2.0f);
                view.setPivotY(view.getHeight());
            } else {
                view.setPivotX(view.getWidth() / 2.0f);
                view.setPivotY(0);
            }
        }
        // Maps the offset to a value from 1 to 0: position 0 gives 1, ±1 gives 0.5, and an offset
        // of 2 or more gives 0.
        final float normalizedposition = 1.0f - Math.min(Math.abs(position), 2.0f) / 2.0f;
        // Scale runs from 0.8 to 1.0; for example, position 1 gives 0.2 * 0.5 + 0.8 = 0.9.
        final float scale = 0.2f * normalizedposition + 0.8f;
        view.setScaleX(scale);
        view.setScaleY(scale);

        final float alpha = 0.0f + (float) Math.pow(normalizedposition, 0.8);
        // The power is never negative, so alpha is 0 only when the offset is at least 2 and the
        // card is hidden; every other card is fully opaque.
        if (alpha <= 0) {
            view.setAlpha(alpha);
        } else {
            view.setAlpha(1f);
        }
    }
}
