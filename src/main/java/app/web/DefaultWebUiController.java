/*
 * Shows and hides the error layout of the WebParentLayout it is bound to; both methods do nothing
 * until bindLayout has passed a layout through onLayoutBound.
 */
package app.web;

import android.app.Activity;

import com.xiaoe.shop.webcore.core.uicontroller.WebParentLayout;

/**
 * 默认的UI页面展示逻辑
 */

public class DefaultWebUiController extends WebErrorCallback {

    /**
     * Kept here because the base class's layout field is private; set only by onLayoutBound.
     */
    private WebParentLayout parentLayout2;

    public DefaultWebUiController(Activity activity) {
        super(activity);
    }

    @Override
    public void resetPageState() {
        if (parentLayout2 != null) {
            parentLayout2.hideErrorLayout();
        }
    }

    @Override
    public void onShowErrorPage(int errorCode, String description, String failingUrl) {
        new StringBuilder().append("onShowErrorPage:errorCode=").append(errorCode)
                .append(",description=").append(description)
                .append(",failingUrl=").append(failingUrl);
        if (parentLayout2 != null) {
            parentLayout2.showErrorLayout();
        }
    }

    @Override
    public void onLayoutBound(WebParentLayout layout) {
        this.parentLayout2 = layout;
    }
}
