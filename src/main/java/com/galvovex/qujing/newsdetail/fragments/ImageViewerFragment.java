/*
 * Shows one image, taken from the ImagesEntity stored under "imgEntity" in the fragment arguments,
 * and loads it with Glide each time the fragment resumes. URLs ending in ".gif" or "GIF" go to a
 * plain ImageView. Other URLs go to the zoomable PhotoView: SVG is decoded as a PictureDrawable,
 * and other formats are decoded at screen size. When theme.isWiFi is false, no network load starts
 * and a placeholder is shown instead. The progress bar and percentage text stay visible until a
 * load callback hides them, and tapping the image asks the host ImageViewActivity to hide its
 * button bar.
 */
package com.galvovex.qujing.newsdetail.fragments;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.newsdetail.ImageViewActivity;
import com.galvovex.qujing.newsdetail.bean.ImageViewDetailResponse;
import com.galvovex.qujing.util.StringUtils;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.text.NumberFormat;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.gray.Logger2;
import net.galletro.ProgressDispatcher;
import net.galletro.ProgressListener;

public class ImageViewerFragment extends ReaderFragment {

    /**
     * These four fields are filled by ImageViewerFragment_ViewBinding and set back to null by its
     * unbind, which is why the progress code checks tvDetailProgress for null.
     */
    @BindView(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;
    @BindView(R.id.img_detail_imageview_gif)
    ImageView imgDetailImageviewGif;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.tv_detail_progress)
    TextView tvDetailProgress;

    /**
     * Set only by initArguments, but onResume dereferences it without a check, so the fragment
     * must be created with an "imgEntity" argument.
     */
    private ImageViewDetailResponse.ImagesEntity imageEntity;

    /**
     * Assumes the application context is a ThemeData; its isWiFi and themeGray flags are read on
     * each resume, so a change shows up the next time the fragment resumes.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Turns downloaded byte counts into a percent string for tvDetailProgress; onDestroy removes
     * it from ProgressDispatcher.
     */
    ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(long bytesRead, long contentLength, boolean done) {
            NumberFormat nt = NumberFormat.getPercentInstance();
            nt.setMinimumFractionDigits(0);
            // The ratio is formatted as a percent, so 512 of 2048 bytes gives 0.25, shown as "25%"
            // in typical locales.
            final String progressText = "" + nt.format((double) bytesRead / contentLength);
            if (tvDetailProgress != null) {
                // Posting to the view runs setText on the UI thread; the second null check covers
                // the bindings being cleared before the Runnable runs.
                tvDetailProgress.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tvDetailProgress != null) {
                            tvDetailProgress.setText(progressText);
                        }
                    }
                });
            }

        }
    };


    @Override
    protected void initArguments(Bundle args) {
        if (args != null) {
            imageEntity = (ImageViewDetailResponse.ImagesEntity) args.getSerializable("imgEntity");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_view_fragment;
    }

    @Override
    protected void initView() {
        // The cast requires the host activity to be an ImageViewActivity.
        imgDetailImageview.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                ((ImageViewActivity) activity).setButtonBarInvisible();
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
    public void onDestroy() {
        super.onDestroy();
        // The listener refers to this fragment's views, so it is removed from the dispatcher when
        // the fragment is destroyed.
        ProgressDispatcher.removeListener(progressListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading happens here rather than in loadData, so each return to the fragment starts the
        // request again; an empty URL leaves the views as inflated.
        String url = imageEntity.getImageUrl();
        Logger2.warn(className, className + "-0-url-" + url);

        if (StringUtils.isEmpty(url)) {
            return;
        }

        // The match is case-sensitive: "a.gif" and "a.GIF" match but "a.Gif" does not, and a GIF
        // URL followed by a query string goes to the other branch.
        if (url.endsWith(".gif") || url.endsWith("GIF")) {
            Logger2.warn(className, className + "-1-url-" + url);
            imgDetailImageviewGif.setVisibility(View.VISIBLE);
            imgDetailImageview.setVisibility(View.GONE);
            imgDetailImageview.setVisibility(View.VISIBLE);

            // A saturation of 0 maps each pixel to its gray level; in this branch the filter is
            // set before the Wi-Fi check, so it also applies to the placeholder.
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                imgDetailImageviewGif.setColorFilter(f);
            }

            // Without Wi-Fi no request is made, so the progress views are hidden right away
            // because no callback would hide them.
            if (!theme.isWiFi) {
                imgDetailImageviewGif.setImageResource(R.drawable.list_image_default_header_viewpage_image);
                contentInitProgressbar.setVisibility(View.GONE);
                tvDetailProgress.setVisibility(View.GONE);
            } else {

                // Both callbacks return false, so Glide still puts the result or error drawable
                // into the view; they only hide the progress views. RESOURCE stores the decoded
                // result on disk rather than the source bytes.
                Glide.with(this)
                        .load(url)
                        .placeholder(R.drawable.list_image_default_header_viewpage_image)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                contentInitProgressbar.setVisibility(View.GONE);
                                tvDetailProgress.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                contentInitProgressbar.setVisibility(View.GONE);
                                tvDetailProgress.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(imgDetailImageviewGif);
            }

            imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ImageViewActivity) activity).setButtonBarInvisible();
                }
            });

        } else {

            imgDetailImageviewGif.setVisibility(View.GONE);
            imgDetailImageview.setVisibility(View.VISIBLE);

            // Processing parameters are appended only when showing the original artwork is off,
            // the URL has no processing query yet, the URL contains the checked host string, and
            // the URL is not SVG. For example, ".../a.jpg" gains a request to fit within 720 px
            // width, auto-orient and convert to WebP.
            if (!application.configBean.DetailsSetting.imageview_show_artwork && !url.contains("?x-oss-process=image") && url.contains("imagehost.example")) {
                if (url.contains(".SVG") || url.contains(".svg")) {
                } else {
                    url += "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp";
                }
            }
            Logger2.warn(className, className + "-1-url-" + url);

            /*处理svg格式图片显示*/
            if (!theme.isWiFi) {
                imgDetailImageview.setImageResource(R.drawable.list_image_default_header_viewpage_image);
                contentInitProgressbar.setVisibility(View.GONE);
                tvDetailProgress.setVisibility(View.GONE);
            } else {
                // Here the gray filter is applied only when a network load follows.
                if (theme.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    imgDetailImageview.setColorFilter(f);
                }

                // SVG is detected by substring, so ".svg" anywhere in the URL, including a query,
                // selects the PictureDrawable path.
                if (url.contains(".svg") || url.contains(".SVG")) {
                    //is svg image
                    Glide.with(this)
                            .as(PictureDrawable.class)
                            .placeholder(R.drawable.list_image_default_header_viewpage_image)
                            .listener(new RequestListener<PictureDrawable>() {
                                // The target can be cast to ImageViewTarget because
                                // into(ImageView) wraps the view in one. A PictureDrawable is
                                // drawn with a software layer because hardware-accelerated
                                // canvases cannot draw Pictures on older Android versions. On
                                // failure the layer is reset and a fallback background is shown;
                                // on success the background turns black.
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
                                    ((ImageView) ((ImageViewTarget) target).getView()).setLayerType(View.LAYER_TYPE_NONE, null);
                                    imgDetailImageview.setBackground(context.getResources().getDrawable(R.drawable.background_imageview_fragment));
                                    contentInitProgressbar.setVisibility(View.GONE);
                                    tvDetailProgress.setVisibility(View.GONE);

                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                    ((ImageView) ((ImageViewTarget) target).getView()).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                    imgDetailImageview.setBackgroundColor(context.getResources().getColor(R.color.black));
                                    contentInitProgressbar.setVisibility(View.GONE);
                                    tvDetailProgress.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .load(url).into(imgDetailImageview);

                } else {

                    // Raster images are decoded to fit the screen size in RGB_565, which uses 2
                    // bytes per pixel instead of 4, so a 1080x1920 image takes about 4.1 MB
                    // instead of 8.3 MB. The SimpleTarget hands the drawable to the PhotoView
                    // itself and then hides the progress views.
                    Glide.with(this).load(url)
                            .placeholder(R.drawable.list_image_default_header_viewpage_image)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .override(application.screenWidth, application.screenHeight)
                            .format(DecodeFormat.PREFER_RGB_565)
                            .into(new SimpleTarget<Drawable>() {

                                @Override
                                public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                                    imgDetailImageview.setImageDrawable(resource);
                                    contentInitProgressbar.setVisibility(View.GONE);
                                    tvDetailProgress.setVisibility(View.GONE);
                                }
                            });

                }
            }
        }
    }
}
