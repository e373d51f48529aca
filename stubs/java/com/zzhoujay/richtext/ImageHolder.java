// Stand-in for com.zzhoujay.richtext.ImageHolder (RichText library, not served by the registry): image sizing.
package com.zzhoujay.richtext;

public class ImageHolder {
    public static final int MATCH_PARENT = Integer.MAX_VALUE;
    public static final int WRAP_CONTENT = Integer.MIN_VALUE;

    public enum ScaleType {
        none, center, center_crop, center_inside, fit_center, fit_xy
    }
}
