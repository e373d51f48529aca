package request;

/**
 * The reply of a shop-token request: the user-login reply comes to onSuccess, the guest-token
 * reply to onError (see youzan.SdkInitHelper).
 */
public interface StringCallback {
    void onSuccess(String body);

    /**
     * Not only failures arrive here: the guest-token reply comes to onError too.
     */
    void onError(String body);
}
