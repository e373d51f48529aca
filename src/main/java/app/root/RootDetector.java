/*
 * Runs a set of independent root checks and combines them in isDeviceRooted. The checks look for
 * known root-related packages through PackageManager, for su and magisk files in known
 * directories, for dangerous values in getprop output, for system mount points listed as rw in
 * mount output, for test-keys build tags, for an su found by which, and through the RootBeerNative
 * library. The shell-based checks read a command's whole output and treat a failure to read it as
 * not rooted. Package lists and directories come from RootPaths, and ro.secure is read through
 * SystemPropertyReader.
 */
package app.root;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.galvovex.qujing.common.checkRoot.RootBeerNative;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Scanner;

import app.gray.DeviceCheck;
import app.gray.Logger2;

public class RootDetector {

    private final Context context;
    /**
     * Passed to the native library before its su check; nothing here changes it from true.
     */
    private boolean logDebugMessages = true;

    public RootDetector(Context context) {
        this.context = context;
    }

    /**
     * Returns 0 only when ro.secure reads exactly "0"; a missing property or any other value
     * counts as 1.
     */
    private int getSecureFlag() {
        final String secureValue = SystemPropertyReader.getInstance().get("ro.secure");
        if (secureValue != null && "0".equals(secureValue)) {
            return 0;
        }
        return 1;
    }

    /**
     * Looks up every package without stopping at the first hit, so each installed one is logged.
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * package is skipped.
     */
    private boolean hasRootManagementApp(List<String> packages) {
        final PackageManager pm = context.getPackageManager();
        boolean result = false;
        for (String pkg : packages) {
            try {
                pm.getPackageInfo(pkg, 0);
                Logger2.info("RootBeer", pkg + " ROOT management app detected!");
                result = true;
            } catch (PackageManager.NameNotFoundException ignored) {
                // do nothing
            }
        }
        return result;
    }

    private boolean hasSuBinaryFile() {
        final String[] paths = {"/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
                "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"};

        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private String[] readMountLines() {
        try {
            final Process process = Runtime.getRuntime().exec("mount");
            final InputStream is = process.getInputStream();
            if (is == null) {
                return null;
            }
            // The \A delimiter makes the whole output one token. Empty output makes next() throw
            // NoSuchElementException, which is caught and turned into null, as is a failure to
            // start the command.
            final Scanner scanner = new Scanner(is).useDelimiter("\\A");
            final String output = scanner.next();
            return output.split("\n");
        } catch (IOException | NoSuchElementException e) {
            Logger2.info("RootBeer", e.toString());
            return null;
        }
    }

    private String[] readPropLines() {
        try {
            final Process process = Runtime.getRuntime().exec("getprop");
            final InputStream is = process.getInputStream();
            if (is == null) {
                return null;
            }
            final Scanner scanner = new Scanner(is).useDelimiter("\\A");
            final String output = scanner.next();
            return output.split("\n");
        } catch (IOException | NoSuchElementException e) {
            Logger2.info("RootBeer", e.toString());
            return null;
        }
    }

    /**
     * Returns true if any one of the seven Build values matches its marker (a MODEL of "sdk" alone
     * is enough); false comes back only when none match.
     */
    public Boolean checkEmulatorBuild(final Context context) {
        String board = Build.BOARD;
        String bootloader = Build.BOOTLOADER;
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String hardware = Build.HARDWARE;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        if (!android.os.Build.UNKNOWN.equals(board) && !android.os.Build.UNKNOWN.equals(bootloader) && !"generic".equals(brand) && !"generic".equals(device) && !"sdk".equals(model) && !"sdk".equals(product) && !"goldfish".equals(hardware)) {
            return false;
        }
        Logger2.warn("AppSafeCheck", "checkEmulator-CheckEmulatorBuild-true");
        return true;
    }

    public boolean checkRootNative() {
        final RootBeerNative rootBeerNative = new RootBeerNative();
        // The result of a() decides whether checkNativeRoot goes on to the su path check.
        return rootBeerNative.a();
    }

    public boolean hasBinary(String binaryName) {
        final String[] paths = RootPaths.binaryDirs();
        boolean result = false;
        for (String path : paths) {
            // new File(dir, name) joins the two with a separator, so directory entries work with
            // or without a trailing slash; every directory is checked.
            if (new File(path, binaryName).exists()) {
                result = true;
            }
        }
        return result;
    }


    public boolean hasDangerousProps() {
        final Map<String, String> dangerousProps = new HashMap<>();
        dangerousProps.put("ro.debuggable", "1");
        dangerousProps.put("ro.secure", "0");

        final String[] lines = readPropLines();
        if (lines == null) {
            // Could not read, assume false;
            return false;
        }

        boolean result = false;
        for (String line : lines) {
            for (String key : dangerousProps.keySet()) {
                // Matching is by substring on getprop lines of the form "[name]: [value]": the
                // line "[ro.secure]: [0]" contains both ro.secure and [0], so it sets result.
                if (line.contains(key)) {
                    String badValue = dangerousProps.get(key);
                    badValue = "[" + badValue + "]";
                    if (line.contains(badValue)) {
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    public boolean hasMagisk() {
        return hasBinary("magisk");
    }

    public boolean hasWritableSystemMount() {
        final String[] lines = readMountLines();

        // Could not read, assume false
        if (lines == null) {
            return false;
        }

        final int sdkVersion = android.os.Build.VERSION.SDK_INT;
        boolean result = false;

        for (String line : lines) {
            // Fields are split on single spaces. Above SDK 23, a line like "/dev/block/dm-0 on
            // /system type ext4 (rw,seclabel)" puts the mount point at index 2 and the options at
            // index 5; otherwise, a line like "/dev/block/x /system ext4 rw,seclabel 0 0" puts
            // them at 1 and 3.
            String[] args = line.split(" ");

            // Short lines are skipped so the index lookups below stay in range: lines with fewer
            // than six fields above SDK 23, and lines with fewer than four when
            // DeviceCheck.isAtMostM() holds.
            if (DeviceCheck.isAtMostM() && args.length < 4) {
                continue;
            }
            if (sdkVersion > 23 && args.length < 6) {
                continue;
            }

            String mountPoint;
            String mountOptions;
            if (sdkVersion > 23) {
                mountPoint = args[2];
                mountOptions = args[5];
            } else {
                mountPoint = args[1];
                mountOptions = args[3];
            }

            for (String systemPath : RootPaths.systemPaths) {
                if (mountPoint.equalsIgnoreCase(systemPath)) {
                    if (DeviceCheck.isAtLeastM()) {
                        // Parentheses are stripped so that "(rw,seclabel)" splits into "rw" and
                        // "seclabel", and "rw" matches.
                        mountOptions = mountOptions.replace("(", "");
                        mountOptions = mountOptions.replace(")", "");
                    }
                    for (String option : mountOptions.split(",")) {
                        if (option.equalsIgnoreCase("rw")) {
                            result = true;
                            // The break leaves only the option loop; scanning goes on over the
                            // other system paths and lines, but result stays true.
                            break;
                        }
                    }
                }
            }

        }

        return result;
    }

    public boolean checkNativeRoot() {
        boolean isHasRoot = false;
        // The native su check runs only when checkRootNative returns true.
        boolean result = checkRootNative();
        if (!result) {
            return isHasRoot;
        }
        final String[] paths = RootPaths.binaryDirs();
        String[] pathsWithSUAppended = new String[paths.length];
        for (int i = 0; i < paths.length; i++) {
            // The su name is appended without a separator, so each directory from binaryDirs needs
            // a trailing slash to form a path; "/system/xbin/" becomes "/system/xbin/su".
            pathsWithSUAppended[i] = paths[i] + "su";
        }
        final RootBeerNative rootBeerNative = new RootBeerNative();
        try {
            rootBeerNative.setLogDebugMessages(logDebugMessages);
            int rootInt = rootBeerNative.checkForRoot(pathsWithSUAppended);
            if (rootInt > 0) {
                isHasRoot = true;
            }
        } catch (UnsatisfiedLinkError e) {
            isHasRoot = false;
        }
        return isHasRoot;
    }


    public boolean checkSuWhich() {
        boolean result = false;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec(new String[]{"which", "su"});

            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            // Any line of output from which counts as found. The process is destroyed in finally,
            // even on the early return from the catch.
            result = in.readLine() != null;

        } catch (Throwable ignored) {
            return false;
        } finally {
            if (p != null) p.destroy();
        }
        return result;
    }

    public boolean checkManagementApps() {
        return checkManagementAppsExtra(null);
    }

    public boolean checkManagementAppsExtra(final String[] additionalRootManagementApps) {
        final List<String> packages = new ArrayList<>();
        packages.addAll(Arrays.asList(RootPaths.managementApps));

        // A null or empty extra list adds nothing, leaving only RootPaths.managementApps.
        final boolean shouldAdd = additionalRootManagementApps != null && additionalRootManagementApps.length > 0;
        if (shouldAdd) {
            packages.addAll(Arrays.asList(additionalRootManagementApps));
        }
        return hasRootManagementApp(packages);
    }

    public boolean checkRootApps() {
        return checkRootAppsExtra(null);
    }

    public boolean checkRootAppsExtra(String[] additionalRootCloakingApps) {
        final List<String> packages = new ArrayList<>(Arrays.asList(RootPaths.rootApps));
        final boolean shouldAdd = additionalRootCloakingApps != null && additionalRootCloakingApps.length > 0;
        if (shouldAdd) {
            packages.addAll(Arrays.asList(additionalRootCloakingApps));
        }
        // Shares the installed-package lookup with checkManagementAppsExtra, but uses
        // RootPaths.rootApps as the base list.
        return hasRootManagementApp(packages);
    }

    public boolean hasTestKeys() {
        final String buildTags = android.os.Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    /**
     * Not part of isDeviceRooted: an ro.secure of 0 returns true without checking the fixed su
     * paths.
     */
    public boolean hasRootBinaryOrInsecure() {
        if (getSecureFlag() == 0) {
            return true;
        }
        return hasSuBinaryFile();
    }

    /**
     * The || chain stops at the first check that returns true, so the shell commands and native
     * calls further down run only when every check before them is false. checkEmulatorBuild and
     * hasRootBinaryOrInsecure are not included.
     */
    public boolean isDeviceRooted() {
        return checkRootApps()
                || checkManagementApps()
                || hasBinary("su")
                || hasDangerousProps()
                || hasWritableSystemMount()
                || hasTestKeys()
                || checkSuWhich()
                || checkNativeRoot()
                || hasMagisk();
    }

}
