/*
 * Receives OSS image info, or null, with the running request count.
 */
package app.imageinfo;

import com.galvovex.qujing.common.OssImageInfoCommon.OssImageInfoBean;

public interface ImageInfoListener {
    void getOssImageInfo(OssImageInfoBean ossImageInfoBean,int requestCount);
}
