/*
 * Header bar for a list. It inflates its layout into itself and sets the title to the app's
 * configured location button name when that name is non-empty. It sizes itself with AbsListView
 * layout params so it can be added as a list header. setCollapsed hides the inner bar and
 * setHomeVisible the home area.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

public class LocationBar  extends LinearLayout {

	private LinearLayout barLayout;
	private LinearLayout homeLayout;
	private int barWidth;
	private int screenWidth;
	
	private Scroller scroller;
	
	public LocationBar(Context context) {
		super(context);
		init();
	}
	
	public LocationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	
	public void init(){
		scroller = new Scroller (getContext (), new DecelerateInterpolator());
		DisplayMetrics outMetrics = new DisplayMetrics();
		outMetrics = getResources().getDisplayMetrics();
		screenWidth = outMetrics.widthPixels;
		
		// Inflating with this view as root attaches the layout's views directly to the bar.
		View view = View.inflate(getContext(), R.layout.view_header_locationbar, this);
		barLayout = (LinearLayout) view.findViewById(R.id.location_bar_lay);
		
		String btitle = ReaderApplication.getInstace().configBean.ListFunctionSetting.LocalLocationButtonName;
		TextView titleView = (TextView)view.findViewById(R.id.top_title_name);
		if(!StringUtils.isEmpty(btitle))
		titleView.setText(btitle);
		


		homeLayout = (LinearLayout) view.findViewById(R.id.location_bar_home_lay);
		// A list header needs AbsListView layout params.
		view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		barWidth = barLayout.getMeasuredWidth();
		
		try {
		 	LayoutParams params  = (LayoutParams) barLayout.getLayoutParams();
		 	// Margins are in pixels; if the bar's params are not LinearLayout params, the cast
		 	// fails and is caught.
		 	params.setMargins(16, 11, 16, 11); //左 上 右 下
		 	barLayout.setLayoutParams(params);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Folds the bar away once the list has scrolled past it, and shows it again.
	 */
	public void setCollapsed(boolean collapsed){
		barLayout.setVisibility(collapsed ? View.GONE : View.VISIBLE);
	}

	public void setHomeVisible(boolean visible){
		if(visible){
			homeLayout.setVisibility(View.VISIBLE);
		}else{
			homeLayout.setVisibility(View.GONE);
		}
	}
}
