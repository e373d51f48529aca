/*
 * Shows the share dialog on top of a transparent activity and ends the activity when the dialog
 * goes away. getBundleExtras stores the title, image, description and share URL from the launch
 * extras, and initView hands those fields to NewShareAlertDialogRecyclerview, so initView would
 * see nulls if it ran before the extras were read. The dialog is created, its poster route and
 * report function are removed, and then it is shown; its dismiss listener finishes the activity,
 * and onDestroy then posts the share event.
 */
package com.galvovex.qujing.hybrid;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;

import analytics.BeanHolder;

public class HybridActivity extends BaseActivity {
    private String title;
    private String image;
    private String des;
    private String shareUrl;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.hybrid_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString gives null for any missing key, so absent extras reach the dialog as
        // null; extras itself must not be null here.
        title = extras.getString("title");
        image = extras.getString("image");
        des = extras.getString("des");
        shareUrl = extras.getString("shareUrl");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(
                this,
                title,
                0,
                "",
                des,
                "9999",
                "0",
                image,
                shareUrl,
                "-1",
                "-1",
                null,null);

        newShareAlertDialogRecyclerview.createShareDialog(this,false,4);
        // Finishing on dismiss keeps the empty transparent activity from staying on screen once
        // the dialog is closed.
        newShareAlertDialogRecyclerview.setDismissListener(new NewShareAlertDialogRecyclerview.DismissListener() {
            @Override
            public void onDismissListenerInterface() {
                HybridActivity.this.finish();
            }
        });
        newShareAlertDialogRecyclerview.removePosterRoute();
        newShareAlertDialogRecyclerview.removeReportFunction();
        newShareAlertDialogRecyclerview.showShareDialog();
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TransparentActivity;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TransparentActivityDark;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the activity is destroyed, a CodeTextHolder with code 1000 and tag "share" is
        // posted on the EventBus.
        EventBus.getDefault().post(new BeanHolder.CodeTextHolder(1000,"","share"));
    }
}
