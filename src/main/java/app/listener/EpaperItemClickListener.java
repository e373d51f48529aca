/*
 * Callback for a click on a view showing an e-paper item.
 */
package app.listener;

import android.view.View;

import com.galvovex.qujing.digital.epaper.bean.EPaperItemInfo;

public interface EpaperItemClickListener {
    void onItemClick(View view, EPaperItemInfo videoData);
}
