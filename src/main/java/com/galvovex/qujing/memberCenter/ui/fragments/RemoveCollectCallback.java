/*
 * Applies the server's answer to a remove-collection event sent by CollectRemoveDialogListener. It
 * always shows a toast, and only on a reported success does it drop the entry from the fragment's
 * shared dataList and refresh the adapter.
 */
package com.galvovex.qujing.memberCenter.ui.fragments;

import com.galvovex.qujing.R;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.util.StringUtils;

import app.callback.ResultCallback;

import app.util4.ToastUtils;

class RemoveCollectCallback implements ResultCallback<EventResponse> {
    final CollectRemoveDialogListener dialogListener;

    RemoveCollectCallback(CollectRemoveDialogListener dialoglistener) {
        dialogListener = dialoglistener;
    }

    @Override
    public void onEmpty(EventResponse eventResponse) {
        ToastUtils.show(dialogListener.itemListener.fragment.getResources().getString(R.string.base_remove_collect_fail));
    }

    @Override
    public void onSuccess(EventResponse eventResponse) {
        // The message is the success text if the response succeeded, else the server's msg if
        // non-empty, else the generic failure text.
        String msg;
        if(eventResponse.isSuccess()){
            msg = dialogListener.itemListener.fragment.getResources().getString(R.string.setting_collect_remove);//显示移除指定收藏成功
        }else{
            if(!StringUtils.isEmpty(eventResponse.getMsg())){
                msg = eventResponse.getMsg();
            }else{
                msg = dialogListener.itemListener.fragment.getResources().getString(R.string.base_remove_collect_fail);
            }
        }
        ToastUtils.show(msg);
        if(!eventResponse.isSuccess()){
            return;
        }
        // Removes by the position captured at the long press, so this relies on dataList being
        // unchanged since then. When the last entry goes, showError switches to the empty state,
        // but only while isRefreshing is true.
        dialogListener.itemListener.fragment.dataList.remove(dialogListener.position);
        dialogListener.itemListener.fragment.collectAdapter.setItems(dialogListener.itemListener.fragment.dataList);
        dialogListener.itemListener.fragment.collectAdapter.notifyDataSetChanged();

        if(dialogListener.itemListener.fragment.dataList.size()==0){
            dialogListener.itemListener.fragment.showError("");
        }
    }

    @Override
    public void onStart() {

    }
}
