// Stand-in for com.dm.mdstream.internal.MediumReporter, the recommended-stream SDK's singleton (not served by any
// registry). It holds the stream settings (none set by the app: no status-bar colour, title-bar look or share
// callback), the screen the stream is shown in, and the values a stream page keeps on the native side.
package com.dm.mdstream.internal;

import com.dm.mdstream.ActionBarConfig;
import com.dm.mdstream.ui.ActivityContext;

import org.json.JSONObject;

public class MediumReporter {
    private static final MediumReporter INSTANCE = new MediumReporter();

    private final StreamBuilder streamBuilder = new StreamBuilder();
    private final JSONObject nativeContextInfo = new JSONObject();
    private ActivityContext activityContext;

    public static MediumReporter getInstance() {
        return INSTANCE;
    }

    public StreamBuilder getStreamBuilder() {
        return streamBuilder;
    }

    public ActivityContext getActivityContext() {
        return activityContext;
    }

    public void setActivityContext(ActivityContext activityContext) {
        this.activityContext = activityContext;
    }

    /** The values the pages stored through setNativeContextInfo. */
    public JSONObject getNativeContextInfo() {
        return nativeContextInfo;
    }

    /** The stream settings; 0 and null mean "not set". */
    public static class StreamBuilder {
        private int statusBarColor;
        private ActionBarConfig actionBarConfig;
        private ShareCallBack shareCallBack;

        /** A colour resource. */
        public int getStatusBarColor() {
            return statusBarColor;
        }

        public ActionBarConfig getActionBarConfig() {
            return actionBarConfig;
        }

        public ShareCallBack getShareCallBack() {
            return shareCallBack;
        }
    }
}
