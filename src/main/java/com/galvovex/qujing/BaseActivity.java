/*
 * An abstract activity base that, in onCreate, stores the application context, a reference to
 * itself and the application cast to ReaderApplication. It also builds a half-transparent black
 * view with a fixed id for night-mode masking, without adding that view to any layout. It offers
 * name-based resource id lookups and a mapping from action codes to readable names, plus protected
 * lists and counters for subclasses.
 */
package com.galvovex.qujing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseActivity extends Activity{
	
	private String tag = "BaseActivity";
	
	protected Context context;
	protected Activity activity;
	protected ReaderApplication app = null;
	
	protected final int constantFour = 4;
	protected LinearLayout contentLayout = null;
	
	protected ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String,String>>();
	
	protected int pendingCount = 0;
	protected int retryCount = 0;

	protected int loadCount = 0;
	protected int errorCount = 0;
	
	protected View nightModeMaskView;

	/**
	 * Codes 3, 4 and any other unlisted value map to "UNKNOWN".
	 */
	public static String actionToString(int action) {
		switch (action) {
		case 1:
			return "ACTION_AUTHORIZING";
		case 2:
			return "ACTION_GETTING_FRIEND_LIST";
		case 5:
			return "ACTION_SENDING_DIRECT_MESSAGE";
		case 6:
			return "ACTION_FOLLOWING_USER";
		case 7:
			return "ACTION_TIMELINE";
		case 8:
			return "ACTION_USER_INFOR";
		case 9:
			return "ACTION_SHARE";
		default:
			return "UNKNOWN";
		}
	}


	/**
	 * 根据资源文件id名获取对应值
	 */
	public int getID(Context context, String name) {
		// Uses the fully qualified "package:id/name" form, so the type and package arguments are
		// null; getIdentifier returns 0 when no such resource exists.
		return context.getResources().getIdentifier(context.getPackageName() + ":id/" + name, null,
				null);
	}

	/**
	 * 根据布局文件名获取对应LayoutID
	 */
	public int getIDByLayout(Context context, String name) {
		return context.getResources().getIdentifier(context.getPackageName() + ":layout/" + name,
				null, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
		activity = this;
		
		if (app == null) {
			// Throws ClassCastException if the application class is not a ReaderApplication.
			app = (ReaderApplication) this.getApplication();
		}
		
		nightModeMaskView = new View(this);
		nightModeMaskView.setId(R.id.view_nightmode_mask);
		// 0x80000000 is black at alpha 0x80, about half opacity.
		nightModeMaskView.setBackgroundColor(0x80000000);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override  
    protected void onResume() {
        super.onResume();  
    }
}
