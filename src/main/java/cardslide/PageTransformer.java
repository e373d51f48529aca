/*
 * Hook that lets a slider change a page's view from its offset, with pagePosition picking the kind
 * of layout the transformer adapts to.
 */
package cardslide;

import android.view.View;

public interface PageTransformer {
    void transformPage(View page, float position, int pagePosition);
}
