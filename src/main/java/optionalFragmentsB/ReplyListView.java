package optionalFragmentsB;

import app.common.view.LoadingView;

import com.galvovex.qujing.baoliao.bean.MySourceReplyListResponse;

import java.util.ArrayList;

/**
 * A screen listing the reader's own tips with the newsroom's replies (ReplyListPresenter hands it
 * each page).
 */
public interface ReplyListView extends LoadingView {
    /**
     * Called with each page the presenter loads; list holds that page's tips.
     */
    void onReplyListLoaded(ArrayList<MySourceReplyListResponse> list);
}
