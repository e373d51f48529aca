/*
 * Grid that is measured with an AT_MOST height bound far larger than any screen, so it takes the
 * full height of all its rows instead of scrolling.
 */
package com.galvovex.qujing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NonScrollGridView extends GridView
{

	public NonScrollGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Integer.MAX_VALUE >> 2 fits in the size bits of a MeasureSpec.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);// 十位数字 o16进制数 0x1fffffff

		System.out.println("mExpandSpec   "+expandSpec);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
