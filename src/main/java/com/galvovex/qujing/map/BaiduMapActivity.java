/*
 * Declares a map screen as an empty Activity with no members of its own.
 */
package com.galvovex.qujing.map;

import android.app.Activity;

public class BaiduMapActivity extends Activity {}
