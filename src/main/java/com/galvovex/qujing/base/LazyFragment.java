/*
 * Abstract Fragment base that turns lifecycle and visibility-hint callbacks into a small set of
 * subclass hooks: initArguments after creation, getLayoutId and initView for the view, loadData
 * for the first load, and onFragmentResume, onFragmentPause and onFirstHidden for later visibility
 * changes. The first load runs from whichever comes first once the view exists, onActivityCreated
 * or setUserVisibleHint(true), and the shared needsInitLoad flag stops the other from repeating
 * it. At attach time it also records the host activity, its context and, for HomeActivity or
 * HomeActivityNew, the current tab index, which subclasses compare against later.
 */
package com.galvovex.qujing.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;

import app.gray.Logger2;

/**
 * 懒加载Fragment
 *
 */
public abstract class LazyFragment extends Fragment{
    public View rootView;

    public String className = "null";


    public Bundle arguments;

    public Context context = null;
    public Activity activity = null;

    /**
     * 是否首次 onResume
     */
    private boolean isFirstResume = true;
    private boolean needsInitLoad = true;

    /**
     * Read by ensureLoaded: while true, each call loads; a false value is only set back to true,
     * and that call does not load.
     */
    private boolean pendingLoad = true;

    /**
     * Index of the home tab that was current when this fragment attached; stays -1 when the host
     * is neither home activity.
     */
    public int tabIndex = -1;
    /**
     * Position passed in the fragmentIndex argument, or -1 when that argument is absent.
     */
    public int fragmentIndex = -1;
    public boolean pendingReload = false;

    //加载数据标志位
    private synchronized void ensureLoaded() {
        // Synchronized because the two first-load paths share this entry point.
        if (pendingLoad) {
            loadData();
        } else {
            pendingLoad = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // needsInitLoad is shared with setUserVisibleHint, so whichever first sees the view created
        // does the initial load and the other does not repeat it.
        if (needsInitLoad) {
            needsInitLoad = false;
            ensureLoaded();
        }


    }

    // 首次对用户不可见时调用
    protected void onFirstHidden() {
    }

    /**
     * 初始化参数
     * @param bundle
     */
    protected abstract void initArguments(Bundle bundle);

    /**
     * 绑定布局
     * getLayoutId
     * @return
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * onViewCreated 调用，初始化视图和数据
     */
    protected abstract void initView();

    /**
     * 首次 Fragment 对用用户可见时调用网络加载
     */
    protected abstract void loadData();

    protected abstract void onFragmentPause();

    protected abstract void onFragmentResume();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // className still holds its default here, because onCreate, which sets it, runs after
        // onAttach.
        Logger2.warn(className, className + "onAttach(Context context)");
        this.activity = getActivity();
        this.context = context;

        // This is a snapshot: later tab switches in the activity do not update tabIndex.
        if (activity instanceof HomeActivity) {
            tabIndex = ((HomeActivity) getActivity()).currentIndex;
        } else if (activity instanceof HomeActivityNew) {
            tabIndex = ((HomeActivityNew) getActivity()).currentIndex;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        className = getClass().getSimpleName();

        arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("fragmentIndex")) {
                fragmentIndex = arguments.getInt("fragmentIndex");
            }
            // initArguments is skipped entirely when the fragment was created without arguments.
            initArguments(arguments);
        }
    }

    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings before the view is torn down; unbinder is null if
        // onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onFragmentPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is swallowed because the initial load covers it, so only later resumes
        // reach onFragmentResume.
        if (isFirstResume ) {
            isFirstResume = false;
            return;
        }

        // Resume and pause hooks fire only for the page whose user-visible hint is set.
        if (getUserVisibleHint()) {
            onFragmentResume();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (needsInitLoad) {
                // If the view does not exist yet, needsInitLoad stays true and onActivityCreated
                // performs the load instead.
                if (getView() != null) {
                    needsInitLoad = false;
                    ensureLoaded();
                }
            } else {
                // After the first load, becoming visible again is reported as a resume, not as
                // another load.
                onFragmentResume();
            }
        } else { // 对用户不可见
            // The first false hint goes to onFirstHidden instead of onFragmentPause, even if the
            // fragment was never shown.
            if (firstHidden) { // 第一次触发
                firstHidden = false;
                onFirstHidden();
            } else {
                // 从可见转为不可见
                onFragmentPause();
            }
        }
    }


    /**
     * Cleared by the first setUserVisibleHint(false).
     */
    private boolean firstHidden = true;

}
