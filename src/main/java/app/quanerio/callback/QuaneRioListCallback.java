/*
 * Extends LoadingView with callbacks for a list page tagged by column id, a follow result for one
 * id, and paging state.
 */
package app.quanerio.callback;

import com.galvovex.qujing.home.model.QuaneRioListResponse;

import java.util.ArrayList;

import app.common.view.LoadingView;

public interface QuaneRioListCallback extends LoadingView {

    void showQuaneRioList(ArrayList<QuaneRioListResponse.ListEntity> list, int columnid);


    void followResult(String follow, int quaneRioId);

    void showPageState(boolean hasNext, int pageIndex, int columnId, int totalSize);
}
