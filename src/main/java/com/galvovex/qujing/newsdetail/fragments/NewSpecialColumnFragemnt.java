/*
 * Shows a special column page: it reads the column parameters from its arguments and checks the
 * column's user-group access. It then either shows a restriction panel or requests the column
 * list. The list result, and the section data delivered through SpecialView, decide which child
 * fragment is added into the special_columns_fragment container: the single-column one or the
 * horizontal multi-column one. Each child receives the original argument bundle. The inherited
 * flags firstLoad and pendingReload carry state between resume, access checks and loading, so a
 * column that loaded successfully is not requested again. An analytics event is sent at setup and
 * again on destroy.
 */
package com.galvovex.qujing.newsdetail.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;

import analytics.ArticleListParser;

import app.ad.ApiClient;

import app.callback.ResultCallback;

import app.livedetail.SubColumnPresenter;

import account3.UserSession;

import login.OneKeyLoginHelper;

import app.gray.DeviceCheck;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import view.SpecialView;

import retrofit2.Call;

/**
 * @Desc: 专栏列表
 */
public class NewSpecialColumnFragemnt extends NewsListFragment implements SpecialView {
    /**
     * Top image container; its aspect ratio comes from configuration in setupTopImage.
     */
    @BindView(R.id.img_layout)
    RatioFrameLayout img_layout;
    @BindView(R.id.special_columns_fragment)
    FrameLayout specialColumnsFragment;
    /**
     * Restriction panel and its hint text, shown and hidden only through showRestrictError.
     */
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    /**
     * Read from the arguments; the show methods add a child fragment only when the name passed to
     * them equals this value.
     */
    public String columnFullName;
    private String shareImageUrl;
    private String abstractText;
    private String specialTitle;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean hideReadCount = false;
    /**
     * Checked for being non-empty on resume and on a click of the restriction panel, to decide
     * whether the panel can simply be hidden.
     */
    private ArrayList<HashMap<String, String>> restrictedArticles = new ArrayList<>();
    /**
     * In horizontal style, receives one article list per section that has articles.
     */
    private ArrayList<ArrayList<HashMap<String, String>>> articleGroups = new ArrayList<>();
    private ArrayList<HashMap<String, String>> allArticles = new ArrayList<>();
    ArrayList<HashMap<String, String>> currentArticles;
    /**
     * Each entry holds a section "title" and "pos", the index in the combined article sequence
     * where that section starts; sections receives a copy of these entries.
     */
    private ArrayList<HashMap<String, Object>> sectionTitles = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> sections = new ArrayList<>();
    private SubColumnPresenter presenter;
    private ArrayList<NewsSpecialDataResponse> specialDataList = new ArrayList<>();
    private boolean isFromGeTui = false;
    private boolean hasLoaded = false;
    private String fileId;
    private String linkId;
    private Call[] requestCalls;
    private int columnId = 0;
    /**
     * Kept so both child fragment types get exactly the arguments this fragment received.
     */
    private Bundle argsBundle;
    private String titleImageUrl;
    Column column;//当前专栏
    /**
     * Defaults to "1" when the argument is missing and is overwritten by the column's own style in
     * getSpecialData.
     */
    String switchStyle = "1";
    /**
     * Adds the horizontal multi-column child. It uses add rather than replace, so each successful
     * call stacks another child. The container is made visible even when the fragment is no longer
     * attached; commitAllowingStateLoss avoids an exception if state was already saved.
     */
    private void showLandColumnFragment(String columnFullName) {
        if (!this.columnFullName.equals(columnFullName)) {
            return;
        }
        if (specialColumnsFragment != null) {
            specialColumnsFragment.setVisibility(View.VISIBLE);
        }
        if ( !isAliveAndAttached()) {
            return;
        }
        Fragment landTSTFragment = new NewLandSpecialColumnFragment();
        landTSTFragment.setArguments(argsBundle);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.special_columns_fragment, landTSTFragment);
        transaction.commitAllowingStateLoss();
    }
    /**
     * Same flow as showLandColumnFragment, but adds the single-column child fragment.
     */
    private void showOneSpecialColumnFragment(String columnFullName) {
        if (!this.columnFullName.equals(columnFullName)) {
            return;
        }
        if (specialColumnsFragment != null) {
            specialColumnsFragment.setVisibility(View.VISIBLE);
        }
        if ( !isAliveAndAttached()) {
            return;
        }
        Fragment landTSTFragment = new NewsOneSpecialColumnFragment();
        landTSTFragment.setArguments(argsBundle);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.special_columns_fragment, landTSTFragment);
        transaction.commitAllowingStateLoss();
    }
    /**
     * Requests the column tree for linkId. It keeps the visible subcolumns, reads hideReadCount
     * from the parent keyword JSON, and either shows the single-column child or hands off to the
     * presenter. It marks pendingReload so later resumes skip the request.
     */
    private void loadColumns() {
        requestCalls = ApiClient.getInstance().getColumns(linkId, "", new ResultCallback<String>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String result) {

                // An empty response returns before pendingReload is set, so the next resume
                // requests again.
                if (result == null || result.length() <= 0) {
                    return;
                }

                ColumnsResponse newData = ColumnsResponse.objectFromData(result);
                if(newData ==null){
                    return;
                }
                NewColumn parentColumn =  newData.column;
                ArrayList<NewColumn> subcolumns =  newData.columns;
                ArrayList<NewColumn> cloumns = new ArrayList<>();
                // Only subcolumns with isHide 0 count; e.g. isHide values 0, 1, 0 leave two
                // visible columns.
                for (int i = 0; i < subcolumns.size(); i++) {
                    NewColumn ex = subcolumns.get(i);
                    if(ex.isHide==0){
                        cloumns.add(ex);
                    }
                }
                String mKeywords = parentColumn.keyword;
                if (!StringUtils.isEmpty(mKeywords)) {
                    try {
                        // For a keyword such as {"hideReadCount":1}, hideReadCount becomes true;
                        // any other value leaves it unchanged.
                        JSONObject keywordsObject = new JSONObject(mKeywords);
                        if (1 == keywordsObject.getInt("hideReadCount")) {
                            hideReadCount = true;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // A hidden parent or no visible subcolumns falls back to the single-column view.
                if(parentColumn.isHide!=0||cloumns.size()<=0){
                    showOneSpecialColumnFragment(columnFullName);
                    pendingReload = true;
                    return;
                }

                // One visible subcolumn shows the single-column view; two or more ask the
                // presenter for the subcolumn data.
                if(cloumns.size()==1){
                    showOneSpecialColumnFragment(columnFullName);
                } else if(cloumns.size()>1){
                    presenter.fetchSubColumns(0, linkId,application.configBean.ListFunctionSetting.zhuantiTopCountType,this);
                }else{
                    showOneSpecialColumnFragment(columnFullName);
                }

                pendingReload = true;

            }

            @Override
            public void onEmpty(String emptyResult) {
            }
        });
    }
    /**
     * Shows or hides the restriction panel. The click listener is attached only when the panel
     * changes from hidden to visible.
     */
    private void showRestrictError(boolean show) {
        if (show) {
            // The second hint is for a logged-in user whose groups fail the access check;
            // otherwise the first hint is shown.
            String hint = getResources().getString(!firstLoad && UserSession.loggedIn
                    ? R.string.column_restrict_hint2 : R.string.column_restrict_hint);
            restrict_error_tv.setText(hint);
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user without access gets no action from the click.
                        if (!firstLoad && UserSession.loggedIn) {
                            return;
                        }
                        if (UserSession.loggedIn && restrictedArticles != null && restrictedArticles.size() > 0) {
                            showRestrictError(false);
                            return;
                        }
                        // If the account has loaded, the panel is hidden and the column list is
                        // requested again, so access is re-evaluated.
                        if (UserSession.loggedIn && (loadAccount() != null)) {
                            showRestrictError(false);//用户已加载，刷新权限
                            loadColumns();
                            return;
                        }

                        // Otherwise one-key login is opened, with "isdetail" set to true.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail",true);
                        new OneKeyLoginHelper(activity, context,bundle);
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the arguments into fields. A non-empty "magic_window_id" intent extra, other than
     * "null" in any case, overrides both linkId and fileId. A failure there, such as a missing
     * activity, is only logged.
     */
    @Override
    protected void initArguments(Bundle args) {
        argsBundle = args;
        column = (Column) args.getSerializable("Column");
        linkId = args.getString("linkID");
        fileId = args.getString("fileID");
        specialTitle = args.getString("specialTitle");
        abstractText = args.getString("abstract");
        isFromGeTui = args.getBoolean("isFromGeTui");
        titleImageUrl = args.getString("titleImageUrl");
        shareImageUrl = args.getString("share_pic");
        columnFullName = args.getString("columnFullName");
        switchStyle = args.getString("switchStyle","1");
        try {
            if (args.containsKey("columnID")) {
                columnId = args.getInt("columnID");
            }
            String magicWindowId = getActivity().getIntent().getStringExtra("magic_window_id");
            if (magicWindowId != null && !magicWindowId.equalsIgnoreCase("null") && magicWindowId.length() > 0) {
                linkId = magicWindowId;
                fileId = magicWindowId;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Empty ids become "0"; a null id is left as it is.
        if ("".equals(linkId)) {
            linkId = "0";
        }
        if ("".equals(fileId)) {
            fileId = "0";
        }

    }

    /**
     * Float.valueOf throws if the configured ratio string is not numeric. Layout-fullscreen flags
     * are applied only outside both home activities, and only when DeviceCheck permits.
     */
    protected void setupTopImage() {
        img_layout.setRatioCusCode(Float.valueOf(application.configBean.DetailsSetting.special_top_img));

        if (!(activity instanceof HomeActivity) && !(activity instanceof HomeActivityNew)) {
            if (DeviceCheck.isPermitted()) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_columns_activity;
    }
    /**
     * This list neither loads more nor refreshes; content comes from the child fragments.
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }
    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }
    @Override
    protected void initView() {
        super.initView();
        setupTopImage();
        initColumnLoad();
    }
    @Override
    protected void loadData() {
        // 没用上
    }
    @Override
    protected void onFragmentPause() {

    }
    /**
     * Re-checks access on every resume, since the login state can change while the fragment is
     * away. A column with accessType 0 skips the check and loads once, if not yet loaded.
     */
    @Override
    protected void onFragmentResume() {
        if (column != null && column.accessType != 0) {
            // True when the user's groups match allowUserGroupID for this access type.
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (firstLoad) {
                if (UserSession.loggedIn) {
                    showRestrictError(false);
                    // Requests only if nothing has loaded yet and the parent fragment is visible.
                    if (!pendingReload && (restrictedArticles == null || restrictedArticles.size() <= 0)) {
                        if(isFragmentVisible(getParentFragment())){
                            loadColumns();
                        }

                    }
                } else {
                    showRestrictError(true);
                }
            } else {
                showRestrictError(true);
            }
        } else if (!pendingReload) {
            if (isFragmentVisible(getParentFragment())) {
                loadColumns();
            }

        }
    }
    /**
     * The presenter must exist before loadColumns runs, because the multi-column path calls it.
     * When column is null, firstLoad keeps its inherited value. The start event is sent with false
     * here and the matching end event with true in onDestroy.
     */
    protected void initColumnLoad() {
        presenter = new SubColumnPresenter(this);
        if (column != null) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (firstLoad) {
            if (isFragmentVisible(getParentFragment())) {
                loadColumns();
            }
        } else {
            showRestrictError(true);
        }
        String tev = column != null ? column.keyword : "";
        trackEventDetail(columnFullName,tev,columnId+"",fileId,false,specialTitle,1);
    }
    @Override
    public void getArticle(HashMap<String, String> article) {

    }

    /**
     * Rebuilds the sections from the map: "parentColumn" holds the column JSON and
     * "columnDataList" holds per-column article lists. The map is cached in prefs under
     * "SpecialColumn". From the resulting section count and switchStyle, it chooses which child
     * fragment to add.
     */
    @Override
    public void getSpecialData(HashMap<String, String> map) {
        if (map == null || map.size() <= 0) {
            return;
        }
        if (prefs != null) {
            prefs.putMap("SpecialColumn", map);
        }
        String parentColumnString = map.get("parentColumn");         //专栏
        String columnDataListString = map.get("columnDataList");
        // Replaces the column from the arguments, and its switchStyle decides the branch below.
        column = ExchangeColumnBean.exchangeNewColumn(com.galvovex.qujing.bean.NewColumn.objectFromData(parentColumnString));
        switchStyle = column.switchStyle;
        specialDataList.clear();
        specialDataList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(columnDataListString);
        if (allArticles != null)
            this.allArticles.clear();
        if (sectionTitles != null)
            this.sectionTitles.clear();
        if (sections != null)
            this.sections.clear();
        HashMap<String, Object> sectionInfo = new HashMap<>();
            if (switchStyle.equals("1")) {//"1"表示横滑，"0"表示竖向
                int pos = 0;
                int specialsub = 0;
                // Horizontal style: each group is parsed once to test for articles, then parsed
                // again with "specialsub" numbered from 1, counting only non-empty groups. For
                // groups of 3, 0 and 2 articles, the sections get pos 0 and 3 and specialsub 1 and
                // 2.
                for (int i = 0; i < specialDataList.size(); i++) {
                    Gson gson = new Gson();
                    gson.toJson(specialDataList.get(i).getColumn());
                    String listJson = gson.toJson(specialDataList.get(i).getList());
                    String name = specialDataList.get(i).getColumn().getColumnName();
                    HashMap map1 = new HashMap<>();
                    // When listJson is empty, map1 stays empty and is passed to the parser as it
                    // is.
                    if (!StringUtils.isEmpty(listJson)) {
                        map1.put("version", "0");
                        map1.put("hasMore", Boolean.TRUE);
                        map1.put("articles", listJson);
                        map1.put("title",specialDataList.get(i).getColumn().getColumnName());
                    }
                    currentArticles = ArticleListParser.parseArticles(map1, 0);
                    if (currentArticles != null && currentArticles.size() > 0) {
                        allArticles = new ArrayList<>();
                        map1.put("specialsub", "" + (++specialsub));
                        currentArticles = ArticleListParser.parseArticles(map1, 0);
                        allArticles.addAll(currentArticles);
                        sectionInfo = new HashMap<>();
                        sectionInfo.put("title", name);
                        sectionInfo.put("pos", pos);
                        sectionTitles.add(sectionInfo);
                        pos += currentArticles.size();
                        articleGroups.add(allArticles);
                    }
                }
            } else {
                int specialsub = 0;
                int pos = 0;
                // Vertical style builds the same sections, and also passes each column's JSON to
                // the parser as "special".
                for (int i = 0; i < specialDataList.size(); i++) {
                    Gson gson = new Gson();
                    String column = gson.toJson(specialDataList.get(i).getColumn());
                    String listJson = gson.toJson(specialDataList.get(i).getList());
                    String name = specialDataList.get(i).getColumn().getColumnName();
                    HashMap map1 = new HashMap<>();
                    if (!StringUtils.isEmpty(listJson)) {
                        map1.put("version", "0");
                        map1.put("hasMore", Boolean.TRUE);
                        map1.put("articles", listJson);
                        map1.put("title", specialDataList.get(i).getColumn().getColumnName());
                        map1.put("special",column);
                    }
                    currentArticles = ArticleListParser.parseArticles(map1, 0);
                    if (currentArticles != null && currentArticles.size() > 0) {
                        map1.put("specialsub", "" + (++specialsub));
                        currentArticles = ArticleListParser.parseArticles(map1, 0);
                        // Every group is added to allArticles with its last row marked isflag
                        // "3", matching how far its section advances pos.
                        if(currentArticles.size()>0){
                            NewsSpecialDataResponse.ColumnEntity columnEntity = NewsSpecialDataResponse.ColumnEntity.objectFromData(column);
                            for (int j=0;j<currentArticles.size();j++) {
                                if(j==currentArticles.size()-1) {
                                    currentArticles.get(j).put("isflag", "3");
                                }
                            }
                            allArticles.addAll(currentArticles);
                        }
                        sectionInfo = new HashMap<>();
                        sectionInfo.put("title", name);
                        sectionInfo.put("pos", pos);
                        sectionTitles.add(sectionInfo);
                        pos += currentArticles.size();
                    }
                }
            }
        // The section count below chooses the view. One section gives the single-column child.
        // Several sections give the horizontal child for style "1" and the single-column child
        // otherwise. None gives the single-column child.
        if (sectionTitles != null) this.sections.addAll(sectionTitles);
        if (sections != null && sections.size() > 0) {
            if (sections != null && sections.size() == 1) {
                if (specialColumnsFragment != null) {
                    specialColumnsFragment.setVisibility(View.VISIBLE);
                }
                showOneSpecialColumnFragment(this.columnFullName);
            }
            else {
                if(switchStyle.equals("1")) {//"1"表示横滑，"0"表示竖向
                    if (specialColumnsFragment != null) {
                        specialColumnsFragment.setVisibility(View.VISIBLE);
                    }
                    showLandColumnFragment(this.columnFullName);

                }else{
                    showOneSpecialColumnFragment(this.columnFullName);
                    if (specialColumnsFragment != null) {
                        specialColumnsFragment.setVisibility(View.VISIBLE);
                    }
                }
            }
        }else{
            showOneSpecialColumnFragment(this.columnFullName);
            if (specialColumnsFragment != null) {
                specialColumnsFragment.setVisibility(View.VISIBLE);
            }
        }

    }
    @Override
    public void showError(String errorEvent) {

    }

    @Override
    public void hideLoading() {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        String tev = column != null ? column.keyword : "";
        trackEventDetail(columnFullName,tev,columnId+"",fileId,true,specialTitle,1);
    }

    /**
     * Becoming visible again re-runs the resume logic, including the access check.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden)onFragmentResume();
    }

    public boolean visible = true;
}
