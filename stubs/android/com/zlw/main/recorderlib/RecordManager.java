// Stand-in for the audio recorder library (com.zlw.main.recorderlib): no microphone. start() begins
// a recording; stop() writes it to the record dir as silent MP3 frames for as long as it ran (at
// least one) and reports that file to the result listener on the main looper.
package com.zlw.main.recorderlib;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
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
            // MPEG-1 Layer III frames, 128 kbit/s at 44.1 kHz (417 bytes, 38 a second), holding silence
            byte[] frame = new byte[417];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x90;
            frame[3] = (byte) 0xC4;
            try (FileOutputStream out = new FileOutputStream(file)) {
                for (long i = Math.max(1, (System.currentTimeMillis() - startTime) * 38 / 1000); i > 0; i--) {
                    out.write(frame);
                }
            }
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
