package com.Renvivex.JZDJDriver.V3.common;

import android.media.MediaPlayer;

import com.Renvivex.JZDJDriver.V3.base.BaseApplication;

/**
 * Plays the app's raw sounds, one at a time: starting a sound stops the one playing.
 */
public class PlayerUtils {
    private static PlayerUtils instance;
    private MediaPlayer mediaPlayer;

    private PlayerUtils() {
    }

    public static PlayerUtils getInstance() {
        if (instance == null) {
            instance = new PlayerUtils();
        }
        return instance;
    }

    /**
     * Plays the raw sound once.
     */
    public void player(int rawId) {
        play(rawId, false);
    }

    /**
     * New-order alert: the raw sound repeats until reset() (order taken, cancelled or gone).
     */
    public void playerOrderGo(int rawId) {
        play(rawId, true);
    }

    private void play(int rawId, boolean looping) {
        reset();
        mediaPlayer = MediaPlayer.create(BaseApplication.getApplication(), rawId);
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setLooping(looping);
        if (!looping) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp == mediaPlayer) {
                        reset();
                    }
                }
            });
        }
        mediaPlayer.start();
    }

    /**
     * Stops and releases the current sound, if any.
     */
    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Stops the sound and drops the shared instance (logout, home screen destroyed).
     */
    public void destory() {
        reset();
        instance = null;
    }
}
