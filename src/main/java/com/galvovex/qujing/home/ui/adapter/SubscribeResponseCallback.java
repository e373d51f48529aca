/*
 * Applies the server's answer to a subscribe or unsubscribe request. onSuccess parses the body
 * into a FolSubscribeBean and walks its cids. For each cid that succeeded it restyles the row's
 * subscribe button, sets the subscribed flag on the list item at the same index, shows the server
 * message and posts two EventBus events. For each cid that failed it only shows a toast.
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

class SubscribeResponseCallback implements ResultCallback<String> {
    /**
     * Gives access to the listener, which holds the row, adapter and item list, and to the type
     * that was sent in the request.
     */
    final SubscribeRequestCallback requestCallback;


    SubscribeResponseCallback(SubscribeRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void onEmpty(String t) {

    }

    @Override
    public void onStart() {

    }

    /**
     * An empty body, a failed parse or a null cids list ends here without any UI change or event.
     */
    @Override
    public void onSuccess(String t) {
        if (!StringUtils.isEmpty(t)) {
            FolSubscribeBean subscribeBean = FolSubscribeBean.objectFromData(t);
            if (subscribeBean != null && subscribeBean.getCids() != null){
                // Each successful entry writes to the same button, rec.subColItemDyIv, so with
                // several cids the last successful one sets its final look, while the item flag is
                // set on list entry i for each one.
                for (int i = 0; i < subscribeBean.getCids().size(); i++) {
                    if (subscribeBean.getCids().get(i).isSuccess()) {
                        // type "0" is an unsubscribe
                        if (subscribeBean.getType().equals("0")) {
                            // The button's look for type "0": sub_jdy text, drawn in the adapter's
                            // themeColor with a 1 dp stroke in the same color.
                            requestCallback.listener.rec.subColItemDyIv.setText(requestCallback.listener.adapter.context.getResources().getString(R.string.sub_jdy));
                            requestCallback.listener.rec.subColItemDyIv.setTextColor(requestCallback.listener.adapter.themeColor);
                            // The background is cast and changed in place, so the button's
                            // background must be a GradientDrawable or this cast throws.
                            GradientDrawable drawableUnSubTextView = (GradientDrawable) requestCallback.listener.rec.subColItemDyIv.getBackground();
                            drawableUnSubTextView.setStroke(DensityUtils.dpToPx(requestCallback.listener.adapter.context, 1), requestCallback.listener.adapter.themeColor);
                            requestCallback.listener.rec.subColItemDyIv.setBackgroundDrawable(drawableUnSubTextView);
                            ((AudioArticleBean) requestCallback.listener.list.get(i)).setIsSubscribed(false);
                        } else {
                            // Any type other than "0" gives the sub_ydy text, text_color_999 for
                            // the text and a 1 dp stroke in text_color_aaa.
                            requestCallback.listener.rec.subColItemDyIv.setText(requestCallback.listener.adapter.context.getResources().getString(R.string.sub_ydy));
                            requestCallback.listener.rec.subColItemDyIv.setTextColor(requestCallback.listener.adapter.context.getResources().getColor(R.color.text_color_999));
                            GradientDrawable drawableUnSubTextView = (GradientDrawable) requestCallback.listener.rec.subColItemDyIv.getBackground();
                            drawableUnSubTextView.setStroke(DensityUtils.dpToPx(requestCallback.listener.adapter.context, 1), requestCallback.listener.adapter.context.getResources().getColor(R.color.text_color_aaa));
                            requestCallback.listener.rec.subColItemDyIv.setBackgroundDrawable(drawableUnSubTextView);
                            ((AudioArticleBean) requestCallback.listener.list.get(i)).setIsSubscribed(true);
                        }
                        
                        // Prefixing "" makes the toast argument a String even if getMsg returns
                        // null.
                        ToastUtils.show("" + subscribeBean.getCids().get(i).getMsg());
                        // Both events are posted once per successful cid, so n successes post 2n
                        // events. The first carries the request's type and the second carries the
                        // cid and the response's type.
                        EventBus.getDefault().post(new BeanHolder.FlagTextHolder6(true, requestCallback.type));
                        EventBus.getDefault().post(new BeanHolder.FlagTwoTextHolder2(true, subscribeBean.getCids().get(i).getCid(), subscribeBean.getType()));
                        
                    } else {
                        // A failed cid keeps the button and state as they were and shows the
                        // server's message, or a fixed text when it has none.
                        ToastUtils.show(!StringUtils.isEmpty(subscribeBean.getCids().get(i).getMsg())
                                ? subscribeBean.getCids().get(i).getMsg() : "订阅失败");
                    }
                }
            }
        }
    }
}
