/*
 * Loads the subscription message list and posts subscribe messages through ApiClient, passing each
 * result to the listener set by the constructor. Both request handles are kept so cancel() can
 * stop whichever is in flight.
 */
package app.crypto;

import android.content.Context;

import com.galvovex.qujing.home.model.HomeWxResponse;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import app.ad.ApiClient;
import app.callback.ResultCallback;

import app.view.contract.OnColumnChangeListener;
import app.view.contract.WxSubMsgCallback;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Each constructor sets only one listener. loadWxActivities needs the OnColumnChangeListener
 * constructor and sendSubscribeMsg needs the WxSubMsgCallback one, otherwise the callbacks hit a
 * null listener.
 */
public class WxSubMsgPresenter implements BasePresenter {

    private WxSubMsgCallback sendListener;
    private OnColumnChangeListener wxListener;
    private Context context;
    private Call pageCall, sendCall;

    public WxSubMsgPresenter(Context context, WxSubMsgCallback listener) {
        this.context = context;
        this.sendListener = listener;
    }

    public WxSubMsgPresenter(Context context, OnColumnChangeListener listener) {
        this.context = context;
        this.wxListener = listener;
    }



    /**
     * Cancels and forgets both handles, so a second call does nothing.
     */
    public void cancel() {
        if (pageCall != null) {
            pageCall.cancel();
            pageCall = null;
        }
        if (sendCall != null) {
            sendCall.cancel();
            sendCall = null;
        }
    }

    private String sendUrl(){
        // The replace removes the "api/" segment from the base URL, so this endpoint sits at the
        // host root rather than under the api path.
        return "https://h5.newsapp.example/api/".replace("api/", "") + "wxSubMsg/sendWxSubMsg?";
    }

    private String wxListUrl(){
        String url = "https://h5.newsapp.example/api/".replace("api/", "") + "wxSubMsg/getWXMsgList?";
        StringBuffer paramBuffer = new StringBuffer();
        paramBuffer.append(url);
        // The sid is fixed here and is not taken from the common parameters.
        paramBuffer.append("sid=").append("YOUR_SITE_ID");
        return paramBuffer.toString();
    }



    public void loadWxActivities(){
        ResultCallback<String> resultCallback = new ResultCallback<String>() {

            @Override
            public void onEmpty(String result) {
                // On failure the listener gets null data.
                wxListener.getWxActivityData(null);
            }

            @Override
            public void onSuccess(String result) {
                HomeWxResponse bean = HomeWxResponse.objectFromData(result);
                // The parsed response is passed on without a success check.
                wxListener.getWxActivityData(bean);
            }

            @Override
            public void onStart() {

            }
        };
        pageCall = ApiClient.getInstance().getRequest(
                wxListUrl(), resultCallback);
    }

    public void sendSubscribeMsg(HashMap<String, String> postMap){
        ResultCallback<String> resultCallback = new ResultCallback<String>() {

            @Override
            public void onEmpty(String result) {
                // Both outcomes pass the raw result text, so the listener has to tell success from
                // failure itself.
                sendListener.sendWxSubMsgResult(result);
            }

            @Override
            public void onSuccess(String result) {
                sendListener.sendWxSubMsgResult(result);
            }

            @Override
            public void onStart() {
            }
        };
        // postMap is handed to ApiClient unchanged.
        sendCall = ApiClient.getInstance().postRequestRaw(sendUrl(), postMap, resultCallback);
    }


    @Override
    public void start() {

    }

}
