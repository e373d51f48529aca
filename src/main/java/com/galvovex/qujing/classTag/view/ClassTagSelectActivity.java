/*
 * Lets the user pick interest tags for one column from a five-column grid and mirrors the picks in
 * a draggable "selected" strip. initData fetches every tag through ColumnManager, builds
 * ClassTagAdapter and, for unfold-style columns, seeds selectedTags from saved tags. Each tag
 * click then updates selectedTags, the strip and next_tv's look. pageType, read from the launch
 * extras, decides the button labels, whether the splash flag is cleared, and whether a successful
 * save posts a refresh event. selectedTags is the list shared by the click handler, the strip's
 * adapter and the submit path.
 */
package com.galvovex.qujing.classTag.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.classTag.bean.ClassTagBean;
import com.galvovex.qujing.memberCenter.beans.AccountBaseInfo;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.MyNestedScrollView;
import com.galvovex.qujing.widget.classifView.DragGridView2;

import analytics.BeanHolder;

import app.callback.ResultCallback;
import app.classtag.ClassTagAdapter;
import selected.SelectedTagAdapter;

import account3.UserSession;

import columns.ColumnManager;

import app.util4.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassTagSelectActivity extends BaseActivity {

    @BindView(R.id.baoliao_save)
    TextView baoliao_save;
    @BindView(R.id.top_center_title)
    TextView top_center_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.delete_tv)
    TextView delete_tv;
    @BindView(R.id.next_tv)
    TextView next_tv;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.mClassifyView)
    DragGridView2 mClassifyView;
    @BindView(R.id.selected_tv)
    TextView selected_tv;
    @BindView(R.id.nestedScrollView)
    MyNestedScrollView nestedScrollView;

    private int pageType;//0：跳过/下一步；1：取消/保存
    /**
     * Column whose tags are loaded, cached and saved; 0 when the extra is absent.
     */
    private int columnId;

    private String title;
    private ClassTagAdapter tagAdapter;
    public SelectedTagAdapter selectedAdapter;
    /**
     * Tags cached for this column and login state; passed to ClassTagAdapter and used as the
     * fallback seed for selectedTags.
     */
    private ArrayList<ClassTagBean> savedTags;
    /**
     * Picked tags in pick order; selectedAdapter is built on this same instance, and it is what
     * next_tv submits and finishWithResult caches.
     */
    private ArrayList<ClassTagBean> selectedTags = new ArrayList<>();


    /**
     * Enables next_tv when any grid position is checked and disables it otherwise; does nothing
     * before onSuccess has built tagAdapter.
     */
    private void refreshNextButtonState() {
        if (tagAdapter != null) {
            HashMap<Integer, Boolean> map = tagAdapter.getCheckedMap();
            boolean isHasChecked = false;
            // Walks keys 0..size-1, so it relies on the checked map being keyed by consecutive
            // positions from 0.
            for (int i = 0; i < map.size(); i++) {
                if (map.get(i)) {
                    isHasChecked = true;
                    setNextButtonEnabled(true);
                    break;
                }
            }
            if (!isHasChecked) {
                setNextButtonEnabled(false);
            }
        }
    }

    /**
     * Runs after the server accepts the save: caches the submitted tags as JSON under the column
     * id and login state, toasts msg and closes the page.
     */
    private void finishWithResult(String msg, List<ClassTagBean> list) {
        String json = JSON.toJSONString(list);
        ColumnManager.getInstance().cacheColumnTags(columnId, UserSession.loggedIn, json);
        ToastUtils.show(msg + "");

        // Only cancel/save mode notifies other screens; unfold-style columns also store the tags
        // as the user's own and refresh the column cache before "refresh_1", others post only
        // "refresh_0".
        if (pageType == 1) {
            if (ColumnManager.getInstance().currentColumn != null && ColumnManager.getInstance().currentColumn.isColumnUnfoldStyle()) {
                // The cast holds because the only caller passes selectedTags, an ArrayList.
                ColumnManager.getInstance().saveMyTags((ArrayList<ClassTagBean>) list);
                ColumnManager.getInstance().refreshCachedColumns();
                EventBus.getDefault().post(new BeanHolder.StringHolder5("refresh_1"));
            } else {
                EventBus.getDefault().post(new BeanHolder.StringHolder5("refresh_0"));
            }
        }
        finish();
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            this.title = extras.getString("title");
            // Both ints default to 0, so a missing pageType gives the skip/next mode.
            this.pageType = extras.getInt("pageType", 0);
            this.columnId = extras.getInt("columnID", 0);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.class_tag_select_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // Uses the title extra when non-empty, otherwise a fixed default title.
        return !StringUtils.isEmpty(this.title) ? this.title : "设置感兴趣的内容";
    }

    @Override
    protected void initData() {

        // The grid is built only in onSuccess, so tagAdapter stays null until data arrives.
        ColumnManager.getInstance().loadAllColumnTags(this.columnId, new ResultCallback<ArrayList<ClassTagBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ArrayList<ClassTagBean> data) {
                // A null or empty list shows the error layout and leaves tagAdapter null, so
                // next_tv then just closes the page.
                if ((data == null) || (data.size() == 0)) {
                    layout_error.setVisibility(View.VISIBLE);
                    return;
                }
                AccountBaseInfo accountBean = UserSession.accountInfo;
                savedTags = ColumnManager.getInstance().getCachedColumnTags(columnId, UserSession.loggedIn);

                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
                recyclerView.setLayoutManager(layoutManager);
                tagAdapter = new ClassTagAdapter(data, savedTags, mContext);
                recyclerView.setAdapter(tagAdapter);
                tagAdapter.setOnTagClickListener(new ClassTagAdapter.OnTagClickListener() {
                    @Override
                    public void onTagClick(View view, int position, ClassTagBean itemBean, boolean isChecked) {
                        // Recomputes next_tv first, then creates the strip on the first click if
                        // initData did not.
                        refreshNextButtonState();
                        if (selectedAdapter == null) setSelectedList();
                        if (!isChecked) {
                            // Removes the first picked entry whose labelID or id equals the
                            // clicked tag's id, since seeded entries may carry it in either field.
                            // When the clicked id is 0 nothing is removed, because every entry
                            // with an unset field would match.
                            for (int i = 0; i < selectedTags.size(); i++) {
                                if (selectedTags.get(i).labelID == itemBean.id || selectedTags.get(i).id == itemBean.id) {
                                    if (itemBean.id == 0) continue;
                                    selectedTags.remove(i);
                                    break;
                                }
                            }
                            selectedAdapter.setData(selectedTags);
                        } else {
                            // A check appends, so the strip shows tags in the order they were
                            // picked.
                            selectedTags.add(itemBean);
                            selectedAdapter.setData(selectedTags);
                        }
                        selectedAdapter.notifyDataSetChanged();
                        updateSelectedVisibility();
                    }
                });
                // Pre-filling happens only for unfold-style columns; other columns start with an
                // empty strip until the first click.
                if (ColumnManager.getInstance().currentColumn != null && ColumnManager.getInstance().currentColumn.isColumnUnfoldStyle()) {
                    ArrayList<NewColumn.myTagsBean> selectedTagList = ColumnManager.getInstance().getMyTags();
                    if (selectedTagList != null && selectedTagList.size() > 0) {
                        //先取自己选择的，没有的话取本地缓存
                        for (int i = 0; i < selectedTagList.size(); i++) {
                            selectedTags.add(ColumnManager.toClassTag(selectedTagList.get(i)));
                        }
                    } else if (savedTags != null && savedTags.size() > 0) {
                        for (int i = 0; i < savedTags.size(); i++) {
                            selectedTags.add(savedTags.get(i));
                        }
                    }
                    // Builds the strip now so pre-filled tags appear before any click.
                    setSelectedList();
                }
                // Sets the first next_tv state from the adapter's initial checked map.
                refreshNextButtonState();
            }

            @Override
            public void onEmpty(ArrayList<ClassTagBean> emptyResult) {
                // An empty result closes the page only when readApp.isExistsHome is false.
                if (!readApp.isExistsHome) {
                    finish();
                }
            }
        }, false);
    }

    /**
     * Never returns null; recreates an empty list if selectedTags is null.
     */
    public ArrayList<ClassTagBean> getColumnCacheTagListSelected() {
        if (selectedTags == null) {
            selectedTags = new ArrayList<>();
        }
        return selectedTags;
    }

    @Override
    protected void initView() {
        setStatusBar();
        setSwipeBackEnable(false);
        if (ReaderApplication.getInstace().olderVersion) {
            tv_title.setTextSize(22);
            baoliao_save.setTextSize(18);
        }
        baoliao_save.setVisibility(View.VISIBLE);
        // pageType 0 shows skip/next labels, any other value cancel/save.
        if (pageType == 0) {
            baoliao_save.setText("跳过");
            next_tv.setText("下一步");
        } else {
            baoliao_save.setText("取消");
            next_tv.setText("保存");
        }
        // On a plain white toolbar the toolbar button takes the title's text color, or black
        // without a title view.
        Drawable background = mToolbar.getBackground();
        if (background instanceof ColorDrawable && ((ColorDrawable) background).getColor() == Color.WHITE) {
            if (tv_title != null) {
                int titleColor = tv_title.getCurrentTextColor();
                baoliao_save.setTextColor(titleColor);
            } else {
                baoliao_save.setTextColor(Color.BLACK);
            }
        }
        //禁止滑动事件
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Paints next_tv a 6dp rounded background: enabled uses the theme color (dialogColor in
     * one-key gray mode), disabled the same color at lower alpha.
     */
    private void setNextButtonEnabled(boolean enabled) {
        String themeColor = themeData.themeColor;
        if (!enabled) {
            // Inserts an alpha byte after '#', e.g. "#FF6600" becomes "#60FF6600"; gray mode uses
            // a fixed translucent gray instead.
            themeColor = themeColor.replace("#","#60");
            if (readApp.isOneKeyGray) {
                themeColor="#60999999";
            }
        }
        GradientDrawable drawable = DrawableUtils.createRoundDrawable(DensityUtils.dip2px(mContext, 6f),
                enabled ? (readApp.isOneKeyGray ? dialogColor : Color.parseColor(themeColor)) : Color.parseColor(themeColor),
                true, 0);
        // In cancel/save mode the background is always dialogColor, whatever enabled is.
        if (pageType == 1) {
            drawable = DrawableUtils.createRoundDrawable(DensityUtils.dip2px(mContext, 6f), dialogColor, true, 0);
        }
        next_tv.setBackground(drawable);
    }


    /**
     * The first call creates selectedAdapter over selectedTags and attaches it; later calls only
     * push the list and refresh. Both paths end by showing or hiding the strip.
     */
    public void setSelectedList() {
        if (selectedAdapter == null) {
            this.selectedAdapter = new SelectedTagAdapter(selectedTags);
            mClassifyView.setNestedScrollView(nestedScrollView);
            mClassifyView.setAdapter(selectedAdapter);
            mClassifyView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself first makes the measurement run once, not on every layout
                    // pass.
                    mClassifyView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int measuredHeight = mClassifyView.getMeasuredHeight();
                    if (measuredHeight > 0) {
                        int topHeight = DensityUtils.dip2px(mContext, 46f);
                        if (ReaderApplication.getInstace().olderVersion) {
                            topHeight = DensityUtils.dip2px(mContext, 65f);
                        }
                        // Adds the top bar (46dp, 65dp in older-version mode) and status bar
                        // heights, e.g. 300 + 138 + 72 = 510 px when dip2px(46) is 138 and the
                        // status bar is 72 px.
                        mClassifyView.limitHeight = measuredHeight + topHeight + ReaderApplication.getInstace().staBarHeight;
                    }
                }
            });
        } else {
            selectedAdapter.setData(selectedTags);
            selectedAdapter.notifyDataSetChanged();
        }
        updateSelectedVisibility();
    }

    /**
     * The label and the strip are hidden together whenever nothing is picked.
     */
    private void updateSelectedVisibility() {
        if (selectedTags.size() == 0) {
            selected_tv.setVisibility(View.GONE);
            mClassifyView.setVisibility(View.GONE);
        } else {
            selected_tv.setVisibility(View.VISIBLE);
            mClassifyView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.next_tv, R.id.delete_tv, R.id.baoliao_save})
    public void onClick(View view) {
        String focusID = "";
        switch (view.getId()) {
            case R.id.baoliao_save:
                // Skip in pageType 0 clears the splash flag for the current login state before
                // closing, as next does below.
                if (pageType == 0) {
                    ColumnManager.getInstance().removeSplashFlag(UserSession.loggedIn);
                }
                finish();
                return;
            case R.id.next_tv:

                if (pageType == 0) {
                    ColumnManager.getInstance().removeSplashFlag(UserSession.loggedIn);
                }
                // Without tagAdapter, next just closes the page.
                if (tagAdapter != null) {
                    HashMap<Integer, Boolean> map = tagAdapter.getCheckedMap();
                    for (int i = 0; i < map.size(); i++) {
                        if (map.get(i)) {
                            tagAdapter.tags.get(i).isFollow = true;
                        }
                    }
                    // Takes id when positive, else labelID, skipping entries with neither; ids 3
                    // and 7 build ",3,7", trimmed below to "3,7".
                    for (int i = 0; i < selectedTags.size(); i++) {
                        if (selectedTags.get(i).id > 0) {
                            focusID = focusID + "," + selectedTags.get(i).id;
                        } else if (selectedTags.get(i).labelID > 0) {
                            focusID = focusID + "," + selectedTags.get(i).labelID;
                        }
                    }

                    // With nothing picked, pageType 0 sends nothing and the page stays open;
                    // pageType 1 sends an empty id string.
                    if (selectedTags.size() > 0 || pageType == 1) {
                        if (!StringUtils.isEmpty(focusID) && focusID.startsWith(",")) {
                            focusID = focusID.substring(1, focusID.length());
                        }
                        ColumnManager.getInstance().setMyColumnTag(columnId, focusID, new ResultCallback<String>() {

                            @Override
                            public void onEmpty(String s) {
                                // An empty result closes without caching or posting events.
                                finish();
                            }

                            @Override
                            public void onSuccess(String focusID) {
                                // The server's returned string becomes the toast text, and
                                // selectedTags is what gets cached.
                                finishWithResult(focusID, selectedTags);
                            }

                            @Override
                            public void onStart() {

                            }
                        });
                    }

                } else {
                    finish();
                }

                return;
            default:
                break;
            case R.id.delete_tv:

                if (tagAdapter != null) {
                    // delete_tv clears every pick. selectedAdapter is refreshed only when
                    // setSelectedList has already created it.
                    tagAdapter.initChecked(true);
                }
                // Clears the picks even without a grid, then hides the strip and dims next_tv.
                selectedTags.clear();
                if (selectedAdapter != null) {
                    selectedAdapter.setData(selectedTags);
                    selectedAdapter.notifyDataSetChanged();
                }
                updateSelectedVisibility();
                setNextButtonEnabled(false);
                break;
        }
    }
}
