/*
 * Binds related-article beans into banner pages: onCreateHolder inflates the item layout into an
 * ArticleHolder, and onBindView fills its title and picture and attaches the tap handler. On a
 * tap, the bean is turned into a string map and its article type picks one ArticleNavigator
 * method, which reads what it needs from that map. The context given to the constructor is used
 * both for Glide loading and for every navigation call.
 */
package app.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.util.StringUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import analytics.ArticleNavigator;
import analytics.JsonUtils;

import app.gray.ImageFilters;

import java.util.HashMap;
import java.util.List;

/**
 * Banner of a circle's related articles: each page shows the article's picture and title, and a
 * tap opens the article by its type.
 */
public class ArticleBannerAdapter extends BannerAdapter<AudioArticleBean, ArticleBannerAdapter.ArticleHolder> {
    private Context context;

    static class ArticleHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        ArticleHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
        }
    }

    public ArticleBannerAdapter(List<AudioArticleBean> dataList, Context context) {
        super(dataList);
        this.context = context;
    }

    @Override
    public ArticleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ArticleHolder(BannerUtils.getView(parent, R.layout.article_banner_item_layout));
    }

    @Override
    public void onBindView(ArticleHolder holder, final AudioArticleBean bean, int position, int size) {
        holder.title.setText(bean.getTitle());
        // The recommended picture wins when it is non-blank; otherwise pic1 is used, and the
        // placeholder stays up until an image loads.
        String pic = !StringUtils.isBlank(bean.recommendedPic) ? bean.recommendedPic : bean.getPic1();
        Glide.with(context).load(pic).placeholder(R.drawable.holder_21).into(holder.image);
        // When the app-wide gray flag is set, each bound image gets the grayscale filter.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            ImageFilters.applyGrayscale(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigators read the article's fields from this map by key, for example
                // "title" and "contentUrl" in the type 4 branch.
                HashMap<String, String> map = JsonUtils.objectToMap(bean);
                // Appending "" compares the type in its string form whatever getArticleType
                // returns; a type of 4 becomes "4" and takes the web view branch.
                String articleType = bean.getArticleType() + "";
                int columnId = bean.getColumnID();
                if (articleType.equals("1")) {
                    ArticleNavigator.openImageFromMap(context, map, columnId);
                } else if (articleType.equals("2")) {
                    ArticleNavigator.openNewsOrVideo(context, map, null);
                } else if (articleType.equals("3")) {
                    ArticleNavigator.openSpecialFromMap(context, map);
                } else if (articleType.equals("4")) {
                    // Type 4 opens the article's content URL in a web view, with the article title
                    // as the column name.
                    Bundle bundle = new Bundle();
                    bundle.putString("columnName", JsonUtils.getStringValue(map, "title"));
                    bundle.putString("url", JsonUtils.getStringValue(map, "contentUrl"));
                    ArticleNavigator.openWebView(context, bundle);
                } else if (articleType.equals("6")) {
                    ArticleNavigator.openLivingDetail(context, map, null);
                } else if (articleType.equals("8")) {
                    ArticleNavigator.openNewsDetailFromMap(context, map, articleType, null);
                } else {
                    // Every other type, for example 5 or 7, opens the news detail with statistics
                    // for the article's column.
                    ArticleNavigator.openNewsDetailWithStats(context, map, columnId);
                }
            }
        });
    }
}
