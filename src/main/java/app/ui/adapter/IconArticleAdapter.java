/*
 * Shows up to five articles as equal-width icon tiles in a RecyclerView and opens the matching
 * detail screen on tap. The constructor fixes the tile width once from the screen width and the
 * item count. onBindViewHolder then sizes each tile, picks its picture and loads it, and the click
 * listener records a statistics event before dispatching on the article type. Articles past the
 * fifth are never bound.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.util.ScreenUtil;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.widget.RoundImageView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

import analytics.ArticleNavigator;
import analytics.JsonUtils;

import app.gray.ImageFilters;

import java.util.HashMap;
import java.util.List;

public class IconArticleAdapter extends RecyclerView.Adapter<IconArticleAdapter.IconViewHolder> {
    private Context context;
    private List<AudioArticleBean> articles;

    private String columnFullName;
    Column column;

    private int itemWidth;
    public IconArticleAdapter(Context context,String columnFullName,int columnWidth, List<AudioArticleBean> articles,Column column) {
        this.context = context;
        this.articles = articles;
        this.columnFullName = columnFullName;
        this.column = column;

        // Divides the width evenly among up to five icons; an empty list makes getItemCount 0 and
        // the width is then divided by one instead.
        itemWidth = (ScreenUtil.getScreenWidth(context) - DensityUtils.dp2px(context, 52.0f))/Math.max(1, getItemCount());
    }

    @Override
    public int getItemCount() {
        // Caps the count at five, so for seven articles only positions 0 to 4 exist.
        return articles.size() <= 5 ? articles.size() : 5;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        int resource = R.layout.single_special_new_style3_icon_item_layout;
        View view = LayoutInflater.from(context).inflate(resource, viewGroup, false);
        IconViewHolder articleVieHolder = new IconViewHolder(view);
        return articleVieHolder;
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, final int position) {
        String pic_1 = "";
        // A non-blank recommended picture takes priority; otherwise the first picture is used,
        // which may itself be empty.
        if(!StringUtils.isBlank(articles.get(position).recommendedPic)){
            pic_1 = articles.get(position).recommendedPic;
        }else {
            pic_1 = articles.get(position).getPic1();
        }
        final String title = StringUtils.formatTitle(articles.get(position).getTitle(), context);
        final String pic_ = pic_1;

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Each tile gets the width computed in the constructor, overriding the layout's own width.
        layoutParams.width = itemWidth;
        holder.itemView.setLayoutParams(layoutParams);

        holder.title.setText(title);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int holderId = R.drawable.holder_11;


        // The network image is requested only when the app-wide picture loading setting is on and
        // a URL exists; otherwise the placeholder is shown directly.
        if (ReaderApplication.getInstace().isAgreeWifiLoadPic && !StringUtils.isEmpty(pic_)) {
            Glide.with(context)
                    .load(pic_)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(context.getResources().getDrawable(holderId))
                    .into(holder.image);
            if (ReaderApplication.getInstace().isOneKeyGray) {
                // The grayscale filter is set on the ImageView itself, so it also dims the
                // placeholder and whatever Glide loads into the view later.
                ImageFilters.applyGrayscale(holder.image);
            }
        } else {
            holder.image.setImageDrawable(context.getResources().getDrawable(holderId));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The statistics event is recorded before navigation, with empty strings for the
                // column id and name when no column was given.
                StatisticsManager.getInstance().noopTrackFour(articles.get(position).getColumnID() + "", column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() : "", columnFullName);
                HashMap<String, String> map = JsonUtils.objectToMap(articles.get(position));
                map.put("columnFullColumn",columnFullName);
                // The type is compared as a string, so a type of 5, or any value outside 0 to 4
                // and 6 to 8, only records the event and opens nothing.
                String articleType = articles.get(position).getArticleType() + "";
                int columnId = articles.get(position).getColumnID();
                if (articleType.equalsIgnoreCase("0")) {
                    // Types 0 and 7 take the same route to the news detail screen.
                    ArticleNavigator.openNewsDetailWithStats(context, map, columnId);
                } else if (articleType.equalsIgnoreCase("2")) {
                    ArticleNavigator.openNewsOrVideo(context, map,column);
                } else if (articleType.equalsIgnoreCase("1")) {
                    ArticleNavigator.openImageFromMap(context, map, columnId);
                } else if (articleType.equalsIgnoreCase("3")) {
                    ArticleNavigator.openSpecialFromMap(context, map);
                } else if (articleType.equalsIgnoreCase("4")) {
                    // Type 4 opens the contentUrl in a web view titled with the article title,
                    // passing hideTitle as "true".
                    Bundle bundle = new Bundle();
                    bundle.putString("columnName", JsonUtils.getStringValue(map,"title"));
                    bundle.putString("hideTitle","true");
                    bundle.putString("url", JsonUtils.getStringValue(map,"contentUrl"));
                    ArticleNavigator.openWebView(context, bundle);
                } else if (articleType.equalsIgnoreCase("6")) {
                    ArticleNavigator.openLivingDetail(context, map,column);
                } else if (articleType.equals("7")) {
                    ArticleNavigator.openNewsDetailWithStats(context, map, columnId);
                } else if (articleType.equals("8")) {
                    ArticleNavigator.openNewsDetailFromMap(context, map,articleType,column);
                }
            }
        });
    }

    public class IconViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView image;
        private TypefaceTextViewInCircle title;

        public IconViewHolder(View itemView) {
            super(itemView);
            image = (RoundImageView) itemView. findViewById(R.id.img);
            title = (TypefaceTextViewInCircle) itemView.findViewById(R.id.title);
        }
    }
}
