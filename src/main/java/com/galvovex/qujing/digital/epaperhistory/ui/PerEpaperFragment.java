/*
 * Shows the list of issue dates for one e-paper and passes the tapped date to the host activity.
 * onCreateView builds the list with a DateAdapter over the fragment's own dates list. It reads the
 * paper id and code from the arguments, tints the progress bar to match the theme, reads the
 * list-length settings from config and then calls loadDates. The load callback refills that same
 * list in place and notifies the adapter. The host must implement OnSelectDateListener, and
 * onAttach enforces this.
 */
package com.galvovex.qujing.digital.epaperhistory.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.bean.ConfigBean;
import com.galvovex.qujing.digital.epaperhistory.bean.PerEpaperResponse;
import com.galvovex.qujing.memberCenter.beans.Account;

import java.util.ArrayList;
import java.util.List;

import app.callback.EPaperRepository;
import app.callback.ResultCallback;
import app.ui.fragment.AccountFragment;
import app.util3.ClickGuard;
import app.util4.ToastUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class PerEpaperFragment extends AccountFragment {

	private String uid;
	private Account account4;

	private ListView listView;
	DateAdapter adapter;
	private ProgressDialog progressDialog;
	private OnSelectDateListener listener;
	private MaterialProgressBar progressBar;

	/**
	 * Created fresh by each DateAdapter constructor.
	 */
	private SparseBooleanArray checkedItems;
	// 期刊id
	private long epaperId;
	/**
	 * Shared by reference with the adapter, so loads must clear and refill this instance rather
	 * than replace it.
	 */
	private ArrayList<PerEpaperResponse.EpaperData> dates = new ArrayList();
	// 期刊code
	private String epaperCode = "";
	/**
	 * Both values come from the e-paper settings in onCreateView before loading starts, and
	 * onSuccess uses them to trim the list.
	 */
	private boolean limitList;
	private int listLimit;
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

	public interface OnSelectDateListener {
		/**
		 * Receives the paper id and the date joined by a colon, e.g. id 12 gives "12:" followed by
		 * the date text.
		 */
		void onSelectDateListener(String id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_perepaper, null);
		listView = (ListView)  rootView.findViewById(R.id.listview_perepaper);
		progressBar = (MaterialProgressBar) rootView.findViewById(R.id.my_progressBar);

		adapter = new DateAdapter(getActivity(), dates);
		listView.setAdapter(adapter);

		// getArguments must be non-null and should carry both keys.
		epaperId = getArguments().getLong("PER_EPAPER_ID");
		epaperCode = getArguments().getString("PER_EPAPER_CODE");

		account4 = getAccount();
		if (account4 != null) {
			uid = "" + account4.getUid();
		}
		// A themeGray of 1 gives a grey tint; otherwise themeColor is parsed as a colour string,
		// and Color.parseColor throws on an unparseable value.
		if (themeData.themeGray == 1) {
			progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
		} else {
			progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
		}

		ConfigBean.EpaperSettingBean set = app.configBean.EpaperSetting;
		limitList = set.isOpenPaperListControl;
		listLimit = set.paperControlSubListLength;
		// Runs last so the limit settings are already set when results arrive.
		loadDates(epaperId);

		return rootView;
	}


	// 宿主Activity需实现OnSelectDateListener
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// A host that does not implement the interface fails here at attach time, not later on
			// first tap.
			listener = (OnSelectDateListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString()
					+ " must implement SelectDateCallBackListener");
		}
	}

	/**
	 * Only a dialog that was actually created is cancelled.
	 */
	public void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}


	@Override
	public void onDetach() {
		super.onDetach();
		dismissDialog();
	}

	public class DateAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private ArrayList<PerEpaperResponse.EpaperData> dates;
		private PerEpaperResponse.EpaperData selectedDate;

		public DateAdapter(Context context, ArrayList<PerEpaperResponse.EpaperData> date) {
			inflater = LayoutInflater.from(context);
			dates = date;
			checkedItems = new SparseBooleanArray();
		}

		@Override
		public int getCount() {
			return dates == null ? 0 : dates.size();
		}

		@Override
		public Object getItem(int position) {
			return dates.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports the same id, 0.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			DateViewHolder holder = null;
			View view = convertView;

			// Rows are inflated once and then reused, with the holder kept in the view tag to skip
			// repeated lookups.
			if (convertView == null) {
				holder = new DateViewHolder();
				view = inflater.inflate(R.layout.item_perepaper, null);
				holder.titleView = (TextView) view.findViewById(R.id.text);
				holder.lineView = (ImageView) view.findViewById(R.id.iv_bottom_line);
				holder.readButton = (ImageView) view.findViewById(R.id.btn_read);
				holder.lineView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
				view.setTag(holder);
			} else {
				holder = (DateViewHolder) view.getTag();
			}

			if (dates != null && dates.size() > 0) {
				selectedDate = dates.get(position);
				holder.titleView.setText(selectedDate.date);
			}

			// The listener is set again on every bind so a reused row reports its current
			// position.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A tap that ClickGuard reports as too fast shows a wait toast instead of
					// notifying the host.
					if (!ClickGuard.isFastClick()) {
						selectedDate = dates.get(position);
						listener.onSelectDateListener(epaperId + ":" + selectedDate.date);
					} else {
						ToastUtils.show(getString(R.string.epaper_jump_wait));
					}
				}
			});

			return view;
		}

		public class DateViewHolder {
			private TextView titleView;
			private ImageView lineView;
			private ImageView readButton;
		}

	}



	public void loadDates(long e_id) {

		EPaperRepository.getInstance().loadPerEPaper(e_id + "", new ResultCallback<PerEpaperResponse>() {

			@Override
			public void onEmpty(PerEpaperResponse data) {
				// The list is not cleared here, so rows from an earlier load stay visible.
				progressBar.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onSuccess(PerEpaperResponse data) {
				progressBar.setVisibility(View.GONE);
				// The list is cleared before the null check, so a null response or a null date
				// list leaves it empty.
				dates.clear();
				if (data == null || data.dates == null) {
					return;
				}
				if (limitList) {
					// With the limit on and a limit of 5, 8 dates are cut to the first 5, while 3
					// dates are all kept.
					if (data.dates.size() > 0 && data.dates.size() > listLimit) {
						//超过设定数量时只显示前listLimit条
						List<PerEpaperResponse.EpaperData> limtList = data.dates.subList(0, listLimit);
						dates.addAll(limtList);
					} else {
						dates.addAll(data.dates);
					}
				} else {
					dates.addAll(data.dates);
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onStart() {
				// The spinner shows until onEmpty or onSuccess hides it.
				progressBar.setVisibility(View.VISIBLE);
			}
		});
	}
}
