/*
 * Checks that a SpecialColumnFragment added with one article map still shows that article after
 * its host activity is recreated. The fragment is committed synchronously into a plain
 * FragmentActivity's content view. The looper is idled before and after recreate. The recreated
 * fragment is then looked up again by container id.
 */
package com.galvovex.qujing.newsdetail.fragments;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.mediatest.Screens;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A special column's section page, as its pager keeps it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SpecialColumnFragmentTest {

    /** The system recreates the page (after a configuration change or process death): it comes back with its articles. */
    @Test
    public void aRecreatedSectionShowsItsArticles() {
        HashMap<String, String> article = new HashMap<>();
        article.put("fileID", "101");
        article.put("title", "把实事办到群众心坎上");
        article.put("articleType", "0");
        ArrayList<HashMap<String, String>> articles = new ArrayList<>();
        articles.add(article);
        Column column = new Column();
        column.columnId = 2453;
        column.columnName = "专栏";
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SpecialColumnFragment(articles, column, "0", "", 0)).commitNow();
        Screens.idle();
        host.recreate();
        Screens.idle();
        // After recreate, host.get() returns the new activity, so the page is fetched again from
        // its fragment manager rather than kept from before.
        SpecialColumnFragment page = (SpecialColumnFragment) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(Screens.waitFor("the article", () -> page.getView() == null ? null
                : Screens.find(page.getView(), v -> Screens.texts(v).contains("把实事办到群众心坎上"))) != null);
    }
}
