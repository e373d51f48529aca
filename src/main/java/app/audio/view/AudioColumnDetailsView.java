/*
 * Callbacks a presenter uses to hand one audio column's details, and its first or next page of
 * entries, to the screen.
 */
package app.audio.view;

import com.galvovex.qujing.audio.bean.AudioColumnsBean;

import java.util.ArrayList;

import app.common.view.LoadingView;

public interface AudioColumnDetailsView extends LoadingView {

    void getColumnsDetailsData(AudioColumnsBean.ColumnBean data);

    void getNewData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> data);
    void getNextData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> data);
}
