/*
 * Holds app-wide column and location state in a lazily created singleton, turns the device
 * position into an Address, and reports sport-route points to a server. requestLocation picks the
 * best enabled provider and reads its last-known fix. It resolves the fix through reverseGeocode,
 * stores the result in currentAddress and passes it to the caller's LocationCallback.
 * uploadSportRoute encrypts the CityUtils position, posts it signed, and hands the reply (or a
 * built error object) to the page function sportCallBackInfo in the given WebView. When the reply
 * signals an expired token, it drops the stored token and sends again.
 */
package analytics;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.CityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.tencent.smtt.sdk.WebView;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;
import org.greenrobot.eventbus.EventBus;
import share.ServerConfig;
import storage.CacheManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationHelper {

    /**
     * Marked volatile so that the double-checked creation in getInstance hands other threads a
     * fully built object.
     */
    private static volatile LocationHelper instance;
    public ArrayList<NewColumn> newColumns = new ArrayList<>();
    public NewColumn selectedColumn = null;//保存选择的栏目
    /**
     * Starts at -1, and getLocationColumnUrl writes it into the path unchanged, so before a column
     * is chosen the URL segment begins with -1_.
     */
    public int columnIndex = -1;//保存选择的栏目的下标
    /**
     * getLocationColumnUrl reads columnID from this field, so it must be set before that call.
     */
    public NewColumn locationColumn = null;//保存定位返回的栏目
    /**
     * Stays null until getColumns first creates it.
     */
    public ArrayList<ColumnClassifyResponse.ColumnsBean> columns;
    public boolean isLocating = false;  //是否正在请求定位
    /**
     * Written only by requestLocation after a successful reverse geocode; a later failed lookup
     * leaves the previous address in place.
     */
    public Address currentAddress = null;
    public CacheManager preferences = CacheManager.getInstance(ReaderApplication.getInstace()); //配置文件

    private LocationHelper() {

    }

    /**
     * 从经纬度中获取详细地址
     */
    public static Address reverseGeocode(double latitude, double longitude, Context context) {
        // Uses the default locale, so address fields come back in the device's language.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;
        try {
            // getFromLocation runs synchronously and waits on the geocoding service before
            // returning.
            addresses = geocoder.getFromLocation(latitude, longitude, 1); // 1表示最大结果数
            // A null or empty list gives the same null result as an IOException, so callers cannot
            // tell "no match" from "lookup failed".
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                if (address != null) {
                    address.getLocality();
                    return address;
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }


    /**
     * The first unsynchronized test avoids taking the lock once the instance exists. The second
     * test, inside the lock, stops two threads that both saw null from each building one.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Reads and writes the singleton's field rather than this, so every caller gets the same
     * shared list and adds to it directly.
     */
    public ArrayList<ColumnClassifyResponse.ColumnsBean> getColumns() {
        if (getInstance().columns == null) {
            getInstance().columns = new ArrayList<>();
        }
        return getInstance().columns;
    }

    /**
     * 获取定位栏目的url
     * <p>
     * 地址格式为
     * [baseUrl]/locationColumn/{columnIndex}_{locationColumn.columnID}_{id}_qjrb.html
     *
     * @param id 栏目id
     * @return 定位栏目的url
     */
    public String getLocationColumnUrl(int id) {
        // For example, with columnIndex 2, locationColumn.columnID 7 and id 15, the result is
        // baseUrl + "/locationColumn/2_7_15_qjrb.html".
        NewColumn locationColumn1 = LocationHelper.getInstance().locationColumn;
        return ServerConfig.getInstance().getBaseUrl() + "/locationColumn/" + LocationHelper.getInstance().columnIndex + "_" + locationColumn1.columnID + "_" + id + "_qjrb.html";
    }

    /**
     * 轮询定位
     *
     * @param context 上下文
     */
    public void requestLocation(Context context, LocationCallback callback) {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);//高精度
        criteria.setPowerRequirement(Criteria.POWER_HIGH); //电量消耗：高
        criteria.setCostAllowed(true);
        criteria.setAltitudeRequired(true);//获取海拔
        criteria.setBearingRequired(true);//获取方向
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Passing true limits the choice to enabled providers, and a null result leads to the
        // branch that logs that location is off.
        String provider = locationManager.getBestProvider(criteria, true); // 获取最佳定位提供者
        if (provider != null) {
            // Either fine or coarse permission is enough. With both missing, the method returns
            // without logging and without calling the callback.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Logger2.debug("OK", "定位提供者为" + provider);
                LocationListener locationListener = new LocationListener() {
                    // Keeps the latest fix so that onProviderEnabled can replay it through
                    // onLocationChanged.
                    Location lastLocation = null;

                    @Override
                    public void onLocationChanged(@NonNull Location location) {
                        if (location != null) {
                            lastLocation = location;
                            double lng = location.getLongitude();
                            double lat = location.getLatitude();
                        }
                    }

                    @Override
                    public void onProviderDisabled(@NonNull String provider) {
                        Logger2.debug("", "定位关停 - " + provider);
                    }

                    @Override
                    public void onProviderEnabled(@NonNull String provider) {
                        Logger2.debug("", "定位启动 - " + provider);
                        onLocationChanged(lastLocation);
                    }
                };
                // Asks for updates every 300 ms with no minimum distance. The listener is removed
                // once the last-known location has been read.
                locationManager.requestLocationUpdates(provider, 300, 0, locationListener);
                // The position reported comes from this cached fix, not from the listener, and it
                // is null when the provider has none.
                Location location = locationManager.getLastKnownLocation(provider);
                locationManager.removeUpdates(locationListener);
                if (location != null) {
                    double lat = location.getLatitude();
                    double lng = location.getLongitude();

                    Address address = reverseGeocode(lat, lng, context);
                    // reverseGeocode can return null, and then no result is reported.
                    if (address == null) {
                        Logger2.debug("", "无定位信息");
                        return;
                    }
                    Logger2.debug("homeLocation", "最终定位信息： " + address.toString());

                    // Stored before the callback runs, so the callback can already read
                    // getInstance().currentAddress.
                    getInstance().currentAddress = address;
                    String subLocality = address.getSubLocality();
                    String locality = address.getLocality();

                    // The callback is optional: with null, the address is still stored but no one
                    // is notified.
                    if (callback != null) callback.onLocationResult(address);
                } else
                    Logger2.debug("", "无定位信息");
            }
        } else Logger2.debug("", "定位功能未开启");
    }

    /**
     * 上传定位信息并获取积分
     *
     * @param sportID 运动id
     * @param routeId 路线id
     */
    public void uploadSportRoute(String sportID, String routeId, WebView tWebViewRef) {
        try {
            // commonParams supplies uid, which is both sent as a form field and used as the first
            // piece of the signed string.
            HashMap<String, String> mStringObjectHashMap = ApiUrls.commonParams();
            String url = ReaderApplication.getInstace().getUcUrl() + "userSportRouterPoint";
            String URI = "/api/" + "userSportRouterPoint";
            String uid = mStringObjectHashMap.get("uid");

            double longitude = CityUtils.getLongitude(); //经度
            double latitude = CityUtils.getLatitude(); //纬度
            // Removes the country name 中国 from the address text before it goes into the payload.
            String location = CityUtils.getAddress().replace("中国", "");

            JSONObject mJSONObject = new JSONObject();
            mJSONObject.put("longitude", longitude + "");
            mJSONObject.put("latitude", latitude + "");
            mJSONObject.put("location", location);

            String mEncryWithIv = SignUtils.encrypt("ENCRYPTION_KEY", mJSONObject.toString()); //加密
            // NO_WRAP keeps the Base64 text on one line, so it can be sent as the locationInfo
            // form value.
            mEncryWithIv = Base64.encodeToString(mEncryWithIv.getBytes(), Base64.NO_WRAP);

            // Concatenates the same four values sent in params, in the order uid, sportID,
            // routeId, locationInfo, as the input that postSigned signs.
            String mRequeststr = uid + sportID + routeId + mEncryWithIv;

            HashMap<String, String> params = new HashMap<>();
            params.put("uid", uid);
            params.put("sportID", sportID);
            params.put("routerID", routeId);
            params.put("locationInfo", mEncryWithIv);
            ApiClient.getInstance().postSigned(url, URI, params, mRequeststr, new ResultCallback<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        // An empty reply ends here, and the page gets no callback at all.
                        if (StringUtils.isEmpty(response)) {
                            return;
                        }

                        JSONObject jsonObject = new JSONObject(response);
                        // msg is read up front because the failure branch tests it for token
                        // expiry.
                        String dataString = jsonObject.optString("msg", "");
                        if (jsonObject.has("success")) {
                            if (jsonObject.optBoolean("success")) {

                                // optString turns a numeric 1 into "1" as well, so either form
                                // marks the route as complete.
                                if ("1".equals(jsonObject.optString("isComplete", ""))) {
                                    EventBus.getDefault().post(new BeanHolder.TripleHolder("isComplete", "", "")); //完成全部定位
                                }

                                if (tWebViewRef != null) {  //响应H5
                                    // toScriptArgument makes the reply a JSON object literal or a
                                    // quoted string inside the javascript: URL. The referer header
                                    // is built from the page's current URL.
                                    tWebViewRef.loadUrl("javascript: sportCallBackInfo(" + toScriptArgument(response) + ")", WebViewUtils.buildRefererHeader(tWebViewRef.getUrl()));
                                }
                            } else {
                                // On an expired token, removes app_token and resends with the same
                                // arguments. The return skips onEmpty, so the page hears only from
                                // the resent request.
                                if (ApiUrls.isTokenParam(dataString)) {//此处意味着token过期
                                    CacheManager config = CacheManager.getInstance(com.galvovex.qujing.ReaderApplication.applicationContext);
                                    config.remove("app_token");
                                    uploadSportRoute(sportID, routeId, tWebViewRef);
                                    return;
                                }
                                onEmpty(response);
                            }
                        } else {
                            onEmpty(response);
                        }
                    } catch (Exception e) {
                        Logger2.warn("JSON", "JSON:" + e.getMessage());
                        onEmpty(e.getMessage());
                    }
                }

                @Override
                public void onEmpty(String response) {
                    if (tWebViewRef != null) {  //响应H5

                        // Only the exact reply "405" is replaced by an object with success false,
                        // code 405, zero scores and msg "Not Allowed"; other values pass through
                        // as they are.
                        if ("405".equals(response)) {

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("success", false);
                                jsonObject.put("code", 405);
                                jsonObject.put("addScore", 0);
                                jsonObject.put("totalScore", 0);
                                jsonObject.put("msg", "Not Allowed");
                                response = jsonObject.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        tWebViewRef.loadUrl("javascript: sportCallBackInfo(" + toScriptArgument(response) + ")", WebViewUtils.buildRefererHeader(tWebViewRef.getUrl()));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, {"a":1} parses and is written back as an object; err fails to parse and becomes
     * the quoted string "err"; null becomes the literal null.
     */
    private static String toScriptArgument(String response) {
        if (response == null) {
            return "null";
        }
        try {
            return new JSONObject(response).toString();
        } catch (JSONException e) {
            return JSONObject.quote(response);
        }
    }

    /**
     * Called only when requestLocation obtains an address, on the thread that called
     * requestLocation.
     */
    public interface LocationCallback {
        void onLocationResult(Address address);
    }
}
