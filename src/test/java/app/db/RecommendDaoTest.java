/*
 * Inserts three pages out of time order and checks that RecommendDao reads them back by descending
 * time, counting positions from 1, and that deleteOldest drops the row with the smallest time.
 */
package app.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The saved pages of the recommended list that NewsListPresenter keeps (at most ten) and reads back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecommendDaoTest {

    @Test
    public void pagesAreReadNewestFirstAndTheOldestGoesFirst() {
        RecommendDao pages = new RecommendDao(RuntimeEnvironment.getApplication());
        pages.insert(2, 100L, "[1]");
        pages.insert(2, 300L, "[3]");
        pages.insert(2, 200L, "[2]");
        assertEquals(3, pages.count2());
        // The times 100, 300 and 200 sort to 300, 200, 100, so position 1 is "[3]" and position 2
        // is "[2]".
        assertEquals("[3]", pages.queryData(1));
        assertEquals("[2]", pages.queryData(2));

        pages.deleteOldest();
        assertEquals(2, pages.count2());
        assertEquals("[2]", pages.queryData(2));
        // With two rows left, position 3 is past the end and reads as an empty string, not null.
        assertEquals("", pages.queryData(3));
    }
}
