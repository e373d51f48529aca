/*
 * Lazily creates one shared holder of a Context and uses it to clear Glide's disk cache. The
 * Context from the first getInstance call is kept, and later arguments are ignored.
 */
package image.cache;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.ReaderApplication;

import app.callback.EPaperRepository;

public class ImageCacheManager {


    // 单例模式：使用volatile确保多线程安全
    private static volatile ImageCacheManager instance;
    private  Context context;

    private ImageCacheManager(Context context) {
        this.context = context;
    }

    /**
     * 获取ImageCacheManager的单例实例
     * @param context 外部传入的Context（为空时使用ReaderApplication）
     * @return ImageCacheManager实例
     */
    public static ImageCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (EPaperRepository.class) {
                if (instance == null) {
                    // 未传入Context时使用ReaderApplication
                    Context appContext = (null != context) ? context : ReaderApplication.getInstace();
                    // A null argument falls back to the ReaderApplication instance.
                    instance = new ImageCacheManager(appContext);
                }
            }
        }
        return instance;
    }

    /**
     * 清除磁盘缓存
     */
    public void clearDiskCache2(){
        // Glide requires clearDiskCache to run on a background thread; calling this method on the
        // main thread fails.
        Glide.get(context).clearDiskCache();

    }

}
