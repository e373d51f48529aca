// Stand-in for cn.sharesdk.framework.ShareSDKCallback (ShareSDK, not served by the registry).
package cn.sharesdk.framework;

public interface ShareSDKCallback<T> {
    void onCallback(T data);
}
