package app.view;

import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.subscribe.bean.RankPhaseResponse;

import java.util.ArrayList;

/**
 * The ranking screen that RankPresenter fills: the phases of a ranking and the articles of one (null when the load
 * failed).
 */
public interface RankView2 {
    /**
     * articles is null when the load failed, so implementations must check it before use.
     */
    void onArticlesLoaded(ArrayList<AudioArticleBean> articles);

    void showRankPhases(ArrayList<RankPhaseResponse> rankPhaseList);
}
