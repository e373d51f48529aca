/*
 * Tests of DownloadDao on Robolectric's application, each with its own dao. task builds a record
 * named by its key, with a URL made from that key and a creation time set after construction. One
 * test runs a record through insert, exists, update, queryAll and delete. The other checks that a
 * record without a URL is not inserted, and that a record never saved cannot be updated or found.
 */
package download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The audio download records that DownloadManager saves, restores at start and deletes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadDaoTest {

    private static DownloadTask task(String key, long createTime) {
        DownloadTask task = new DownloadTask(7, key, "http://media/" + key + ".mp3", key, "/sdcard/audio", "Title " + key,
                null, "12:00", 90, "audio");
        task.createTime = createTime;
        return task;
    }

    @Test
    public void downloadsAreKeptWithProgressNewestFirstUntilDeleted() {
        DownloadDao dao = new DownloadDao(RuntimeEnvironment.getApplication());
        DownloadTask first = task("a", 1000);
        assertFalse(dao.exists(first));
        assertTrue(dao.insert(first));
        assertTrue(dao.insert(task("b", 2000)));
        assertTrue(dao.exists(first));

        first.status = 4;
        first.downloadedBytes = 512;
        assertTrue(dao.update(first));
        List<DownloadTask> all = dao.queryAll();
        // b (createTime 2000) comes before a (1000), so queryAll returns the newest first.
        assertEquals("b", all.get(0).key);
        // Index 1 is a, and its updated bytes and status must come back along with the save
        // directory.
        assertEquals(512, all.get(1).downloadedBytes);
        assertEquals(4, all.get(1).status);
        assertEquals("/sdcard/audio", all.get(1).saveDir);

        assertTrue(dao.delete(first));
        assertFalse(dao.exists(first));
        // After a is deleted, only b is left.
        assertEquals(1, dao.queryAll().size());
    }

    @Test
    public void taskWithoutUrlOrRowIsRefused() {
        DownloadDao dao = new DownloadDao(RuntimeEnvironment.getApplication());
        DownloadTask noUrl = task("c", 1);
        noUrl.url = null;
        // A null URL makes insert answer false.
        assertFalse(dao.insert(noUrl));
        DownloadTask unsaved = task("d", 1);
        // d was never inserted, so update and exists both answer false.
        assertFalse(dao.update(unsaved));
        assertFalse(dao.exists(unsaved));
    }
}
