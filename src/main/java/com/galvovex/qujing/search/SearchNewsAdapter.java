/*
 * Lists search results, each a map of string fields, showing the title, the formatted publish time
 * and an optional article-type label. updateData stores the search keyword and swaps in a new
 * list. getView then colours every occurrence of the keyword in each title through markKeyword.
 * Rows are reused through a ViewHolder kept as the view's tag, and setNewsList calls
 * notifyDataSetChanged so the list redraws after either update path.
 */
package com.galvovex.qujing.search;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import analytics.JsonUtils;
import com.galvovex.qujing.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchNewsAdapter extends BaseAdapter {
    private Context context;

    /**
     * The constructors and setNewsList replace this list without copying it, and the adapter reads
     * it directly on every call.
     */
    public ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();

    public SearchNewsAdapter(Context context, ArrayList<HashMap<String, String>> newslist) {
        this.context = context;
        newsList = newslist;
    }

    /**
     * Stays true for the two-argument constructor and is read on every getView to show or hide the
     * type label.
     */
    private boolean showArticleType = true;
    /**
     * Set only by updateData; while it is null or empty, titles are shown unmarked.
     */
    private String keyword;

    /**
     * @param showArticleType false leaves out the type label (图文, 视频, ...) of each row
     */
    public SearchNewsAdapter(Context context, ArrayList<HashMap<String, String>> newslist, boolean showArticleType) {
        this(context, newslist);
        this.showArticleType = showArticleType;
    }

    /**
     * Shows the results of a search for keyword, which is marked in the app's colour in each title.
     */
    public void updateData(ArrayList<HashMap<String, String>> newslist, String keyword) {
        this.keyword = keyword;
        setNewsList(newslist);
    }

    public void setNewsList(ArrayList<HashMap<String, String>> newslist){
        newsList=newslist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return  newsList.size();
    }

    @Override
    public Object getItem(int i) {
        return newsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null tag is treated like a missing view, so a convertView without a holder is replaced
        // by a freshly inflated row.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.search_listview_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HashMap<String, String> son = newsList.get(position);

        String title = JsonUtils.getStringValue(son, "title");
        String publishTime = DateUtil.formatTime(JsonUtils.getStringValue(son, "publishTime"));

        viewHolder.newsItemTitle.setText(markKeyword(title));
        // Visibility is set on every bind because a recycled row keeps whatever visibility it had
        // before.
        viewHolder.tvArticleType.setVisibility(showArticleType ? View.VISIBLE : View.GONE);
        viewHolder.time.setText(publishTime);

        // Codes 0 to 4, 6 and 99 each set a fixed label, and any other code leaves the label text
        // as the row already had it.
        int articleType = JsonUtils.getIntValue(son, "articleType");
        if (articleType == 0) {
            viewHolder.tvArticleType.setText("图文");
        } else if (articleType == 1) {
            viewHolder.tvArticleType.setText("图集");
        } else if (articleType == 2) {
            viewHolder.tvArticleType.setText("视频");
        } else if (articleType == 3) {
            viewHolder.tvArticleType.setText("专题");
        } else if (articleType == 4) {
            viewHolder.tvArticleType.setText("链接");
        } else if (articleType == 6) {
            viewHolder.tvArticleType.setText("直播");
        } else if (articleType == 99) {
            viewHolder.tvArticleType.setText("数字报");
        }
        return convertView;
    }

    /**
     * Returns the title unchanged when there is nothing to mark. Otherwise each case-sensitive
     * match gets a span in the app's dialogColor. The search resumes after each match, so matches
     * never overlap: in "aaaa" with keyword "aa" the spans cover 0–2 and 2–4.
     */
    private CharSequence markKeyword(String title) {
        if (title == null || keyword == null || keyword.length() == 0) {
            return title;
        }
        SpannableString marked = new SpannableString(title);
        int color = ReaderApplication.getInstace().dialogColor;
        for (int at = title.indexOf(keyword); at >= 0; at = title.indexOf(keyword, at + keyword.length())) {
            marked.setSpan(new ForegroundColorSpan(color), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return marked;
    }

    /**
     * Holds the three text views of a result row, which are bound by id when the row is inflated.
     */
    static class ViewHolder {
        @BindView(R.id.news_item_title)
        TextView newsItemTitle;
        @BindView(R.id.time) TextView time;
        @BindView(R.id.tv_article_type)
        TextView tvArticleType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
