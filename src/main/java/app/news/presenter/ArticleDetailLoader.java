/*
 * Loads one article's content for a news detail screen in up to two network steps. If no usable
 * content URL is known, it first fetches the article's detail by channel and article id, takes the
 * content URL from it and calls loadArticle again. With a URL, it downloads the article data and
 * writes it to a per-article .js file in the app's local template folder. The optional view is
 * told about loading and error states along the way.
 */
package app.news.presenter;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.newsdetail.bean.NewsSimpleDetail;

import analytics.StoragePaths;

import java.io.File;

import app.event.report.NewsDetailLoader;
import app.callback.ResultCallback;
import app.gray.Logger2;
import view.contract.ArticleView;

public class ArticleDetailLoader {
    private int channelId;
    public int articleId;
    public String contentUrl;
    private String sourceUrl;
    public int groupId;
    public int index;

    private ArticleView view;
    boolean loaded = false;

    public ArticleDetailLoader(int channelId, int articleId, String contentUrl, String sourceUrl, int groupId, int index) {
        this.channelId = channelId;
        this.articleId = articleId;
        this.contentUrl = contentUrl;
        this.sourceUrl = sourceUrl;
        this.groupId = groupId;
        this.index = index;
    }

    public void loadArticle() {
        // A URL counts as missing when it is null, empty or the literal text "null" in any letter
        // case; the same test is applied to the fetched contentUrl below.
        if (contentUrl == null || "".equals(contentUrl) || "null".equalsIgnoreCase(contentUrl)) {
            // no content url yet: fetch the article detail first, then load again
            NewsDetailLoader.getInstance().refreshNewsDetail(channelId, articleId, new ResultCallback<String>() {
                @Override
                public void onStart() {
                    if (view != null) {
                        view.setLoading(true);
                        view.showError(false , null);
                    }
                    Logger2.warn("loadNewsDetail", "-loadNewsDetail-onStart");
                }

                @Override
                public void onSuccess(String result) {
                    NewsSimpleDetail bean = NewsSimpleDetail.objectFromData(result);
                    if (bean != null && bean.contentUrl != null && !"".equals(bean.contentUrl) && !"null".equalsIgnoreCase(bean.contentUrl)) {
                        // Storing the URL before recursing is what makes the second call take the
                        // file branch, so the detail fetch runs at most once per valid response.
                        contentUrl = bean.contentUrl;
                        // The attached view must be a NewsDetailService.NewsDetailActivity, or
                        // this cast throws ClassCastException inside the callback.
                        if(view != null){
                            ((NewsDetailService.NewsDetailActivity)view).setNewsSimpleDetail(bean);
                        }
                        // Recurses with the new URL, now taking the file branch, with or without
                        // a view attached.
                        loadArticle();
                    } else {
                        onEmpty("");
                    }
                }

                @Override
                public void onEmpty(String message) {
                    if (view != null){
                        view.setLoading(false);
                        view.showError(true, null);
                        view.showContentLayout(false);
                    }
                }
            });
        } else {
            NewsDetailLoader.getInstance().loadNewsJsonFile(contentUrl, channelId, articleId, sourceUrl, new ResultCallback<String>() {
                @Override
                public void onStart() {
                    if (view != null) {
                        view.setLoading(true);
                        view.showError(false, null);
                    }
                }

                @Override
                public void onSuccess(String result) {
                    // The file lands at <files
                    // dir>/NewsAppData/localClientTemplate/article_<articleId>.js, so articleId 42
                    // gives article_42.js.
                    String folderName= ReaderApplication.getInstace().getFilesDir() +File.separator+"NewsAppData"+File.separator+"localClientTemplate";


                    Logger2.info("folderName: ", folderName+"/article_"+articleId+".js");
                    try {
                        // The old file is deleted before writing, so content from an earlier load
                        // does not remain; the logged boolean is false when there was no earlier
                        // file.
                        Logger2.info("onSuccess: ", new File(folderName+"/article_"+articleId+".js").delete()+"");
                    }catch (Exception e){e.printStackTrace();}
                    StoragePaths.writeFile(result, folderName+"/article_"+articleId+".js", true);

                }

                @Override
                public void onEmpty(String message) {
                    if (view != null) {
                        view.setLoading(false);
                        view.showError(true, null);
                        view.showContentLayout(false);
                    }
                }
            });
        }
    }

}
