/*
 * Loads a news article for an ArticleView by making sure the page template is downloaded and
 * current, then fetching the article's JSON content into local files, and telling the view about
 * loading, error and refresh states. loadNewsDetail is the entry point: it either calls
 * downloadTemplate, possibly after reloading config, or goes straight to loadArticleContent. A
 * successful template download also continues into loadArticleContent. When no contentUrl is
 * known, loadArticleContent first fetches a simple detail to get one and then calls itself again.
 * Attach the view with setView first. Each view update checks for null, so once cancelRequests
 * clears the view, late results skip their view updates.
 */
package app.newsdetail;

import com.alibaba.fastjson.JSON;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.bean.ConfigCallBackBean;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.qujing.newsdetail.bean.NewsSimpleDetail;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ConfigResponse;

import analytics.ApiUrls;
import analytics.StoragePaths;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.event.report.NewsDetailLoader;
import app.gray.Logger2;
import app.repo.AppDataRepository;

import view.contract.ArticleView;

import java.io.File;
import java.util.HashMap;

import retrofit2.Call;

public class NewsDataLoader {

    /**
     * Article identity used in request URLs and in the local file name article_<articleId>.js.
     */
    public int articleId;
    private String sourceId;
    private int columnId;
    /**
     * Where the article's JSON content is fetched from; when it is empty or the text "null",
     * loadArticleContent looks it up first and stores the result here.
     */
    public String contentUrl;

    boolean templateLoaded = false;
    private ArticleView view;
    /**
     * Preference value read in loadNewsDetail; only the text "true", in any case, counts as a
     * downloaded template.
     */
    private String templateDownState;

    /**
     * Calls are held so that cancelRequests can cancel them.
     */
    private Call detailCall, templateCall;
    private Call articleCall;

    public NewsDataLoader(){

    }

    /**
     * columnId and articleId feed the detail lookup and the file names; sourceId is passed along
     * with the JSON file request.
     */
    public NewsDataLoader(int columnId,int articleId,String contentUrl,String sourceId) {
        this.columnId = columnId;
        this.articleId = articleId;
        this.contentUrl = contentUrl;
        this.sourceId = sourceId;
    }

    /**
     * Cancels only calls that have already been executed, then drops the view so callbacks that
     * arrive later skip their view updates.
     */
    public void cancelRequests() {
        if (detailCall != null && detailCall.isExecuted()) {
            detailCall.cancel();
        }
        if (templateCall != null && templateCall.isExecuted()) {
            templateCall.cancel();
        }
        if (articleCall != null && articleCall.isExecuted()) {
            articleCall.cancel();
        }
        if (view != null) {
            view = null;
        }
    }

    /**
     * Builds the article URL from the sid in the common parameters. The response is parsed into a
     * string map and handed to the view only when both the map and the view are present; an empty
     * response is ignored.
     */
    public void loadArticle(int columnId,int id)
    {
        HashMap<String, String> params = ApiUrls.commonParams();
        String sid = params.get("sid");
        String url = ApiUrls.articleUrl(columnId, id, sid);
        articleCall = ApiClient.getInstance().getRequest(url, new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                HashMap<String, String> map  =  JSON.parseObject(data, HashMap.class);
                if(map!=null&& view !=null)
                {
                    view.getArticle(map);
                }
            }

            @Override
            public void onEmpty(String data) {

            }
        });
    }

    /**
     * Requests the article's statistics counts. The bean is parsed before the emptiness check, and
     * the view receives it only when the raw result is non-empty and a view is attached.
     */
    public void loadObraRexCount(String columnId, String newsId) {
        NewsDetailLoader manager = NewsDetailLoader.getInstance();
        manager.requestSignedDetail(newsId, columnId,new ResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data) {
                String result = (String) data;
                ArticalStatCountBean articalBean = ArticalStatCountBean.objectFromData(result);
                if (!StringUtils.isEmpty(result)){
                    if (view!=null)
                        view.getObraRexCount(articalBean);
                }
            }

            @Override
            public void onEmpty(Object data) {

            }
        });
    }

    public void setView(ArticleView view)
    {
        this.view = view;
    }


    /**
     * 下载模板
     * 1.判断是否已经下载模板，templateDown
     * 2.下载模板
     * 3.下载的模板是否存在
     */
    public void loadNewsDetail() {
        // A missing flag or any value other than "true" forces a download below.
        templateDownState = AppDataRepository.getInstance().preferences.getString("newsTemplateDown");
         // The config held by the application object is preferred; when it is null, the cached
         // config JSON is parsed instead.
         ConfigResponse configData = ((ThemeData) ReaderApplication.applicationContext).configResponse;
        if (configData==null) {
            String cache = AppDataRepository.getInstance().preferences.getString("cache_config");
            if (cache != null)
                configData = ConfigResponse.objectFromData(cache);
        }
        // The version is the text after the last slash, so a URL ending in /tpl/v3.zip gives
        // v3.zip and a URL with no slash gives the whole URL. A null URL, or one of length 0 or 1,
        // leaves the version empty.
        String templateVersion = "";
        if(configData!=null&&configData.templateUrl!=null&&configData.templateUrl.length()>1)
        {
            templateVersion = (String) configData.templateUrl.subSequence(configData.templateUrl.lastIndexOf("/") + 1, configData.templateUrl.length());
        }

        boolean currentTemplate = AppDataRepository.getInstance().isTemplateCurrent(templateVersion);

        // A download happens when the flag is not "true" or the stored version differs. With no
        // config at all, the retry count is reset, config is reloaded, and the download uses the
        // fresh template URL.
        if (!"true".equalsIgnoreCase(templateDownState) || !currentTemplate) {
            if (configData != null) {
                downloadTemplate(configData.templateUrl);
            } else {
                AppDataRepository.getInstance().retryCount = 0;
                AppDataRepository.getInstance().loadConfig(new ResultCallback<ConfigCallBackBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ConfigCallBackBean data) {
                        if (data!=null&&data.configResponse!=null)
                            downloadTemplate(data.configResponse.templateUrl);
                    }

                    @Override
                    public void onEmpty(ConfigCallBackBean data) {

                    }
                });
            }
        }else {
            // The template is present and current, so loading goes straight to the content.
            loadArticleContent();
        }

    }
    /**
     * On start, the view shows loading with errors cleared. On an empty result, the view shows a
     * failure toast and the error state, and its content is hidden.
     */
    public void downloadTemplate(String templateUrl) {
        Logger2.info("NewsDetailPresenter", "准备下载模板");
        templateCall = AppDataRepository.getInstance().downloadTemplate(templateUrl, new ResultCallback() {
            @Override
            public void onStart() {
                if (view!=null){
                    view.setLoading(true);
                    view.showError(false,null);
                }
            }

            @Override
            public void onSuccess(Object data) {
                Logger2.info("NewsDetailPresenter", "下载模板成功");
                // The flag is saved before content loads, so a later loadNewsDetail skips the
                // download while the version stays current.
                AppDataRepository.getInstance().preferences.putString("newsTemplateDown", "true");
                loadArticleContent();
            }

            @Override
            public void onEmpty(Object data) {
                if(view!=null)
                {
                    view.showToast(ReaderApplication.getInstace().getResources().getString(R.string.template_down_fail));
                    view.setLoading(false);
                    view.showError(true,null);
                    view.showContentLayout(false);
                }
            }
        });
    }

    /**
     * 1.加载内容，没有contentUrl时先通过id获取
     * 2.获取json文件
     */

    public void loadArticleContent()
    {
        // A usable contentUrl is non-null, non-empty and not the text "null" in any case.
        // Otherwise the detail is fetched by column and article id first.
        NewsDetailLoader manager = NewsDetailLoader.getInstance();
        if (contentUrl!=null&&!"".equals(contentUrl)&&!"null".equalsIgnoreCase(contentUrl))
            manager.loadNewsJsonFile(contentUrl,columnId, articleId,sourceId,new ResultCallback<String>() {
                @Override
            public void onStart() {
                if (view!=null){
                    view.setLoading(true);
                    view.showError(false,null);
                }
            }

                @Override
                public void onSuccess(String data) {
                    // Content is written under a fixed subfolder of the app's files directory; for
                    // articleId 42 the file is .../localClientTemplate/article_42.js.
                    String folderName = ReaderApplication.getInstace().getFilesDir()+ File.separator +"FounderReader"+File.separator+"localClientTemplate";
                    Logger2.info("folderName: ",folderName+"/article_"+articleId+".js");
                    File fileName = new File(folderName+"/article_"+articleId+".js");
                    boolean isSuccess = fileName.exists();

                    // Only the write result decides success; a failed write goes through onEmpty
                    // and shows the error state.
                    isSuccess = StoragePaths.writeFile(data,folderName+"/article_"+articleId+".js",true);
                    if (isSuccess){
                        File jsonFile = new File(folderName+"/article_"+articleId+".js");
                        String fileStr = StoragePaths.readFile(jsonFile);
                        String  articleJson = "";
                        if (!StringUtils.isEmpty(fileStr))
                        {
                            // Strips the JavaScript variable prefix so only the bare JSON text is
                            // left.
                            articleJson = fileStr.replace("var gArticleJson = ", "");
                        }

                        if(!"{}".equalsIgnoreCase(articleJson) && !"{ }".equalsIgnoreCase(articleJson))
                        {
                            boolean result = StringUtils.isEmpty(articleJson);
                        }

                        // The same data is also written to the shared article.js, and the view is
                        // refreshed whatever that write returns. With no view, onEmpty runs, and
                        // it does nothing without a view.
                        File file = new File(folderName+"/article.js");
                        boolean isSucess = file.exists();
                        isSucess = StoragePaths.writeFile(data,folderName+"/article.js",true);
                        if (view!=null)
                            view.refreshView(null);
                        else
                            onEmpty("");
                    }else{
                        onEmpty("");
                    }
                }

                @Override
                public void onEmpty(String data) {
                    if(view!=null)
                    {
                        view.setLoading(false);
                        view.showError(true,null);
                        view.showContentLayout(false);
                    }
                }
            });
        else
        {
            // Fetches the simple detail to learn the contentUrl.
            manager.loadNewsDetail(columnId,articleId,new ResultCallback<String>() {
                @Override
                public void onStart() {
                    if (view!=null){
                        view.setLoading(true);
                        view.showError(false,null);
                    }
                    Logger2.warn("loadNewsDetail","-loadNewsDetail-onStart");
                }

                @Override
                public void onSuccess(String data) {
                    NewsSimpleDetail simpleDetail = NewsSimpleDetail.objectFromData(data);
                    // Uses the same usability test as contentUrl above. When it passes, the URL is
                    // stored. Only with a view attached is the detail handed to the view, which
                    // must be a NewsDetailService.NewsDetailActivity or the cast throws, and
                    // content loading then restarts on the JSON path.
                    if (simpleDetail!=null&&simpleDetail.contentUrl!=null&&!"".equals(simpleDetail.contentUrl)&&!"null".equalsIgnoreCase(simpleDetail.contentUrl))
                    {
                        contentUrl = simpleDetail.contentUrl;
                        if (view!=null) {
                            ((NewsDetailService.NewsDetailActivity)view).setNewsSimpleDetail(simpleDetail);
                            loadArticleContent();
                        }
                    }else{
                        // With no usable URL, the view shows the same error state as for an empty
                        // response.
                        onEmpty("");
                    }
                }

                @Override
                public void onEmpty(String data) {
                    if(view!=null)
                    {
                        view.setLoading(false);
                        view.showError(true,null);
                        view.showContentLayout(false);
                    }
                }
            });
        }
    }

}
