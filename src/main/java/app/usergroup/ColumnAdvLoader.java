/*
 * Starts the loads of column ads and builds their request URLs. Each load asks ApiClient for an
 * app token and passes it a task. Once the task has the token, it signs the request, calls back
 * here for the URL, and sends the request. Its response handler then uses tokenStore and
 * retryCount on this loader to drop a rejected token and retry. Call start before any token-error
 * reply comes back, because the handlers reach the store through tokenStore. isColumnType checks a
 * name against a fixed set of column names.
 */
package app.usergroup;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.ui.fragment.LoadCallback;

import storage.CacheManager;

import java.util.HashMap;

/**
 * 加载栏目广告的工具类
 */

public class ColumnAdvLoader implements BasePresenter {

    /**
     * This field is set by start and stays null until then. The handlers remove "app_token"
     * through it.
     */
    CacheManager tokenStore;
    /**
     * Both ad kinds share this counter, and their handlers retry only while it is below 3.
     */
    public int retryCount = 0;

    /**
     * 获取栏目下所有的广告数据
     */
    public void loadAllAdv(final String cid, String colName, final LoadCallback callback)
    {
        ApiClient.getInstance().fetchAppToken(new AllAdvTask(this, cid, colName, callback));
    }

    /**
     * 拼接加载栏目内全部广告的url
     */
    public String buildAllAdvUrl(String cid, String colName, String sign)
    {
        // The common params are read again here, apart from the copy the task used to sign.
        HashMap<String, String> params = ApiUrls.commonParams();
        String api = "/api/getColumnAllAdv";

        StringBuilder builder = new StringBuilder();

        // Values are added as they are, except colName, which is URL encoded.
        builder.append("https://h5.portal.example" + api);
            builder.append("?sid=" + params.get("sid"));
            builder.append("&cid=" + cid);
            builder.append("&uid=" + params.get("uid"));
            builder.append("&type=" + StringUtils.encode(colName));
            builder.append("&deviceID=" + params.get("deviceID"));
            builder.append("&source=" + params.get("source"));
            // A null sign is written as the text "null" by string concatenation.
            builder.append("&sign=" + sign);

        return builder.toString();
    }

    /**
     * 获取栏目窗口广告的数据
     */
    public void loadWindowAdv(final String cid, final LoadCallback callback)
    {
        // This mirrors loadAllAdv, but there is no type, because the window URL carries none.
        ApiClient.getInstance().fetchAppToken(new WindowAdvTask(this, cid, callback));
    }

    /**
     * 拼接加载栏目窗口广告的url
     */
    public String buildWindowAdvUrl(String cid, String sign)
    {
        HashMap<String, String> params = ApiUrls.commonParams();
        String api = "/api/getColumnWindowAdv";

        StringBuilder builder = new StringBuilder();
        // This is the same layout as buildAllAdvUrl but without the type parameter.
        builder.append("https://h5.portal.example" + api);
        builder.append("?sid=" + params.get("sid"));
        builder.append("&cid=" + cid);
        builder.append("&uid=" + params.get("uid"));
        builder.append("&deviceID=" + params.get("deviceID"));
        builder.append("&source=" + params.get("source"));
        builder.append("&sign=" + sign);

        return builder.toString();
    }

    @Override
    public void start() {
        // The token cache comes from the application context, so the loader keeps no reference to
        // any screen.
        tokenStore = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * 判断是否是栏目
     */
    public static boolean isColumnType(String name)
    {
        // A null or empty name is never a column.
        if(StringUtils.isEmpty(name)) {
            return false;
        } else {
            // The match is exact and case-sensitive, so "新闻 " with a trailing space returns false.
            return name.equals("新闻") || name.equals("读报") || name.equals("外链") || name.equals("直播")
                || name.equals("本地") || name.equals("生活")  || name.equals("政情") || name.equals("新闻icon") ||
                name.equals("问答+") || name.equals("话题+") || name.equals("话题详情") || name.equals("推荐")
                || name.equals("订阅") || name.equals("视频") || name.equals("小视频") || name.equals("定位栏目")
                || name.equals("电视") || name.equals("广播") || name.equals("问政") || name.equals("活动")
                || name.equals("地方") || name.equals("音频") || name.equals("话题") || name.equals("问答");
        }

    }
}
