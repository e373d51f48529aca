// Stand-in for com.youzan.androidsdk.basic.YouzanBasicSDKAdapter (Youzan shop SDK, not served): which web view
// kind the shop uses (the system's one).
package com.youzan.androidsdk.basic;

public class YouzanBasicSDKAdapter {
}
