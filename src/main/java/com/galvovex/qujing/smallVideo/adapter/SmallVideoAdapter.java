/*
 * Shows short-video cards in a RecyclerView, one per string map in dataList, each sized to half
 * the screen width at a 9:16 height ratio. The constructor caches the screen size, two drawables
 * and a corner radius from app config. onBindViewHolder toggles spacer views by position parity
 * and row, picks a cover URL and loads it through Glide. When the image arrives, it loads it again
 * with a fit mode chosen from the image's aspect. Clicks are passed on by position to the listener
 * given to setOnItemClickListener.
 */
package com.galvovex.qujing.smallVideo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.view.SelfadaptionImageView;

import java.util.ArrayList;
import java.util.HashMap;

import app.gray.ImageFilters;

public class SmallVideoAdapter extends RecyclerView.Adapter<SmallVideoAdapter.SmallViewHolder> {
    Context context;
    Drawable holderDrawable;
    Drawable defaultDrawable;
    private Point screenSize = new Point(); // 屏幕大小
    /**
     * Each map is read under the keys title, publishTime, pic1, videoImgUrl and videoUrl;
     * getItemCount uses its size.
     */
    public ArrayList<HashMap<String, String>> dataList; //信息内容值
    OnItemClickListener listener;
    /**
     * Keyed by the position as a string; rebinding a position overwrites its entry.
     */
    public HashMap<String, ImageView> smallVideoImgs = new HashMap<>();
    /**
     * Stays 0 when the config radius is not positive, which selects the flat layout with side
     * spacer views in onBindViewHolder; otherwise it holds pixels.
     */
    private int radius = 0;


    public SmallVideoAdapter(Context context, ArrayList<HashMap<String, String>> dataList) {
        this.context = context;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();    //获取屏幕的宽、高
        screenSize.x = dm.widthPixels;
        screenSize.y = dm.heightPixels;
        this.dataList = dataList;
        this.holderDrawable = context.getResources().getDrawable(R.drawable.holder_big_916);
        this.defaultDrawable = context.getResources().getDrawable(R.drawable.list_image_default_header_viewpage_image);
        // The config value is in dp and is converted to pixels only when it is positive.
        if (ReaderApplication.getInstace().configBean.FenceSetting.small_video_list_radius > 0) {
            radius = DensityUtils.dip2px(context, ReaderApplication.getInstace().configBean.FenceSetting.small_video_list_radius);
        }

    }

    @Override
    public SmallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.small_video_item, parent, false);
        return new SmallViewHolder(v);
    }

    /**
     * Java's % keeps the sign, so a negative position such as -1 gives -1 and returns false.
     */
    public boolean isOddPosition(int position) {//判断奇数
        return position % 2 == 1;
    }

    @Override
    public void onBindViewHolder(final SmallViewHolder holder, final int position) {
        //获取屏幕宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        float screenWidth = wm.getDefaultDisplay().getWidth();

        smallVideoImgs.put("" + position, holder.smallVideoImg);

        // Flat layout: even positions hide the left view and show the right one, odd positions do
        // the reverse. The bottom view is hidden on the last row. With 5 items (odd size) only
        // position 4 loses it; with 6 items positions 4 and 5 do.
        if (radius == 0) {//左右分布setMargin
            if (position % 2 == 0) {
                holder.rootLeftView.setVisibility(View.GONE);
                holder.rootRightView.setVisibility(View.VISIBLE);
            } else {
                holder.rootLeftView.setVisibility(View.VISIBLE);
                holder.rootRightView.setVisibility(View.GONE);
            }
            if (isOddPosition(dataList.size())) {//是奇数
                if (position == (dataList.size() - 1)) {
                    holder.rootBackView.setVisibility(View.GONE);
                } else {
                    holder.rootBackView.setVisibility(View.VISIBLE);
                }
            } else {//偶数
                if (position == (dataList.size() - 1) || position == (dataList.size() - 2)) {
                    holder.rootBackView.setVisibility(View.GONE);
                } else {
                    holder.rootBackView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.rootLeftView.setVisibility(View.GONE);
            holder.rootRightView.setVisibility(View.GONE);
        }
        holder.cardView.setRadius(radius);

        ViewGroup.MarginLayoutParams rl = (ViewGroup.MarginLayoutParams) holder.mRootView.getLayoutParams();
        // With d the pixel value of 0.5dp and a 1080 px screen where d is 2, the width is 540 - 2
        // = 538 and the height is 538 / 9 * 16 ≈ 956.4, truncated to 956.
        float heightSmall = (screenWidth / 2 - DensityUtils.dip2px(context, 0.5f)) / 9 * 16;
        rl.width = (int) (screenWidth / 2) - DensityUtils.dip2px(context, 0.5f);
        rl.height = (int) heightSmall;
        holder.getRootView().setLayoutParams(rl);

        HashMap map = dataList.get(position);

        String title = (String) map.get("title");
        holder.videoContent.setText(title);
        holder.videoContent.setTextSize(ReaderApplication.getInstace().olderVersion ? 23 : 15);

        String publishTime = (String) map.get("publishTime");
        holder.videoTime.setText(publishTime);
        holder.videoTime.setVisibility(View.GONE);

        // Fallback order is pic1, then videoImgUrl, and otherwise videoUrl with a
        // snapshot-processing query that asks for the frame at time 0.
        String imageUrl = "";
        if (!TextUtils.isEmpty((String) map.get("pic1"))) {
            imageUrl = (String) map.get("pic1");
        } else if (!TextUtils.isEmpty((String) map.get("videoImgUrl"))) {
            imageUrl = (String) map.get("videoImgUrl");
        } else {
            imageUrl = (String) map.get("videoUrl") + "?x-oss-process=video/snapshot,t_0";

        }
        // The position is stored on the view so the async Glide callback can tell whether the
        // holder has since been rebound to another item.
        holder.smallVideoImg.setTag(R.id.imageloader_uri, position);
        final String finalUrl = imageUrl;

        Glide.with(context).load(finalUrl).centerCrop().dontAnimate().placeholder(holderDrawable).into(new SimpleTarget<Drawable>() {

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                holder.smallVideoImg.setBackgroundColor(Color.BLACK);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // A different tag means the view now shows another position, so the stale image is
                // dropped and only the black background is set.
                if (position != (int) holder.smallVideoImg.getTag(R.id.imageloader_uri)) {//防止图片错位
                    holder.smallVideoImg.setBackgroundColor(Color.BLACK);
                    return;
                }
                // The bitmap is used only for its width and height.
                Bitmap loadedImage = BitmapUtils.drawableToBitmap(resource);
                holder.smallVideoImg.setImageDrawable(resource);

                ImageView imageView = smallVideoImgs.get("" + position);
                // screenSize.x / 2 is integer division before the widening to float. With 1080
                // this gives 540. A 1280x720 image gives a height of 540 * 720 / 1280 = 303.75,
                // which is below 540, so it is shown centerInside on black. A 720x1280 image gives
                // 960 and is shown centerCrop on a transparent background.
                float imageViewWidth = screenSize.x / 2;
                ViewGroup.LayoutParams layoutParams = holder.smallVideoImg.getLayoutParams();
                float imageViewHeight = imageViewWidth * loadedImage.getHeight() / loadedImage.getWidth();
                if (imageViewHeight < imageViewWidth) {
                    holder.smallVideoImg.setVisibility(View.VISIBLE);
                    holder.smallVideo_img169.setVisibility(View.GONE);
                    // This second load into the view replaces the drawable set above, using
                    // centerInside so a wide image is shown whole.
                    Glide.with(context).load(finalUrl).centerInside().dontAnimate().into(holder.smallVideoImg);
                    holder.smallVideoImg.setBackgroundColor(Color.BLACK);
                } else {
                    holder.smallVideoImg.setVisibility(View.VISIBLE);
                    holder.smallVideo_img169.setVisibility(View.GONE);
                    Glide.with(context).load(finalUrl).centerCrop().dontAnimate().into(holder.smallVideoImg);
                    holder.smallVideoImg.setBackgroundColor(Color.TRANSPARENT);

                }
            }

            @Override
            public void onStart() {
                super.onStart();
                holder.smallVideoImg.setBackgroundColor(Color.BLACK);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                holder.smallVideoImg.setImageDrawable(holderDrawable);
            }
        });
        // Runs right after the load is started, not after it finishes.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            ImageFilters.applyGrayscale(holder.smallVideoImg);
        }
        // listener is read at click time, so a listener set after binding still gets clicks;
        // position is the value captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, through the matching
     * view-binding class.
     */
    class SmallViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.smallVideo_img)
        ImageView smallVideoImg;
        @BindView(R.id.smallVideo_img169)
        SelfadaptionImageView smallVideo_img169;
        @BindView(R.id.rootView)
        RelativeLayout mRootView;
        @BindView(R.id.root_back_view)
        View rootBackView;
        @BindView(R.id.video_content)
        TextView videoContent;
        @BindView(R.id.root_right_view)
        View rootRightView;
        @BindView(R.id.root_left_view)
        View rootLeftView;
        @BindView(R.id.video_time)
        TextView videoTime;
        @BindView(R.id.cardView)
        CardView cardView;


        public SmallViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Returns the RelativeLayout whose layout params onBindViewHolder resizes.
         */
        public ViewGroup getRootView() {
            return mRootView;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
