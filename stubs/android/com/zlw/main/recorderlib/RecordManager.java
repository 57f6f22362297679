// Stand-in for the audio recorder library (com.zlw.main.recorderlib): no microphone. start() begins
// a recording; stop() writes it as an empty file to the record dir and reports that file to the
// result listener on the main looper.
package com.zlw.main.recorderlib;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordManager {

    private static final RecordManager INSTANCE = new RecordManager();

    private final RecordConfig recordConfig = new RecordConfig();
    private RecordResultListener recordResultListener;
    private long startTime;
    private boolean recording;

    public interface RecordResultListener {
        void onResult(File result);
    }

    public static class RecordConfig {
        /** The recordings folder in the app's files, with a trailing separator. */
        public String getRecordDir(Context context) {
            File base = context.getExternalFilesDir(null);
            if (base == null) {
                base = context.getFilesDir();
            }
            return new File(base, "record").getAbsolutePath() + File.separator;
        }
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (recording) {
            return;
        }
        recording = true;
        startTime = System.currentTimeMillis();
    }

    public synchronized void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        Context context = ActivityThread.currentApplication();
        if (context == null) {
            return;
        }
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(startTime)) + ".mp3";
        File file = new File(recordConfig.getRecordDir(context), name);
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            Log.e("RecordManager", "cannot write " + file, e);
            return;
        }
        RecordResultListener listener = recordResultListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onResult(file));
        }
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.recordResultListener = listener;
    }

    public RecordConfig getRecordConfig() {
        return recordConfig;
    }
}
