/*
 * Draws a scanning ring that spins around the view's centre, with a fixed image drawn upright in
 * the middle. Attaching to a window starts a background thread running RotateRunnable. Every 30 ms
 * that thread steps the angle, rebuilds the rotation matrix and requests a redraw, and onDraw
 * paints the ring through that matrix. The running flag is the switch the two threads share, and
 * detaching clears it through stop.
 */
package com.galvovex.qujing.ar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.galvovex.qujing.R;

import java.lang.ref.WeakReference;

/**
 * 自定义扫描视图
 */
public class ScanView extends View {

    /**
     * Read by the rotation thread on each loop and by onDraw, which draws nothing while it is
     * false.
     */
    private boolean  running  = false;

    /**
     * Degrees. stop resets it to 180.
     */
    private int angle = 180;

    private int centerX;
    private int centerY;
    private int radius;

    private Paint paint;

    private Matrix matrix ;

    private Thread thread;

    private Drawable centerImage = null;

    private Context context;

    private RotateRunnable refresher = null;

    private Shader shader = null;

    /**
     * Sweep gradient colors, spread evenly around the centre because no positions are given.
     */
    private int[] colors = {0x2CCCF8, 0x2CCCF8, 0x2CCCF8, 0x662CCCF8};


    public static class RotateRunnable implements Runnable {

        /**
         * If the view is gone or this reference is cleared before run starts, the thread ends at
         * once.
         */
        private WeakReference<ScanView> viewRef = null;

        public RotateRunnable(ScanView view) {
            viewRef = new WeakReference<ScanView>(view);
        }

        public void clear() {
            if (viewRef != null) {
                viewRef.clear();
            }
            viewRef = null;
        }

        @Override
        public void run() {
            if(viewRef != null){
                ScanView view = viewRef.get();
                if(view != null){
                    // Three degrees every 30 ms is about one turn every 3.6 s. An interrupt only
                    // cuts the current sleep short, and the loop ends once running is false.
                    while (view.isRunning()){
                        view.rotate();
                        try {
                            Thread.sleep(30);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }
        }

    }

    public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs,context);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs,context) ;
    }

	Path path = null;
	private boolean pathDirty = false;
    //构建扫描环形路径，尺寸变化后重新生成
    private Path createPath(float sweepAngle) {
        // The cached path is reused until onSizeChanged marks it dirty.
        if (pathDirty || (path == null)) {
            path = null;
        } else {
            return path;
        }
        RectF boundRect = new RectF();
        boundRect.set(0, 0, getWidth(), getHeight());
        float radius = boundRect.width()/2;
        float radius2 = boundRect.height()/2;
        // This is how far the outer oval grows past the inner square. For a 300x400 view, the
        // diagonal of 500, plus 0.5, minus the shorter side of 300 gives 200.5.
        float cornerRadius = (float) (Math.sqrt(Math.pow(boundRect.width(), 2) + Math.pow(boundRect.height(), 2)) + 0.5)
                - Math.min(boundRect.width(), boundRect.height());
        float halfHeight = dpToPx(this.getContext(), 30);
        RectF innerRect = new RectF(boundRect);
        // The inner rect becomes a centred square 2*halfHeight wide. At density 2 in a 300x400
        // view, it spans 90..210 by 140..260.
        innerRect.inset(radius - halfHeight, radius2-halfHeight);
        RectF outerRect = new RectF(innerRect);
        // A negative inset grows the rect outward, here to -110.5..410.5 by -60.5..460.5, past the
        // view edges.
        outerRect.inset(-cornerRadius, -cornerRadius);
        if (path == null) {
            path = new Path();
        }
        // A full turn becomes two ovals drawn in opposite directions, which leaves the inner one
        // as a hole. onDraw always passes 360.
        if ((sweepAngle >= 360) || (sweepAngle <= -360)) {
            path.addOval(outerRect, Path.Direction.CW);
            path.addOval(innerRect, Path.Direction.CCW);
        } else {
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo(radius + halfHeight, radius2);
            path.lineTo(radius + halfHeight + cornerRadius, radius2);
            path.arcTo(outerRect, 0, sweepAngle, false);
            path.arcTo(innerRect, sweepAngle, -sweepAngle, false);
            path.close();
        }
        return path;
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 30 dp at density 2.75 gives 82.5 + 0.5, truncated to 83.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 绘制中心图片
     * @param canvas
     */
    private void drawCenterImage(Canvas canvas){
        BitmapDrawable bd = (BitmapDrawable) centerImage;
        Bitmap img = bd.getBitmap();
        if(img == null ){
            return;
        }
        Rect srcRect = new Rect(0,0,img.getWidth(),img.getHeight());
        // Centres the bitmap at its own pixel size: a 100x80 image in a 300x400 view lands at
        // 100,160 to 200,240.
        Rect disRect = new Rect((getWidth()-img.getWidth())/2,(getHeight()-img.getHeight())/2,
                (getWidth()+img.getWidth())/2,(getHeight()+img.getHeight())/2);

        canvas.drawBitmap(img,srcRect,disRect,null);
    }

    private void init(AttributeSet attrs,Context context) {
        this.context = context;
        initPaint();
        matrix = new Matrix();
        centerImage = this.context.getResources().getDrawable(R.drawable.bdar_drawable_scan_center);

    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    public void stop() {
        running = false;
        // The next start begins from the same angle. The interrupt wakes the thread from its sleep
        // so that it sees running as false sooner.
        angle = 180;
        setVisibility(View.GONE);
        if(thread != null){
            thread.interrupt();
            thread = null;
        }
    }

    public void rotate(){
        // Called from the rotation thread, which is why it uses postInvalidate. The new matrix
        // rotates about the centre that onSizeChanged stored.
        angle += 3;
        matrix = new Matrix();
        matrix.postRotate(angle, centerX, centerY);
        postInvalidate();
    }

    public boolean isRunning(){
        return running;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(refresher != null){
            refresher.clear();
            refresher = null;
        }
        refresher = new RotateRunnable(this);
        // running must be true before the thread starts. Otherwise its loop would find it false
        // and return at once.
        running = true;
        thread = new Thread(refresher);
        thread.start();

    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        // stop has already cleared running, so the thread leaves its loop. Clearing the runnable
        // drops its reference to this view.
        if(refresher != null){
            refresher.clear();
            refresher = null;
        }
        super.onDetachedFromWindow();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (running) {
            // Saving and restoring limits the rotation to the ring, so the centre image drawn
            // afterwards stays upright.
            canvas.save();
            // The gradient is centred on the point the matrix rotates about, so the bright sector
            // sweeps in a circle.
            shader = new SweepGradient(centerX, centerY,colors, null);
            paint.setShader(shader);
            canvas.concat(matrix);
            canvas.drawPath(createPath(360), paint);
            canvas.restore();
            drawCenterImage(canvas);
        }
        pathDirty = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer halves, so a view 301 pixels wide has its centre at 150. Setting pathDirty makes
        // createPath rebuild for the new bounds.
        centerX = w /2;
        centerY = h /2;
        radius = Math.max(w, h);
        pathDirty = true;
    }

}
