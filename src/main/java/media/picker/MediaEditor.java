/*
 * Contract for editing one LocalMedia, optionally cropping it, with the edited item returned
 * through a BitmapCallback.
 */
package media.picker;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import callbacks.BitmapCallback;

/**
 * 媒体资源编辑框架接口
 */

public interface MediaEditor {

    void edit(Context context, boolean isCrop, int config, LocalMedia cropMimeType, BitmapCallback<LocalMedia> resultCallback);
}
