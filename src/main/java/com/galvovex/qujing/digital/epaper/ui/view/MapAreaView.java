/*
 * Turns a page's layout into hit zones, tests touches against them and paints the lit ones.
 * setEpaperLayout parses the layout into areaMap, and layoutToView maps those coordinates onto the
 * drawn image; both the touch path (onTouchEvent to checkTouchedArea) and onDraw build Paths
 * through that matrix. touchedIds is the shared state: touch handling fills and clears it, the
 * pager listener clears it on a swipe, and onDraw reads it. Hits only line up once the layout is
 * set and the image is in place, because the mapping depends on the drawable's size and image
 * matrix.
 */
package com.galvovex.qujing.digital.epaper.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.qujing.digital.epaper.bean.EPaperPerResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One e-paper page: the page image with its articles' hot zones over it. A tap inside a zone
 * lights the zone up and sends message {@link #MSG_OPEN_ARTICLE} with the article id (a String)
 * to the handler. Zones come from the layout's mapping: each string holds x,y pairs of a polygon
 * in the layout's own width/height; a list whose strings hold one pair each is one polygon.
 */
public class MapAreaView extends ImageView {

    public static final int MSG_OPEN_ARTICLE = 2000;

    /** One article's zone on the page. */
    public static class AreaItem {
        private final String id;
        private final String title;
        /** Polygons in layout coordinates. */
        final List<float[]> polygons = new ArrayList<>();

        public AreaItem(String id, String title) {
            this.id = id;
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /** Zones by article id, in the order of the layout. */
    public final Map<String, AreaItem> areaMap = new LinkedHashMap<>();
    /** Ids of the zones under the finger, lit until the article has been opened. */
    public final List<String> touchedIds = new ArrayList<>();
    /** The same list, under the names two versions of the page fragments use. */
    public final List<String> drawnAreas = touchedIds;
    public final List<String> highlightAreas = touchedIds;
    /** Pager holding the pages; swiping it clears the lit zone. */
    public ViewPager parentPager;
    /** Page width / height (set under two names by two versions of the callers). */
    public float ratio;
    public float aspectRatio;

    /**
     * May be null; onDraw then falls back to blue.
     */
    private final ReaderApplication application;
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float marginSize;
    /**
     * Layout size parsed from strings; it is 0 when missing or unparsable, which turns off layout
     * scaling in layoutToView.
     */
    private float layoutWidth;
    private float layoutHeight;
    /**
     * Without a handler a tap never opens an article, and the lit zone is cleared when the finger
     * lifts.
     */
    private Handler handler;
    private float downX;
    private float downY;
    /**
     * Set once the finger moves past the slop after ACTION_DOWN; it stops the second hit test on
     * ACTION_UP.
     */
    private boolean dragged;

    public MapAreaView(Context context, ReaderApplication application) {
        super(context);
        this.application = application;
        highlightPaint.setStyle(Paint.Style.FILL);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Gap (px) left above the page by the pager's padding; taken off touch points that come in
     * the pager's coordinates while the page is not a direct child of it.
     */
    public void setMarginSize(float marginSize) {
        this.marginSize = marginSize;
    }

    /**
     * The listener clears the lit zone as soon as the user starts dragging the pager, so a zone
     * does not stay lit while pages slide.
     */
    public void bindPager(ViewPager pager) {
        parentPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING && !touchedIds.isEmpty()) {
                    touchedIds.clear();
                    invalidate();
                }
            }
        });
    }

    public void bindViewPager(ViewPager pager) {
        bindPager(pager);
    }

    /** Builds the zones of a page from its layout. */
    public void setEpaperLayout(EPaperLayoutResponse.EpaperLayout layout) {
        // Old zones and any lit ids are dropped first, so ids from a previous page are never drawn
        // or sent.
        areaMap.clear();
        touchedIds.clear();
        layoutWidth = parse(layout.width);
        layoutHeight = parse(layout.height);
        // Titles are keyed by the id as a String to match the String.valueOf keys used for zones;
        // an article with no entry here gets a null title.
        Map<String, String> titles = new LinkedHashMap<>();
        if (layout.list != null) {
            for (EPaperPerResponse article : layout.list) {
                titles.put(String.valueOf(article.id), article.title);
            }
        }
        if (layout.mapping != null) {
            for (EPaperLayoutResponse.HotLayout hot : layout.mapping) {
                if (hot == null || hot.mapping == null) {
                    continue;
                }
                String id = String.valueOf(hot.articleID);
                // Several mapping entries may share one articleID. They are merged into one
                // AreaItem, and a hit on any of their polygons counts as that article.
                AreaItem item = areaMap.get(id);
                if (item == null) {
                    item = new AreaItem(id, titles.get(id));
                    areaMap.put(id, item);
                }
                addPolygons(item, hot.mapping);
            }
        }
        invalidate();
    }

    /**
     * Returns 0 for null or non-numeric text, so bad input never throws here.
     */
    private static float parse(String value) {
        try {
            return value == null ? 0 : Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Splits on any run of commas, semicolons or whitespace, so "10,20;30 40" gives 10,20,30,40.
     * An odd count drops the last value, so "10,20,30" keeps 10,20. Empty text gives an empty
     * array, and a non-numeric token becomes 0 instead of being skipped.
     */
    private static float[] numbers(String text) {
        List<Float> values = new ArrayList<>();
        for (String part : text.trim().split("[,;\\s]+")) {
            if (!part.isEmpty()) {
                float v = parse(part);
                values.add(v);
            }
        }
        float[] result = new float[values.size() - values.size() % 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    /**
     * If every non-null string gives exactly two numbers, the strings are the points of one
     * polygon: ["0,0","100,0","100,50"] becomes a triangle of six floats. Otherwise each string is
     * its own polygon. Polygons need at least two points (4 floats) and shorter ones are never
     * added, which polygonPath relies on.
     */
    private static void addPolygons(AreaItem item, List<String> mapping) {
        boolean pointPerString = true;
        List<float[]> parsed = new ArrayList<>();
        for (String text : mapping) {
            if (text == null) {
                continue;
            }
            float[] nums = numbers(text);
            parsed.add(nums);
            if (nums.length != 2) {
                pointPerString = false;
            }
        }
        // An empty or all-null mapping also lands here and adds nothing, because the polygon is
        // empty.
        if (pointPerString) {
            float[] polygon = new float[parsed.size() * 2];
            for (int i = 0; i < parsed.size(); i++) {
                polygon[i * 2] = parsed.get(i)[0];
                polygon[i * 2 + 1] = parsed.get(i)[1];
            }
            if (polygon.length >= 4) {
                item.polygons.add(polygon);
            }
        } else {
            for (float[] polygon : parsed) {
                if (polygon.length >= 4) {
                    item.polygons.add(polygon);
                }
            }
        }
    }

    /** Maps layout coordinates onto this view as the image is drawn. */
    private Matrix layoutToView() {
        Matrix m = new Matrix();
        Drawable d = getDrawable();
        // With a drawable, layout units are first scaled to the image's pixel size and then passed
        // through the image matrix, which carries the scale type's fit and offset. Example: a
        // layout 1000 wide, an image 2000 px wide and an image matrix scaling by 0.54 give 1000 *
        // 2 * 0.54 = 1080 view px.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && layoutWidth > 0 && layoutHeight > 0) {
            m.setScale(d.getIntrinsicWidth() / layoutWidth, d.getIntrinsicHeight() / layoutHeight);
            m.postConcat(getImageMatrix());
        } else if (layoutWidth > 0 && layoutHeight > 0) {
            m.setScale(getWidth() / layoutWidth, getHeight() / layoutHeight);
        }
        // Padding is added last because the image matrix works inside the padded content area.
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    private Path polygonPath(float[] polygon, Matrix m) {
        // Works on a copy so the stored layout coordinates stay unscaled.
        float[] pts = polygon.clone();
        m.mapPoints(pts);
        Path p = new Path();
        p.moveTo(pts[0], pts[1]);
        for (int i = 2; i + 1 < pts.length; i += 2) {
            p.lineTo(pts[i], pts[i + 1]);
        }
        p.close();
        return p;
    }

    /**
     * A cheap bounds test comes first. The path is then turned into a Region clipped to its
     * rounded-out bounds, since a Region answers only integer points, and the touch point is
     * truncated before that test.
     */
    private static boolean contains(Path p, float x, float y) {
        RectF bounds = new RectF();
        p.computeBounds(bounds, true);
        if (!bounds.contains(x, y)) {
            return false;
        }
        Region region = new Region();
        region.setPath(p, new Region((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom)));
        return region.contains((int) x, (int) y);
    }

    /** Puts the ids of the zones under the event (in this view's or its pager's coordinates) in touchedIds. */
    public void checkTouchedArea(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // For a direct child of the pager the point is taken as pager-relative and moved into the
        // page. Example: with scrollX 2160 and the page's left at 2160, x is unchanged.
        if (parentPager != null && getParent() == parentPager) {
            x += parentPager.getScrollX() - getLeft();
            y += parentPager.getScrollY() - getTop();
        } else if (parentPager != null && getParent() != null) {
            y -= marginSize;
        }
        // Cleared before testing, so the list holds only this event's hits. A point inside
        // overlapping zones adds each article once, in layout order, and the first one is what a
        // tap opens.
        touchedIds.clear();
        Matrix m = layoutToView();
        for (AreaItem item : areaMap.values()) {
            for (float[] polygon : item.polygons) {
                if (contains(polygonPath(polygon, m), x, y)) {
                    touchedIds.add(item.getId());
                    break;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Tests right away so the zone lights up while the finger is still down.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragged = false;
                checkTouchedArea(event);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // 10 dp in pixels, for example 30 px at density 3. A move beyond it on either axis
                // counts as a drag and unlights the zone.
                float slop = 10 * getResources().getDisplayMetrics().density;
                if (!dragged && (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop)) {
                    dragged = true;
                    touchedIds.clear();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // If nothing lit on the way down and the finger stayed within the slop, the lift
                // point is tested again, so a zone reached by a small move still counts.
                if (touchedIds.isEmpty() && !dragged) {
                    checkTouchedArea(event);
                }
                // Only the first id is sent, as the message's obj; with no handler the lit ids are
                // cleared instead.
                if (!touchedIds.isEmpty() && handler != null) {
                    // The zone stays lit; opening the article clears it.
                    handler.sendMessage(handler.obtainMessage(MSG_OPEN_ARTICLE, touchedIds.get(0)));
                    // Lets click listeners and accessibility click events fire for the tap.
                    performClick();
                } else {
                    touchedIds.clear();
                }
                invalidate();
                return true;
            // A cancel, such as a parent taking over the gesture, always unlights the zone.
            case MotionEvent.ACTION_CANCEL:
                touchedIds.clear();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ratio is used when it is positive, otherwise aspectRatio; both are width / height.
        float pageRatio = ratio > 0 ? ratio : aspectRatio;
        // Handles only a fixed width with a free height: height = width / ratio, for example 1080
        // / 0.75 = 1440, capped by an AT_MOST limit. Zero, negative or infinite ratios and any
        // other spec modes fall back to ImageView's own measuring.
        if (pageRatio > 0 && !Float.isInfinite(pageRatio)
                && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = Math.round(width / pageRatio);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(width, height);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touchedIds.isEmpty()) {
            return;
        }
        int color = application != null && application.dialogColor != 0 ? application.dialogColor : Color.BLUE;
        // Keeps the RGB of the app's dialog color (blue when it is unset or 0) and forces alpha to
        // 0x40, about a quarter opacity.
        highlightPaint.setColor((color & 0x00FFFFFF) | 0x40000000);
        // Built once per draw and shared by every lit polygon; ids with no matching zone are
        // skipped.
        Matrix m = layoutToView();
        for (String id : touchedIds) {
            AreaItem item = areaMap.get(id);
            if (item == null) {
                continue;
            }
            for (float[] polygon : item.polygons) {
                canvas.drawPath(polygonPath(polygon, m), highlightPaint);
            }
        }
    }
}
