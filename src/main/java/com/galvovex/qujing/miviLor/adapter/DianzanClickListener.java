/*
 * Handles a tap on a feed row's like area. A bean whose isPraise is "1" only gets a toast.
 * Otherwise a like event is reported for the bean's id, and the result goes to a PraiseCallback.
 */
package com.galvovex.qujing.miviLor.adapter;

import android.view.View;

import com.galvovex.qujing.miviLor.bean.DynamicSocialListBean;

import app.util4.ToastUtils;

import app.event.report.EventReporter;

class DianzanClickListener implements View.OnClickListener {
    /**
     * The adapter, bean and holder are kept so that PraiseCallback can update this exact row and
     * bean.
     */
    final SocialListAdapter adapter;
    final DynamicSocialListBean bean;
    final SocialListAdapter.MyViewHolder holder;

    DianzanClickListener(SocialListAdapter socialListAdapter, DynamicSocialListBean socialListBean, SocialListAdapter.MyViewHolder viewHolder){
        adapter = socialListAdapter;
        bean = socialListBean;
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) { //点赞
        if("1".equals(bean.isPraise)){
            ToastUtils.show("您已经赞过了");
        } else {
            EventReporter.getInstance().sendEvent(bean.id,  "11", "2",
                    "0", new PraiseCallback(this));
        }
    }

}
