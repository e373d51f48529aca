/*
 * Positions a TextView title against a Toolbar inside a CoordinatorLayout. The Toolbar's first
 * position and height are latched once, and on each Toolbar change the title's Y offset is scaled
 * by how far the Toolbar has moved. Once the title rises above half the collapse threshold, it
 * switches to a single ellipsized line.
 */
package com.galvovex.qujing.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galvovex.qujing.ReaderApplication;

import app.gray.Logger2;

public class TitleBehavior extends CoordinatorLayout.Behavior<TextView> {

    private final Context context;

    private int startY;

    private int halfHeight;

    private float collapseThreshold;

    public TitleBehavior(Context context, AttributeSet attrs) {
        super();
        this.context = context;
    }

    /**
     * Zero means not yet captured, so each value latches the first non-zero measurement. A Toolbar
     * that really sits at Y 0 is re-measured on every call. The height is halved with integer
     * division before it is added.
     */
    @SuppressLint("PrivateResource")
    private void captureOffsets(TextView child, View dependency) {

        if (startY == 0) {
            startY = (int) dependency.getY();
        }
        if (halfHeight == 0) {
            halfHeight = dependency.getHeight() / 2;
        }
        if (collapseThreshold == 0) {
            collapseThreshold = dependency.getY() + dependency.getHeight() / 2;
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent,
                                   TextView child,
                                   View dependency) {
        // Only a Toolbar triggers onDependentViewChanged for the title.
        return dependency instanceof Toolbar;
    }

    /**
     * Worked example: startY 200, Toolbar height 100 (halfHeight 50), threshold 250, status bar 50
     * gives max 200. With the Toolbar at Y 100, factor is 0.5. For a 40 px title, offsetY is
     * 150*0.5+10 = 85, so the title goes to Y 115, which is below 125 and so single-line. With the
     * Toolbar at Y 200, offsetY is 10, so Y is 190 and the title goes multi-line.
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {

        captureOffsets(child, dependency);

        // 最大滑动距离
        int max = (int) (collapseThreshold - ReaderApplication.getInstace().staBarHeight);

        // 当前缩放百分比
        float factor = dependency.getY() / max;

        // 缩放后位移差
        float offsetY = (startY - halfHeight) * (1 - factor) + child.getHeight() / 4;

        // 最终设置 Y 轴移动起始位移
        child.setY(startY - offsetY);

        if (startY - offsetY < collapseThreshold/2) {
            child.setSingleLine(true);
            child.setEllipsize(TextUtils.TruncateAt.END);
            child.invalidate();
            Logger2.warn("", "onDependentViewChanged---Y---0:");
        } else {
            child.setMaxLines(3);
            child.setSingleLine(false);
            child.setEllipsize(null);
            child.invalidate();
            Logger2.warn("", "onDependentViewChanged---Y---1:");

        }

        // 更新布局参数
        child.setLayoutParams((CoordinatorLayout.LayoutParams) child.getLayoutParams());

        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;

    }

}
