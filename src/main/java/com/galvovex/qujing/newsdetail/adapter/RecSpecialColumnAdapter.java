/*
 * Lists recommended columns as cards, each with an image and a name. Each bind sizes the card to a
 * fraction of the screen width. It loads the image through Glide under the app's WiFi and
 * gray-theme settings. A tap converts the item to a Column and opens it with the app's current
 * dialog colour.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.newsdetail.bean.RecSubColumnsTypeBean;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;

import java.util.List;

import analytics.ArticleNavigator;
import app.gray.ImageFilters;

public class RecSpecialColumnAdapter extends RecyclerView.Adapter<RecSpecialColumnAdapter.MyViewHolder> {
    List<RecSubColumnsTypeBean.RecSubListBean.RecSubsBean> items;
    Context context;
    /**
     * The application context is cast to ThemeData; it supplies the WiFi flag and gray-theme value
     * that loadImage reads on every call.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    /**
     * Holds the dialog colour read on the latest click, which is passed to openColumn.
     */
    int color;
    public RecSpecialColumnAdapter(Context context, List<RecSubColumnsTypeBean.RecSubListBean.RecSubsBean> items){
        this.items = items;
        this.context = context;
    }

    private void loadImage(ImageView imageView, String imageUrl) {
        // Images load only on WiFi and only for non-blank URLs; otherwise the ImageView is
        // cleared so a recycled holder does not carry over an earlier image.
        if (theme.isWiFi && !StringUtils.isBlank(imageUrl)) {
            Glide.with(context).load(imageUrl).diskCacheStrategy(diskCacheStrategy).into(imageView);

            // When the gray theme value is 1, a grayscale filter is applied to the ImageView after
            // the Glide load has been queued.
            if (theme.themeGray == 1) {
                ImageFilters.applyGrayscale(imageView);
            }
        } else {
            Glide.with(context).clear(imageView);
            imageView.setImageDrawable(null);
        }
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        int width = DensityUtils.getScreenWidth(context);
        // The width is recomputed on every bind from the current screen width, so it holds no
        // matter what the layout file declares.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // about 4.5 items fit across the screen
        lp.width = (int) ((width-DensityUtils.dp2px(context, 10.0F))/4.5);
        // Setting the params back applies the new width. For example, a 1080 px screen at density
        // 3 has 10 dp = 30 px, giving (1080-30)/4.5 = 233.3, which the int cast truncates to 233.
        holder.itemView.setLayoutParams(lp);
        final RecSubColumnsTypeBean.RecSubListBean.RecSubsBean item = items.get(i);
        String imageURL = item.getImgUrl();
        loadImage(holder.columnImg, imageURL);
        holder.columnName.setText(item.getColumnName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is converted only when tapped, and the dialog colour is read at that
                // moment, so the colour passed is the app's value at click time.
                Column column = ExchangeColumnBean.exchangeNewColumn(item);
                color = ReaderApplication.getInstace().dialogColor;
                ArticleNavigator.openColumn(context, column, color);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching keeps the layout's own params object, which
        // onBindViewHolder then resizes.
        View view = LayoutInflater.from(context).inflate(R.layout.rec_layout_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * This field shadows RecyclerView.ViewHolder's itemView with the same view that was passed
         * to the constructor.
         */
        View itemView;
        @BindView(R.id.column_img)
        ImageView columnImg;
        @BindView(R.id.column_name)
        TextView columnName;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this,itemView);
        }
    }
}
