/*
 * Shows a subscription channel's article ranking, with a header text that lets the user pick which
 * ranking phase to view. initView reads the account id, builds a RankPresenter and requests both
 * the phase list and the article list for the rankId given in the arguments. The presenter answers
 * through the RankView2 callbacks showRankPhases, onArticlesLoaded and showError. Titles built
 * from the phases feed a bottom wheel dialog, and confirming a choice stores the new rankId and
 * reloads the list. Tapping the error layout retries with the current rankId, and pull-to-refresh
 * and load-more are switched off.
 */
package com.galvovex.qujing.subscribe.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.subscribe.adapter.SubNewsRankingListAdatper;
import com.galvovex.qujing.subscribe.bean.RankPhaseResponse;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.RotateAnimationUtil;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.WheelView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import app.subscribe.RankPresenter;

import app.view.RankView2;

/**订阅号--新闻排行榜
 */
public class SubRankingListFragment extends NewsListFragment implements NewsListFragment.ListCallback, View.OnClickListener , RankView2{

    /**
     * These fields are assigned by SubRankingListFragment_ViewBinding through their resource ids,
     * so a renamed field or id must be changed there too.
     */
    @BindView(R.id.lv_date)
    TypefaceTextView date_screening;

    @BindView(R.id.down_icon)
    ImageView down_icon;

    @BindView(R.id.list_layout)
    ListViewOfNews list_layout;

    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;

    @BindView(R.id.header_layout)
    RelativeLayout header_layout;//宫格头

    /**
     * The cast runs when the fragment is constructed, so the application context object must also
     * be a ThemeData or construction throws ClassCastException.
     */
    private ThemeData themeData14 = (ThemeData) ReaderApplication.applicationContext;

    private SubNewsRankingListAdatper adapter;
    private String columnId;
    /**
     * Sent with every phase and list request; nothing in this class changes it.
     */
    private String sortType = "2";
    private RankPresenter presenter ;
    private String uid;

    /**
     * Null when the arguments carry no "rankID"; it is passed as is to the first list request and
     * replaced once a phase is confirmed in the dialog.
     */
    private String rankId ;//排行期数

    /**
     * Filled together with rankPhases in showRankPhases, so the same index addresses the same
     * phase in both lists.
     */
    private ArrayList<String> phaseTitles = new ArrayList<>();
    private ArrayList<RankPhaseResponse> rankPhases ;
    /**
     * Starts empty so the adapter has a list before data arrives; onArticlesLoaded replaces this
     * reference rather than filling it.
     */
    private ArrayList<AudioArticleBean> articles = new ArrayList<>();


    @Override
    protected void initArguments(Bundle bundle) {
        // A missing key leaves the field null.
        this.columnId = bundle.getString("columnID");//频道id
        this.rankId = bundle.getString("rankID");//排行期数
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_news_ranking_list_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        bindListView(list_layout, this);
        // Both list styles get a divider height of 0 dp.
        if (ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
            list_layout.setDividerHeight(DensityUtils.dip2px(context, 0));
        } else {
            list_layout.setDividerHeight(DensityUtils.dip2px(context, 0));
        }

        list_layout.setLoadingColor(dialogColor);
        avloadingprogressbar.setIndicatorColor(dialogColor);

        // "-1" marks a signed-out user.
        if (loadAccount() != null) {
            uid = loadAccount().getUid() + "";
        } else {
            uid = "-1";
        }
        presenter  = new RankPresenter(context,this);
        // The two requests are independent: the list request uses the rankId from the arguments
        // instead of waiting for the phases to arrive.
        presenter.loadRankPhaseList(sortType);//获取排行期数
        presenter.loadRankList(sortType, rankId);//获取排行新闻列表

        adapter = new SubNewsRankingListAdatper(activity, context, articles);
        date_screening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog opens only after showRankPhases has produced at least one title; the
                // arrow rotates here and is turned back by the dialog's dismiss listener.
                if (phaseTitles.size() > 0) {
                    showPhaseDialog(phaseTitles, "请选择历史排行");
                    RotateAnimationUtil.rotateView(down_icon, false, 300);
                }
            }
        });
        list_layout.setAdapter(adapter);

        layout_error.setOnClickListener(this);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onMyRefresh() {
    }

    @Override
    public void onMyGetBootom() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void loadData() {
    }

    /**
     * 显示稿件列表
     *
     * @param articles          新闻稿件列表数据
     *
     */
    @Override
    public void onArticlesLoaded(ArrayList<AudioArticleBean> articles) {
        // Presenter callbacks can arrive after the fragment has left its activity; returning here
        // avoids touching its views.
        if (this.isDetached() || !this.isAdded()) {
            return;
        }

        // Null and empty lists both show the empty-content state, and the adapter keeps the data
        // it already had.
        if (articles == null) {
            showError("");
            return;
        }
        if (articles.size() == 0) {
            showError("");
            return;
        }
            this.articles = articles;

        if (layout_error != null) {
            layout_error.setVisibility(View.GONE);
        }

        if (list_layout != null && list_layout.getVisibility() != View.VISIBLE) {
            list_layout.setVisibility(View.VISIBLE);
        }
        adapter.setArticles(this.articles);
    }

    @Override
    public void showError(String errorMsg) {
        if (this.isDetached() || !this.isAdded()) {
            return;
        }
        // The errorMsg argument is not shown; the text is always the fixed empty-content message.
        avloadingprogressbar.setVisibility(View.GONE);

        layout_error.setVisibility(View.VISIBLE);

        view_error_tv.setText("暂时还没有内容");
        list_layout.setVisibility(View.GONE);
    }

    @Override
    public void showRankPhases(ArrayList<RankPhaseResponse> rankPhaseList) {
        if (this.isDetached() || !this.isAdded())
            return;

        // A null list keeps the earlier titles and phases.
        if (rankPhaseList != null) {
            this.rankPhases = rankPhaseList;
            phaseTitles.clear();
            for (int i = 0; i < rankPhases.size(); i++) {
                RankPhaseResponse r = rankPhases.get(i);
                // Start and end times are reformatted to month/day, so a phase with rank number 5
                // becomes 第5期排行(MM/dd - MM/dd) with its real values.
                String startTime = DateUtil.reformatDay(r.getRankStartTime(),"MM/dd");
                String endTime = DateUtil.reformatDay(r.getRankEndTime(),"MM/dd");
                String rankTitle = "第" + r.getRankNum() + "期排行" + "(" + startTime + " - " + endTime + ")";
                phaseTitles.add(rankTitle);
                // Only the first title fills the header, because afterwards the text is no longer
                // blank; the header shows the first phase until the user picks another.
                if (date_screening != null && StringUtils.isBlank(date_screening.getText().toString())){
                    date_screening.setText(rankTitle);
                }
            }
        }
    }

    /**
     * 筛选分期
     * */
    int selectedPhaseIndex = -1;//选择的期数
    int lastSelectedIndex = 0;//记录上次选择的期数
    /**
     * defaultSelectedItem is only used as the dialog title, not as a selection.
     */
    private void showPhaseDialog(final ArrayList<String> data, String defaultSelectedItem) {

        if (data == null || data.size() == 0)
            return;

        final Dialog dialog = new Dialog(context, R.style.DialogThemeMax);
        dialog.setCancelable(false);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除title
        View view = getLayoutInflater().inflate(R.layout.view_sub_ranking_screening_dialog_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);//底部
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//width height
        w.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The size is set after show() and takes 30% of the screen height, e.g. a 2000 px screen
        // gives a 600 px dialog.
        int glHeight = (int) (application.screenHeight * 0.3);
        params.height = glHeight;
        dialog.getWindow().setAttributes(params);

        TypefaceTextView dialog_cancel = (TypefaceTextView) view.findViewById(R.id.dialog_cancel);
        TypefaceTextView dialog_ok = (TypefaceTextView) view.findViewById(R.id.dialog_ok);
        WheelView wheelListview = (WheelView) view.findViewById(R.id.wheelListview);
        TypefaceTextView dialog_title = (TypefaceTextView) view.findViewById(R.id.dialog_title);

        dialog_title.setText(defaultSelectedItem);
        dialog_ok.setTextColor(dialogColor);

        // onSelected subtracts this offset, so a reported index of 3 becomes data index 2.
        int offset = 1;
        wheelListview.setOffset(offset);
        wheelListview.setItemsStringData(data);
        // After a confirmed pick, that pick becomes the opening position; after a cancel it is -1
        // and the previous opening position is kept.
        lastSelectedIndex = (selectedPhaseIndex ==-1 ? lastSelectedIndex : selectedPhaseIndex);
        // Falls back to the first entry when the list is shorter than the remembered position.
        if (data.size() > lastSelectedIndex) {
            wheelListview.setSeletion(lastSelectedIndex);
        } else {
            wheelListview.setSeletion(0);
        }
        wheelListview.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectedPhaseIndex = selectedIndex - offset;
            }
        });

        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Resetting makes the next dialog open at lastSelectedIndex rather than where the
                // cancelled wheel stopped.
                selectedPhaseIndex = -1;
            }
        });

        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // selectedPhaseIndex is only checked against the upper bound here; if the user
                // confirms without scrolling, the position the wheel opened at is used.
                if (selectedPhaseIndex == -1) {
                    selectedPhaseIndex = (data.size() > lastSelectedIndex ? lastSelectedIndex : 0);
                }
                // Keeps the index within the title list before reading from it.
                if (date_screening != null && selectedPhaseIndex < phaseTitles.size()) {
                    String title = phaseTitles.get(selectedPhaseIndex);
                    date_screening.setText(title);
                }

                //选择某一期
                if (presenter != null && selectedPhaseIndex < rankPhases.size()){
                    // This rankId is also what the error-layout retry reloads.
                    rankId = rankPhases.get(selectedPhaseIndex).getRankID() + "";
                    presenter.loadRankList(sortType, rankId);//获取排行新闻列表
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs however the dialog closes (cancel, ok or a touch outside) and turns the
                // arrow back.
                RotateAnimationUtil.rotateView(down_icon, true, 300);
            }
        });

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //重新加载
            case R.id.layout_error://暂时无内容页面

                // Retries only the article list for the last requested phase; the phase list is
                // not requested again.
                if (presenter != null)
                    presenter.loadRankList(sortType, rankId);//获取排行新闻列表
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.cancelRequests();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
