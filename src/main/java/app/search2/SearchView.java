/*
 * Contract for a search screen that takes result rows as string maps, flagged as load-more or not,
 * and hot-search data.
 */
package app.search2;

import com.galvovex.qujing.search.bean.SearchHotBean;

import app.common.view.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

public interface SearchView extends LoadingView {
    void loadSearchData(ArrayList<HashMap<String, String>> arrayList, boolean isLoadMore);

    void loadHotSearchData(SearchHotBean searchHotBean);
}
