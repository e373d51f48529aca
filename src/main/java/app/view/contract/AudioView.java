/*
 * Loading view for the audio screen, which also receives the current column, the sub and
 * second-level columns, the top channels, a column map, an int and a video-channel flag.
 */
package app.view.contract;

import app.common.view.LoadingView;

import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;

import java.util.ArrayList;
import java.util.HashMap;

public interface AudioView extends LoadingView {
    void showColumnLayout(NewColumn currentcolumn, ArrayList<NewColumn> subNewColumns, ArrayList<NewColumn> secondColumns, ArrayList<ColumnsResponse.ChannelBean> topClumns, HashMap<Integer, ArrayList<NewColumn>> hashMap, int i, boolean useVideoChannel);
}
