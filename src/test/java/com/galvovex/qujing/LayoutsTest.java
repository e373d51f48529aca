package com.galvovex.qujing;

import static org.junit.Assert.assertTrue;

import android.view.InflateException;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Every layout of the app (src/main/res/layout) inflates in the app's theme, under the real application, with the views
 * and classes it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LayoutsTest {

    /**
     * The small-video list player, which takes its colour from the theme the server's config sets at the start (the
     * start test reaches it that way).
     */
    private static final List<String> NOT_HERE = Arrays.asList("activity_aliyun_list_player");

    @Test
    public void everyLayoutInflates() throws Exception {
        // The activity is built but not created. Its theme is set before any inflation so theme
        // attributes resolve.
        AppCompatActivity themed = Robolectric.buildActivity(AppCompatActivity.class).get();
        themed.setTheme(R.style.MyAppTheme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            // The path is relative, so the test must run with the module as working directory.
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists() || NOT_HERE.contains(field.getName())) {
                continue; // the libraries' own layouts, and the one above
            }
            count++;
            try {
                try {
                    // Inflating against a parent without attaching it keeps the layout parameters
                    // checked. A <merge> root refuses this, so it is retried attached.
                    inflater.inflate(field.getInt(null), new FrameLayout(themed), false);
                } catch (InflateException e) {
                    // String.valueOf copes with a null message.
                    if (!String.valueOf(e.getMessage()).contains("<merge />")) {
                        throw e;
                    }
                    inflater.inflate(field.getInt(null), new FrameLayout(themed), true);
                }
            } catch (Throwable e) {
                // InflateException wraps the real error, so the innermost cause is reported.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                // The first frame shows where the innermost cause was thrown, when there is one.
                failed.add(field.getName() + ": " + cause + (cause.getStackTrace().length > 0 ? " at " + cause.getStackTrace()[0] : ""));
            }
        }
        System.out.println(count + " layouts, " + failed.size() + " fail");
        for (String f : failed) {
            System.out.println("  " + f);
        }
        // Every failing layout is listed, not just the first.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
