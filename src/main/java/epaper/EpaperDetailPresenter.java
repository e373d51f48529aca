/*
 * Loads an e-paper article for a view, first making sure the local article template is present and
 * current. loadPaper reads the cached config and either calls loadArticle directly or calls
 * downloadTemplate first. A successful download records a preference flag and then calls
 * loadArticle. loadArticle writes the fetched article to article.js in the template folder, reads
 * it back and parses it. attachView must come before loading for results to reach the view. detach
 * clears the view, and every callback checks for null before updating it.
 */
package epaper;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.qujing.newsdetail.bean.NewsDetailResponse;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ConfigResponse;

import analytics.StoragePaths;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.event.report.NewsDetailLoader;
import app.gray.Logger2;
import app.repo.AppDataRepository;
import view.contract.ArticleView;

import java.io.File;

import retrofit2.Call;

public class EpaperDetailPresenter {
    private int columnId;
    private int pageSize;
    private String paperDate;
    private String paperUrl;
    private ArticleView view;
    private Call templateCall;
    private Call obraRexCall;
    /**
     * Holds the last value read from the "newsTemplateDown" preference in loadPaper.
     */
    private String newsTemplateDownFlag;

    public EpaperDetailPresenter(int columnId, int pageSize, String paperDate, String paperUrl) {
        this.columnId = columnId;
        this.pageSize = pageSize;
        this.paperDate = paperDate;
        this.paperUrl = paperUrl;
    }

    /**
     * 获取文章的阅读，点赞，评论数量的地址
     */
    private String buildStatUrl(String articleNum, String uid) {
        // The article number and user id are appended to the query unencoded.
        return "https://h5.news.example/api/getPaperObraRex?sid=YOUR_SITE_ID&aid="
                + articleNum + "&uid=" + uid;
    }

    /**
     * Clearing the view makes callbacks that arrive later skip all UI updates.
     */
    public void detach() {
        if (view != null) {
            view = null;
        }

        // A call is cancelled only after it has been enqueued or executed.
        if (obraRexCall != null && obraRexCall.isExecuted()) {
            obraRexCall.cancel();
        }

        if (templateCall != null && templateCall.isExecuted()) {
            templateCall.cancel();
        }
    }

    public void loadObraRex(String num, String uid) {
        ApiClient.getInstance().getRequest(buildStatUrl(num, uid), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                // An empty success body leaves the view untouched, while onEmpty reports null
                // counts.
                if (!StringUtils.isEmpty(data) && view != null) {
                    ArticalStatCountBean response = ArticalStatCountBean.objectFromData(data);
                    view.getObraRexCount(response);
                }
            }

            @Override
            public void onEmpty(String data) {
                if (view != null) {
                    view.getObraRexCount(null);
                }
            }
        });
    }

    public void downloadTemplate(String templateUrl) {
        Logger2.info("EpaperNewsDetailPresenter", "开始下载模板");
        // The returned call is kept so that detach can cancel the download.
        templateCall = AppDataRepository.getInstance().downloadTemplate(templateUrl, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                Logger2.info("EpaperNewsDetailPresenter", "下载模板成功");
                //下载模板成功的标志
                AppDataRepository.getInstance().preferences.put("newsTemplateDown", "true");
                // Runs even after detach; the article callbacks then find the view null and skip
                // the UI.
                loadArticle();
            }

            @Override
            public void onEmpty(Object data) {
                if (view != null) {
                    view.showToast(ReaderApplication.getInstace().getString(R.string.template_down_fail));
                    view.setLoading(false);
                    view.showError(true, null);
                    view.showContentLayout(false);
                }
            }

            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                    view.showError(false, null);
                }
            }

        });
    }

    public void loadArticle() {
            NewsDetailLoader.getInstance().loadNewsJsonFile(paperDate, columnId, pageSize, paperUrl, new ResultCallback<String>() {
                @Override
                public void onStart() {
                    if (view != null) {
                        view.setLoading(true);
                        view.showError(false, null);
                    }
                }

                @Override
                public void onSuccess(String data) {
                    // Template folder: files dir / FounderReader / localClientTemplate. The
                    // article is written as article.js beside the template files.
                    String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader" + File.separator + "localClientTemplate";
                    Logger2.info("folderName: ", folderName + "/article.js");

                    //将下载的article.json转成article.js
                    File oldArticle = new File(folderName + "/article.js");
                    try {
                        // A delete failure, or a missing old file, is only logged or swallowed;
                        // the write that follows still runs.
                        boolean deleteResult = oldArticle.delete();
                        Logger2.info("onSuccess: ", deleteResult + "");
                    } catch (Exception e) {
                    }
                    // If the write fails, control goes to onEmpty("") and the error state is
                    // shown, the same as an empty response.
                    boolean createSuccess = StoragePaths.writeStringToFile(data, folderName + "/article.js", true);
                    if (createSuccess) {
                        Logger2.warn("AAA-article.json", "AAAA-article.json:" + data);
                        File articleFile = new File(folderName + "/article.js");
                        NewsDetailResponse response = null;
                        String articalString = StoragePaths.readFile(articleFile);
                        // An empty file leaves response null, and refreshView is then called with
                        // null.
                        if (!StringUtils.isEmpty(articalString)) {
                            // Removing the JavaScript assignment prefix leaves plain JSON. For
                            // example, "var gArticleJson = {...}" becomes "{...}" before parsing.
                            articalString = articalString.replace("var gArticleJson = ", "");
                            Logger2.warn("AAA-article.json", "AAAA-article-articalString:" + articalString);
                            response = NewsDetailResponse.objectFromData(articalString);
                            Logger2.warn("AAA-article.json", "AAAA-article-real-content:" + response.content);
                        }
                        if (view != null) {
                            view.refreshView(response);
                        }
                    } else {
                        onEmpty("");
                    }
                }

                @Override
                public void onEmpty(String data) {
                    if (view != null) {
                        view.setLoading(false);
                        view.showError(true, null);
                        view.showContentLayout(false);
                    }
                }
            });
    }

    public void attachView(ArticleView articleView) {
        this.view = articleView;
    }

    public void loadPaper() {
        // The config is cached as a JSON string; when none is stored, config stays null and
        // templateUrl becomes "".
        String newsConfig = AppDataRepository.getInstance().preferences.get("cache_config");
        ConfigResponse config = null;
        if (newsConfig != null) {
            config = ConfigResponse.objectFromData(newsConfig);
        }
        String templateUrl;
        if (config != null) {
            templateUrl = config.templateUrl;
        } else {
            templateUrl = "";
        }
        String templateLatestVersion = "";
        // The template version is the last path segment of its URL: "a/b/t3.zip" gives "t3.zip". A
        // URL of one character or less leaves the version "".
        if (templateUrl != null && templateUrl.length() > 1) {
            templateLatestVersion = templateUrl.subSequence(templateUrl.lastIndexOf("/") + 1, templateUrl.length()).toString();
        }

        boolean isTemplateDown = AppDataRepository.getInstance().isTemplateCurrent(templateLatestVersion);
        newsTemplateDownFlag = AppDataRepository.getInstance().preferences.get("newsTemplateDown");
        // The article loads directly only when the flag equals "true" in any letter case and the
        // repository reports the version as current; otherwise the template is fetched again.
        if ("true".equalsIgnoreCase(newsTemplateDownFlag) && isTemplateDown) {
            //模板之前下载过了，直接请求文章
            loadArticle();
        } else {
            //模板没有下载或不是最新，需要下载
            if (config != null) {
                downloadTemplate(config.templateUrl);
            } else {
                // With no cached config there is no URL to download, so the view goes straight to
                // the error state.
                if (view != null) {
                    view.setLoading(false);
                    view.showError(true, null);
                    view.showContentLayout(false);
                }
            }
        }
    }
}
