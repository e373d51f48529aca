/*
 * Shows one image from a url or local path, using a zoomable PhotoView or, for very tall images, a
 * SubsamplingScaleImageView. For a local path, initView decodes the bitmap only to read its size
 * and then calls showImage. For an http or https url, it asks ImageInfoLoader for the size.
 * getOssImageInfo then sets the shape flags and calls showImage, or loads straight into the
 * PhotoView when no info came. Tapping the image or the background finishes the host activity, and
 * the grey theme flag turns the shown image greyscale.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.StringUtils;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.wang.avi.AVLoadingIndicatorView;

import app.imageinfo.ImageInfoListener;
import app.imageinfo.ImageInfoLoader;

import java.io.File;

import app.util4.ToastUtils;

import app.gray.ImageFilters;
import app.gray.Logger2;

public class TopicDiscussImageShowFragment extends ReaderFragment implements ImageInfoListener {

    @BindView(com.galvovex.qujing.R.id.fl_topic_discuss_image_show)
    FrameLayout flTopicDiscussImageShow;
    @BindView(com.galvovex.qujing.R.id.img_topic_discuss_image_show)
    PhotoView imgTopicDiscussImageShow;
    @BindView(com.galvovex.qujing.R.id.img_topic_discuss_image_show_big)
    SubsamplingScaleImageView imgTopicDiscussImageShowBig;
    @BindView(com.galvovex.qujing.R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    /**
     * Url or file path taken from the fragment's arguments.
     */
    private String imageUrl;

    /**
     * Decides which view showImage uses; only getOssImageInfo sets it, to true when the height
     * exceeds twice the width.
     */
    private boolean tallImage = false;
    private boolean wideImage = false;
    private ImageInfoLoader imageLoader;
    private ThemeData themeData16 = (ThemeData) ReaderApplication.applicationContext;
    /**
     * The address every Glide load in this fragment uses; initView sets it equal to imageUrl.
     */
    private String resolvedUrl;



    @Override
    protected int getLayoutId() {
        return com.galvovex.qujing.R.layout.fragment_topicdiscuss_imageshow;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        imageUrl = arguments.getString("topic_discuss_image_url");
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        avloadingprogressbar.setIndicatorColor(dialogColor);
        Logger2.warn(className, className+"topicDisucssImageUrl:"+ imageUrl);
        resolvedUrl = imageUrl;
        if(!URLUtil.isHttpsUrl(resolvedUrl) && !URLUtil.isHttpUrl(resolvedUrl)) {
            resolvedUrl = imageUrl;
        }
        // Anything that is not an http or https url is treated as a local file path.
        if (!URLUtil.isHttpsUrl(imageUrl) && !URLUtil.isHttpUrl(imageUrl)) {
            // The bitmap is decoded just for its width and height and is recycled at once. A null
            // result shows a toast instead of an image.
            Bitmap sourceBmp = BitmapUtils.loadBitmap(resolvedUrl);
            if (sourceBmp != null) {
                avloadingprogressbar.setVisibility(View.VISIBLE);

                int imgWidth = sourceBmp.getWidth();
                int imgHeight = sourceBmp.getHeight();
                sourceBmp.recycle();
                // showImage chooses by the tallImage flag, which only getOssImageInfo sets, so the
                // sizes read here do not pick the view.
                showImage(imgWidth, imgHeight);

            } else {
                ToastUtils.show( "当前图片可能损坏，无法查看");
            }
        } else {
            // 获取网络图片的宽高
            imageLoader = new ImageInfoLoader(this);
            // The loader reports back through getOssImageInfo, with this fragment as its listener.
            imageLoader.requestInfo(imageUrl);
        }

        flTopicDiscussImageShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a click made while the view is in the pressed state, as after a touch,
                // closes the screen. The host is finished directly, not through the activity's
                // finishWithResult.
                if(view.isPressed()){
                    getActivity().finish();
                }
            }
        });

        imgTopicDiscussImageShowBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view.isPressed()){
                    getActivity().finish();
                }
            }
        });

        imgTopicDiscussImageShow.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView imageView, float v, float v1) {
                // Tapping on the photo itself also closes the host activity.
                getActivity().finish();
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The loader exists only for http or https urls, hence the null check. Cancelling stops a
        // pending size request once the views are gone.
        if(imageLoader != null) {
            imageLoader.cancelRequest();
        }

    }


    /**
     * Callback from ImageInfoLoader carrying the remote image's size as strings; the code argument
     * is not read.
     */
    @Override
    public void getOssImageInfo(OssImageInfoBean ossImageInfo, int code) {
        int imgWidth = 0;
        int imgHeight = 0;
        if (ossImageInfo != null) {
            String sImgWidth = ossImageInfo.getImageWidth().getValue();
            String sImgHeight = ossImageInfo.getImageHeight().getValue();
            // A missing width or height counts as 0 by 0, which fails the tall test and so ends in
            // the PhotoView. A value that is not a number makes Integer.valueOf throw
            // NumberFormatException, which is not caught here.
            if (StringUtils.isEmpty(sImgWidth) || StringUtils.isEmpty(sImgHeight)) {
                imgWidth = 0;
                imgHeight = 0;
            } else {
                imgWidth = Integer.valueOf(sImgWidth);
                imgHeight = Integer.valueOf(sImgHeight);
            }

            // Example: 800 by 2000 gives 2000 > 1600, so tallImage is set and the deep-zoom view
            // is used. 800 by 1200 is not tall and ends in the PhotoView.
            if (imgHeight > 2 * imgWidth) {
                tallImage = true;
            } else if (imgWidth > 2 * imgHeight) {
                wideImage = true;
            } else {
                wideImage = true;
            }
            showImage(imgWidth, imgHeight);

        } else {
            // With no info, the image is loaded straight into the PhotoView without a size check.
            imgTopicDiscussImageShow.setVisibility(View.VISIBLE);
            imgTopicDiscussImageShowBig.setVisibility(View.GONE);
            Glide.with(this).load(resolvedUrl).diskCacheStrategy(DiskCacheStrategy
                    .RESOURCE).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable>
                        transition) {
                    avloadingprogressbar.setVisibility(View.GONE);
                    imgTopicDiscussImageShow.setImageDrawable(resource);
                }
            });
        }
        // Grey theme mode 1 filters the PhotoView whichever branch ran.
        if (themeData16.themeGray == 1) {
            ImageFilters.applyGrayscale(imgTopicDiscussImageShow);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Tall images go to the SubsamplingScaleImageView as a downloaded file, so large images can be
     * shown in tiles. All others load into the PhotoView as a drawable. The progress indicator is
     * hidden only once Glide delivers the resource.
     */
    private void showImage(int imgWidth, int imgHeight) {
        if (tallImage) {
            imgTopicDiscussImageShowBig.setVisibility(View.VISIBLE);
            imgTopicDiscussImageShow.setVisibility(View.GONE);

            // Zoom runs from half size to ten times, and the minimum scale fills the view by
            // centre crop.
            imgTopicDiscussImageShowBig.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            imgTopicDiscussImageShowBig.setMinScale(0.5f);
            imgTopicDiscussImageShowBig.setMaxScale(10f);

            //长图的时候要进行缩放
            Glide.with(this).load(resolvedUrl).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    // downloadOnly hands over a file on disk rather than a decoded image, which
                    // the deep-zoom view can read by uri.
                    avloadingprogressbar.setVisibility(View.GONE);
                    //判断是否是灰色模式
                    if (themeData16.themeGray == 1) {
                        // In grey mode the whole file is decoded into one bitmap and converted. If
                        // conversion returns null, the original colour bitmap is shown instead.
                        Bitmap sourceBmp = BitmapFactory.decodeFile(resource.getPath());

                        Bitmap grayBmp = ImageFilters.toGrayscale(sourceBmp);
                        if(grayBmp == null) {
                            grayBmp = sourceBmp;
                        }
                        // The view starts at scale 1, centred on source point (0,0), with no
                        // rotation.
                        imgTopicDiscussImageShowBig.setImage(ImageSource.bitmap(grayBmp), new ImageViewState(1f, new PointF(0, 0), 0));
                    } else {
                        if (resource.exists()) {
                            Logger2.info("test55", "长图路径：" + resource.getAbsolutePath());
                        }
                        Uri uri = Uri.fromFile(resource);

                        imgTopicDiscussImageShowBig.setImage(ImageSource.uri(uri), new ImageViewState(1f, new PointF(0, 0), 0));
                    }
                }
            });
        } else {
            imgTopicDiscussImageShowBig.setVisibility(View.GONE);
            imgTopicDiscussImageShow.setVisibility(View.VISIBLE);
            // RESOURCE caching keeps the decoded image on disk rather than the original download.
            Glide.with(this).load(resolvedUrl).diskCacheStrategy(DiskCacheStrategy
                    .RESOURCE).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable>
                        transition) {
                    avloadingprogressbar.setVisibility(View.GONE);
                    imgTopicDiscussImageShow.setImageDrawable(resource);
                }

            });
        }
        if (themeData16.themeGray == 1) {
            ImageFilters.applyGrayscale(imgTopicDiscussImageShow);
        }
    }
}
