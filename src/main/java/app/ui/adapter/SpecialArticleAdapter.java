/*
 * Binds article cards for a special section in one of several styles. The style number chosen at
 * construction picks the layout file, the card size, the placeholder and whether an abstract is
 * shown. The constructor derives a three-across card width for every style except 4, which uses a
 * fixed width instead, and onCreateViewHolder and onBindViewHolder then read that same style.
 * Tapping a card records statistics and opens a screen chosen by the article type.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class SpecialArticleAdapter  extends RecyclerView.Adapter<SpecialArticleAdapter.ArticleViewHolder> {

    private List<AudioArticleBean> articles;
    private Context context;

    private int itemWidth;
    private  int style;
    private String columnFullName;
    Column column;

    public SpecialArticleAdapter(int currentStyle,String columnFullName,int columnWidth, Context context, List<AudioArticleBean> audioArticleBeanList,Column column) {
        this.context = context;
        this.articles = audioArticleBeanList;
        this.style = currentStyle;
        this.columnFullName = columnFullName;
        this.column = column;

        // Style 4 leaves itemWidth at 0 because its cards use a fixed 160.5 dp. Every other style
        // splits the screen into three after adding 5.5 dp to the available width, the same amount
        // later used as each card's right padding.
        if(style !=4){
            // For example, on a 1080 px screen at density 3, (1080 - 156 + about 17) / 3 gives
            // roughly 313 px per card.
            itemWidth = (ScreenUtil.getScreenWidth(context) - DensityUtils.dp2px(context, 52.0f)+DensityUtils.dp2px(context, 5.5f))/3;
        }
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, final int position) {
        String pic_1 = "";
        if(!StringUtils.isBlank(articles.get(position).recommendedPic)){
            pic_1 = articles.get(position).recommendedPic;
        }else {
            pic_1 = articles.get(position).getPic1();
        }
        final String title = StringUtils.formatTitle(articles.get(position).getTitle(), context);
        final String pic_ = pic_1;

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if(style == 4){
            layoutParams.width = DensityUtils.dp2px(context, 160.5f);
        }else{
            layoutParams.width = itemWidth;
        }
        if(style == 2){
            // Style 2 cards are taller than wide: a 313 px width gives a height of 313 / 0.7,
            // about 447 px.
            layoutParams.height =(int)(itemWidth/0.7);
        }else if(style == 3){
            // Style 3 makes the image square by giving it a height equal to the card width, and
            // leaves the card height to the layout.
            ViewGroup.LayoutParams layoutSQ = holder.image.getLayoutParams();
            layoutSQ.height = itemWidth;
            holder.image.setLayoutParams(layoutSQ);
        }else{
            // All other styles, including 4, get a fixed card height of 121 dp.
            layoutParams.height = DensityUtils.dp2px(context, 121.0f);
        }
        holder.itemView.setLayoutParams(layoutParams);
        // Right padding is 10.5 dp for style 4 and 5.5 dp otherwise, spacing the cards apart in
        // the row.
        holder.itemView.setPadding(0,  0,  DensityUtils.dp2px(context, style == 4?10.5f:5.5f), 0);
        // 设置摘要
        if(style == 3){
            // Only style 3 fills in the abstract text.
            holder.abstractView.setText(articles.get(position).getAbstractX());
        }
        holder.title.setText(title);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int holderId = R.drawable.holder_11;
        // Placeholders follow the card shape: holder_34 for style 2, holder_43 for style 4 and
        // holder_11 for the rest.
        if(style == 2){
            holderId = R.drawable.holder_34;
        }else if(style == 4){
            holderId = R.drawable.holder_43;
        }

        // The image is requested only when the app-wide picture loading setting is on and a URL
        // exists. The gray filter applies to the placeholder as well as to the loaded picture.
        if (ReaderApplication.getInstace().isAgreeWifiLoadPic && !StringUtils.isEmpty(pic_)) {
            Glide.with(context)
                    .load(pic_)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(context.getResources().getDrawable(holderId))
                    .into(holder.image);
            if (ReaderApplication.getInstace().isOneKeyGray) {
                ImageFilters.applyGrayscale(holder.image);
            }
        } else {
            holder.image.setImageDrawable(context.getResources().getDrawable(holderId));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two statistics events are recorded per tap: one carrying the full column name
                // and one carrying the article title.
                StatisticsManager.getInstance().noopTrackFour(articles.get(position).getColumnID() + "", column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() : "", columnFullName);
                HashMap<String, String> map = JsonUtils.objectToMap(articles.get(position));
                map.put("columnFullColumn",columnFullName);
                String articleType = articles.get(position).getArticleType() + "";
                int columnId = articles.get(position).getColumnID();
                StatisticsManager.getInstance().noopTrackFour(columnId + "", column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() + "" : "", JsonUtils.getStringValue(map,"title"));

                // Types are compared as strings; 0 and 7 share the news detail route, and any type
                // not listed records the events but opens nothing.
                if (articleType.equalsIgnoreCase("0")) {
                    ArticleNavigator.openNewsDetailWithColumn(context, map, columnId,column);
                } else if (articleType.equalsIgnoreCase("2")) {
                    ArticleNavigator.openNewsOrVideo(context, map,column);
                } else if (articleType.equalsIgnoreCase("1")) {
                    ArticleNavigator.openImageWithColumn(context, map, columnId,column);
                } else if (articleType.equalsIgnoreCase("3")) {
                    ArticleNavigator.openSpecialWithColumn(context, map,column);
                } else if (articleType.equalsIgnoreCase("4")) {
                    Bundle bundle = new Bundle();
                    // Type 4 opens the contentUrl in a web view with an empty title and hideTitle
                    // set to "true".
                    bundle.putString("columnName", "");
                    bundle.putString("hideTitle", "true");
                    bundle.putString("url", JsonUtils.getStringValue(map,"contentUrl"));
                    ArticleNavigator.openWebView(context, bundle);
                } else if (articleType.equalsIgnoreCase("6")) {
                    ArticleNavigator.openLivingDetail(context, map,column);
                } else if (articleType.equals("7")) {
                    ArticleNavigator.openNewsDetailWithColumn(context, map, columnId,column);
                } else if (articleType.equals("8")) {
                    ArticleNavigator.openNewsDetailFromMap(context, map,articleType,column);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Every article in the list is shown; there is no cap here.
        return articles.size();
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        int resource = R.layout.single_special_new_style3_item_layout;
        // Styles 2 and 4 share one layout file; every other style inflates the style 3 layout.
        if(style == 2||style == 4){
            resource = R.layout.single_special_new_style2_item_layout;
        }
        View view = LayoutInflater.from(context).inflate(resource, viewGroup, false);
        ArticleViewHolder articleVieHolder = new ArticleViewHolder(view);
        return articleVieHolder;
    }


    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView image;
        private TextView title;
        private TypefaceTextViewInCircle abstractView;
        RelativeLayout style2Layout;

        public ArticleViewHolder(View itemView) {
            super(itemView);

            image = (RoundImageView) itemView. findViewById(R.id.img);
            title = (TextView) itemView.findViewById(R.id.title);
            abstractView = (TypefaceTextViewInCircle) itemView.findViewById(R.id.content_abs);
            style2Layout = (RelativeLayout)itemView.findViewById(R.id.style2_layout);
        }
    }
}
