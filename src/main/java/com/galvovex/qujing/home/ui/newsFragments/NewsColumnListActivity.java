/*
 * Hosts a single NewsColumnListFragment for one news column and requests portrait orientation on
 * creation. initView passes the column, topStyle and listStyle read in getBundleExtras to that
 * fragment as its arguments. After changeFullFlag(true), the back key returns to portrait instead
 * of closing the activity. onConfigurationChanged turns immersive full screen on in landscape and
 * off otherwise.
 */
package com.galvovex.qujing.home.ui.newsFragments;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;

import app.gray.DeviceCheck;

public class NewsColumnListActivity extends BaseActivity{

	private Column column;
	private int topStyle = 0;
	private int listStyle = 0;
	private boolean fullScreen = false;

    @BindView(R.id.img_leftNavagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;

	@Override
	protected boolean ActivityIsBackUp() {
		return true;
	}

	@Override
	protected String ActivityTitle() {
		// A missing column or an empty name gives an empty title.
		if(null == column || StringUtils.isEmpty(column.getColumnName())){
			return "";
		}
		return column.getColumnName();
	}

	public void changeFullFlag(boolean isFull) {
		this.fullScreen = isFull;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		// topStyle defaults to 1 when absent, and listStyle defaults to the app's news list
		// config. Any exception, such as from null extras, is printed, and the fields keep
		// whatever was read before it.
		try {
			column = (Column) extras.getSerializable("column");
			if (extras.containsKey("topStyle")) {
				topStyle =  extras.getInt("topStyle");
			} else {
				topStyle = 1;
			}
			if(extras.containsKey("listStyle")){
				listStyle = extras.getInt("listStyle");
			}else{
				listStyle = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.news_column_list_activity;
	}

	@Override
	protected int getContentViewLayoutOlderVersionID() {
		return 0;
	}

	public void hideShowFullScreenViews(boolean isHide) {
		// Passing true makes the back bar visible, and passing false hides it.
		toorbar_back_lay.setVisibility(isHide?View.VISIBLE:View.GONE);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {

        // The translucent status flag is added and then cleared, so only drawing of the system bar
        // backgrounds stays set.
        if(DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        setStatusBar();

		FragmentManager fm=getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment homeFragment1;
		homeFragment1 = new NewsColumnListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("topStyle", topStyle);
		bundle.putInt("listStyle", listStyle);
		bundle.putSerializable("column", column);
		homeFragment1.setArguments(bundle);
		ft.replace(R.id.fl_newColumnList_container, homeFragment1);
		// The commit is skipped once the activity is finishing or destroyed.
		if (!isDestroyed() && !isFinishing())
			ft.commit();

	}

	@Override
	public void onNetConnected(NetworkUtils.NetType type) {

	}

	@Override
	public void onNetDisConnect() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Portrait is requested before super.onCreate runs.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //设置竖屏
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape hides the system UI and sets full screen. Any other orientation restores the
		// system UI, sets the status bar color with alpha 0 and drops full screen.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			StatusBarUtils2.setViewImmersiveMode(this.getWindow().getDecorView());
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			StatusBarUtils2.clearViewSystemUi(this.getWindow().getDecorView());
			StatusBarUtils2.setStatusBarColorWithAlpha(this, dialogColor, 0);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Back is always consumed: in full screen it only requests portrait and clears the flag,
		// and otherwise it goes back as usual.
		if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (fullScreen) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				fullScreen = false;
			} else {
				onBackPressed();
			}
			return true;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	protected int setDarkModeTheme() {
		return R.style.TopicDetailTheme_Dark;
	}

	@Override
	protected int setNormalModeTheme() {
		return R.style.TopicDetailTheme;
	}

	@OnClick({R.id.img_leftNavagation_back})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_leftNavagation_back:
				onBackPressed();
				break;
		}
	}

}
