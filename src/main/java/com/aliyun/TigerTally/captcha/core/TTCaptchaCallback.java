package com.aliyun.TigerTally.captcha.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.aliyun.captcha.Captcha;

/**
 * The TTCaptchaCallback class implements the {@link Captcha.VerificationCallback} interface to
 * receive notifications about success or failure in captcha verification processes.
 * It also provides a mechanism to parse the response data from JSON format and handle various outcomes
 * including success and different reasons for failure.
 */
public class TTCaptchaCallback implements Captcha.VerificationCallback {
    /**
     * The listener may be null. Every notify path checks for it, so results are then dropped
     * without any call.
     */
    private TTInListener listener;

    /**
     * Constructor for TTCaptchaCallback.
     *
     * @param listener The listener to be notified of the verification results.
     */
    public TTCaptchaCallback(TTInListener listener) {
        this.listener = listener;
    }

    /**
     * Core method to process the callback result.
     *
     * @param success true if the captcha verification is successful; false otherwise.
     * @param result The JSON string result from the captcha verification process.
     */
    private void callBack(boolean success, String result) {
        // A null result is reported as a data error before parsing, for both success and failure
        // callbacks.
        if (result == null) {
            handleFailure("Result is null");
            return;
        }

        TTCaptchaResponse response = parseJson(result);
        // A success needs a non-empty certifyId. A failure needs only a non-null code, so a
        // failure payload without certifyId still reaches notifyFailure.
        if (response == null || response.getCode() == null || (success && (response.getCertifyId() == null || response.getCertifyId().isEmpty()))) {
            handleFailure("Invalid code or certifyId: " + (response != null ? response.getCode() : "null") + ", " + (response != null ? response.getCertifyId() : "null"));
            return;
        }

        if (success) {
            notifySuccess(response.getCertifyId());
        } else {
            notifyFailure(response.getCode().toString());
        }
    }

    /**
     * Handles failures where the response could not be parsed or is malformed.
     *
     * @param msg The error message.
     */
    private void handleFailure(String msg) {
        if (listener != null) {
            // The msg text is not passed on. Every null, unparsable or incomplete result reaches
            // the listener as the same TTERROR_CPTDATA value.
            listener.failed(TTCaptchaError.TTERROR_CPTDATA);
        }
    }

    /**
     * Notifies the listener of a failed verification with the given error code.
     *
     * @param code The error code from the failed verification.
     */
    private void notifyFailure(String code) {
        if (listener != null) {
            listener.failed(code);
        }
    }

    /**
     * Notifies the listener of a successful verification with the given certify ID.
     *
     * @param certifyId The certify ID from the successful verification.
     */
    private void notifySuccess(String certifyId) {
        if (listener != null) {
            listener.success(certifyId);
        }
    }

    /**
     * Parses the JSON string into a TTCaptchaResponse object.
     *
     * @param result The JSON string.
     * @return A TTCaptchaResponse object, or null if parsing fails.
     */
    private TTCaptchaResponse parseJson(String result) {
        try {
            return JSON.parseObject(result, TTCaptchaResponse.class);
        } catch (JSONException e) {
            // Returning null sends malformed JSON through the null check in callBack and on to
            // handleFailure.
            return null;
        }
    }

    /**
     * Called when the captcha verification fails. Forwards to callBack with success set to false.
     */
    @Override
    public void onFailure(String result) {
        callBack(false, result);
    }

    /**
     * Called when the captcha verification is successful. Forwards to callBack with success set to true.
     */
    @Override
    public void onSuccess(String result) {
        callBack(true, result);
    }
}
