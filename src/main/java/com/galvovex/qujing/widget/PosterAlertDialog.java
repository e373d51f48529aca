/*
 * Shows a dialog with a poster or news image, loaded from a URL with Glide, above a horizontal row
 * of share channels built from the app's configuration. onCreate finds the views and gives the
 * image area a placeholder size (state false), then builds the channel list. loadPoster must run
 * after onCreate because it uses the views found there. When the bitmap is ready, it resizes the
 * area to the image's aspect ratio (state true). Clicking a channel either saves the image to the
 * gallery on a background thread or passes the title and URL to ShareHelper, then closes the
 * dialog. On dismiss, an event is posted and the image file is deleted unless a download is in
 * progress.
 */
package com.galvovex.qujing.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.util.AnimationUtils2;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.CircleImageView;

import app.event.report.EventReporter;
import analytics.BeanHolder;
import analytics.ImageSaver;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import share.ShareHelper;
import org.greenrobot.eventbus.EventBus;
import app.util4.ToastUtils;

import java.util.ArrayList;

public class PosterAlertDialog extends Dialog {
	private Context context;
	private Activity activity;
	private ArrayList<ShareItem> shareItems;
	private RecyclerView shareRecycler;
	private String shareTitle = "";
	private String shareUrl = "";
	private ImageView shareImage;

	private RelativeLayout parentLayout;
	private RelativeLayout bottomLayout;
	private boolean imageLoaded = false;
	private String articleId;
	private  String column;
	/**
	 * Type 1 gets the poster sizing and loading icon. Type 2 gets the news sizing. Any other value
	 * skips both layout passes and uses the news icon.
	 */
	private int dialogType = 1;//1-海报  2-新闻正文页面生成的宣传照片
	private ImageView loadingView;
	/**
	 * Pixel size of the loaded bitmap. Both stay 0 until onResourceReady runs, and
	 * adjustNewsLayout tests imageHeight != 0 to tell the two phases apart.
	 */
	private double imageHeight;
	private double imageWidth;
	private ThemeData themeData;


	/**
	 * Context is used for resources and Glide, and activity for runOnUiThread in saveImage.
	 * articleId and column are used only for event reporting.
	 */
	public PosterAlertDialog(@NonNull Context context,Activity activity,int dialogType,String articleId,String column) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.articleId = articleId;
		this.column = column;
		this.dialogType = dialogType;
		themeData = (ThemeData) ReaderApplication.applicationContext;
		// Static flag shared by every instance. It is cleared by the cancel button or after a
		// share click.
		isPosterShowing= true;
	}

	public void loadPoster(String shareTitle, String shareUrl) {
		this.shareUrl = shareUrl;
		this.shareTitle = shareTitle;
		// Both listener callbacks return false, so Glide still sets the drawable into shareImage
		// itself.
		Glide.with(context)
				.load(this.shareUrl)
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

						if (resource != null){
							Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
							imageHeight = bitmap.getHeight();
							imageWidth = bitmap.getWidth();
							// Height over width. For example, a 1080×1920 bitmap gives bl ≈ 1.78.
							double bl = imageHeight/imageWidth;

							Logger2.info("poster","比例："+bl);

							Logger2.info("poster","获得的高度："+parentLayout.getLayoutParams().width*bl);

							// Second sizing pass, now that imageWidth and imageHeight are known.
							if(dialogType==2){
								adjustNewsLayout(true);
							}else{
								adjustPosterLayout(true);
							}
						}
						return false;
					}
				})
				.into(shareImage);

		if(themeData.themeGray==1){
			ImageFilters.applyGrayscale(shareImage);
		}
		// The placeholder is swapped out and imageLoaded is set as soon as the request is issued,
		// without waiting for the callbacks above. The share click handler checks imageLoaded.
		loadingView.setVisibility(View.GONE);
		shareImage.setVisibility(View.VISIBLE);
		imageLoaded = true;
	}

	/**
	 * Work is deferred to a one-shot global-layout listener, because bottomLayout's top and
	 * measured height are only valid after layout. With state false the width is screenWidth/1.5
	 * and the height is screenHeight/2.5. With state true the width is screenWidth/1.15.
	 */
	private void adjustNewsLayout(boolean state) {

		if(dialogType!=2){
			return;
		}

		double divisor = state ? 1.5 : 2.5;
		double imageW = state ? 1.15 : 1.5;

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
		boolean shouldChangeWidth = false;
		// With positive sizes, the ratio test always passes, so this is effectively "the image
		// size is known". In the placeholder phase both sizes are 0, and the fixed height is used
		// instead.
		if(imageHeight!=0&&(imageHeight<=imageWidth || imageHeight / imageWidth > 0)){
			shouldChangeWidth = true;
		}

		// Copied into effectively final locals so the anonymous listener can capture them.
		double finalImageW = imageW;
		double finalDivisor = divisor;
		boolean finalShouldChangeWidth = shouldChangeWidth;

		bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				layoutParams.width = (int) (StatusBarUtils2.getScreenWidth(context)/ finalImageW);
				if (finalShouldChangeWidth) {
					double bl = imageWidth / imageHeight;
					// Example: screen width 1080 gives width 939. A 1080×1920 image then gives
					// height 939/0.5625 = 1669. If that reaches past bottomLayout's top, the
					// height becomes screenHeight/1.5 (1560 on a 2340 screen), and the width is
					// rescaled to keep the ratio (877).
					if (layoutParams.width / bl < bottomLayout.getTop()) {
						layoutParams.height = (int) (layoutParams.width / bl);
					} else {
						layoutParams.height = (int) (StatusBarUtils2.getScreenHeight(context) / finalDivisor);
						double bl2 = imageHeight / imageWidth;
						layoutParams.width = (int) (layoutParams.height / bl2);
					}


				} else {
					layoutParams.height = (int) (StatusBarUtils2.getScreenHeight(context) / finalDivisor);
				}

				int bottomLayoutHeight = bottomLayout.getMeasuredHeight();
				// Centres the image in the space above the bottom bar. It then subtracts 10dp and
				// the status bar height, and clamps the result at 0 below.
				int topH = (StatusBarUtils2.getScreenHeight(context) - bottomLayoutHeight - layoutParams.height) / 2;
				layoutParams.topMargin = topH - DensityUtils.dp2px(context,10.0f)- ReaderApplication.getInstace().staBarHeight;

				if(layoutParams.topMargin<0){
					layoutParams.topMargin = 0;
				}
				parentLayout.setLayoutParams(layoutParams);
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setCanceledOnTouchOutside(false);
		Window mWindow = getWindow();
		mWindow.setWindowAnimations(R.style.MyDialogStyle);
		mWindow.setContentView(R.layout.dialog_epaper_share);
		mWindow.getDecorView().setPadding(0, 0, 0, 0);
		// Full width and wrap-content height on a transparent background, so only the inflated
		// layout is drawn.
		mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TypefaceTextView cancleView = (TypefaceTextView) findViewById(R.id.tv_cancle);
		View splite_line = findViewById(R.id.splite_line);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
		parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
		shareRecycler = (RecyclerView) findViewById(R.id.share_layout);
		shareImage = (ImageView) findViewById(R.id.shareImg);
		loadingView = (ImageView) findViewById(R.id.loadingView);

		//黑色主题修改
		if (ReaderApplication.getInstace().isDarkMode) {
			// The cast requires bottom_layout's background to be a GradientDrawable; otherwise
			// onCreate throws in dark mode.
			GradientDrawable bgLayout = (GradientDrawable) bottomLayout.getBackground();
			bgLayout.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
			splite_line.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
			cancleView.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
		}

		// The image stays hidden behind the loading icon until loadPoster runs.
		shareImage.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);

		Drawable loadingDrawable  = dialogType==1?context.getResources().getDrawable(R.drawable.epaper_share_loading_icon):context.getResources().getDrawable(R.drawable.news_share_loading_icon);
		loadingView.setImageDrawable(loadingDrawable);

		// First sizing pass, with state false, made before the bitmap size is known.
		if(dialogType==1) {
			adjustPosterLayout(false);
		}else if(dialogType==2){
			adjustNewsLayout(false);
		}

		initShareItems();

		//海报出现渐变动画
		parentLayout.startAnimation(AnimationUtils2.createFadeIn(200));

		//关闭按钮点击事件
		cancleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is only cleared if the dialog was actually showing.
				if (isShowing()) {
					dismiss();
					PosterAlertDialog.isPosterShowing = false;
				}
			}
		});


		// Runs on every dismiss, whether from cancel, a share click or saveImage. It posts code
		// 1001 on EventBus. While a download is pending, it keeps the file for saveImage to
		// handle, resets the flag, and shows a toast when DeviceCheck.isAtLeastQ() is true.
		this.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {

				EventBus.getDefault().post(new BeanHolder.CodeTextHolder(1001,"poster","poster"));
				if(!isDownloading) {
					try {
						ImageSaver.deleteFile(shareUrl);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					isDownloading = false;
					if(DeviceCheck.isAtLeastQ()){
						ToastUtils.showToast(context.getResources().getString(R.string.setting_down_success));
					}
				}
			}
		});

		// The back key does not close the dialog. Only the cancel button, a share click or
		// saveImage's finally block do.
		setCancelable(false);
	}

	/**
	 * Set before the thread starts, so that a dismiss during saving does not delete the file that
	 * saveImage is still reading.
	 */
	private boolean isDownloading = false;
	public void startDownload(){
		isDownloading = true;
		new Thread(()->{
			saveImage();
		}).start();
	}

	/**
	 * Type 1 sizing. In the placeholder phase, a real screen height above 1920 (e.g. 2340) sets
	 * height 2340/1.8 = 1300 and width screenWidth/1.5 (720 on a 1080-wide screen). Otherwise only
	 * the width is set, to screenWidth/1.8.
	 */
	private void adjustPosterLayout(boolean state) {

		if(dialogType!=1){
			return;
		}

		if (state) {
			// Height follows the current width and the image ratio. For example, width 720 and a
			// 1080×1920 image give 1280.
			double posterHeight = parentLayout.getLayoutParams().width * (imageHeight / imageWidth);
			Logger2.info("poster","type==1,获得的海报高度:"+posterHeight);
			//全屏 - 海报高度 有多余部分，就剩的部分高度 / 4 作为 海报topMargin
			DensityUtils.setHeight(parentLayout, (int) posterHeight);


			bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					int bottomLayoutHeight = bottomLayout.getMeasuredHeight();
					int grayDialogHeight = StatusBarUtils2.getScreenHeight(context)-bottomLayoutHeight;
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
					// If the poster is taller than the space above the bottom bar, screens with a
					// real height above 1920 get height realHeight/1.7, and the width is rescaled
					// to keep the ratio. The spacing below still uses the unscaled posterHeight.
					if(posterHeight > (grayDialogHeight)){
//						改缩放
						if(StatusBarUtils2.getRealScreenHeight(context)>1920){
							layoutParams.height = (int) (StatusBarUtils2.getRealScreenHeight(context) / 1.7);
						}
						double bl2 = imageWidth / imageHeight;
						layoutParams.width = (int) (layoutParams.height * bl2);
					}

					double spaceHeight = grayDialogHeight-posterHeight;

					// A quarter of the leftover space becomes the top margin. For example, screen
					// 2200 minus bar 400 leaves 1800, and a 1280 poster then gives 130 before the
					// 10dp and status bar are subtracted. No clamp is applied here, so the margin
					// can go negative.
					double topMaginH = spaceHeight / 4;
					Logger2.info("poster","bottom height："+bottomLayoutHeight);
					Logger2.info("poster","dialog里面除了底部 上面一截灰色区域的height："+grayDialogHeight);
					Logger2.info("poster","灰色区域除了海报高度 剩余的空间高度："+spaceHeight);
					Logger2.info("poster","topMargin高度："+topMaginH);

					layoutParams.topMargin = (int) topMaginH-DensityUtils.dp2px(context,10.0f)-StatusBarUtils2.getStatusBarHeight(context);
					parentLayout.setLayoutParams(layoutParams);
				}
			});

		} else {
			int screenH = StatusBarUtils2.getRealScreenHeight(context);
			double divisor = 1.8;
			if(screenH>1920){
				DensityUtils.setHeight(parentLayout, (int) (StatusBarUtils2.getRealScreenHeight(context) / 1.8));
				divisor = 1.5;
			}

			DensityUtils.setWidth(parentLayout, (int) (StatusBarUtils2.getScreenWidth(context) / divisor));
		}
	}

	/**
	 * Set to 0 for download and 1 for a platform share when a channel is clicked.
	 */
	public int shareChannelType = 0;
	/**
	 * Holds the last clicked position, and -1 until any click.
	 */
	private int clickedIndex = -1;
	public static boolean isPosterShowing=false;
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	/**
	 * Held on the dialog rather than the adapter. It is set through
	 * shareItemAdapter2.setOnItemClickListener and looked up by each row at click time.
	 */
	OnItemClickListener itemClickListener;

	private void initShareItems() {
		shareItems = new ArrayList<>();

		// Each ';'-separated entry reads "name,key,flag", and only entries whose third field is
		// "1" are kept. An entry with fewer than three comma fields throws at values[2].
		String[] channels = ReaderApplication.getInstace().configBean.ShareSetting.epaper_share_channel.split(";");
		for (int i = 0; i < channels.length; i++) {
			String[] values = channels[i].split(",");

			//过滤不在组里面的按钮
			boolean isFind = false;

			if (values[2].equals("1")) {
				isFind = true;
			}

			if (isFind) {
				// Tested by substring in this order, so "wechatmoments" is matched before
				// "wechat". A key matching none of these gets icon 0.
				int iconResId = values[1].contains("download") ? R.drawable.share_download_icon :
						values[1].contains("wechatmoments") ? R.drawable.share_wechatmements :
								values[1].contains("wechat") ? R.drawable.share_wechat :
										values[1].contains("qq") ? R.drawable.share_qq :
												values[1].contains("qzone") ? R.drawable.share_qzone :
														values[1].contains("sina") ? R.drawable.share_sina : 0;
				ShareItem shareItem = new ShareItem(values[0], values[1], iconResId);
				shareItems.add(shareItem);
			}
		}

		//adapter
		shareItemAdapter2 iadapter = new shareItemAdapter2();
		shareRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		shareRecycler.setAdapter(iadapter);


		iadapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {

				// Clicks are refused with a toast until a URL has been given and loadPoster has
				// marked the image loaded.
				if (StringUtils.isEmpty(shareUrl) || !imageLoaded) {
					ToastUtils.showToast("图片生成中...");
					return;
				}
				clickedIndex=position;

				// Any reporting failure is swallowed so that the share still goes ahead.
				try {
					EventReporter.getInstance().sendEvent(articleId, column, "11", shareItems.get(position).channelKey, null);
				}catch (Exception ignored){

				}

				// Matches the exact key. A kept key not listed here, such as "sina" alone, does
				// nothing, yet the dialog still closes below.
				switch (shareItems.get(position).channelKey) {
					case "download":
						shareChannelType = 0;
						startDownload();

						break;

					case "wechatmoments":
						shareChannelType = 1;
						ShareHelper.getInstance(context).shareImage(shareTitle, shareUrl, new WechatMoments());
						break;

					case "wechat":
						shareChannelType = 1;
						ShareHelper.getInstance(context).shareImage(shareTitle, shareUrl, new Wechat());
						break;

					case "qq":
						shareChannelType = 1;
						ShareHelper.getInstance(context).shareImage(shareTitle, shareUrl, new QQ());
						break;

					case "qzone":
						shareChannelType = 1;
						ShareHelper.getInstance(context).shareImage(shareTitle, shareUrl, new QZone());
						break;

					case "sinaweibo":
						shareChannelType = 1;
						ShareHelper.getInstance(context).shareImage(shareTitle, shareUrl, new SinaWeibo());
						break;
				}

				// Every click that passes the check above closes the dialog and clears the static
				// flag.
				if (PosterAlertDialog.this.isShowing()) {
					dismiss();
					PosterAlertDialog.isPosterShowing = false;
				}else{
					if (PosterAlertDialog.this.isShowing()) {
						PosterAlertDialog.isPosterShowing = true;
					}
				}

			}
		});

	}

	/**
	 * channelKey is the config key matched in the click switch. iconRes is a drawable id, or 0
	 * when no key pattern matched.
	 */
	private class ShareItem {
		public String name;
		public String channelKey;

		public ShareItem(String shareName, String channelKey, int sharePicResId) {
			this.name = shareName;
			this.channelKey = channelKey;
			this.iconRes = sharePicResId;
		}

		public int iconRes;
	}

	//海报中的分享列表的适配器
	public class shareItemAdapter2 extends RecyclerView.Adapter<shareItemAdapter2.ViewHolder> {

		//每个列表项的宽度
		private int itemWidth = 0;

		//每个列表项
		class ViewHolder extends RecyclerView.ViewHolder {

			@BindView(R.id.share_icon)
			CircleImageView share_icon;
			@BindView(R.id.share_name)
			TypefaceTextView share_name;
			@BindView(R.id.parent_layout)
			LinearLayout parent_layout;

			public ViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
			}
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			ViewHolder holder = null;
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			View view = layoutInflater.inflate(R.layout.share_item_layout, parent, false);
			holder = new ViewHolder(view);
			return holder;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, final int position) {
			// The position indexes shareItems directly, so the list must not change while the
			// adapter is attached.
			ShareItem si = shareItems.get(position);
			holder.share_name.setText(si.name);

			if (ReaderApplication.getInstace().isDarkMode) {
				holder.share_name.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
			}

			Glide.with(context).load(si.iconRes).centerCrop().into(holder.share_icon);

			if(themeData.themeGray==1){
				ImageFilters.applyGrayscale(holder.share_icon);
			}

			//首次绑定时计算列表项宽度
			if (itemWidth == 0) {
				// Computed once, on the first bind, so about 4.5 items fit across the screen. For
				// example, 1080px minus 60px (20dp at 3x) gives 1020/4.5 = 226.
				itemWidth = (int) ((ReaderApplication.getInstace().screenWidth - DensityUtils.dp2px(context, 20.0f)) / 4.5);
			}
			android.view.ViewGroup.LayoutParams linearParams = holder.parent_layout.getLayoutParams();
			linearParams.width = itemWidth;//控件的宽强制设成itemWidth px
			holder.parent_layout.setLayoutParams(linearParams);

			//itemView点击事件
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Uses the position captured at bind time. The listener field is read at click
					// time, so a listener set after binding still applies.
					if (itemClickListener != null) {
						itemClickListener.onItemClick(holder.itemView, position);
					}
				}
			});
		}

		public void setOnItemClickListener(OnItemClickListener itemClickListener) {
			PosterAlertDialog.this.itemClickListener = itemClickListener;
		}

		@Override
		public int getItemCount() {
			return shareItems.size();
		}
	}

	/**
	 * Runs on the thread from startDownload. A non-null result from saveFileToGallery posts the
	 * success toast to the UI thread. The file is deleted after any save that does not throw. The
	 * finally block dismisses the dialog, and the dismiss listener then resets isDownloading.
	 */
	private void saveImage() {
		try {
			if (ImageSaver.saveFileToGallery(context, shareUrl)!=null) {
				activity.runOnUiThread(this::showDownloadSuccess);
			}
			ImageSaver.deleteFile(shareUrl);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToast("图片保存失败");
		} finally {
			if (isShowing()) {
				dismiss();
			}
		}
	}

	/**
	 * Posted via activity.runOnUiThread from saveImage.
	 */
	private void showDownloadSuccess(){

		ToastUtils.showToast(context.getResources().getString(R.string.setting_down_success));
	}

}
