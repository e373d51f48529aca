/*
 * Holds one tab's title, icon, link, selection, badge count and hidden flag. The constructors
 * differ only in the icon: one stores a resource id and leaves the Drawable null, while the other
 * stores a Drawable and leaves the id at 0. A null getIcon result therefore marks a resource-id
 * tab. Only hidden can change after construction, and url has no getter.
 */
package com.galvovex.qujing.home.ui;

import android.graphics.drawable.Drawable;

/**
 * tab item的数据实体
 */
public class TabItem {

	private String title;// 标题
	private int iconRes;// 图标资源
	private Drawable icon;// 图标Drawable
	private String url;// 链接
	private boolean selected;// 是否选中
	private int badgeCount;// 角标个数
	private boolean hidden;// 是否隐藏

	public TabItem(String title, int iconRes, String url, boolean selected, int badgeCount, boolean hidden) {
		this.title = title;
		this.iconRes = iconRes;
		this.url = url;
		this.selected = selected;
		this.badgeCount = badgeCount;
		this.hidden = hidden;
	}

	public int getIconRes() {
		return iconRes;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}

	public int getBadgeCount() {
		return badgeCount;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	/**
	 * 使用Drawable作为图标
	 */
	public TabItem(String title, Drawable drawable, String url, boolean selected, int badgeCount, boolean hidden) {
		this.title = title;
		this.icon = drawable;
		this.url = url;
		this.selected = selected;
		this.badgeCount = badgeCount;
		this.hidden = hidden;
	}
}
