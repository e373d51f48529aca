package com.galvovex.qujing.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;

import com.galvovex.qujing.ReaderApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Link helpers for the web screens: a link whose scheme is not a web one (weixin://, alipays://,
 * tel:, an app's own scheme, ...) is handed to the system; file links are told apart by their
 * extension. Also URL encoding of names, and the system-UI and dark-mode checks those screens use.
 */
public class UrlUtils {

    /** Schemes the in-app WebView loads itself. */
    private static final Set<String> WEB_SCHEMES = new HashSet<>(Arrays.asList(
            "http", "https", "file", "about", "javascript", "data", "blob"));

    /** File types that are downloaded or opened by another app rather than shown as a page. */
    private static final Set<String> DOWNLOAD_TYPES = new HashSet<>(Arrays.asList(
            "apk", "zip", "rar", "7z", "gz", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx",
            "txt", "wps", "mp3", "mp4"));

    /** Document types the system viewer opens. */
    private static final Set<String> OPENABLE_TYPES = new HashSet<>(Arrays.asList(
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "wps", "zip", "rar"));

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    // ---- the scheme of a link, and whether it opens outside ----

    /**
     * The link's scheme in lower case, "" when it has none. "weixin://dl/x" gives "weixin".
     */
    public static String getScheme(String url) {
        if (url == null) {
            return "";
        }
        // Trimming first keeps a leading space from hiding the scheme. "tel:123" gives "tel"; a
        // relative link such as "a/b.html" has no scheme.
        String scheme = Uri.parse(url.trim()).getScheme();
        // Locale.ROOT keeps the lower-casing the same whatever the device language is, for example
        // Turkish, where the default locale turns "I" into a dotless i.
        return scheme == null ? "" : scheme.toLowerCase(Locale.ROOT);
    }

    public static String extractScheme(String url) {
        return getScheme(url);
    }

    /** The part of a link that decides where it opens: its scheme. */
    public static String parseUrl(String url) {
        return getScheme(url);
    }

    public static String extractLinkTarget(String url) {
        return getScheme(url);
    }

    public static String getLinkKey(String url) {
        return getScheme(url);
    }

    public static String getDomain(String url) {
        return getScheme(url);
    }

    public static String extractHost(String url) {
        return getScheme(url);
    }

    /**
     * True for a scheme the WebView does not load, so that another app must open the link.
     */
    public static boolean isExternalScheme(String scheme) {
        // An empty scheme, as on a relative link, stays in the WebView. The set lookup ignores
        // case.
        return scheme != null && scheme.length() > 0
                && !WEB_SCHEMES.contains(scheme.toLowerCase(Locale.ROOT));
    }

    public static boolean isAppScheme(String scheme) {
        return isExternalScheme(scheme);
    }

    public static boolean isExternalLink(String scheme) {
        return isExternalScheme(scheme);
    }

    public static boolean isExternalDomain(String scheme) {
        return isExternalScheme(scheme);
    }

    public static boolean shouldOpenExternally(String scheme) {
        return isExternalScheme(scheme);
    }

    public static boolean isOpenExternally(String scheme) {
        return isExternalScheme(scheme);
    }

    // ---- file links ----

    /**
     * The extension of the link's path in lower case, without query or fragment: "a/b.PDF?x=1"
     * gives "pdf"; "" when the last path segment has no dot.
     */
    public static String getFileExtension(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        // The query is cut before the fragment, so for "a.pdf#p?x" both cuts together leave
        // "a.pdf".
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // A trailing dot, as in "name.", gives "".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static String getFileType(String url) {
        return getFileExtension(url);
    }

    public static boolean isDownloadFile(String extension) {
        // Null is false. Case does not matter, so "PDF" matches.
        return extension != null && DOWNLOAD_TYPES.contains(extension.toLowerCase(Locale.ROOT));
    }

    public static boolean isOpenableType(String type) {
        return type != null && OPENABLE_TYPES.contains(type.toLowerCase(Locale.ROOT));
    }

    // ---- text ----

    /**
     * URL-decodes a name sent encoded by the server; text that is not valid encoding comes back
     * as it is, and null as "".
     */
    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        try {
            // URLDecoder also turns '+' into a space. A bad escape such as "%zz" throws
            // IllegalArgumentException, and that is caught below.
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    public static String formatUserName(String name) {
        return decode(name);
    }

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            // This is form encoding: a space becomes "+", not "%20".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    // ---- system ----

    public static boolean hasPermission(String permission) {
        Context context = ReaderApplication.applicationContext;
        // This is false while the application context is not yet set, as well as when the
        // permission is denied.
        return context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the system is in night mode.
     */
    public static boolean isDarkMode(Context context) {
        // Only NIGHT_YES counts. NIGHT_UNDEFINED, or a null context, reads as light.
        return context != null && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isSystemDarkMode(Context context) {
        return isDarkMode(context);
    }

    /**
     * true shows the status and navigation bars (leaving full screen), false hides them.
     */
    public static void setSystemUiVisible(Activity activity, boolean visible) {
        if (visible) {
            StatusBarUtils2.restoreStatusBar(activity);
        } else {
            StatusBarUtils2.enterFullScreen(activity);
        }
    }

    public static void restoreSystemUi(Activity activity, boolean visible) {
        setSystemUiVisible(activity, visible);
    }

    public static void restoreStatusBar(Activity activity, boolean visible) {
        setSystemUiVisible(activity, visible);
    }
}
