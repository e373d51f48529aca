package com.galvovex.qujing.util;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsTracker;

/**
 * Records which parts of one video were watched, for the video statistics event.
 * <p>
 * lastMarkedPosition is where the current stretch began (the callers set it after a seek, and to
 * 0 when the video ends); every recordPlayRange adds the stretch from there to the given position,
 * overlapping stretches merged. Positions and videoLength are in milliseconds. submit() sends the
 * watched stretches in seconds, as "[[start,end],...]", with the duration, and starts afresh.
 */
public class VideoWatchTracker {

    public int videoLength;
    public int lastMarkedPosition;

    private int videoId;
    private int playPosition;
    /** Watched stretches [start, end] in ms, sorted and not overlapping. */
    private final List<int[]> ranges = new ArrayList<>();

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    /**
     * Adds the stretch from lastMarkedPosition to position. seekEnd marks a stretch closed by a
     * seek; the caller then moves lastMarkedPosition to where the seek landed.
     */
    public void recordPlayRange(int position, boolean seekEnd) {
        int start = lastMarkedPosition;
        // A position at or before the mark adds nothing. This also covers a backward seek and a
        // zero-length stretch.
        if (position <= start) {
            return;
        }
        addRange(start, position);
    }

    /**
     * Keeps ranges sorted and disjoint, and joins stretches that touch or overlap. With [0,5000]
     * and [10000,15000], adding [4000,11000] leaves [0,15000]; adding [6000,8000] slots in between
     * them.
     */
    private void addRange(int start, int end) {
        List<int[]> merged = new ArrayList<>();
        int[] current = {start, end};
        boolean placed = false;
        for (int[] range : ranges) {
            // Equal ends count as touching, so [0,5000] and [5000,9000] become one stretch.
            if (range[1] < current[0]) {
                merged.add(range);
            } else if (current[1] < range[0]) {
                if (!placed) {
                    merged.add(current);
                    placed = true;
                }
                merged.add(range);
            } else {
                current[0] = Math.min(current[0], range[0]);
                current[1] = Math.max(current[1], range[1]);
            }
        }
        if (!placed) {
            merged.add(current);
        }
        ranges.clear();
        ranges.addAll(merged);
    }

    public void updatePlayPosition(int position) {
        this.playPosition = position;
    }

    /**
     * Sends what was watched of this video, if anything, and clears the record and the length for
     * the next video.
     */
    public void submit() {
        // Closes the open stretch up to the last reported position before anything is sent.
        recordPlayRange(playPosition, false);
        // Nothing is sent when the video id is unset or nothing was watched, but the record is
        // still cleared.
        if (ranges.isEmpty() || videoId == 0) {
            reset();
            return;
        }
        StringBuilder progress = new StringBuilder("[");
        for (int i = 0; i < ranges.size(); i++) {
            int[] range = ranges.get(i);
            if (i > 0) {
                progress.append(',');
            }
            // Integer division rounds down, so 61999 ms is sent as 61.
            progress.append('[').append(range[0] / 1000).append(',').append(range[1] / 1000).append(']');
        }
        progress.append(']');
        AnalyticsTracker.getInstance().reportEvent("video", String.valueOf(videoId), progress.toString(),
                String.valueOf(videoLength / 1000), null);
        reset();
    }

    /**
     * videoId and lastMarkedPosition survive a reset; the callers set them again for the next
     * video.
     */
    private void reset() {
        ranges.clear();
        videoLength = 0;
        playPosition = 0;
    }
}
