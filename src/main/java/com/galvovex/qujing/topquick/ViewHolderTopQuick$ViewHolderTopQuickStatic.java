/*
 * Holds six views of a top quick-news item, filled by ButterKnife through
 * ViewHolderTopQuick$ViewHolderTopQuickStatic_ViewBinding when the constructor runs.
 */
package com.galvovex.qujing.topquick;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;

/**
 * 置顶快讯（多条数据）
 */
public class ViewHolderTopQuick$ViewHolderTopQuickStatic {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.parent_layout)
    public View parent_layout;
    @BindView(R.id.divide_line)
    public View divide_line;
    @BindView(R.id.top_tag_layout)
    public  LinearLayout top_tag_layout;
    @BindView(R.id.tag_image)
    public  ImageView tag_image;
    @BindView(R.id.tag_title)
    public  TextView tag_title;

    /**
     * All six ids must be present in itemView or bind throws, and the returned Unbinder is
     * discarded.
     */
    public ViewHolderTopQuick$ViewHolderTopQuickStatic(View itemView) {
        ButterKnife.bind(this,itemView);

    }
}
