/*
 * Displays one gallery image, given by URL, inside an image-gallery activity, using either a GIF
 * image view or a zoomable PhotoView. The URL comes from the arguments and all loading happens in
 * onResume, so the image is requested again each time the fragment resumes. GIF URLs always go
 * through Glide, while static images are fetched only on WiFi and otherwise show a default
 * drawable. A tap closes ImageGalleryActivityNew or hides the button bar of ImageGalleryActivity,
 * and the theme's gray flag desaturates the image view in use.
 */
package com.galvovex.qujing.newsdetail.fragments;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.newsdetail.ImageGalleryActivity;
import com.galvovex.qujing.newsdetail.ImageGalleryActivityNew;
import com.galvovex.qujing.util.StringUtils;
import com.github.chrisbanes.photoview.PhotoView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.gray.Logger2;
import com.github.chrisbanes.photoview.OnPhotoTapListener;

public class ImageGalleryFragment extends ReaderFragment {

    /**
     * Stays null when the fragment was given no arguments.
     */
    private String imageUrl;
    @BindView(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;
    @BindView(R.id.img_detail_imageview_gif)
    ImageView imgDetailImageviewGif;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    private ThemeData themeData8 = ((ThemeData) ReaderApplication.applicationContext);



    @Override
    protected void initArguments(Bundle arguments) {
        if (arguments != null) {
            imageUrl = arguments.getString("imgGalleryUrl");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_gallery_fragment;
    }

    @Override
    protected void initView() {
        // The host must be one of the two gallery activities, since any other host fails the
        // ImageGalleryActivity cast.
        imgDetailImageview.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (activity instanceof ImageGalleryActivityNew) {
                    ((ImageGalleryActivityNew) activity).finish();
                } else {
                    ((ImageGalleryActivity) activity).setButtonBarInvisible();
                }
            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentResume() {


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so leaving and returning reloads the image and resets the views.
        final String url = imageUrl;
        Logger2.warn(className, className + "-" +  "0" + "-url-" + url);
        if (!StringUtils.isEmpty(url)) {
            // The lower-case test needs the dot but the upper-case one does not, so both a.gif and
            // aGIF take this branch while a.Gif does not.
            if (url.endsWith(".gif") || url.endsWith("GIF")) {
                Logger2.warn(className, className + "-" +  "1" + "-url-" + url);
                imgDetailImageviewGif.setVisibility(View.VISIBLE);
                // After these two calls the PhotoView is visible alongside the GIF view.
                imgDetailImageview.setVisibility(View.GONE);
                imgDetailImageview.setVisibility(View.VISIBLE);
                if (themeData8.themeGray == 1) {    //schemeGray
                    ColorMatrix cm = new ColorMatrix();
                    // A saturation of 0 turns the image grayscale.
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    imgDetailImageviewGif.setColorFilter(f);

                }

                // Off WiFi the default drawable fills the view only until the Glide request below
                // completes, because GIFs are still fetched.
                if (!themeData8.isWiFi) {
                    imgDetailImageviewGif.setImageDrawable(context.getResources().getDrawable(R.drawable.list_image_default_header_viewpage_image));
                }
                Glide.with(this).load(url)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the drawable into the view
                                // itself, and the progress bar hides on success and on failure
                                // alike.
                                contentInitProgressbar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                contentInitProgressbar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(imgDetailImageviewGif);
                // Gives the GIF view the same tap behavior as the PhotoView.
                imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity instanceof ImageGalleryActivityNew) {
                            ((ImageGalleryActivityNew) activity).finish();
                        } else {
                            ((ImageGalleryActivity) activity).setButtonBarInvisible();
                        }
                    }
                });

                // Skips the static-image path below.
                return;
            }
            imgDetailImageviewGif.setVisibility(View.GONE);
            imgDetailImageview.setVisibility(View.VISIBLE);

            if (themeData8.themeGray == 1) {    //schemeGray
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                imgDetailImageview.setColorFilter(f);



            }

            // Off WiFi no request is made, so the progress bar is hidden here.
            if (!themeData8.isWiFi) {  //非 wifi 下不加载图片，显示默认图
                imgDetailImageview.setImageDrawable(context.getResources().getDrawable(R.drawable.list_image_default_header_viewpage_image));
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                // Loads into a custom target and sets the drawable on the PhotoView by hand,
                // hiding the progress bar once the image arrives.
                Glide.with(this).load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new SimpleTarget<Drawable>() {

                            @Override
                            public void onResourceReady(Drawable myBitmap, Transition<? super Drawable> transition) {
                                imgDetailImageview.setImageDrawable(myBitmap);
                                contentInitProgressbar.setVisibility(View.GONE);
                            }
                        });
            }
        }
    }
}
