/*
 * Lets the user crop one image and hands the result back to the calling screen. getBundleExtras
 * reads the source, which is a file path or raw bytes when the path is empty. It also reads a
 * ratio code or ratio float, a file-name suffix, and a title-image flag with its position.
 * initData turns the ratio into the crop box setting and imgRatioFloat, builds the output name,
 * decodes the bitmap into the crop view and wires two confirm buttons. Either button crops, saves
 * through saveBitmapFile, returns the path plus the echoed extras as RESULT_OK when saving
 * succeeded, and finishes.
 */
package com.galvovex.qujing.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.edmodo.cropper.CropImageView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.BaseAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import analytics.StoragePaths;
import app.gray.Logger2;
import app.gray.DeviceCheck;
import app.util3.ClickGuard;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropperActivity extends BaseActivity{

    @BindView(R.id.cropimg)
    CropImageView cropimg;
    @BindView(R.id.tv_cropper_cancel)
    TextView tvCropperCancel;
    @BindView(R.id.tv_cropper_ok)
    TextView tvCropperOk;
    @BindView(R.id.baoliao_save)
    TextView tvHomeRightBtn;

    private String filePath ;
    private String imgRatio ;
    /**
     * Width-over-height ratio used when saving, where 0 means free cropping. It starts as the
     * passed float and initData may replace it.
     */
    private float imgRatioFloat ;
    private String imgName ;
    private String imageNameSuffix;
    /**
     * Image source used only when filePath is empty.
     */
    byte[] bitmapBytes;
    //是否是图文的图片
    private boolean isContentToTitleImage=false;
    /**
     * Index echoed back unchanged with the result, or -1 when not supplied.
     */
    private int    titleImagePosition=-1;

    /**
     * Decodes with the given options, or without any when opts is null. Null bytes give null, and
     * so does data BitmapFactory cannot decode.
     */
    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        if (bytes != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes,0,bytes.length,opts);
            }
            else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return null;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "裁剪照片";
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing extras default to "" for the path and ratio code and to 0 for the float, which
        // initData treats as no path and no ratio. The suffix has no default and may be null.
        filePath = extras.getString("cropper_filePath","");
        bitmapBytes = extras.getByteArray("bitmap");
        imgRatio = extras.getString("imgRatio","");
        imgRatioFloat = extras.getFloat("imgRatioFloat",0.0f);
        imageNameSuffix = extras.getString("cropperImageNameSuffix");
        isContentToTitleImage = extras.getBoolean("isImageContentToTitleImage",false);
        titleImagePosition = extras.getInt("imageContentToTitleImagePosition",-1);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cropper;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        // The toolbar's right-hand text becomes a second confirm button, whose handler is set in
        // initData.
        tvHomeRightBtn.setVisibility(View.VISIBLE);
        tvHomeRightBtn.setText("确定");
        tvHomeRightBtn.setTextColor(iconColor);


        setStatusBar();

    }
    /**
     * 隐藏底部虚拟按键条
     */
    @Override
    public void hideNavigationBar() {
        super.hideNavigationBar();
    }
    private boolean saving = false;
    @Override
    protected void initData() {

        // With no ratio code the crop box is free and imgRatioFloat is reset to 0, even if a float
        // was passed.
        if (!StringUtils.isEmpty(imgRatio)) {
            // Known codes fix the box and overwrite imgRatioFloat, so saving scales to the same
            // shape. For example, "169" sets 16:9 and 16/9f, which is about 1.778.
            if  (imgRatio.equals("31")){//3：1
                cropimg.setAspectRatio(3, 1);
                imgRatioFloat=3f;
                cropimg.setFixedAspectRatio(true);
            } else if (imgRatio.equals("43")){//4：3
                cropimg.setAspectRatio(4, 3);
                imgRatioFloat=4/3f;
                cropimg.setFixedAspectRatio(true);
            } else if (imgRatio.equals("169")){//16：9
                cropimg.setAspectRatio(16, 9);
                imgRatioFloat=16/9f;
                cropimg.setFixedAspectRatio(true);
            } else if (imgRatio.equals("11")){//1：1
                cropimg.setAspectRatio(1, 1);
                imgRatioFloat=1/1f;
                cropimg.setFixedAspectRatio(true);
            } else if (imgRatio.equals("916")){//9：16
                cropimg.setAspectRatio(9, 16);
                imgRatioFloat=9/16f;
                cropimg.setFixedAspectRatio(true);
            } else {
                if (imgRatioFloat!=0f){
                    cropimg.setFixedAspectRatio(true);
                    int setimgRatioX=0;
                    int setimgRatioY=0;
                    // Ranges map a passed float to the nearest preset: 1.333 gives 4:3, exactly
                    // 1.5 gives 3:2, 1.7 gives 16:9; a value outside every range fixes the box at
                    // that value, e.g. 2.0 gives 200:100, or leaves it free when that rounds to 0.
                    if(imgRatioFloat > 1.3 & imgRatioFloat < 1.45){//4:3左右
                        // A preset only sets the box, while imgRatioFloat keeps the passed value.
                        // So 1.4 draws a 4:3 box (1.333) while saveBitmapFile still scales to 1.4.
                        setimgRatioX=4;
                        setimgRatioY=3;
                    }else if(imgRatioFloat == 1.5){//3:2左右
                        setimgRatioX=3;
                        setimgRatioY=2;
                    }else if(imgRatioFloat == 3){////3:1左右
                        setimgRatioX=3;
                        setimgRatioY=1;
                    }else if(imgRatioFloat > 1.5 & imgRatioFloat < 1.8){////16:9左右
                        setimgRatioX=16;
                        setimgRatioY=9;
                    }else{
                        setimgRatioX=Math.round(imgRatioFloat*100);
                        setimgRatioY=100;
                    }
                    if (setimgRatioX > 0) {
                        cropimg.setAspectRatio(setimgRatioX,setimgRatioY);
                    } else {
                        cropimg.setFixedAspectRatio(false);
                    }
                } else {
                    // An unknown code with no float falls back to free cropping.
                    imgRatioFloat=0;
                    cropimg.setFixedAspectRatio(false);//默认不规定比例，自由拖动
                }
            }
        } else {
            imgRatioFloat=0;
            cropimg.setFixedAspectRatio(false);//默认不规定比例，自由拖动
        }
        // The leading underscore means a name without a dot yields "_" plus the whole name as
        // extension, and the empty path used for byte input yields just "_". For example,
        // photo.png with code "43" and suffix "s" gives cropperImg_43_s<millis>.png.
        String substring = "_"+new File(filePath).getName();
        //获取裁剪的新图片名称：
        imgName = "cropperImg_"+(StringUtils.isEmpty(imgRatio)?"":imgRatio + "_")+(StringUtils.isEmpty(imageNameSuffix)?"":imageNameSuffix) + System.currentTimeMillis()
                +"."+substring.substring(substring.lastIndexOf(".")+1);

        Logger2.debug(BaseAppCompatActivity.TAG_LOG ,BaseAppCompatActivity.TAG_LOG + "-imgRatioFloat:"+imgRatioFloat);
        Logger2.debug(BaseAppCompatActivity.TAG_LOG ,BaseAppCompatActivity.TAG_LOG + "-cropperImageNameSuffix:"+imageNameSuffix);
        Logger2.debug(BaseAppCompatActivity.TAG_LOG ,BaseAppCompatActivity.TAG_LOG + "-imgName:"+imgName);
        cropimg.setGuidelines(1);
        Bitmap bitmap;

        // An empty path selects the byte array. If that is null too, the crop view receives a null
        // bitmap.
        if(filePath.equals("")){
            bitmap = getPicFromBytes(bitmapBytes, null);
            }
        else{
            bitmap = BitmapUtils.decodeBitmap(filePath);
        }


        cropimg.setImageBitmap(bitmap);

        tvCropperOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickGuard reports a fast repeat the tap is ignored, so one press saves one
                // crop.
                if (ClickGuard.isFastClick()) return;
                saving = true;
                // saveBitmapFile recycles this bitmap, so it must not be used after the call.
                Bitmap croppedImage = cropimg.getCroppedImage();
                String path = saveBitmapFile(croppedImage,imgName);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCrop", true);
                bundle.putString("cropper_image",path);
                bundle.putString("imgRatio",imgRatio);
                bundle.putBoolean("isImageContentToTitleImage",isContentToTitleImage);
                bundle.putInt("imageContentToTitleImagePosition",titleImagePosition);
                intent.putExtras(bundle);
                // If saving failed no result is set, so the caller gets the default cancelled
                // result while the activity still closes.
                if (path != null) setResult(Activity.RESULT_OK, intent);
                finish();

            }
        });
        tvHomeRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the bottom confirm button, except that any exception is logged and
                // the activity still finishes, with no result if none was set.
                try {
                if (ClickGuard.isFastClick()) return;
                saving = true;
                Bitmap croppedImage = cropimg.getCroppedImage();
                String path = saveBitmapFile(croppedImage,imgName);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCrop", true);
                bundle.putString("cropper_image",path);
                bundle.putString("imgRatio",imgRatio);
                bundle.putBoolean("isImageContentToTitleImage",isContentToTitleImage);
                bundle.putInt("imageContentToTitleImagePosition",titleImagePosition);
                intent.putExtras(bundle);
                if (path != null) setResult(Activity.RESULT_OK, intent);
                } catch (Exception e) {
                    Logger2.warn(BaseAppCompatActivity.TAG_LOG ,BaseAppCompatActivity.TAG_LOG + "," + e.getMessage());
                }

                finish();
            }
        });


    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end, and resume and pause, are reported in pairs under the same tag to
        // the analytics agent.
        MobclickAgent.onPageStart(BaseAppCompatActivity.TAG_LOG); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(BaseAppCompatActivity.TAG_LOG);
        MobclickAgent.onPause(this);
    }
    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return super.toggleOverridePendingTransitionStart();
    }
    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return super.toggleOverridePendingTransitionFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public String saveBitmapFile(Bitmap bitmap, String filename){
        // The directory result is only logged, and a failure does not stop the write attempt.
        boolean ismkDirsNomedia = StoragePaths.mkDirsNomedia();
        Logger2.debug(BaseAppCompatActivity.TAG_LOG,BaseAppCompatActivity.TAG_LOG+"-ismkDirsNomedia-"+ismkDirsNomedia);
        // Scales the crop to imgRatioFloat, reading the value initData may have replaced.
        Bitmap bitmap1 = imaging.BitmapScaler.scaleToRatio(bitmap,bitmap.getWidth(),bitmap.getHeight(),imgRatioFloat);
        Logger2.debug(BaseAppCompatActivity.TAG_LOG ,BaseAppCompatActivity.TAG_LOG + "saveBitmapFile:"+bitmap1.getWidth()+","+bitmap1.getHeight());
        String absoluteFolderPath="";
        // Without mounted external storage the path stays empty and opening the stream fails
        // below. java.io.File drops the trailing separator, so the JPEG becomes a file named
        // filename inside the files directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            absoluteFolderPath = DeviceCheck.getFilesDirPath(mContext) + File.separator+ filename + File.separator;
        }
        File file = new File(absoluteFolderPath);
        Logger2.debug("AAA","AAA--0--absoluteFolderPath:"+file.getPath());
        boolean written = true;
        try {
            // An IOException is printed and the method returns null instead of the path.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Writes at JPEG quality 100. If compress returns false, the method also returns null.
            written = bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            written = false;
        }
        // Both the scaled copy and the input are recycled. The isRecycled checks skip a second
        // recycle when they are the same object.
        if(!bitmap1.isRecycled()){
            bitmap1.recycle();
        }
        if(!bitmap.isRecycled()){
            bitmap.recycle();
        }

        return written ? file.getAbsolutePath() : null;
    }

}
