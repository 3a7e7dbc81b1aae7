/*
 * Holds one static MediaPlayer shared by all callers. playSound creates it on first use or resets
 * it, then prepares and starts the file synchronously, and release frees it until the next
 * playSound. isPlaying reports false when no player exists.
 */
package com.bravatra.xindui.utils.record.manager;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.bravatra.xindui.utils.LogUtils;

import java.io.IOException;

/**
 * 语音播放: 全局只有一个 MediaPlayer。
 */
public class MediaManager {
    private static MediaPlayer sMediaPlayer;

    /**
     * Plays the file from the start, replacing whatever was playing.
     */
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (sMediaPlayer == null) {
            sMediaPlayer = new MediaPlayer();
            // The error listener is set once, at creation; resetting on an error returns the
            // player to idle so the next playSound can set a new source.
            sMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.reset();
                    return false;
                }
            });
        } else {
            // The player is reset before reuse, because MediaPlayer accepts setDataSource only in
            // the idle state.
            sMediaPlayer.reset();
        }
        try {
            sMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            sMediaPlayer.setOnCompletionListener(onCompletionListener);
            sMediaPlayer.setDataSource(filePath);
            // prepare blocks the calling thread until the file is ready to play.
            sMediaPlayer.prepare();
            sMediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            LogUtils.d("playSound failed: " + e);
            // A failed source leaves the player reset and reusable rather than stuck in an error
            // state.
            sMediaPlayer.reset();
        }
    }

    public static boolean isPlaying() {
        return sMediaPlayer != null && sMediaPlayer.isPlaying();
    }

    /**
     * Stops playback and frees the player; the next playSound makes a new one.
     */
    public static void release() {
        if (sMediaPlayer != null) {
            sMediaPlayer.release();
            sMediaPlayer = null;
        }
    }
}
