// Stand-in for the app's news server (not available here), part of stubs/server: the HTTP server and its routes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the news app's server (h5.newsapp.example, the user centre, the token host and the
 * other hosts the app names): a small HTTP server on a loopback port that keeps the data of
 * stubs/server/data.json in memory and answers from it, changing it as requests come in. The app
 * reaches it when the system property newsapp.server holds its base URL (app.net.HttpClientProvider
 * then sends every request there). Signatures are not checked; answers are plain JSON in the
 * shapes that the app's parsers read. Requests are handled one at a time, so the data needs no lock.
 *
 * Endpoints, by the last part of the path (any host, any folder before it):
 *   Start and news (NewsApi)
 *   getAppToken                      a new token for the device (authtoken, expires_in)
 *   getConfigDy                      the config of data.json, with this server's URLs filled in
 *   getColumnsDy, getSunColumnsDy,   column cid and its visible children, each with hasSubColumn and
 *   getColumnDy,                       the caller's tags (myTags); getColumnDy: the column alone;
 *   subscribe/getSubColumnsDy          children in the one channel "mine" (channel, defaultShow 1);
 *                                      getSunColumnsDy: each child with its own children (columns)
 *   getSubColumnsDy                  a special topic's column cid with its sections (list): each child with its articles
 *   getAllColumnTag, getMyColumnTags interest tags of a column, isFollow from what the caller chose
 *   setMyColumnTag                   stores the caller's chosen tags
 *   getArticlesDy, getTagsArticles,  a page of a column's (or a tag's) articles, newest first, with
 *   getMyFollowTagArticles             counts from the comments and events held; rowNumber/lastFileID;
 *                                      a column's first page with its feed adverts (adv); contentUrl:
 *                                      a link article's own address, else its body file
 *   getArticle, getOSSArticle        one article (or a member's creation) with its counts; each read
 *                                      counts a click
 *   getColumnAllAdv, getColumnWindowAdv  a column's adverts (window ones) running now
 *   appIPLBSAddress                  the caller's IP, placed at data.json "site"
 *   getObraRexDy                     an article's counts, isPraise/isCollect for the caller
 *   eventPro                         read/praise/share/collect/uncollect (eventType 0,2,3,6,7) on an
 *                                      article (type 0) or comment (type 1); returns the new counts
 *   activity/getCollectList,         the caller's collected articles
 *   getMyArticlesStat (reqType 2)
 *   /contents/article_ID.js          the article's (or creation's) body for the detail template
 *                                      (var gArticleJson)
 *   /template/NAME.zip               the detail template, zipped from data.json "template"
 *   /images/NAME.png                 a one-colour PNG in the colour data.json gives that image
 *   /apk/NAME.apk                    an installation package of data.json "packages" (the config's androidUrl
 *                                      names one when a test gives it a newer androidVer)
 *   getPushHistoryList               the pushed articles ("pushes"), last push first, with pushTime
 *   checkQRCodeDy                    the links of a QR image (image: its URL), from "qrCodes" by file
 *                                      name, titled by the article they name
 *   Comments and search (TalkApi)
 *   getCommentsDy, getHotCommentsDy  comments of an article (rootID, sourceType), newest / most praised
 *   submitCommentPro                 adds a comment (shown at once: noAudit 1); counted in the article
 *   delMyCommentDy                   deletes the caller's own comment
 *   getMyCommentDy, getMyCommentReply  the caller's comments / replies to them
 *   searchAllDy                      articles whose title or abstract holds the keyword
 *   getHotSearch                     the most searched keywords, then data.json's hot words
 *   Accounts and subscriptions (UserApi)
 *   sendSMSVerifyCode                makes a 6-digit code for the mobile (printed, and codeFor())
 *   registerDy                       new user if the code matches and the mobile is free
 *   loginDy                          the registered user when mobile and password match
 *   getUserBaseInfoDy, modifyUserInfoDy (otherPhone: binds another mobile), forgetPasswordDy, logout
 *                                      (getUserBaseInfoDy with to_uid: that user, relateType the caller's relation to them)
 *   subscribe/getMySubscribeDy       a page (rowNumber, perPageNumber) of the columns the caller subscribed to; sublistSize their count (-1: none)
 *   subscribe/getRecSubColumns,      subscribable columns, isSubscribed for the caller; search
 *   subscribe/searchSubColumns         by name
 *   subscribe/subColFollowDy         subscribe (type 1) or unsubscribe (type 0)
 *   subscribe/getRecSubColumnsType   a column page's recommended row: the subscribable columns under cid (recSubList)
 *   subscribe/getSubDetailDy         one subscribable column with a page of its articles (subArticallist)
 *   subscribe/getRecSubRankList      the ranking sections of data.json "subRanks" of the asked types
 *   youzanLogin                      the known user's shop token and cookie for the shop (sid); unknown user refused
 *   youzanInitToken                  a guest shop token for the device
 *   scoreEventPro                    the points of a sign-up (uType 1) or the day's sign-in (2), once a day
 *   getAppSysMsgList                 system messages (站内信) to the caller or to all, newest first
 *   feedBack                         stores a reader's feedback (content); feedback() lists them
 *   xiaoe/xiaoeLogin                 a known user's XiaoE shop token (loginInfo.data) for app_id; unknown user refused
 *   xiaoe/xiaoeLogout                drops that token when the one sent (token) is the user's
 *   Tips, questions, topics, events (CivicApi)
 *   tipOffDy, modiifyTipOff          stores a tip / changes the caller's own
 *   getMyTipOffsDy, getTipOffMsgDy   the caller's tips, newest first (replyType 1 awaiting reply, 2 replied,
 *                                      3 refused, else all); the rolling notice with the count
 *   getTipOffListDy                  the tip wall: reviewed tips of a class (classifyID) or reporter
 *   getTipOffClassifyDy              the tip classes of a kind (type; 1: open to readers)
 *   ossApi/getOssAccessTokenInfoDy   upload settings for attachments: a fresh key, paths on this server
 *                                      (files themselves are not received: the upload SDK is a stand-in)
 *   politics/getColumnsInfo, politics/getCatalogList, getPoliticalColumnsAllDy
 *                                    question settings, classes/departments/regions, departments (data.json)
 *   politics/submitPolitical         stores a signed-in reader's question (currentStatus 0: submitted)
 *   politics/getPoliticalList        public questions of a class (columnID), or the caller's (mine=2)
 *   politics/search, politics/getPoliticsInfo, politics/getPoliticalStatDy  with counts
 *   topicApi/getTopicListDy, getTopicInfoDy   topics with follower and discussion counts
 *   topicApi/getDiscussListDy, getTopicDiscussContentDy, getMyDiscussListDy  discussions
 *   topicApi/insertDiscussDy, modifyDiscussDy  adds / changes a discussion (signed-in)
 *   topicApi/topicFollowDy, getMyFollowListDy  follow (type 1) or unfollow (0); followed topics
 *   topicApi/discussPraiseDy         praises a discussion once per reader
 *   activity/getActiveList           events of a group (columnID), or the caller's (mine=1 without one), takepartStatus
 *   activity/getActiveInfo, getActiveSata, cancleActive, getGroup
 *   activity/activeSubmit            a signed-in reader signs up (aid) for an event still open, as its sign-up page posts
 *   Q&A, ask bars (QaApi)
 *   getQuaneRioPlusList, getQuaneRioPlusDetailDy  ask bars ("askBars") with follower and question counts
 *   getAskPlusQuestionListDy         a bar's questions (askID) with their answers, newest first
 *   addQuaneRioPlusQuestionDy        a signed-in reader's question to a bar open for questions now
 *   submitQuaneRioPlusFollow         follow (type 1) or unfollow (0) a bar
 *   TV and radio (TvApi)
 *   getColumnSubListDy               sections under a column: its articles, each child's articles
 *   getSvaProListDy                  a channel's schedule days (today back), each with its programmes
 *   getSvaListDy                     programmes of a schedule day (linkId) or of channel cid on datetime
 *   getAudios                        an audio column with its audio articles and a page of its albums
 *   /audio/NAME                      an audio article's file: silent MP3 as long as its audioTime (seconds)
 *   Live pages (LiveApi)
 *   getLiveListDy                    a live (id) with its head (main) and a page of its entries, newest first (isAsc 1: oldest)
 *   E-paper (EpaperApi)
 *   getPapersDy                      the newspapers, each with its latest date and front page
 *   getLayoutsDy                     the pages of paper cid on date ("" latest), with articles and zones
 *   getPaperDates                    the dates paper cid came out on, oldest first
 *   getPaperObraRex                  an e-paper article's counts, closeShare of its paper
 *   Uploads (UploadApi)
 *   PUT /uploads/KEY                 stores a file that the upload SDK sends (to the getOssAccessTokenInfoDy
 *                                      endpoint, bucket "uploads"); GET /uploads/KEY gives it back
 *   Social circle (SocialApi)
 *   socialCircle/getCircleSetting    the circle's names and review settings ("socialSetting")
 *   socialCircle/getSocialInfo       a circle with isFollow and its notices (aid 0: the names alone)
 *   socialCircle/getRecommendCircle, getSocialCircleList  open circles; the caller's (isMine) or followed (isMyFollow)
 *   socialCircle/getCategory, getAreaList  a circle's categories and areas
 *   socialCircle/follow              joins (status 1) or leaves (0) a circle
 *   socialCircle/creatSocialCircle   a signed-in reader's new circle
 *   socialCircle/getPostList, getPostInfo  posts of all, a circle (aid), a user (to_uid), the caller (isMine),
 *                                      followed circles (isMyFollow); comments are those of sourceType 11
 *   socialCircle/creatSocialPost, deleteSocialCirclePost  a signed-in reader's post (text, image or video attach)
 *   socialCircle/getSocialCircleNoticeList, getSocialCircleNoticeInfo, operateSocialCircleNotice  notices
 *   userFollow, getUserRelationList  a reader follows (type follow) or unfollows another; follows, fans,
 *                                      followed reporters (type reporter)
 *   userBlock, getUserBlockList      a reader blocks (type block) or unblocks (unblock, unblockAll) another; the
 *                                      users the caller blocked (blockUid), which a user page shows as blockType
 *   userReport/getUserReportList, getUserReporterInfo, getUserReportArticleList  reporters ("reporters"),
 *                                      one with fans and isFollow, the articles a reporter wrote (author)
 *   userReport/userReporterFollow    follows (type 1) or unfollows (0) a reporter
 *   getContributeConfig, getUserContributeStat  creation settings ("contributeConfig"); the caller's counts
 *   getContributeArticle, getUserContributeArticleList, getContributeArticleInfo  published creations
 *                                      ("creations"); a user's, of a status; one
 *   submitContributeArticle, operateUserContribute  a signed-in member's creation (published at once, or a
 *                                      draft); delete (type 2) or withdraw one
 *   Pay records (PayApi)
 *   payApi/getArticalPayUserList     who paid for article aid ("payRecords"), newest first, ten a page (pageNum)
 *   payApi/getMyPayList              the caller's (uid) pay records
 */
public final class StubServer {

    /** One endpoint: computes the answer to a request from the request and the data. */
    interface Route {
        Object answer(Call call) throws Exception;
    }

    /** An answer that is not JSON: bytes with their type and status. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static final Gson GSON = new Gson();

    final Store store;
    private final HttpServer http;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Map<String, Route> routes = new HashMap<>();
    private final String baseUrl;
    final NewsApi news;
    final TalkApi talk;
    final UserApi users;
    final CivicApi civic;
    final TvApi tv;
    final SocialApi social;

    private StubServer(int port, Path dataFile) throws IOException {
        store = new Store(dataFile);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort();
        news = new NewsApi(this);
        talk = new TalkApi(this);
        users = new UserApi(this);
        civic = new CivicApi(this);
        new QaApi(this);
        tv = new TvApi(this);
        new EpaperApi(this);
        social = new SocialApi(this);
        new UploadApi(this);
        new LiveApi(this);
        new PayApi(this);
        http.createContext("/", this::handle);
        http.setExecutor(worker);
        http.start();
    }

    /** Starts on a loopback port (0: any free one) with stubs/server/data.json. */
    public static StubServer start(int port) throws IOException {
        return start(port, dataFile());
    }

    public static StubServer start(int port, Path dataFile) throws IOException {
        return new StubServer(port, dataFile);
    }

    /** The base URL to give the app as newsapp.server, such as http://127.0.0.1:40123. */
    public String baseUrl() {
        return baseUrl;
    }

    /** The last verification code sent to a mobile number, or null. */
    public String codeFor(String mobile) {
        return users.codes.get(mobile);
    }

    /** The feedback texts received, oldest first. */
    public java.util.List<String> feedback() {
        java.util.List<String> texts = new java.util.ArrayList<>();
        store.all("feedbacks").forEach(f -> texts.add(f.get("content").getAsString()));
        return texts;
    }

    public void stop() {
        http.stop(0);
        worker.shutdownNow();
    }

    /** Usage: java -cp ... stubserver.StubServer [port] [data.json] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println(server.baseUrl());
    }

    /** stubserver.data when set, else stubs/server/data.json under the working folder or a parent. */
    private static Path dataFile() {
        String given = System.getProperty("stubserver.data");
        if (given != null) {
            return Paths.get(given);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/data.json");
            if (Files.exists(p)) {
                return p;
            }
        }
        throw new IllegalStateException("stubs/server/data.json not found; set -Dstubserver.data");
    }

    void route(String name, Route route) {
        routes.put(name, route);
    }

    String url(String path) {
        return baseUrl + path;
    }

    /** A status answer, the form the app's parsers read as success or failure. */
    static JsonObject status(boolean success, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("msg", msg);
        return o;
    }

    private Route find(String path) {
        String[] parts = path.replaceAll("/+$", "").split("/");
        String last = parts.length > 0 ? parts[parts.length - 1] : "";
        if (parts.length > 1 && routes.containsKey(parts[parts.length - 2] + "/" + last)) {
            return routes.get(parts[parts.length - 2] + "/" + last);
        }
        if (routes.containsKey(last)) {
            return routes.get(last);
        }
        // files: /contents/article_7.js, /images/a.png, /template/t.zip, /uploads/dir/name.png
        return parts.length > 1 ? routes.getOrDefault("/" + parts[1], routes.get("/" + parts[parts.length - 2])) : null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            Route route = find(call.path);
            Object answer = route == null ? null : route.answer(call);
            if (answer instanceof Reply) {
                reply = (Reply) answer;
            } else if (answer instanceof JsonElement) {
                reply = json(200, GSON.toJson((JsonElement) answer));
            } else if (answer instanceof String) {
                reply = json(200, (String) answer);
            } else {
                reply = json(404, GSON.toJson(status(false, "no such endpoint: " + call.path)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = json(500, GSON.toJson(status(false, String.valueOf(e))));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Reply json(int status, String text) {
        return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
