// Stand-in for com.shuwen.analytics.SHWAnalyticsConfig (Shuwen analytics, not served by the registry).
package com.shuwen.analytics;

public class SHWAnalyticsConfig {
    final String logServer;
    final boolean printLog;

    SHWAnalyticsConfig(String logServer, boolean printLog) {
        this.logServer = logServer;
        this.printLog = printLog;
    }

    public static class Builder {
        private String logServer;
        private boolean printLog;

        public Builder logServer(String server) {
            logServer = server;
            return this;
        }

        public Builder printLog(boolean print) {
            printLog = print;
            return this;
        }

        public SHWAnalyticsConfig build() {
            return new SHWAnalyticsConfig(logServer, printLog);
        }
    }
}
