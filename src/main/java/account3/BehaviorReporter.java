/*
 * Builds and signs one analytics event request per call. reportBehavior gathers device, network,
 * carrier, screen and location details from the application and device helpers into a
 * ForceUrlBean. It nests the event name, remark and a timestamp in seconds as a serialized content
 * string. It then returns an unexecuted Retrofit Call aimed at behaviorUrl, which the caller must
 * execute or enqueue for anything to be sent.
 */
package account3;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.home.model.ForceUrlBean;
import com.galvovex.qujing.util.DensityUtils;
import app.device.DeviceUtils;
import com.galvovex.qujing.util.IpAddressUtils;
import com.galvovex.qujing.util.Md5Util;
import com.galvovex.qujing.util.NetworkUtils;

import analytics.ApiUrls;

import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class BehaviorReporter {

    private static volatile BehaviorReporter instance;
    /**
     * This service is created together with the singleton in getInstance and created again on
     * every reportBehavior call.
     */
    private static ApiService api;

    private BehaviorReporter() {
    }

    /**
     * Uses double-checked creation, so the singleton and its service are built inside the lock
     * only on the first call.
     */
    public static BehaviorReporter getInstance() {
        if (instance == null) {
            synchronized (BehaviorReporter.class) {
                if (null == instance) {
                    instance = new BehaviorReporter();
                    api = ApiClientFactory.createService(ApiService.class);
                }
            }
        }
        return instance;
    }

    public Call reportBehavior(String behaviorUrl, String event, String remark) {
        // Seconds since the epoch, truncated, so 1234567 ms becomes 1234. The same value goes into
        // the body content, the timestamp argument and the signature text.
        long time = System.currentTimeMillis() / 1000;
        HashMap<String, String> commonParams = ApiUrls.commonParams();
        String appkey = ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.Four_force_AppKey;
        String deviceID = DeviceUtils.getDeviceId(ReaderApplication.getInstace());//设备

        String deviceName = DeviceUtils.getDeviceName(ReaderApplication.getInstace());//设备名称
        String equipment = deviceID;//	设备ID

        String version = DeviceUtils.getOsVersion();//	操作系统版本
        String appVersionCode = DeviceUtils.getAppVersionCode();//	客户端应用版本号
        String deviceFlag = "android";//	平台标志

        String channelNum = DeviceUtils.getChannelNum();//	渠道号
        String networkType = "";//	网络类型	WIFI、2G、3G、4G
        // Maps the network type's enum ordinal: 1 is WIFI, 2 is 2G, 3 is 3G and 4 is 4G. Ordinal 0
        // or any other value leaves networkType as an empty string.
        int netType = NetworkUtils.getNetworkType(ReaderApplication.getInstace()).ordinal();

        if(netType==1){//WIFI
            networkType="WIFI";
        }else if(netType==2){//2G
            networkType="2G";
        }else if(netType==3){//3G
            networkType="3G";
        }else if(netType==4){//4G
            networkType="4G";
        }

        String resolution = "";//	分辨率
        // Width and height are joined by a colon, for example "1080:2340".
        resolution = DensityUtils.getScreenWidth(ReaderApplication.getInstace())+":"+DensityUtils.getScreenHeight(ReaderApplication.getInstace());

        String isp = "";//	运营商	中国联通、中国电信、中国移动
        // Operator types 1 to 3 each select one of three carrier names. Any other value leaves isp
        // empty.
        int operatorsStatus = DeviceUtils.getOperatorType();
        if(operatorsStatus==1){
            isp = "中国移动";
        }else if(operatorsStatus==2){
            isp = "中国联通";
        }else if(operatorsStatus==3){
            isp = "中国电信";
        }



        String ip = IpAddressUtils.getLocalIpAddress(ReaderApplication.getInstace());
        String bussiness = "示例资讯";
        Logger2.debug("getNewsList","-getNewsList-" + behaviorUrl);
        final ForceUrlBean forceUrlBean = new ForceUrlBean();
        // uid is filled from the deviceID entry of the common parameters, not from a logged-in
        // user id.
        forceUrlBean.uid = commonParams.get("deviceID");
        forceUrlBean.device_name = deviceName;
        forceUrlBean.equipment = equipment;
        forceUrlBean.version = version;
        forceUrlBean.appkey = appkey;
        forceUrlBean.app_version_code = appVersionCode;
        forceUrlBean.deviceFlag = deviceFlag;
        forceUrlBean.channel_num = channelNum;
        forceUrlBean.network_type = networkType;
        forceUrlBean.resolution = resolution;
        forceUrlBean.isp = isp;
        forceUrlBean.ip = ip;
        forceUrlBean.bussiness = bussiness;
        forceUrlBean.nation = ReaderApplication.getInstace().nation;
        forceUrlBean.province = ReaderApplication.getInstace().province;
        forceUrlBean.city = ReaderApplication.getInstace().city;
        forceUrlBean.district = ReaderApplication.getInstace().district;

        final ForceUrlBean.ContentBean contentBean = new ForceUrlBean.ContentBean();
        contentBean.time = time + "";
        contentBean.event = event;
        contentBean.remark = remark;
        // content carries the ContentBean serialized to a string, not a nested object.
        forceUrlBean.content = contentBean.toString();

        api = ApiClientFactory.createService(ApiService.class);
        String listJSON = forceUrlBean.toString();
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type, application/json")
                , listJSON);
        // The signature is the MD5 of "appkey" + appkey + "timestamp" + time + a fixed suffix.
        // With appkey "k1" and time 1234, the hashed text begins "appkeyk1timestamp1234". The same
        // time string must also be passed to postJson, or the signature will not match the
        // timestamp sent with it.
        String key = "appkey" + appkey + "timestamp" + time + "BEHAVIOR_SECRET_PLACEHOLDER";
        String cryptograph = Md5Util.md5(key);
        return api.postJson(appkey, time + "", cryptograph, behaviorUrl, body);
    }
}
