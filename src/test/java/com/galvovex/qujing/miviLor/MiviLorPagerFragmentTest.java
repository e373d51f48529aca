/*
 * Walks the circle column end to end against a stub server that is started before each test and
 * stopped after it, its address handed over through the newsapp.server system property. The test
 * reads the square, opens a post from the intent the home screen started, then taps publish twice:
 * first while signed out, then after registering. The circle picker's and gallery's results are
 * fed back to the publish screen by hand, and a pull-down refresh lets the new post show in the
 * square. The row, rowOf and pullDown helpers are shared with the other circle tests: row polls
 * until a list on screen shows the text, and pullDown replays a downward drag.
 */
package com.galvovex.qujing.miviLor;

import static com.galvovex.qujing.mediatest.Screens.find;
import static com.galvovex.qujing.mediatest.Screens.texts;
import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivityTest;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import analytics.StoragePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The social circle column (圈子, style 社圈) from the main screen: its square lists the circles
 * and their posts; a post opens with its comments; a reader signs up, publishes a post into a
 * circle chosen on the circle picker, and the square shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MiviLorPagerFragmentTest {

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
    public void circleColumnListsPostsOpensOneAndPublishes() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "圈子");
        View post = row(home, "早上一碗蒸饵丝，开启元气满满的一天。");
        // Prints every text on the screen, so a failing run's log shows what the square held.
        System.out.println("Circle square: " + texts(post.getRootView()));

        tap(post);
        Intent open = nextScreen(home);
        assertEquals(SocialDynamicActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric only records a started activity, so the detail screen is built from the
        // recorded intent.
        SocialDynamicActivity detail = Robolectric.buildActivity(SocialDynamicActivity.class, open).setup().get();
        List<String> shown = waitFor("the post's comments", () -> {
            List<String> t = texts(detail.getWindow().getDecorView());
            return t.contains("周末去吃了，味道正宗！") ? t : null;
        });
        System.out.println("Post: " + shown);

        tap(find(home.getWindow().getDecorView(), v -> v.getId() == R.id.publish_social));
        // Signed out, the first tap opens another screen; nextScreen drops it before registering.
        nextScreen(home);
        NewLoginActivityTest.register(server, "13987650023", "abc12345");
        tap(find(home.getWindow().getDecorView(), v -> v.getId() == R.id.publish_social));
        Intent compose = nextScreen(home);
        assertEquals(PublishDynamicSocialActivity.class.getName(), compose.getComponent().getClassName());
        PublishDynamicSocialActivity publish = Robolectric.buildActivity(PublishDynamicSocialActivity.class, compose).setup().get();

        tap(publish.findViewById(R.id.select_social_layout));
        Intent pick = nextScreen(publish);
        MoreSocialActivity circles = Robolectric.buildActivity(MoreSocialActivity.class, pick).setup().get();
        tap(row(circles, "曲靖美食圈"));
        assertTrue(circles.isFinishing());
        // Passing the same pick intent lets Robolectric match the result to the request the
        // publish screen made.
        shadowOf(publish).receiveResult(pick, shadowOf(circles).getResultCode(), shadowOf(circles).getResultIntent());
        Screens.idle();
        // The label is read only after idling, once the picker's result has been handled.
        assertEquals("曲靖美食圈", ((android.widget.TextView) publish.findViewById(R.id.current_social_name)).getText().toString());

        ((EditText) publish.findViewById(R.id.discuss_change_content_et)).setText("麒麟水乡的荷花开了");
        // a photo from the gallery: the picker returns what the reader chose as its own result
        RecyclerView grid = publish.findViewById(R.id.discuss_change_url_rv);
        // Permissions are granted before the tap on the grid's first cell.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StoragePaths.getPermissions());
        tap(grid.getChildAt(0).findViewById(R.id.img_topic_dicuss_image));
        Intent gallery = nextScreen(publish);
        String path = photoFile().getPath();
        LocalMedia photo = LocalMedia.parseLocalMedia(path, 0, PictureMimeType.ofImage());
        photo.setRealPath(path);
        photo.setMimeType("image/jpeg");
        // Width and height match the 80×60 bitmap that photoFile writes.
        photo.setWidth(80);
        photo.setHeight(60);
        shadowOf(publish).receiveResult(gallery, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(new ArrayList<>(List.of(photo))));
        Screens.idle();
        tap(publish.findViewById(R.id.checkbox));
        tap(publish.findViewById(R.id.baoliao_save));
        waitFor("the publish screen to close", () -> publish.isFinishing() ? true : null);

        // The first post's row has the square's list as its parent, and pullDown drags that list's
        // parent.
        pullDown(row(home, "早上一碗蒸饵丝").getParent());
        View published = row(home, "麒麟水乡的荷花开了");
        System.out.println("After publishing: " + texts(published));
        ImageView picture = published.findViewById(R.id.image1);
        // getDrawable stays null until the image is set, so waitFor keeps polling until then.
        waitFor("the post's photo", () -> picture.getDrawable());
    }

    /** A photo in the phone's pictures. */
    private static File photoFile() {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "lotus.jpg");
        // An 80×60 bitmap filled with magenta is saved as a JPEG at quality 90 in the app's files
        // directory.
        Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // An I/O failure becomes an AssertionError, so the test fails instead of declaring a
            // checked exception.
            throw new AssertionError(e);
        }
        return f;
    }

    /** A reader's pull on the list, down from its top: the refresh gesture. */
    static void pullDown(ViewParent list) {
        // Events go to the list's parent, the refresh container, so it can intercept the drag
        // itself.
        View refresh = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // Each event shares downTime t. The finger goes down at (200, 50), moves to y=100 at t+20
        // and y=600 at t+50, and lifts at t+100, a 550-pixel pull downward.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 50, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 600, 0));
    }

    /** The row of a list on the screen that shows the text (a post, a circle). */
    public static View row(Activity screen, String text) {
        return row(screen, text, screen.getWindow().getDecorView());
    }

    /** The row that shows the text, of a list under root. */
    static View row(Activity screen, String text, View root) {
        return waitFor("the row " + text, () -> {
            // Only a RecyclerView that already holds a matching row is picked, so a screen with
            // several lists still finds the right one.
            View list = find(root, v -> v instanceof RecyclerView
                    && ((RecyclerView) v).getChildCount() > 0 && rowOf((RecyclerView) v, text) != null);
            // Returns null while no list shows the text, which makes waitFor retry.
            return list == null ? null : rowOf((RecyclerView) list, text);
        });
    }

    private static View rowOf(RecyclerView list, String text) {
        // Only children that are laid out are scanned, so a row scrolled off screen is not found
        // until the list scrolls to it.
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String t : texts(list.getChildAt(i))) {
                // The match is on a substring, so a prefix such as 早上一碗蒸饵丝 finds the post's full
                // caption, and the first matching row wins.
                if (t.contains(text)) return list.getChildAt(i);
            }
        }
        return null;
    }
}
