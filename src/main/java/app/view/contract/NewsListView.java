/*
 * Loading view for a news list. It receives paging information, one page of rows as string maps,
 * and the service column.
 */
package app.view.contract;

import app.common.view.LoadingView;

import com.galvovex.qujing.bean.NewColumn;

import java.util.ArrayList;
import java.util.HashMap;

public interface NewsListView extends LoadingView {
    void isHashNextPager(boolean isHaveNextPager, int totalCount, int perCount);
    void getServiceNewListData(ArrayList<HashMap<String,String>> listData);
    void getServiceColumnsID(NewColumn newColumn);
}
