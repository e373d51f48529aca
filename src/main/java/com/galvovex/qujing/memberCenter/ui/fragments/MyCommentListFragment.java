/*
 * Shows the signed-in user's comments as a pull-to-refresh, load-more list and opens the commented
 * item when a row is tapped. A presenter created in initView fetches pages and calls back through
 * showComments, which replaces the list with the first page, showMoreComments, which appends, and
 * setLoadMoreEnabled, which says whether another page may be asked for. The fragment keeps the id
 * of the last comment shown as the cursor for the next page. The pageType argument, 0 or 1, picks
 * the row layout, the avatar source, the label in front of the article title and how taps are
 * routed, and handleItemClick maps each entry's source and article type to one detail screen.
 */
package com.galvovex.qujing.memberCenter.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.account.MyCommentPresenter;
import app.callback.PaperApiClient;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.user.SocialFeedHelper;
import member.web.CommentListView;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.activites.ui.ActivitesDetailsActivity;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusQuestionDetailActivity;
import com.galvovex.qujing.audio.ui.AudioDialogActivity;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.qujing.memberCenter.beans.MyComment;
import com.galvovex.qujing.newsdetail.ImageViewActivity;
import com.galvovex.qujing.newsdetail.LinkAndAdvDetailService;
import com.galvovex.qujing.newsdetail.LivingListItemDetailActivity;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.newsdetail.bean.SeeLiving;
import com.galvovex.qujing.political.ui.LinkPoliticalDetailActivity;
import com.galvovex.qujing.smallVideo.SmallVideoListPlayerActivity;
import com.galvovex.qujing.miviLor.SocialDynamicActivity;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.qujing.util.ArticleConverter;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import app.util4.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCommentListFragment extends NewsListFragment implements CommentListView, NewsListFragment.ListCallback{

	/**
	 * Logging tag only. showMoreComments logs under className instead.
	 */
	private static String TAG = "MyCommentListFragment";
	private MyCommentPresenter presenter = null;
	/**
	 * Set from the "pageType" argument and left at 0 when the argument or the whole bundle is
	 * absent; the adapter and its holders read it on every bind.
	 */
	private int pageType;
	 private MyCommentAdapter adapter ;
	private ArrayList<MyComment.ListEntity> entries = new ArrayList<>();

	@BindView(R.id.lv_member_center_mycomment) ListViewOfNews lvMemberCenterMycomment;
	@BindView(R.id.tv_no_data) TextView tvNoData;
	@BindView(R.id.iv_no_data) ImageView ivNoData;
	@BindView(R.id.content_init_progressbar) AVLoadingIndicatorView contentInitProgressbar;
	/**
	 * The application context is cast to ThemeData; themeGray == 1 switches the accent, the
	 * avatars and the empty-state image to grey, otherwise themeColor is parsed as the accent
	 * colour.
	 */
	private ThemeData themeData6 = (ThemeData) ReaderApplication.applicationContext;
	/**
	 * The comment id of the last entry shown; it is sent with the current row count as the
	 * load-more cursor and is reset to 0 on pull-to-refresh.
	 */
	int lastCommentId = 0;

	@Override
	 public void showComments(ArrayList<MyComment.ListEntity> beans) {
		if (beans != null && beans.size() > 0){
			// The cursor comes from the page just received, e.g. a first page ending in comment
			// 5120 makes the next loadMore pass 5120.
			lastCommentId = beans.get(beans.size() - 1).getCommentID();
			// From here on entries and the adapter share one list object, so showMoreComments adds
			// to the very list the adapter reads.
			entries.clear();
			entries = beans;
			adapter.setItems(beans);
			tvNoData.setVisibility(View.GONE);
			ivNoData.setVisibility(View.GONE);
			lvMemberCenterMycomment.setVisibility(View.VISIBLE);
		}else {
			tvNoData.setText(
			getResources().getString(R.string.no_mycomment_data));
			tvNoData.setVisibility(View.VISIBLE);
			ivNoData.setVisibility(View.VISIBLE);
			ivNoData.setImageResource(R.drawable.ic_no_data_top_img);
			lvMemberCenterMycomment.setVisibility(View.GONE);

			if (themeData6.themeGray == 1) {
				ColorMatrix cm = new ColorMatrix();
				// Saturation 0 removes all colour, so the no-data image shows in grey.
				cm.setSaturation(0);
				ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
				ivNoData.setColorFilter(colorMatrixColorFilter);
			}
		}
		// Both branches end the refresh state here, and clearing hasLoadedInitial keeps
		// showLoading from showing the centre spinner on later loads.
		isRefreshing=false;
		lvMemberCenterMycomment.finishRefresh();
		hasLoadedInitial=false;
	}

	 @Override
	protected void initArguments(Bundle args) {
		if (args != null) {
			pageType = args.getInt("pageType", 0);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.member_center_mycomment;
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void onFragmentPause() {
	}

	@Override
	protected void onFragmentResume() {
	}

	@Override
	protected void initView() {
		super.initView();
		//传入监听方法
		bindListView(lvMemberCenterMycomment,this);

		//设置LoadingColor
		if (themeData6.themeGray==1) {
			lvMemberCenterMycomment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
		} else {
			lvMemberCenterMycomment.setLoadingColor(Color.parseColor(themeData6.themeColor));
		}
		// The adapter starts out reading the same entries list, which stays empty until the first
		// page arrives.
		adapter = new MyCommentAdapter(entries);
		lvMemberCenterMycomment.setAdapter(adapter);

		// Without an account no presenter is made, and the refresh and load-more callbacks, which
		// check for null, then do nothing.
		if (account != null) {
			presenter = new MyCommentPresenter(context, application, this,
					"" + account.getUid(),pageType);
			presenter.start();
		}
	}

	/**
	 * Adapter over the comment list; setItems swaps the list reference and redraws, so code that
	 * changes the shared list still has to call it.
	 */
	class MyCommentAdapter extends BaseAdapter {

		private ArrayList<MyComment.ListEntity> items;

		public MyCommentAdapter(ArrayList<MyComment.ListEntity> items) {
			this.items = items;
		}

		public void setItems(ArrayList<MyComment.ListEntity> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				// The layout depends only on the fragment's pageType, so any recycled view already
				// carries a holder of the matching shape.
				convertView = LayoutInflater.from(context).inflate(
						pageType == 0 ? R.layout.mycomment_listview_item : R.layout.recover_mycomment_listview_item,
						parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final MyComment.ListEntity entry = items.get(position);
			// 数据绑定
			if (entry != null) {
				String time = DateUtil.formatRelativeTime(entry.getCreateTime());
				String mycommentAuthor = entry.getUserName();

				holder.textNewcommentAuthor.setText(mycommentAuthor); //评论人姓名
				// Page 0 shows the comment itself; page 1 puts the setting_comment string before
				// the original content and shows the user's reply in hisContent further down.
				holder.mycommentContent.setText(pageType==0?entry.getContent():
						getResources().getString(R.string.setting_comment) + entry.getOriginalContent()); //评论内容
				if (pageType == 0){
					if (application.isDarkMode ) {
						holder.mycommentRelateArticle.setBackground(context.getResources().getDrawable(R.drawable.item_parent_comment_bg_dark));
					}
				}else {
					//改当前TextView的背景模式
					GradientDrawable gg = DrawableUtils.createGradient(DensityUtils.dip2px(context, 4), getResources().getColor(application.isDarkMode ? R.color.item_bg_color_dark : R.color.white), true, 1);
					holder.mycommentRelateArticle.setBackground(gg);
				}

				if (pageType == 0){
					holder.mycommentRelateArticle.setText(getResources().getString(R.string.setting_yuanwen) + entry.getTopic());//原文名称

				}else {
					String strTitle=getResources().getString(R.string.setting_yuanwen);
					// The page-1 label before the topic: type 103 gets 话题, 101 and 102 get 问答, 12
					// and 23 get the social module name or 社圈, and every other type keeps
					// setting_yuanwen.
					if (entry.getArticleType() == 103){
						strTitle="话题：";
					}else if (entry.getArticleType() == 102 || entry.getArticleType() == 101) {
						strTitle="问答：";
					}else if (entry.getArticleType() == 12 || entry.getArticleType() == 23) {
						strTitle=!StringUtils.isEmpty(application.socialModuleName)?application.socialModuleName+"：":"社圈：";
					}
					holder.mycommentRelateArticle.setText(strTitle + entry.getTopic());//原文名称
				}
				holder.mycommentTime.setText(time); //发表时间

				if (pageType == 0){
					if (themeData6.themeGray == 1) {
						holder.textNewcommentAuthor.setTextColor(getResources().getColor(R.color.one_key_grey));
					} else {
						holder.textNewcommentAuthor.setTextColor(Color.parseColor(themeData6.themeColor));
					}
				}
				//加载用户头像
				if (entry.getUserID() == -1) {
					holder.mycommentUserPhoto.setImageResource(R.drawable.sub_normal_icon11);
				} else {
					// Page 0 shows the account's own face URL on every row, page 1 the face URL
					// stored on each entry.
					String url = pageType==0?account.getFaceUrl():entry.getFaceUrl();
					// For example "a.jpg" becomes a.jpg followed by the 160×160 fill-resize query
					// ending in /format,webp, while a URL ending in .gif or .GIF gets the same
					// query without the webp conversion.
					String headUrl = url + ((url!=null && (url.endsWith(".gif") || url.endsWith(".GIF")))
							? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1"
							: "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp");
					Glide.with(context).load(headUrl).placeholder(R.drawable.sub_normal_icon11).into(holder.mycommentUserPhoto) ;
					if (themeData6.themeGray == 1){
						// The grey filter is applied right after Glide is asked to load into the
						// view.
						ImageFilters.applyGrayscale(holder.mycommentUserPhoto);
					}
				}
				//跳到个人主页
				holder.mycommentUserPhoto.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Ids of 0 or below, including -1, open nothing.
						if (entry.getUserID()>0){
							String socialUserId = "" + entry.getUserID();
							SocialFeedHelper.openUserPage(context, socialUserId, 4, 0);
						}
					}
				});

				if (pageType == 1){
					// hisContent is only looked up for page 1 and may not exist in the layout,
					// hence the null check.
					if (holder.hisContent!=null) {
						holder.hisContent.setText(entry.getContent());
					} }

				// The final copy lets the listeners below reach this holder's views, and each bind
				// sets new listeners, so a recycled row reports its current position.
				final ViewHolder currentHolder = holder;
				//原文章
				holder.parent_layout.setOnClickListener(new View.OnClickListener() { //点击进入原文详情页
					@Override
					public void onClick(View v) {
						// A whole-row tap passes 0 on page 0 and 1 on page 1; handleItemClick uses
						// that flag to pick between two routes for some types.
						handleItemClick(position, currentHolder.parent_layout, pageType==0?0:1);
					}
				});
				// On page 1 the reply box and the comment text pass 1 and the related-article text
				// passes 0, so two parts of the same row can open different screens.
				if (pageType == 1){
					holder.hisLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							handleItemClick(position, currentHolder.hisLayout, 1);
						}
					});
					//我发表的评论
					holder.mycommentContent.setOnClickListener(new View.OnClickListener() { //点击进入原文详情页
						@Override
						public void onClick(View v) {
							handleItemClick(position, currentHolder.mycommentContent, 1);
						}
					});
					//评论的文章
					holder.mycommentRelateArticle.setOnClickListener(new View.OnClickListener() { //点击进入原文详情页
						@Override
						public void onClick(View v) {
							handleItemClick(position, currentHolder.mycommentRelateArticle, 0);
						}
					});
				}

			}
			return convertView;
		}

		class ViewHolder {
			/**
			 * These seven fields are filled by the generated binding; the two below are not, and
			 * stay null on page 0.
			 */
			@BindView(R.id.mycomment_user_photo) CircleImageView mycommentUserPhoto;
			@BindView(R.id.text_newcomment_author) TypefaceTextViewInCircle textNewcommentAuthor;
			@BindView(R.id.mycomment_time) TextView mycommentTime;
			@BindView(R.id.mycomment_content) TextView mycommentContent;
			@BindView(R.id.mycomment_relate_article) TextView mycommentRelateArticle;
			@BindView(R.id.comment_bottom_divider) View commentBottomDivider;
			@BindView(R.id.parent_layout) View parent_layout;
			TextView hisContent;
			LinearLayout hisLayout;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
				if (pageType == 1){
					this.hisContent = (TextView)view.findViewById(R.id.his_content);
					this.hisLayout = (LinearLayout)view.findViewById(R.id.his_layout);
				}
			}
		}
	}

	private void openQuaneRioQuestion(MyComment.ListEntity entry) {
		Intent intentQuestion = new Intent(context , QuaneRioPlusQuestionDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("quanerio_title", entry.getTopic());
		bundle.putString("quanerio_question_qid",""+entry.getArticleID() );
		intentQuestion.putExtras(bundle);
		startActivity(intentQuestion);
	}

	private void openImageView(MyComment.ListEntity entry) {
		Bundle bundle = new Bundle();
		bundle.putInt("news_id", entry.getArticleID());
		bundle.putInt("column_id", 0);
		bundle.putString("news_title", entry.getTopic());
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(context, ImageViewActivity.class);
		startActivity(intent);
	}

	//点击进入话题列表
	private void openTopicDiscuss(MyComment.ListEntity entry) {
		Intent intenttopic = new Intent(context , TopicDiscussDetailFragmentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("topicTitle", entry.getTopic());
		bundle.putInt("discussID", entry.getArticleID());
		intenttopic.putExtras(bundle);
		startActivity(intenttopic);
	}

	//进入活动页面
	private void openActivitesDetails(final MyComment.ListEntity entry) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("activites_fileid", entry.getArticleID() + "");
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(context, ActivitesDetailsActivity.class);
		activity.startActivity(intent);
	}


	/**
	 * Routes a tapped row by the entry's source and article type. The pageType parameter is the
	 * click flag from the adapter and hides the field of the same name, so this.pageType is the
	 * fragment's page. Positions at or past the end are ignored.
	 */
	public void handleItemClick(int position, View view, int pageType) {
		if (position < entries.size()) { //防止数组越界
			MyComment.ListEntity entry = entries.get(position);
			// A null entry is swapped for a blank one so the type reads below do not throw.
			if (entry == null) {
				entry = new MyComment.ListEntity();
			}
			int docType = entry.getSource();
			int aritcleType = entry.getArticleType();
			// Source 11 or type 23 is a social post: it opens SocialDynamicActivity, unless the
			// fragment is page 1 and the flag is 0, in which case a bundle with ty 301 and the
			// link id is resolved by the host BaseActivity. Nothing opens when that returns null.
			if (docType == 11 || aritcleType == 23){ //社圈动态
				if (pageType != 0 || this.pageType != 1){
					Intent intent = new Intent();
					intent.setClass(context , SocialDynamicActivity.class);
					intent.putExtra("isPrev","1");
					intent.putExtra("id",""+entry.getArticleID());
					startActivity(intent);
				}else {
					Bundle bundle = new Bundle();
					bundle.putInt("ty", 301);
					bundle.putString("ti", "");
					bundle.putInt("aid", entry.getLinkID());
					Intent activityFromLinkType = ((BaseActivity) activity).getActivityFromLinkType(bundle);
					if (activityFromLinkType != null) startActivity(activityFromLinkType);
				}
			} else if (aritcleType == 1) {
				//图片
				openImageView(entries.get(position));
			} else if (aritcleType == 6) { //6 直播
				//直播
				openLivingDetail(entries.get(position));
			} else if (aritcleType == 103) { //103 话题
				// Example: on page 1 a tap on the related-article text passes flag 0, and since 1
				// != 0 and 0 != 1 it resolves through getActivityFromLinkType with the link id. A
				// whole-row tap passes 1 and opens the topic list directly, as does every tap on
				// page 0.
				if (this.pageType != 0 && pageType != 1) {
					Bundle bundle = new Bundle();
					bundle.putInt("ty", aritcleType);
					bundle.putString("topicTitle", "");
					bundle.putString("ti", "");
					bundle.putInt("isAskPlus", 1);
					bundle.putInt("aid", entry.getLinkID());
					bundle.putInt("topicDetailType", 2);
					Intent activityFromLinkType = ((BaseActivity) activity).getActivityFromLinkType(bundle);
					if (activityFromLinkType != null) startActivity(activityFromLinkType);
				} else {
					openTopicDiscuss(entries.get(position));
				}
			} else if (aritcleType == 0 || aritcleType == 7) { // 0 普通稿件  7 图集
				//普通稿件
				openNewsDetail(entries.get(position));
			} else if (aritcleType == 2) { //2 视频
				//视频点击逻辑
				openVideoDetail(entries.get(position));
			} else if (aritcleType == 21 ){   //小视频  21
				openSmallVideo(entries.get(position));
			} else if (aritcleType == 4 || aritcleType == 8) { //4, 8 链接稿件
				openLinkArticle(entries.get(position), "" + aritcleType);
			} else if (aritcleType == 102 || aritcleType == 101) { //101, 102 问答
				// The same split as the social case: only page 1 with flag 0 goes through
				// getActivityFromLinkType, and every other tap opens the question detail.
				if (pageType != 0 || this.pageType != 1) {
					openQuaneRioQuestion(entries.get(position));
				} else {
					Bundle bundle = new Bundle();
					bundle.putInt("ty", aritcleType);
					bundle.putString("ti", "");
					bundle.putInt("isAskPlus", 1);
					bundle.putInt("aid", entry.getLinkID());
					Intent activityFromLinkType = ((BaseActivity) activity).getActivityFromLinkType(bundle);
					if (activityFromLinkType != null) startActivity(activityFromLinkType);
				}
			} else if (aritcleType == 22) { // 22 语音
				openAudioDialog(entries.get(position));
			} else if (aritcleType == 20) { // 活动类型 20
				openActivitesDetails(entries.get(position));
			}  else if (aritcleType == 16) { // 16 政务
				openPoliticalDetail(entries.get(position));
			}  else if (aritcleType == 99) { // 99 数字报
				// Article types not listed here do nothing on tap.
				openEpaperDetail(entries.get(position));
			}
		}
	}

	private void openEpaperDetail(MyComment.ListEntity entry) {

		// The e-paper article is fetched first because the detail screen needs its contentUrl; a
		// network failure is ignored, so the tap then opens nothing.
		PaperApiClient.getInstance().fetchArticle("" + entry.getArticleID()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, Throwable t) {

			}

			@Override
			public void onResponse(Call call, Response response) {
				// Only a successful response with a body opens the screen; a body that does not
				// parse as a JSON object only prints the exception.
				if (response != null && response.isSuccessful() && response.body() != null && response.body().toString() != null) {
					String json = response.body().toString();
					String contentUrl = "";
					try {
						// optString yields an empty string when contentUrl is absent, and the
						// screen still opens with it.
						contentUrl = new JSONObject(json).optString("contentUrl");
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putInt("news_id", entry.getArticleID());
						bundle.putInt("column_id", 999999999);
						bundle.putString("news_title", entry.getTopic());
						bundle.putString("column_url", contentUrl);
						intent.putExtras(bundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setClass(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
						activity.startActivity(intent);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	private void openLinkArticle(MyComment.ListEntity item, String docType) {
		Bundle bundle = new Bundle();
		bundle.putInt("news_id", item.getArticleID());
		bundle.putString("article_type", docType);
		bundle.putString("news_title", item.getTopic());
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
		startActivity(intent);
	}

	//点击语音，进入语音详情对话框
	private void openAudioDialog(MyComment.ListEntity entry) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("news_id", entry.getArticleID());
		bundle.putString("news_title", entry.getTopic());
		bundle.putBoolean("isLinkInto", true);
		// A null link id is sent as column "0".
		bundle.putString("columnID", entry.getLinkID()!=null?("" + entry.getLinkID()):"0");
		bundle.putInt("playingID", entry.getArticleID());
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(context, AudioDialogActivity.class);
		activity.startActivity(intent);
	}

	//进入政务界面
	private void openPoliticalDetail(MyComment.ListEntity item) {
		Bundle bundle = new Bundle();
		bundle.putInt("news_id", item.getArticleID());
		bundle.putInt("column_id", 0);
		bundle.putBoolean("isMyPolitical", true);
		bundle.putString("news_title", item.getTopic());
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(context, LinkPoliticalDetailActivity.class);

		startActivity(intent);
	}

	//进入直播详情界面
	private void openLivingDetail(MyComment.ListEntity item) {
		SeeLiving seeLiving = new SeeLiving();
		seeLiving.fileId = "" + item.getArticleID();
		seeLiving.linkID = "" + item.getLinkID();
		seeLiving.title = item.getTopic();
		Intent intent = new Intent(context, LivingListItemDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("seeLiving", seeLiving);
		bundle.putBoolean("isMyComment", true);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	//小视频跳转 进入小视频播放列表
	private void openSmallVideo(MyComment.ListEntity entry) {
		Intent intentVideo = new Intent(context, SmallVideoListPlayerActivity.class);
		Bundle bundle = new Bundle();
		// The player takes a list of maps; a one-item list with currentPostion 0 hands it only
		// this entry, converted by ArticleConverter plus its id and title.
		ArrayList<HashMap<String, String>> m = new ArrayList<>();
		HashMap<String,String> hashMap = ArticleConverter.toMap(entry);
		hashMap.put("fileID", "" + entry.getArticleID());
		hashMap.put("title", entry.getTopic());
		m.add(hashMap);

		bundle.putSerializable("dataMapList", m);
		bundle.putInt("currentPostion", 0);
		bundle.putString("aid", "" + entry.getArticleID());
		bundle.putString("columnID", "" + 0);
		intentVideo.putExtras(bundle);
		context.startActivity(intentVideo);
	}

	//点击普通文章，进入普通文章详情页
	private void openNewsDetail(MyComment.ListEntity entry) {
		Bundle bundle = new Bundle();
		bundle.putInt("news_id", entry.getArticleID());
		bundle.putInt("column_id", 0);
		bundle.putString("news_title", entry.getTopic());
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
		startActivity(intent);
	}

	//点击视频，根据配置文件,进入视频详情页
	private void openVideoDetail(MyComment.ListEntity entry) {
		// A config flag chooses the native video page; otherwise the video opens in the ordinary
		// article page.
		if (application.configBean.DetailsSetting.isUseNewOriginalVideDetails) { //是否调用原生视频页面
			Bundle bundle = new Bundle();
			bundle.putInt("news_id", entry.getArticleID());
			bundle.putInt("column_id", 0);
			bundle.putString("article_type", entry.getArticleType() + "");
			bundle.putString("news_title", entry.getTopic());
			bundle.putString("currentPos", 0 + "");
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(context, VideoDetailsActivity.class);
			activity.startActivity(intent);
		} else { //打开普通文章详情页
			openNewsDetail(entry);
		}
	}
	//销毁Fragment
	@Override
	public void onDetach() {
		super.onDetach();
		// Cancelling and dropping the presenter stops pending requests, and later refresh and
		// load-more callbacks then see null and skip.
		if (presenter != null) {
			presenter.cancelRequest();
			presenter = null;
		}
	}

	@Override
	public void onMyGetBootom() {
		Logger2.warn(TAG,"isHashMore===" + hasError);
		//上拉加载更多
		if(presenter!=null) {
			// Loads only when the network is up and the last setLoadMoreEnabled allowed more;
			// otherwise finishRefresh stops the footer.
			if (NetworkUtils.isNetworkAvailable(context) && hasError) {
				// Example: 20 rows shown whose last comment id is 5120 give loadMore(20, 5120).
				presenter.loadMore(entries.size(),lastCommentId); //加载的条数
			}else{
				lvMemberCenterMycomment.finishRefresh();
			}
		}
	}

	@Override
	public void onMyRefresh() {
		lastCommentId = 0;//刷新时，此值重置为0
		if (presenter!=null){
			// Both zeros ask for the first page again, and its result comes back through
			// showComments, which replaces the list.
			presenter.loadComments(0,0);
		}
	}


	@Override
	public void setLoadMoreEnabled(boolean hasError) {
		// The flag stored here is what onMyGetBootom checks before asking for another page.
		this.hasError = hasError;
		updateLoadMoreFooter(lvMemberCenterMycomment, hasError);
	}

	@Override
	public void showError(String errorEvent) {
        ToastUtils.showToast(errorEvent);
	}

	@Override
	public void showLoading() {
		// The centre spinner shows only while hasLoadedInitial is true, which showComments clears.
		if (hasLoadedInitial){
			contentInitProgressbar.setIndicatorColor(dialogColor);
			contentInitProgressbar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideLoading() {
		contentInitProgressbar.setVisibility(View.GONE);
	}

	@Override
	public void showMoreComments(ArrayList<MyComment.ListEntity> beans) {
		if (beans != null  && beans.size()>0) {
			if (!entries.contains(beans)){
				// Appends to the list the adapter shares, moves the cursor to the last new comment
				// id, then setItems redraws.
				entries.addAll(beans);
				lastCommentId = beans.get(beans.size() - 1).getCommentID();
				adapter.setItems(entries);
			}
		}
		Logger2.warn(className, className + "-loadNextData-1：" + entries.size());
	}

	@Override
	public void setRefreshComplete(boolean hasError, boolean isLoadMoreInitial) {
		// The first flag becomes isRefreshing, and while hasLoadedInitial is false it also starts
		// the list's refresh animation.
		this.isRefreshing = hasError;
		if (!this.hasLoadedInitial && hasError) {
			this.lvMemberCenterMycomment.startRefresh();
		}

		// For the initial load-more the footer shows the loading text and its spinner.
		if (isLoadMoreInitial) {
			footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
			footerView.setProgressVisibility(View.VISIBLE);
		}

	}

	@Override
	protected boolean isRefreshEnabled() {
		return true;
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return true;
	}

}
