// Stand-in for com.dm.mdstream.internal.ShareCallBack (recommended-stream SDK, not served): what the host app does
// when a stream page is shared.
package com.dm.mdstream.internal;

import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.ui.ActivityContext;

public interface ShareCallBack {
    void onShare(ActivityContext activityContext, ShareInfo shareInfo);
}
