/*
 * Binds notice titles into marquee rows that each hold a horizontally scrolling text view, and
 * routes taps on the row or its text to one position-based listener. bindView is called per
 * position: it restarts the text's scroll, sizes the text from the app configuration, wires the
 * clicks, and records the text view by position in textViews. stopAllScrolling walks that map to
 * halt every recorded scroll. resetStates rebuilds the per-position state map from the current
 * data list and forgets the recorded views, so it must run again after the data list changes.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.NoticeColumn;
import com.galvovex.qujing.util.DensityUtils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Marquee adapter that shows notice titles in horizontally scrolling text views.
 */
public class NoticeMarqueeAdapter extends MarqueeAdapter<NoticeColumn.ListBean> {
    private boolean delayScroll = false;
    public boolean autoScroll = false;
    public int selectedIndex = 0;
    private OnItemClickListener clickListener;
    private Context context;
    private int layoutMode;
    /**
     * One entry per data index, set to false by resetStates.
     */
    private LinkedHashMap<Integer, Boolean> itemStates = new LinkedHashMap<>();
    /**
     * Keyed by adapter position; a later bind of the same position replaces the earlier view.
     */
    private LinkedHashMap<Integer, HorizontalScrollTextView> textViews = new LinkedHashMap<>();
    public NoticeMarqueeAdapter(List<NoticeColumn.ListBean> datas, Context context, int layoutMode, OnItemClickListener clickListener) {
        super(datas);
        this.context = context;
        this.layoutMode = layoutMode;
        this.clickListener = clickListener;
        resetStates();
        textViews.clear();
    }

    @Override
    public void bindView(View convertView, View itemView, int position) {
        // Called for each position; convertView is ignored and every lookup goes through itemView.
        LinearLayout ll = itemView.findViewById(R.id.news_quick_item_lay1);
        final HorizontalScrollTextView tv = itemView.findViewById(R.id.marquee_tv);
        View fixedTag = itemView.findViewById(R.id.fixed_tag);
        //这里需要恢复一下显示状态到最整齐的模式
        tv.setText(datas.get(position).getTitle());
        // A 50 dp gap is converted to pixels for the current screen before being handed to the
        // view.
        tv.setScrollGap(DensityUtils.dp2px(context,50)
        );
        // Resetting before starting makes a reused row begin its scroll from the start rather than
        // from where a previous title stopped.
        tv.resetScroll();
        // With delayScroll set, the scroll starts one second after binding; otherwise it starts at
        // once.
        if(delayScroll){
            tv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv.startScroll();
                }
            },1000);
        }else {
            tv.startScroll();
        }
        tv.setOnScrollCompleteListener(new HorizontalScrollTextView.OnScrollCompleteListener() {
            @Override
            public void onScrollComplete() {
                // One second after a scroll pass ends, the title for this same position is set
                // again, which is the cue used to restore the text.
                itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv.setText(datas.get(position).getTitle());
                    }
                },1000);
            }
        });
        // The older-version flag picks the larger configured font size; both values come from the
        // global application configuration.
        tv.setTextSize(ReaderApplication.getInstace().olderVersion ? ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_font_size_older :
                ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_font_size_normal);
        ll.setVisibility(View.VISIBLE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
        // Text taps are redirected to the row's click, so both paths end in the single
        // onItemClick(position) call.
        tv.setOnClickListener(new HorizontalScrollTextView.OnTextClickListener() {
            @Override
            public void onTextClick() {
                itemView.performClick();
            }
        });
        textViews.put(position,tv);
    }

    @Override
    public View createView(XMarqueeView parent) {
        // Inflating with a null root means the layout's own root layout_ attributes are not
        // applied until the marquee view adds it.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.marqueeview_item, null);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up each key from 0 to size-1; keys with no stored view return null and are skipped.
     */
    public void stopAllScrolling() {
        if(textViews.size()>0){
            for(int i=0;i<textViews.size();i++){
                HorizontalScrollTextView tv = textViews.get(i);
                if(tv!=null){
                    tv.stopScroll();
                }
            }
        }
    }

    /**
     * Uses the current datas size, so an empty list leaves the state map empty.
     */
    public void resetStates() {
        itemStates.clear();
        for(int i=0;i<datas.size();i++){
            itemStates.put(i,false);
        }
        textViews.clear();
    }
}
