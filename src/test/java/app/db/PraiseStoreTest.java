/*
 * Checks the two praise stores under Robolectric, each test building its own store over the test
 * application. The discussion store keeps a praise count per id and reads zero for ids never
 * stored. The question store refuses a count update until a question with that id has been
 * inserted.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galvovex.qujing.quanerioPlus.bean.QuaneRioPlusQuestListResponse.ListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The praise marks that the topic discussion and Q&A detail screens read to show a post as praised. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PraiseStoreTest {

    @Test
    public void praisedDiscussionIsRememberedAndOthersAreNot() {
        TopicDiscussDao store = new TopicDiscussDao(RuntimeEnvironment.getApplication());
        // An id that was never praised reads as 0 rather than failing.
        assertEquals(0, store.getPraiseCount(41));
        assertTrue(store.insertPraise(41, 3));
        assertEquals(3, store.getPraiseCount(41));
        // Id 42 stays at 0 after 41 is stored, so the count is kept per id.
        assertEquals(0, store.getPraiseCount(42));
    }

    @Test
    public void praisedQuestionIsRememberedAndItsCountUpdated() {
        QuaneRioPlusQuestDao store = new QuaneRioPlusQuestDao(RuntimeEnvironment.getApplication());
        assertNull(store.queryById(8));
        // An update for a question not yet stored returns false instead of creating a row, so
        // insert has to come before updatePraiseCount.
        assertFalse(store.updatePraiseCount(8, 5));
        ListEntity question = new ListEntity();
        question.setQid(8);
        question.setPraiseCount(1);
        assertTrue(store.insert(question));
        assertTrue(store.updatePraiseCount(8, 2));
        // queryById returns the stored question with the updated count of 2 in place of the
        // inserted 1.
        assertEquals(2, store.queryById(8).getPraiseCount());
    }
}
