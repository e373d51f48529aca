package com.galvovex.qujing.swipeBack;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that the reader can close by swiping from the screen's edge: its content is put into a
 * {@link SwipeBackLayout} once it has been created. Swiping can be switched off per screen.
 */
public class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackLayout swipeBackLayout;

    /**
     * Attaching happens here, after onCreate has set the content view, so the decor view already
     * has the child that gets moved.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSwipeBackLayout().attachToActivity(this);
    }

    /**
     * Created lazily, so setSwipeBackEnable works even before onPostCreate has attached the
     * layout.
     */
    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(this);
        }
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }
}
