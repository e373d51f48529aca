// Stand-in for com.zzhoujay.richtext.RichText (RichText library, not served by the registry): shows HTML in a
// TextView, with its links clickable (handed to the URL-click listener) and its pictures loaded by Glide and fitted
// to the text's width; the done callback says whether every picture loaded.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.ArrayList;
import java.util.List;

public class RichText {

    public static Builder from(String html) {
        return new Builder(html);
    }

    public static class Builder {
        private final String html;
        private boolean autoFix = true;
        private boolean autoPlay;
        private boolean grayImages;
        private ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.none;
        private int width = ImageHolder.MATCH_PARENT;
        private int height = ImageHolder.WRAP_CONTENT;
        private OnUrlClickListener urlClick;
        private Callback done;

        Builder(String html) {
            this.html = html == null ? "" : html;
        }

        /** Fits pictures that are wider than the text to its width. */
        public Builder autoFix(boolean fix) {
            autoFix = fix;
            return this;
        }

        /** Plays animated pictures; pictures are shown still here. */
        public Builder autoPlay(boolean play) {
            autoPlay = play;
            return this;
        }

        /** Shows the pictures in grey (the app's grey theme). */
        public Builder grayImages(boolean gray) {
            grayImages = gray;
            return this;
        }

        /**
         * The scale type is stored and never read in this stub; pictures are sized only by size
         * and autoFix, while the library also fits each picture to its box by this type.
         */
        public Builder scaleType(ImageHolder.ScaleType type) {
            scaleType = type;
            return this;
        }

        /** Picture size in pixels, or ImageHolder.MATCH_PARENT / WRAP_CONTENT. */
        public Builder size(int w, int h) {
            width = w;
            height = h;
            return this;
        }

        public Builder urlClick(OnUrlClickListener listener) {
            urlClick = listener;
            return this;
        }

        public Builder done(Callback callback) {
            done = callback;
            return this;
        }

        public RichText into(final TextView textView, Context context) {
            final List<Picture> pictures = new ArrayList<>();
            Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Picture picture = new Picture(source);
                    pictures.add(picture);
                    return picture;
                }
            }, null);
            SpannableStringBuilder text = new SpannableStringBuilder(spanned);
            for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                text.removeSpan(span);
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (urlClick == null || !urlClick.urlClicked(span.getURL())) {
                            span.onClick(widget);
                        }
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(text);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            if (pictures.isEmpty()) {
                if (done != null) {
                    done.done(true);
                }
            } else {
                load(context, textView, pictures);
            }
            return new RichText();
        }

        private void load(Context context, final TextView textView, final List<Picture> pictures) {
            final int[] left = {pictures.size()};
            final boolean[] allLoaded = {true};
            for (final Picture picture : pictures) {
                CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        picture.show(resource, textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight());
                        textView.setText(textView.getText());
                        finish();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        allLoaded[0] = false;
                        finish();
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    private void finish() {
                        if (--left[0] == 0 && done != null) {
                            done.done(allLoaded[0]);
                        }
                    }
                };
                try {
                    Glide.with(context).load(picture.source).into(target);
                } catch (RuntimeException e) {
                    target.onLoadFailed(null);
                }
            }
        }

        /** A picture's place in the text: empty until its image arrives, then the image fitted as set. */
        private class Picture extends Drawable {
            final String source;
            private Drawable image = new ColorDrawable(0);

            Picture(String source) {
                this.source = source;
                setBounds(0, 0, 0, 0);
            }

            void show(Drawable loaded, int maxWidth) {
                image = loaded;
                int w = loaded.getIntrinsicWidth();
                int h = loaded.getIntrinsicHeight();
                if (width != ImageHolder.MATCH_PARENT && width != ImageHolder.WRAP_CONTENT && width > 0) {
                    h = w > 0 ? h * width / w : h;
                    w = width;
                } else if (width == ImageHolder.MATCH_PARENT && maxWidth > 0 && w > 0) {
                    h = h * maxWidth / w;
                    w = maxWidth;
                }
                if (autoFix && maxWidth > 0 && w > maxWidth) {
                    h = h * maxWidth / w;
                    w = maxWidth;
                }
                if (height != ImageHolder.WRAP_CONTENT && height != ImageHolder.MATCH_PARENT && height > 0) {
                    h = height;
                }
                if (grayImages) {
                    ColorMatrix gray = new ColorMatrix();
                    gray.setSaturation(0);
                    image.setColorFilter(new ColorMatrixColorFilter(gray));
                }
                image.setBounds(0, 0, Math.max(0, w), Math.max(0, h));
                setBounds(0, 0, Math.max(0, w), Math.max(0, h));
            }

            @Override
            public void draw(Canvas canvas) {
                image.draw(canvas);
            }

            @Override
            public void setAlpha(int alpha) {
                image.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                image.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        }
    }
}
