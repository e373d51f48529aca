/*
 * Opens an article's comment screen and waits until the hot comment and a newest comment both
 * show. It then taps the praise area in that newest comment's row and waits for the row's own
 * counter to read 1 and be visible. The row is looked up among the list view's attached children
 * only.
 */
package com.galvovex.qujing.comment.ui;

import static com.galvovex.qujing.comment.ui.CommentActivityTest.openComments;
import static com.galvovex.qujing.comment.ui.CommentActivityTest.shown;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static com.galvovex.qujing.newsdetail.ReaderRun.texts;
import static com.galvovex.qujing.newsdetail.ReaderRun.waitFor;

import android.view.View;
import android.widget.TextView;

import com.galvovex.qujing.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** An article's comments on the comment screen: the hot one and all the newest, and a comment praised from its row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CommentPraiseTest {

    private StubServer server;

    /**
     * Starts the server and sets "newsapp.server" before openComments builds any screen.
     */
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
    public void allCommentsShowUnderTheHotOneAndAPraiseCounts() {
        CommentActivity comments = openComments(server, "麒麟区新增三所公办幼儿园", "2");
        // The supplier returns null until both texts show and only then looks up the row, so the
        // praise is tapped on a row that has been laid out.
        View row = waitFor("the hot and the newest comments", () -> {
            List<String> t = shown(comments);
            return t.contains("孩子上学近了，点赞！") && t.contains("希望再多建几所。") ? rowOf(comments, "希望再多建几所。") : null;
        });
        tap(row.findViewById(R.id.comment_prise_ll));
        // The counter is taken from the same row, so the praise is checked on the comment that was
        // tapped and not on some other row.
        TextView count = row.findViewById(R.id.newcomment_great_count);
        waitFor("the praise counted", () -> "1".equals(count.getText().toString()) && count.isShown() ? true : null);
    }

    /**
     * Returns the first attached child of the comment list whose texts contain the text, or null;
     * a row that is not attached at the moment is not found.
     */
    private static View rowOf(CommentActivity screen, String text) {
        android.view.ViewGroup list = screen.commentListFragment.lvCommentList;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

}
