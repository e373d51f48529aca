/*
 * A serializable page-of-items bean that Gson fills from JSON responses, and the data payload of
 * NetResponseObjectArray. Endpoints name their array differently, so the alternate keys on list
 * and pageAll let all of them land in the same two fields. Besides the list it carries paging
 * numbers and optional extras (share and lookback URLs, template, vote header and count) that only
 * some responses fill. size() is the null-safe way to count items.
 */
package com.example.sdk2.http.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 类描述：列表实体
 */
public class ListObj<T> implements Serializable {

	/**
	 * Fixed stream version: changing it makes Java-serialized ListObj instances written earlier
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 6365035763949672228L;

	/** 当前页码，默认为-1 */
	private int pageIndex = -1;
	/** 记录的总页数 */
	@SerializedName(value = "pageAll", alternate = {"timeLineCount"})
	private int pageAll;

	/** 列表数据 */
	@SerializedName(value = "list", alternate = {"channel","newsList","livesList","programme",
			"programmeList","dynamicList","specialDetailList","newsArray","liveList","institutionList","voteResult",
			"commentList","timeLineList","anchorDoc","timelineList","specialList","addrInfo","recordList" })
	private List<T> list;

	private int ShowType;
	private int commentCount;

	private String sharedUrl;
	private String lookbackUrl;
	private String specialId;
	private int template;

	// 投票result
	private String topTitle;
	private String topImage;
	private String topVideo;
	private int voteCount;

	public int getCommentCount() {
		return commentCount;
	}

	public List<T> getList() {
		return list;
	}

	public String getLookbackUrl() {
		return lookbackUrl;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageAll() {
		return pageAll;
	}

	public String getSharedUrl() {
		return sharedUrl;
	}

	public int getShowType() {
		return ShowType;
	}

	public String getSpecialId() {
		return specialId;
	}

	public int getTemplate() {
		return template;
	}

	public String getTopImage() {
		return topImage;
	}

	public String getTopTitle() {
		return topTitle;
	}

	public String getTopVideo() {
		return topVideo;
	}

	public int getVoteCount() {
		return voteCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	/**
	 * Returns this for chaining, but as a raw ListObj, so a chained call loses the element type T.
	 */
	public ListObj setList(List<T> list) {
		this.list = list;
		return this;
	}

	public void setLookbackUrl(String lookbackUrl) {
		this.lookbackUrl = lookbackUrl;
	}

	public void setPageAll(int pageAll) {
		this.pageAll = pageAll;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setSharedUrl(String sharedUrl) {
		this.sharedUrl = sharedUrl;
	}

	public void setShowType(int showType) {
		ShowType = showType;
	}

	public void setSpecialId(String specialId) {
		this.specialId = specialId;
	}

	public void setTemplate(int template) {
		this.template = template;
	}

	public void setTopImage(String topImage) {
		this.topImage = topImage;
	}

	public void setTopTitle(String topTitle) {
		this.topTitle = topTitle;
	}

	public void setTopVideo(String topVideo) {
		this.topVideo = topVideo;
	}

	public void setVoteCount(int voteCount) {
		this.voteCount = voteCount;
	}

	/** 获取数据集合的大小，若数据为null则返回0 */
	public int size() {
		return list != null ? list.size() : 0;
	}

	@Override
	public String toString() {
		// Prints only the list; the paging fields and extras are left out.
		return "ListObj{" +
				  "list=" + list +
				  '}';
	}
}
