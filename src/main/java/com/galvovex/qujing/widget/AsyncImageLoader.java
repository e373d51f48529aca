package com.galvovex.qujing.widget;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 *
 * 异步加载图像
 *
 */
public class AsyncImageLoader {
    //软引用，当内存不足时，会被回收
    private HashMap<String, SoftReference<Drawable>> cache;

    public AsyncImageLoader() {
        cache = new HashMap<String, SoftReference<Drawable>>();
    }

    /** 同步下载图像，失败时返回 null */
    public static Drawable downloadDrawable(String imageUrl) {
        // On failure `is` stays null and is passed to createFromStream as is. The stream is
        // closed once the drawable has been created.
        InputStream is = null;
        try {
            is = (InputStream) new URL(imageUrl).getContent();
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        Drawable d;
        try {
            d = Drawable.createFromStream(is, "src");
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return d;
    }

    /**
     * Returns a cached drawable immediately if it is still reachable. Otherwise it returns null,
     * and the listener gets the result later on the handler's thread.
     */
    public Drawable loadDrawable(final String imageUrl,
                                 final OnDrawableLoadedListener listener) {
        // 从缓存中读取图像
        synchronized (cache) {
            if (cache.containsKey(imageUrl)) {
                SoftReference<Drawable> softReference = cache.get(imageUrl);
                Drawable d = softReference.get();
                if (d != null) {
                    return d;
                }
            }
        }
        // 从网络上获取图片
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                listener.onDrawableLoaded((Drawable) message.obj, imageUrl);
            }
        };
        new Thread() {
            @Override
            public void run() {
                Drawable drawable = downloadDrawable(imageUrl);
                // The cache is written from a background thread under the same lock that guards
                // containsKey/get on the caller's thread. A failed download caches a null
                // reference, which is retried on the next call.
                synchronized (cache) {
                    cache.put(imageUrl, new SoftReference<Drawable>(drawable));
                }
                Message message = handler.obtainMessage(0, drawable);
                handler.sendMessage(message);
            }
        }.start();
        return null;
    }

    public interface OnDrawableLoadedListener {
        public void onDrawableLoaded(Drawable drawable, String imageUrl);
    }
}
