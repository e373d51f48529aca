/*
 * Handles the string reply to a NewsAdapter subscribe click request. onSuccess rebuilds a
 * FolSubscribeBean from the reply together with the stored cid and type. It then updates the
 * clicked holder's label, changes the matching list entries and posts sticky EventBus events. The
 * request, cid and type are fixed at construction and read only in onSuccess; onStart and onEmpty
 * do nothing.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.graphics.drawable.GradientDrawable;

import com.galvovex.qujing.R;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.subscribe.bean.FolSubscribeBean;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;

import analytics.BeanHolder;

import app.callback.ResultCallback;

import app.util4.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class SubscribeCallback implements ResultCallback<String> {
    /**
     * Through request.clickListener this gives access to the holder, the adapter and the list that
     * onSuccess changes.
     */
    final NewsAdapter.SubscribeClickListener.SubscribeRequest request;
    final String cid;
    final String type;

    SubscribeCallback(NewsAdapter.SubscribeClickListener.SubscribeRequest request, String cid, String type) {
        this.request = request;
        this.cid = cid;
        this.type = type;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String data) {
        // An empty reply is ignored, and so is one that does not parse into a bean or has no cids
        // list.
        if (!StringUtils.isEmpty(data)) {
            FolSubscribeBean bean = FolSubscribeBean.objectFromData(StringUtils.subscribeData(cid, type, data));
            if (bean != null) {
                if (bean.getCids() != null) {
                    // The loop index i picks both the cids entry and the item in
                    // request.clickListener.list. Entry i of the reply must therefore refer to
                    // item i of that list.
                    for (int i = 0; i < bean.getCids().size(); i++) {
                        if (((FolSubscribeBean.CidsBean) bean.getCids().get(i)).isSuccess()) {
                            // Type "0" sets the label to sub_jdy with the adapter's accent color
                            // and a 1 dp accent border, and marks the list item as not subscribed.
                            // Any other type uses sub_ydy with gray text and border, and marks the
                            // item as subscribed.
                            if (bean.getType().equals("0")) {
                                request.clickListener.holder.subColItemDyIv.setText(request.clickListener.adapter.context.getResources().getString(R.string.sub_jdy));
                                request.clickListener.holder.subColItemDyIv.setTextColor(request.clickListener.adapter.accentColor);
                                // The background is cast to GradientDrawable, so the label's
                                // background must be one. Its stroke is recolored in place and set
                                // back on the view.
                                GradientDrawable drawable = (GradientDrawable) request.clickListener.holder.subColItemDyIv.getBackground();
                                drawable.setStroke(DensityUtils.dp2px(request.clickListener.adapter.context, 1.0F), request.clickListener.adapter.accentColor);
                                request.clickListener.holder.subColItemDyIv.setBackgroundDrawable(drawable);
                                ((AudioArticleBean) request.clickListener.list.get(i)).setIsSubscribed(false);
                            } else {
                                request.clickListener.holder.subColItemDyIv.setText(request.clickListener.adapter.context.getResources().getString(R.string.sub_ydy));
                                request.clickListener.holder.subColItemDyIv.setTextColor(request.clickListener.adapter.context.getResources().getColor(R.color.text_color_999));
                                GradientDrawable drawable = (GradientDrawable) request.clickListener.holder.subColItemDyIv.getBackground();
                                drawable.setStroke(DensityUtils.dp2px(request.clickListener.adapter.context, 1.0F), request.clickListener.adapter.context.getResources().getColor(R.color.text_color_aaa));
                                request.clickListener.holder.subColItemDyIv.setBackgroundDrawable(drawable);
                                ((AudioArticleBean) request.clickListener.list.get(i)).setIsSubscribed(true);
                            }

                            // Each successful entry shows its own message. A reply with two
                            // successful cids therefore shows two toasts and posts two pairs of
                            // events.
                            ToastUtils.showToast("" + ((FolSubscribeBean.CidsBean) bean.getCids().get(i)).getMsg());
                            // EventBus keeps sticky posts and also delivers them to subscribers
                            // that register later. The second event carries this entry's cid and
                            // the reply type.
                            EventBus.getDefault().postSticky(new BeanHolder.FlagTextHolder6(request.list, true));

                            EventBus.getDefault().postSticky(new BeanHolder.FlagTwoTextHolder2(true, ((FolSubscribeBean.CidsBean) bean.getCids().get(i)).getCid(), bean.getType()));
                        } else {
                            // A failed entry changes no view or list state. It only shows the
                            // entry's message, or a fixed fallback text when that message is
                            // empty.
                            ToastUtils.showToast(
                                    !StringUtils.isEmpty(((FolSubscribeBean.CidsBean) bean.getCids().get(i)).getMsg())
                                            ? ((FolSubscribeBean.CidsBean) bean.getCids().get(i)).getMsg()
                                            : "\u8ba2\u9605\u5931\u8d25");
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty result leaves the label and the list untouched.
     */
    @Override
    public void onEmpty(String data) {
    }
}
