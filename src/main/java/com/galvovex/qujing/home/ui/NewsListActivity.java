/*
 * Hosts one list fragment, chosen from the launch extras, inside layout_newslist_content.
 * getBundleExtras stores the column, an optional NewColumn and three mode flags. initData then
 * checks them in a fixed order to pick a bookcase, a read-history list or a column news list, and
 * passes the matching extras on as fragment arguments. The screen title is the column name, and a
 * right move event closes the screen.
 */
package com.galvovex.qujing.home.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.bookcase.ui.HomeServiceBookCaseFragment;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.qujing.memberCenter.ui.fragments.ReadHistoryFragment;
import com.galvovex.qujing.util.NetworkUtils;

import app.gray.DeviceCheck;

public class NewsListActivity extends BaseActivity {

	@BindView(R.id.layout_newslist_content)
	FrameLayout layout_newslist_content;

	private Column column;

	private NewColumn newColumn;
	/**
	 * Starts empty so ActivityTitle returns an empty string, not null, when no column is passed.
	 */
	private String title = "";
	private boolean isBookCase;

	//阅读历史分类书籍
	private boolean isReadHistory;
	/**
	 * Only set when isReadHistoryClassBook is true; otherwise it stays null.
	 */
	private String historyType;

	private boolean fromLabelList;

	@Override
	protected boolean ActivityIsBackUp() {

		return true;
	}

	@Override
	protected int setNormalModeTheme() {
		return R.style.MyAppTheme;
	}
	
	
	@Override
	protected int setDarkModeTheme() {
		return R.style.MyAppThemeDark;
	}
	

	@Override
	protected String ActivityTitle() {
		return title;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		if (extras != null) {
			try {
				column = (Column) extras.getSerializable("column");
                // This try is nested so that a failed NewColumn cast is logged without skipping
                // the flags read after it. A failed column cast on the line above instead jumps to
                // the outer catch and leaves every later field at its default.
                try {
                    if (extras.getSerializable("NewColumn") != null) {
                        newColumn = (NewColumn) extras.getSerializable("NewColumn");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

				isBookCase = extras.getBoolean("isBookCase", false);
				if (column!= null){
					title = column.getColumnName();
				}

				isReadHistory = extras.getBoolean("isReadHistoryClassBook", false);
				if (isReadHistory)
					historyType = extras.getString("historyType", "");

				fromLabelList = extras.getBoolean("fromLabelList", false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_newslist;
	}

	@Override
	protected int getContentViewLayoutOlderVersionID() {
		return 0;
	}

	@Override
	protected boolean isHideNavigation() {
		return false;
	}

	@Override
	protected void initView() {
		if (DeviceCheck.isPermitted()) {
			// Adding and then clearing the translucent-status flag leaves only
			// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, and only when DeviceCheck.isPermitted returns
			// true.
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
		setStatusBar();
	}

	@Override
	protected void initData() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		Fragment contentFragment;
		// Order decides. The bookcase needs both isBookCase and a NewColumn, and read history
		// needs the config switch and isReadHistory. Everything else, including a bookcase request
		// without a NewColumn, falls through to the column list.
		if (isBookCase && null != newColumn) {  // 书架
			contentFragment = new HomeServiceBookCaseFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("NewColumn", newColumn);
			contentFragment.setArguments(bundle);
			ft.replace(R.id.layout_newslist_content, contentFragment);
		}
		else if(readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config && isReadHistory){	//阅读历史图文分类
			contentFragment = new ReadHistoryFragment();
			Bundle bundle = new Bundle();
			bundle.putString("historyType", historyType);
			contentFragment.setArguments(bundle);

			// This branch adds the fragment on top of whatever the container holds, while the
			// other two branches replace it.
			ft.add(R.id.layout_newslist_content, contentFragment);
		}else {
			contentFragment = new NewsColumnListFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("column", column);
			// audioList is always the inverse of fromLabelList; for example, fromLabelList true
			// gives audioList false.
			bundle.putBoolean("audioList", !fromLabelList);
			bundle.putBoolean("fromLabelList", fromLabelList);
			contentFragment.setArguments(bundle);
			ft.replace(R.id.layout_newslist_content, contentFragment);
		}

		// commitAllowingStateLoss does not throw if the activity state was already saved, but the
		// transaction can then be lost on restore.
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onNetConnected(NetworkUtils.NetType netType) {

	}

	@Override
	public void onNetDisConnect() {

	}

	@Override
	public void rightMoveEvent() {
		this.finish();
	}

	@Override
	public void leftMoveEvent() {
	}
}
