/*
 * Downloads a resource over HTTP or HTTPS and caches its bytes through StoragePaths, optionally
 * also writing a JavaScript file that exposes the JSON as articleJson. fetchAndCache is the entry
 * point: it checks for a cached file, may skip the download for a recent column article list,
 * opens the stream via openUrlStream, can check that the text looks like JSON, saves the bytes and
 * then calls writeArticleScript. It reports 0 when the file was saved, 1 when a recent cached list
 * was kept, and -1 for every other outcome. openUrlStream stores the last URL it opened in
 * currentUrl.
 */
package analytics;

import android.content.Context;

import app.gray.Logger2;

import com.galvovex.qujing.ReaderApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleFetcher {
    private static final String LOG_TAG = "m";

    /**
     * Overwritten by each openUrlStream call, so it only ever holds the most recently opened URL.
     */
    private URL currentUrl = null;
    private String cookieFilePath = "/data/data/com.galvovex.qujing/files/FounderReader/cookie.txt";

    /**
     * Compares only the first and last characters, without parsing: "[1,2]" and "{x}" pass, "{a"
     * and "" fail; callers pass already-trimmed text.
     */
    private boolean isJsonText(String content) {
        if (content.startsWith("[")) {
            return content.endsWith("]");
        } else if (content.startsWith("{")) {
            return content.endsWith("}");
        } else {
            return false;
        }
    }


    /**
     * 将文章写到本地脚本
     */

    public boolean writeArticleScript(String jsonObject, Context context, String fileName, Map<String, String> variables, String dirName) {
        // Builds one script of the form var articleJson=<json>; followed by one var statement per
        // map entry, and saves it under two directories.
        boolean result;
        JSONObject jsonArticle = null;
        try {
            // Parsing and re-serialising adds isAttention=false; if the text is not a JSON object,
            // jsonObject becomes null and the script reads "var articleJson =null;".
            jsonArticle = new JSONObject(jsonObject);
            jsonArticle.put("isAttention", false);
            jsonObject = jsonArticle.toString();
        } catch (JSONException e) {
            jsonObject = null;
            e.printStackTrace();
        }

        // generate the article script
        String articleJs = "var articleJson =" + jsonObject + ";";
        // Each entry becomes a global string variable, so {"size":"16"} adds var size='16'; in the
        // map's iteration order, with values inserted as they are.
        if (variables != null) {
            Iterator variablesIterator = variables.keySet().iterator();
            while (variablesIterator.hasNext()) {
                String key1 = (String) variablesIterator.next();
                String value1 = variables.get(key1);
                articleJs += "var " + key1 + "='" + value1 + "';";
            }
        }
        // The result of this first save, into dirName, is ignored.
        StoragePaths.saveFile(context, dirName, fileName, articleJs.getBytes(), StoragePaths.getDefaultFileType());
        // A second copy goes to FounderReader/localClientTemplate, and only this save decides the
        // returned value.
        result = StoragePaths.saveFile(context, "FounderReader" + File.separator + "localClientTemplate", fileName, articleJs.getBytes(), StoragePaths.getDefaultFileType());
        return result;

    }


    /**
     * Returns 0 after a successful save, 1 when a cached column list is under five minutes old,
     * and -1 for a failed download, a non-JSON body when isSjfzh is set, a failed save or any
     * exception.
     */
    public int fetchAndCache(Context context, String articleUrl, String content, String fileName, int type,
                             String scriptFileName, Map<String, String> variables, boolean isSjfzh) {
        boolean result;
        byte[] fileBuffer;
        InputStream inputStream = null;
        int returnValue = -1;
        try {
            boolean fileExist = StoragePaths.fileExists(context, content, fileName, type);
            if (fileExist) {
                File file = StoragePaths.getFile(context, content, fileName, type);
                Date lastModifiedDate = new Date(file.lastModified());
                Date date = new Date();
                // 存在时，判断时间,获取专栏的文章列表5分钟更新
                if (fileName.indexOf("getArticles_columnId_") != -1) {
                    // True when the cached file is younger than five minutes; e.g. modified 3
                    // minutes ago gives 180000 < 300000, so the cache is kept unless a manual
                    // refresh is pending.
                    boolean timeout = date.getTime() - lastModifiedDate.getTime() < 5 * 60 * 1000; // 5分钟
                    //刷新 isManualFlush为true，不用判断
                    if (timeout && !ReaderApplication.isManualFlush) {// 无需更新
                        return 1;
                    }
                }
                // Cleared here, so one manual refresh forces only the next download of an existing
                // file.
                ReaderApplication.isManualFlush = false;

                // A null stream leaves returnValue at -1 and the cached file as it was.
                inputStream = openUrlStream(articleUrl);
                if (inputStream != null) {
                    fileBuffer = StoragePaths.readBytes(inputStream);
                    // The decoded, trimmed text is used only for the checks; the raw buffer is
                    // what gets saved.
                    String tempString = new String(fileBuffer, "UTF-8");
                    tempString = tempString.trim();
                    if (isSjfzh) {
                        //判断是否是json串
                        if (!isJsonText(tempString))
                            return -1;
                    }
                    // A body that reads "null" after trimming does not replace the existing cache.
                    if (fileBuffer != null && fileBuffer.length > 0 && !tempString.equals("null")) {
                        result = StoragePaths.saveFile(context, content, fileName, fileBuffer, type);
                        if (scriptFileName != null)
                            writeArticleScript(new String(fileBuffer, "UTF-8"), context, scriptFileName, variables, content); //generate scripts

                        if (result)
                            returnValue = 0;
                    }
                }
            } else {
                //不存在文章
                inputStream = openUrlStream(articleUrl);
                fileBuffer = StoragePaths.readBytes(inputStream);
                if (fileBuffer == null || fileBuffer.length <= 0) {
                    return returnValue;
                }
                String tempString = new String(fileBuffer, "UTF-8");
                tempString = tempString.trim();
                //判断是否是json串
                if (isSjfzh) {
                    if (!isJsonText(tempString)) {
                        return -1;
                    }
                }
                // Unlike the cached branch, a body of "null" is saved here; the script below
                // receives the trimmed text.
                result = StoragePaths.saveFile(context, content, fileName, fileBuffer, type);

                if (scriptFileName != null) {
                    writeArticleScript(tempString, context, scriptFileName, variables, content); //generate scripts
                }
                if (result) {
                    returnValue = 0;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs on the early returns as well, so every opened stream is closed here.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return returnValue;
    }

    public InputStream openUrlStream(String url) {
        Logger2.debug(LOG_TAG, "getInputStreamFromUrl:--->" + url);
        InputStream inputStream = null;
        if (url != null && ("".equals(url) || url.startsWith("https://") || url.startsWith("http://"))) {
            try {
                HttpURLConnection httpUrlConnection = null;
                currentUrl = new URL(url);
                httpUrlConnection = (HttpURLConnection) currentUrl.openConnection();
                httpUrlConnection.setConnectTimeout(5 * 1000);
                httpUrlConnection.setReadTimeout(10 * 1000);
                inputStream = httpUrlConnection.getInputStream();
            } catch (MalformedURLException e) {
                inputStream = null;
                Logger2.debug(LOG_TAG, "getInputStreamFromUrl:MalformedURLException, url=== " + url);
            } catch (IOException e) {
                inputStream = null;
                Logger2.debug(LOG_TAG, "getInputStreamFromUrl: IOException, " + e.toString());
            }
        } else {
            Logger2.debug(LOG_TAG, "getInputStreamFromUrl: url error, url=== " + url);
        }
        return inputStream;
    }
}
