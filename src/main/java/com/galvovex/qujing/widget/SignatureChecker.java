/*
 * Decides whether the running app is signed with the expected certificate and, if not, shows a
 * blocking notice. isSignatureValid normalizes the expected SHA-1 text, hashes each signing
 * certificate the package manager reports for this app, and compares the results as lowercase hex.
 * It returns true on the first match and false otherwise, including when the expected value is
 * null or empty or any lookup fails. showInvalidDialog is separate; the caller decides when to
 * show it after a failed check.
 */
package com.galvovex.qujing.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * Compares the SHA-1 of the certificate the installed app is signed with against the one the
 * config names; a repackaged app fails the check and the start-up stops with a notice.
 */
public class SignatureChecker {

    private final Activity activity;
    private final String expectedSha1;

    public SignatureChecker(Activity activity, String expectedSha1) {
        this.activity = activity;
        this.expectedSha1 = expectedSha1;
    }

    public boolean isSignatureValid() {
        // The comparison only works if the expected text is plain lowercase hex; normalize allows
        // the colon-separated, upper-case form, e.g. "AB:CD:…" becomes "abcd…".
        String expected = normalize(expectedSha1);
        if (expected.isEmpty()) {
            return false;
        }
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            // digest() resets the MessageDigest after each call, so one instance can hash every
            // signature in turn.
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            for (Signature signature : info.signatures) {
                byte[] hash = digest.digest(signature.toByteArray());
                StringBuilder hex = new StringBuilder();
                for (byte b : hash) {
                    // "%02x" pads each byte to two hex digits, so a SHA-1 gives 40 characters,
                    // matching the normalized expected text.
                    hex.append(String.format(Locale.US, "%02x", b));
                }
                if (expected.equals(hex.toString())) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing package or digest algorithm, counts as an invalid
            // signature rather than an error.
            return false;
        }
        return false;
    }

    public void showInvalidDialog() {
        // Cannot be cancelled; the only way out is OK, which finishes the activity, so the user
        // cannot continue past the notice.
        new AlertDialog.Builder(activity)
                .setMessage("应用签名校验失败，请从官方渠道下载安装")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish())
                .show();
    }

    private static String normalize(String sha1) {
        return sha1 == null ? "" : sha1.replace(":", "").trim().toLowerCase(Locale.US);
    }
}
