package com.galvovex.qujing.subscribe.ui;

import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;

import java.util.ArrayList;

import app.network.ApiClientFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The subscription list of the subscriptions' tab bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NewSubListFragmentTest {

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

    /** A reader at the end of my subscriptions gets a page, then an empty answer: the rows shown stay, each once. */
    @Test
    public void anEmptyNextPageAddsNoRows() {
        HomeActivityNew home = Screens.home();
        Column column = new Column();
        column.columnId = 52;
        Bundle args = new Bundle();
        args.putSerializable("column", column);
        NewSubListFragment list = new NewSubListFragment();
        list.setArguments(args);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        waitFor("the first load", () -> list.sub_main_lv.isShown() && ApiClientFactory.client.dispatcher().runningCallsCount() == 0 ? true : null);
        // the next pages' requests (onMyGetBootom) are answered with one account, then empty, as a failed one is
        list.loadingMore = true;
        list.getMySubscribe("{\"success\":true,\"sublist\":[{\"subcolumn\":{\"columnID\":53,\"columnName\":\"曲靖交警\"},"
                + "\"subArticallist\":[{\"fileID\":7,\"articleType\":\"0\",\"title\":\"暑期出行安全提示\"}]}]}");
        Screens.idle();
        int shown = list.sub_main_lv.getAdapter().getCount();
        list.getMySubscribe("");
        Screens.idle();
        assertEquals(shown, list.sub_main_lv.getAdapter().getCount());
    }

    /** The first load's answers come in and the recommended columns' answer is empty: the list still shows. */
    @Test
    public void anEmptyRecommendationStillShowsTheList() {
        HomeActivityNew home = Screens.home();
        Column column = new Column();
        column.columnId = 52;
        Bundle args = new Bundle();
        args.putSerializable("column", column);
        NewSubListFragment list = new NewSubListFragment();
        list.setArguments(args);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        list.onSubListLoaded(true, new ArrayList<>());
        list.getMySubscribe("");
        list.getRecSubColumns("");
        Screens.idle();
        assertTrue(list.sub_main_lv.isShown());
    }

    /** A guest opens the older subscription page and the recommended columns come in: the explore grid shows them. */
    @Test
    public void aGuestSeesTheRecommendedColumnsInTheExploreGrid() {
        HomeActivityNew home = Screens.home();
        Column column = new Column();
        column.columnId = 5;
        Bundle args = new Bundle();
        args.putSerializable("column", column);
        SubListFragment page = new SubListFragment();
        page.setArguments(args);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor("the recommended columns", () -> page.mExploreLay.isShown() && ApiClientFactory.client.dispatcher().runningCallsCount() == 0 ? true : null);
        Screens.idle();
        assertTrue(Screens.texts(page.mRecomGv).contains("麒麟融媒"));
    }

    /** A guest pulls to refresh a column open to one user group only: the restriction stays and nothing shows under it. */
    @Test
    public void aRefreshOfARestrictedColumnKeepsTheRestriction() {
        HomeActivityNew home = Screens.home();
        Column column = new Column();
        column.columnId = 52;
        column.accessType = 1;
        column.allowUserGroupID = "3";
        Bundle args = new Bundle();
        args.putSerializable("column", column);
        SubListFragmentNew list = new SubListFragmentNew();
        list.setArguments(args);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        assertTrue(list.layout_column_restrict_error.isShown());
        // what the list's pull-to-refresh calls
        list.onRefresh();
        waitFor("the refresh", () -> ApiClientFactory.client.dispatcher().runningCallsCount() == 0 ? true : null);
        Screens.idle();
        assertTrue(list.layout_column_restrict_error.isShown());
    }
}
