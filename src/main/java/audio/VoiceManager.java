/*
 * Holds at most one MediaRecorder and one MediaPlayer, and reports their state to the listeners
 * through ticks that the main-looper handler reposts every 200 ms. Recorded time is kept as
 * recordedMs, the sum of finished segments, plus the running segment since segmentStart. This
 * keeps the total correct across pause and resume, which need API 24 or later. The record tick
 * stops the recording by itself once that total reaches MAX_RECORD_MS. Each dispatch loops over a
 * copy of the listener list, so a listener may register others during a callback.
 */
package audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import analytics.StoragePaths;

/**
 * Records voice notes for the shop page and plays them back; one recording or one playback at
 * a time. A recording is a file in RECORD_DIR; its path is the "localId" the page gets. A
 * recording stops and saves itself after MAX_RECORD_MS.
 */
public class VoiceManager {

    /** The folder recordings are written to. */
    public static final String RECORD_DIR = StoragePaths.rootDir + File.separator + "record" + File.separator;

    /**
     * 60,000 ms. The tick checks it only every TICK_MS, so a recording can run up to about 200 ms
     * past the limit.
     */
    public static final long MAX_RECORD_MS = 60 * 1000;
    private static final long TICK_MS = 200;

    /**
     * ERROR_RECORD is passed to onRecordError and ERROR_PLAY to onError.
     */
    public static final int ERROR_RECORD = 1;
    public static final int ERROR_PLAY = 2;

    /** What happens to a playback. */
    public interface PlayListener {
        /**
         * length is the player's duration in milliseconds. It is sent once for each fresh play,
         * and not when a paused player resumes.
         */
        void onStart(long length, String localId);

        /**
         * Called every TICK_MS while playing, with the current position in milliseconds.
         */
        void onProgress(long curr, String localId);

        void onPause();

        /**
         * The player is released first, so playing the same id again starts from the beginning.
         */
        void onComplete(String localId);

        void onError(int code, String message);
    }

    /** What happens to a recording. */
    public interface RecordListener {
        /**
         * The raw getMaxAmplitude value since the previous tick, or 0 when it can't be read.
         */
        void onVolumeChanged(int volume);

        /**
         * length is the total recorded time in ms. localId here is the file still being written,
         * not yet saved.
         */
        void onRecordProgress(long length, String localId);

        /** newly is false when a paused recording goes on. */
        void onRecordStart(boolean newly);

        void onRecordPause();

        /** autoSave is true when the recording stopped at MAX_RECORD_MS. */
        void onRecordStop(boolean autoSave, long length, String strLength, String localId);

        void onRecordError(int code, String message);
    }

    /**
     * Created lazily, under the class lock.
     */
    private static VoiceManager instance;

    /**
     * Both ticks and the completion callbacks run on the main looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PlayListener> playListeners = new ArrayList<>();
    private final List<RecordListener> recordListeners = new ArrayList<>();

    private MediaRecorder recorder;
    private boolean recording;
    private boolean recordPaused;
    /**
     * Path of the file being written. localId takes this value only after a successful stop.
     */
    private String recordFile;
    /**
     * Milliseconds from segments already paused. recordLength adds the running segment on top.
     */
    private long recordedMs;
    private long segmentStart;
    private String localId;

    private MediaPlayer player;
    private boolean playing;
    /**
     * Id of the loaded recording. It is kept while playback is paused so that play can resume it.
     */
    private String playingId;

    private VoiceManager() {
    }

    /** The one manager; context is not kept. */
    public static synchronized VoiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceManager();
        }
        return instance;
    }

    public void addPlayListener(PlayListener listener) {
        if (listener != null) {
            playListeners.add(listener);
        }
    }

    public void addRecordListener(RecordListener listener) {
        if (listener != null) {
            recordListeners.add(listener);
        }
    }

    /** True while a recording is open, running or paused. */
    public boolean isRecording() {
        return recording;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The path of the last recording saved. */
    public String getLocalId() {
        return localId;
    }

    // ----------------------------------------------------------------------------- recording

    /**
     * Starts a recording in a new file named prefix plus the time, or goes on with a paused one.
     */
    public void startRecording(String prefix) {
        // MediaRecorder.pause and resume exist only from API 24 (N). pause refuses to act below N,
        // so a paused state never happens on older devices.
        if (recording && recordPaused && recorder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            recorder.resume();
            recordPaused = false;
            // A new segment starts here; recordedMs already holds the earlier ones.
            segmentStart = System.currentTimeMillis();
            for (RecordListener listener : new ArrayList<>(recordListeners)) {
                listener.onRecordStart(false);
            }
            handler.post(recordTick);
            return;
        }
        if (recording) {
            return;
        }
        new File(RECORD_DIR).mkdirs();
        // The millisecond suffix keeps names apart between recordings with the same prefix.
        recordFile = prefix + "_" + System.currentTimeMillis() + ".m4a";
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // MediaRecorder needs this order: source, format, encoder, output file, prepare,
            // start. A wrong order throws IllegalStateException, which is caught below.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordFile);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // The partial file is removed and recording stays false, so the next call starts over.
            releaseRecorder();
            new File(recordFile).delete();
            for (RecordListener listener : new ArrayList<>(recordListeners)) {
                listener.onRecordError(ERROR_RECORD, "录音失败：" + e.getMessage());
            }
            return;
        }
        recording = true;
        recordPaused = false;
        recordedMs = 0;
        segmentStart = System.currentTimeMillis();
        for (RecordListener listener : new ArrayList<>(recordListeners)) {
            listener.onRecordStart(true);
        }
        // The first tick runs on the next pass of the main loop, and then reposts itself.
        handler.post(recordTick);
    }

    /** Pauses the recording (Android 7 and later); stopRecording still saves it. */
    public void pause() {
        if (!recording || recordPaused || recorder == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        recorder.pause();
        recordPaused = true;
        // Example: pausing a 5 s segment adds 5000 to recordedMs. recordLength then stays the same
        // until resume.
        recordedMs += System.currentTimeMillis() - segmentStart;
        handler.removeCallbacks(recordTick);
        for (RecordListener listener : new ArrayList<>(recordListeners)) {
            listener.onRecordPause();
        }
    }

    /** Stops and saves the recording; autoSave tells the listeners it stopped at the time limit. */
    public void stopRecording(boolean autoSave) {
        if (!recording) {
            return;
        }
        handler.removeCallbacks(recordTick);
        // Measured before stop, so the length is the time actually recorded.
        long length = recordLength();
        boolean saved = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured.
            recorder.stop();
        } catch (RuntimeException e) {
            // A recording stopped right after it started holds no audio.
            saved = false;
        }
        releaseRecorder();
        recording = false;
        recordPaused = false;
        if (!saved) {
            new File(recordFile).delete();
            for (RecordListener listener : new ArrayList<>(recordListeners)) {
                listener.onRecordError(ERROR_RECORD, "录音时间太短");
            }
            return;
        }
        // Only a successful stop makes this path the localId.
        localId = recordFile;
        for (RecordListener listener : new ArrayList<>(recordListeners)) {
            listener.onRecordStop(autoSave, length, formatLength(length), localId);
        }
    }

    private long recordLength() {
        // Example: 3000 ms recorded before a pause, then 1500 ms into the current segment, gives
        // 4500. While paused it stays at 3000.
        return recordedMs + (recordPaused ? 0 : System.currentTimeMillis() - segmentStart);
    }

    private final Runnable recordTick = new Runnable() {
        @Override
        public void run() {
            if (!recording || recordPaused) {
                return;
            }
            long length = recordLength();
            // stopRecording removes the pending ticks, and this run returns without reposting.
            if (length >= MAX_RECORD_MS) {
                stopRecording(true);
                return;
            }
            int volume = 0;
            try {
                volume = recorder != null ? recorder.getMaxAmplitude() : 0;
            } catch (RuntimeException ignored) {
            }
            for (RecordListener listener : new ArrayList<>(recordListeners)) {
                listener.onVolumeChanged(volume);
                listener.onRecordProgress(length, recordFile);
            }
            // Reposts every TICK_MS. pause and stopRecording cancel it with removeCallbacks.
            handler.postDelayed(this, TICK_MS);
        }
    };

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    // ------------------------------------------------------------------------------ playback

    /** Plays the recording at localId, or goes on with it when it was paused. */
    public void play(final String id) {
        if (id == null) {
            return;
        }
        // A paused player with the same id carries on from its position. Any other id or state
        // starts over.
        if (player != null && !playing && id.equals(playingId)) {
            player.start();
            playing = true;
            handler.post(playTick);
            return;
        }
        // Any earlier player is released first, so only one plays at a time. No listener is told
        // about that stop.
        stopPlayback();
        player = new MediaPlayer();
        try {
            player.setDataSource(id);
            // prepare is synchronous, so it blocks the calling thread until the source is ready.
            player.prepare();
        } catch (IOException | RuntimeException e) {
            releasePlayer();
            for (PlayListener listener : new ArrayList<>(playListeners)) {
                listener.onError(ERROR_PLAY, "播放失败：" + e.getMessage());
            }
            return;
        }
        playingId = id;
        // The listener captures id, so onComplete reports the id this player was started with.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(playTick);
                releasePlayer();
                for (PlayListener listener : new ArrayList<>(playListeners)) {
                    listener.onComplete(id);
                }
            }
        });
        player.start();
        playing = true;
        for (PlayListener listener : new ArrayList<>(playListeners)) {
            listener.onStart(player.getDuration(), id);
        }
        handler.post(playTick);
    }

    public void pausePlayback() {
        if (player == null || !playing) {
            return;
        }
        player.pause();
        playing = false;
        handler.removeCallbacks(playTick);
        for (PlayListener listener : new ArrayList<>(playListeners)) {
            listener.onPause();
        }
    }

    public void stopPlayback() {
        // No listener is told about the stop. releasePlayer clears playing and playingId.
        handler.removeCallbacks(playTick);
        if (player != null) {
            try {
                // stop throws IllegalStateException in some player states. It is ignored, because
                // the player is released right after.
                player.stop();
            } catch (IllegalStateException ignored) {
            }
        }
        releasePlayer();
    }

    private final Runnable playTick = new Runnable() {
        @Override
        public void run() {
            if (player == null || !playing) {
                return;
            }
            for (PlayListener listener : new ArrayList<>(playListeners)) {
                listener.onProgress(player.getCurrentPosition(), playingId);
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        playing = false;
        playingId = null;
    }

    /** Stops playback and deletes every recording. */
    public void clearAll() {
        // Playback is stopped before any file is deleted. A recording in progress keeps running.
        stopPlayback();
        // Only direct children of RECORD_DIR are deleted. delete fails quietly on a subfolder that
        // isn't empty.
        File[] files = new File(RECORD_DIR).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        localId = null;
    }

    private static String formatLength(long ms) {
        // Rounds to whole seconds: 59,600 ms gives 60 s, shown as 01:00, and 125,400 ms gives
        // 02:05.
        long seconds = Math.round(ms / 1000.0);
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
