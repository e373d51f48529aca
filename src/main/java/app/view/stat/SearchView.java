/*
 * Loading view that receives a page of political search results, with a clear flag, last and
 * current indexes, and whether a next page exists.
 */
package app.view.stat;

import app.common.view.LoadingView;

import com.galvovex.qujing.political.model.PoliticalBean;

import java.util.ArrayList;

public interface SearchView extends LoadingView{
    void loadSearchDataView(boolean isClearData, int lastIndex, int currentIndex, ArrayList<PoliticalBean.PoliticalListchildBean> result, boolean isHashNextPager);
}
