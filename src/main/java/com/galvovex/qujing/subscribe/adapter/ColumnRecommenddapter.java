/*
 * Turns a list of recommended columns into tiles. Their layout, size and name length depend on
 * layoutType, style, compact and spanCount. A compact adapter is forced to layoutType 3 in the
 * constructor. onCreateViewHolder picks one of three layout families (type 5, type 3, any other),
 * each with an older-version variant, and the holder looks up people_layout only for type 5.
 * onBindViewHolder sizes the tile from the screen width, loads the image with Glide when the Wi-Fi
 * picture flag is set, shortens the name and sets click listeners that call openColumn. openColumn
 * routes by columnStyle to the audio column navigator or to one of two political screens, then
 * reports the column to the application.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.HomePoliticalActivity;
import com.galvovex.qujing.home.ui.political.HomePoliticalDetailActivity;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.shadowLayout.ShadowLayout;

import app.gray.ImageFilters;
import analytics.ArticleNavigator;

import java.util.List;

public class ColumnRecommenddapter extends RecyclerView.Adapter<ColumnRecommenddapter.ViewHolder> {

    Activity activity;
    Context context;
    private int layoutType;
    /**
     * Width of type-3 tiles, computed on the first type-3 bind and reused afterwards; no code here
     * resets it.
     */
    private int cachedWidth = 0;
    private String style;
    private int halfScreenWidth = 0;
    /**
     * Width of type-5 tiles, computed only while zero. The first type-5 bind therefore fixes it
     * for later binds.
     */
    int cachedItemWidth = 0;
    private boolean compact;
    /**
     * Divisor of the screen width for type-3 tiles when style is "7"; a value of zero would throw
     * ArithmeticException there.
     */
    private int spanCount;

    List<AudioArticleBean> articles;


    public ColumnRecommenddapter(Activity activity, Context context, List<AudioArticleBean> articles, String style, int layoutType, boolean compact, int spanCount) {
        this.context = context;
        this.style = style;
        this.articles = articles;
        this.layoutType = layoutType;
        this.activity = activity;
        this.compact = compact;
        this.spanCount = spanCount;
        // compact overrides the layoutType passed in, so a compact adapter uses the type-3 layouts
        // and sizing.
        if (compact) {
            this.layoutType = 3;
        }
        halfScreenWidth = DensityUtils.getScreenWidth(context) / 2;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.column_re_img)
        ImageView columnReImg;
        @BindView(R.id.column_re_name)
        TextView columnReName;
        @BindView(R.id.recommend_layout)
        LinearLayout recommendLayout;
        ShadowLayout peopleLayout;
        @BindView(R.id.parent_layout)
        View parent_layout;

        public ViewHolder(View itemView) {
            super(itemView);

            // Only type 5 looks this view up, so for other types peopleLayout stays null and must
            // not be used.
            if (layoutType == 5) {
                peopleLayout = itemView.findViewById(R.id.people_layout);
            }

            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView;
        // Type 5, type 3 and every other value each pick between a normal and an older-version
        // layout, based on the application's olderVersion flag.
        if (layoutType == 5)
            if (ReaderApplication.getInstace().olderVersion) {
                convertView = LayoutInflater.from(context).inflate(R.layout.recommend_column_item_5_older, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.recommend_column_item_5, null);
            }
        else if (layoutType == 3) {
            if (ReaderApplication.getInstace().olderVersion) {
                convertView = LayoutInflater.from(context).inflate(R.layout.recommend_column_item_2_older, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.recommend_column_item_2, null);
            }
        } else {
            if (ReaderApplication.getInstace().olderVersion) {
                convertView = LayoutInflater.from(context).inflate(R.layout.recommend_column_item_older, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.recommend_column_item, null);
            }
        }

        return new ViewHolder(convertView);
    }

    /**
     * columnStyle must be non-null, because equals is called on it. A column of any style other
     * than "政情" goes to the audio column navigator with the app's dialog color. A "政情" column with
     * nonzero parentID and nonzero hasSubColumn opens the political list by id and name. Any other
     * "政情" column is copied into a NewColumn and sent to the detail screen with from_column_rec
     * set to true.
     */
    private void openColumn(AudioArticleBean column) {

        if (!column.columnStyle.equals("政情")) {
            ArticleNavigator.openAudioColumn(context, column, activity, ReaderApplication.getInstace().dialogColor);
        } else {
            if (column.parentID != 0 && column.hasSubColumn != 0) {
                Intent intent = new Intent();
                intent.setClass(context, HomePoliticalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", column.columnID);
                bundle.putString("theParentColumnName", column.columnName);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, HomePoliticalDetailActivity.class);
                NewColumn newColumn = new NewColumn();
                newColumn.columnStyle = column.columnStyle;
                newColumn.columnName = column.columnName;
                newColumn.columnID = column.columnID;
                newColumn.imgUrl = column.imgUrl;
                newColumn.fullColumn = column.fullColumn;
                newColumn.description = column.description;
                bundle.putSerializable("political_column", newColumn);
                bundle.putBoolean("from_column_rec", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }

        if (column.columnStyle.equalsIgnoreCase("广播")
                || column.columnStyle.equalsIgnoreCase("电视")) {

        } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
        }

        // Every path reaches this report. The id becomes text by concatenation, so columnID 12
        // gives "12".
        String source = "" + column.columnID;
        ReaderApplication.getInstace().commitColumnJiFenBehavior(source, column.columnName);

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AudioArticleBean column = articles.get(position);

        // Only the default layout types get the dark background, and only in dark mode; nothing
        // here sets it back for light mode.
        if (layoutType != 3 && layoutType != 5) {
            if (ReaderApplication.getInstace().isDarkMode) {
                holder.parent_layout.setBackground(context.getResources().getDrawable(R.drawable.recommend_column_bg_dark));
            }
        }

        if (layoutType == 5) {
            ViewGroup.LayoutParams params = holder.peopleLayout.getLayoutParams();
            // Style "6" uses screenWidth / 2.343, truncated: a 1080 px screen gives 460. Other
            // styles use half the screen minus 22 dp, taken from cachedItemWidth.
            if ("6".equals(style)) {
                if (cachedItemWidth == 0) {
                    cachedItemWidth = ReaderApplication.getInstace().screenWidth / 2 - DensityUtils.dp2px(context, 25.0F);
                }
                params.width = (int) ((ReaderApplication.getInstace().screenWidth / 2.343));
            } else {
                if (cachedItemWidth == 0) {
                    cachedItemWidth = ReaderApplication.getInstace().screenWidth / 2 - DensityUtils.dp2px(context, 22.0F);
                }
                params.width = cachedItemWidth;
            }

            holder.peopleLayout.setLayoutParams(params);

            holder.peopleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openColumn(column);
                }
            });
        } else {
            // Non-type-5 tiles first get a wrap-content width; types 1 and 3 replace it again
            // further down.
            ViewGroup.LayoutParams params = holder.recommendLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.recommendLayout.setLayoutParams(params);
        }

        // Images are requested through Glide only when the Wi-Fi picture flag is on, with a
        // different placeholder for type 5. Otherwise the big placeholder is shown directly.
        if (ReaderApplication.getInstace().isAgreeWifiLoadPic) {
            Glide.with(context).load(column.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(layoutType == 5 ? R.drawable.holder_34 : R.drawable.holder_big_11).centerCrop()
                    .into(holder.columnReImg);
        } else {
            holder.columnReImg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_11));
        }

        if (ReaderApplication.getInstace().isOneKeyGray) {
            ImageFilters.applyGrayscale(holder.columnReImg);
        }

        if (holder.recommendLayout != null && layoutType != 5) {
            ViewGroup.LayoutParams params = holder.recommendLayout.getLayoutParams();

            // Type 1 fits three tiles across after 60 dp of spacing. On a 1080 px screen at 3x
            // density, 60 dp is 180 px, so each tile is (1080 - 180) / 3 = 300 px wide.
            if (layoutType == 1) {
                params.width = (ReaderApplication.getInstace().screenWidth - DensityUtils.dp2px(context, 60.0F)) / 3;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.recommendLayout.setLayoutParams(params);
            } else if (layoutType == 3) {
                // Style "7" divides the screen by spanCount, so 1080 / 4 gives 270; other styles
                // divide by 4.5, giving 240. Height equals the width, less 16 dp in compact mode.
                if (cachedWidth <= 0) {
                    if ("7".equals(style))
                        cachedWidth = ReaderApplication.getInstace().screenWidth / spanCount;
                    else
                        cachedWidth = (int) (ReaderApplication.getInstace().screenWidth / 4.5);
                }
                params.width = cachedWidth;
                params.height = params.width - (compact ? DensityUtils.dp2px(context, 16.0F) : 0);
                holder.recommendLayout.setLayoutParams(params);
            }
        }

        // An empty or missing name leaves the text view showing whatever it had before.
        if (!StringUtils.isEmpty(column.getColumnName())) {
            String columnName = column.getColumnName();

            // Type 1 allows 3 characters and the other types 4. A longer name always keeps its
            // first 4 characters plus an ellipsis, so on type 1 "ABCD" becomes "ABCD…".
            int needLen = layoutType == 1 ? 3 : 4;
            if (columnName.length() <= needLen) {
                holder.columnReName.setText(columnName);
            } else {
                String clippedStr = columnName.substring(0, 4) + "…";
                holder.columnReName.setText(clippedStr);
            }
        }

        // Compact type-3 tiles hide the name. The else branch makes it visible again on recycled
        // holders.
        if (layoutType == 3 && compact) {
            holder.columnReName.setVisibility(View.GONE);
        } else {
            holder.columnReName.setVisibility(View.VISIBLE);
        }

        // In type 5 the whole item and the people layout both open the column.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openColumn(column);
            }
        });
    }

    @Override
    public int getItemCount() {
        // articles must be non-null, since size() is called on it directly.
        return articles.size();
    }
}
