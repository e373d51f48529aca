/*
 * Tests that inflate the app's round views from the layouts that hold them, draw each one into a
 * 100×100 bitmap and check chosen pixels for colour or transparency. They also test that the three
 * ratio layouts take a new height from setRatioCusCode. draw and inflate serve the drawing test,
 * and laidOut serves the ratio tests. NATIVE graphics mode makes the Canvas really rasterise, so
 * getPixel reads what the view painted.
 */
package com.galvovex.qujing.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.galvovex.qujing.R;
import com.galvovex.qujing.util.RoundAngleFrameLayout;
import com.galvovex.qujing.view.RatioAndRoundFrameLayout;
import com.galvovex.qujing.view.RatioAppBarLayout;
import com.galvovex.qujing.view.RatioFrameLayout;

import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The round image and the rounded frame, inflated from the layouts that hold them, draw only inside their shape. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundViewsTest {

    /**
     * Measures with EXACTLY 100 on both axes and lays out at (0,0), so view coordinates equal
     * bitmap pixel coordinates; the pixel checks rely on the new ARGB_8888 bitmap's unpainted
     * pixels reading as Color.TRANSPARENT.
     */
    private static Bitmap draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static View inflate(AppCompatActivity activity, int layout, int id) {
        // A FrameLayout is passed as parent with attachToRoot false so the XML layout params
        // resolve against a parent type without attaching the tree to it.
        View root = LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false);
        View view = root.findViewById(id);
        ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    @Test
    public void circleImageIsClearOutsideTheCircleAndTheFrameOutsideItsCorners() {
        // get() without setup() is enough here: the activity only supplies a themed context for
        // inflation, and drawing goes straight to a Canvas, never through a window.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.MyAppTheme);

        RoundImageView image = (RoundImageView) inflate(activity, R.layout.adv_column_dialog, R.id.adv_img);
        image.setType(RoundImageView.TYPE_CIRCLE);
        image.setImageDrawable(new ColorDrawable(Color.RED));
        Bitmap circle = draw(image);
        // In the 100 px circle centred at (50,50) with radius 50, (50,2) lies 48 from the centre
        // and is inside, while (5,5) lies about 63.6 away and must stay transparent.
        assertEquals(Color.RED, circle.getPixel(50, 50));
        assertEquals(Color.RED, circle.getPixel(50, 2));
        assertEquals(Color.TRANSPARENT, circle.getPixel(5, 5));

        RoundAngleFrameLayout frame = (RoundAngleFrameLayout) inflate(activity,
                R.layout.news_list_item_one_subscribe_recommend, R.id.sa_img_news_raf1);
        View child = new View(activity);
        child.setBackgroundColor(Color.BLUE);
        // MATCH_PARENT makes the blue child cover the whole 100×100 frame, so any transparent
        // pixel comes from the frame's clipping and not from the child's size.
        frame.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Bitmap rounded = draw(frame);
        assertEquals(Color.BLUE, rounded.getPixel(50, 50));
        assertEquals(Color.BLUE, rounded.getPixel(50, 0));
        // (50,0) sits on the top edge between the corners and stays blue, while (0,0) is the
        // corner point itself, which any nonzero corner radius cuts away.
        assertEquals(Color.TRANSPARENT, rounded.getPixel(0, 0));
    }

    @Test
    public void aRatioFrameTakesANewRatioAfterItsLayout() {
        RatioFrameLayout frame = laidOut(activity -> new RatioFrameLayout(activity, null));
        frame.setRatioCusCode(2f);
        // Idling the main looper lets the layout pass that follows the ratio change run; the
        // height is read only after it, so it reflects the new ratio rather than the first layout.
        shadowOf(Looper.getMainLooper()).idle();
        // With the width held at 400 px by laidOut, a ratio of 2 is expected to give 400 / 2 =
        // 200.
        assertEquals(200, frame.getHeight());
    }

    @Test
    public void aRatioAndRoundFrameTakesANewRatioAfterItsLayout() {
        RatioAndRoundFrameLayout frame = laidOut(activity -> new RatioAndRoundFrameLayout(activity, null));
        frame.setRatioCusCode(2f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, frame.getHeight());
    }

    @Test
    public void aRatioAppBarTakesANewRatioAfterItsLayout() {
        RatioAppBarLayout bar = laidOut(activity -> new RatioAppBarLayout(activity, null));
        bar.setRatioCusCode(2f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, bar.getHeight());
    }

    /** The view, 400 px wide in a started activity's content, once laid out. */
    private static <T extends View> T laidOut(Function<AppCompatActivity, T> make) {
        // setup() takes the activity through create, start and resume so the content set below is
        // attached and laid out, which get() alone would not do.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.MyAppTheme);
        T view = make.apply(activity);
        FrameLayout root = new FrameLayout(activity);
        // The width is fixed at 400 while the height is WRAP_CONTENT, leaving the height for the
        // ratio layout to decide.
        root.addView(view, new FrameLayout.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        // Checking the width first makes every later height assertion a check of the ratio alone.
        assertEquals(400, view.getWidth());
        return view;
    }
}
