/*
 * Runs a pull-to-refresh, load-more list of questions for the current account's uid, seeded from a
 * fragment argument and then fed page by page by QuaneRioPlusListPresenter. initView builds the
 * presenter and adapter over questionList; onMyRefresh and onMyGetBootom set the mode flags and
 * page before each request, and the presenter's callback reads those flags to apply the result.
 */
package com.galvovex.qujing.quanerioPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.quanerioPlus.adapter.MyQuaneRioQuestionListAdatper;
import com.galvovex.qujing.quanerioPlus.bean.MyQuaneRioQuestionBean;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

import app.util4.ToastUtils;

import app.quanerio.QuaneRioPlusListPresenter;

import app.quanerio.callback.MyQuaneRioQuestionCallback;

import app.gray.Logger2;

/**
 * Paged list of the user's own ask-bar questions; the presenter delivers each page through
 * getMyQuaneRioQuestionList, and the refreshing and loadingMore flags decide whether that page
 * replaces or extends questionList.
 */
public class MyQuaneRioQuestionListFragment extends NewsListFragment implements MyQuaneRioQuestionCallback, NewsListFragment.ListCallback {
    @BindView(R.id.lv_my_quanerio_questions)
    ListViewOfNews lvMyQuanerioQuestions;
    @BindView(R.id.ll_my_quanerio_plus_no_data)
    View llMyQuanerioPlusNoData;

    @BindView(R.id.iv_my_quanerio_plus_no_data)
    ImageView errorIv;

    private QuaneRioPlusListPresenter presenter;
    /**
     * The adapter is built over whatever list this field holds when initView runs, and later
     * callbacks change that same list in place.
     */
    private List<MyQuaneRioQuestionBean.ListEntity> questionList = new ArrayList<>();
    private MyQuaneRioQuestionListAdatper adapter;
    private String uid;

    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Starts at 1, so a load-more before any refresh asks for page "1"; a refresh resets it to 0
     * and each non-empty result adds one.
     */
    private int page = 1;

    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    @Override
    protected void initArguments(Bundle bundle) {
        try {
            // A missing key leaves questionList null, while a null bundle or a wrong type throws
            // and is caught, keeping the empty list.
            questionList = (ArrayList<MyQuaneRioQuestionBean.ListEntity>) bundle.getSerializable("my_quanerio_question_list_data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_quanerio_questionlist;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        super.initView();
        bindListView(lvMyQuanerioQuestions, this);
        if(getAccountInfo()!=null){
            uid = getAccountInfo().getUid() + "";
        }else {
            uid = "-1";
        }
        presenter = new QuaneRioPlusListPresenter(context, this);
        adapter = new MyQuaneRioQuestionListAdatper(context, questionList);
        lvMyQuanerioQuestions.setAdapter(adapter);

        // The empty view and the list show opposite states; a null list counts as empty.
        llMyQuanerioPlusNoData.setVisibility((questionList == null || questionList.size() <= 0) ? View.VISIBLE : View.GONE);
        lvMyQuanerioQuestions.setVisibility((questionList != null && questionList.size() > 0) ? View.VISIBLE : View.GONE);
        // Gray mode: saturation 0 turns the error image grayscale and the loading spinner uses a
        // fixed grey; otherwise the spinner takes the parsed theme colour.
        if (theme.themeGray == 1) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            errorIv.setColorFilter(filter);
            lvMyQuanerioQuestions.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        }else {
            lvMyQuanerioQuestions.setLoadingColor(Color.parseColor(theme.themeColor));
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }


    @Override
    public void getMyQuaneRioQuestionList(List<MyQuaneRioQuestionBean.ListEntity> list) {
        if (list != null && list.size() > 0) {
            // Only a non-empty page advances page: after a refresh that asked for "0" it becomes
            // 1, so the next load-more asks for "1".
            page++;
            // A refresh swaps in the new page; otherwise the footer is hidden first and recomputed
            // below, and only loadingMore appends the items.
            if (refreshing) {
                questionList.clear();
                questionList.addAll(list);
            } else {
                showLoadingFooter(false);
            }
            if (loadingMore)
                questionList.addAll(list);
            // The footer stays on for another load only when this page held 10 or more items, e.g.
            // 10 shows it and 7 hides it.
            showLoadingFooter(list.size() >= 10);

            refreshing = false;
            loadingMore = false;
            adapter.notifyDataSetChanged();
        } else {
            // An empty refresh clears the list and shows the empty view; an empty load-more keeps
            // the list and just hides the footer. The mode flags are not reset on this path.
            if (refreshing) {
                questionList.clear();
                adapter.notifyDataSetChanged();
                llMyQuanerioPlusNoData.setVisibility(View.VISIBLE);
                lvMyQuanerioQuestions.setVisibility(View.GONE);
            }
            showLoadingFooter(false);
        }

        // The pull-to-refresh header is closed for every result, empty or not.
        lvMyQuanerioQuestions.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void onMyGetBootom() {
        // Sets load-more mode before the request so the callback appends; offline, a toast is
        // shown and the footer hidden without a request.
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing = false;
            loadingMore = true;
            presenter.loadQuestions(page + "", uid);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            showLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger2.debug(className, className + "-onMyRefresh-");
            refreshing = true;
            loadingMore = false;
            // Refresh asks for page "0" and marks refreshing so the callback replaces the list;
            // offline, the refresh header is closed straight away.
            page = 0;
            presenter.loadQuestions(page + "", uid);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvMyQuanerioQuestions.finishRefresh();
        }
    }
}
