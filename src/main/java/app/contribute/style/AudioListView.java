/*
 * Callbacks through which a loading view receives audio article lists, either a fresh list or a
 * further page, with paging values and the last item ID.
 */
package app.contribute.style;

import com.galvovex.qujing.audio.bean.AudioArticleBean;

import java.util.ArrayList;

import app.common.view.LoadingView;

public interface AudioListView extends LoadingView {
    void showAudioList(boolean refresh, int page, int offset, ArrayList<AudioArticleBean> list, String lastId);

    void showMoreAudioList(boolean refresh, int page, int offset, ArrayList<AudioArticleBean> list, String lastId);
}
