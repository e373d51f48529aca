// Stand-in for com.youzan.androidsdkx5.YouZanSDKX5Adapter (Youzan shop SDK, not served): the shop uses the X5 web
// view.
package com.youzan.androidsdkx5;

import com.youzan.androidsdk.basic.YouzanBasicSDKAdapter;

public class YouZanSDKX5Adapter extends YouzanBasicSDKAdapter {
}
