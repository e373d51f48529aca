/*
 * Shows a set of news columns either as swipeable GridView pages or as one horizontal list, and
 * opens the screen that a tapped column's style asks for. Both full constructors store their
 * inputs, then call initView to inflate the layout and size the divider, then populate to count
 * pages, build one GridView per page and choose which container is visible. Pages use
 * ColumnPageAdapter over a slice of the shared column list, while the horizontal list uses
 * ColumnGridAdapter over the whole list. Item taps in either container go to onColumnClick, which
 * uses currentPage and columnCount to find the tapped NewColumn.
 */
package com.galvovex.qujing.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusColumnListActivity;
import com.galvovex.qujing.baoliao.ui.BaoLiaoActivity;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.NewsListActivity;
import com.galvovex.qujing.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.political.ui.MyPoliticalListActivity;
import com.galvovex.qujing.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.qujing.subscribe.ui.SubDetailActivityK;
import com.galvovex.qujing.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.qujing.subscribe.ui.SubListActivityK;
import com.galvovex.qujing.subscribe.ui.SubMoreActivity;
import com.galvovex.qujing.topicPlus.ui.TopicDetailActivity;
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnListActivity;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;

import analytics.ApiUrls;
import analytics.ArticleNavigator;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.pay.PayHelper;
import app.reminder.NotificationHolder;
import share.ShareHelper;
import app.util3.ClickGuard;
import app.util4.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewPagerGridView extends LinearLayout
{

    /**
     * Used for inflating views and starting activities. Only the two longer constructors set it.
     */
    private Context context;
    
	/**
	 * Holds one dot ImageView per page. populate hides it in both of its branches.
	 */
	private LinearLayout spotLayout;
	
	private ViewPager viewPager;

	private LinearLayout horizontalLayout;
	private HorizontalListView horizontalList;

	/**
	 * Items per page and per row. The constructors overwrite the default, and the adapters only
	 * lay out items for the values 1 to 4.
	 */
	private int columnCount = 4;
	
	/**
	 * Shared by both adapters and onColumnClick. The constructor keeps the caller's list
	 * reference, so later changes to that list show up here.
	 */
	private ArrayList<NewColumn> columns;
	private List<View> pageViews;
	/**
	 * Built by populate only when there is more than one page. setCurDot indexes into it.
	 */
	private ImageView[] dotViews;

	/**
	 * Page shown in the ViewPager. onColumnClick adds currentPage * columnCount to a grid position
	 * to get the list index.
	 */
	private int currentPage;
	private int pageCount;

	private ImageView headerImage;
	private String imageUrl;
	private Activity activity;
	/**
	 * The application context cast to ThemeData. themeGray == 1 turns images grey, isWiFi decides
	 * between network loading and a placeholder, and themeColor goes into the web link URL.
	 */
	private  ThemeData themeData=   ((ThemeData) ReaderApplication.applicationContext);
	/**
	 * A value of 2 gives the thin, inset bottom divider in initView.
	 */
	private int style;
	private View bottomDivider;
	/**
	 * Outer grid container. ColumnPageAdapter changes its padding when there are one or two items
	 * per row.
	 */
	private LinearLayout gridLayout;

	/**
	 * Layout-inflation constructor. It only calls super, so no child views are inflated and the
	 * fields stay unset.
	 */
	public ViewPagerGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	/**
	 * Fields must be assigned before initView, which reads context and style. initView must run
	 * before populate, which uses the views it finds.
	 */
	public ViewPagerGridView(Activity activity,Context context, ArrayList columns, int columnCount,int style)
	{
		super(context);
		this.activity=activity;
		this.context=context;
		this.columns=columns;
		this.columnCount=columnCount;
		this.style=style;
		initView();
		populate();
		
	}



	/**
	 * Same as the other constructor, but also stores imageUrl. populate shows that image only with
	 * four per row and at most four columns.
	 */
	public ViewPagerGridView(Activity activity,Context context, ArrayList columns, int columnCount,String imageUrl,int style)
	{
		super(context);
		this.activity=activity;
		this.context=context;
		this.columns=columns;
		this.columnCount=columnCount;
		this.imageUrl = imageUrl;
		this.style=style;
		initView();
		populate();
		
	}
	
	/**
	 * Returns the GridView found inside the inflated page layout, not the layout root. So the
	 * GridView is what the ViewPager adds as the page for this index.
	 */
	private View createPageView(int index)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View pager = inflater.inflate(R.layout.layout_gridview, null);
		GridView gv = (GridView)pager.findViewById(R.id.vp_gv);
		gv.setNumColumns(columnCount);

		ColumnPageAdapter gvAdapter = new ColumnPageAdapter(context,columns,index,columnCount);
		gv.setAdapter(gvAdapter);
		
		// position counts from the start of this page only. For example, with 4 per row, a tap at
		// position 2 on page 1 becomes list index 6 in onColumnClick.
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id)
			{
				onColumnClick(position);
				return;
			}
		});

		return gv;

	}
	
	/**
	 * A new loader is created for each call. The callback below applies the grey filter before
	 * setting the image.
	 */
	private void loadImage(String url,ImageView imageView)
	{
		AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
		asyncImageLoader.loadDrawable(url, new GrayImageTarget(imageView, themeData.themeGray));
	}

	/**
	 * Load callback that keeps the target view and the grey mode. A null drawable leaves the view
	 * as it was.
	 */
	private static class GrayImageTarget implements AsyncImageLoader.OnDrawableLoadedListener {
		ImageView imageView;
		int grayMode;
		public GrayImageTarget(ImageView imageView, int grayMode) {
			this.imageView = imageView;
			this.grayMode = grayMode;
		}
		@Override
		public void onDrawableLoaded(Drawable drawable, String imageUrl) {
			if (drawable != null) {
				if (grayMode == 1) {
					ColorMatrix mt = new ColorMatrix();
					// Saturation 0 turns the image greyscale. The filter stays on the ImageView
					// for any drawable set on it afterwards.
					mt.setSaturation(0);
					ColorMatrixColorFilter filter = new ColorMatrixColorFilter(mt);
					imageView.setColorFilter(filter);
				}
				imageView.setImageDrawable(drawable);
			}
		}
	}
	
	/**
	 * Finds the tapped column, drops fast repeat taps and null entries, then checks the keyword
	 * for a mini-program target. If there is none, it dispatches on columnStyle. The first
	 * matching branch wins, and a style that matches nothing does nothing.
	 */
	private void onColumnClick(int index){
		
		// The index is computed before the fast-click check. In horizontal-list mode currentPage
		// keeps the 0 set by populate, because only the hidden ViewPager's listener moves it, so
		// position maps straight to the list index.
		NewColumn newColumn = columns.get(index + currentPage * columnCount);
		if (ClickGuard.isFastClick()) {
			return ;
		}

		if (newColumn == null) {
			return;
		}

		String columnName = newColumn.columnName;
		String columnStyle = newColumn.columnStyle;
		String keyword = newColumn.keyword;
		// The keyword may hold JSON. When it has both mini-program keys, that target is used
		// whatever the style is. If parsing fails, the exception is printed and the style dispatch
		// runs.
		if (!StringUtils.isEmpty(keyword)) {
			try {
				JSONObject jsonObj = new JSONObject(keyword);
				if (jsonObj.has("wxUserName") && jsonObj.has("wxPath")) {
					String wxUserName = jsonObj.getString("wxUserName");
					String wxPath = jsonObj.getString("wxPath");
					// Before privacy consent, the tap shows the privacy dialog instead. Agreeing
					// starts the SDKs and the phone-state permission check, but the mini-program
					// dialog is not opened for this tap.
					if(!ReaderApplication.getInstace().isAgreePrivacy){
						if(activity instanceof BaseActivity){
							((BaseActivity) activity).showPrivacyDialog();
							((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyResultListener() {
								@Override
								public void onPrivacyResult(boolean agree) {
									((BaseActivity) activity).materialPrivacyDialog = null;
									if(agree){
										((BaseActivity) activity).initSDKMethod();
										((BaseActivity) activity).checkReadPhoneStatusPermissions();
									}
								}
							});
						}
					}else{
						ShareHelper.showWechatMiniProgramDialog(activity,context, columnName, wxUserName, wxPath);
					}
					// Returning here skips the style dispatch for both the consent path and the
					// dialog path.
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if ("跳转App".equals(columnStyle)){
			// linkAppType 1 opens a mini-program from the column's own link fields, with the same
			// consent gate as above. Any other type shows the leave-app dialog with the Android
			// package name.
			if (newColumn.linkAppType == 1){
				if(!ReaderApplication.getInstace().isAgreePrivacy){
					if(activity instanceof BaseActivity){
						((BaseActivity) activity).showPrivacyDialog();
						((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyResultListener() {
							@Override
							public void onPrivacyResult(boolean agree) {
								((BaseActivity) activity).materialPrivacyDialog = null;
								if(agree){
									((BaseActivity) activity).initSDKMethod();
									((BaseActivity) activity).checkReadPhoneStatusPermissions();
								}
							}
						});
					}
				}else{
					ShareHelper.showWechatMiniProgramDialog(activity,context, newColumn.columnName, newColumn.linkmpUserName, newColumn.linkmpPath);
				}
			}else{
				ShareHelper.showLeaveAppDialog(context,newColumn.linkappAndroidpkg,newColumn.columnName);
			}

		} else if (columnStyle.equalsIgnoreCase("广播")
				|| columnStyle.equalsIgnoreCase("电视")) {
			// The broadcast screen takes a ColumnBean, so the NewColumn is converted first.
			ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(newColumn);
			ArticleNavigator.openBroadcastColumn(context, columnBean);

		} else if ("音频".equalsIgnoreCase(columnStyle)) {
			// The audio list takes the column id as a String, built by concatenating it with "".
			ArticleNavigator.openAudioList(context,"" + newColumn.columnID,newColumn.columnName);
		}  else if ("本地".equalsIgnoreCase(columnStyle)) {
			// The local news screen takes the Column form, converted by ExchangeColumnBean.
			Column cb=ExchangeColumnBean.exchangeNewColumn(newColumn);
			ArticleNavigator.openLocalNews(context, cb);
		} else if ("外链".equalsIgnoreCase(columnStyle)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// A link containing the checked substring opens CreditActivity. When someone is logged
			// in, "&uid=" plus their uid is added to the end. Any other link opens the app web
			// view on a built URL.
			String jumpurl = newColumn.linkUrl;
			if (jumpurl!=null&&jumpurl.contains("duiba")) {
				Account loginUser = PayHelper.getLoginAccount();
				if (loginUser != null) {
					String uid =""+ loginUser.getUid();
					jumpurl += "&uid=" + uid;
				}
				intent.putExtra("url", jumpurl);
				Logger2.info("duiba url", jumpurl);
				intent.setClass(context, CreditActivity.class);
				context.startActivity(intent);
			} else {
				// The built URL is the base with its "api/" segment removed, plus the column id
				// and suffix, device id, theme colour, grey flag and uid. The uid is "0" when
				// there is no account. A theme colour such as "#ff0000" is sent as "ff0000".
				Account account = ReaderApplication.getInstace()
						.getAccountInfo();
				String uid = "0";
				if (account != null) {
					uid = account.getUid()+"";
				}
				bundle.putString(
						"url",
						"https://h5.portal.example/api/".replace(
								"api/", "")
								+ "columnLink_detail?newsid=" + newColumn.getColumnID() + "_APP_ID"
								+ "&xky_deviceid="
								+ ApiUrls.commonParams().get("deviceID")
								+ "&themeColor="
								+ String.valueOf(themeData.themeColor)
										.replace("#", "") + "&themeGray="
								+ themeData.themeGray
								+ "&uid=" + uid);
				bundle.putString("columnName", newColumn.columnName);
				ArticleNavigator.openWebView(context, bundle);
			}

		} else if (("新闻".equalsIgnoreCase(columnStyle) || "新闻icon".equalsIgnoreCase(columnStyle))
				&& newColumn.hasSubColumn == 0) {
			// 进入列表页
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// This branch handles the news styles with no sub-columns, opening the plain list with
			// the converted Column. The case with sub-columns is caught by a later branch.
			Column cb = ExchangeColumnBean.exchangeNewColumn(newColumn);
			bundle.putSerializable("column", cb);
			intent.putExtras(bundle);
			intent.setClass(context, NewsListActivity.class);
			context.startActivity(intent);

		}else if ("问政".equalsIgnoreCase(columnStyle)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The political list receives the original NewColumn, with isMyPolitical set to false
			// so it is not the user's own list.
			bundle.putString("columnName", newColumn.columnName);
			bundle.putBoolean("isMyPolitical",false);
			bundle.putSerializable("column",newColumn);
			intent.putExtras(bundle);
			intent.setClass(context, MyPoliticalListActivity.class);
			context.startActivity(intent);

		} else if (("新闻".equalsIgnoreCase(columnStyle) || "新闻icon".equalsIgnoreCase(columnStyle))
				&& newColumn.hasSubColumn > 0) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// News columns with sub-columns open the paged list. The column id is passed as the
			// String thisAttID.
			bundle.putString("thisAttID", newColumn.columnID + "");
			bundle.putString("columnName", newColumn.columnName + "");
			bundle.putSerializable("column", newColumn);
			intent.putExtras(bundle);
			intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
			context.startActivity(intent);

		}  else if ("报料".equalsIgnoreCase(columnStyle)) {
			// The report screen opens only while the holder's isFinished() returns false.
			// Otherwise a toast asks the user to wait.
			NotificationHolder notificationHolder = NotificationHolder.getInstance();
			if(!notificationHolder.isFinished()){
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.setClass(context, BaoLiaoActivity.class);
				intent.putExtra("isHomeLeft", true);
				intent.putExtra("title", newColumn.columnName);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}else{
				ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
			}

		} else if ("问答+".equals(columnStyle)){

			//问吧专栏
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Opens the Q&A-plus column list with both the top-image and from-my flags set to
			// true.
			intent.setClass(context, QuaneRioPlusColumnListActivity.class);
			bundle.putSerializable("column", newColumn);
			bundle.putBoolean("isAddTopImage", true);
			bundle.putBoolean("isFromMyQuanerio", true);
			intent.putExtras(bundle);
			context.startActivity(intent);

		} else if ("话题+".equals(columnStyle)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Opens the topic-plus column list with the top image turned on.
			intent.setClass(context,TopicPlusColumnListActivity.class);
			bundle.putBoolean("isAddTopImage", true);
			bundle.putSerializable("column", newColumn);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else if ("话题详情".equals(columnStyle)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			String keywords=newColumn.keyword;
			// The topic detail id comes from the keyword JSON key "topicDetailID". It stays 0 when
			// the key is missing or the JSON does not parse.
			int topicDetailId=0;
			try {
				JSONObject jb=new JSONObject(keywords);
				if (jb.has("topicDetailID")){
					topicDetailId=jb.getInt("topicDetailID");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			intent.setClass(context,TopicDetailActivity.class);
			bundle.putInt("news_id",topicDetailId);
			bundle.putSerializable("column", Column.NewColumn2ColumnBean(newColumn));
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else if ("视频".equals(columnStyle)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();

			// The video screen gets a Column filled in field by field, with channelType going into
			// columnType, rather than one from ExchangeColumnBean.
			Column cb = new Column();
			cb.setColumnStyle(newColumn.columnStyle);
			cb.setColumnType(newColumn.channelType);
			cb.setColumnId(newColumn.columnID);
			cb.setColumnName(newColumn.columnName);
			cb.setDescription(newColumn.description);
			cb.setLinkUrl(newColumn.linkUrl);
			cb.setColumnImgUrl(newColumn.imgUrl);
			cb.setTopCount(newColumn.topCount);
			cb.hasSubColumn = newColumn.hasSubColumn;
			cb.setKeyword(newColumn.keyword);
			cb.setFullNodeName(newColumn.fullColumn);
			cb.showColRead = newColumn.showColRead;
			bundle.putSerializable("column", cb);
			bundle.putString("style", newColumn.columnStyle);
			bundle.putString("thisAttID", "" + newColumn.columnID);
			bundle.putString("columnName", newColumn.columnName);
			intent.putExtras(bundle);
			intent.setClass(context, VideoListFragmentActivity.class);
			context.startActivity(intent);
		} else if ("关联订阅".equalsIgnoreCase(columnStyle)) {
			// A linked-subscription id of 0 means nothing is opened. Otherwise colSubType picks
			// the target class: 1 uses the list with its column id replaced, 2 the home-more
			// screen, 3 the more screen, and 4 the detail screen.
			int subscribeID = Integer.valueOf(newColumn.getColSubRelID());
			if (subscribeID != 0) {
				// 关联订阅
				Intent intent = new Intent();
				if (newColumn.colSubType == 1) {
					intent.setClass(context,  SubListActivityK.class);
					Bundle bundle = new Bundle();
					Column cb = ExchangeColumnBean.exchangeNewColumn(newColumn);
					cb.columnId=Integer.valueOf(newColumn.getColSubRelID());
					bundle.putSerializable("column", cb);
					intent.putExtras(bundle);
				}

				if (newColumn.colSubType == 2) {
					intent.setClass(context, SubHomeMoreActivityK.class);
					intent.putExtra("click_from", "service_h5");
					intent.putExtra("columnName", newColumn.getColumnName());
					intent.putExtra("cid", newColumn.getColSubRelID()+"");
				}

				if (newColumn.colSubType == 3) {
					intent.setClass(context, SubMoreActivity.class);
					intent.putExtra("column", newColumn);
					intent.putExtra("click_from", "service_h5");
					intent.putExtra("cid", newColumn.getColSubRelID()+"");
				}

				if (newColumn.colSubType == 4) {
					// The global Subscribe_style setting chooses the detail activity: 0 picks
					// SubDetailActivityK, and any other value picks NewSubDetailActivityK.
					if(ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style==0){
						intent.setClass(context, SubDetailActivityK.class);
					}else{
						intent.setClass(context, NewSubDetailActivityK.class);
					}
					intent.putExtra("click_from", "service_h5");
					intent.putExtra("cid", newColumn.getColSubRelID()+"");
					String webpSuffix = "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp";
					String gifSuffix = "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1";
					// The logo is "" when imgUrl is null. Otherwise the image-processing suffix is
					// appended: a URL ending in .gif or .GIF gets the suffix without format
					// conversion, and any other gets the webp one.
					String logourl = newColumn.imgUrl == null ? "" : newColumn.imgUrl.toString()+((newColumn.imgUrl!=null &&
							(newColumn.imgUrl.toString().endsWith(".gif") ||newColumn.imgUrl.toString().endsWith(".GIF")))
							?gifSuffix:webpSuffix).toString();
					intent.putExtra("logourl", logourl);
				}
				context.startActivity(intent);
			}
		}
	}
	
    /**
     * Ignores positions outside 0 to pageCount-1 and the current page. Otherwise it resets every
     * dot, highlights the one at position, and records position as currentPage. Only
     * onPageSelected calls it.
     */
    private void setCurDot(int position) {  
        if (position < 0 || position > pageCount - 1 || currentPage == position) {  
            return;  
        }  
  
        for (int i = 0; i < dotViews.length; i++) {  
            dotViews[i].setBackgroundResource(R.drawable.spot_nol);  
        }  
        dotViews[position].setBackgroundResource(R.drawable.spot_clicked);  
        currentPage = position;
    } 
	 
	/**
	 * Both branches compute ceil(size / columnCount), so 10 columns at 4 per row give 3 pages. A
	 * null or empty list leaves pageCount unchanged.
	 */
	public void populate()
	{
		if(columns != null && columns.size() > 0){
			if(columns.size()==columnCount){
				pageCount =  columns.size()/columnCount;
			}else if(columns.size()>columnCount||columns.size()<columnCount){
				pageCount =  (int) Math.ceil((double)columns.size()/columnCount);
			}

		}

		// Dots exist only when there are two or more pages. They are read back by child index into
		// dotViews, which works because removeAllViews clears the layout first. Each dot is 10×10
		// px with 3 px side margins.
		if(pageCount > 1){
		//小圆点效果
			
		spotLayout.removeAllViews();

		spotLayout.setVisibility(View.GONE);

		for (int i = 0; i < pageCount; i++)  
        {  
            ImageView iv = new ImageView(context);
    		LayoutParams lp = new LinearLayout.LayoutParams(10, 10);
    		lp.setMargins(3, 0, 3, 0);
            
            iv.setBackgroundResource(R.drawable.spot_nol); 
            
            spotLayout.addView(iv, lp);
        }
		
		dotViews = new ImageView[pageCount];
		for (int i = 0; i < pageCount; i++)  
        {  
			dotViews[i] = (ImageView) spotLayout.getChildAt(i);  
        } 
		
        // Page 0 starts selected and its dot is highlighted. The page listener keeps currentPage
        // in step with swipes.
        currentPage = 0;  
        dotViews[currentPage].setBackgroundResource(R.drawable.spot_clicked);

			 viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				 @Override
				 public void onPageScrollStateChanged(int position) {

				 }

				 @Override
				 public void onPageScrolled(int position, float positionOffset,
											int positionOffsetPixels) {

				 }

				 @Override
				 public void onPageSelected(int position) {
					 setCurDot(position);
				 }
			 });
		}else{
			spotLayout.setVisibility(View.GONE);
		}

	    // One GridView is built per page, even when the horizontal list is the one shown.
	    pageViews = new ArrayList<View>();
	    pageViews.clear();

		for (int i = 0; i < pageCount; i++){
			pageViews.add(createPageView(i));
		}

		// The ViewPager is used only when every column fits in a single row. For example, with 4
		// per row, 4 columns use the pager but 5 switch to the horizontal list of all columns. A
		// columnCount outside 1 to 4 always gives the list.
		if((columnCount==4&&columns.size()<=4)||(columnCount==3&&columns.size()<=3)||(columnCount==2&&columns.size()<=2)||(columnCount==1&&columns.size()<=1)){
			viewPager.setVisibility(View.VISIBLE);
			horizontalLayout.setVisibility(View.GONE);
			viewPager.setAdapter(new PagePagerAdapter(pageViews));
		}else{
			viewPager.setVisibility(View.GONE);
			horizontalLayout.setVisibility(View.VISIBLE);
			horizontalList.setAdapter(new ColumnGridAdapter());
			horizontalList.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					onColumnClick(position);
				}
			});

		}
		// The header image shows only with 4 per row, at most 4 columns and a non-empty imageUrl.
		// In every other case it is hidden.
		if(columnCount == 4 &&columns.size()<=4&&!StringUtils.isEmpty(imageUrl)){
			headerImage.setVisibility(View.VISIBLE);
			loadImage(imageUrl,headerImage);
		}else{
			headerImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Inflates the whole widget layout, finds every child view that populate and the adapters use,
	 * styles the divider, and adds the result as this LinearLayout's only child.
	 */
	public void initView()
    {
		View view = LayoutInflater.from(context).inflate(
				R.layout.layout_viewpager_gridview, null);

		viewPager = (ViewPager)view.findViewById(R.id.myViewPager);
		spotLayout = (LinearLayout)view.findViewById(R.id.bottom_spot);

		horizontalList = (HorizontalListView) view.findViewById(R.id.vp_hor_lv);
		horizontalLayout = (LinearLayout) view.findViewById(R.id.vp_hor_lay);

		gridLayout = (LinearLayout)view.findViewById(R.id.vp_lay);
		headerImage = (ImageView) view.findViewById(R.id.vp_gv_iv);
		bottomDivider = view.findViewById(R.id.vp_lay_bottom_v);
		// A local style of 2, or a global list style of 2, gives a 0.5 dp divider inset 8 dp on
		// each side. Otherwise the divider is 1 dp tall and full width.
		if(style== 2 ||ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style==2){
			LinearLayout.LayoutParams bottomDividerLayoutParams = (LinearLayout.LayoutParams) bottomDivider.getLayoutParams();
			bottomDividerLayoutParams.height = DensityUtils.dpToPx(context,0.5f);
			bottomDividerLayoutParams.rightMargin = DensityUtils.dpToPx(context,8);
			bottomDividerLayoutParams.leftMargin = DensityUtils.dpToPx(context,8);
			bottomDivider.setLayoutParams(bottomDividerLayoutParams);
		}else{
			LinearLayout.LayoutParams bottomDividerLayoutParams = (LinearLayout.LayoutParams) bottomDivider.getLayoutParams();
			bottomDividerLayoutParams.height = DensityUtils.dpToPx(context,1);
			bottomDividerLayoutParams.rightMargin = DensityUtils.dpToPx(context,0);
			bottomDividerLayoutParams.leftMargin = DensityUtils.dpToPx(context,0);
			bottomDivider.setLayoutParams(bottomDividerLayoutParams);
		}

		bottomDivider.setVisibility(View.VISIBLE);
		this.addView(view);
    }



	/**
	 * Serves a fixed list of prebuilt page views. Each page's key object is the view itself, which
	 * is what isViewFromObject compares.
	 */
	class PagePagerAdapter extends PagerAdapter{
        private List<View> pages;
        
        public PagePagerAdapter(List<View> pages)
        {
            this.pages = pages;
        }
        
		@Override
		public void destroyItem(View container, int position, Object object) {
			// Removes the page's view. Any exception is printed instead of being thrown.
			try {
				((ViewPager) container).removeView(pages.get(position));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			ViewGroup parent;
			try {
				// A view can have only one parent, so the parent a page is still attached to is
				// emptied before the page is added again at index 0.
				parent = (ViewGroup) pages.get(position).getParent();
				if (parent != null) {
					parent.removeAllViews();
				}
				((ViewPager) container).addView(pages.get(position), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return pages.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			 return view==object;  
		}
	}
	
	/**
	 * Shows one page's columns. columns, index and columnCount are passed in, and the shared list
	 * is read only in the constructor.
	 */
	class ColumnPageAdapter extends BaseAdapter
	{
		private Context context;

		private List items;//返回的page页的数据。
		private int pageIndex;
		private int totalCount;
		private int columnsPerRow;//每行显示的column数量
		
		public ColumnPageAdapter(Context context, List<?> items, int  index,int columnCount)
		{
			this.context = context;
			
			this.pageIndex = index;
			this.columnsPerRow = columnCount;
			
			this.items = new ArrayList();
			this.totalCount = items.size();

			// Copies from the page's first index to the end of the list, and getCount limits how
			// many are shown. For example, with 10 columns at 4 per row, page 1 copies 6 items and
			// shows 4.
			for(int i = pageIndex*columnCount; i<items.size(); i++){
				this.items.add(items.get(i));
			}
		}
		
		@Override
		public int getCount() {
			// the last page only holds the remaining columns
			if(pageIndex == (totalCount/columnsPerRow)){
				return totalCount - columnsPerRow*pageIndex ;
			}else{
				return columnsPerRow;
			}
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ChannelViewHolder holder;
			// Recycled views keep their ChannelViewHolder in the tag, so the findViewById lookups
			// run only once per inflated item.
			if (convertView == null) {  
				holder = new ChannelViewHolder();  
				convertView = LayoutInflater.from(context).inflate(R.layout.channel_gridview_item, null);  
				holder.title = (TextView) convertView.findViewById(R.id.tv_gv_item_Name);  
				holder.avatar =  convertView.findViewById(R.id.iv_gv_item_icon1); 
				holder.icon2 =  convertView.findViewById(R.id.iv_gv_item_icon2); 
				holder.icon3 =  convertView.findViewById(R.id.iv_gv_item_icon3);
				holder.icon4 =  convertView.findViewById(R.id.iv_gv_item_icon4);

				holder.layout1 =  convertView.findViewById(R.id.channel_grid_lay1);
				holder.layout2 =  convertView.findViewById(R.id.channel_grid_lay2);
				holder.layout3 =  convertView.findViewById(R.id.channel_grid_lay3);
				
				convertView.setTag(holder);  
			}else{
				holder = (ChannelViewHolder) convertView.getTag();
			}
			
			// With 3 or 4 per row, layout1 shows a round icon and a title. With 1 or 2 per row,
			// layout2 shows icon4 without a title, and each bind also resets the outer gridLayout
			// padding.
			if(columnsPerRow==4||columnsPerRow==3){
				holder.layout1.setVisibility(View.VISIBLE);
				holder.layout2.setVisibility(View.GONE);
				holder.layout3.setVisibility(View.GONE);
				// Off WiFi only the placeholder is set and nothing is downloaded. On WiFi, Glide
				// loads the image with resource disk caching, and the grey filter is applied to
				// the view after the load is started.
				if(!themeData.isWiFi){
					holder.avatar.setImageResource(R.drawable.holder_43);
				}else{
					Glide.with(context).load(((NewColumn)items.get(position)).imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_43).into(holder.avatar);
					if(themeData.themeGray==1){
						ImageFilters.applyGrayscale(holder.avatar);
					}
				}
				holder.title.setText(((NewColumn)items.get(position)).columnName);
			}else if(columnsPerRow==2 || columnsPerRow==1){
				holder.layout1.setVisibility(View.GONE);
				holder.layout3.setVisibility(View.GONE);
				holder.layout2.setVisibility(View.VISIBLE);
				holder.icon2.setVisibility(View.GONE);
				holder.icon4.setVisibility(View.VISIBLE);
				if(columnsPerRow==2){
					gridLayout.setPadding(10,30,10,30);
					holder.layout2.setPadding(15,0,15,0);
				}else{
					gridLayout.setPadding(30,30,30,30);
				}
				if(!themeData.isWiFi){
					holder.icon4.setImageResource(R.drawable.holder_43);
				}else{
					Glide.with(context).load(((NewColumn)items.get(position)).imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_43).into(holder.icon4);
					if(themeData.themeGray==1){
						ImageFilters.applyGrayscale(holder.icon4);
					}
				}
			}

			return convertView;					

		}
	

	}	

	
	/**
	 * Serves the whole shared column list for the horizontal list, reading columns and columnCount
	 * straight from the outer view.
	 */
	class ColumnGridAdapter extends BaseAdapter
	{
		  

		public ColumnGridAdapter()
		{

		}
		
		@Override
		public int getCount() {
			return columns.size();
		}

		@Override
		public Object getItem(int position) {
			return columns.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ChannelViewHolder holder;
			if (convertView == null) {  
				holder = new ChannelViewHolder();  
				convertView = LayoutInflater.from(context).inflate(R.layout.channel_gridview_item, null);  
				holder.title = (TextView) convertView.findViewById(R.id.tv_gv_item_Name);  
				holder.avatar =  convertView.findViewById(R.id.iv_gv_item_icon1); 
				holder.icon2 =  convertView.findViewById(R.id.iv_gv_item_icon2); 
				holder.icon3 =  convertView.findViewById(R.id.iv_gv_item_icon3);

				holder.layout1 =  convertView.findViewById(R.id.channel_grid_lay1);
				holder.layout2 =  convertView.findViewById(R.id.channel_grid_lay2);
				holder.layout3 =  convertView.findViewById(R.id.channel_grid_lay3);
				
				convertView.setTag(holder);  
			}else{
				holder = (ChannelViewHolder) convertView.getTag();  
			}
			
			// With 4 or 3 per row, layout1 is used with side padding of 55 or 90 px. With 2,
			// layout2 and icon2 are used; with 1, layout3 and icon3. Only the 3–4 layout sets a
			// title.
			if(columnCount==4||columnCount==3){
				holder.layout1.setVisibility(View.VISIBLE);
				holder.layout2.setVisibility(View.GONE);
				holder.layout3.setVisibility(View.GONE);
				if(columnCount==4){
					holder.layout1.setPadding(55,0,55,0);
				}else{
					holder.layout1.setPadding(90,0,90,0);
				}
				if(!themeData.isWiFi){
					holder.avatar.setImageResource(R.drawable.holder_43);
				}else{
					Glide.with(context).load(columns.get(position).imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_43).into(holder.avatar);
					if(themeData.themeGray==1){
						ImageFilters.applyGrayscale(holder.avatar);
					}
				}
				holder.title.setText(columns.get(position).columnName);
			}else if(columnCount==2){
				holder.layout1.setVisibility(View.GONE);
				holder.layout2.setVisibility(View.VISIBLE);
				holder.layout3.setVisibility(View.GONE);
				holder.layout2.setPadding(20,20,20,20);
				if(!themeData.isWiFi){
					holder.icon2.setImageResource(R.drawable.holder_43);
				}else{
					// With two per row, the off-WiFi placeholder is the 4:3 one but the loading
					// placeholder is holder_big_169.
					Glide.with(context).load(columns.get(position).imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_big_169).into(holder.icon2);
					if(themeData.themeGray==1){
						ImageFilters.applyGrayscale(holder.icon2);
					}
				}
			}else if(columnCount==1){
				holder.layout1.setVisibility(View.GONE);
				holder.layout2.setVisibility(View.GONE);
				holder.layout3.setVisibility(View.VISIBLE);
				holder.layout3.setPadding(20,20,20,20);
				if(!themeData.isWiFi){
				   holder.icon3.setImageResource(R.drawable.holder_43);
				}else{
					Glide.with(context).load(columns.get(position).imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_43).into(holder.icon3);
					if(themeData.themeGray==1){
						ImageFilters.applyGrayscale(holder.icon3);
					}
				}
			}



			return convertView;					

		}
	

	}	
	
	
    /**
     * Caches the item layout's views. avatar is the round icon, and icon4 is looked up and filled
     * only by ColumnPageAdapter.
     */
    class ChannelViewHolder {  
    	TextView title;  
    	CircleImageView avatar;
    	ImageView icon2;
    	ImageView icon3;
    	ImageView icon4;

		LinearLayout layout1;
		LinearLayout layout2;
		LinearLayout layout3;

    }  
}
