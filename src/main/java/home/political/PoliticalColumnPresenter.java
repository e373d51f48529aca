/*
 * Loads the political column list and turns each column into bound views that open a screen when
 * clicked. loadPoliticalColumns first gets an app token, then signs a request with it and sends it
 * through Retrofit. It decrypts the reply and hands the decrypted JSON string to the caller's
 * callback. bindColumnView fills one column's name, description and image, and wires the click to
 * openColumnDetail. openColumnDetail picks the destination activity from the column's keyword
 * JSON.
 */
package home.political;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.HomePoliticalActivity;
import com.galvovex.qujing.home.ui.political.HomePoliticalDetailActivity;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.util3.ClickGuard;
import app.crypto.SignUtils;
import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;
import storage.CacheManager;

import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PoliticalColumnPresenter {

    /**
     * Both values are read from the app config once, when the presenter is built, so this instance
     * does not see later config changes. hidePoliticalHolder decides whether non-header items with
     * a blank image URL hide their image view.
     */
    public boolean hidePoliticalHolder;
    public int politicalMorePosition;
    Context context;

    public PoliticalColumnPresenter(Context context) {
        this.context = context;
        this.hidePoliticalHolder = ReaderApplication.getInstace().configBean.FenceSetting.hidePoliticalHolder;
        this.politicalMorePosition = ReaderApplication.getInstace().configBean.FenceSetting.politicalMorePosition;
    }

    /**
     * Errors reach the callback as onEmpty(""). An empty decrypted body calls neither onSuccess
     * nor onError.
     */
    public void loadPoliticalColumns(final int height, final ResultCallback<String> callback) {

        // The request is built only inside the token callback. If the token fetch reports onEmpty,
        // no network call is made and the error goes straight to the caller.
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {

                HashMap<String, String> apiParams = ApiUrls.commonParams();

                // The signed text joins tenant, nonce, timestamp, version, app version, resource
                // version, height, the literal "-1", device ID, uid and source, in that order. For
                // height 300 the middle reads "...300-1...". The same height and "-1" are passed
                // to the URL builder below, so the two must stay in step. The signing key is
                // derived from the token plus the endpoint path.
                String signRe = "";
                try {
                    //签名
                    signRe = SignUtils.hmacSign(StringUtils.signKey(result,
                            "/api/getPoliticalColumnsAllDy"),
                            apiParams.get("tenant") + apiParams.get("nonce") +
                                    apiParams.get("timeStamp") + apiParams.get("version") +
                                    ReaderApplication.getInstace().configBean.EngineerSetting.appVersion
                                    + apiParams.get("resVersion") + height + "-1"
                                    + apiParams.get("deviceID") + apiParams.get("uid") + apiParams.get("source"));

                    final String getPoliticalColumnsAllUrl = ApiUrls.politicalColumnsAllUrl(apiParams.get("sid"),
                            apiParams.get("deviceID"), apiParams.get("source"), height,
                            apiParams.get("uid"), "-1", signRe);
                    // The token and the tenant, timestamp, nonce and version headers all come from
                    // the same apiParams map used for signing, so the headers carry the values
                    // that were signed.
                    Call<String> call = ApiClientFactory.createService(ApiService.class)
                            .getWithAuthToken(StringUtils.requestKey(getPoliticalColumnsAllUrl, null),
                                    getPoliticalColumnsAllUrl, apiParams.get("tenant"),
                                    result, apiParams.get("timeStamp"),
                                    apiParams.get("nonce"), apiParams.get("version"),
                                    apiParams.get("UserAgent"));

                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // This resolves to the enclosing token callback's onError, so every
                            // request failure ends in callback.onEmpty("").
                            onEmpty("");
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                String responseStr = response.body().toString();
                                if (!StringUtils.isEmpty(responseStr)) {
                                    try {
                                        // The body is decrypted with the same nonce and device ID
                                        // sent in the request. Any decrypt or JSON parse error
                                        // lands in the catch below and becomes onEmpty("").
                                        responseStr = StringUtils.decrypt(apiParams.get("nonce"),
                                                apiParams.get("deviceID"), responseStr);

                                        JSONObject jsonObject = new JSONObject(responseStr);
                                        // A reply without a "success" key counts as success, and
                                        // the caller then receives the whole decrypted string to
                                        // parse itself.
                                        boolean isSuccess = jsonObject.optBoolean("success", true);
                                        if (isSuccess) {
                                            if (callback != null)
                                                callback.onSuccess(responseStr);
                                        } else {
                                            // token rejected: drop the cached token and retry
                                            if (ApiUrls.isTokenParam(jsonObject.optString("msg"))) {
                                                // The cached "app_token" entry is removed before the
                                                // call repeats. The retry reuses the same height and
                                                // callback, so the caller sees only the final
                                                // outcome.
                                                CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                                                loadPoliticalColumns(height, callback);
                                            } else {
                                                // Calls the anonymous Callback's own onFailure,
                                                // which sends a non-token server error down the same
                                                // onEmpty("") path as network failures.
                                                this.onFailure(null, null);
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger2.warn("JSON", "JSON:" + e.getMessage());
                                        this.onFailure(null, null);
                                    }
                                }

                            } else {
                               this.onFailure(null, null);
                            }
                        }
                    });

                } catch (GeneralSecurityException e) {
                    // When signing fails, the request is never sent and the caller gets
                    // onEmpty("") directly.
                    e.printStackTrace();
                    onEmpty("");
                }
            }

            @Override
            public void onEmpty(String error) {
                // When the caller passed a null callback, every result is dropped here.
                if (callback != null)
                    callback.onEmpty(error);
            }

            @Override
            public void onStart() {

            }
        });

    }



/**
 * Rapid repeat clicks are ignored. Nothing opens unless param holds a non-empty "column" entry
 * that parses as a JSON object; its fields are copied into columnMap as strings. An empty keyword
 * opens the detail screen; otherwise the keyword JSON decides the screen.
 */
public void openColumnDetail(Context context, HashMap<String, String> param, HashMap<String, String> exParams, NewColumn newColumn) {
        if (!ClickGuard.isFastClick()) {
        if (param != null && param.containsKey("column")) {
        String column = param.get("column");
        if (!StringUtils.isEmpty(column)) {
        try {
        HashMap<String, String> columnMap = new HashMap<>();
        JSONObject jsonObject = new JSONObject(column);
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
        String member = String.valueOf(iterator.next());
        Object value = jsonObject.get(member);
        columnMap.put(member, value.toString());
        }

            String thisAttParam = newColumn.keyword;
        if (StringUtils.isEmpty(thisAttParam)) {
        Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("political_column", newColumn);
        intent.putExtras(bundle);
        context.startActivity(intent);
        } else {

        try {
        JSONObject keyValueJsonObj = new JSONObject(thisAttParam);
        // optInt returns 0 when the key is missing, so a keyword without showSubPolicy opens the
        // detail screen.
        int showSubPolicy = keyValueJsonObj.optInt("showSubPolicy"); //子栏目展示
        if (showSubPolicy == 1) {
        Intent intent = new Intent(context, HomePoliticalActivity.class);
        Bundle bundle = new Bundle();
        // The sub-column list screen gets the column ID, its name, and the column object under two
        // keys, "column" and "political_column_list".
        bundle.putInt("thisAttID", newColumn.columnID);
        bundle.putString("theParentColumnName", newColumn.columnName);
        bundle.putSerializable("column", newColumn);
        bundle.putSerializable("political_column_list", newColumn);
        intent.putExtras(bundle);
        context.startActivity(intent);
        } else {
        Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("political_column", newColumn);
        intent.putExtras(bundle);
        context.startActivity(intent);
        }

        } catch (Exception e) {
        // When the keyword is not valid JSON, the detail screen opens as a fallback, and a failure
        // there is only printed.
        try {
        Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("political_column", newColumn);
        intent.putExtras(bundle);
        context.startActivity(intent);

        } catch (Exception e0) {
        e0.printStackTrace();
        }
        }

        }
        } catch (Exception e) {
        e.printStackTrace();
        }
        }
        }
        }
        }



    public void bindColumnView(final Context context, final HashMap<String, String> exParams, NewColumn newColumn,
                               final HashMap<String, String> param, TextView tvPoliticalName, TextView tvPoliticalDesc, ImageView ivPoliticalImg,
                               View clickView, boolean isHeader) {
        // A null column is replaced by an empty NewColumn, so the text views show "" and the click
        // handler still has an object to pass.
        final NewColumn col = (newColumn == null) ? new NewColumn() : newColumn;
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
            if (!StringUtils.isEmpty(col.columnName)) {
                tvPoliticalName.setText(col.columnName);
            } else {
                tvPoliticalName.setText("");
            }
            if (!StringUtils.isEmpty(col.description)) {
                tvPoliticalDesc.setText(col.description);
            } else {
                tvPoliticalDesc.setText("");
            }
        // Only non-header items under the hidePoliticalHolder setting may hide the image. Headers,
        // and every item when the setting is off, always load an image, even when the URL is
        // blank.
        if (hidePoliticalHolder && !isHeader) {
            if (!StringUtils.isBlank(col.imgUrl)) {
                // Off WiFi, the bundled head drawable loads instead of the network image. The
                // placeholder is black in dark mode and a pure-colour holder otherwise.
                Glide.with(context).
                        load(themeData.isWiFi ? col.imgUrl : R.drawable.new_home_political_head)
                        .placeholder(ReaderApplication.getInstace().isDarkMode ? R.color.black : R.drawable.holder_pure_color).centerCrop().into(ivPoliticalImg);
                ivPoliticalImg.setVisibility(View.VISIBLE);
            }else{
                ivPoliticalImg.setVisibility(View.GONE);
            }
        }else{
            Glide.with(context).
                    load(themeData.isWiFi ? col.imgUrl : R.drawable.new_home_political_head)
                    .placeholder(ReaderApplication.getInstace().isDarkMode ? R.color.black : R.drawable.holder_pure_color).centerCrop().into(ivPoliticalImg);
        }


        // The listener captures col, so a click opens the column bound by this call; binding again
        // replaces the listener.
        clickView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openColumnDetail(context, param, exParams, col);
            }
        });
    }

}
