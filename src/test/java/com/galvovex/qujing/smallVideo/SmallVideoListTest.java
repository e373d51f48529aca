package com.galvovex.qujing.smallVideo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.smallVideo.fragment.SmallVideoFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The small-video column: its tab on the main screen shows the server's videos of that column in a grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SmallVideoListTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void smallVideoTabShowsTheColumnsVideos() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "小视频");
        SmallVideoFragment tab = Screens.waitFor("the small-video tab", () -> smallVideoTab(home.getSupportFragmentManager()));
        View grid = Screens.waitFor("the small-video grid", () -> tab.getView() == null ? null
                : Screens.find(tab.getView(), v -> v.getId() == R.id.recycler));
        String shown = Screens.waitFor("the small videos", () -> {
            List<String> rows = Screens.rows((ViewGroup) grid);
            return rows == null || !String.join("\n", rows).contains("竖屏") ? null : String.join("\n", rows);
        });
        System.out.println("small videos: " + shown);
        assertTrue(shown, shown.contains("竖屏：寥廓山日出") && shown.contains("竖屏：珠江源晨雾"));
        assertFalse(shown, shown.contains("航拍：雨后的寥廓山"));
    }

    private static SmallVideoFragment smallVideoTab(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SmallVideoFragment) return (SmallVideoFragment) f;
            SmallVideoFragment inner = f.isAdded() ? smallVideoTab(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
