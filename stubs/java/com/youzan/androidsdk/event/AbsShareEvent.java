// Stand-in for com.youzan.androidsdk.event.AbsShareEvent (Youzan shop SDK, not served): the shop page shares goods.
package com.youzan.androidsdk.event;

import android.content.Context;

import com.youzan.androidsdk.model.goods.GoodsShareModel;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsShareEvent implements Event {
    public abstract void call(Context context, GoodsShareModel model);

    @Override
    public String subscribe() {
        return "share";
    }

    @Override
    public void call(Context context, String data) {
        GoodsShareModel model = new GoodsShareModel();
        try {
            JSONObject o = new JSONObject(data);
            model.setTitle(o.optString("title"));
            model.setDesc(o.optString("desc"));
            model.setLink(o.optString("link"));
            model.setImgUrl(o.optString("img_url"));
        } catch (JSONException | NullPointerException e) {
            return;
        }
        call(context, model);
    }
}
