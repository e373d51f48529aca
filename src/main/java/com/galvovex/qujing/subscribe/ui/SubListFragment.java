/*
 * Shows a subscription home page. Logged-in users get a list of articles from their subscriptions,
 * headed by a row of up to four recommended columns. Logged-out users get a grid of up to 20
 * recommended columns. initView binds the list, creates SubListPresenter and registers for
 * EventBus, and presenter responses arrive in getRecSubColumns and getMySubscribe. Those two
 * methods fill the shared articleList, recomList and exploreList and switch among the main,
 * explore and no-data layouts. refreshData and loadMoreData both request recommendations and the
 * current page of subscriptions, but only refreshData first resets page and articleList. Sticky
 * login, logout, pick and refresh events rerun these loads or send a subscribe request through
 * SubscribePresenter.
 */
package com.galvovex.qujing.subscribe.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.NewsListBaseFragment;
import com.galvovex.qujing.bean.Column;
import analytics.ArticleListParser;
import analytics.BeanHolder;
import com.galvovex.qujing.digital.presenter.CallBackListener;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivity;
import com.galvovex.qujing.subscribe.adapter.SubAdapter;
import com.galvovex.qujing.subscribe.adapter.SubMoreAdapter;
import com.galvovex.qujing.subscribe.bean.FolSubscribeBean;
import com.galvovex.qujing.subscribe.bean.HomeSubscribeBean;
import com.galvovex.qujing.subscribe.bean.RecSubscribeBean;
import com.galvovex.qujing.subscribe.presenter.SubListPresenter;
import com.galvovex.qujing.subscribe.presenter.SubscribePresenter;
import subscribe.view.MySubView;
import subscribe.view.ListDataCallback;
import com.galvovex.qujing.subscribe.view.SubColumnCallback;
import app.gray.Logger2;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import app.util4.ToastUtils;
import com.galvovex.qujing.widget.ListViewOfNews;
import account3.UserSession;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订阅详情首页
 */
public class SubListFragment extends NewsListBaseFragment implements NewsListBaseFragment.PageLoadCallback, MySubView, ListDataCallback, SubColumnCallback {

    /**
     * The generated ViewBinder fills these fields and unbind sets them to null, so view code may
     * only run between bind and unbind.
     */
    @BindView(R.id.sub_main_lay1)
    LinearLayout mMainMyLay;
    @BindView(R.id.sub_main_lay2)
    LinearLayout mMainMoreLay;
    @BindView(R.id.article_main_loading_bar)
    AVLoadingIndicatorView mLoadingBar;
    @BindView(R.id.no_data_lay)
    LinearLayout mNoDataLay;
    @BindView(R.id.sub_explore_lay)
    LinearLayout mExploreLay;
    @BindView(R.id.sub_main_article_lay)
    LinearLayout mMainLay;
    @BindView(R.id.sub_main_listview)
    ListViewOfNews mMainLv;
    @BindView(R.id.sub_list_recommend_gv)
    GridView mRecomGv;
    @BindView(R.id.sub_explore_tv)
    TextView mExploreTv;
    /**
     * Created in initView with articleList and recomList. Neither list is ever reassigned, only
     * cleared and refilled in place, and each change is followed by notifyDataSetChanged.
     */
    private SubAdapter subAdapter;
    /**
     * Holds the account uid as a string, or "" when there is no account. It is read again in
     * initView, in subscribeRecommended and in the login and logout handlers.
     */
    private String userId;
    /**
     * Taken from the "column" argument. Its columnId is sent as the cid of every request and
     * intent, so the argument must be set before initView runs.
     */
    public Column currentColumn = null;
    /**
     * Recreated by the login and logout event handlers.
     */
    private SubListPresenter subListPresenter;
    /**
     * Created only in onClick or subRecLogin, immediately before subscribeRecommended, which calls
     * it without a null check.
     */
    private SubscribePresenter subscribePresenter;

    /**
     * Each of these holds the latest parsed response and is replaced whenever a new response
     * arrives.
     */
    RecSubscribeBean recSubscribe = new RecSubscribeBean();
    FolSubscribeBean folSubscribe = new FolSubscribeBean();
    HomeSubscribeBean homeSubscribe = new HomeSubscribeBean();
    /**
     * After the loop in getMySubscribe this holds the last sublist item of the response.
     */
    HomeSubscribeBean.SublistBean sublist = new HomeSubscribeBean.SublistBean();

    //用户推荐的数据
    private ArrayList<RecSubscribeBean.RecSubColsBean> recSubCols = new ArrayList<>();
    //推荐列表数据
    private ArrayList<HashMap<String, String>> exploreList = new ArrayList<>();
    /**
     * Holds up to four recommended columns for the header row, keyed columnID, imgUrl and
     * columnName. When logged out, getMySubscribe checks whether it is empty to choose between the
     * explore and no-data layouts.
     */
    private ArrayList<HashMap<String, String>> recomList = new ArrayList<>();
    /**
     * Holds the rows of the main list. Row 0 can be the recommendation header, a row whose
     * articleType is "9".
     */
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<>();

    /**
     * Sent unchanged as the type argument of every subscribe request.
     */
    private String pageType = "1";

    /**
     * Counts the subscription responses that returned at least one item and is sent as the page to
     * request. For example, refresh requests page 0, a non-empty reply raises it to 1, and the
     * next load-more requests page 1.
     */
    private int page = 0;
    //用户订阅增加后页面刷新传过来的参数
    String subRecId = "";
    /**
     * Set by subRecAddEV. While it is true, the explore button subscribes the pick when logged in,
     * or opens login when logged out.
     */
    boolean subRecAdded = false;
    /**
     * Reset to true for each subscribe response and set to false when any returned column failed.
     */
    private boolean allSubscribed = true;

    /**
     * While either flag is true, showLoading keeps the centre bar hidden. Both are cleared once a
     * response has been applied.
     */
    private boolean refreshing = true;
    private boolean loadingMore = false;

    Intent intent = new Intent();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_list;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // If the bundle has no Column under "column", currentColumn stays null and the columnId
        // read in initView throws.
        currentColumn = (Column) bundle.getSerializable("column");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        super.initView();

        // The bar is shown directly because refreshing starts true, and showLoading would
        // therefore do nothing here.
        mLoadingBar.setVisibility(View.VISIBLE);

        if (ReaderApplication.getInstace().getAccountInfo() != null) {
            userId = ReaderApplication.getInstace().getAccountInfo().getUid() + "";
        } else {
            userId = "";
        }
        // Passes this fragment as the page-load callback; refreshData and loadMoreData below are
        // its entry points.
        bindListView(mMainLv, this);

        subListPresenter = new SubListPresenter(this, this);
        // Only a logged-out user gets a recommendation request here. Logged-in content arrives
        // through refreshData or the sticky events delivered on registration.
        if (!UserSession.loggedIn) {
            subListPresenter.loadRecSubColumns(currentColumn.columnId + "", userId);
        }
        Logger2.info("=====currentColumn.columnId====", "currentColumn.columnId" +
                currentColumn.columnId);

        subAdapter = new SubAdapter(getContext(), articleList, 0, "订阅", recomList);
        mMainLv.setAdapter(subAdapter);

        // Registered last because EventBus hands sticky events to their handlers during register,
        // and those handlers use subAdapter, currentColumn and subListPresenter, which are all set
        // by this point.
        EventBus.getDefault().register(this);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * The centre bar appears only for a load that is neither a pull refresh nor a load-more.
     */
    @Override
    public void showLoading() {
        //下拉刷新
        //上拉刷新
        if (!refreshing && !loadingMore) {
            mLoadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        mLoadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        // msg is not used; every error switches to the no-data layout.
        setNoDataState(true);
    }

    @Override
    public void showNetError() {
        setNoDataState(true);
        ToastUtils.showShort(context, getResources().getString(R.string.network_error));
    }

    /**
     * true hides the bar and shows only the no-data layout. false hides the no-data layout and
     * calls showLoading, which still keeps the bar hidden during a refresh or load-more; the main
     * and explore layouts are left for the response handlers to set.
     */
    public void setNoDataState(boolean state) {
        if (state) {
            hideLoading();
            mNoDataLay.setVisibility(View.VISIBLE);

            mMainLay.setVisibility(View.GONE);
            mExploreLay.setVisibility(View.GONE);
        } else {
            showLoading();
            mNoDataLay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    //    我的订阅、用户推荐 出来的数据
    @Override
    public void getMySubscribe(final String data) {
        // A null response is ignored completely, so the refresh flags and the footer keep their
        // previous state.
        if (data != null) {
            homeSubscribe = HomeSubscribeBean.objectFromData(data);

            // Logged in shows the article list. Logged out shows the explore grid if recomList has
            // entries, and the no-data layout otherwise.
            if (UserSession.loggedIn) {
                mMainLay.setVisibility(View.VISIBLE);
                mExploreLay.setVisibility(View.GONE);
                mNoDataLay.setVisibility(View.GONE);
            } else {
                mMainLay.setVisibility(View.GONE);

                if (recomList != null && recomList.size() > 0) {
                    mExploreLay.setVisibility(View.VISIBLE);
                    mNoDataLay.setVisibility(View.GONE);
                } else {
                    mExploreLay.setVisibility(View.GONE);
                    mNoDataLay.setVisibility(View.VISIBLE);
                }
            }

            // A missing or unsuccessful response leaves articleList, page and the footer
            // unchanged.
            if (homeSubscribe == null || !homeSubscribe.isSuccess()) {
                if (articleList != null && articleList.size() > 0) {
                }

            } else {
                if (homeSubscribe.getSublist() != null) {

                    // page advances only when the response returned items, so an empty reply does
                    // not skip a page.
                    if (homeSubscribe.getSublist().size() > 0) {
                        page++;
                    }

                    for (int i = 0; i < homeSubscribe.getSublist().size(); i++) {
                        sublist = homeSubscribe.getSublist().get(i);

                        // Each item is serialized back to JSON so that JSONObject can pull out the
                        // raw "subArticallist" string. The contains check avoids parsing items
                        // that lack the key, and a JSONException skips only the current item.
                        String sublistJson = new Gson().toJson(sublist);

                        Logger2.info("============", "===========" + sublistJson);

                        ArrayList<HashMap<String, String>> result_subscribe = new
                                ArrayList<HashMap<String, String>>();
                        // 混合存放字符串与布尔值
                        HashMap jsonStr = new HashMap();

                        if (!StringUtils.isBlank(sublistJson) && sublistJson.contains("subArticallist")) {

                            try {
                                JSONObject json = new JSONObject(sublistJson);
                                String subArticlelist = json.getString("subArticallist");

                                if (!StringUtils.isBlank(subArticlelist)) {

                                    jsonStr.put("version", "0");
                                    jsonStr.put("hasMore", true);
                                    jsonStr.put("sub", subArticlelist);
                                    jsonStr.put("cid", currentColumn.columnId + "");
                                    jsonStr.put("subname", sublist.getSubcolumn().getColumnName() + "");
                                    jsonStr.put("suburl", sublist.getSubcolumn().getImgUrl() + "");
                                }

                                if (result_subscribe != null) {
                                    result_subscribe.clear();
                                }


                                ArrayList<HashMap<String, String>> listItem = ArticleListParser.parse
                                        (jsonStr, 0);
                                if (listItem != null && listItem.size() > 0) {
                                    // Parsed rows are appended, so load-more extends the list, and
                                    // a refresh starts from the empty list that refreshData left.
                                    articleList.addAll(listItem);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A footer for more pages is shown when at least 10 rows exist.
                    setLoadMoreFooter(articleList.size() >= 10);

                    // Clearing both flags lets later showLoading calls show the centre bar again.
                    refreshing = false;
                    loadingMore = false;

                    subAdapter.notifyDataSetChanged();

                } else {
                    // A null sublist hides the footer.
                    setLoadMoreFooter(false);
                }

                Logger2.info("===2=", "===2=" + articleList.size());

                // This last call overrides the earlier footer settings. For example, 12 rows show
                // the footer and 7 hide it. The header row counts, so 9 articles plus the header
                // reach 10.
                setLoadMoreFooter(homeSubscribe.getSublist() != null && articleList.size() >= 10);
                subAdapter.notifyDataSetChanged();
            }
        }
    }


    //    推荐订阅栏目的数据
    @Override
    public void getRecSubColumns(String data) {
        // A null response is ignored, and the loading bar stays as it was.
        if (data != null) {
            recSubscribe = RecSubscribeBean.objectFromData(data);

            if (UserSession.loggedIn) {
                if (recSubscribe == null || !recSubscribe.isSuccess()) {
                } else {
                    if (recSubscribe.getRecSubCols() == null || recSubscribe.getRecSubCols()
                            .size()
                            <= 0) {
                        // With no recommendations, no header row is added and the footer is
                        // hidden.
                        setLoadMoreFooter(false);
                    } else {
                        // A refresh clears the rows in refreshData, so the header goes in front of
                        // any my-subscription rows that came back before this response.
                        if (articleList.isEmpty() || !"9".equals(articleList.get(0).get("articleType"))) {

                            // Later loads see this row at index 0 with articleType "9" and skip
                            // adding it again; load-more relies on that.
                            HashMap<String, String> recItem = new HashMap<String, String>();
                            recItem.put("version", "0");
                            recItem.put("subRecSize", recSubscribe.getRecSubCols().size() + "");
                            recItem.put("articleType", "9");
                            recItem.put("cid", currentColumn.columnId + "");

                            articleList.add(0, recItem);

                            if (recomList != null) {
                                recomList.clear();
                            }
                            // At most four columns go into the header, but subRecSize records the
                            // full count. For example, 7 recommendations give subRecSize "7" and
                            // the first 4 columns, while 3 recommendations give all 3.
                            if (recSubscribe.getRecSubCols().size() >= 4) {
                                for (int i = 0; i < 4; i++) {
                                    HashMap<String, String> hh = new HashMap<String, String>();
                                    hh.put("columnID", recSubscribe.getRecSubCols().get(i)
                                            .getColumnID() + "");
                                    hh.put("imgUrl", recSubscribe.getRecSubCols().get(i)
                                            .getImgUrl() + "");
                                    hh.put("columnName", recSubscribe.getRecSubCols().get(i)
                                            .getColumnName() + "");
                                    recomList.add(hh);
                                }
                            } else {
                                for (int i = 0; i < recSubscribe.getRecSubCols().size(); i++) {
                                    HashMap<String, String> hh = new HashMap<String, String>();
                                    hh.put("columnID", recSubscribe.getRecSubCols().get(i)
                                            .getColumnID() + "");
                                    hh.put("columnName", recSubscribe.getRecSubCols().get(i)
                                            .getColumnName() + "");
                                    hh.put("imgUrl", recSubscribe.getRecSubCols().get(i)
                                            .getImgUrl() + "");
                                    recomList.add(hh);
                                }
                            }
                        }

                        refreshing = false;
                        loadingMore = false;
                    }

                    subAdapter.notifyDataSetChanged();
                    // Ends the pull-refresh indicator once a successful logged-in response has
                    // been applied.
                    mMainLv.finishRefresh();
                    Logger2.info("===3=", "===3=" + articleList.size());
                }

            } else {
                //未登录情况
                if (recSubscribe == null) {
                } else {

                    // A successful response shows the explore grid and hides the other layouts.
                    if (recSubscribe.isSuccess()) {

                        mMainLay.setVisibility(View.GONE);
                        mExploreLay.setVisibility(View.VISIBLE);
                        mNoDataLay.setVisibility(View.GONE);

                        if (recSubCols != null) {
                            recSubCols.clear();
                        }

                        recSubCols = recSubscribe
                                .getRecSubCols();

                        if (exploreList != null) {
                            exploreList.clear();
                        }

                        int size = 0;
                        // The grid is capped at 20 columns: 35 recommendations give 20, and 12
                        // give 12.
                        if (recSubCols != null && recSubCols.size() > 0) {
                            if (recSubCols.size() < 20) {
                                size = recSubCols.size();
                            } else {
                                size = 20;
                            }
                        } else {
                            size = 0;
                        }

                        for (int i = 0; i < size; i++) {
                            HashMap<String, String> explore = new HashMap<String, String>();
                            explore.put("id", recSubCols.get(i).getColumnID() + "");
                            explore.put("url", recSubCols.get(i).getImgUrl() + "");
                            explore.put("name", recSubCols.get(i).getColumnName() + "");
                            // state holds "true" or "false", taken from the column's subscribed
                            // flag.
                            explore.put("state", recSubCols.get(i).isIsSubscribed() + "");
                            exploreList.add(explore);
                        }
                        // A new SubMoreAdapter is built for every response, over the refilled
                        // exploreList.
                        mRecomGv.setAdapter(new SubMoreAdapter(exploreList, getContext(), getActivity()));

                    } else {
                        // On failure, the main and explore layouts are hidden only when there are
                        // no list rows, and the server message is shown as a toast.
                        if (articleList == null || articleList.size() <= 0) {
                            mMainLay.setVisibility(View.GONE);
                            mExploreLay.setVisibility(View.GONE);
                        }
                        if (recSubscribe != null) {
                            //错误数据信息
                            ToastUtils.showShort(getActivity(), "" + recSubscribe.getMsg());
                        }
                    }
                }
            }

            // Reached for every non-null response, in both login states.
            mLoadingBar.setVisibility(View.GONE);
        }
    }

    //    用户订阅增加
    public void subscribeRecommended() {
        // userId is read again because this method can run straight from the login event.
        if (ReaderApplication.getInstace().getAccountInfo() != null) {
            userId = ReaderApplication.getInstace().getAccountInfo().getUid() + "";
        } else {
            userId = "";
        }

        // subscribePresenter must already be set, and the push client id is sent along with the
        // user, the picked ids and pageType.
        subscribePresenter.subscribe(userId, subRecId, pageType, PushManager.getInstance().getClientid(ReaderApplication.getInstace()
                .getApplicationContext()), new CallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(Object data) {
                String result = (String) data;
                handleFail(result);
            }

            // A null or empty result is ignored without a toast.
            public void handleSuccess(String result) {

                if (result == null || result.equals("")) {
                } else {

                    folSubscribe = FolSubscribeBean.objectFromData(result);
                    // Reset for each response. Any returned cid that is not successful marks the
                    // whole request as failed. If folSubscribe is null or unsuccessful overall,
                    // the flag stays true and the lists are reloaded.
                    allSubscribed = true;
                    if (folSubscribe != null && folSubscribe.isSuccess()) {

                        for (int j = 0; j < folSubscribe.getCids().size(); j++) {
                            if (!folSubscribe.getCids().get(j).isSuccess()) {
                                allSubscribed = false;
                            }
                        }
                    }

                    if (allSubscribed) {

                        // Reloads both lists using the current page value; articleList is not
                        // cleared and page is not reset first.
                        subListPresenter.loadRecSubColumns(currentColumn.columnId + "", userId);

                        subListPresenter.loadMySubscribe(userId, page + "", "1");

                    } else {
                        ToastUtils.showShort(getContext(), "订阅失败");
                    }
                }
            }

            @Override
            public void onSuccess(Object data) {
                // The presenter's result is cast to String, so any other type of result throws
                // here.
                String result = (String) data;

                handleSuccess(result);

            }

            public void handleFail(String result) {
                ToastUtils.showShort(getContext(), "订阅失败");
            }
        });
    }

    //    下拉刷新
    @Override
    public void refreshData() {
        // Offline, nothing is cleared: a toast is shown and finishRefresh stops the pull
        // indicator.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger2.debug(TAG, TAG + "-onMyRefresh-");
            refreshing = true;
            loadingMore = false;

            // The rows are cleared and the adapter notified before either request goes out, so old
            // rows are not shown while both are pending. The two responses can arrive in either
            // order, and the header check in getRecSubColumns handles both orders.
            page = 0;
            articleList.clear();
            subAdapter.notifyDataSetChanged();

            subListPresenter.loadRecSubColumns(currentColumn.columnId + "", userId);

            subListPresenter.loadMySubscribe(userId, page + "", "1");

        } else {
            ToastUtils.showShort(context, getResources().getString(R.string.network_error));
            mMainLv.finishRefresh();
        }
    }

    //    上拉加载
    @Override
    public void loadMoreData() {
        // page is not reset, so this requests the next page counted by getMySubscribe. The
        // recommendation response finds the header already at row 0 and does not add it again.
        // Offline, the footer is hidden instead.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger2.debug(TAG, TAG + "-onMyGetBootom-");
            refreshing = false;
            loadingMore = true;

            subListPresenter.loadRecSubColumns(currentColumn.columnId + "", userId);

            subListPresenter.loadMySubscribe(userId, page + "", "1");
        } else {
            ToastUtils.showShort(context, getResources().getString(R.string.network_error));
            setLoadMoreFooter(false);
        }
    }

    /**
     * Both layout buttons open a screen with the column id as cid. The explore button has four
     * outcomes: logged in with a pending pick subscribes it, and logged in without one opens
     * SubMoreActivity. Logged out with a pick opens login, and logged out without one opens
     * SubHomeMoreActivityK.
     */
    @OnClick({R.id.sub_explore_tv, R.id.sub_main_lay1, R.id.sub_main_lay2})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.sub_main_lay1:
                intent.putExtra("cid", currentColumn.columnId + "");
                intent.setClass(getActivity(), MySubActivityK.class);
                startActivity(intent);
                break;

            case R.id.sub_main_lay2:
                intent.putExtra("cid", currentColumn.columnId + "");
                intent.setClass(getActivity(), SubMoreActivity.class);
                startActivity(intent);
                break;

            case R.id.sub_explore_tv:
                if (UserSession.loggedIn) {
                    if (subRecAdded) {
                        // The presenter is created before subscribeRecommended because that method
                        // calls it. The pending flag is cleared once the request is sent, and a
                        // failed request does not set it back.
                        subscribePresenter = new SubscribePresenter(this);
                        subscribeRecommended();
                        subRecAdded = false;
                    } else {
                        intent.setClass(getContext(), SubMoreActivity.class);
                        intent.putExtra("cid", currentColumn.columnId + "");
                        startActivity(intent);
                    }

                } else {
                    if (subRecAdded) {
                        intent.setClass(getContext(), NewLoginActivity.class);
                        startActivity(intent);
                    }

                    // This check and the one above exclude each other, because nothing changes
                    // subRecAdded between them.
                    if (!subRecAdded) {
                        intent.setClass(getContext(), SubHomeMoreActivityK.class);
                        intent.putExtra("cid", currentColumn.columnId + "");
                        startActivity(intent);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subRecAddEV(BeanHolder.FlagTextsHolder event) {
        subRecAdded = event.flag;
        subRecId = event.text;

        Logger2.info("====subRecAddEV====" + subRecAdded, "========" + subRecId);

        if (subRecAdded) {
            mExploreTv.setText("完成");
        } else {
            mExploreTv.setText("+ 探索更多订阅号");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subRecLogin(BeanHolder.AccountHolder2 event) {
        Logger2.info("====subRecLogin====", "====SubListFragment====");

        if (ReaderApplication.getInstace().getAccountInfo() != null) {
            userId = ReaderApplication.getInstace().getAccountInfo().getUid() + "";
        } else {
            userId = "";
        }

        if (subRecAdded) {
            subscribePresenter = new SubscribePresenter(this);
            subscribeRecommended();
            subRecAdded = false;
        } else {
            subListPresenter = new SubListPresenter(this, this);

            subListPresenter.loadRecSubColumns(currentColumn.columnId + "", userId);

            subListPresenter.loadMySubscribe(userId, page + "", "1");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subRecLoginout(BeanHolder.StringHolder6 event) {
        Logger2.info("====subRecLoginout====", "====SubListFragment====");
        if (ReaderApplication.getInstace().getAccountInfo() != null) {
            userId = ReaderApplication.getInstace().getAccountInfo().getUid() + "";
        } else {
            userId = "";
        }

        subListPresenter = new SubListPresenter(this, this);

        subListPresenter.loadRecSubColumns(currentColumn.columnId + "", userId);

        if (!userId.equals("")) {
            subListPresenter.loadMySubscribe(userId, page + "", "1");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subListRecState(BeanHolder.FlagTextHolder6 event) {
        Logger2.info("====subListRecState====", "====SubListFragment====" + event.flag);
        if (event.flag) {
            refreshData();
        }
    }
}
