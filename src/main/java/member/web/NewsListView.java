/*
 * News list screen contract. First and next pages arrive as lists of string maps, and the screen
 * reports its paging position and can start network loads.
 */
package member.web;

import app.common.view.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

public interface NewsListView extends LoadingView {

    void getNewData(ArrayList<HashMap<String, String>> dataList);

    void getNextData(ArrayList<HashMap<String, String>> itemList);

    @Override
    void showLoading();

    @Override
    void hideLoading();

    void startLoadNetData(boolean more, boolean isRefresh);

    void showCloseApp();

    void setPageState(boolean more, int page, int listIndex, int topPosition);
}
