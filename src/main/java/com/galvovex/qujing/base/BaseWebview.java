/*
 * A platform WebView whose long-press handler acts only on images. An inline data:image URL is
 * saved through DateUtil.saveImage. Any other image URL is forwarded to the registered
 * ReturnScanQrCodeData callback with type "1", but only when the page QR-scan setting is on.
 * clearListeners detaches the callback and the download, long-click and, on M and above, scroll
 * listeners.
 */
package com.galvovex.qujing.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.galvovex.qujing.ReaderApplication;

import analytics.DateUtil;

import app.gray.DeviceCheck;
import app.gray.Logger2;

public class BaseWebview extends WebView {

    public BaseWebview(Context context) {
        super(context);
        setupLongClickListener();
    }

    public BaseWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLongClickListener();
    }

    private void setupLongClickListener() {
        setLongClickable(true);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The hit test describes the element under the last touch. A null or UNKNOWN_TYPE
                // result returns false, so the press is not consumed.
                HitTestResult result = getHitTestResult();

                if (result == null) {
                    return false;
                }
                int type = result.getType();

                if (type == HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }

                if (type == HitTestResult.IMAGE_TYPE) {
                    // 获取图片的路径
                    String saveImgUrl = result.getExtra();
                    // Base64 images are saved directly, while remote URLs are treated as QR
                    // candidates, so each press triggers at most one of the two actions.
                    if (saveImgUrl.startsWith("data:image")) {
                        DateUtil.saveImage(getContext(), saveImgUrl);
                    } else {
                        //此处扫码二维码获取，图片长按功能和扫描二维码功能，只使用其中一个
                        if (ReaderApplication.getInstace().configBean.DetailsSetting.isOpenPageScanQrCode) {
                            Logger2.info("qrcode", "获取到的URL:=" + saveImgUrl);
                            if (scanCallback != null) {
                                scanCallback.onQrCodeResult(saveImgUrl, "1");
                            }
                        }
                    }
                }
                // Every known hit type, including non-image ones, returns true and consumes the
                // long press.
                return true;
            }
        });
    }

    //清除监听，用于清除内存
    public void clearListeners() {
        setReturnScanQrCodeData(null);
        setDownloadListener(null);
        setOnLongClickListener(null);
        // setOnScrollChangeListener only exists from API 23, hence the version check.
        if (DeviceCheck.isAtLeastM()) {
            setOnScrollChangeListener(null);
        }
    }

    /**
     * 实现二维码返回接口
     */
    public interface ReturnScanQrCodeData {
        /**
         * @param data 二维码结果
         * @param type 类型
         */
        void onQrCodeResult(String data, String type);
    }

    /**
     * Null until set; the long-press handler checks for null before calling it.
     */
    ReturnScanQrCodeData scanCallback;

    public void setReturnScanQrCodeData(ReturnScanQrCodeData scanCallback) {
        this.scanCallback = scanCallback;
    }
}
