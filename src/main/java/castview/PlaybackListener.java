package castview;

import com.galvovex.qujing.tvcast.bean.GetSubListBean;

import java.util.List;

/**
 * The radio/TV banner page's list of a column's sub-columns (the channels under it).
 */
public interface PlaybackListener {

    /**
     * From ColumnSubListPresenter this is never null; it is empty when the load failed or found
     * nothing.
     */
    void renderSubList(List<GetSubListBean> subListBeanList);
}
