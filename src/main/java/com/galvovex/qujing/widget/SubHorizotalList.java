/*
 * Builds a titled horizontal row of subscription-column cards from a list of AudioArticleBean,
 * each card showing a logo, a name, a description and a subscribe button. Tapping the title opens
 * SubMoreActivity while the more link is visible. Tapping a card opens a detail activity chosen by
 * the configured subscribe style. Tapping the subscribe button checks login and phone binding,
 * then calls FollowPresenter.commitSubscribe, which restyles the button, updates the bean and
 * posts EventBus events on success. The view registers on EventBus during construction and on
 * attach and unregisters on detach. A sticky FlagTextsHolder event restyles the card whose column
 * id matches, finding it by position, so list index i must stay child index i of columnLayout.
 */
package com.galvovex.qujing.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.subscribe.bean.FolSubscribeBean;
import com.galvovex.qujing.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.qujing.subscribe.ui.SubDetailActivityK;
import com.galvovex.qujing.subscribe.ui.SubMoreActivity;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import storage.CacheManager;
import app.callback.ResultCallback;
import app.util3.ClickGuard;
import app.gray.DeviceCheck;
import app.gray.Logger2;
import analytics.BeanHolder.FlagTextHolder6;
import analytics.BeanHolder.FlagTextsHolder;
import analytics.BeanHolder.FlagTwoTextHolder2;
import listener.ScrollListener;
import login.OneKeyLoginHelper;
import app.subscribe.FollowPresenter;
import account3.UserSession;
import app.util4.ToastUtils;

/**
 * 读订阅切换栏目
 */
public class SubHorizotalList  extends LinearLayout  implements ScrollListener{
	
	private Activity activity;
	private Context context;
	private ThemeData theme;
	private LinearLayout columnLayout;

	private TextView titleText;
	private TextView moreText;
	private List<AudioArticleBean> columns;
	private RelativeLayout titleLayout;
	private CacheManager cache;
	private int lastIndex;
	private String title;
	private String columnId;
	private LinearLayout columnContextLayout;
	private LinearLayout itemHomeLayout;

	private FollowPresenter subscribeManager;// 订阅接口
	private String subscribeType;
	private int themeColor;// 主题色
	private int displayMode;//显示模式
	private String columnTag;//标签
	private int sortOrder;//排序

	private String showMore;
	private String overrideColumnId;

	/**
	 * The fields must be set before initViews and bindHeader run, because those read title,
	 * columnTag, columns, showMore and overrideColumnId.
	 */
	public SubHorizotalList(Activity activity, Context context,
							String title, String columnId, List<AudioArticleBean> columns,
							int displayMode,String columnTag,
							int sortOrder, String showMore, String overrideColumnId) {
		super(context);
		this.cache = CacheManager.get(ReaderApplication.applicationContext);
		this.columns = new ArrayList<AudioArticleBean>();
		this.title = "";
		this.columnId = "";
		this.subscribeManager = null;
		this.subscribeType = "0";
		this.displayMode = 1;
		// The application context must be a ThemeData, otherwise this cast throws
		// ClassCastException.
		this.theme = (ThemeData) ReaderApplication.applicationContext;
		this.activity = activity;
		this.context = context;
		this.title = title;
		this.columnId = columnId;
		this.columns = columns;
		this.displayMode = displayMode;
		this.columnTag = columnTag;
		this.sortOrder = sortOrder;

		this.showMore = showMore;
		this.overrideColumnId = overrideColumnId;
		initViews();
		bindHeader();
	}

	/**
	 * The XML constructors inflate nothing, so columnLayout stays null: onAttachedToWindow does
	 * not register and changeItemState returns at once.
	 */
	public SubHorizotalList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SubHorizotalList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 绑定头
	 */
	private void bindHeader() {
	
		titleText.setText(StringUtils.isEmpty(title) ? "" : title);
		// A showMore of "0" in any case hides the more link. Null, empty or any other value shows
		// it.
		if(!StringUtils.isEmpty(showMore) && "0".equalsIgnoreCase(showMore)){
			moreText.setVisibility(GONE);
		}else{
			moreText.setVisibility(VISIBLE);
		}
		titleLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (ClickGuard.isFastClick()) {
					return;
				}
				// A tap on the title opens the more list only while the more link is shown.
				if(moreText.getVisibility()==View.VISIBLE){
					Intent intent=new Intent();
					intent.setClass(context, SubMoreActivity.class);
					String cid = columnId;
					// The override id is used only when showMore is "1" and the override is
					// non-empty. For example, showMore "1" with override "88" sends cid "88",
					// while showMore "2" sends columnId.
					if(!StringUtils.isEmpty(showMore) && "1".equalsIgnoreCase(showMore) && !StringUtils.isEmpty(overrideColumnId)) {
						cid = overrideColumnId;
					}
					intent.putExtra("cid",cid);
					intent.putExtra("isList", true);
					context.startActivity(intent);
				}
			}
		});
	
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The isRegistered guard is needed because initViews already registered. Attaching again
		// after a detach registers once more, but only for views built by the main constructor.
		if (columnLayout != null && !EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregistering on detach stops the bus from delivering events to a view that is off
		// screen.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDetachedFromWindow();
	}

	private void initViews() {
		// The view is inflated with no parent and added to this layout later by addView.
		View contentView = LayoutInflater.from(context).inflate(R.layout.news_list_sub_item, null);
		// Registers during construction, before the view is attached, so sticky events can arrive
		// as soon as it is built.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		itemHomeLayout = (LinearLayout) contentView.findViewById(R.id.news_sub_item_home_lay);
		titleLayout=(RelativeLayout) contentView.findViewById(R.id.news_sub_item_title_lay);
		columnContextLayout=(LinearLayout) contentView.findViewById(R.id.news_sub_context_lay);
		titleText = (TextView) contentView.findViewById(R.id.news_sub_item_title_tv);
		moreText = (TextView) contentView.findViewById(R.id.news_sub_item_more_tv);
		TextView typeText = (TextView) contentView.findViewById(R.id.news_list_item_sub_type);
		View lineView = contentView.findViewById(R.id.news_list_item_sub_view);
		// 获取主题颜色
		if (theme.themeGray == 1) {
			themeColor = getResources().getColor(R.color.one_key_grey);
		} else if (theme.themeGray == 0) {
			themeColor = Color.parseColor(theme.themeColor);
		} else {
			themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
		}
		// A non-empty tag shows a rounded badge filled with the theme colour in place of the
		// coloured accent line.
		if(columnTag != null && !columnTag.equals("")){
			//标签显示
			typeText.setVisibility(View.VISIBLE);
			lineView.setVisibility(GONE);
			typeText.setText(columnTag);//显示文字
			typeText.setTextColor(context.getResources().getColor(R.color.white));
			GradientDrawable gd = new GradientDrawable();
			gd.setCornerRadius(5);
			gd.setColor(themeColor);
			typeText.setBackgroundDrawable(gd);
		}else{
			lineView.setVisibility(View.VISIBLE);
			typeText.setVisibility(GONE);
			lineView.setBackgroundColor(themeColor);
		}
		addView(contentView);
		// changeItemState looks up card i as child i of this layout, so cards are added only here
		// and in list order.
		columnLayout=columnContextLayout;

		columnContextLayout.setOrientation(LinearLayout.HORIZONTAL);
		if (columns != null && columns.size() > 0) {
			// i 在循环末尾自增
			for (int i = 0; i < columns.size(); ) {
				View columnContentView = View.inflate(context, R.layout.news_list_sub_col_item, null);
				// The card is added before it is filled, so its child index always equals i.
				columnContextLayout.addView(columnContentView);
				CircleImageView logoImg = columnContentView.findViewById(R.id.sub_col_item_iv);
				TextView name = columnContentView.findViewById(R.id.sub_col_item_name_iv);
				TextView describe = columnContentView.findViewById(R.id.sub_col_item_des_iv);
				LinearLayout layout=columnContentView.findViewById(R.id.sub_col_item_lay);

				// With exactly two columns, each card takes half the screen width minus 31dp. For
				// example, a width of 1080px at density 3 gives (1080 - 93) * 0.5 = 493.5, stored
				// as 493.
				if(columns.size()==2){
					int widthA = getResources().getDisplayMetrics().widthPixels;
					int width=(int) ((widthA-DensityUtils.dip2px(context,31))*0.5);
					ViewGroup.LayoutParams linearParams = layout.getLayoutParams();
					linearParams.width = width;
					layout.setLayoutParams(linearParams);
				}

				if (ReaderApplication.getInstace().isDarkMode){
					layout.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
				}
				LinearLayout homeLayout=columnContentView.findViewById(R.id.sub_col_item_home_lay);
				TextView dy = columnContentView.findViewById(R.id.sub_col_item_dy_iv);
				RippleView rv_dy = columnContentView.findViewById(R.id.sub_col_item_dy_rv);
				name.setText(StringUtils.isEmpty(columns.get(i).getColumnName()) ? "" : columns.get(i).getColumnName());
				if (!StringUtils.isEmpty(columns.get(i).getDescription()))
					describe.setText(columns.get(i).getDescription());


				//判断是否被订阅
				GradientDrawable gd = (GradientDrawable) dy.getBackground();
				// A subscribed column gets grey text and a light stroke, an unsubscribed one gets
				// theme-colour text and stroke. changeItemState and toggleSubscribe apply the same
				// two styles.
				if (columns.get(i).isIsSubscribed()) {//已经被订阅
					dy.setText(getResources().getString(R.string.sub_ydy));
					dy.setTextColor(getResources().getColor(R.color.text_color_999));
					gd.setStroke(1, getResources().getColor(R.color.text_color_ddd));
					dy.setBackgroundDrawable(gd);
				} else { //没被订阅
					dy.setText(getResources().getString(R.string.sub_dy));
					dy.setTextColor(themeColor);
					gd.setStroke(1, themeColor);
					dy.setBackgroundDrawable(gd);
				}
				rv_dy.setRippleColor(themeColor, 0);
				// A new loader is made for each card. The callback may desaturate the logo and
				// sets it only on WiFi.
				AsyncImageLoader imageLoader = new AsyncImageLoader();
				imageLoader.loadDrawable(columns.get(i).getImgUrl(),
						new GrayscaleImageCallback(logoImg, theme.themeGray));
				Logger2.debug("initData", columns.get(i).getColumnID() + columns.get(i).getColumnName());
				ViewCompat.setTransitionName(logoImg, columns.get(i).getColumnID() + "");
				// finalI lets the listeners read columns at click time, so they see any later
				// change to the element at that index.
				final int finalI = i;
				// The style is read once for each card as it is built. A value of 0 opens
				// SubDetailActivityK, and any other value opens NewSubDetailActivityK.
				final int subscribeStyle = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style;//订阅样式
				layout.setOnClickListener(new OnClickListener() {//整个区域

					@Override
					public void onClick(View v) {
						if (ClickGuard.isFastClick()) {
							return;
						}
						Intent intent = new Intent();
						// String concatenation turns a null id or name into the text "null" rather
						// than failing.
						intent.putExtra("cid", "" + columns.get(finalI).getColumnID());
						intent.putExtra("news_title", "" + columns.get(finalI).getColumnName());
						intent.putExtra("columnFullName", "" + columns.get(finalI).getColumnName());
						// Adds an image-resize query for a 480x480 fill; gif URLs keep their
						// format, all others ask for webp. A null URL sends an empty string.
						intent.putExtra("logourl", columns.get(finalI).getImgUrl() == null ? "" : columns.get(finalI).getImgUrl().toString() + (columns.get(finalI).getImgUrl() != null && (columns.get(finalI).getImgUrl().toString().endsWith(".gif") || columns.get(finalI).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
						if (subscribeStyle == 0) {
							intent.setClass(context, SubDetailActivityK.class);
						} else {
							intent.setClass(context, NewSubDetailActivityK.class);
						}
						// Both branches start the same intent.
						if (DeviceCheck.isSupported()) {
							context.startActivity(intent);
						} else {
							context.startActivity(intent);
						}
					}
				});
				// After the loop, lastIndex holds the index of the last card.
				lastIndex = i;

				dy.setOnClickListener(new OnClickListener() {//订阅
					@Override
					public void onClick(View v) {
						Intent intent=new Intent();
						// A user who is not logged in is sent to one-key login. A logged-in user
						// with uType above 0, no mobile number, and a configuration that requires
						// phone binding is sent to the binding flow instead of subscribing.
						if (UserSession.loggedIn) {
							//订阅需要登陆绑定手机
							if (getAccountInfo() != null && getAccountInfo().getuType() > 0&& StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
								Bundle b = new Bundle();
								b.putBoolean("isBingPhone",true);
								b.putBoolean("isChangePhone",false);
								new OneKeyLoginHelper(activity, context, b,true);
							} else {
								initSubscribeManager();
								toggleSubscribe(columns.get(finalI), dy, finalI);
							}
						} else {
							new OneKeyLoginHelper(activity, context, null);
						}
					}
				});

				// The pre-increment makes i equal size only on the last card, which gets a right
				// margin. For example, with 3 columns, i goes from 2 to 3, and 3 == 3.
				if (columns.size() == ++i) {
					homeLayout.setPadding(0, 0, (int) getResources().getDimension(R.dimen.articleLeftRightMargin), 0);
				}else{
					homeLayout.setPadding(0, 0, 0, 0);
				}
			}
		}
	}

	// 灰色主题下去色，仅在 WiFi 下显示图片
	private static class GrayscaleImageCallback implements
			AsyncImageLoader.OnDrawableLoadedListener {
		
		ImageView imageView;
		int grayMode;

		/**
		 * Keeps the target view and the gray mode captured when the card was built.
		 */
		public GrayscaleImageCallback(CircleImageView imageView, int grayMode) {
			this.imageView = imageView;
			this.grayMode = grayMode;
		}

		@Override
		public void onDrawableLoaded(Drawable d, String url) {
			// A failed load with a null drawable leaves the logo unchanged.
			if (d != null) {
				// Gray mode 1 applies a zero-saturation filter before the drawable is set, so the
				// logo shows in grey. The filter is set even when the image itself is not shown.
				if (grayMode == 1) {
					ColorMatrix cm = new ColorMatrix();
					cm.setSaturation(0);
					ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
					imageView.setColorFilter(cf);
				}
				ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
				// WiFi state is read when loading finishes, not when the request was made.
				if (theme.isWiFi)
					imageView.setImageDrawable((d));
			}
		}
	}


	/**
	 * 订阅状态变化事件
	 * @param FlagTextsHolder
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void changeItemState(FlagTextsHolder FlagTextsHolder) {
		// Views built by the XML constructors have no cards, so they return here without removing
		// the sticky event.
		if (columnLayout == null) {
			return;
		}
		for (int i = 0; i < columns.size(); i++) {
			// Compares the column id as a string, ignoring case, with the event text, and stops at
			// the first match.
			if (("" + columns.get(i).getColumnID()).equalsIgnoreCase(FlagTextsHolder.text)) {
				TypefaceTextView dy = columnLayout.getChildAt(i).findViewById(R.id.sub_col_item_dy_iv);
				if (dy==null)
					break;
				// The bean is updated together with the button, so a later subscribe tap sends the
				// opposite action.
				columns.get(i).setIsSubscribed(FlagTextsHolder.flag);
				GradientDrawable gd = (GradientDrawable) dy.getBackground();

				if (FlagTextsHolder.flag) {
					dy.setText(getResources().getString(R.string.sub_ydy));
					dy.setTextColor(getResources().getColor(R.color.text_color_999));
					gd.setStroke(1, getResources().getColor(R.color.text_color_ddd));
					dy.setBackgroundDrawable(gd);
				} else {
					dy.setText(getResources().getString(R.string.sub_dy));
					dy.setTextColor(themeColor);
					gd.setStroke(1, themeColor);
					dy.setBackgroundDrawable(gd);
				}
				break;
			}
		}
		// Removing the sticky event stops it being delivered again to any subscriber that
		// registers later, including other instances.
		EventBus.getDefault().removeStickyEvent(FlagTextsHolder);
	}



	/**
	 * Parses the cached "login" JSON on each call and returns null when it is missing or blank.
	 * toggleSubscribe calls it twice, so the JSON is parsed twice.
	 */
	public Account getAccountInfo() {
		Account account = null;
		String result = cache.getAsString("login");
		if (result != null && !result.trim().equals("")) {
			account = Account.objectFromData(result);
		}
		return account;
	}

	/*************************订阅模块**************************/
	/**
	 * 订阅/退订
	 *
	 * @param articleBean
	 * @param subText
	 * 文本
	 * @param pos
	 * 下标
	 */
	public void toggleSubscribe(AudioArticleBean articleBean, TextView subText, final int pos) {
		if (subscribeManager == null) {
			subscribeManager = new FollowPresenter(this);
		}
		String uid = "";
		if (getAccountInfo() != null) {
			uid = getAccountInfo().getUid() + "";
		}
		// Sends "0" (unsubscribe) when the column is currently subscribed, otherwise "1". The
		// field keeps this value so onSuccess can post it in FlagTextHolder6.
		if (articleBean.isIsSubscribed()) {
			subscribeType = "0";
		} else {
			subscribeType = "1";
		}
		final TextView finalSubText = subText;
		// A null isUserSubscribe is sent as an empty string.
		subscribeManager.commitSubscribe(articleBean.isUserSubscribe != null ? articleBean.isUserSubscribe : "", uid,
				articleBean.getColumnID() + "", subscribeType, new ResultCallback<String>() {
					@Override
					public void onEmpty(String errorCode) {
						// On an empty result, only a failure toast is shown and the button keeps
						// its state.
						ToastUtils.show(context.getResources().getString(R.string.sub_dy_fail));
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(String subBean) {
						if (!StringUtils.isEmpty(subBean)) {
							Logger2.info("=========SubHorizotalList-==", subBean);
							FolSubscribeBean folSubscribeBean = FolSubscribeBean.objectFromData(subBean);
							if (null != folSubscribeBean) {
								if (folSubscribeBean.getCids() != null) {
									// Each cid result is handled separately. A successful one sets
									// the button from the response type, where "0" means
									// unsubscribed and anything else subscribed, and updates the
									// bean at pos.
									for (int i = 0; i < folSubscribeBean.getCids().size(); i++) {
										if (folSubscribeBean.getCids().get(i).isSuccess()) {
											if (folSubscribeBean.getType().equals("0")) {
												finalSubText.setText(getResources().getString(R.string.sub_dy));
												finalSubText.setTextColor(themeColor);
												GradientDrawable gd = (GradientDrawable) finalSubText.getBackground();
												gd.setStroke(1, themeColor);
												finalSubText.setBackgroundDrawable(gd);
												columns.get(pos).setIsSubscribed(false);
											} else {
												finalSubText.setText(getResources().getString(R.string.sub_ydy));
												finalSubText.setTextColor(getResources().getColor(R.color.text_color_999));
												GradientDrawable gd = (GradientDrawable) finalSubText.getBackground();
												gd.setStroke(1, getResources().getColor(R.color.text_color_ddd));
												finalSubText.setBackgroundDrawable(gd);
												columns.get(pos).setIsSubscribed(true);
											}
											ToastUtils.show(folSubscribeBean.getCids().get(i).getMsg() + "");
											// Tells other listeners the action type, then the
											// affected cid and response type.
											EventBus.getDefault().post(new FlagTextHolder6(true, subscribeType));
											EventBus.getDefault().post(new FlagTwoTextHolder2(true, folSubscribeBean.getCids().get(i).getCid(), folSubscribeBean.getType()));
										} else {
											// A failed entry flips the bean's flag read through
											// isSubscribed() and leaves the button text and style
											// as they were.
											columns.get(pos).setIsSubscribed(!columns.get(pos).isSubscribed());
										}
									}
								}
							}
						}
					}
				});
	}
	/**
	 * 初始化订阅管理器
	 */
	public void initSubscribeManager() {
		// Creates the presenter only once. toggleSubscribe makes the same check, so calling this
		// first is optional.
		if (subscribeManager == null) {
			subscribeManager = new FollowPresenter(this);
		}
	}

}
