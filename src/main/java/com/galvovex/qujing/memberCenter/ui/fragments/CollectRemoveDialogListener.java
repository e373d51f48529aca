/*
 * Removes one collection entry after a choice in the long-press dialog. Local entries are deleted
 * from the collection content provider, and the list is then reloaded from it. Server entries are
 * removed by sending an event through EventReporter, and RemoveCollectCallback applies the result
 * to the fragment's list.
 */
package com.galvovex.qujing.memberCenter.ui.fragments;

import android.content.ContentUris;
import android.net.Uri;
import android.view.View;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.HashMap;

import app.util4.ToastUtils;

import app.event.report.EventReporter;

import app.gray.Logger2;

class CollectRemoveDialogListener implements MaterialDialog.DialogListCallback {
    final CollectItemListener itemListener;
    final boolean isCollect;
    final HashMap item;
    final int position;

	CollectRemoveDialogListener(CollectItemListener collectItemListener, boolean isCollect, HashMap item,int position) {
        this.itemListener = collectItemListener;
		this.isCollect=isCollect;
		this.item=item;
		this.position=position;
    }

    @Override
	public void onSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
		// which and text are not read, so any dialog entry triggers the removal.
		if(isCollect){
			// colectID is the provider row id stored by loadCollectList. It is appended as the
			// last path segment; for example, id 42 gives .../collectlib/42.
			int collectID = Integer.parseInt((String)item.get("colectID"));//收藏id

			Uri theUri = ContentUris.withAppendedId(Uri.parse("content://com.galvovex.qujing.provider.collectprovider/collectlib")  , collectID);

			Logger2.warn(itemListener.fragment.className,itemListener.fragment.className+"-theUri-"+theUri.toString());

			int ret = itemListener.fragment.activity.getContentResolver().delete(theUri, null, null);//删除收藏

			Logger2.warn(itemListener.fragment.className,itemListener.fragment.className+"-ret-"+ret);

			// Nothing changes when no row was deleted. On success the whole list is queried again
			// rather than dropping position, and an empty result switches to the empty-state
			// views.
			if( ret > 0 ){
				ToastUtils.show(itemListener.fragment.getResources().getString(R.string.setting_collect_remove));//显示移除指定收藏成功
				ArrayList<HashMap<String, String>> dataList = itemListener.fragment.loadCollectList();//重新查询收藏
				if (itemListener.fragment.collectAdapter != null && dataList != null && dataList.size() > 0) {
					itemListener.fragment.collectAdapter.setItems(dataList);
					itemListener.fragment.collectAdapter.notifyDataSetChanged();
					itemListener.fragment.newsListFragment.setVisibility(View.VISIBLE);
					itemListener.fragment.tvNoData.setVisibility(View.GONE);
					itemListener.fragment.ivNoData.setVisibility(View.GONE);
				} else {
					itemListener.fragment.showError("");
				}
			}
		}else{

			// Maps articleType to the event type: 99→3, 6→2, 16→9, 20→10, anything else→0. A
			// missing articleType throws NullPointerException.
			String type =((String) item.get("articleType")).equals("99")? "3":
					((String) item.get("articleType")).equals("6")? "2":
							((String) item.get("articleType")).equals("16")? "9":
									((String) item.get("articleType")).equals("20")? "10":"0";

			EventReporter.getInstance().sendEvent(
									(String)item.get("fileID"),
									type,// 类型
									"7",
									"0",
									new RemoveCollectCallback(CollectRemoveDialogListener.this));
		}
    }
}
