/*
 * Routes taps and long presses on the collection list. A tap reads type, id, column, title, URL
 * and abstract from one of two key sets: local rows built by MyCollectFragment.loadCollectList
 * when isCollect is true, server rows otherwise. The type string then picks a detail screen,
 * started through fragment.activity with a Bundle or through ArticleNavigator. Types that match no
 * branch open the generic news detail. A long press opens a dialog whose choice is handled by
 * CollectRemoveDialogListener, which reaches the fragment back through this object.
 */
package com.galvovex.qujing.memberCenter.ui.fragments;

import android.content.Intent;
import android.os.Bundle;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.ui.AudioDialogActivity;
import com.galvovex.qujing.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.qujing.memberCenter.adapter.CollectAdapter;
import com.galvovex.qujing.newsdetail.ImageViewActivity;
import com.galvovex.qujing.newsdetail.LinkAndAdvDetailService;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;

import analytics.ArticleNavigator;
import analytics.JsonUtils;

import java.util.HashMap;

import app.gray.Logger2;

class CollectItemListener implements CollectAdapter.OnCollectItemListener {
    /**
     * Owning fragment. It supplies context, activity, resources and config, and
     * CollectRemoveDialogListener and RemoveCollectCallback reach it through this field.
     */
    final MyCollectFragment fragment;

    CollectItemListener(MyCollectFragment mycollectfragment) {
        fragment = mycollectfragment;
    }

    /**
     * Any entry picked in the dialog goes to CollectRemoveDialogListener. It is given position,
     * item and isCollect so the same entry can be removed later.
     */
    @Override
	public void onItemLongClick(int position, final HashMap<String, String> item, boolean isCollect) {
        (new MaterialDialog.Builder(fragment.context))
                .title(fragment.getResources().getString(R.string.setting_collect))//设置标题
                .items(R.array.mycollect_values)//设置选择框内容
                .itemsCallback(new CollectRemoveDialogListener(this, isCollect, item, position)).typeface(ReaderApplication.getInstace().getTypeface(),ReaderApplication.getInstace().getTypeface()).show();//设置数据监听事件
    }

    @Override
	public void onItemClick(int position, HashMap<String, String> item, boolean isCollect) {
		// Each value below comes from a different key depending on isCollect. Local rows carry the
		// keys set in loadCollectList (datatype, theNewsID, theParentColumnId and so on), while
		// server rows use articleType, fileID and columnID.
		String type = "";
		if(isCollect){
			type = JsonUtils.getStringValue(item, "datatype");
		}else{
			type = JsonUtils.getStringValue(item, "articleType");
		}
		String newsId = "";
		if(isCollect){
			newsId = JsonUtils.getStringValue(item, "theNewsID");
		}else{
			newsId = JsonUtils.getStringValue(item, "fileID");
		}

		// Local rows hold two column ids: theParentColumnId feeds columnId for the image viewer,
		// and columnId feeds realColumnId for the e-paper and video screens. Server rows use
		// columnID for both.
		String columnId = "";
		if(isCollect){
			columnId = JsonUtils.getStringValue(item, "theParentColumnId");
		}else{
			columnId = JsonUtils.getStringValue(item, "columnID");
		}

		String newsTitle="";
		if(isCollect){
			newsTitle = JsonUtils.getStringValue(item,"theTitle");
		}else{
			newsTitle = JsonUtils.getStringValue(item,"title");
		}

		String column_url="";
		if(isCollect){
			column_url = JsonUtils.getStringValue(item,"theContentUrl");
		}else{
			column_url=JsonUtils.getStringValue(item,"contentUrl");
		}

		String realColumnId="";
		if(isCollect){
			realColumnId=JsonUtils.getStringValue(item,"columnId");
		}else{
			realColumnId=JsonUtils.getStringValue(item,"columnID");
		}

		String newsAbs="";
		if(isCollect){
			newsAbs=JsonUtils.getStringValue(item,"content");
		}else{
			newsAbs=JsonUtils.getStringValue(item,"abstract");
		}

		// Type 1 opens the image viewer. An empty columnId becomes 0; a non-numeric value throws
		// NumberFormatException.
		if ("1".equals(type)) {// 指向一张图片
			Intent intent_img_all = new Intent();
			Bundle bundle_img_all = new Bundle();
			Logger2.warn(fragment.TAG,"点击查看某一个图片");
			bundle_img_all.putInt("news_id",Integer.parseInt(StringUtils.isEmpty(newsId)?"0":newsId));
			bundle_img_all.putInt("column_id",Integer.parseInt(StringUtils.isEmpty(columnId)?"0":columnId));
			intent_img_all.putExtras(bundle_img_all);
			intent_img_all.setClass(fragment.context, ImageViewActivity.class);
			fragment.activity.startActivity(intent_img_all);
		} else if ("8".equals(type)||"4".equals(type)) {//纯链接新闻或广告
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("article_type",type);
			bundle.putString("news_title",newsTitle);
			bundle.putInt("news_id",Integer.parseInt(StringUtils.isEmpty(newsId)?"0":newsId));
			intent.putExtras(bundle);
			intent.setClass(fragment.context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
			fragment.activity.startActivity(intent);
		} else if("99".equals(type)){
			Intent newsIntent=new Intent();
			Bundle bundle=new Bundle();
			bundle.putString("article_type",type);
			bundle.putString("news_title", newsTitle);
			bundle.putString ("column_url", column_url);
			// column_id is added only when realColumnId is non-blank, so the e-paper screen may
			// get no column_id at all. A non-numeric value throws NumberFormatException.
			if(!StringUtils.isBlank(realColumnId)){
				bundle.putInt("column_id",Integer.parseInt(realColumnId));
			}
			bundle.putInt("news_id",Integer.parseInt(StringUtils.isEmpty(newsId)?"0":newsId));
			newsIntent.putExtras(bundle);
			newsIntent.setClass(fragment.context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
			fragment.activity.startActivity(newsIntent);
		} else if ( ("71".equals(type) || "2".equals(type)) && fragment.application.configBean.DetailsSetting.isUseNewOriginalVideDetails){
			Intent new_intent = new Intent();
			Bundle new_bundle = new Bundle();
			new_bundle.putInt("news_id",Integer.parseInt(StringUtils.isEmpty(newsId)?"0":newsId));
			if(!StringUtils.isBlank(realColumnId)){
				new_bundle.putInt("column_id",Integer.valueOf(realColumnId));
			}
			new_bundle.putString("article_type",type);
			new_bundle.putString("news_title",newsTitle);
			new_bundle.putString("currentPos","0");
			new_intent.putExtras(new_bundle);
			new_intent.setClass(fragment.context, VideoDetailsActivity.class);
			fragment.activity.startActivity(new_intent);
		}else if ("16".equals(type) ) {

			String sharePicStr = JsonUtils.getStringValue(item, "sharePic");

			// The fourth argument comes from the static MyCollectFragment.mode: mode 1 passes 0,
			// and any other mode, including the default 0, passes 1.
			ArticleNavigator.openPoliticalDetail(fragment.context,
					sharePicStr,
					Integer.valueOf(StringUtils.isEmpty(newsId)?"0":newsId),
					MyCollectFragment.mode == 1 ? 0 : 1,
					newsTitle,
					newsAbs, -1,false);
		} else if ("3".equals(type)) {//专题详情页
			ArticleNavigator.openSpecialFromMap(fragment.context, item);
		} else if ("6".equals(type)) {
			ArticleNavigator.openLivingDetail(fragment.context, item, null);
		} else if("20".equals(type)){//活动详情页
			// fileID fills two argument slots. Integer.valueOf throws NumberFormatException when
			// activeListType is missing, empty or non-numeric.
			ArticleNavigator.openActivityDetail(fragment.context,item.get("fileID"),Integer.valueOf(item.get("activeListType")),item.get("fileID"),"0","","",null);
		} else if ("21".equals(type)){//微视频新闻
			ArticleNavigator.openSmallVideoPlayer(fragment.context, item, null);
		} else if ("22".equalsIgnoreCase(type)){//指向一个音频
			Intent intent_img_all = new Intent(fragment.activity,AudioDialogActivity.class);
			Bundle bundle_img_all = new Bundle();
			bundle_img_all.putBoolean ("isLinkInto",true);
			// A missing originColumnID reaches the bundle as the text "null", through string
			// concatenation.
			bundle_img_all.putString("columnID", ""+item.get("originColumnID"));
			bundle_img_all.putInt("playingID", Integer.parseInt(StringUtils.isEmpty(newsId)?"0":newsId));
			bundle_img_all.putBoolean("showLoading",true);
			intent_img_all.putExtras(bundle_img_all);
			fragment.activity.startActivity(intent_img_all);

		} else if ("6".equals(type)) {
			ArticleNavigator.openLivingDetail(fragment.context, item, null);

		}else {
			// Fallback for every other type, including 71 and 2 when the video flag is off. Only
			// title, id and content URL are passed, with no type or column.
			Intent new_intent = new Intent();
			Bundle new_bundle = new Bundle();
			new_bundle.putString("news_title", newsTitle);
			new_bundle.putInt("news_id",Integer.parseInt(StringUtils.isEmpty(newsId)?"0":newsId));
			new_bundle.putString ("column_url", column_url);
			new_intent.putExtras(new_bundle);
			new_intent.setClass(fragment.context, NewsDetailService.NewsDetailActivity.class);
			fragment.activity.startActivity(new_intent);
		}
    }
}
