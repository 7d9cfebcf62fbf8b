/*
 * Keeps one shared MediaPlayer that plays a single audio source at a time and reports the end of
 * playback to one registered listener. playMusic stops any current sound, resets the player and
 * prepares the new path synchronously before starting it. A track that plays to its end, a direct
 * stopMusic call and a permanent loss of audio focus all go through stopMusic, which calls
 * onAudioEnd with the last path that started successfully. destroyPlayer releases the player and
 * clears the shared instance, so the next getInstance call builds a new player.
 */
package com.nd.module_birthdaywishes.view.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

/**
 * 媒体播放管理器
 */

public class AudioPlayerManager {

    private static AudioPlayerManager instance;
    /**
     * Set only after a successful start, so after a failed playMusic it still holds the previous
     * path; it is null before the first success and after destroyPlayer.
     */
    private String currentPath;
    private MediaPlayer player;
    /**
     * Only one listener is kept: setListener replaces any earlier one, and null turns
     * notifications off.
     */
    private PlaybackListener listener;

    private AudioPlayerManager() {
        initPlayer();
    }

    public static AudioPlayerManager getInstance() {
        if (instance == null) {
            synchronized (AudioPlayerManager.class) {
                instance = new AudioPlayerManager();
            }
        }
        return instance;
    }

    private void initPlayer() {
        player = new MediaPlayer();
        // Completion goes through stopMusic so that a track playing to its end notifies the
        // listener just as a manual stop does.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopMusic();
            }
        });
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public boolean isMusicActive2(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isMusicActive();
    }

    public boolean playMusic(String path, Context context) {
        boolean isPlay = false;
        if (TextUtils.isEmpty(path)) {
            return isPlay;
        }
        // Stopping first notifies the listener with the previous path, or null, before the new
        // source starts, even when nothing was playing.
        stopMusic();
        try {
            // reset returns the player to the idle state that setDataSource needs, whether it was
            // stopped, completed or had failed earlier.
            player.reset();
            player.setDataSource(path);
            // prepare blocks the calling thread until the source is ready; an IOException leaves
            // isPlay false and currentPath unchanged.
            player.prepare();
            player.start();
            isPlay = true;
            currentPath = path;
        } catch (IOException e) {
            Log.e("RecordPlayerManager", "playMusic: ", e);
        }
        return isPlay;
    }

    public void stopMusic() {
        try {
            // isPlaying can throw IllegalStateException in some player states, so it stays inside
            // the try.
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (IllegalStateException e) {
            Log.e("RecordPlayerManager", "stopMusic: ", e);
        }
        // The listener is called whether or not anything was actually playing.
        if (listener != null) {
            listener.onAudioEnd(currentPath);
        }
    }

    //请求音频焦点-进行音频操作帮助性方法
    public boolean requestAudioFocus2(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioFocusListener audioFocusChangeListener = new AudioFocusListener();
        // Requests long-term focus on the music stream, with a new listener object on each call.
        int result = audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return true;
        }
        return false;
    }

    private class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only AUDIOFOCUS_LOSS stops playback; transient losses and ducking leave the sound
            // running.
            if (isPlaying() && focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                AudioPlayerManager.getInstance().stopMusic();
            }
        }
    }

    /**
     * A released player cannot be reused. An IllegalStateException from stop, as after a failed
     * prepare, is logged and the player is still released.
     */
    public void destroyPlayer() {
        try {
            player.stop();
        } catch (IllegalStateException e) {
            Log.e("RecordPlayerManager", "destroyMusic: ", e);
        }
        player.release();
        currentPath = null;
        instance = null;
    }

    public boolean isPlaying() {
        boolean result;
        try {
            // Returns false instead of throwing when the player is in a state, such as after
            // release, where isPlaying is illegal.
            result = player.isPlaying();
        } catch (IllegalStateException e) {
            Log.e("RecordPlayerManager", "isPlayerPlaying: ", e);
            result = false;
        }
        return result;
    }

    public interface PlaybackListener {
        void onAudioEnd(String filePath);
    }

}
