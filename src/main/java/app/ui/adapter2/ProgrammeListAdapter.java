/*
 * Shows a TV programme schedule in a ListView with recycled rows. setItems refills the list in
 * place, picks the programme to highlight, either from a saved currentFileId or from
 * CastAudioPlayer.findHighlightIndex, and scrolls the menu to it once. When a menu activity is
 * present, getView styles each row from DateUtil.compareWithNow: it grays out rows, shows a 回看
 * label when a replay address exists, and colors the current programme with the style color. Taps
 * on the label go to the listener, and pendingPosition blocks repeat taps on the same row until it
 * is cleared.
 */
package app.ui.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.qujing.tvcast.ui.TvMeunDialogActivity;
import com.galvovex.qujing.tvcast.ui.TvcastSavListFragment;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.TypefaceTextView;

import app.util3.ClickGuard;

import audioplayer.CastAudioPlayer;

import app.gray.ImageFilters;

import java.util.List;

public class ProgrammeListAdapter extends BaseAdapter {

	/**
	 * setItems clears and refills this same list, so the list passed to the constructor is
	 * changed.
	 */
	private List<TvcastProgrammeBean.SvaListBean> programmes;
	private Context context;
	private OnProgrammeClickListener itemClickListener;
	/**
	 * Holds a color int, used for the highlight tint, the text and the label background of the
	 * current programme.
	 */
	private int style;
	private boolean hasCurrent;
	/**
	 * Only reset to -1 by reset. A tap on the row at this position is not passed to the listener.
	 */
	private int selectedPosition = -1;
	/**
	 * Set to the tapped row. It stays set until setItems or setPendingPosition clears it, and
	 * until then further taps on that row are ignored.
	 */
	private int pendingPosition = -1;


	public ProgrammeListAdapter(Context context, TvMeunDialogActivity menuActivity,
								List<TvcastProgrammeBean.SvaListBean> programmes,
								int currentFileId, int style, boolean hasCurrent) {
		this.context = context;
		this.programmes = programmes;
		this.style = style;
		this.hasCurrent = hasCurrent;
		this.menuActivity = menuActivity;
		this.currentFileId = currentFileId;
	}

	/**
	 * Set by the first scroll and never cleared here, so each adapter scrolls at most once.
	 */
	private boolean scrolled = false;

	private void scrollToItem(int position){
		if(!scrolled){
			if(context instanceof TvMeunDialogActivity){
				scrolled = true;
				// Scrolls to the row before the target so one earlier programme stays visible. For
				// example, position 5 scrolls to 4; position 0 gives -1, which is raised back to
				// 0.
				int scrollPosion = position - 1;
				if(scrollPosion < 0){scrollPosion++;}
				((TvMeunDialogActivity)context).right_menu_recyclerview.setSelection(scrollPosion);
				((TvMeunDialogActivity)context).right_menu_recyclerview.smoothScrollToPositionFromTop(scrollPosion,0);
			}
		}
	}


    private TvMeunDialogActivity menuActivity;
    private TvcastSavListFragment fragment;
    /**
     * A value above 0 marks the programme to highlight. reset sets it to -1, which makes the next
     * setItems use findHighlightIndex.
     */
    public int currentFileId;
	public void clearItems() {
		if (programmes != null)
			programmes.clear();
	}

	public void setItems(List<TvcastProgrammeBean.SvaListBean> list) {
        // 清空
        clearItems();
        // A new list invalidates the old pending tap, so it is cleared before the rows are added.
        setPendingPosition(-1);
        programmes.addAll(list);
		TvcastSavListFragment fragment = this.fragment;
		if (fragment != null){
			// After this block the fragment's switching flag is true whether or not it was before.
			if(!fragment.switching){
				fragment.setSwitching(!fragment.switching);
			}
		}

		// If the saved id matches no programme, nothing scrolls, but currentFileId is kept.
		if(currentFileId > 0){
			//如果保存了上次的fileId，就使用该fileId
			for (int i = 0; i < list.size(); i++) {
				if(currentFileId == list.get(i).getFileId()){
					scrollToItem(i);
					break;
				}
			}
		}else {
			//没有fileId就通过find方法
			int playIndex = CastAudioPlayer.getInstance().findHighlightIndex(hasCurrent,list);
			// -1 means no programme to highlight. Otherwise its id is stored so that getView
			// highlights that row.
			if(playIndex != -1){
				currentFileId = list.get(playIndex).getFileId();
				scrollToItem(playIndex);
			}
		}

		// This runs after the highlight is chosen, so the first draw already shows it.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return programmes == null ? 0 : programmes.size();
	}

	@Override
	public Object getItem(int position) {
		return programmes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProgrammeViewHolder viewHolder = null;
		// The layout is chosen by olderVersion only when a row is inflated; recycled rows keep the
		// layout they were built with.
		if (convertView == null) {
			convertView = LayoutInflater
					.from(context)
					.inflate(
							ReaderApplication.getInstace().olderVersion ?  R.layout.sav_item_layout_2_older : R.layout.sav_item_layout_2, parent,
							false);
			viewHolder = new ProgrammeViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ProgrammeViewHolder) convertView.getTag();
		}
		final TvcastProgrammeBean.SvaListBean programme = programmes.get(position);
		viewHolder.timeView.setText(DateUtil.formatTimeOfDay(programme.getStartTime()));
		viewHolder.titleView.setText(programme.getTitle());
		// Without a menu activity, the label, icon and colors are left untouched in this call.
		if (menuActivity != null) {
			int flag = DateUtil.compareWithNow(programme.getStartTime());
			// Flag 3 grays the row and hides the label and icon. Flags 1 and 2 get the replay and
			// highlight handling. Any other value changes nothing.
			if (flag == 3) {
				viewHolder.stateView.setVisibility(View.GONE);
				viewHolder.timeView.setTextColor(Color.parseColor("#A6A6A6"));
				viewHolder.titleView.setTextColor(Color.parseColor("#A6A6A6"));
				viewHolder.playingIcon.setVisibility(View.GONE);
			} else if (flag == 1|| flag==2) {
				// A type-2 programme needs a publish URL and a type-1 programme needs an SVA
				// address before the label appears.
				if (programme.getType() == 2 && !StringUtils.isBlank(programme.getPublishUrl())) {
					viewHolder.stateView.setText("回看");
					viewHolder.stateView.setVisibility(View.VISIBLE);
				} else if (programme.getType() == 1 && !StringUtils.isBlank(programme.getSvaAddress())){
					viewHolder.stateView.setText("回看");
					viewHolder.stateView.setVisibility(View.VISIBLE);
				} else {
					viewHolder.stateView.setVisibility(View.GONE);
				}
				// The current programme keeps its label visible with empty text, so only the
				// colored rounded background shows.
				if (currentFileId == programme.getFileId()) {
					viewHolder.stateView.setText("");
					viewHolder.playingIcon.setVisibility(View.VISIBLE);
					if(ReaderApplication.getInstace().isOneKeyGray){
						ImageFilters.applyGrayscale(viewHolder.playingIcon);
					}else {
						viewHolder.playingIcon.setColorFilter(style);
					}

					viewHolder.timeView.setTextColor(style);
					viewHolder.titleView.setTextColor(style);
					viewHolder.stateView.setTextColor(style);
					viewHolder.stateView.setVisibility(View.VISIBLE);
					GradientDrawable myGrad = DrawableUtils.createRoundedDrawable(DensityUtils.dp2px(context,15), style,false, DensityUtils.dp2px(context,1));
					viewHolder.stateView.setBackground(myGrad);
				} else {
					// Non-current rows use the dark-mode title color or dark gray text, and a
					// matching light-gray label background.
					int color = ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.title_text_color_dark)
							:Color.parseColor("#333333");
					viewHolder.timeView.setTextColor(color);
					viewHolder.titleView.setTextColor(color);
					viewHolder.stateView.setTextColor(color);
					GradientDrawable myGrad = DrawableUtils.createRoundedDrawable(DensityUtils.dp2px(context,15),
							ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.title_text_color_dark):
									Color.parseColor("#DDDDDD"),false, DensityUtils.dp2px(context,1));
					viewHolder.stateView.setBackground(myGrad);
					viewHolder.playingIcon.setVisibility(View.GONE);
				}
			}
		}
		viewHolder.stateView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps go to the listener only when a listener is set, the row is neither selected
				// nor pending, and ClickGuard does not flag the tap as too fast.
				if (itemClickListener != null && selectedPosition != position && pendingPosition != position && !ClickGuard.isFastClick()) {
					// Set before calling the listener, so a second tap during its work is already
					// blocked.
					pendingPosition = position; // 记录被点击的item
					itemClickListener.onItemClick(position,
							position == selectedPosition ? true : false, programme);
				}
			}
		});
		return convertView;
	}

	/**
	 * Passing -1 re-enables taps on the row that was pending.
	 */
	public void setPendingPosition(int position) {
		this.pendingPosition = position;
	}

	public void setOnItemClickListener(OnProgrammeClickListener listener) {
		this.itemClickListener = listener;
	}

	static class ProgrammeViewHolder {
		TypefaceTextView timeView;
		TypefaceTextView titleView;
		TypefaceTextView stateView;
		ImageView playingIcon;

		ProgrammeViewHolder(View view) {
			timeView = (TypefaceTextView) view.findViewById(R.id.time);
			titleView = (TypefaceTextView) view.findViewById(R.id.title_name);
			stateView = (TypefaceTextView) view.findViewById(R.id.player_state);
			playingIcon = (ImageView) view.findViewById(R.id.playing_icon);
		}
	}

	public interface OnProgrammeClickListener {
		public void onItemClick(int position, boolean isPlaying,
								TvcastProgrammeBean.SvaListBean svaBean);
	}

    /**
     * This does not clear pendingPosition or redraw the list. Its effect on the highlight shows at
     * the next setItems.
     */
    public void reset(boolean hasCurrentProgram) {
        this.hasCurrent = hasCurrentProgram;
        currentFileId = -1;
        selectedPosition = -1;
    }
}
