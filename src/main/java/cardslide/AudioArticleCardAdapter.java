/*
 * Binds an audio-article bean into one card view. createView inflates the card layout, and
 * bindView fills its image, title, publish time and read count. The image is loaded by Glide with
 * a placeholder and is grayed when the app-wide gray theme flag is 1. The title color depends on
 * whether the article was read and, if unread, on dark mode. The two constructor flags decide
 * whether the time and count views are shown or set to GONE.
 */
package cardslide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.cardslideview.CardHolder;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.StringUtils;

import analytics.ReadStatusHelper;
import app.gray.ImageFilters;

public class AudioArticleCardAdapter implements CardAdapter<AudioArticleBean> {
    private Context context;
    private boolean showPublishTime = false;
    private boolean showReadCount = false;
    /**
     * The cast assumes the application context object also implements ThemeData; if it does not,
     * building the adapter throws ClassCastException.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * The flags are fixed per adapter, so every card bound by one instance shows or hides its time
     * and count in the same way.
     */
    public AudioArticleCardAdapter(Context context, boolean showPublishTime, boolean showReadCount) {
        this.context = context;
        this.showPublishTime = showPublishTime;
        this.showReadCount = showReadCount;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        // Passing false with the parent lets the layout get the parent's layout params without
        // being added to it; adding the view is left to the caller.
        return inflater.inflate(R.layout.single_rec_item_layout, parent, false);
    }

    @Override
    public void bindView(CardHolder holder, AudioArticleBean data, int position) {
        ImageView articleImage = (ImageView) holder.getView(R.id.image);
        TextView articleTitle = (TextView) holder.getView(R.id.title);
        TextView publishTime = (TextView) holder.getView(R.id.publish_time);
        TextView readCount = (TextView) holder.getView(R.id.read_count);

        ///获取images
        String articleImages = data.getPic1();
        // The view's own context is given to Glide, while the placeholder drawable comes from the
        // adapter's context.
        Glide.with(articleImage.getContext())
                .load(articleImages)
                .placeholder(context.getResources().getDrawable(R.drawable.holder_169))
                .centerCrop()
                .into(articleImage);

        //灰色主题下图片置灰
        if (themeData.themeGray == 1) {
            ImageFilters.applyGrayscale(articleImage);
        }
        int articleId = data.fileID;
        // Read status is looked up by the bean's fileID, so two beans sharing a fileID share one
        // read state.
        if (ReadStatusHelper.isNewsRead(context, articleId)) {
            //新闻已读，新闻标题颜色变为较浅的颜色
            articleTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            //新闻未读
            if (ReaderApplication.getInstace().isDarkMode) {
                //夜间模式
                articleTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal_dark));
            } else {
                //日间模式
                articleTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
            }
        }

        articleTitle.setText(data.title);

        // Both branches set visibility, so a view that is bound again never keeps the visibility
        // from an earlier item.
        if (showPublishTime) {
            publishTime.setVisibility(View.VISIBLE);
            publishTime.setText(DateUtil.formatRelativeTime(data.publishTime));
        } else {
            publishTime.setVisibility(View.GONE);
        }

        if (showReadCount) {
            readCount.setVisibility(View.VISIBLE);
            // The formatted count gets a suffix: with countClick formatted to, say, "12", type 6
            // shows "12人参与" and every other type shows "12阅读".
            String clickCount = StringUtils.formatCount(data.countClick);
            if (data.articleType == 6) {
                //投票类稿件
                readCount.setText(clickCount + "人参与");
            } else {
                readCount.setText(clickCount + "阅读");
            }
        } else {
            readCount.setVisibility(View.GONE);
        }
    }
}
