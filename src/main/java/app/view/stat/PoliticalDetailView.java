/*
 * Loading view for political content. It receives column data, catalog entries, detail and stat
 * responses, and pages of political items.
 */
package app.view.stat;

import app.common.view.LoadingView;

import com.galvovex.qujing.political.model.PoliticalBean;
import com.galvovex.qujing.political.model.PoliticalCatalogResponse;
import com.galvovex.qujing.political.model.PoliticalColumnsResponse;
import com.galvovex.qujing.political.model.PoliticalDetailsResponse;
import com.galvovex.qujing.political.model.PoliticalStatResponse;

import java.util.ArrayList;

public interface PoliticalDetailView extends LoadingView{
    void getPoliticalColumnsData(PoliticalColumnsResponse response);
    void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean response);

    /**
     * Both list calls share one shape: a clear flag, the last and current index, and the page of
     * items. One is for the general list and the other for the user's own list.
     */
    void getPoliticalList(boolean isClearData, int lastIndex, int currentIndex, ArrayList<PoliticalBean.PoliticalListchildBean> result);
    void getMyPoliticalList(boolean isClearData, int lastIndex, int currentIndex, ArrayList<PoliticalBean.PoliticalListchildBean> result);

    void getPoliticalDetailsData(PoliticalDetailsResponse response);

    void getPoliticalStat(PoliticalStatResponse response);
}
