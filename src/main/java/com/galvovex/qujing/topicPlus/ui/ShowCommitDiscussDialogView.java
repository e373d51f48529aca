package com.galvovex.qujing.topicPlus.ui;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The image part of the dialog for posting a discussion under a topic: the host screen asks for
 * the camera and media permissions through ImagePermissionCallback and reports the answer to the
 * ImageSelectListener; the photos picked in the album come back under request code 200 as the
 * "dataList" extra and are kept, in order, as the discussion's images.
 */
public class ShowCommitDiscussDialogView {

    public static final int REQUEST_CODE_PHOTOS = 200;

    /** Implemented by the host screen, which asks for the permissions that picking needs. */
    public interface ImagePermissionCallback {
        void checkPemission();
    }

    /** Told whether the host screen got the permissions. */
    public interface ImageSelectListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    private final ArrayList<String> images = new ArrayList<>();

    /**
     * Photos are kept only for request code 200 with a List under "dataList". Any other result, a
     * missing extra or a non-list value leaves the current images unchanged.
     */
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PHOTOS || data == null) {
            return;
        }
        Bundle extras = data.getExtras();
        Object list = extras == null ? null : extras.getSerializable("dataList");
        if (list instanceof List) {
            // A new pick replaces the earlier selection rather than adding to it. The cast is
            // unchecked, so the elements are assumed to be strings.
            images.clear();
            images.addAll((List<String>) list);
        }
    }
}
