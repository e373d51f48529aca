/*
 * Long-press image handling for the com.tencent.smtt.sdk WebView. A data:image URL is saved
 * through DateUtil.saveImage, and any other image URL goes to the subclass's onQrCodeResult with
 * type "1" when the page QR-scan setting is enabled. Results reach the subclass through an
 * abstract method rather than a settable callback, so a receiver is always present.
 */
package com.galvovex.qujing.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galvovex.qujing.ReaderApplication;
import com.tencent.smtt.sdk.WebView;

import analytics.DateUtil;

import app.gray.Logger2;

//android x5 webview
public abstract class BaseWebviewX5 extends WebView {
    private Context context;

    public BaseWebviewX5(Context context) {
        super(context);
        this.context=context;
        setupLongClickListener();
    }

    public BaseWebviewX5(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        setupLongClickListener();
    }

    private  void setupLongClickListener() {
        setLongClickable(true);
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                HitTestResult hitTestResult = getHitTestResult();

                // A null or unknown hit returns false so the press is not consumed; every other
                // type, including non-image ones, returns true at the end.
                if (hitTestResult==null){
                    return false;
                }

                int type = hitTestResult.getType();
                if (type == HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }

                if (type == HitTestResult.IMAGE_TYPE){
                    // 获取图片的路径
                    String saveImgUrl = hitTestResult.getExtra();
                    // A URL starting with "data:image" is saved locally, while a remote http image
                    // URL goes to onQrCodeResult instead; a press never does both.
                    if (saveImgUrl.startsWith("data:image")) {
                        DateUtil.saveImage(getContext(), saveImgUrl);
                    } else {
                        //此处扫码二维码获取，图片长按功能，和扫描二维码功能，只使用其中一个
                        if (ReaderApplication.getInstace().configBean.DetailsSetting.isOpenPageScanQrCode) {//开启页面图片长按识别二维码功能
                            Logger2.info("qrcode", "获取到的URL:=" + saveImgUrl);
                            onQrCodeResult(saveImgUrl,"1");
                        }
                    }
                }

                return true;
            }
        });
    }

    /**
     * 二维码扫码结果返回
     * @param data
     * @param type
     */
    public abstract void onQrCodeResult(String data,String type);
}
