/*
 * Base fragment that gathers shared app state at creation: the application object, its dialog and
 * icon colours, and the signed-in account read from the cached "login" JSON.
 */
package app.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.memberCenter.beans.Account;

import storage.CacheManager;

public class AccountFragment extends Fragment {

	/** {@link ReaderApplication} */
	public ReaderApplication app = null;
	/** {@link CacheManager} */
	public CacheManager prefs = CacheManager.getInstance(ReaderApplication.applicationContext);
	/** {@link ThemeData} */
	public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

	public Account account;// 记录当前用户信息

	public int tabIndex = -1; // tab 索引位置
	public int pageIndex = -1; // view 索引位置
	public boolean isLoaded = false; // 记录是否加载数据

	public int dialogColor, iconColor;

	public Account getAccount() {
		return account;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (app == null) {
			// Set from the host activity only if not already assigned, so a caller may supply it
			// before onCreate.
			app = (ReaderApplication) getActivity().getApplication();
		}

		this.dialogColor = app.dialogColor;
		this.iconColor = app.iconColor;

		// 取出账户信息
		String accountJson = prefs.getString("login");
		// A missing or blank login string leaves account null, meaning no user is signed in.
		if (accountJson != null && !accountJson.trim().equals("")) {
			account = Account.objectFromData(accountJson);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
