/*
 * Asks an OSS image URL for its info by adding a processing query, parses the reply into an
 * OssImageInfoBean and hands it to the listener. Each reply also advances a counter that all
 * loaders share. An empty reply reports null.
 */
package app.imageinfo;

import com.galvovex.qujing.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.qujing.util.StringUtils;

import app.ad.ApiClient;
import app.callback.ResultCallback;

import retrofit2.Call;

/**
 * 图片宽度、高度等信息请求
 * 获取OSS图片数据
 */
public class ImageInfoLoader {
    private Call call;
    private ImageInfoListener listener;
    /**
     * Static, so every loader increments it. Nothing here resets it.
     */
    public static int requestCount = 0;

    public ImageInfoLoader(ImageInfoListener listener) {
        this.listener = listener;
    }

    private String buildInfoUrl(String url) {
        // Example: "a.jpg" becomes "a.jpg?x-oss-process=image/info".
        return url + "?x-oss-process=image/info";
    }

    /**
     * Clearing the listener stops later replies from being delivered, and a second call does
     * nothing.
     */
    public void cancelRequest(){
        if(null != listener){
            call.cancel();
            listener = null;
        }
    }

    public void requestInfo(String url) {
        call = ApiClient.getInstance().getRequest(buildInfoUrl(url), new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                requestCount++;
                // Empty data still advances the count but reports nothing.
                if (!StringUtils.isEmpty(data)) {
                    if (listener != null) {
                        OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(data);
                        listener.getOssImageInfo(ossImageInfoBean, requestCount);
                    }
                }
            }

            @Override
            public void onEmpty(String msg) {
                requestCount++;
                if (null != listener) {
                    listener.getOssImageInfo(null, requestCount);
                }
            }

        });
    }

}
