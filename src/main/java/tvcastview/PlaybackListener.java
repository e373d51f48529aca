package tvcastview;

import com.galvovex.qujing.tvcast.bean.TvcastProgrammeBean;

import java.util.ArrayList;
import java.util.List;

import app.common.view.LoadingView;

/**
 * The radio/TV page that shows a channel's programme list: what the programme loader hands back.
 */
public interface PlaybackListener extends LoadingView {

    /** The programmes of the chosen day, for the given column. */
    void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> svaList, int columnId);

    /** The days (each with its programmes) that the channel has a schedule for. */
    void initTvcastProData(ArrayList<TvcastProgrammeBean> programmeList);

    /** The channel has no programmes. */
    void emptyData();
}
