package app.view;

import com.galvovex.qujing.newsdetail.bean.LivingResponse;
import com.galvovex.qujing.newsdetail.model.LiveExtParamsBean;

/**
 * A live page that LivingDetailPresenter fills: pages of live reports, real-time updates and the live's extra
 * parameters (null when none came).
 */
public interface LivingView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    /** A page of reports; the int is the caller's request flag handed back. */
    void getLivingData(LivingResponse response, int requestFlag);

    /**
     * Real-time results arrive apart from paged data, and a refresh has its own method.
     */
    void getLivingDataFromRealTime(LivingResponse response);

    void getLivingDataFromRealTimeRefresh(LivingResponse response);

    /**
     * data may be null when no extra parameters came, so implementations must check it.
     */
    void getLiveExtParamsData(LiveExtParamsBean data);
}
