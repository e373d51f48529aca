// Stand-in for com.xiaoe.shop.webcore.jssdk.image.compress.CompressFilter (XiaoE shop SDK, not served by the
// registry): says which images ImageCompressor compresses; the others are handed on as they are.
package com.xiaoe.shop.webcore.jssdk.image.compress;

public interface CompressFilter {
    boolean apply(String path);
}
