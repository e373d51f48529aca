package collect;

import android.content.Context;

import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.event.report.NewsDetailLoader;

import obrarex.ObraRexCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Loads an article's counts (praises, comments, collects, with the reader's own praise and collect
 * state) and its fields for the share bar and the small-video player.
 */
public class CollectPresenter {
    private ObraRexCallback view;

    public CollectPresenter(ObraRexCallback view) {
        this.view = view;
    }

    /**
     * The counts of the article; flag is handed back with them. byVideo tells the caller's kind
     * (true: the small-video player); the counts do not depend on it.
     */
    public void loadObraRexCount(Context context, boolean byVideo, final String articleId, final boolean flag) {
        NewsDetailLoader.getInstance().requestSignedDetail("0", articleId, new ResultCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEmpty(Object content) {
            }

            @Override
            public void onSuccess(Object content) {
                String body = (String) content;
                if (view != null && !StringUtils.isNullOrEmpty(body)) {
                    ArticalStatCountBean counts = ArticalStatCountBean.objectFromData(body);
                    if (counts != null) {
                        view.getObraRexCount(counts, articleId, flag);
                    }
                }
            }
        });
    }

    /** The article's top-level fields as strings; null to the view when it cannot be had. */
    public void loadArticle(final int articleId, final boolean flag) {
        HashMap<String, String> params = ApiUrls.commonParams();
        ApiClient.getInstance().getRequest(ApiUrls.articleUrl(articleId, 0, params.get("sid")), new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String body) {
                if (view == null) {
                    return;
                }
                HashMap<String, String> article = null;
                try {
                    JSONObject o = new JSONObject(body);
                    if (o.optInt("fileID", o.optInt("fileId", 0)) != 0) {
                        article = new HashMap<>();
                        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            article.put(key, o.opt(key) == null ? "" : String.valueOf(o.opt(key)));
                        }
                    }
                } catch (Exception e) {
                    article = null;
                }
                view.getArticle(article, String.valueOf(articleId), flag);
            }

            @Override
            public void onEmpty(String result) {
                if (view != null) {
                    view.getArticle(null, String.valueOf(articleId), flag);
                }
            }
        });
    }
}
