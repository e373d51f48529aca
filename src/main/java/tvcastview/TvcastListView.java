package tvcastview;

import app.common.view.LoadingView;

import com.galvovex.qujing.tvcast.bean.TvcastProgrammeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen showing a TV or radio channel's schedule (ProgrammeLoader hands it the data).
 */
public interface TvcastListView extends LoadingView {
    /** The programmes of one day of the channel columnId. */
    void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> programmes, int columnId);

    /** The channel's schedule days, each with its programmes. */
    void initTvcastProData(ArrayList<TvcastProgrammeBean> days);

    /** The server had nothing for the request. */
    void emptyData();
}
