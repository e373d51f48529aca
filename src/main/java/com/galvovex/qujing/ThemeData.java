package com.galvovex.qujing;

import com.galvovex.qujing.welcome.beans.ConfigResponse;

import java.util.ArrayList;

/**
 * 存放需要跨页面的变量
 */
public class ThemeData extends ReaderApplication {
	public String themeColor = "";
	public boolean isWiFi = true;
	public String newHomeFlag;
	public String themTopBg;//顶部背景图
	public String themeTopLogo;//logo
	public String jifenMallType;// 积分商城活动类型
	public ArrayList<String> jifenMaileHostMatch; //html标签里积分商城的匹配信息
	public String ipSwitch;
	public String rememberAppShareLocation;
	public String darkSwitch;
	public int interestLabelCheck;   //标签选择
	/**
	 * Only the value 1 turns gray mode on; any other value leaves colors as they are.
	 */
	public int themeGray; //是否置灰   1：置灰
	public String elderMode;// 关怀模式
	public ArrayList<String> fxElecBookHostMatch;// 电子书的匹配信息

	/**
	 * These three flags default to false, so dates, read counts and sources show until
	 * configuration changes them.
	 */
	public boolean isHideAllPublishDate = false;   // 隐藏发布时间 true ,显示发布时间false
	public boolean isHideAllReadCount = false;   // 隐藏浏览量 true ,显示浏览量false
	public boolean isHideArticleSource = false;   // 隐藏信源 true ,显示信源false
	/**
	 * These are strings, not booleans, so callers must compare against the text values the
	 * configuration sends.
	 */
	public String isHideContributeReadCount ; //稿件浏览量是否显示
	public String isHideContributePraiseCount ; //稿件点赞数量是否显示
	public String isHideContributeDisucssCount ;//稿件评论数量是否显示

	public ConfigResponse configResponse;
	public boolean enableShareContentConfig = false;
	public String shareTitleConfigBefore; // 分享前缀
	public String shareTitleConfigAfter; // 分享后缀
	public String shareConfigAbstract; // 分享详情
	public String shareConfigThumbnail; // 分享缩略图

	public String closeDiscuss; // 关闭所有评论

	public String placeholderImg; //默认占位图

	public String placeVideo; //视频封面默认占位图
	public String placeVoice; //音频封面默认占位图



}
