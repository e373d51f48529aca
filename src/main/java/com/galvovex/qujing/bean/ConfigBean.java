/*
 * Holds the app's configuration as one tree that Gson maps from JSON. ConfigBean's public fields
 * name the top-level JSON sections, and each static nested bean mirrors one section, sometimes
 * with further beans for sub-objects. objectFromData turns a JSON string into the tree and returns
 * null if parsing fails. createConfigBean builds an empty tree with every section pre-created
 * except keyStoreSetting. getGlobalBannerRatio reads BannerSetting.headrViewRatio from the
 * application's configBean and may replace it with a coded ratio from the application's
 * configresponse theme. Every class here implements Serializable, so a filled tree can be written
 * with Java serialization as a whole.
 */
package com.galvovex.qujing.bean;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Gson maps by declared field name here, so each field name is also its JSON key, and keys are
 * case-sensitive: the JSON must use the same mixed casing (OverallSetting, thirdParam,
 * keyStoreSetting). A key missing from the JSON leaves an object field null and a primitive field
 * 0 or false.
 */
public class ConfigBean implements Serializable {


    /**
     * postSid and sid are separate keys with no link between them in this class; each stays null
     * when its key is absent.
     */
    public String postSid;
    public String sid;
    public String androidAppName;
    public String androidAppVersion;
    /**
     * An int rather than a String, so the JSON value must be something Gson can read as an int. A
     * value it cannot read makes the whole parse fail, and objectFromData then returns null
     * instead of a partial bean.
     */
    public int  androidVersionCode;
    public String app_name_en;
    public String packageName;
    public String appName;
    /**
     * An int, so a missing key selects style 0 rather than leaving the style unset.
     */
    public int use_home_style;
    /**
     * Each section field from here down is filled only when the JSON has an object under exactly
     * the same key; otherwise it is null after objectFromData. Code that dereferences a section
     * without a check, such as getGlobalBannerRatio with BannerSetting, depends on that section
     * being present.
     */
    public OverallSettingBean OverallSetting;

    /**
     * The key is lower-case thirdParam. Its bean groups three nested objects and two loose
     * strings.
     */
    public thirdParamBean thirdParam;
    public ListFunctionSettingBean ListFunctionSetting;
    public DetailsSettingBean DetailsSetting;
    public TopOldSettingBean TopOldSetting;
    public TopNewSettingBean TopNewSetting;
    public NewsListSettingBean NewsListSetting;
    public BannerSettingBean BannerSetting;
    public ShareSettingBean ShareSetting;
    public UserCenterSettingBean UserCenterSetting;
    public EpaperSettingBean EpaperSetting;
    public EngineerSettingBean EngineerSetting;
    public LeakSettingBean LeakSetting;
    public FenceSettingBean FenceSetting;
    /**
     * The only top-level section that createConfigBean leaves null, so code working on a created
     * bean must check it before use.
     */
    public KeyStoreSettingBean keyStoreSetting;


    /**
     * Four String fields read from the keyStoreSetting object. Nothing in this class reads or
     * checks them; like every other field they are public and travel with the bean whenever it is
     * serialized.
     */
    public static class KeyStoreSettingBean implements Serializable {
        public String releaseKeyAlias;
        public String releaseKeyPassword;
        public String releaseKeyStoreFile;
        public String releaseKeyStorePassword;
    }

    /**
     * A mix of Strings, ints and booleans. isAllTextBold is a String rather than a boolean, so
     * Gson's string adapter stores a JSON true as the text "true", and an absent key gives null
     * rather than false.
     */
    public static class OverallSettingBean implements Serializable {
        public String scoreMallUnit;
        public int founder_upload_type;
        public String sortRule;
        public boolean  isLocal;
        public String  font_name;
        public String isAllTextBold;
        /**
         * theme_color and theme_color_dark are kept as raw text, and no colour parsing happens on
         * load. A malformed colour therefore passes objectFromData unnoticed.
         */
        public String theme_color;
        public String theme_color_dark;
        public String font_name_quick;
        public String font_name_title;
        public String font_name_special_title;
        /**
         * An int flag; a missing key reads as 0.
         */
        public int disposeChineseAndEnglishNewline;
        /**
         * The six SDK sub-beans each come from a sub-object with the same key inside
         * OverallSetting. createConfigBean does not create them, so they are null on an empty bean
         * until set.
         */
        public OthersSDKBean OthersSDK;
        public ArSDKBean ArSDK;
        public MaidianSDKBean MaidianSDK;
        public ManaSDKBean ManaSDK;
        public PushSDKBean PushSDK;
        public XunfeiSDKBean XunfeiSDK;
        public boolean disableItemScroll;//关闭左右滑列表

        public boolean columnFirstCustom;
        public boolean twoColumnOpenCache;
        public boolean istest;
        public boolean openDarkModeSwitch;//深色模式开关
        public boolean open_location_permission;//支持开启隐私政策同意后的定位
        /**
         * Like the other booleans in this section, it reads as false when the key is absent.
         */
        public boolean isAuthorityDenied;
        public boolean isShowPoliticalListArticle;

    }

    /**
     * One boolean switch and two String ids. The switch is false unless the JSON sets it true; the
     * ids stay null when omitted.
     */
    public static class OthersSDKBean implements Serializable {
        public String BAIDU_LOC_APPKEY;
        public String youzanClientId;
        public boolean youzan_sdk_init_switch;//有赞商城sdk开关
    }

    /**
     * use_ar is false when the key is missing, and the three id/key strings are null. Nothing here
     * ties the flag to the strings, so a true flag with null strings is possible.
     */
    public static class ArSDKBean implements Serializable {
        public boolean use_ar;
        public String dumixar_app_id;
        public String dumixar_api_key;
        public String dumixar_secret_key;

    }

    /**
     * Several switches and ids kept in one object. Each boolean is false and each String null when
     * its key is absent.
     */
    public static class MaidianSDKBean implements Serializable {
        public boolean use_news_analytics;
        public String news_analytics_channel;
        public String news_analytics_organization_id;
        public String news_analytics_appkey;
        public String news_analytics_organization_logServer;
        /**
         * False by default, so this behaviour is off unless the JSON turns it on.
         */
        public boolean news_analytics_upload_immediately;

        public String fc_tracker_id;
        public boolean fc_tracker_sdk_init_switch;
        public String fc_areaId;
        public boolean getui_gs_point;
        /**
         * isOpenForce and the two Four_force strings are read independently. A true switch can
         * arrive with null strings if the JSON omits them.
         */
        public boolean isOpenForce;
        public String Four_force_BaseUrl;
        public String Four_force_AppKey;
    }

    /**
     * Thirteen String fields and no primitives, so none has a non-null default; every absent key
     * is null.
     */
    public static class PushSDKBean implements Serializable {

        public String GETUI_APPID;
        public String GETUI_APP_KEY;
        public String GETUI_APP_SECRET;
        public String OPPO_APP_KEY;
        public String OPPO_APP_SECRET;
        public String HUAWEI_APP_ID;
        public String XIAOMI_APP_ID;
        public String XIAOMI_APP_KEY;
        public String MEIZU_APP_ID;
        public String MEIZU_APP_KEY;
        public String VIVO_APP_ID;
        public String VIVO_APP_KEY;
        public String GT_INSTALL_CHANNEL;
    }

    /**
     * mana_init_switch_flag is the only boolean here. mana_app_version is its own key and is
     * separate from the top-level androidAppVersion.
     */
    public static class ManaSDKBean implements Serializable {
        public boolean mana_init_switch_flag;
        public String mana_appkey;
        public String mana_recommend_key;
        public String mana_channel;
        public String mana_app_version;
    }

    /**
     * isShowSpeechTSS here is a String and a different JSON location from
     * DetailsSettingBean.isShowSpeechTSS; each is filled only from its own section.
     */
    public static class XunfeiSDKBean implements Serializable {
        public String xunfeiAppID;
        public String isShowSpeechTSS;
    }


    /**
     * use_help_num is an int, so a missing key reads as 0. isAutoCheckLocationColumn reads as
     * false, which per its comment keeps focus on the first channel.
     */
    public static class ListFunctionSettingBean implements Serializable {

        public String HomeLocationButtonName;//首页定位按钮文字
        public String LocalLocationButtonName;//本地频道定位按钮文字
        public String zhuantiTopCountType;//专题置顶数量样式
        public boolean isOpenIntentActivity;//是否打开意向的Activity
        public boolean isShowListStickTopView;//首页列表顶部是否要显示二按钮
        public boolean isAutoCheckLocationColumn;//进入首页是否选中定位频道，默认false进入首页焦点在第一个频道
        public boolean use_help;//是否使用我来帮你功能模块
        public int use_help_num;//帮我赔偿的提交次数
        /**
         * An int style code; 0 when absent.
         */
        public int subscribe_list_style;
    }

    public static class ShareSDKBean implements Serializable {
        public String mobAppKey;
        public String mobAppSecret;
        public String WechatAppId;
        public String WechatAppSecret;
        public String WechatCallbackUri;
        public String QQappId;
        public String QQappKey;
        public String SinaWeiboAppKey;
        public String SinaWeiboAppSecret;
        public String SinaWeiboCallbackUri;
        public String WxMinProgramID;
        public String mobUriScheme;
        public String mobAppLinkHost;
        public String mobLinkSchmeid;
        public String wxAppID;
        public String wxAppSecret;
        public String wxAppTemplateID;
    }
    
    /**
     * Filled from the thirdParam object: three nested objects under the keys qq, wechat and weibo,
     * plus two top-level strings. Each nested object is null if its key is missing.
     */
    public static class thirdParamBean implements Serializable{
        public QQBean qq;
        public wechatBean wechat;
        public weiboBean weibo;
        public String mobAppKey;
        public String mobAppSecret;
    }

    /**
     * appId and appKey from the qq object inside thirdParam. These are separate keys from
     * FenceSettingBean's share_sdk_qq_id and share_sdk_qq_key, which come from FenceSetting.
     */
    public static class QQBean implements Serializable{
        public String appId;
        public String appKey;
    }
    
    /**
     * Holds two id/secret pairs, appId/appSecret and wxAppId/wxAppSecret. They are read as
     * distinct keys, and neither pair is derived from the other.
     */
    public static class wechatBean implements Serializable{
        public String appId;
        public String appSecret;
        public String wxAppId;
        public String wxAppSecret;
        public String wxAppTemplateId;
        public String callbackUri;
        public String miniProgramId;
        public String universalLink;
    }
    
    /**
     * Three Strings read from the weibo object inside thirdParam; null when omitted.
     */
    public static class weiboBean implements Serializable{
        public String appKey;
        public String appSecret;
        public String callbackUri;
    }
    
    /**
     * baoliao_input_font_length is a String and baoliao_input_text_length an int. They are
     * separate keys, and neither is derived from the other.
     */
    public static class DetailsSettingBean implements Serializable {

        /**
         * The key starts with a capital S, and an absent key reads as style 0.
         */
        public int Subscribe_style;

        /**
         * Nested object under DetailsSetting; null unless the JSON supplies it, since
         * createConfigBean does not create it.
         */
        public DetailTopSettingBean DetailTopSetting;

        public boolean news_details_every_add_count;

        public boolean news_details_show_publish_button;
        public boolean news_details_show_share_count;

        public String baoliao_activity_title;
        public String baoliao_input_font_length;
        public String isLivingShowVideo;
        public boolean isOpenCommitDictation;
        public boolean topic_discuss_details_title_share_custom;
        public String isShowDiscussCount;
        public String isShowSpeechTSS;
        public boolean LivingDetailShowJoinCount;
        public boolean isUseNewOriginalVideDetails;
        public boolean isShowNewsPoster;//是否展示新闻详情页海报分享
        public boolean isOpenSmallWindowsPlayer;

        public int sub_classify_font_size;

        public boolean audio_details_show_author;//分享语音文章时可以使作者信息
        public boolean smallVideoAuto ;//小视频是否是自动化跳转
        //是否开启评论游客权限
        public boolean isOpenNotLoggedInCommitComment;
        /**
         * An int style code; 0 when absent.
         */
        public int selectStyle;

        public int videodetails_tag_splite;//视频声播放结构布局
        /**
         * In minutes per its comment; an absent key reads as 0, and no minimum is applied here.
         */
        public int upload_video_max_minute;//视频上传最大时长(分钟)

        public boolean news_details_hide_all_like_button;//关闭底部所有点赞按钮

        //special_top_img 详情页有专题分类不显示右边背景图
        public String special_top_img;
        public int baoliao_input_text_length;
        public int openCommitMinLimitSize;
        public int update_decline_button_style;
        public boolean news_details_publish_dialog_goto_comment_list;
        public boolean news_details_show_publish_dialog;
        public boolean imageview_show_artwork;
        public boolean isOpenCommitMinLimit;
        public boolean isOpenPageScanQrCode;//页面上扫码按钮

        /**
         * Mirrors the DetailTopSetting object inside DetailsSetting. Its booleans default to false
         * and its colour strings to null.
         */
        public static class DetailTopSettingBean implements Serializable {

            public String imgColor;
            public String detailToolbarColor;
            //置顶
            public boolean detailToolbarTopping;
            //固定背景图且是否跟随颜色渐变
            public boolean isOpenToolbarColr;

            public boolean isChangeImageColor;

            public boolean isShowImageView;
            public boolean isChangeLogoImageColor;


        }
    }

    /**
     * Colours and backgrounds are Strings, and style switches are ints. For
     * logo_right_icon_switch_to_function, an absent key reads as 0, the first option its comment
     * lists.
     */
    public static class TopOldSettingBean implements Serializable {
        public String toolbar_bg;
        public String toolbar_font_bg;
        public int logo_right_btn_type;
        public String logo_right_btn_color;

        public String toolbar_news_bg;
        public String toolbar_news_bg2;
        public String toolbar_news_nomal_font_bg1;
        public String toolbar_news_nomal_font_bg2;
        public String toolbar_news_selected_font_bg1;
        public String toolbar_news_selected_font_bg2;

        public String isChangeSubColumnColor;

        public String toolbar_home_news_bg;

        /**
         * An int state code; 0 when absent.
         */
        public int search_to_scan_state;
        public boolean logo_left_search;
        public boolean logo_right_btn;
        public boolean tab_search_left;

        public String toolsbar_header_theme_color;
        //系统扫码0 内置扫码1,有识别引擎2
        public int logo_right_icon_switch_to_function;
        //左右按钮Logo图标，根据频道变换主题颜色
        public boolean isShowLogoThemeColor;

        /**
         * Nested object that stays null unless TopOldSetting contains TopOldSettingList.
         */
        public TopOldSettingListBean TopOldSettingList;

        /**
         * All three switches are Strings, so they are compared as text and are null when absent,
         * not false.
         */
        public static class TopOldSettingListBean implements Serializable {
            public String isShowToolsBarHeader;
            public String isShowSearchIcon;
            //首页列表搜索框样式:0 平铺,1 没有背景
            public String home_nomal_toolbar_search;
        }

    }

    /**
     * For toolbar_item_style, a missing key reads as 0, which its comment lists as the first
     * style. The other int styles in this section likewise fall back to 0.
     */
    public static class TopNewSettingBean implements Serializable {
        public int toolbar_item_style;//首页栏目样式，跟随IOS：0,添加更多：1,默认卡片：2
        public String toolbar_bottom_line_color;
        public String toolbar_icon_bg;

        public String top_column_select_color;
        public String top_column_un_select_color;
        public String top_column_select_color_2;
        public String top_column_un_select_color_2;

        /**
         *  栏目左侧按钮样式
         * top_style_left_button：0 选择已选频道icon，1选择更多频道icon，
         * top_style_left_button_style：0 全部样式，1左 icon，2 右icon
         */
        public int top_style_left_button;
        public int top_style_left_button_style;
        /**
         * 栏目右侧按钮样式
         * top_style_right_button：0启用分类圆形icon分类，1 启用分类Normal默认 1
         * top_style_right_button_style:0 全部样式，1左 icon，2 右icon
         */
        public int top_style_right_button;
        /**
         * Per the comments above, 0 means the full style, 1 the left icon and 2 the right icon; an
         * absent key therefore picks the full style.
         */
        public int top_style_right_button_style;
        public boolean user_qiangguo_header_style;
        public int column_left_custom_btn;

        public String column_left_custom_icon_color;
        /**
         *  栏目右侧用户自定义第一个栏目,0 无,1个人中心,2我的组织
         */
        public int UserOrTab;
        /**
         * A boolean, so it is false unless the JSON sets it.
         */
        public boolean top_icon_type;
        public boolean top_user_icon_type;

        public int top_style_type;//顶部页面样式类型
        public String top_reg_img_bg_color;//注册和登录背景色
        public String top_style_bg;//注册和登录背景图图片

        public String top_columns_bg;//belativeLayout 背景图片
        /**
         * An int radius; 0 when absent, and no range is enforced here.
         */
        public int indicator_corner_radius;//指示器圆角弧度
        public int tl_indicator_style;

        public int news_tab_style;
        public int news_head_icon_style;
        public String toolbar_news_indicator_bg; //顶部背景：0，   //1,头部转弯：2,去线条绘制：3  头部棱角：4

        public String top_column2_bg_color;

        /**
         * A missing key reads as 0, which per the comment means black status-bar text; only an
         * explicit 1 selects white.
         */
        public int status_bar_tv_color;// 状态栏字体颜色0黑，1白

        /**
         * In dp per its comment; an absent key reads as 0 dp.
         */
        public int bottom_scale_size; //底下大图标的缩放尺寸，单位dp
        public int bottom_icon_width_height; //图标显示的高度(类似cell的宽度)，单位dp
        public int bottom_user_center_style;

        public String toolbar_status_color;//首页滚动颜色  底部的区分虚线颜色
        public String toolbar_status_color_details;
        public boolean toolbar_status_color_switch;//开启隐藏渐变色
        public boolean follow_banner_change;
        public int follow_banner_change_style;//关注头变化样式:1,和最新一样:2,和竖图一样:3：悬浮在modifyFixBackImageView
        public boolean follow_banner_change_bg_show;//默认不展示背景色
        /**
         * An int alpha read as-is; no clamping to any range happens in this class.
         */
        public int follow_banner_change_bg_alpha;

        public int bottom_scale_size_older;//最后一个栏目

        public int right_icon_padding;//最后一栏目右侧icon背景 内间距
        public int user_icon_padding;
        public int top_view_margintop_size;

        public int top_style_navagation_place;
        public String logo_toolbar_home_news_one_column_ishow;
        public String logo_right_btn_type2_url;//客户端自定义  频道有下线
        /**
         * Separate from bottom_icon_width_height; each is its own key.
         */
        public int bottom_icon_width_height2;//下边栏目样式宽高距离

        public int toolbar_home_news_padding;

        //搜索框样式
        public TopNewSearchViewSettingBean TopNewSearchViewSetting;

        /**
         * A colour kept as raw text; null when absent.
         */
        public String toolbar_home_news_bottom_line_color;
        public int toolbar_home_news_colomn_text_size;//首页一级频道字体大小
        public int toolbar_home_news_colomn_selected_text_size;//首页一级频道选中字体大小
        /**
         * An int flag, 0 or 1 per its comment, not a boolean. A JSON true or false here cannot be
         * read as an int, so the whole parse fails and objectFromData returns null.
         */
        public int toolbar_home_news_colomn_selected_text_bold;//首页一级频道字体是是否加粗（0：不加粗，1：加粗）
        
        public int user_open_style;//我的界面树枝布局

        /**
         * Mirrors the TopNewSearchViewSetting object inside TopNewSetting; its int sizes default
         * to 0 and its strings to null.
         */
        public static class TopNewSearchViewSettingBean implements Serializable {

            public int top_search_radius_size;//搜索框圆角
            public int top_search_height;//搜索框高度
            public int search_lr;//搜索栏左右间距
            public String top_search_bg_color;//搜索框背景色
            public String top_search_hint;//搜索框文字
            public String top_search_hint_color;//搜索框文字
            public String top_search_icon_color;//搜索框icon
        }
    }

    /**
     * Some isShow* switches are Strings and others booleans. Each String switch is null when
     * absent, while each boolean is false.
     */
    public static class NewsListSettingBean implements Serializable {
        public int news_list_style;
        public String newListImageIsLeft;
        public String leftImageShowNormalRatio;
        public String listThreeArticalImageShowNormalRatio;
        public String isShowReadCount;
        public String isShowLiveReadCount;
        public String isShowPublishTime;
        /**
         * A boolean, unlike the String isShowPublishTime above; false when absent.
         */
        public boolean isUnifyPublishTimeFormat;// 时间格式统一

        public String isShowPullSearchBar;
        public String isShowVideoReadCount;
        public String isShowVideoPublishTime;
        public boolean isShowBigPicHolder;
        
        public boolean video_list_show_author;//视频频道是否展示内容作者
        public boolean video_list_show_title;//视频频道是否展示视频标题

        public String isShowVideoAdv;
        public boolean isShowVideoDetailQQ;
        public boolean isShowVideoDetailSina;
        public boolean isShowVideoDetailWechat;
        public boolean isShowVideoDetailWechatmoments;
        public int news_list_tag_length;
        public int news_list_small_title_length;
        /**
         * The tag, small-title and big-title lengths are three independent ints, each 0 when
         * absent.
         */
        public int news_list_big_title_length;
        public String news_list_tag_color;
        public boolean news_list_read_status;
        /**
         * An int corner size; 0 when absent.
         */
        public int news_list_round_size;//首页圆角

        public int news_list_padding_top_bottom;//文章列表竖直方向边距
        public boolean news_list_time_today_style; //今天、昨天样式

        //下面bean类是栏目新闻列表快栏目样式
        public int quick_scroll_center_splite;

        public String top_quick_bg_color;//顶部背景
        public String quick_scroll_bg_color;//顶部背景（跟随box bg2）


        /**
         * Each _normal / _older pair is two independent ints. Nothing here derives one from the
         * other, so each must be set in the JSON or it reads as 0.
         */
        public int top_quick_font_size_normal; //首页字体大小 1
        public int top_quick_font_size_older;
        public int top_quick_tag_size_normal; //首页tag 标签大小  1
        public int top_quick_tag_size_older;

        public int top_quick2_font_size_normal; //首页字体大小 1
        public int top_quick2_font_size_older;

        public int quick_font_size_normal;//顶部快栏目字体大小 2
        public int quick2_font_size_normal;
        public int quick_font_size_older;//，顶部快栏目字体大小 2
        public int quick2_font_size_older;

        public String quick_scroll_tv_color;//非选中  顶部快栏目字体默认颜色 2


        public int news_title_text_size;//本地频道 首页新闻列表标题大小
        public int news_title_text_size_older;//本地频道 首页新闻列表标题大小


        public int life_normal_item_width_height;//同城频道背景大小

        public int life_normal_img_margin;//同城频道左右间距


        public int news_list_quick_icon_height;
        public int news_list_quick_icon_width;
        public int news_list_quick_icon_margin;

        /**
         * Both format fields are raw text, and no date-pattern check happens on load.
         */
        public String unifyCollectPatternFormat;// 收藏列表统一时间格式
        public String unifyPatternFormat;//首页和栏目新闻以及本地栏目新闻列表显示时间戳

        /**
         * Interval, count and text size for the quick list are ints that read as 0 when absent.
         */
        public int news_list_quick_interval;
        public int news_list_quick_number;
        public int news_list_quick_text_size;


        public boolean small_video_list_show_author_compile;//小视频列表显示作者编辑
        /**
         * An int style code; 0 when absent.
         */
        public int comment_list_style;
        
    }

    /**
     * headrViewRatio is a String that getGlobalBannerRatio passes to Double.parseDouble, so it
     * must be a plain decimal such as 1.5. A value like 16:9 throws NumberFormatException, and a
     * missing key (null) throws NullPointerException.
     */
    public static class BannerSettingBean implements Serializable {


        // header_title_show 文字位置：0 底部文字在右侧 1：底部文字在下边
        // 0 靠近InMargin 1靠近browMargin
        public int header_title_show;
        // header_indicator
        // 0：uipagecontroll 跟随是否是资讯 横幅 1 缩放控制器 2 下边中央翻页 3，右下角显示当前：总

        public int header_indicator;

        // header_bottom_dot_style

        //  默认小方块
        //  1，小方块跟随颜色
        //  2，小椭圆跟随颜色
        // 该值标题样式为 header_indicator = 3时才生效
        public int header_bottom_dot_style;

        public String isHeadViewShowPublishTime;
        public String isHeadViewShowReadCount;
        public String isHeadViewLiveShowReadCount;
        /**
         * An int code; an absent key reads as 0.
         */
        public int header_abel; //0没有列表3 lab 1 有2 没有
        //header_gallery 新闻样式 0标准  1,新样式，内外边距3 默认0
        public int header_gallery;

        public boolean header_gallery_new_style; //哪个head新样式 默认false 新 true 旧

        public boolean header_no_padding_new_style;//true:和header_gallery 搭配使用

        // 头部是否是自动滚动
        // 默认3s自动滚动
        public boolean headrViewIsAutoScroll;
        /**
         * An int read as-is. The 3-second default mentioned above is not applied in this class, so
         * an absent key reads as 0.
         */
        public int headrViewIsAutoScrollTime;
        // 头部横幅比例
        public String headrViewRatio;

        /**
         * 多行标题 0 默认1
         */
        public int news_head_title_rows;

        public boolean header_bottom_line_show; //文章列表标题横线显示与否

        /**
         * An alpha value kept as text; null when absent.
         */
        public String headerBottomBgAlpha;

        // 头部marin的值
        public int header_marin_size;
        //列表图标边距
        public int header_left_right_magin;
        //设置卡片上下margin
        public int header_cardView_marin_size;

        // 头部marin图片与底部的值
        public int header_marin_size_bottom;
        //图片的内margin
        public int header_inmarin_size_bottom;
        //设置卡片上圆角图片
        public int header_round_size;


        public int list_banner_title_size_normal;
        /**
         * Separate from the _normal size; each reads as 0 when absent.
         */
        public int list_banner_title_size_older;

        public int header_splite_line_margin_top_size;

        /**
         * An absent key reads as 0, which per its comment puts the tag beside the list title.
         */
        public int headerTagPosition;//0:列表标题旁边 1:标题底部


    }

    /**
     * link_share_content is a String although its comment lists numeric codes, so it holds the
     * code as text, for example "1".
     */
    public static class ShareSettingBean implements Serializable {

        public String epaper_share_icons;
        public String epaper_share_channel;
        public String news_share_channel;


        //0 枚举分享  1自定义宫格2循环分享三个
        public String link_share_content;
        //分享图片使用苹果样式
        public boolean isShareImageUseNewShareIcon;
        //分享成功文字
        public boolean link_right_share_btn;

        public String isShareImageOnlyAppIcon;//分享第三方 Logo适用
        public boolean isShowWxMinProgram;

        public boolean webview_title_type;  // 标题样式  默认false 1 直角 2半弧
        /**
         * An absent key reads as 0, which per its comment triggers no points.
         */
        public int share_integral_scene; //分享触发得积分场景，0,不触发。 1，进入Webview触发  2，右上角分享成功触发
        public int share_abs_content_priority;

    }

    /**
     * Holds several nested objects (horizontal_tab, home_tab_icons, home_user_top_tab,
     * home_tab_icons_new, UserLeftSetting, my_interaction_names). createConfigBean does not create
     * any of them, so each is null until the JSON provides it.
     */
    public static class UserCenterSettingBean implements Serializable {

        //水平tab滚动的参数，
        public HorizontalTabBean horizontal_tab;

        // 我的页面，左侧滑布局，左边UI配置
        public int user_center_list_icon_size;//设置我的界面cell icon大小
        public boolean regist_app_normal_name;//默认注册APP一人一个名称

        /**
         *  用户中心 左边滑动稿件上传
         *  home_tab_icons:{ 去掉设置页面ICON
         *  is_need_login_into_app //无登入状态显示登入页
         */
        public HomeTabIconsBean home_tab_icons;
        public HomeUserTopTabBean home_user_top_tab;

        /**
         * False when absent.
         */
        public boolean is_need_login_into_app;

        public HomeTabIconsNewBean home_tab_icons_new;

        //关闭我的界面积分View
        public boolean close_my_integral;
        //积分按钮打开自定义链接
        public String custom_jifen_link_url;
        //关闭我的界面左侧列表一些需要配置的参数
        public UserLeftSettingBean UserLeftSetting;


        public String leftUIBg;
        public String leftUITextColor;

        public boolean isMustBingPhone;//是否绑定手机号
        public boolean isShowWeiXinLogin;//微信登录
        public boolean isShowQQLogin;//qq登录
        public boolean isShowWeiBoLogin;//微博登录
        public boolean isShowFacebook;//Facebook
        /**
         * A String, unlike the neighbouring login switches, which are booleans; null when absent.
         */
        public String isShowScoreMall;//积分商城
        public boolean isSingleLogin;//单设备登录
        public MyInteractionNamesBean my_interaction_names; //我的界面  互动区域icon以及icon文字

        /**
         * Label strings plus two nested beans, home_left_icons and home_left_name. Each nested
         * bean is null unless its sub-object is present.
         */
        public static class UserLeftSettingBean implements Serializable {
            public String youZanLeftName;
            public String navigation_left_pager;
            public String navigation_left_collect;
            public String navigation_left_comment;
            public String navigation_left_jifen;
            public String navigation_left_setting;
            public String navigation_left_about;
            public String navigation_left_wodejifen;
            public String navigation_left_zhanneixin;
            public String navigation_left_jubao;
            public String navigation_left_yaoqing;
            public String navigation_left_baoliao;
            public String navigation_left_qrc_scan;
            public String navigation_left_search;
            public String navigation_left_active;
            public String navigation_left_block;

            //六个按钮
            public String interaction_my_tipoffs_detail;//我的举报
            public String interaction_my_collect;//我的收藏
            public String interaction_my_ask;//我的发问
            public String interaction_my_download;//我的下载
            public String interaction_my_msg;//消息
            public String interactionmy_my_comment;//我的评论

            //发起活动   活动列表

            public String interaction_my_activity;
            public String interaction_my_ask_plus;//我发起的提问

            public String interaction_my_duihuanquan;//兑换券
            public String interaction_my_pay;//我的支付
            public String interaction_my_soical;//新增社交动态
            public String interaction_my_topic_plus;//我发起的话题
            public String interaction_my_topic_plus_detail;//我发起的话题

            public String interaction_my_creation;//我的创作

            /**
             * Icon and name texts are two separate nested objects, so an entry can have a label
             * without an icon or the other way round.
             */
            public HomeLeftIconsBean home_left_icons;
            public HomeLeftNameBean home_left_name;

            public static class HomeLeftIconsBean implements Serializable {
                public String icon_tab_zhanneixin;
                public String icon_tab_jubao;
                public String icon_tab_yaoqing;
                public String icon_tab_my_zhuanjifen;
                public String icon_left_about;
                public String icon_left_my_comment;
                public String icon_left_pager;
                public String icon_left_my_active;
                public String icon_left_my_collect;
                public String icon_left_search;
                public String icon_left_qrc_scan;
                public String icon_left_baoliao;
                public String icon_left_setting;
                public String icon_left_jifen_mall;
                public String icon_left_jifen_youzan;
            }

            public static class HomeLeftNameBean implements Serializable {
                public String home_left_zhuanjifen;
                public String home_left_yaoqing;
                public String home_left_collect;
                public String home_left_zhanneixin;
                public String home_left_comment;
                public String home_left_active;
                public String home_left_setting;
                public String home_left_search;
                public String home_left_qrscan;
                public String home_left_paper;
                public String home_left_jifenshangcheng;
                public String home_left_youzanshangcheng;
                public String home_left_baoliao;
                public String home_left_jubao;
                //消息C，  积分交易B，  订阅O，  我的活动A，我的收藏Z
                public String home_left_about_we;
                public String home_left_wodequnzu;
                public String home_left_privacy_link;
                public String home_left_service_link;
                public String home_left_block;
                public String home_left_creation;

            }

        }

        /**
         * Fifteen icon strings read as-is; each is null when absent.
         */
        public static class HomeTabIconsBean implements Serializable {
            public String icon_left_my_collect;
            public String icon_tab_about;
            public String icon_tab_baoliao;
            public String icon_tab_jifen_mall;
            public String icon_tab_jubao;
            public String icon_tab_my_active;
            public String icon_tab_my_comment;
            public String icon_tab_my_zhuanjifen;
            public String icon_tab_pager;
            public String icon_tab_qrc_scan;
            public String icon_tab_search;
            public String icon_tab_setting;
            public String icon_tab_yaoqing;
            public String icon_tab_youzan_mall;
            public String icon_tab_zhanneixin;
        }

        /**
         * Nine icon strings, each null when absent.
         */
        public static class HomeTabIconsNewBean implements Serializable {
            public String icon_tab_huati;
            public String icon_tab_tougao;
            public String icon_tab_collect;
            public String icon_tab_comment;
            public String icon_tab_wenzheng;
            public String icon_tab_wenda;
            public String icon_tab_msg;
            public String icon_tab_activites;
            public String icon_tab_push;
        }

        /**
         * The first nine keys match HomeTabIconsNewBean's field names without the icon_tab_
         * prefix. download, creation and social have no counterpart there.
         */
        public static class HomeUserTopTabBean implements Serializable {
            public String huati;
            public String tougao;
            public String collect;
            public String comment;
            public String wenzheng;
            public String wenda;
            public String msg;
            public String activites;
            public String push;
            public String download;//下载
            public String creation;//创作
            public String social;//相亲
        }

        /**
         * The icon_my_* strings at this level repeat names found in the nested
         * MyInteractionIconsBean. Each is read only from its own level of the JSON.
         */
        public static class MyInteractionNamesBean implements Serializable {
            //发起活动   活动列表
            public String my_activity;
            public String my_ask_plus;//我发起的提问
            public String my_duihuanquan;//兑换券
            public String my_pay;//我的支付
            public String my_topic_plus;//我发起的话题

            //            消息C，  积分交易B，  订阅O，  我的活动A，我的收藏Z
            //            消息，  积分交易，  订阅，  我的活动， 我的收藏

            public String my_collect;//我的收藏
            public String my_ask;//我的发问
            public String my_comment;//我的评论

            /**
             * Nested object; null unless my_interaction_names contains my_interaction_icons.
             */
            public MyInteractionIconsBean my_interaction_icons;

            public String icon_my_social;//我的社交
            public String icon_my_political;
            public String icon_my_tipoff;//我的举报
            public String icon_my_download;//我的下载
            public String icon_my_msg;//消息

            public static class MyInteractionIconsBean implements Serializable {
                public String icon_my_activity;
                public String icon_my_ask_plus;//我发起的提问
                public String icon_my_duihuanquan;//兑换券
                public String icon_my_pay;//我的支付
                public String icon_my_topic_plus;//我发起的话题
                public String icon_my_social;//我的社交
                public String icon_my_political;
                public String icon_my_tipoff;//我的举报
                public String icon_my_collect;//我的收藏
                public String icon_my_ask;//我的发问
                public String icon_my_download;//我的下载
                public String icon_my_msg;//消息
                public String icon_my_comment;//我的评论
            }

        }

        /**
         * Three fixed slots of the same item type, keyed jifen, duihuanquan and custom1. Each slot
         * is null when its key is missing.
         */
        public static class HorizontalTabBean implements Serializable {
            public HorizontalTabItemBean jifen;
            public HorizontalTabItemBean duihuanquan;
            public HorizontalTabItemBean custom1;
        }


        /**
         * order is an int, so items without an order key all read as 0 and tie.
         */
        public static class HorizontalTabItemBean implements Serializable {
            public String name;
            public String des;
            public String icon;
            public String function;
            public int order;

            public int drawableIcon;
        }

    }

    /**
     * For epaper_style, an absent key reads as 0, which its comment gives as the enum-news layout
     * rather than the normal home page.
     */
    public static class EpaperSettingBean implements Serializable {
        public int epaper_left_history_right_share_padding;
        /**
         * An int length; 0 when absent.
         */
        public int paperControlSubListLength;
        public int epaper_style;//正常首页：1： 枚举新闻：0
        public boolean isOpenPaperListControl;//打开电子新闻接口更换
        public boolean epaper_left_history_right_share;//打开左转成历史 右转成分享
        public boolean epaper_details_hide_share_button;//打开电子报右上角的

        public String isSearchPaper;
        public String isShowEpaperLayoutData;//展示版面数

        public String isBottomEpaperVerticalLoad;//电子报查看稿件垂直滚动

        public String epaper_news_indicator_bg;//0 白色,1 和toolbar_home_news_bg一致，
        /**
         * An absent key reads as 0, the default style per its comment.
         */
        public int epaper_news_indicator_style;//0 默认,1 胶囊

        public String epaper_title_bg_color; //底部色
        public int epaper_title_bg_style;//0：不展示

        public String digitalNaviUnSelectedFontColor;
        public String digitalNaviSelectedFontColor;
        
        public String epaper_type;
    }

    /**
     * version and appVersion are separate keys; this class does not relate them to each other or
     * to the top-level androidAppVersion.
     */
    public static class EngineerSettingBean implements Serializable {
        public String version;
        public String thumbnailAspectRatio;
        public String app_source;
        public String app_token_version;

        public String appVersion;
        /**
         * False when absent.
         */
        public boolean addWebviewRefererHeader;
    }

    /**
     * Eight boolean switches, each false when absent, so each stays off unless the JSON sets it
     * true. SignSHA1 is plain text, null when omitted.
     */
    public static class LeakSettingBean implements Serializable {
        public boolean forbidScreenShot;
        public boolean forbidPaste;
        public boolean openSignCheck;
        public boolean openPreventDetector;
        public boolean open_root_check;
        public boolean openPasswordKeywordRandom;
        public boolean openPhoneKeywordRandom;
        public boolean openDebuggableDetector;
        public String SignSHA1;
    }

    /**
     * The largest section, mixing switches, sizes, addresses and one nested bean. Absent keys give
     * false, 0 or null by field type.
     */
    public static class FenceSettingBean implements Serializable {
        public boolean openCrash;

        //关闭视频上传压缩
        public boolean closeVideoCompress;

        public boolean isOpenVideoStatistics;//视频统计
        public boolean isOpen3DFanzhuan;//视频列表3D翻转展示二次点击进入详情

        public boolean openForceHideManuscript;//强制隐藏稿件

        public int detail_bottom_data_style;
        public boolean hideStyle4MoreBtn;
        public boolean detail_bottom_large_comment_count;
        public boolean isScroll;

        public int small_video_list_radius ;//小视频列表圆角
        /**
         * Read as an int count; 0 when absent.
         */
        public int small_video_list_split_number;//区分栏目大小(几列显示)

        /**
         * 首次登陆跳转到首页第 Index 0页面
         */
        public boolean auto_select_index0_page;

        // 复制链接附带标题

        public boolean copyLinkCarryTitle;
        public boolean forceSetToolBarColor;

        public boolean shrink_article;

        public boolean fendou_video_custom_flag;

        public String test_address;
        /**
         * test_address and release_address are independent strings; nothing here picks between
         * them.
         */
        public String release_address;

        /**
         * Nested object; null unless FenceSetting contains jrnshSetting.
         */
        public JrnshSettingBean jrnshSetting;

        public boolean open_pingxiang_h5_wx_authorize;//获取微信authorize

        public boolean open_xiaoetong_sdk;// 强行开启小鹅通sdk
        public boolean open_remuneration;// 打赏功能开关
        public boolean hidePoliticalHolder;// 强制悬浮视频隐藏政务

        //点赞图标，详情打赏，是否显示顶部分享按钮（当大于2时），仅详情打赏
        public int video_icon_position;
        //签到按钮跳转地址
        public String home_right_sign_address;
        public String home_rightredeem_address;
        public boolean home_right_jifen_btn;
        //政务tab显示更多的位置
        public int politicalMorePosition;

        //开通新型创作中心样式
        public boolean creation_new_style;
        //左上角返回退出按钮监听3次，重新返回首页
        public int MonitorReturnHomePageTime;
        /**
         * Read independently of MonitorReturnHomePageTime. When only the switch is set true, the
         * count reads as 0.
         */
        public boolean isOpeanMonitorReturnHome;

        //开启单点登录功能（关闭手机号绑定，关闭注册，需要满足相关条件）
        public boolean open_single_phone;
        public boolean fendou_list_ui;


        public boolean open_guangxiyun_maidian;
        //显示客服按钮
        public boolean openChenZhouService;

        public String custom_column_unselect_color;

        //privacy_refuse_type  1进行双击判断，0不进行双击判断

        public int privacy_refuse_type;
        public boolean build64APK;

        public int font_size_normal_size;

        public String creation_button_custom;

        public boolean openHybridSDK;

        public String hybridOpenID;
        /**
         * Both hybrid strings are null when absent, even when openHybridSDK is true.
         */
        public String hybridSchema;

        public boolean showGeTuiClientID;

        public String video_editor_start_str;

        public boolean political_detail_hide_des;//政务正文不显示描述
        public String verify_base_user_sid;//审核组织组织实名认证地址

        public String share_sdk_qq_id;//分享只需要qqID key 参数
        /**
         * These keys are separate from thirdParam's qq object; each is read only from
         * FenceSetting.
         */
        public String share_sdk_qq_key;
        public boolean huashu_tv;

        //广西云打点

        public String guangxiyun_maidian_server_address;
        public String guangxiyun_maidian_key;
        /**
         * The three maidian strings are read independently of open_guangxiyun_maidian.
         */
        public String guangxiyun_maidian_channel;

        public boolean list_show_labels;


        /**
         * open_jrnsh_config plus two sizes with a 2 suffix. They are separate keys from
         * TopNewSetting's toolbar_home_news_colomn text sizes.
         */
        public static class JrnshSettingBean implements Serializable {
            public boolean open_jrnsh_config;
            public int toolbar_home_news_colomn_noramal_text_size2;
            public int toolbar_home_news_colomn_selected_text_size2;
        }
    }


    /**
     * Returns the parsed tree, or null if Gson throws for any reason, such as malformed JSON or a
     * value that cannot fill a field's type. Callers must check for null. A null input also yields
     * null, from Gson itself.
     */
    public static ConfigBean objectFromData(String json) {
        try {
            // A new Gson with default settings on each call. There is no naming policy, so keys
            // must match field names exactly, and JSON keys that match no field are skipped.
            return new Gson().fromJson(json, ConfigBean.class);
        } catch (Exception e) {
            // The failure is only logged. The caller cannot tell a parse error from a null input.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An instance method that neither reads nor changes its receiver; it builds and returns a
     * separate bean. Only the 14 top-level sections are created, and keyStoreSetting plus every
     * nested sub-bean (such as OverallSetting.PushSDK) stay null.
     */
    public ConfigBean createConfigBean() {
        ConfigBean configBean = new ConfigBean();
        configBean.OverallSetting = new OverallSettingBean();
        configBean.thirdParam = new thirdParamBean();
        configBean.ListFunctionSetting = new ListFunctionSettingBean();
        configBean.DetailsSetting = new DetailsSettingBean();
        configBean.TopOldSetting = new TopOldSettingBean();
        configBean.TopNewSetting = new TopNewSettingBean();
        configBean.NewsListSetting = new NewsListSettingBean();
        configBean.BannerSetting = new BannerSettingBean();
        configBean.ShareSetting = new ShareSettingBean();
        configBean.UserCenterSetting = new UserCenterSettingBean();
        configBean.EpaperSetting = new EpaperSettingBean();
        configBean.EngineerSetting = new EngineerSettingBean();
        configBean.LeakSetting = new LeakSettingBean();
        configBean.FenceSetting = new FenceSettingBean();
        // The sections hold only Java defaults (null, 0, false), so for example
        // BannerSetting.headrViewRatio is still null at this point.
        return configBean;
    }

    /**
     * Starts from the configured decimal ratio and switches to a coded theme ratio when one is
     * present and recognised. Example: headrViewRatio "1.5" with rollPicRatio "3" returns about
     * 1.7778; with rollPicRatio "4" the code matches no branch and 1.5 is returned.
     */
    public static double getGlobalBannerRatio() {
        // Parsed outside the try, so a null or non-numeric headrViewRatio throws from this method.
        // A null configBean or BannerSetting also throws here.
        double banner_ratio_double = Double.parseDouble(ReaderApplication.getInstace().configBean.BannerSetting.headrViewRatio);

        // Without configresponse the configured value is returned unchanged.
        if (ReaderApplication.getInstace().configresponse != null) {
            String ratioStr = ReaderApplication.getInstace().configresponse.getTheme().rollPicRatio;
            // Rejects empty text (as StringUtils.isEmpty defines it), any text containing 0.0 (for
            // example "0.0" or "10.05") and exactly "0". Text that passes still changes the result
            // only if it equals "1", "2" or "3".
            if (!StringUtils.isEmpty(ratioStr) && !ratioStr.contains("0.0") && !ratioStr.equals("0")) {
                // The equals calls start from the literal, so the comparisons themselves cannot
                // throw on ratioStr.
                try {
                    //1-1:3(iPhone 端用)
                    //2-3:4
                    //3-16:9
                    if ("1".equals(ratioStr)) {
                        // Code "1" gives a ratio of exactly 3.
                        banner_ratio_double = 3;
                    } else if ("2".equals(ratioStr)) {
                        // 1.3334f is a float literal widened to double, so the returned value is
                        // the nearest float to 1.3334, about 4/3, not exactly 1.3334.
                        banner_ratio_double = 1.3334f;
                    } else if ("3".equals(ratioStr)) {
                        // Also a float literal; the result is close to 16/9 but carries float
                        // rounding in its low digits.
                        banner_ratio_double = 1.7778f;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Either the parsed headrViewRatio or one of the three coded values.
        return banner_ratio_double;

    }
    
}
