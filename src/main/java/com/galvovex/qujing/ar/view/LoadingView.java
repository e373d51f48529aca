/*
 * Displays a loading layout with a message line for scanning and image recognition, and callers
 * change the text through setMsg.
 */
package com.galvovex.qujing.ar.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvovex.qujing.R;

/**
 * 扫描/识图 加载
 */
public class LoadingView extends FrameLayout {

    private TextView messageView;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {


        Context context = getContext();
        // The layout is inflated only when the view is created with an Activity context. Otherwise
        // messageView stays null and both setMsg overloads do nothing.
        if (context instanceof Activity) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            inflater.inflate(R.layout.view_loading, this, true);
            messageView = (TextView) findViewById(R.id.tv_loading_message);
        }
    }

    /**
     * Takes a string resource id.
     */
    public void setMsg(int resID) {
        if (messageView != null) {
            messageView.setText(resID);
        }
    }

    public void setMsg(String msg) {
        if (messageView != null) {
            messageView.setText(msg);
        }
    }
}
