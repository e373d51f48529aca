/*
 * Callbacks that deliver the audio column list to a screen: the whole bean, a first page, or a
 * further page to append.
 */
package app.audio.view;

import com.galvovex.qujing.audio.bean.AudioColumnsBean;

import java.util.ArrayList;

import app.common.view.LoadingView;

public interface AudioColumnsView extends LoadingView {

    void getNewData(ArrayList<AudioColumnsBean.ColumnsBean> data);
    void getNextData(ArrayList<AudioColumnsBean.ColumnsBean> data);
    void showColumns(AudioColumnsBean columns);
}
