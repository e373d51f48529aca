/*
 * Holds the app configuration that arrives as JSON and parses it with Gson, either from a whole
 * string or from the value under one key of a wrapping JSON object. The one-argument
 * objectFromData also pushes theme colors into shared application state. It sets
 * ReaderApplication's normal and dark theme colors, may recompute its isDarkMode flag from the
 * system setting, and writes the active color into the application context cast to ThemeData.
 * Several getters replace zero or null with a default on first read and store it, so later reads
 * agree. Nested classes model theme settings, ad entries and two service blocks.
 */
package com.galvovex.qujing.welcome.beans;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson maps JSON keys to these fields by their Java names, since no field carries a
 * serialized-name annotation, so renaming a field changes which key it reads.
 */
public class ConfigResponse implements Serializable {
    private String ucUrl;//会员接口
    private String mallUrl;//商城地址
    private String configUrl;//换头的接口地址
    public String templateUrl;//换肤的包的下载地址
    private String androidVer;//版本号
    private String androidDes;//版本更新的描述
    private String androidUrl;//版本更新的下载地址
    private String appName;//应用名称
    private int articleMaxWordLen;//稿件最大字数
    private String pnvsAndroidEncryptNew;
    private String pnvsStatus;
    private int uploadImageMaxSize;//评论上传图片大小M
    private int uploadGifMaxSize;//评论上传GIF大小M
    private int uploadVideoMaxSize;//评论上传MP4大小M
    private int androidForceUpdate;//是否强制更新0:不强制1:强制
    /**
     * Read from the "adv" array; each element becomes an AdvEntity, and the field stays null when
     * the key is absent.
     */
    private List<AdvEntity> adv;

    private String founderBDAppID;//百度推送
    private String founderBDUrl;//百度推送URL

    private String ucTabisShow;//我的导航栏是否显示
    private String ucTabPosition;//我的导航栏位置
    private String ucTabString;//我的导航栏名称
    private String officialIcon;// 官方会员图标
    private String ucTabIcon;// 我的导航栏图标
    public String ucTabOut;// 退出登录后 我的导航图标
    public String ucTabUncheckIcon;// 未点击的我的导航图标
    /**
     * Starts as an empty string through the implicit no-arg constructor Gson uses, so it stays
     * empty when the key is missing; an explicit JSON null still overwrites it.
     */
    public String shequHomeUrl = "";
    public String privateTitle; //隐私政策标题
    public String privateText; //隐私政策_描述
    public String privateUpdateVersion;//隐私政策提示升级版本

    private String payChannel;// 支付渠道 0 XY  1 WX  2 ALI
    private String userSubscribeApplyUrl;// 用户申请频道地址
    private int userSubscribeEnable; //0不显示入驻按钮  1显示
    public String webUrl;
    public String activityUrl;
    public String code;
    public String msg;
    public String closeApp;
    public String closeAppContent;
    public String closeAppTitle;
    public String appStylePreviewUrl; //风格切换网页链接
    /**
     * Read through getXiaoe, which creates an empty bean when the JSON has no such block.
     */
    private xiaoeBean xiaoe;//小鹅通，公有云专用
    private yunDianBean yundian;//云店，公有云专用

    /**
     * Read directly by objectFromData, which rewrites its themeColor; getTheme creates an empty
     * ThemeBean instead of returning null.
     */
    public ThemeBean theme;// 主题变量
    public ArrayList<String> jifenMaileHostMatch; //积分商城HOST匹配
    public ArrayList<String> fxElecBookHostMatch; //电子书HOST匹配

    public String founderNewBDStatus;// 百度(新) 是否启用 0 不启用  1启用
    public String founderNewBDUrl;// 百度(新) URL
    public boolean success;

    public int userContribute;
    public String youZanMallUrl;
    public String duibaMallUrl;
    public String jifenMallType;// 1 有赞  2 兑吧
    /**
     * No catch, so malformed JSON throws Gson's exception to the caller, and a null or empty input
     * yields null rather than an empty list.
     */
    public static List<ConfigResponse> arrayConfigResponseFromData(String json) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ConfigResponse elements instead of generic maps.
        Type listType = new TypeToken<ArrayList<ConfigResponse>>() {}.getType();

        return new Gson().fromJson(json, listType);
    }
    /**
     * Parses the config, then resolves theme colors in a fixed order: it records the light and
     * dark colors on the application, settles the dark-mode flag, updates ThemeData, and only then
     * fills an empty themeColor with the local default. That last step comes after ThemeData is
     * written, so ThemeData never receives the local fallback.
     */
    public static ConfigResponse objectFromData(String json) {
        try {
            ConfigResponse configResponse = new Gson().fromJson(json, ConfigResponse.class);
            if (configResponse != null){
                if (configResponse.theme != null){
                    // The locally bundled theme_color is the fallback and is replaced only when
                    // the server sends a non-empty themeColor.
                    String str_theme_color =  ReaderApplication.getInstace().getConfigBean().OverallSetting.theme_color;
                    if (!StringUtils.isEmpty(configResponse.theme.themeColor)){
                        str_theme_color = configResponse.theme.themeColor;
                    }
                    // Recorded before any dark-mode swap below, so normalThemeColor keeps the
                    // light color even when themeColor is later overwritten with the dark one.
                    ReaderApplication.getInstace().normalThemeColor = str_theme_color;
                    String str_dark_theme_color;
                    if (!StringUtils.isEmpty(configResponse.theme.darkThemeColor)){
                        str_dark_theme_color = configResponse.theme.darkThemeColor;
                    } else {
                        // With no dark color from the server, the locally bundled theme_color_dark
                        // is used.
                        str_dark_theme_color =  ReaderApplication.getInstace().configBean.OverallSetting.theme_color_dark;
                    }
                    ReaderApplication.getInstace().darkThemeColor = str_dark_theme_color;
                }
            }
            // The flag is recomputed only while it is false, so once it is true a later call keeps
            // it true without asking the system again. When it is recomputed, it follows the
            // system dark setting, but themeGray equal to 1 forces it back to false.
            if (!ReaderApplication.getInstace().isDarkMode){
                ReaderApplication.getInstace().isDarkMode =   UrlUtils.isSystemDarkMode(ReaderApplication.applicationContext);
                if (configResponse != null && configResponse.theme != null){
                    if (configResponse.theme.themeGray == 1){//开启全局灰色
                        ReaderApplication.getInstace().isDarkMode =   false;
                    }
                }

            }
            // The application context must be a ThemeData; if it is not, the cast throws and the
            // catch below reparses without these theme updates.
            ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
            // Example: with isDarkMode true, themeColor "#111111" and darkThemeColor "#222222",
            // both theme.themeColor and ThemeData become "#222222". When darkThemeColor is empty,
            // neither is touched and the light color stays on the object.
            if (ReaderApplication.getInstace().isDarkMode && configResponse != null && configResponse.theme != null && configResponse.theme.themeColor != null){//暗黑模式
                if (!StringUtils.isEmpty(configResponse.theme.darkThemeColor)){
                    configResponse.theme.themeColor = configResponse.theme.darkThemeColor;
                    themeData.themeColor = configResponse.theme.themeColor;
                }
            }else {
                // In light mode a non-empty server color goes straight to ThemeData; an empty one
                // leaves ThemeData's current value in place.
                if (configResponse != null && configResponse.theme != null  && !StringUtils.isEmpty(configResponse.theme.themeColor)){
                    themeData.themeColor = configResponse.theme.themeColor;
                }
            }
            // Guarantees a non-empty themeColor whenever a theme block exists. This includes dark
            // mode with a null server color, where the block above was skipped.
            if (configResponse != null && configResponse.theme != null && StringUtils.isEmpty(configResponse.theme.themeColor)){
                configResponse.theme.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
            }
            return configResponse;


        }catch (Exception e){
            // Any failure above, from parsing or from missing application state, leads to a plain
            // reparse. Side effects done before the failure remain, and malformed JSON throws
            // again here, out of the method.
            return new Gson().fromJson(json, ConfigResponse.class);
        }
    }

    public String getUcUrl() {
        return ucUrl;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public void setUcUrl(String ucUrl) {
        this.ucUrl = ucUrl;
    }

    public void setMallUrl(String mallUrl) {
        this.mallUrl = mallUrl;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public List<AdvEntity> getAdv() {
        return adv;
    }

    public void setAdv(List<AdvEntity> adv) {
        this.adv = adv;
    }

    public String getAndroidVer() {
        return androidVer;
    }

    public void setAndroidVer(String androidVer) {
        this.androidVer = androidVer;
    }

    public String getAndroidDes() {
        return androidDes;
    }

    public void setAndroidDes(String androidDes) {
        this.androidDes = androidDes;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPnvsStatus() {
        return pnvsStatus;
    }

    /**
     * Returns the field pnvsAndroidEncryptNew, so the JSON key read is the one with the suffix.
     */
    public String getPnvsAndroidEncrypt() {
        return pnvsAndroidEncryptNew;
    }

    /**
     * A zero value, whether sent or missing from the JSON, becomes 50000 and is stored; negative
     * values pass through unchanged.
     */
    public int getArticleMaxWordLen() {
        if (articleMaxWordLen == 0){
            articleMaxWordLen = 50000;
        }
        return articleMaxWordLen;
    }

    /**
     * Zero becomes 5 and is stored; the unit is the one given in the field comment.
     */
    public int getUploadImageMaxSize() {
        if (uploadImageMaxSize == 0){
            uploadImageMaxSize = 5;
        }
        return uploadImageMaxSize;
    }

    /**
     * Zero becomes 5 and is stored, the same default as the image limit.
     */
    public int getUploadGifMaxSize() {
        if (uploadGifMaxSize == 0){
            uploadGifMaxSize = 5;
        }
        return uploadGifMaxSize;
    }

    /**
     * Zero becomes 500 and is stored, a much larger default than the image and GIF limits.
     */
    public int getUploadVideoMaxSize() {
        if (uploadVideoMaxSize == 0){
            uploadVideoMaxSize = 500;
        }
        return uploadVideoMaxSize;
    }

    public int getForceUpdate() {
        return androidForceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.androidForceUpdate = forceUpdate;
    }

    public String getFounderBDAppID() {
        return founderBDAppID;
    }

    public void setFounderBDAppID(String founderBDAppID) {
        this.founderBDAppID = founderBDAppID;
    }

    public String getFounderBDUrl() {
        return founderBDUrl;
    }

    public void setFounderBDUrl(String founderBDUrl) {
        this.founderBDUrl = founderBDUrl;
    }

    public String getUcTabisShow() {
        return ucTabisShow;
    }

    public void setUcTabisShow(String ucTabisShow) {
        this.ucTabisShow = ucTabisShow;
    }

    public String getUcTabPosition() {
        return ucTabPosition;
    }

    public void setUcTabPosition(String ucTabPosition) {
        this.ucTabPosition = ucTabPosition;
    }

    public String getUcTabString() {
        return ucTabString;
    }

    public void setUcTabString(String ucTabString) {
        this.ucTabString = ucTabString;
    }

    public String getOfficialIcon() {
        return officialIcon;
    }

    public void setOfficialIcon(String officialIcon) {
        this.officialIcon = officialIcon;
    }

    public String getUcTabIcon() {
        return ucTabIcon;
    }

    public void setUcTabIcon(String ucTabIcon) {
        this.ucTabIcon = ucTabIcon;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getUserSubscribeApplyUrl() {
        return userSubscribeApplyUrl;
    }

    public void setUserSubscribeApplyUrl(String userSubscribeApplyUrl) {
        this.userSubscribeApplyUrl = userSubscribeApplyUrl;
    }

    public int getUserSubscribeEnable() {
        return userSubscribeEnable;
    }

    public void setUserSubscribeEnable(int userSubscribeEnable) {
        this.userSubscribeEnable = userSubscribeEnable;
    }
    /**
     * Creates and stores an empty bean when the JSON had none, so callers can chain calls without
     * a null check; that bean's getters then return empty strings.
     */
    public xiaoeBean getXiaoe() {
        if (xiaoe == null){
            xiaoe = new xiaoeBean();
        }
        return xiaoe;
    }

    /**
     * Same lazy creation as getXiaoe; the JSON key read is the lower-case field name yundian.
     */
    public yunDianBean getYunDian() {
        if (yundian == null){
            yundian = new yunDianBean();
        }
        return yundian;
    }

    /**
     * Creates and stores an empty ThemeBean when absent. objectFromData reads the field directly,
     * so this never affects the color logic there.
     */
    public ThemeBean getTheme() {
        if (theme == null){
            theme = new ThemeBean();
        }
        return theme;
    }

    public void setTheme(ThemeBean theme) {
        this.theme = theme;
    }


    /**
     * Each getter turns a null or empty value into "" and stores it, so callers never receive
     * null.
     */
    public static class xiaoeBean implements Serializable {
        private String app_id;
        private String app_home_url;
        private String sdk_app_id;
        private String sdk_app_secret;
        private String host;

        public String getApp_id() {
            if (StringUtils.isEmpty(app_id)){
                app_id = "";
            }
            return app_id;
        }

        public String getApp_home_url() {
            if (StringUtils.isEmpty(app_home_url)){
                app_home_url = "";
            }
            return app_home_url;
        }

        public String getSdk_app_id() {
            if (StringUtils.isEmpty(sdk_app_id)){
                sdk_app_id = "";
            }
            return sdk_app_id;

        }

        public String getSdk_app_secret() {
            if (StringUtils.isEmpty(sdk_app_secret)){
                sdk_app_secret = "";
            }
            return sdk_app_secret;

        }

        public String getHost() {
            if (StringUtils.isEmpty(host)){
                host = "";
            }
            return host;
        }
    }
    public static class yunDianBean implements Serializable {
        private String yundianStatus;//状态 0:旧链暂停使用 1正常使用 ""为完全不使用 3为公有云-针对已上云地区
        private List<String> yundianHostMatch;
        // 云店经营
        public List<String> getYunDianHostMatch() {
            // A null or empty list is replaced by a new empty ArrayList and stored, so the caller
            // always gets a list.
            if (StringUtils.isEmptyList(yundianHostMatch)){
                yundianHostMatch = new ArrayList<>();
            }
            return yundianHostMatch;
        }

        public void setYunDianHostMatch(ArrayList<String> yundianHostMatch) {
            this.yundianHostMatch = yundianHostMatch;
        }
        /**
         * Turns a null status into "" and stores it. Per the field comment, "" is itself a
         * meaningful state, so null and an empty value are treated alike.
         */
        public String getYunDianStatus() {
            if (StringUtils.isEmpty(yundianStatus)){
                yundianStatus = "";
            }
            return yundianStatus;
        }

        public void setYunDianStatus(String yundianStatus) {
            this.yundianStatus = yundianStatus;
        }
    }

    /**
     * Parses the wrapper with org.json, reads the value under key as a string, and parses that
     * string with Gson. A bad wrapper or a missing key throws JSONException, which is logged and
     * yields null. Gson errors on the inner text are not caught, and this overload skips all the
     * theme handling of the one-argument version.
     */
    public static ConfigResponse objectFromData(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return new Gson().fromJson(jsonObject.getString(key), ConfigResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same lookup as the keyed objectFromData, but a JSONException yields an empty list instead of
     * null.
     */
    public static List<ConfigResponse> arrayConfigResponseFromData(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Type listType = new TypeToken<ArrayList<ConfigResponse>>() {}.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Prints only part of the state; the numeric limits, pnvs fields, xiaoe, yundian, code and msg
     * are left out.
     */
    @Override
    public String toString() {
        return "ConfigResponse{" +
                "ucUrl='" + ucUrl + '\'' +
                ", mallUrl='" + mallUrl + '\'' +
                ", configUrl='" + configUrl + '\'' +
                ", templateUrl='" + templateUrl + '\'' +
                ", androidVer='" + androidVer + '\'' +
                ", androidDes='" + androidDes + '\'' +
                ", androidUrl='" + androidUrl + '\'' +
                ", appName='" + appName + '\'' +
                ", androidForceUpdate=" + androidForceUpdate +
                ", founderBDAppID='" + founderBDAppID + '\'' +
                ", founderBDUrl='" + founderBDUrl + '\'' +
                ", ucTabisShow='" + ucTabisShow + '\'' +
                ", ucTabPosition='" + ucTabPosition + '\'' +
                ", ucTabString='" + ucTabString + '\'' +
                ", officialIcon='" + officialIcon + '\'' +
                ", ucTabIcon='" + ucTabIcon + '\'' +
                ", ucTabOut='" + ucTabOut + '\'' +
                ", ucTabUncheckIcon='" + ucTabUncheckIcon + '\'' +
                ", payChannel='" + payChannel + '\'' +
                ", shequHomeUrl='" + shequHomeUrl + '\'' +
                ", webUrl='" + webUrl + '\'' +
                ", activityUrl='" + activityUrl + '\'' +
                ", closeApp='" + closeApp + '\'' +
                ", closeAppContent='" + closeAppContent + '\'' +
                ", closeAppTitle='" + closeAppTitle + '\'' +
                ", theme=" + theme +
                ", youZanMallUrl='" + youZanMallUrl + '\'' +
                ", duibaMallUrl='" + duibaMallUrl + '\'' +
                ", privateTitle='" + privateTitle + '\'' +
                ", privateText='" + privateText + '\'' +
                ", privateUpdateVersion='" + privateUpdateVersion + '\'' +
                ", adv=" + adv +
                '}';
    }

    /**
     * Plain Gson-mapped holder of server display switches; ConfigResponse.objectFromData reads
     * themeGray and darkThemeColor here and may overwrite themeColor.
     */
    public static class ThemeBean implements Serializable {
        public String themeColor; //主题色
        /**
         * A value of 1 also makes ConfigResponse.objectFromData force the app's dark-mode flag off
         * when it recomputes it.
         */
        public int themeGray; //全局变灰，仅启动页变灰  0 不变灰  1全局约灰
        public String rollPicRatio; //轮播图片长宽比 如2：1 则填2，1  其他如上
        public String placeholderImg;//占位图
        public String ipSwitch; //是否读取ip定位 0 不 1 是
        public boolean isHideAllReadCount; // 是否隐藏所有阅读量 true 隐藏
        public boolean isHideAllPublishDate;//是否隐藏所有发布时间 true 隐藏
        public String placeVoice; // 轮播位置
        public String placeVideo; // 视频滑动位置
        public String themTopBg; // 顶部背景轮播图
        public String smallVideoDetailShowPublishtime; // 短视频详情是否显示时间
        public String smallVideoDetailShowReporter; // 短视频详情是否显示来源
        public String smallVideoDetailShowAuthor; // 短视频详情是否显示作者
        public String smallVideoDetailShowLiability; // 短视频详情是否显示责任编辑
        public String smallVideoDetailShowEdit; // 短视频详情是否显示编辑
        public String isHideContributeReadCount; // 号上是否显示阅读计数 0 是 1 否
        public String isHideContributePraiseCount; //  号上是否显示点赞计数 0 是 1 否
        public String isHideContributeDisucssCount; //  号上是否显示评论数 0 是 1 否
        public String discussShowType;// 评论列表显示方式（0 卡片式  1列表  默认卡片）
        public String closeDiscuss;// 评论置灰否（0 不置灰  1置灰  默认不置灰）
        public topIconLinkBean topIconLink;
        public int interestLabelCheck;//兴趣标签引导页，0 隐藏   1显示
        public boolean isHideArticleSource; //是否隐藏稿件来源
        public String themeTopLogo; //分享图片的LOGO
        public String newHomeFlag;//是否显示新首页导航
        public String elderMode;//是否显示功能
        public String darkSwitch; //1：开启暗黑模式配置     默认关闭0
        /**
         * Used by ConfigResponse.objectFromData both as the recorded dark color and, in dark mode,
         * as the replacement for themeColor.
         */
        public String darkThemeColor; //暗黑模式主题色
        public String rememberAppShareLocation;//记住分享平台，0不记住，1记住
        public appShareBean appShare;


        /**
         * No catch; malformed JSON throws to the caller.
         */
        public static List<ThemeBean> arrayThemeBeanFromData(String json) {
            Type listType = new TypeToken<ArrayList<ThemeBean>>() {}.getType();
            return new Gson().fromJson(json, listType);
        }

        /**
         * A plain parse with no color handling, unlike ConfigResponse.objectFromData.
         */
        public static ThemeBean objectFromData(String json) {
            return new Gson().fromJson(json, ThemeBean.class);
        }

        /**
         * Prints a subset of the switches; the short-video, comment and dark-mode fields are left
         * out.
         */
        @Override
        public String toString() {
            return "ThemeBean{" +
                    "themeColor='" + themeColor + '\'' +
                    ", themeGray=" + themeGray +
                    ", themTopBg='" + themTopBg + '\'' +
                    ", placeholderImg='" + placeholderImg + '\'' +
                    ", isHideAllReadCount=" + isHideAllReadCount +
                    ", isHideAllPublishDate=" + isHideAllPublishDate +
                    ", placeVoice='" + placeVoice + '\'' +
                    ", placeVideo='" + placeVideo + '\'' +
                    ", themeTopLogo='" + themeTopLogo + '\'' +
                    ", newHomeFlag='" + newHomeFlag + '\'' +
                    ", elderMode='" + elderMode + '\'' +
                    '}';
        }


    }
    public static class topIconLinkBean implements Serializable{
        public String signInLink;
        public String scoreLink;
        public String cashPraise;
    }
    /**
     * Declared without static, so each instance is tied to an enclosing ConfigResponse instance.
     */
    public class appShareBean implements Serializable {
        public String appShareSwitch;
        public String thumbnail;
        public String summary;
        public String titleSuffix;
        public String titlePrefix;
        public String showAbstractType;
    }
    /**
     * One ad entry; type selects the slot it fills and adLinkType selects its jump target, as
     * listed in the field comments.
     */
    public static class AdvEntity implements Serializable {

        private int advID;
        private String title;
        private int type; // 广告入口类型（1；启动广告 2；用户登录  3；消息 4；引导页:个人设置页；5；启动页广告1；6；连接广告2；7；连接广告3;8:直播引导页半屏广告 ;9:静默推送广告;11:分享横版启动IOS; 12:分享竖版启动IOS  13活动入口,14搜索栏弹框广告
        private int style;
        private String imgUrl;
        private String imgUrl189;
        private String imgUrl199;
        private String imgUrl209;
        private String contentUrl; // 图片原链接地址
        private String videoUrl;
        private String startTime;
        private String endTime;
        private int pageTime;
        private String sharePic;// 分享链接
        private int videoLoopPlayMode;
        private int isShowTitle;
        private int adLinkType;// 链接广告跳转类型，0:APP正文,1:WEB,3:直播,4:专题,5:专栏,6:活动详情,7:活动频道,8:APP首页
        private int articleID;
        private int articleLinkID; // 跳转的文章ID
        private int adArticleType; // 文章的类型
        private int liveMode; // 1反转
        private String mpAppId;//打开小程序AppId
        private String mpAppPageUrl;//打开的小程序页面

        public int getLiveMode() {
            return liveMode;
        }

        public void setLiveMode(int liveMode) {
            this.liveMode = liveMode;
        }

        /**
         * Maps to the field adArticleType, so the JSON key is adArticleType even though the
         * accessor is named getArticleType.
         */
        public int getArticleType() {
            return adArticleType;
        }

        public void setArticleType(int articleType) {
            this.adArticleType = articleType;
        }

        public int getArticleID() {
            return articleID;
        }

        public void setArticleID(int articleID) {
            this.articleID = articleID;
        }

        public int getArticleLinkID() {
            return articleLinkID;
        }

        public void setArticleLinkID(int articleLinkID) {
            this.articleLinkID = articleLinkID;
        }

        public int getIsShowTitle() {
            return isShowTitle;
        }

        public void setIsShowTitle(int isShowTitle) {
            this.isShowTitle = isShowTitle;
        }

        public int getAdLinkType() {
            return adLinkType;
        }

        public void setAdLinkType(int type) {
            this.adLinkType = type;

        }

        /**
         * Returns the raw integer videoLoopPlayMode, not a boolean, despite the is prefix.
         */
        public int isReplayVideoState() {
            return videoLoopPlayMode;
        }

        public void setReplayVideoState(int replayVideoState) {
            this.videoLoopPlayMode = replayVideoState;
        }

        public int getAdvID() {
            return advID;
        }

        public void setAdvID(int advID) {
            this.advID = advID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrl189() {
            return imgUrl189;
        }

        public void setImgUrl189(String imgUrl189) {
            this.imgUrl189 = imgUrl189;
        }

        public String getImgUrl199() {
            return imgUrl199;
        }

        public void setImgUrl199(String imgUrl199) {
            this.imgUrl199 = imgUrl199;
        }

        public String getImgUrl209() {
            return imgUrl209;
        }

        public void setImgUrl209(String imgUrl209) {
            this.imgUrl209 = imgUrl209;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getPageTime() {
            return pageTime;
        }

        public void setPageTime(int pageTime) {
            this.pageTime = pageTime;
        }

        public String getSharePic() {
            return sharePic;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public String getMpAppId() {
            return mpAppId;
        }

        public void setMpAppId(String mpAppId) {
            this.mpAppId = mpAppId;
        }

        /**
         * Turns null into "" and stores it, unlike mpAppId, which may still be null.
         */
        public String getMpAppPageUrl() {
            if (StringUtils.isEmpty(mpAppPageUrl)) {
                mpAppPageUrl = "";
            }
            return mpAppPageUrl;
        }

        public void setMpAppPageUrl(String mpAppPageUrl) {
            this.mpAppPageUrl = mpAppPageUrl;
        }

        /**
         * Any parse exception is swallowed and returns null, so callers must check for null.
         */
        public static AdvEntity objectFromData(String json) {
            try {
                return new Gson().fromJson(json, AdvEntity.class);
            }catch (Exception e){
                return null;
            }
        }

        /**
         * Only a JSONException from the wrapper or key lookup is caught and yields null; a Gson
         * failure on the inner text still throws.
         */
        public static AdvEntity objectFromData(String json, String key) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                return new Gson().fromJson(jsonObject.getString(key), AdvEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * No catch; malformed JSON throws to the caller, and an empty input yields null.
         */
        public static List<AdvEntity> arrayAdvEntityFromData(String json) {
            Type listType = new TypeToken<ArrayList<AdvEntity>>() {}.getType();

            return new Gson().fromJson(json, listType);
        }

        /**
         * Returns an empty list when the wrapper is invalid or the key is missing.
         */
        public static List<AdvEntity> arrayAdvEntityFromData(String json, String key) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                Type listType = new TypeToken<ArrayList<AdvEntity>>() {}.getType();
                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        /**
         * Leaves out liveMode, mpAppId and mpAppPageUrl.
         */
        @Override
        public String toString() {
            return "AdvEntity{" +
                    "advID=" + advID +
                    ", title='" + title + '\'' +
                    ", type=" + type +
                    ", style=" + style +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", imgUrl189='" + imgUrl189 + '\'' +
                    ", imgUrl199='" + imgUrl199 + '\'' +
                    ", imgUrl209='" + imgUrl209 + '\'' +
                    ", contentUrl='" + contentUrl + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", pageTime=" + pageTime +
                    ", sharePic='" + sharePic + '\'' +
                    ", videoLoopPlayMode=" + videoLoopPlayMode +
                    ", isShowTitle=" + isShowTitle +
                    ", adLinkType=" + adLinkType +
                    ", articleID=" + articleID +
                    ", articleLinkID=" + articleLinkID +
                    ", adArticleType=" + adArticleType +
                    '}';
        }
    }
}
