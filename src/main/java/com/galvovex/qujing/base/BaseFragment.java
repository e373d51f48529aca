/*
 * Abstract DialogFragment base that inflates the subclass layout, binds its views with ButterKnife
 * and calls initArguments, initView and loadData at fixed lifecycle points. Data loads lazily, at
 * most once per instance, from whichever comes first: onActivityCreated or a true
 * setUserVisibleHint. The pendingLoad flag guards this. After that load, visibility changes
 * arriving through setUserVisibleHint, onPause and onResume are forwarded to onVisible and
 * onInvisible. The first resume and the first false hint are skipped. TAG is static, so all
 * subclasses share it, and each onCreate overwrites it.
 */
package com.galvovex.qujing.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.gray.Logger2;

/**
 * <p>
 * Description : fragment基类
 */
public abstract class BaseFragment extends DialogFragment {
    /**
     * Static and shared by every subclass instance, so it holds the simple name of whichever
     * fragment ran onCreate most recently.
     */
    protected static String TAG = "null";

    protected Context context = null;
    public Activity activity = null;
    public View rootView;

    protected abstract int getLayoutId();

    protected abstract void initArguments(Bundle arguments);

    protected abstract void initView();

    protected abstract void onInvisible();

    protected abstract void onVisible();

    protected abstract void loadData();

    private boolean firstResume = true;

    private boolean pendingLoad = true;
    private boolean firstHidden = true;

    private boolean firstLoad = true;
    /**
     * firstLoad starts true and nothing here clears it, so each call reaches loadData. Both
     * callers clear pendingLoad first, which limits this to one call.
     */
    private synchronized void lazyLoad() {
        if (firstLoad) {
            loadData();
        } else {
            firstLoad = true;
        }
    }

    private void onFirstHidden() {
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (pendingLoad) {
            pendingLoad = false;
            lazyLoad();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger2.warn(TAG, TAG + "onAttach(Context context)");
        // Both attach overloads may run, and each one sets activity and context. In this one,
        // activity comes from getActivity rather than the argument.
        this.activity = getActivity();
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger2.warn(TAG, TAG + "onAttach(Activity activity)");
        this.activity = activity;
        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
        if (getArguments() != null) {
            initArguments(getArguments());
        }
    }

    /**
     * Set in onCreateView and released in onDestroyView before super, so bound views are dropped
     * together with the view.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if(unbinder!=null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (pendingLoad) {
                pendingLoad = false;
                lazyLoad();
            } else {
                onVisible();
            }
        } else {
            // The first false hint goes to onFirstHidden, which does nothing. Only later false
            // hints reach onInvisible.
            if (firstHidden) {
                firstHidden = false;
                onFirstHidden();
            } else {
                onInvisible();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Reports hidden only when the hint says visible, so a fragment already off-screen in a
        // pager is not reported twice.
        if (getUserVisibleHint())
            onInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume follows the initial load, so onVisible starts only from the second
        // resume.
        if (firstResume) {
            firstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onVisible();
        }

    }



}
