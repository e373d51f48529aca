/*
 * Callback that receives a parent column and its list of SunColumnsBean results.
 */
package app.view.contract;

import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.bean.SunColumnsBean;

import java.util.List;

public interface SunColumnsCallback {
    void onColumnsResult(NewColumn parent, List<SunColumnsBean.ColumnsBeanX> result);
}
