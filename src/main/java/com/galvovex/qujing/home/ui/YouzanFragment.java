/*
 * Hosts a Youzan store page in a YouzanBrowser and ties it to the app's login, sharing and header
 * animation. onViewCreated runs the base setup (which calls initView), then initViews, then
 * setupYouzan, then attaches a WebViewClient and loads url, so browser2 and refreshLayout are set
 * before the event handlers use them. Login events from the page fetch a login or guest token
 * through SdkInitHelper and sync it into the SDK and the browser. A login screen opened with flag
 * 17 reports back through onActivityResult, which re-subscribes and reloads. With a toolbar in
 * mode 0, drags on the browser slide the toolbar and content by 46dp, and the hidden state lives
 * in ReaderApplication's isZoom.
 */
package com.galvovex.qujing.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.ConfigBean;
import com.galvovex.qujing.bean.YouZanBean;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdkx5.YouzanBrowser;

import analytics.ApiUrls;
import analytics.WebViewUtils;

import account3.UserSession;

import youzan.SdkInitHelper;

import login.OneKeyLoginHelper;

import request.StringCallback;

import app.util4.ToastUtils;

public class YouzanFragment extends YouzanBrowserFragment implements
        SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Replaced by the "url" argument in initArguments and loaded at the end of onViewCreated.
	 */
	public String url = "url";
	/**
	 * Only when true does onPageFinished inject a top padding into the page body.
	 */
	boolean isHomeScroll=false;
	/*头部栏动画*/
	ValueAnimator scrollAnimator;
	int touchDownY;
	int touchMoveY;
	/**
	 * Set only when the constructor receives a toolbar; only mode 0 enables the drag animation.
	 */
	int mode=0;
	Toolbar toolbar;
	public YouzanBrowser browser2;
	ObjectAnimator toolbarAnimator = null;
	ObjectAnimator contentAnimator = null;
	LinearLayout footerLayout, contentLayout;
	View footerView;
	View spacerView;
	View tabView;
	private float lastTouchY = 0;
	private float lastY = 0;
	/**
	 * Reset to the latest move position on every ACTION_MOVE, so the 20px check in onTouch
	 * measures the step between successive move events, not the whole drag.
	 */
	int downY = 0;
	/**
	 * Hides the header on an upward drag and shows it on a downward drag, comparing currentY with
	 * downY; the action argument is not read.
	 */
	private void animateToolbar(int action, int currentY, int downY) {
		if (toolbar == null) {
			return;
		}
		// True only when the drag direction disagrees with the current isZoom state. For example,
		// currentY 470 and downY 500 give -30, an upward drag; with isZoom false this is a new
		// hide animation, and with isZoom true nothing new is built for the toolbar.
		boolean newToolbarAnimation = ((currentY - downY) < 0) != ReaderApplication.getInstace().isZoom;
		if (toolbarAnimator != null && toolbarAnimator.isRunning() && newToolbarAnimation) {
			toolbarAnimator.cancel();
		}
		if (contentAnimator != null && contentAnimator.isRunning()) {
			contentAnimator.cancel();
		}
		if (scrollAnimator != null && scrollAnimator.isRunning()) {
			scrollAnimator.cancel();
		}
		// Hide: a toolbar animation is built only if the header is not already hidden.
		if ((currentY - downY) < 0) {// 隐藏
			if(!ReaderApplication.getInstace().isZoom){
				toolbarAnimator = ObjectAnimator.ofFloat(this.toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dip2px(context, 46));
				spacerView.getLayoutParams();
				toolbarAnimator.addListener(new AnimatorListenerAdapter() {

					@Override
					public void onAnimationEnd(final Animator animation) {
						super.onAnimationEnd(animation);
						// The footer is shown only after the toolbar finishes sliding out, and the
						// status bar switches to light mode on devices that pass isAtLeastM.
						YouzanFragment.this.footerView.setVisibility(View.VISIBLE);
						if (app.gray.DeviceCheck.isAtLeastM()){
							getActivity(). getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
						}

					}
				});
			}
		} else {

			spacerView.getLayoutParams();
			// Show: a toolbar animation is built only if the header is currently hidden.
			if(ReaderApplication.getInstace().isZoom){
				toolbarAnimator = ObjectAnimator.ofFloat(this.toolbar, "translationY", toolbar.getTranslationY(), 0);
				toolbarAnimator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(final Animator animation) {
						super.onAnimationEnd(animation);
						// Once the toolbar is back, the footer is removed from layout and the
						// decor view returns to SYSTEM_UI_FLAG_LAYOUT_STABLE.
						footerView.setVisibility(View.GONE);
						if(app.gray.DeviceCheck.isSupported()){
							getActivity(). getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
						}

					}
				});
			}
		}
		// toolbarAnimator keeps its last instance, so it is only started when this call built a
		// new animation.
		if (toolbarAnimator != null && newToolbarAnimation) {
			toolbarAnimator
					.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
			toolbarAnimator.start();
			toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
		}
		// The content layout is animated on every call, even when the toolbar is not. isZoom is
		// written here, so the next call's direction comparison sees the new state.
		if ((currentY - downY) < 0) {
			ReaderApplication.getInstace().isZoom = true;
			contentAnimator = ObjectAnimator.ofFloat(this.contentLayout, "translationY", contentLayout.getTranslationY(), -DensityUtils.dip2px(context, 46));
		} else {
			contentAnimator = ObjectAnimator.ofFloat(this.contentLayout, "translationY", contentLayout.getTranslationY(), 0);
			ReaderApplication.getInstace().isZoom = false;
		}
		if (contentAnimator != null) {
			contentAnimator
					.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
			contentAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
			contentAnimator.start();

		}
	}

    private void setupYouzan() {
        browser2.subscribe(new AbsAuthEvent() {
            @Override
            public void call(final Context context, final boolean isLogins) {
                // Logged-in user: request a login token for the account's uid and device id, then
                // hand it to the SDK.
                if (UserSession.loggedIn) {
                    app.gray.Logger2.info("======setupYouzan=====subscribe=", "=========UserCommon.isLogins===="+isLogins);

                    StringCallback loginView0 = new StringCallback() {
                        @Override
                        public void onError(String url) {

                        }
                        @Override
                        public void onSuccess(String info_json) {
                            if (info_json != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                youZanBean = YouZanBean.objectFromData(info_json);
                                app.gray.Logger2.info("======loginView===0=", "=========open/login ===="+youZanBean.isSuccess());
                                if (youZanBean.isSuccess()) {
                                    final YouzanToken youzanToken = new YouzanToken();
                                    youzanToken.setAccessToken(youZanBean.getData().getAccess_token());
                                    youzanToken.setCookieValue(youZanBean.getData().getCookie_value());
                                    youzanToken.setCookieKey(youZanBean.getData().getCookie_key());
                                    // The token reaches the SDK and browser only when the user
                                    // agreed to privacy and the remote config switch for the
                                    // Youzan SDK is on; otherwise the response is dropped
                                    // silently.
                                    if (application.isAgreePrivacy) {
                                        boolean youzan_sdk_init_switch = application.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch;
                                        if (youzan_sdk_init_switch) {
                                            YouzanSDK.sync(ReaderApplication.getInstace().getApplicationContext(), youzanToken);
                                            browser2.sync(youzanToken);
                                        }
                                    }
                                } else {
                                    // A failed response shows its message, or an empty toast when
                                    // the message is blank.
                                    ToastUtils.show(StringUtils.isBlank(youZanBean.getMsg()) ? "" : youZanBean.getMsg());
                                }
                            }
                        }
                    };
                    Account account = loadAccount();
                    SdkInitHelper sdkInitHelper = new SdkInitHelper(YouzanFragment.this.context, this, loginView0);
                    // Without a stored account no request is sent, so the page gets no token.
                    if (account != null) {
                        sdkInitHelper.requestLoginToken("sample_site", String.valueOf(account.getUid()), ApiUrls.deviceId());
                    }
                } else {
                    // The page asks for login while the user is signed out: open the one-key login
                    // with these flags. Flag 17 is the request code that onActivityResult accepts
                    // even without RESULT_OK.
                    if (isLogins) {
                        Bundle data = new Bundle();
                        data.putBoolean("isRedirectLogin", true);
                        data.putBoolean("needForResult", true);
                        data.putBoolean("isYouzanLogin", true);
                        data.putBoolean("isYouzanFrom", true);
                        data.putInt("needForResult_FLAG", 17);
                        OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(activity, YouzanFragment.this.context, data);
                    } else {
                        app.gray.Logger2.info("======setupYouzan=====subscribe=", "=========else===="+isLogins);
                        // Signed-out browsing: a guest token is requested. The response is parsed
                        // in onError, while onSuccess ignores its argument.
                        StringCallback loginView1 = new StringCallback() {
                            @Override
                            public void onError(String info_json) {
                                if (info_json != null) {
                                    YouZanBean youZanBean = new YouZanBean();
                                    youZanBean = YouZanBean.objectFromData(info_json);
                                    app.gray.Logger2.info("======loginView===1=", "=========open/login ===="+youZanBean.isSuccess());
                                    if (youZanBean.isSuccess()) {
                                        final YouzanToken youzanToken = new YouzanToken();
                                        youzanToken.setAccessToken(youZanBean.getData().getAccess_token());
                                        youzanToken.setCookieValue(youZanBean.getData().getCookie_value());
                                        youzanToken.setCookieKey(youZanBean.getData().getCookie_key());
                                        if (application.isAgreePrivacy) {
                                            boolean youzan_sdk_init_switch = application.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch;
                                            if (youzan_sdk_init_switch) {
                                                YouzanSDK.sync(context, youzanToken);
                                                browser2.sync(youzanToken);
                                            }
                                        }
                                    }
                                }
                            }
                            @Override
                            public void onSuccess(String info_json) {

                            }
                        };
                        SdkInitHelper sdkInitHelper = new SdkInitHelper(YouzanFragment.this.context, this, loginView1);
                        sdkInitHelper.requestGuestToken("sample_site", ApiUrls.deviceId());
                    }
                }
            }
        });

        browser2.subscribe(new AbsChooserEvent() {

            @Override
            public void call(Context context, Intent intent, int requestCode)
                    throws ActivityNotFoundException {
                // Forwarding through the fragment routes the picked result back to
                // onActivityResult.
                startActivityForResult(intent, requestCode);
            }

        });

        browser2.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                // Pull-to-refresh starts disabled in initViews and is turned on the first time the
                // page reports a state event, which also stops any running spinner.
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(true);
            }
        });

        browser2.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel goodsShareModel) {
                // Description and link are joined with no separator and sent as plain text through
                // the system share sheet.
                String content = goodsShareModel.getDesc() + goodsShareModel.getLink();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, content);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, goodsShareModel.getTitle());
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
    }

	@Override
	protected void initArguments(Bundle arguments) {
		// Called by the base class with the fragment arguments; isHomeScroll defaults to false.
		url = arguments.getString("url");
		isHomeScroll = arguments.getBoolean("isHomeScroll", false);
	}

	@Override
	protected void onFragmentResume() {

	}

	@Override
	protected void onFragmentPause() {

	}

	@Override
	protected void loadData() {

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_youzan;
	}

	@Override
	protected int getBrowserViewId() {
		return R.id.view;
	}
	public YouzanFragment() {}

	/**
	 * If the toolbar is null, none of the views are stored and mode stays 0. initView then sets no
	 * touch listener and pads the browser instead.
	 */
	public YouzanFragment(Toolbar toolbar, LinearLayout contentLayout, View spacerView, LinearLayout footerLayout, View tab,int mode,View footerView) {

		if (toolbar != null) {
			this.footerLayout = footerLayout;
			this.contentLayout = contentLayout;
			this.spacerView = spacerView;
			this.toolbar = toolbar;
			this.tabView = tab;
			this.mode=mode;
			this.footerView=footerView;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_youzan;
	}

	private SwipeRefreshLayout refreshLayout;

	/**
	 * Takes the browser again and wires the SwipeRefreshLayout so this fragment's onRefresh
	 * reloads the page.
	 */
	private void initViews(View rootView) {
		browser2 = getBrowser();
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
		refreshLayout.setEnabled(false);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initView() {
		// Runs from the base class's onViewCreated, before initViews, so the browser is taken here.
		browser2 = getBrowser();
		ConfigBean configBean = application. configBean;
		boolean isScroll = configBean.FenceSetting.isScroll;
		if(isScroll){
			// Only mode 0 with a toolbar and the toolbar header set to "1" animates on drag. Every
			// other case pads the browser by the status bar height plus the 46dp toolbar height instead.
			if(toolbar != null&&mode==0&& configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")){
				// The listener only watches vertical motion and triggers animateToolbar; it never
				// consumes the event.
				browser2.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						final float eventY = event.getY();
						final float toolbarTranslationY = toolbar.getTranslationY();
						switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								// Each new touch resets the three tracked positions to the press
								// point.
								touchDownY = (int) event.getY();
								lastY = touchDownY;
								downY = touchDownY;
								break;
							case MotionEvent.ACTION_MOVE:
								touchMoveY = (int) event.getY();
								float offsetEventY = eventY - lastY;
								// Small steps of 20px or less between two move events never
								// animate; for example, steps of 25px from 500 to 475 do.
								if (Math.abs(touchMoveY - downY) > 20) {
									animateToolbar(0, touchMoveY, downY);
								}
								lastY = eventY;
								downY = touchMoveY;
								break;
						}
						// Returning false leaves scrolling and clicks to the browser.
						return false;
					}

				});
			}else{
				// Fixed header: the browser is pushed below the status bar and the 46dp toolbar,
				// for example 72px status bar plus 138px at density 3 gives a 210px top padding.
				browser2.setPadding(0,application.staBarHeight+DensityUtils.dip2px(context,46),0,0);

			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Either a successful result or the login flag 17 re-subscribes the auth handler and
		// reloads; any other result is only logged.
		if (resultCode == Activity.RESULT_OK || requestCode == 17) {
			browser2.subscribe(new AbsAuthEvent() {
				@Override
				public void call(final Context context, final boolean isLogins) {
					if (UserSession.loggedIn) {
						app.gray.Logger2.info("======onActivityResult=====subscribe=", "=========UserCommon.isLogins===="+isLogins);
						StringCallback loginView = new StringCallback() {
							@Override
							public void onError(String url) {

							}
							@Override
							public void onSuccess(String info_json) {
								if (info_json != null) {
									YouZanBean youZanBean = new YouZanBean();
									youZanBean = YouZanBean.objectFromData(info_json);
									// This copy of the token flow also tolerates a null bean
									// before reading its fields.
									if (youZanBean != null && youZanBean.isSuccess()) {
										final YouzanToken youzanToken = new YouzanToken();
										youzanToken.setAccessToken(youZanBean.getData().getAccess_token());
										youzanToken.setCookieValue(youZanBean.getData().getCookie_value());
										youzanToken.setCookieKey(youZanBean.getData().getCookie_key());
										if (application.isAgreePrivacy) {
											boolean youzan_sdk_init_switch = application.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch;
											if (youzan_sdk_init_switch) {
												YouzanSDK.sync(context, youzanToken);
												browser2.sync(youzanToken);
											}
										}
									} else {
										ToastUtils.show((youZanBean != null && !StringUtils.isBlank(youZanBean.getMsg())) ? youZanBean.getMsg() : "");
									}
								}

							}
						};
						Account account = loadAccount();
						SdkInitHelper sdkInitHelper = new SdkInitHelper(YouzanFragment.this.context, this, loginView);
						if (account != null) {
							sdkInitHelper.requestLoginToken("sample_site", String.valueOf(account.getUid()), ApiUrls.deviceId());
						}
					} else {
						app.gray.Logger2.info("=======onActivityResult=====", "========else====="+isLogins);

						// The page that asked for login is left before the handlers are subscribed
						// again.
						if (isLogins) {
							browser2.pageGoBack();
						}
						setupYouzan();
					}
				}
			});
			// Reloading makes the page raise its auth event again, which reaches the handler
			// subscribed just above.
			browser2.reload();
		}else{
			app.gray.Logger2.info("=======onActivityResult=====", "========requestCode====="+requestCode);

		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads the current page; the spinner stops on the next state event.
		browser2.reload();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		setupYouzan();
		browser2.setWebViewClient(new WebViewClient() {  
	        @Override
	        public void onPageFinished(WebView view, String url) { 
	        	super.onPageFinished(view, url);
				// The status bar height is converted to dp so it can be added to the dp header
				// sizes below; for example 72px at density 3 gives 24.
				int y = DensityUtils. px2dip(YouzanFragment.this.context,
						application.staBarHeight);
				if(isHomeScroll){
					ConfigBean configBean = application. configBean;
					boolean isScroll = configBean.FenceSetting.isScroll;
					if (isScroll) {
	                	if(toolbar != null&&mode==0&& configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")){
	                		// Animated header: 24 plus 86 gives a padding-top of 110px in the page
	                		// body.
	                		y=y+86;
	                		view.loadUrl("javascript:document.body.style.paddingTop=\"" + (y) + "px\"; " + "void 0"); 
	                	}else{
	                		// Fixed header: 24 plus 46 gives 70px.
	                		y=y+46;

		        			view.loadUrl("javascript:document.body.style.paddingTop=\"" + (y) + "px\"; " + "void 0"); 
	                	}
					}
				}
	        	
	        } 
	    }); 
		// The referer header is built from the browser's current URL at load time.
		browser2.loadUrl(url, WebViewUtils. buildRefererHeader(browser2.getUrl()));
	}

}
