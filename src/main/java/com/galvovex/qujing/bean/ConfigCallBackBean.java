/*
 * Serializable carrier pairing a code string with a ConfigResponse, both public fields.
 */
package com.galvovex.qujing.bean;

import com.galvovex.qujing.welcome.beans.ConfigResponse;
import java.io.Serializable;

public class ConfigCallBackBean implements Serializable {
    public String code;
    public ConfigResponse configResponse;
}
