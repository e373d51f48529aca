/*
 * Base fragment that, on creation, fills in the hosting application and rebuilds the logged-in
 * Account from the cached "login" string, which subclasses read through getAccount.
 */
package com.galvovex.qujing.digital;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.galvovex.qujing.ReaderApplication;
import storage.CacheManager;
import com.galvovex.qujing.memberCenter.beans.Account;

/**
 * BaseFragment，用作读取缓存信息
 */
public class BaseFragment extends Fragment {

    public ReaderApplication application = null;

    // 缓存管理器
    public CacheManager cacheStore = CacheManager.get(ReaderApplication.applicationContext);

    public Account account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set once; needs the fragment attached so getActivity() is non-null.
        if (application == null)
            application = (ReaderApplication) getActivity().getApplication();

        String accountInfoString = cacheStore.getAsString("login");
        // A null, empty or whitespace-only entry leaves account null, so getAccount callers must
        // handle null.
        if (accountInfoString != null && !accountInfoString.trim().equals(""))
            account = Account.objectFromData(accountInfoString);
    }

    public Account getAccount() {
        return this.account;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
