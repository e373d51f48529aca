/*
 * Scales ViewPager pages by their distance from the center, down to 90%, and nudges side pages
 * slightly toward the middle.
 */
package alsania;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {

        if(position<=1){
            // Position 0 gives 1.0, ±0.5 gives 0.95 and ±1 gives 0.9; positions below -1 also land
            // here, so -2 gives 0.8.
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (1f - MIN_SCALE);

            page.setScaleX(scaleFactor);
            // Pages to the right shift left by about two pixels and pages to the left shift right,
            // while the centered page is not moved.
            if (position > 0) {
                page.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor * 2);
            }
            page.setScaleY(scaleFactor);
        }else{
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
