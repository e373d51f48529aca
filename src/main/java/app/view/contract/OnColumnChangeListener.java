/*
 * Callback that receives a HomeWxResponse.
 */
package app.view.contract;

import com.galvovex.qujing.home.model.HomeWxResponse;

public interface OnColumnChangeListener {
    void getWxActivityData(HomeWxResponse homeWxResponse);
}
