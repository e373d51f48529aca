/*
 * Feeds a list view with followed topics and picks, for each row, either a normal layout or a
 * big-picture layout. The constructor takes the topic list and a label config from a shared map.
 * getView builds or reuses a row, fills its counts, labels, title and image, and attaches a
 * listener that opens TopicDetailActivity with a shared-element transition on the row image.
 * getViewTypeCount and getItemViewType tell the list which layout each position uses, so a
 * recycled row is only reused for a row of the same type.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.topicPlus.bean.TopicListBean.ConfigBean;
import com.galvovex.qujing.topicPlus.bean.TopicListBean.ListBean;
import com.galvovex.qujing.topicPlus.ui.TopicDetailActivity;
import com.galvovex.qujing.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MyTopicFollowListAdatper extends BaseAdapter {

	private ArrayList<ListBean> topicList = new ArrayList<>();
	private Activity activity;
	private Context context;
	private final int normalViewType = 0;
	private final int bigViewType = 1;
	private String columnName;
	private HashMap<String, Object> dataMap = new HashMap<>();
	private ConfigBean config;

	/**
	 * The list and config are taken from the map only when both the topiclist and topicconfig keys
	 * exist. Otherwise topicList stays empty and getCount returns 0.
	 */
	public MyTopicFollowListAdatper(Activity activity, Context context, HashMap<String, Object> dataMap, String columnName) {
		this.activity = activity;
		this.context = context;
		this.dataMap = dataMap;
		if (dataMap != null) {
			if (dataMap.containsKey("topiclist")&&dataMap.containsKey("topicconfig")) {
				this.topicList = (ArrayList<ListBean>) dataMap.get("topiclist");
				config = (ConfigBean) dataMap.get("topicconfig");
			}
		}
		this.columnName = columnName;
	}

	@Override
	public int getCount() {
		return topicList.size();
	}

	@Override
	public Object getItem(int position) {
		return topicList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ListBean ListBean = topicList.get(position);
		// The config is reread from the map for every row, so a new topicconfig value is used on
		// the next draw. getView runs only when the count is above zero, and that requires dataMap
		// to be non-null.
		config = (ConfigBean) dataMap.get("topicconfig");
		int intemViewType = getItemViewType(position);
		ViewHolder holder = null;
		// A row is inflated when there is no view to recycle or the recycled view has no holder
		// tag. The view type is also stored under WHAT_TYPE_TAG.
		if (convertView == null || convertView.getTag() == null) {
			switch (intemViewType) {
			case normalViewType:
				convertView = LayoutInflater.from(context).inflate(R.layout.topic_nomal_list_item, parent, false);
				break;
			case bigViewType:
				convertView = LayoutInflater.from(context).inflate(R.layout.topic_big_list_item, parent, false);
				break;
			default:
				break;
			}
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
			convertView.setTag(R.id.WHAT_TYPE_TAG, intemViewType);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the last row shows topicView. With five topics, position 4 shows it and positions 0
		// to 3 hide it.
		if (position == topicList.size() - 1) {
			holder.topicView.setVisibility(View.VISIBLE);
		} else {
			holder.topicView.setVisibility(View.GONE);
		}
		// Counts above 9999 are capped: 12000 gives "9999+" plus the label, while 42 gives "42"
		// plus the label. The label is the config's attention text when it is non-empty, otherwise
		// topic_follow. The topic count below uses the participate text or topic_join in the same
		// way.
		if (ListBean.getInterestCount() > 9999) {
			holder.topicGZtv.setText("9999+" + ((config != null && config.getAttention() != null && !config.getAttention().equals("")) ? config.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
		} else {
			holder.topicGZtv.setText(ListBean.getInterestCount() + ((config != null && config.getAttention() != null && !config.getAttention().equals("")) ? config.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
		}
		if (ListBean.getTopicCount() > 9999) {
			holder.topicCYtv.setText("9999+" + ((config != null && config.getParticipate() != null && !config.getParticipate().equals("")) ? config.getParticipate() : context.getResources().getString(R.string.topic_join)) + "");
		} else {
			holder.topicCYtv.setText(ListBean.getTopicCount() + ((config != null && config.getParticipate() != null && !config.getParticipate().equals("")) ? config.getParticipate() : context.getResources().getString(R.string.topic_join)) + "");
		}
		// An isFollow of 0 shows the unfollowed style. Any other value shows the config's
		// attention text after a fixed prefix character, or topic_followed, with colours chosen by
		// the row type.
		if (ListBean.getIsFollow() == 0) {
			holder.topicGZbtn.setText(((config != null && config.getAttention() != null && !config.getAttention().equals("")) ? config.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
			holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
			holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_gz);
		} else {
			holder.topicGZbtn.setText(((config != null && config.getAttention() != null && !config.getAttention().equals("")) ? ("已"+config.getAttention()) : context.getResources().getString(R.string.topic_followed)) + "");
			switch (intemViewType) {
			case normalViewType:
				holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.text_color_666));
				holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz_s);
				break;
			case bigViewType:
				holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
				holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz);
				break;
			default:
				break;
			}

		}
		holder.topictitle.setText(ListBean.getTitle());
		// An empty url skips loading. Otherwise a fixed suffix is added, and the image is
		// centre-cropped with a placeholder and disk-cached.
		if (!StringUtils.isEmpty(ListBean.getImgUrl()))
			Glide.with(context).load(ListBean.getImgUrl()+"@!md169").centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.list_image_default).into(holder.topicUrl);
		// Hides the button on every row, so the styling above is not seen.
		holder.topicGZbtn.setVisibility(View.GONE);

		// A fresh bundle and listener are made on each draw, so a recycled row opens its current
		// topic.
		Bundle bundle = new Bundle();
		bundle.putString("news_title", ListBean.getTitle());
		bundle.putInt("news_id", ListBean.getTopicID());
		bundle.putString("columnFullName", columnName); // 从哪一个栏目进入topic详情页的
		bundle.putString("imageTopPathUrl", ListBean.getImgUrl()+ "@!md");
		convertView.setOnClickListener(new TopicClickListener(holder.topicUrl, bundle));

		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.topic_item_iv)
		ImageView topicUrl;
		@BindView(R.id.topic_item_view)
		View topicView;
		@BindView(R.id.topic_item_tv_title)
		TextView topictitle;
		@BindView(R.id.topic_item_tv_gz)
		TextView topicGZtv;
		@BindView(R.id.topic_item_tv_cy)
		TextView topicCYtv;
		@BindView(R.id.topic_item_btn_gz)
		TextView topicGZbtn;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public class TopicClickListener implements View.OnClickListener {

		ImageView imageView;
		Bundle bundle;

		public TopicClickListener(ImageView imageView, Bundle bundle) {
			this.imageView = imageView;
			this.bundle = bundle;
		}

		@Override
		public void onClick(View v) {
			// Pairs the row image with the transitions_name1 string for the shared-element
			// animation. The options are passed only on API 16 and above.
			ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create((View) imageView, context.getResources().getString(R.string.transitions_name1)));
			Intent intent = new Intent(context, TopicDetailActivity.class);
			intent.putExtras(bundle);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				context.startActivity(intent, optionsCompat.toBundle());
			else
				context.startActivity(intent);

		}

	}

	@Override
	public int getViewTypeCount() {
		// 普通与大图两种布局
		return 2;
	}

	/**
	 * Rows whose isBigPic is 0, and null entries, use the normal layout, and any other value uses
	 * the big one. Both values stay below getViewTypeCount's 2.
	 */
	@Override
	public int getItemViewType(int position) {
		ListBean bean = topicList.get(position);
		if (bean != null) {
			if (bean.getIsBigPic() == 0)
				return normalViewType;
			else
				return bigViewType;
		}
		return normalViewType;
	}

}
