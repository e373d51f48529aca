/*
 * Checks that ImageUrlResizer builds OSS resize URLs: index 5 gives 740x416 with webp, index 0
 * gives 740x246, an upper-case .GIF gets no format step, and index -1 gives the ratio 1.334.
 */
package analytics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ImageUrlResizerTest {

    @Test
    public void listImagesAreResizedToTheColumnRatioAndGifsStayGifs() {
        ImageUrlResizer resizer = ImageUrlResizer.getInstance();
        float ratio = resizer.ratioForIndex(5);
        assertEquals("http://img/a.jpg?x-oss-process=image/resize,m_fill,w_740,h_416,limit_0/auto-orient,1/format,webp",
                resizer.buildResizedUrl("http://img/a.jpg", ratio));
        assertEquals("http://img/b.GIF?x-oss-process=image/resize,m_fill,w_740,h_246,limit_0/auto-orient,1",
                resizer.buildResizedUrl("http://img/b.GIF", resizer.ratioForIndex(0)));
        assertEquals(1.334F, resizer.ratioForIndex(-1), 0F);
    }
}
