/*
 * Binds a RecyclerView of NewColumn entries. Each item gets a width derived once from the screen
 * width, the column type and the style, an image sized by type, an optional title, and a click
 * that records a statistics event and opens the column. onBindViewHolder computes and caches
 * itemWidth on first use, rewrites the image and container layout params, then passes the image to
 * loadImage. loadImage consults application-wide flags for picture loading and grayscale.
 * onCreateViewHolder picks one of two item layouts by the application's olderVersion flag, and the
 * holder's lookups must match ids present in both.
 */
package app.adapter3;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.ScreenUtil;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.RoundImageView;

import analytics.ArticleNavigator;
import app.gray.ImageFilters;

import java.util.ArrayList;

public class ManualScrollAdapter extends RecyclerView.Adapter {
	private Activity activity;
	private Context context;
	private ArrayList<NewColumn> columns;
	/**
	 * Selects the sizing branch in onBindViewHolder: 1 and 2 fit one or two items into the screen
	 * width minus padding, and 3 and 4 divide the width into three or four items; any other value
	 * leaves itemWidth at 0.
	 */
	private int columnType;
	/**
	 * Value 1 adds half an item to the divisor for types 3 and 4, and value 3 subtracts one
	 * padding less for types 1 and 2.
	 */
	private int style;// 栏目样式
	private int screenWidth = 0;
	/**
	 * Computed lazily on the first bind and reused for every later item; nothing in this class
	 * resets it once it is positive, so changes to columns after that do not resize items.
	 */
	private int itemWidth = 0;
	private boolean showTitle;

	/**
	 * May be null; click tracking then sends empty strings for the parent id and name.
	 */
	Column parentColumn;

	/**
	 * Caches the three views from the item layout; both layout variants must supply these ids,
	 * with a LinearLayout at parent_layot and a RoundImageView at item_img whose params are
	 * LinearLayout params.
	 */
	private class ScrollItemViewHolder extends RecyclerView.ViewHolder {
		private RoundImageView imageView;
		private TextView titleView;
		private LinearLayout parentLayout;

		public ScrollItemViewHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView
					.findViewById(R.id.title);
			imageView = (RoundImageView) itemView
					.findViewById(R.id.item_img);
			parentLayout = (LinearLayout) itemView
					.findViewById(R.id.parent_layot);
		}
	}

	public ManualScrollAdapter(Activity activity, Context context,
			ArrayList<NewColumn> columns, int columnType, int style,
			boolean showTitle, Column parentColum) {
		this.activity = activity;
		this.context = context;
		this.columns = columns;
		this.columnType = columnType;
		this.style = style;
		this.showTitle = showTitle;
		screenWidth = ScreenUtil.getDisplayWidth(context);
		this.parentColumn = parentColum;
	}
	
	
	/**
	 * If picture loading is off or url is empty, it shows placeHordlerResId (withHolder) or clears
	 * the image and shows background, then returns before any grayscale step. With withHolder,
	 * Glide shows the placeholder while loading and may center-crop. Without it, the background
	 * acts as the placeholder: a listener removes it when the image arrives and restores it on
	 * failure.
	 */
	private void loadImage(final ImageView imageView, String url, final int placeHordlerResId, 
			final Drawable background, boolean isCenterCrop, final boolean withHolder) {
		if(!(ReaderApplication.getInstace().isAgreeWifiLoadPic&&(!StringUtils.isEmpty(url)))){
			if(withHolder) {
				imageView.setImageResource(placeHordlerResId);
			} else {
				imageView.setImageDrawable(null);
				imageView.setBackground(background);
			}
			return ;
		}
		
		if(withHolder) {
			if(!isCenterCrop) {
				Glide.with(context).load(url)
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
				.placeholder(placeHordlerResId)
				.into(imageView);
			} else {
				Glide.with(context).load(url)
				.centerCrop()
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
				.placeholder(placeHordlerResId)
				.into(imageView);
			}
		} else {
			Glide.with(context).load(url)
			.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
			.listener(new RequestListener<Drawable>() {
				@Override
				public boolean onResourceReady(Drawable resource, Object model,
						Target<Drawable> target, DataSource dataSource,
						boolean isFirstResource) {
					if(!withHolder) {
						// 隐藏holder
						imageView.setBackground(null);
					}
					// Returning false lets Glide still set the drawable on imageView; true would
					// stop that.
					return false;
				}

				@Override
				public boolean onLoadFailed(GlideException e, Object model,
						Target<Drawable> target, boolean isFirstResource) {
					if(!withHolder) {
						imageView.setBackground(background);
					}
					return false;
				}
			})
			.into(imageView);
		}

		// Grayscale is applied right after the request starts, and only on paths that reach Glide.
		if(ReaderApplication.getInstace().isOneKeyGray){
			ImageFilters.applyGrayscale(imageView);
		}
	}

	@Override
	public int getItemCount() {
		return columns.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			int position) {

		final NewColumn column = columns.get(position);
		boolean olderVersion = ReaderApplication.getInstace().olderVersion;
		// Horizontal padding in dp: 10 for the single-column type, 12 for the rest.
		int padding = 0;
		if (columnType == 1)// 单列
			padding = 10;
		else
			padding = 12;
		// Example for type 3 with style 1 on a 1080 px screen: 1080 / 3.5 truncates to 308 px.
		if (itemWidth <= 0) {
			if (columnType == 3) {
				double colNum = style == 1 ? 3.5 : 3;
				itemWidth = (int) (screenWidth / colNum);// 三列四列
			} else if (columnType == 4) {
				double colNum = style == 1 ? 4.5 : 4;
				itemWidth = (int) (screenWidth / colNum);
			} else if (columnType == 1) {
				// Type 1 removes two paddings (20 dp) when there is one item or style is 3,
				// otherwise three (30 dp).
				itemWidth = screenWidth
						- DensityUtils.dip2px(context,
						(columns.size() == 1 || style == 3) ? 2 * padding : 3 * padding);
			} else if (columnType == 2) {
				// Type 2 halves what is left after removing three or four paddings (36 or 48 dp).
				itemWidth = (screenWidth - DensityUtils.dip2px(context,
						padding * (style == 3 ? 3 : 4))) / 2;
			}
		}

		ScrollItemViewHolder h = (ScrollItemViewHolder) holder;
		// Both params objects are mutated in place and set back further down; the image's cast
		// assumes it sits inside a LinearLayout.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) h.parentLayout
				.getLayoutParams();
		LinearLayout.LayoutParams parent = (LinearLayout.LayoutParams) h.imageView
				.getLayoutParams();
		layoutParams.width = itemWidth;
		// Types 3 and 4 get a square image whose side is a config value in dp, 7 dp larger in the
		// older layout.
		if (columnType != 1 && columnType != 2) {
			int life_normal_item_width_height = ReaderApplication
					.getInstace().configBean.NewsListSetting.life_normal_item_width_height;
			parent.width = DensityUtils.dip2px(context,
					olderVersion ? (life_normal_item_width_height + 7)
							: life_normal_item_width_height);
			parent.height = DensityUtils.dip2px(context,
					olderVersion ? (life_normal_item_width_height + 7)
							: life_normal_item_width_height);
			parent.setMargins(0, 0, 0, 0);
		} else {
			// Types 1 and 2 stretch the image to the item width (-1 is MATCH_PARENT) at 4:1 or
			// 2:1, e.g. a 1020 px type 1 item gets a 255 px tall image. Each item has a left
			// margin and only the last also a right one, giving one padding between neighbours and
			// at both ends.
			int colNum = columnType == 1 ? 4 : 2;
			parent.width = -1;
			parent.height = layoutParams.width / colNum;
			layoutParams.setMargins(DensityUtils.dip2px(context, padding), 0,
					position == columns.size() - 1 ? DensityUtils
							.dip2px(context, padding) : 0, 0);
		}
		if ((columnType == 3 || columnType == 4) && showTitle) {// 三列、四列且开启标题时显示标题
			h.titleView.setText(column.columnName);
			h.titleView.setVisibility(View.VISIBLE);
			parent.gravity = Gravity.CENTER_HORIZONTAL;

			// 可配置标题与图片的间距
			int life_normal_img_margin = ReaderApplication
					.getInstace().configBean.NewsListSetting.life_normal_img_margin;
			// Only positive config values override the title's top margin; the two instanceof
			// branches cover either parent layout type.
			if (life_normal_img_margin > 0) {
				ViewGroup.LayoutParams params = h.titleView.getLayoutParams();
				if (params instanceof RelativeLayout.LayoutParams) {
					((RelativeLayout.LayoutParams) params).topMargin = DensityUtils
							.dip2px(context, life_normal_img_margin);
					h.titleView.setLayoutParams(params);
				} else if (params instanceof LinearLayout.LayoutParams) {
					((LinearLayout.LayoutParams) params).topMargin = DensityUtils
							.dip2px(context, life_normal_img_margin);
					h.titleView.setLayoutParams(params);
				}
			}
		} else {
			h.titleView.setVisibility(View.GONE);
			// Without a title, types 3 and 4 still center the image; other types align it to the
			// start.
			parent.gravity = (columnType == 3 || columnType == 4) && (!showTitle) ? Gravity.CENTER_HORIZONTAL
					: Gravity.START;
		}

		// Setting the mutated params back requests a layout pass with the sizes computed above.
		h.imageView.setLayoutParams(parent);
		h.parentLayout.setLayoutParams(layoutParams);
		
		Drawable itemBg = context.getResources().getDrawable(R.drawable.life_banner_item_bg);
		// Types 1 and 2 center-crop with 4 px rounded corners and 4:1 or 2:1 placeholders; other
		// types keep the image's own scaling with a square placeholder.
		if (columnType == 1) {
			loadImage(h.imageView, column.imgUrl, R.drawable.holder_41, itemBg, true, true);
			h.imageView.setBorderRadius(4);
		} else if (columnType == 2) {
			loadImage(h.imageView, column.imgUrl, R.drawable.holder_21, itemBg, true, true);
			h.imageView.setBorderRadius(4);
		} else {
			loadImage(h.imageView, column.imgUrl, R.drawable.holder_11, itemBg, false, true);
		}

		// A new listener is set on every bind and captures this position's column, so a recycled
		// view never opens the previous item.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatisticsManager.getInstance().noopTrackFour(
						""+column.getColumnID(), parentColumn != null ? ("" + parentColumn.getColumnId()) : "",
						parentColumn != null ? parentColumn.getColumnName() : "", column.getColumnName());
				ArticleNavigator.openNewColumn(activity, context,
						column);
			}
		});
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
			ViewGroup parent, int viewType) {
		// Parent is passed only for layout params and not attached, as RecyclerView requires.
		View view = LayoutInflater.from(context)
				.inflate(ReaderApplication.getInstace().olderVersion
						? R.layout.manual_scroll_item_layout_older: R.layout.manual_scroll_item_layout,
						parent, false);

		return new ScrollItemViewHolder(view);
	}

}
