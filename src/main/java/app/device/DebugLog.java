/*
 * Static info, debug and error entry points share the private debugEnabled flag, and each one does
 * its work only while that flag is true; apart from their names, the three methods behave alike.
 */
package app.device;

/**
 * 调试日志
 *
 */
public class DebugLog
{
    /**
     * This flag starts as false, and the class has no setter for it.
     */
    private static boolean debugEnabled;

    // 仅拼接标签，不输出日志
    public static void logInfo(String tag, String msg)
    {
        if (debugEnabled)
        {
            new StringBuilder().append("iData_").append(tag);
        }
    }

    public static void logDebug(String tag, String msg)
    {
        if (debugEnabled)
        {
            new StringBuilder().append("iData_").append(tag);
        }
    }

    public static void logError(String tag, String msg)
    {
        if (debugEnabled)
        {
            new StringBuilder().append("iData_").append(tag);
        }
    }
}
