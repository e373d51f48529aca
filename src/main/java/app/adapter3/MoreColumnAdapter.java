/*
 * Supplies NewColumn entries to an adapter view that can be collapsed to a fixed count or expanded
 * to a row-based limit, and it sizes each image by the column count. getCount sets how many
 * entries the host asks getView for, based on expanded, collapsedCount, rowCount and columnCount.
 * Only setExpanded triggers a refresh. getView reuses views through a tag holder and loads images
 * with Glide only when the theme reports WiFi; otherwise it shows a placeholder.
 */
package app.adapter3;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.ThemedBaseAdapter;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.ScreenUtil;
import com.galvovex.qujing.widget.RoundImageView;

import app.gray.ImageFilters;

import java.util.ArrayList;

public class MoreColumnAdapter extends ThemedBaseAdapter {
	private Context context;
	private ArrayList<NewColumn> columns;
	/**
	 * Starts collapsed; rowCount and collapsedCount stay 1 until the setters or constructor change
	 * them.
	 */
	private boolean expanded = false;
	private int rowCount = 1;
	private int collapsedCount = 1;
	private int columnCount = 1;
	private ThemeData theme;

	private int screenWidth;
	private boolean showTitle;

	public MoreColumnAdapter(ArrayList<NewColumn> columns, Context context,
			int collapsedCount, int columnCount, boolean showTitle,
			ThemeData theme) {
		ThemeData appThemeData = (ThemeData) ReaderApplication.applicationContext;
		this.columns = columns;
		this.context = context;
		this.collapsedCount = collapsedCount;
		this.columnCount = columnCount;
		this.theme = theme;
		this.showTitle = showTitle;
		screenWidth = ScreenUtil.getDisplayWidth(context);
	}

	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * Neither this nor setRowCount notifies the view; the new value shows on the next refresh,
	 * such as setExpanded.
	 */
	public void setCollapsedCount(int collapsedCount) {
		this.collapsedCount = collapsedCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Both branches cap at the list size. Example: with 10 columns, columnCount 4 and rowCount
		// 2, expanded shows 8; with collapsedCount 12, collapsed shows all 10.
		if (expanded) {
			return rowCount * columnCount > columns.size() ? columns.size()
					: rowCount * columnCount;
		} else {
			return collapsedCount > columns.size() ? columns.size()
					: collapsedCount;
		}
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
	public View getView(int position, View convertView, ViewGroup parent) {
		MoreItemViewHolder holder = null;
		// A new view gets its holder stored as the tag, and a recycled view reads it back, so
		// findViewById runs once per view.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.more_item_layout, null);
			holder = new MoreItemViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MoreItemViewHolder) convertView.getTag();
		}
		NewColumn column = columns.get(position);

		boolean olderVersion = theme.olderVersion;
		// Titles show only for three or more columns when showTitle is set; one and two columns
		// always hide them. getDimension returns pixels, hence COMPLEX_UNIT_PX.
		if (columnCount != 1 && columnCount != 2 && (columnCount < 3 || showTitle)) {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(column.columnName);
			holder.titleView
					.setTextSize(
							TypedValue.COMPLEX_UNIT_PX,
							olderVersion ? (context.getResources()
									.getDimension(R.dimen.life_item_textsize_older))
									: (context.getResources()
											.getDimension(R.dimen.life_item_textsize)));
		} else {
			holder.titleView.setVisibility(View.GONE);
		}
		ViewGroup.LayoutParams layoutParams = holder.imageView
				.getLayoutParams();
		int defImgID;
		// Three or more columns use a square image whose side is a config value in dp, 10 dp
		// larger in older mode.
		if (columnCount >= 3) {
			int life_normal_item_width_height = ReaderApplication
					.getInstace().configBean.NewsListSetting.life_normal_item_width_height;
			layoutParams.width = layoutParams.height = DensityUtils
					.dip2px(context, olderVersion ? (life_normal_item_width_height + 10)
									: life_normal_item_width_height);

			int life_normal_img_margin = ReaderApplication
					.getInstace().configBean.NewsListSetting.life_normal_img_margin;
			// A config margin of 8 or -8 keeps the layout's own title margin; any other value
			// replaces the top margin.
			if (Math.abs(life_normal_img_margin) != 8) {
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.titleView
						.getLayoutParams();
				params.topMargin = DensityUtils.dip2px(context,
						life_normal_img_margin);
				holder.titleView.setLayoutParams(params);
			}

			defImgID = R.drawable.holder_11;
		} else if (columnCount == 2) {
			// Two columns: half of the screen width minus 43 dp, with height half the width plus
			// 10 dp. If 43 dp is 129 px on a 1080 px screen, that is 475 px wide and 237 px plus
			// 10 dp tall.
			layoutParams.width = (screenWidth - DensityUtils.dip2px(context,
					43)) / 2;
			layoutParams.height = layoutParams.width / 2
					+ DensityUtils.dip2px(context, 10);
			defImgID = R.drawable.holder_big_169;
		} else {
			// One column: the full width minus 28 dp, at 4:1.
			layoutParams.width = screenWidth
					- DensityUtils.dip2px(context, 12 * 2 + 4);
			layoutParams.height = layoutParams.width / 4;
			defImgID = R.drawable.holder_41;
		}
		holder.imageView.setLayoutParams(layoutParams);

		// Off WiFi only the placeholder is set and no request is made; the background is left as
		// it was.
		if (!theme.isWiFi) {
			holder.imageView.setImageResource(defImgID);
		} else {
			if (columnCount >= 3) {
				holder.imageView.setType(1);
			} else {
				holder.imageView.setType(1);
			}

			Glide.with(context)
					.load(column.imgUrl)
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.placeholder(defImgID)
					.into(holder.imageView);
			// Removes the background so only the placeholder or loaded image shows.
			holder.imageView.setBackground(null);
			
			// Grayscale applies only here, after a Glide request has started.
			if (theme.themeGray == 1) {
				ImageFilters.applyGrayscale(holder.imageView);
			}
		}
		return convertView;
	}

	static class MoreItemViewHolder {
		RoundImageView imageView;
		TextView titleView;

		MoreItemViewHolder(View view) {
			imageView = (RoundImageView) view.findViewById(R.id.imageview);
			titleView = (TextView) view
					.findViewById(R.id.title);
		}
	}
}
