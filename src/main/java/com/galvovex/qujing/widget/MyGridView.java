/*
 * Grid view that measures its full content height, so all rows show inside a scrolling parent. Its
 * one- and two-argument constructors also turn off the over-scroll effect.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/** 
     * 设置不滚动 
     */  
    @Override  
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
         
        // The measure spec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest
        // size the size field can hold.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
                MeasureSpec.AT_MOST);  
        super.onMeasure(widthMeasureSpec, expandSpec);  
  
    }
    
    
    
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}



	public MyGridView(Context context) {
		super(context);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}
}
