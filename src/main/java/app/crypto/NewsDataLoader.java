/*
 * Loads a service's column configuration through AppDataRepository, splits it into the "my" list,
 * the "more" list and per-channel publish lists, and hands them to an AudioView. start shows
 * loading and calls loadColumns, whose callback sorts columns by the channel ids in the response.
 * When the response is marked local, the callback reads earlier lists back from objectCache;
 * otherwise it builds them fresh and writes them back. Invalid or empty results clear the whole
 * objectCache and repeat the request, counted by a retryCount shared across attempts, and a data
 * error is shown once retries run out. Cache keys combine a column or channel id, serviceId and
 * the app version name.
 */
package app.crypto;

import android.app.Activity;
import android.content.Context;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import app.callback.ResultCallback;
import app.gray.Logger2;
import app.repo.AppDataRepository;
import app.view.contract.AudioView;
import columns.ColumnManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsDataLoader implements BasePresenter {


    /**
     * Key for a cached "more" list, and also for per-channel publish lists keyed by channel id.
     * Example: columnID 5, serviceId 12 and version name v give cache_moreColumns_5_12_v, so a new
     * version name never finds lists cached under an older one.
     */
    public String moreColumnsCacheKey(int columnID) {
        return "cache_moreColumns_" + columnID + "_" + serviceId + "_" + ReaderApplication.getInstace().appVersionName;
    }

    /**
     * Same shape as moreColumnsCacheKey with the cache_myColumns_ prefix, so a "my" list and a
     * "more" list with equal ids never share a key.
     */
    public String myColumnsCacheKey(int columnID) {
        return "cache_myColumns_" + columnID + "_" + serviceId + "_" + ReaderApplication.getInstace().appVersionName;
    }

    private Context context;
    private int tabType;
    private boolean refresh;
    private AudioView view;
    private Activity activity;
    /**
     * Counts reloads after bad data; only the constructor sets it to 0, so it spans all recursive
     * retries of one loader.
     */
    private int retryCount;
    private int serviceId;
    private ReaderApplication application;

    public NewsDataLoader(Activity activity, int tabType, boolean refresh, Context context, AudioView view, int serviceId, ReaderApplication application) {
        this.retryCount = 0;
        this.activity = activity;
        this.context = context;
        this.tabType = tabType;
        this.refresh = refresh;
        this.view = view;
        this.serviceId = serviceId;
        this.application = application;
    }


    @Override
    public void start() {
        // Loading is shown once here; each completion path of the callback below calls
        // hideLoading.
        view.showLoading();
        loadColumns();
    }

//获取我的栏目列表、未订阅栏目列表、
    private void loadColumns() {
        // The whole classification runs inside this callback; refresh and the service id as a
        // string are passed to the repository.
        AppDataRepository.getInstance().loadColumnsResponse(activity, refresh, "" + serviceId, new ResultCallback<ColumnsResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(com.galvovex.qujing.welcome.beans.ColumnsResponse columnArray) {
                // All three parts are required: columns is iterated, and column is both the
                // fallback entry and the top-level column passed to the view.
                if (columnArray == null || columnArray.columns == null || columnArray.column == null) {
                    //1.清除本地缓存
                    //重新请求
                    if (retryCount <= 3) {
                        Logger2.info("column", "2数据错误，清理了本地缓存，重新请求。" + retryCount);
                        retryCount = retryCount + 1;

                        // The entire objectCache is cleared, not only this service's keys, before
                        // the request is repeated.
                        AppDataRepository.getInstance().objectCache.clear();
                        loadColumns();
                    } else {
                        view.showError(context.getResources().getString(R.string.data_error));
                    }
                    view.hideLoading();
                    return;
                }
                ArrayList<NewColumn> myTags = new ArrayList<>();
                ArrayList<NewColumn> moreTags = new ArrayList<>();

                HashMap<Integer, ArrayList<NewColumn>> publishTags = new HashMap<>();
                boolean hasWrong = false;
                // With an empty columns list, the single column entry is added and used as the my
                // list; hasWrong then skips the cache and sorting steps below.
                if(columnArray.columns.size()==0){//只有头条的情况下
                    columnArray.columns.add(columnArray.column);
                    myTags.addAll(columnArray.columns);
                    hasWrong = true;
                }

                // Records the first 关注-style column that uses the unfold style, together with
                // serviceId, in ColumnManager; the break ignores any later match.
                for (int i = 0; i < columnArray.columns.size(); i++) {
                    NewColumn column = columnArray.columns.get(i);
                    if ("关注".equals(column.columnStyle)) {
                        if (column.isColumnUnfoldStyle()) {//展开样式
                            ColumnManager.getInstance().columnId = serviceId;
                            ColumnManager.getInstance().currentColumn = column;
                            break;
                        }
                    }
                }

                ArrayList<ColumnsResponse.ChannelBean> channels = columnArray.channel;
                ArrayList<Integer> channelTags = new ArrayList<>();
                int myC = 0, moreC = 0;
                // Channel type 1 gives the my id, type 0 the more id, and type 2 adds a publish
                // channel with an empty list. With several type 1 or type 0 entries the last one
                // wins, and other types are ignored. Example: channels (type 1, id 7), (0, 8), (2,
                // 9) give myC 7, moreC 8 and publishTags {9: []}.
                if (channels != null && channels.size() > 0) {
                    for (int i = 0; i < channels.size(); i++) {
                        ColumnsResponse.ChannelBean channel = channels.get(i);
                        if (channel.type == 1) {
                            myC = channel.id;
                        } else if (channel.type == 0) {
                            moreC = channel.id;
                        } else if (channel.type == 2) {
                            channelTags.add(channel.id);
                            publishTags.put(channel.id, new ArrayList<NewColumn>());
                        }
                    }
                }

                // Without a type 1 channel, all columns go to the my list unsorted; if the
                // single-column case above already filled myTags, they are not added again.
                if (myC == 0 && myTags.size() == 0) {//如果没有“我的”字段，则默认放在分类的首位
                    myTags.addAll(columnArray.columns);
                    hasWrong = true;
                }
                // 包含 缓存 输出本地栏目，否则输出自身栏目列表
                boolean hasPublish = false;

                int loclID = -1;
                if (!hasWrong) {
                    // A response marked local takes its lists from objectCache under the keys that
                    // an earlier non-local load wrote; the my list may then be null, which the
                    // check after this block treats as bad data.
                    if (columnArray.serviceOrLocalData.contains("local")) {
                        myTags = (ArrayList<NewColumn>) AppDataRepository.getInstance().objectCache.getAsObject(myColumnsCacheKey(myC));
                        moreTags = (ArrayList<NewColumn>) (AppDataRepository.getInstance().objectCache.getAsObject(moreColumnsCacheKey(moreC)));
                        // Publish lists are read per channel id, and hasPublish becomes true once
                        // any of them is non-empty.
                        for (int channelTag : channelTags) {
                            List<NewColumn> newColumns = (List<NewColumn>) (AppDataRepository.getInstance().objectCache.getAsObject(moreColumnsCacheKey(channelTag)));
                            if (newColumns != null) {
                                if (!hasPublish && newColumns.size() > 0) {
                                    hasPublish = true;
                                }
                                publishTags.put(channelTag, (ArrayList<NewColumn>) newColumns);
                            }
                        }
                        // A stored numeric local column id is reused. Otherwise the cached my list
                        // is scanned for the first visible 本地-style column, and its id is stored
                        // for next time.
                        String s = AppDataRepository.getInstance().objectCache.getString("localColumnID_" + serviceId);
                        if (StringUtils.isNumeric(s)) {
                            loclID = Integer.valueOf(s);
                        } else {
                            if (myTags != null) {
                                for (int i = 0; i < myTags.size(); i++) {
                                    NewColumn column = myTags.get(i);
                                    if (column.isHide == 0) {
                                        if (loclID == -1 && "本地".equalsIgnoreCase(column.columnStyle)) {
                                            loclID = column.columnID;
                                            AppDataRepository.getInstance().objectCache.putString("localColumnID_" + serviceId, loclID + "");
                                        }
                                        if ("关注".equals(column.columnStyle)) {
                                            if (column.getMyTags().size() > 0) {
                                                if (column.isColumnUnfoldStyle()) {
                                                    // 先移除本身栏目，在插入栏目内部的栏目
                                                    myTags.remove(i);
                                                    // The sub-columns are converted by
                                                    // ColumnManager.toColumn under myC and inserted, in
                                                    // their own order, where the unfolded column stood.
                                                    for (int k = 0; k < column.getMyTags().size(); k++) {
                                                        myTags.add(i + k, ColumnManager.toColumn(column.getMyTags().get(k), myC));
                                                    }
                                                    i = i + 1;//因为添加的时候已经添加了一个，所有+1
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    } else {
                        // Fresh data: each visible column (isHide 0) is routed by its defaultShow
                        // value to the my list, the more list or the matching publish channel; a
                        // column whose defaultShow matches none of them is dropped.
                        for (int i = 0; i < columnArray.columns.size(); i++) {
                            NewColumn column = columnArray.columns.get(i);
                            int defaultShow = column.defaultShow;
                            if (column.isHide == 0) {
                                // Only the first visible 本地-style column sets loclID, which is
                                // also written to objectCache so later local loads can reuse it.
                                if (loclID == -1 && "本地".equalsIgnoreCase(column.columnStyle)) {
                                    loclID = column.columnID;
                                    AppDataRepository.getInstance().objectCache.putString("localColumnID_" + serviceId, loclID + "");
                                }
                                if (defaultShow == myC) {
                                    // 展开式关注栏目

                                    if ("关注".equals(column.columnStyle) && column.getMyTags().size() > 0
                                            && column.isColumnUnfoldStyle()) {
                                        // An unfolded 关注 column with sub-columns is replaced by
                                        // those converted sub-columns instead of appearing itself.
                                        for (int k = 0; k < column.getMyTags().size(); k++) {
                                            myTags.add(ColumnManager.toColumn(column.getMyTags().get(k), myC));
                                        }
                                    } else {
                                        myTags.add(column);
                                    }

                                } else if (defaultShow == moreC) {
                                    moreTags.add(column);
                                } else if (channelTags.contains(defaultShow)) {
                                    publishTags.get(defaultShow).add(column);
                                }
                            }
                        }
                        // Each publish list is cached under the more key of its channel id, which
                        // the local branch above reads back.
                        for (int channelTag : channelTags) {
                            ArrayList<NewColumn> newColumns = publishTags.get(channelTag);
                            if (newColumns != null) {
                                if (!hasPublish && newColumns.size() > 0) {
                                    hasPublish = true;
                                }
                                AppDataRepository.getInstance().objectCache.put(moreColumnsCacheKey(channelTag), newColumns);
                            }
                        }
                    }
                }
                // A null or empty my list counts as bad data and takes the same clear-and-retry
                // path as the earlier check.
                if (myTags == null || myTags.size() == 0) {
                    if (retryCount <= 3) {
                        Logger2.info("column", "1数据错误，清理了本地缓存，重新请求。" + retryCount);
                        retryCount = retryCount + 1;
                        AppDataRepository.getInstance().objectCache.clear();
                        loadColumns();
                    } else {
                        view.showError(context.getResources().getString(R.string.data_error));
                    }
                } else {
                    // Only fresh results are written back; local results were just read from these
                    // same keys.
                    if (!columnArray.serviceOrLocalData.contains("local")) {
                        AppDataRepository.getInstance().objectCache.put(myColumnsCacheKey(myC), myTags);
                        AppDataRepository.getInstance().objectCache.put(moreColumnsCacheKey(moreC), moreTags);
                    }
                    // A local load may leave moreTags null, so an empty list is passed to the view
                    // instead.
                    if (moreTags == null) {
                        moreTags = new ArrayList<>();
                    }
                    // Any configured publish channel turns hasPublish on, even when all of its
                    // lists are empty.
                    if (!hasPublish && channelTags.size() > 0) {
                        hasPublish = true;
                    }

                    // loclID stays -1 when no 本地-style column was found.
                    view.showColumnLayout(columnArray.column, myTags, moreTags, channels, publishTags, loclID, hasPublish);
                }
                view.hideLoading();
            }

            @Override
            public void onEmpty(ColumnsResponse s) {
                // No data from the repository: the error is shown at once, with no retry and no
                // change to retryCount.
                Logger2.info("onFail", "onfail" + s);
                view.showError(context.getResources().getString(R.string.data_error));
                view.hideLoading();
            }
        });
    }

}
