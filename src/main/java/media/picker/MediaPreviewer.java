/*
 * Contract for previewing media from a Fragment, given one item, the full list and a position.
 */
package media.picker;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * 媒体资源预览框架接口
 */

public interface MediaPreviewer {

    void preview(Fragment fragment, LocalMedia selectList, ArrayList<LocalMedia> selectAll, int selectPosition);
}
