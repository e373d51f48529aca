/*
 * Inflates and binds a subclass layout with ButterKnife and turns lifecycle and visibility-hint
 * callbacks into lazyLoad, onVisible and onInvisible. lazyLoad comes from tryLazyLoad, which
 * onActivityCreated and the first true visibility hint both call; whichever runs first loads, and
 * the other only re-arms the flag. Later true hints, and resumes after the first while visible,
 * call onVisible. Later false hints, and pauses while visible, call onInvisible. Subclasses get
 * readArguments in onCreate, then initViews once the view is bound.
 */
package com.galvovex.qujing.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.gray.Logger2;

/**
 * Fragment基类，
 * 带懒加载的Fragment
 */
public abstract class BaseLazyFragment extends Fragment {
    /**
     * Static, so it holds the simple name of whichever instance ran onCreate last; the onAttach
     * logs run before this instance's onCreate sets it.
     */
    protected static String logTag = null;
    public View rootView;
    private Unbinder unbinder;
    protected Context context = null;
    public Activity activity = null;

    /**
     * Each flag marks a callback not yet seen, so its first occurrence can be handled differently.
     */
    private boolean firstResume = true;
    private boolean firstVisible = true;
    private boolean firstHidden = true;

    /**
     * Set false after a load, so only one of onActivityCreated and the first visible hint
     * calls lazyLoad; set true again for each new view.
     */
    private boolean skipFirstLoad = true;

    @Override

    public void onAttach(Context context) {
        super.onAttach(context);
        Logger2.debug(logTag, logTag + "onAttach(Context context)");
        activity = getActivity();
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger2.debug(logTag, logTag + "onAttach(Activity activity)");
        this.activity = activity;
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logTag = getClass().getSimpleName();
        if (getArguments() != null) {
            // readArguments is called only when arguments were set.
            readArguments(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(BaseLazyFragment.this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Re-armed so the next view's onActivityCreated loads again; by then firstVisible is
        // false, so visibility hints no longer call tryLazyLoad.
        skipFirstLoad = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because the first display goes through tryLazyLoad instead
        // of onVisible.
        if (firstResume) {
            firstResume = false;
        } else {
            if (getUserVisibleHint()) {
                onVisible();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false;
                tryLazyLoad();
            } else {
                onVisible();
            }
        } else {
            if (firstHidden) {
                firstHidden = false;
                onFirstHidden();
            } else {
                onInvisible();
            }
        }
    }

    private synchronized void tryLazyLoad() {
        // Example: onActivityCreated finds true, loads and sets false; the first visible hint then
        // finds false and sets it back to true without loading.
        if (skipFirstLoad) {
            skipFirstLoad = false;
            lazyLoad();
        } else {
            skipFirstLoad = true;
        }

    }


    private void onFirstHidden() {
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void readArguments(Bundle bundle);

    protected abstract void lazyLoad();

    protected abstract void onVisible();

    protected abstract void onInvisible();
}
