package app.root;

import java.util.ArrayList;
import java.util.List;

/**
 * The places and packages that RootDetector looks at.
 */
class RootPaths {

    /** Packages of root management apps. */
    static final String[] managementApps = {
            "com.noshufou.android.su",
            "com.noshufou.android.su.elite",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.thirdparty.superuser",
            "com.yellowes.su",
            "com.topjohnwu.magisk",
            "me.weishu.kernelsu"
    };

    /** Packages of apps that hide root or hook the system. */
    static final String[] rootApps = {
            "com.devadvance.rootcloak",
            "com.devadvance.rootcloakplus",
            "de.robv.android.xposed.installer",
            "com.saurik.substrate",
            "com.zachspong.temprootremovejb",
            "com.amphoras.hidemyroot",
            "com.formyhm.hideroot"
    };

    /** Mount points that are read-only on a device that is not rooted. */
    static final String[] systemPaths = {
            "/system",
            "/system/bin",
            "/system/sbin",
            "/system/xbin",
            "/vendor/bin",
            "/sbin",
            "/etc"
    };

    /**
     * Every entry ends in "/", so a binary name can be appended directly and PATH entries compare
     * equal.
     */
    private static final String[] suDirs = {
            "/data/local/",
            "/data/local/bin/",
            "/data/local/xbin/",
            "/sbin/",
            "/su/bin/",
            "/system/bin/",
            "/system/bin/.ext/",
            "/system/bin/failsafe/",
            "/system/sd/xbin/",
            "/system/xbin/"
    };

    /**
     * The folders where a su or magisk binary may sit, each ending in "/": the usual ones, then
     * those of the PATH that are not among them.
     */
    static String[] binaryDirs() {
        List<String> dirs = new ArrayList<>();
        for (String dir : suDirs) {
            dirs.add(dir);
        }
        // When PATH is unset, only the fixed folders are used.
        String path = System.getenv("PATH");
        if (path != null) {
            for (String dir : path.split(":")) {
                // A leading colon or "::" gives an empty entry, which would stand for no folder.
                if (dir.isEmpty()) {
                    continue;
                }
                // Normalised so "/system/bin" from PATH matches "/system/bin/" above and is not
                // listed twice.
                if (!dir.endsWith("/")) {
                    dir = dir + "/";
                }
                // Keeps first-seen order: the fixed folders first, then new PATH folders in PATH
                // order.
                if (!dirs.contains(dir)) {
                    dirs.add(dir);
                }
            }
        }
        return dirs.toArray(new String[0]);
    }
}
