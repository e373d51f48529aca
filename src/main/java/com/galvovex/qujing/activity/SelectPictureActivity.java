/*
 * Lets the user move and pinch-zoom a picture behind a clip frame, then returns the framed area as
 * an image file. initView reads picturePath and waits for the first layout to learn where the
 * image view sits. loadBitmapForClip then decodes a downsampled bitmap and overlays a ClipView.
 * When that view reports ready, the image is scaled and centred on the clip rectangle. onTouch
 * changes the shared matrix for drag or pinch. OK snapshots the window, crops it to the clip
 * rectangle, saves it as a JPEG and returns the path under "clip_img" with RESULT_OK. Cancel
 * finishes without a result.
 */
package com.galvovex.qujing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.view.ClipView;
import com.youzan.spiderman.utils.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.bitmaputil.BitmapUtils;
import app.gray.DeviceCheck;

import app.util4.ToastUtils;

@SuppressWarnings( {"deprecation" , "unused"})
public class SelectPictureActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.selected_img_cancel)
    TextView selectedImgCancel;
    @BindView(R.id.selected_img_ok)
    TextView selectedImgOk;
    @BindView(R.id.img_selected_image)
    ImageView imgSelectedImage;
    // Set from the launch extras by both initView and getBundleExtras; a null or blank value means
    // nothing is loaded.
    private String picturePath;

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.selected_picture_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {

        imgSelectedImage.setOnTouchListener(this);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            picturePath = extras.getString("picturePath");
        }
        // The view's top is only known after layout, so loading waits for the first global layout
        // pass.
        imgSelectedImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removed at once so the picture is loaded only on the first layout, not on every
                // later one.
                imgSelectedImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (picturePath == null || picturePath.trim().equals("")) {
                    return;
                }
                // The image view's top offset becomes the clip view's custom top bar height, which
                // later shifts the image into the view's own coordinates.
                loadBitmapForClip(imgSelectedImage.getTop(), picturePath);
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras == null)
            return;
        picturePath = extras.getString("picturePath");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    private Bitmap bitmap;
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    // Gesture state kept between touch events: 0 is idle, 1 is a one-finger drag, 2 is a
    // two-finger pinch.
    private int mode = 0;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    // Finger spacing at the start of a pinch; each move scales by newDist / oldDist against this
    // value.
    private float oldDist = 1f;
    private ClipView clipView;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView imageView = (ImageView) v;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts from a saved copy of the matrix, so moves replace the last
                // offset instead of adding to it.
                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = calcFingerSpacing(event);
                // Pinches starting with fingers 10 px apart or less are ignored, which keeps the
                // scale divisor away from tiny values.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    calcMidPoint(midPoint, event);
                    mode = 2;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    matrix.set(savedMatrix);
                    // The translation is the total offset from the touch-down point, applied to
                    // the saved matrix.
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else if (mode == 2) {
                    float newDist = calcFingerSpacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // Fingers that start 100 px apart and are now 150 px apart give a scale of
                        // 1.5 about the midpoint captured at pointer-down.
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }
                break;
        }
        // The matrix is reapplied after every event, including events that did not change it.
        imageView.setImageMatrix(matrix);
        // Returning true consumes the whole gesture, so later MOVE and UP events keep arriving
        // here.
        return true;
    }

    /**
     * 计算两指之间的距离
     */
    private float calcFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Uses only the first two pointers; any extra fingers do not count.
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算两手指间的中点
     */
    private void calcMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * 计算图片采样率
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        // The raw factor is rounded up to a power of two when it is at most 8, and otherwise to
        // the next multiple of 8. A factor of 5 becomes 8, and 10 becomes 16.
        int initialSize = calculateSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    public static Bitmap readBitMap(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight, which the
        // sample size calculation needs.
        BitmapFactory.decodeFile(path, options);
        // 计算最优化设置
        options.inSampleSize = computeSampleSize(options, -1, 256 * 1024 * 16);
        // The second decode reads pixels using the chosen inSampleSize. Any exception there leaves
        // the result null.
        options.inJustDecodeBounds = false;

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {

        }
        return bitmap;
    }

    private static int calculateSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize;
        final int height = options.outHeight;
        final int width = options.outWidth;
        // With a pixel cap, the factor is the smallest whole number whose square shrinks the image
        // below it. A 4000x3000 image against 256*1024*16 = 4,194,304 pixels gives
        // ceil(sqrt(2.86)) = 2.
        if (maxNumOfPixels == -1) {
            initialSize = 1;
        } else {
            initialSize = (int) Math.ceil(Math.sqrt((double) width * (double) height / (double) maxNumOfPixels));
        }
        final int selectedRoot;
        if (minSideLength == -1) {
            // Without a minimum side, selectedRoot is DEFAULT_SIZE. It still wins only if the
            // pixel factor is larger, in which case the pixel factor is returned anyway.
            selectedRoot = DEFAULT_SIZE;
        } else {
            selectedRoot = (int) Math.min(Math.floor((double) width / (double) minSideLength), Math.floor((double) height
                    / (double) minSideLength));
        }
        // 只是相对大小而已，并非长宽比例发生变化
        if (selectedRoot < initialSize) {
            // The larger requirement wins. Otherwise, when neither limit is set the factor is 1,
            // and when only the pixel cap is set its factor is used.
            return initialSize;
        } else if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        } else if (minSideLength == -1) {
            return initialSize;
        } else {
            return selectedRoot;
        }
    }

    private static final int DEFAULT_SIZE = 128;

    /**
     * 获取剪切图片
     *
     * @return bitmap
     */
    private Bitmap captureClipBitmap() {
        // The crop is taken from a snapshot of the whole window, so it contains whatever the clip
        // frame overlays as well as the picture.
        View screenView = this.getWindow().getDecorView();
        // 开启图像缓存
        screenView.setDrawingCacheEnabled(true);
        // 获取图像缓存来创建位图
        screenView.buildDrawingCache();
        // 创建bitmap位图，根据矩形大小
        Bitmap bitmap = null;
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The top of the visible frame is treated as the status bar height and added to the clip's
        // top margin to move from content to window coordinates.
        int statusBarHeight = rect.top;
        try {
            bitmap = Bitmap.createBitmap(screenView.getDrawingCache(), clipView.getClipLeftMargin(), clipView.getClipTopMargin()
                    + statusBarHeight, clipView.getClipWidth(), clipView.getClipHeight());
        } catch (Exception e) {

        }
        // If the crop fails, the whole window snapshot is copied instead, so a non-null bitmap can
        // still come back.
        if (bitmap == null) {
            try {
                bitmap = screenView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
            } catch (Exception e) {

            }
        }
        // 清理图像缓存
        screenView.destroyDrawingCache();
        // The snapshot cache is released before scaling. The result goes through
        // BitmapUtils.scaleBitmap with a 500 by 500 target.
        return BitmapUtils.scaleBitmap(bitmap, 500, 500);
    }

    /**
     * 加载显示需要剪切的图片
     */
    private void loadBitmapForClip(int topHeight, String path) {
        // A missing file only produces a toast; decoding is still attempted and returns early when
        // it yields null.
        if (!FileUtil.checkFileExists(path)) {
            ToastUtils.show("文件不存在");
        }
        // Decoded with the pixel cap from readBitMap, so large photos are downsampled before
        // display.
        bitmap = readBitMap(this, path);
        if (bitmap == null) {
            return;
        }
        clipView = new ClipView(this);
        clipView.setCustomTopBarHeight(topHeight);
        clipView.setOnClipReadyListener(new ClipView.OnClipReadyListener() {
            @Override
            public void onClipReady() {
                // Runs once the clip view knows its rectangle, so the sizes and margins read next
                // are final.
                clipView.refreshClip();
                int clipBorderHeight = clipView.getClipHeight();
                int clipBorderWidth = clipView.getClipWidth();
                float clipBorderLeft = clipBorderWidth / 2 + clipView.getClipLeftMargin();
                float clipBorderTop = clipBorderHeight / 2 + clipView.getClipTopMargin();
                int bitmapWitdh = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                // Fits by width, or by height for a wide bitmap. For a 600x600 clip and a 1200x800
                // bitmap the scale is 600/800 = 0.75, giving 900x600.
                float scale = (float) clipBorderWidth * 1.0f / bitmapWitdh;
                if (bitmapWitdh > bitmapHeight) {
                    scale = (float) clipBorderHeight * 1.0f / bitmapHeight;
                }
                float bitmapMoveX = scale * bitmapWitdh / 2;
                // Half the scaled size moves the bitmap's centre onto the clip centre. For 900
                // wide that is 450 px left of the centre. The top bar height converts the vertical
                // position into the image view's coordinates.
                float bitmapMoveY = scale * bitmapHeight / 2 + clipView.getCustomTopBarHeight();
                imgSelectedImage.setScaleType(ImageView.ScaleType.MATRIX);
                matrix.postScale(scale, scale);
                // This builds on the member matrix, which is still the identity when the clip view
                // first reports ready.
                matrix.postTranslate(clipBorderLeft - bitmapMoveX, clipBorderTop - bitmapMoveY);

                imgSelectedImage.setImageMatrix(matrix);
                imgSelectedImage.setImageBitmap(bitmap);
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The clip view is added on top of the existing content so its frame overlays the image
        // view.
        addContentView(clipView, layoutParams);
    }

    @OnClick({R.id.selected_img_cancel, R.id.selected_img_ok})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.selected_img_cancel:
                // Closing without setResult gives the caller the default canceled result.
                finish();
                break;
            case R.id.selected_img_ok:
                Bitmap bitmap = captureClipBitmap();
                String path = saveBitmapFile(bitmap);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The saved file's absolute path is returned to the caller under the key
                // "clip_img".
                bundle.putString("clip_img", path);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 保存裁剪过的bitmap
     */
    public String saveBitmapFile(Bitmap bitmap) {
        // Each save writes to one fixed file name under this folder, so a new clip replaces the
        // previous one.
        String path = DeviceCheck.getFilesDirPath(mContext) + File.separator + "Founder" + File.separator;
        File file_folder = new File(path);
        if (!file_folder.exists()) {
            file_folder.mkdirs();
        }
        File file = new File(path + "touxiang" + ".jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // JPEG at quality 100. The stream is flushed before closing so the buffered bytes
            // reach the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
