/*
 * A YouzanFragment with the config's scroll flag set is hosted in a bare FragmentActivity, its web
 * view is dragged upward, and the test checks the fragment is still resumed. A stub server is
 * started before the test and its address is published through the JVM-wide "newsapp.server"
 * property.
 */
package com.galvovex.qujing.home.ui;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.mediatest.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The shop page with the config's scroll mode on, built without a toolbar as the system rebuilds it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class YouzanFragmentTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // The port argument is 0; the address actually used is read back through baseUrl() on the
        // next line.
        server = StubServer.start(0);
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        // System properties are JVM-wide, so the address is cleared before the server goes, and no
        // later test class sees a dead address.
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void aShopPageWithoutAToolbarTakesTouches() {
        Screens.agreeAtSplash();
        // Set before the fragment is created, so the fragment's view is built with scroll mode on.
        ReaderApplication.getInstace().configBean.FenceSetting.isScroll = true;
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YouzanFragment shop = new YouzanFragment();
        // commitNow attaches the fragment synchronously, so shop.browser2 can be read right after
        // the idle.
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        Screens.idle();
        // the reader drags the page up
        View web = shop.browser2.getView();
        // The gesture is down at (100, 600) at 0 ms, moved to y 400 at 50 ms and lifted at 100 ms:
        // a 200-pixel upward drag.
        web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 600, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 400, 0));
        Screens.idle();
        // Only the resumed state is checked, so the drag must neither throw nor take the fragment
        // out of the resumed state.
        assertTrue(shop.isResumed());
    }
}
