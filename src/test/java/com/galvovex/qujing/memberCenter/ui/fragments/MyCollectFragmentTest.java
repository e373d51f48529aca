/*
 * Checks that deleting one collect through the removal dialog's listener leaves the collect list
 * holding only the other. Each test starts a stub server on a free port, publishes it through the
 * newsapp.server property and clears it afterwards. The test writes two rows straight into
 * collectlib, then opens MyMemberCenterActivity on its collect page. It waits for the fragment's
 * adapter, then calls the listener's onSelected with the removed row's id.
 */
package com.galvovex.qujing.memberCenter.ui.fragments;

import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.memberCenter.ui.MyMemberCenterActivity;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.db.DBHelper;
import stubserver.StubServer;

/** "我的收藏": removing a locally kept collect by its long-press dialog reloads the list from the collect store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MyCollectFragmentTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the stub server take any free port, so its address is only known from
        // baseUrl() after start.
        server = StubServer.start(0);
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void removingALocalCollectReloadsTheRest() {
        Screens.home();
        long kept = collect("留下的收藏");
        long removed = collect("移除的收藏");
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyMemberCenterActivity.class);
        Bundle b = new Bundle();
        b.putInt(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CNETER_TYPE_COLLECT);
        mine.putExtras(b);
        MyMemberCenterActivity center = Robolectric.buildActivity(MyMemberCenterActivity.class, mine).setup().get();
        // The lambda returns null until a MyCollectFragment with collectAdapter set is attached,
        // so the assertions below never read a null adapter.
        MyCollectFragment fragment = waitFor("the collect page", () -> {
            for (Fragment f : center.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyCollectFragment && ((MyCollectFragment) f).collectAdapter != null) return (MyCollectFragment) f;
            }
            return null;
        });
        HashMap<String, String> item = new HashMap<>();
        item.put("colectID", String.valueOf(removed));
        // onSelected is called directly with null dialog and view arguments. The row to remove is
        // named by the item map's colectID, which is the string form of the id that insert
        // returned.
        new CollectRemoveDialogListener(new CollectItemListener(fragment), true, item, 1).onSelected(null, null, 0, "删除");
        // Two rows were inserted and one removed, so the reloaded list must hold exactly one, the
        // kept row at position 0.
        assertEquals(1, fragment.collectAdapter.getCount());
        assertEquals(String.valueOf(kept), ((HashMap) fragment.collectAdapter.getItem(0)).get("colectID"));
    }

    private static long collect(String title) {
        ContentValues v = new ContentValues();
        v.put("COLLECT_TITLE", title);
        // straight into the collect store (the provider's insert adds a column the table lacks)
        return new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("collectlib", null, v);
    }
}
