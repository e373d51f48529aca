/*
 * Hosts one content fragment showing a detail page for the URL passed under "detailsH5Url", with a
 * share button in the header. initView chooses the fragment: a stream detail fragment when the SDK
 * switch is on and privacy has been agreed, otherwise a BlankFragment. The share button only does
 * anything when the fragment is a StreamFragment. It then asks the fragment for its current share
 * info and opens a share dialog built from it.
 */
package com.galvovex.qujing.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.ui.StreamFragment;
import com.dm.mdstream.utils.StreamPageUtils;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;

public class MediumDetailsActivity extends BaseActivity {
    Fragment contentFragment;
    String detailsH5Url;
    ShareInfo shareInfo;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        extras.toString();
        // The URL is read from the activity's intent rather than from the extras bundle it was
        // given.
        detailsH5Url = getIntent().getStringExtra("detailsH5Url");


    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.medium_content;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setStatusBar();

        ImageView share_img = (ImageView) findViewById(R.id.dangmei_share);
        share_img.setVisibility(View.VISIBLE);
        share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With the BlankFragment in place, a tap on share does nothing.
                if (contentFragment != null && contentFragment instanceof StreamFragment) {
                    shareInfo = ((StreamFragment) contentFragment).getShareInfo();
                    // Only the title, image URL and web URL come from the fragment's share info.
                    // The other arguments are fixed values.
                    NewShareAlertDialogRecyclerview shareDialog= new NewShareAlertDialogRecyclerview(mContext, shareInfo.shareTitle, -1, "",
                            "", "0", "-1", shareInfo.shareImageUrl, shareInfo.shareWebUrl, "0", "0",
                            null, null);
                    shareDialog.createShareDialog(MediumDetailsActivity.this, false, 4);
                    // Target type and poster route are set after createShareDialog and before
                    // showShareDialog is called.
                    shareDialog.setTargetType("0");
                    shareDialog.removePosterRoute();
                    shareDialog.showShareDialog();
                }
            }
        });

        // Both the config switch and the user's privacy consent must be true before the stream
        // fragment is created.
        if(readApp.configBean.OverallSetting.ManaSDK.mana_init_switch_flag && readApp.isAgreePrivacy){
            contentFragment = StreamPageUtils.createStreamDetailsFragment(detailsH5Url);
        }else {
            contentFragment=new BlankFragment();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the replace go through even after state has been saved. It
        // does not throw, but the change may be lost if the activity is restored.
        fragmentTransaction.replace(R.id.container, contentFragment).commitAllowingStateLoss();

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    protected int setNormalModeTheme() {
        return 0;
    }

    @Override
    protected int setDarkModeTheme() {
        return 0;
    }
}
