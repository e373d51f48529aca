/*
 * Contract for choosing media: it receives the current selection list and reports the new list
 * through a callback.
 */
package media.picker;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import callbacks.BitmapCallback;

import java.util.ArrayList;

/**
 * 项目通用选择框架接口
 */

public interface MediaPicker {

    void select(Context context, ArrayList<LocalMedia> selectList, BitmapCallback<ArrayList<LocalMedia>> selectCallBack);
}
