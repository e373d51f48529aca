/*
 * Callback that receives a parent column and its list of service column results.
 */
package app.view.contract;

import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.bean.ServiceBean;

import java.util.List;

public interface ColumnDataListener {
    void onColumnsResult(NewColumn parent, List<ServiceBean.ColumnsBeanX> result);
}
