package com.Renvivex.JZDJDriver.V3.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Speaks the app's voice prompts (new order, red packet, arrival...) in Chinese through the
 * system's TextToSpeech. One instance for the app. Text given before the engine is ready is
 * spoken once it is; after shutdown() the next speakText starts the engine again.
 */
public class LocationTTSUtils implements TextToSpeech.OnInitListener {
    private static LocationTTSUtils instance;

    private final Context context;
    private TextToSpeech tts;
    private boolean ready;
    private String pending;

    private LocationTTSUtils(Context context) {
        this.context = context;
    }

    public static synchronized LocationTTSUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationTTSUtils(context.getApplicationContext());
        }
        return instance;
    }

    public void init() {
        if (tts == null) {
            ready = false;
            tts = new TextToSpeech(context, this);
        }
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS || tts == null) {
            return;
        }
        tts.setLanguage(Locale.CHINA);
        ready = true;
        if (pending != null) {
            String text = pending;
            pending = null;
            speakText(text);
        }
    }

    public void speakText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (!ready) {
            // Only the latest prompt waits for the engine.
            pending = text;
            init();
            return;
        }
        tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
    }

    public void stop() {
        pending = null;
        if (tts != null) {
            tts.stop();
        }
    }

    public void shutdown() {
        pending = null;
        ready = false;
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
    }
}
