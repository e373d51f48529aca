/*
 * A vertical layout that shows a list of NewColumn entries as a grid, and may add a 查看更多 toggle
 * row below it. Only the first constructor stores its arguments and calls buildLayout, so views
 * made through the two AttributeSet constructors get no children. buildLayout hands the list to a
 * LifeColumnAdapter and opens the tapped column through ArticleNavigator. When layoutType is 4 and
 * the items fill more than one row, the toggle flips the adapter's list mode, swaps its own label
 * and arrow, and then calls any UnfoldListener that has been set.
 */
package com.galvovex.qujing.life;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.widget.MyGridView;
import com.galvovex.qujing.widget.TypefaceTextViewNoPadding;

import analytics.ArticleNavigator;

import java.util.ArrayList;

import activitesViewPagerFragments.LifeColumnAdapter;

public class LifeMoreLayout extends LinearLayout {
	/**
	 * The same list is held by the adapter and read again on click, so a grid position indexes
	 * straight into it.
	 */
	private ArrayList<NewColumn> columns;
	private Context context;
	private Activity activity;
	private int numColumns;
	private ThemeData theme;
	private int columnStyle;
	// 是否需要显示栏目头
	private boolean withHeader;
	/**
	 * Only the values 4 (adds the toggle row) and 5 (forces list mode) change what buildLayout
	 * does.
	 */
	private int layoutType;
	private boolean useList;
	/**
	 * Stores every argument before calling buildLayout, because buildLayout reads these fields.
	 */
	public LifeMoreLayout(Activity activity, Context context,
			boolean withHeader, ArrayList<NewColumn> items, int columnStyle,
			int numColumns, int layoutType, boolean useList, ThemeData theme) {
		super(context);
		this.activity = activity;
		this.context = context;
		this.columns = items;
		this.withHeader = withHeader;
		this.columnStyle = columnStyle;
		this.numColumns = numColumns;
		this.layoutType = layoutType;
		this.theme = theme;
		this.useList = useList;
		buildLayout();
	}

	public LifeMoreLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LifeMoreLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Builds the children once: first the grid, then, only for layoutType 4, the toggle row under
	 * it.
	 */
	private void buildLayout() {
		this.setOrientation(VERTICAL);
		MyGridView mgView = new MyGridView(context);
		mgView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		int padding_15 = DensityUtils.dpToPx(context, 15);
		int padding_12 = DensityUtils.dpToPx(context, 12);
		// Grids of up to four columns get 15dp side padding and a bottom padding chosen from the
		// banner config. Wider grids get no padding at all.
		if (numColumns<=4) {
			float marinSize = DensityUtils.dpToPxFloat(context, ReaderApplication.getInstace().configBean.BannerSetting.header_marin_size);
			int paddingBottom = 0;
			// Bottom padding is 15dp when header_gallery is 1 or the header margin is not
			// positive. Otherwise it is 12dp when there is no header, or when the header shows its
			// bottom line. In any other case it stays 0.
			if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 || marinSize <= 0) {
				paddingBottom = padding_15;
			}else {
				if (!withHeader
						|| (withHeader && ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_line_show)) {
					paddingBottom = padding_12;
				}
			}
			mgView.setPadding(padding_15, paddingBottom, padding_15, 0);
		}else {
			mgView.setPadding(0, 0, 0, 0);
		}
		final LifeColumnAdapter adapter = new LifeColumnAdapter(
				columns, context, columnStyle, numColumns, useList, theme);
		mgView.setAdapter(adapter);
		mgView.setNumColumns(numColumns);
		mgView.setHorizontalSpacing(padding_15);
		mgView.setVerticalSpacing(padding_12);
		// The adapter already got numColumns, columnStyle and useList in its constructor, and
		// these setters apply the same values again.
		adapter.setNumColumns(numColumns);
		adapter.setColumnStyle(columnStyle);
		// For layoutType 5 this overrides the useList argument and always starts the adapter in
		// list mode.
		if (layoutType == 5) {
			adapter.setUseList(true);
		}
		LinearLayout.LayoutParams viewLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mgView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is used directly as an index into columns, so the adapter must show
				// the items in list order.
				NewColumn newColumn = columns.get(position);
				ArticleNavigator
						.openNewColumn(activity, context, newColumn);
			}
		});
		this.addView(mgView, viewLp);
		// layoutType 4 is the only case that adds a second child under the grid.
		if (layoutType == 4) {
			LinearLayout moreLayout = new LinearLayout(context);
			boolean unFold = false;
			// 计算行数
			float countPerPage = Float.valueOf(columns.size())
					/ Float.valueOf(numColumns);
			// 多于一行且样式不为1
			if (countPerPage > 1f && columnStyle != 1) {
				// 显示更多
				unFold = true;
			}
			// The layoutType check repeats the outer condition, so in practice only unFold decides
			// between the toggle and a hidden row.
			if (layoutType == 4 && unFold) {
				final TypefaceTextViewNoPadding textView = new TypefaceTextViewNoPadding(
						context);

				RelativeLayout.LayoutParams moreLp = new RelativeLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				moreLayout.setVisibility(View.VISIBLE);
				textView.setText("查看更多");
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						ReaderApplication.getInstace().olderVersion ?
						context.getResources().getDimension(R.dimen.life_item_textsize_older) 
						:context.getResources().getDimension(R.dimen.life_item_textsize));
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.btn_down_icon);
				// The top bound is one eighth of the icon width, which moves the arrow down. For a
				// 32x32 icon the bounds are (0, 4, 32, 32), a 28px-tall box.
				drawable.setBounds(0, drawable.getIntrinsicWidth() / 8,
						drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				textView.setCompoundDrawables(drawable, null, null, null);
				textView.setCompoundDrawablePadding(DensityUtils.dpToPx(
						context, 2.5f));
				int padding = DensityUtils.dpToPx(context, 4);
				LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				tvLp.gravity = Gravity.CENTER;
				textView.setPadding(padding, padding * 2, padding, 0);
				textView.setLayoutParams(tvLp);
				textView.setGravity(Gravity.CENTER);
				moreLayout.setOrientation(LinearLayout.VERTICAL);
				moreLp.addRule(RelativeLayout.CENTER_IN_PARENT);
				moreLayout.setLayoutParams(moreLp);
				moreLayout.addView(textView);
				// Each click flips the adapter's list mode and sets the label and the arrow (up or
				// down) from the new mode. It then calls the listener, which is read at click
				// time, so it may be set after the layout is built.
				moreLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (adapter != null) {
							adapter.setUseList(!adapter.isUseList());
							textView.setText(adapter.isUseList() ? "收起" : "查看更多");
							Drawable drawable = context
									.getResources()
									.getDrawable(
											adapter.isUseList() ? R.drawable.btn_up_icon
													: R.drawable.btn_down_icon);
							drawable.setBounds(0,
									drawable.getIntrinsicWidth() / 8,
									drawable.getIntrinsicWidth(),
									drawable.getIntrinsicHeight());
							textView.setCompoundDrawables(drawable, null, null,
									null);
							textView.setCompoundDrawablePadding(DensityUtils
									.dpToPx(context, 2.5f));
							if (unfoldListener != null) {
								unfoldListener.onUnfold();
							}
						}
					}
				});
			} else {
				moreLayout.setVisibility(View.GONE);
			}
			// The row is added even when hidden (GONE), so the layout always has two children for
			// layoutType 4.
			this.addView(moreLayout);

		}
	}

	/**
	 * Called after every toggle, so a host can react to the grid's new height.
	 */
	public interface UnfoldListener {
		public void onUnfold();
	}

	private UnfoldListener unfoldListener;

	public void setUnfoldInterface(UnfoldListener unfoldListener) {
		this.unfoldListener = unfoldListener;
	}
}
