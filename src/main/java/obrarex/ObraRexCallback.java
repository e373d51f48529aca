package obrarex;

import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;

import java.util.HashMap;

/**
 * Gets what CollectPresenter loads for an article: its fields, and its counts with the reader's
 * praise and collect state. The String and boolean are the ones the load was asked with.
 */
public interface ObraRexCallback {
    /** The article's fields, or null when the article could not be had (e.g. it was deleted). */
    void getArticle(HashMap<String, String> article, String articleId, boolean flag);

    /**
     * articleId and flag come back unchanged, so an answer can be matched to its request.
     */
    void getObraRexCount(ArticalStatCountBean counts, String articleId, boolean flag);
}
