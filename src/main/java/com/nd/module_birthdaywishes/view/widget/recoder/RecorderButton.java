/*
 * Drives one button through four states: idle, recording, recorded and playing. A press while idle
 * starts a MediaRecorder writing a new file in the app cache. On release, the take is either kept
 * (the button moves to recorded and shows the play icon) or deleted when it was cancelled or too
 * short. Later releases alternate between starting and stopping a MediaPlayer on that file. One
 * tick runnable on the main-thread handler, shared by recording and playing, counts seconds up for
 * the observer while recording and reports the seconds remaining while playing.
 */
package com.nd.module_birthdaywishes.view.widget.recoder;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.nd.module_birthdaywishes.R;

import java.io.File;
import java.io.IOException;

/**
 * The tape's record button. Held down it records (AMR, from the microphone) and counts the
 * seconds; sliding up past its height and releasing cancels; a release before the minimum time
 * fails. A finished take turns it into a player: a tap plays the take (counting down), another tap
 * stops it.
 */
public class RecorderButton extends ImageButton {
    private static final String TAG = "RecorderButton";

    /** what the button is doing */
    public interface RecordStateObserver {
        void onPlayerTimeDes(int seconds);

        void onAudioStart();

        void onAudioStop(int seconds);

        void onAudioEnd(int seconds);

        void onRecordCancel();

        void onRecordTimeInc(int seconds);

        void onRecordEnd(String filePath, int durationMs);

        void onRecorderFail();

        void onRecordPressed();
    }

    /** the slide-up-to-cancel tips */
    public interface OnFingerSlideListener {
        void onUpdateCancelTips(boolean needCancel);

        void onShowCancelTips();

        void onDissCancelTips();
    }

    private enum State { IDLE, RECORDING, RECORDED, PLAYING }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private State state = State.IDLE;
    private RecordStateObserver observer;
    private OnFingerSlideListener slideListener;
    private int minRecordTime;
    private MediaRecorder recorder;
    private MediaPlayer player;
    private String filePath;
    private int durationMs;
    /**
     * Uptime at which recording started. finishRecording measures the take's length from this
     * value, not from the tick count.
     */
    private long startedAt;
    private int seconds;
    private boolean needCancel;
    /**
     * Reposted every 1000 ms only while recording or playing, so a tick that runs after the state
     * has changed stops itself. While playing, it reports durationMs / 1000 minus the elapsed
     * seconds, floored at 0; for example, 5400 ms after two ticks gives 3.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            if (state == State.RECORDING && observer != null) {
                observer.onRecordTimeInc(seconds);
            } else if (state == State.PLAYING && observer != null) {
                observer.onPlayerTimeDes(Math.max(0, durationMs / 1000 - seconds));
            }
            if (state == State.RECORDING || state == State.PLAYING) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public RecorderButton(Context context) {
        this(context, null);
    }

    public RecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.birthdaywishes_btn_start_record_selector);
    }

    /** seconds */
    public void setMinRecordTime(int seconds) {
        this.minRecordTime = seconds;
    }

    public void setRecordStateObserver(RecordStateObserver observer) {
        this.observer = observer;
    }

    public void setOnFingerSlideListener(OnFingerSlideListener listener) {
        this.slideListener = listener;
    }

    /** turns the button into the player of a take */
    public void setPlayerMode(String path, int durationMs) {
        // Any running recording or playback is released first. The given duration drives the
        // playback countdown.
        stopAll();
        this.filePath = path;
        this.durationMs = durationMs;
        state = State.RECORDED;
        setImageResource(R.drawable.birthdaywishes_btn_play_record_selector);
    }

    /** back to recording, dropping nothing on disk */
    public void reset() {
        stopAll();
        state = State.IDLE;
        filePath = null;
        durationMs = 0;
        setImageResource(R.drawable.birthdaywishes_btn_start_record_selector);
    }

    /** the voice level now, 1..max */
    public int getVoiceLevel(int max) {
        if (recorder == null) {
            return 1;
        }
        try {
            // getMaxAmplitude peaks at 32767, so the result is scaled into 1..max; for example,
            // max 7 and amplitude 16384 give 7*16384/32768+1 = 4. Without a recorder, or if it
            // throws, the level is 1.
            return Math.max(1, Math.min(max, max * recorder.getMaxAmplitude() / 32768 + 1));
        } catch (RuntimeException e) {
            return 1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press starts recording only from idle. In the other states the press is
                // consumed, and the release decides what happens.
                if (state == State.IDLE) {
                    startRecording();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == State.RECORDING) {
                    // Y is relative to the button's top, so cancel arms once the finger is more
                    // than one button height above the button. The tip listener hears only
                    // changes, not every move.
                    boolean cancel = event.getY() < -getHeight();
                    if (cancel != needCancel) {
                        needCancel = cancel;
                        if (slideListener != null) {
                            slideListener.onUpdateCancelTips(cancel);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (state == State.RECORDING) {
                    finishRecording(needCancel);
                } else if (state == State.RECORDED) {
                    startPlaying();
                } else if (state == State.PLAYING) {
                    stopPlaying(false);
                }
                // Calling performClick on release keeps the standard click and accessibility
                // handling, because the touch events are consumed here.
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (state == State.RECORDING) {
                    // A touch cancelled by the system counts as a user cancel, so the take is
                    // discarded.
                    finishRecording(true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void startRecording() {
        File dir = new File(getContext().getCacheDir(), "Birthdaywishes/Tape");
        dir.mkdirs();
        // Files are named by uptime milliseconds under the cache's Birthdaywishes/Tape folder.
        filePath = new File(dir, "tape_" + android.os.SystemClock.uptimeMillis() + ".amr").getAbsolutePath();
        try {
            new File(filePath).createNewFile();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "recording failed: " + e);
            // The partly set-up recorder is released and the state stays idle, so the next press
            // can try again.
            releaseRecorder();
            if (observer != null) {
                observer.onRecorderFail();
            }
            return;
        }
        // The state and timers are set only after start() succeeds, so a failed start sends
        // onRecorderFail but no onRecordPressed.
        state = State.RECORDING;
        needCancel = false;
        startedAt = android.os.SystemClock.uptimeMillis();
        seconds = 0;
        if (observer != null) {
            observer.onRecordPressed();
        }
        if (slideListener != null) {
            slideListener.onShowCancelTips();
        }
        handler.postDelayed(tick, 1000);
    }

    private void finishRecording(boolean cancel) {
        handler.removeCallbacks(tick);
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // nothing was recorded
        }
        releaseRecorder();
        if (slideListener != null) {
            slideListener.onDissCancelTips();
        }
        int recordedMs = (int) (android.os.SystemClock.uptimeMillis() - startedAt);
        // minRecordTime is in seconds. For example, with a 1-second minimum, an 800 ms hold
        // deletes the file and sends onRecorderFail; a cancel deletes the file and sends
        // onRecordCancel instead.
        if (cancel || recordedMs < minRecordTime * 1000) {
            new File(filePath).delete();
            state = State.IDLE;
            if (observer != null) {
                if (cancel) {
                    observer.onRecordCancel();
                } else {
                    observer.onRecorderFail();
                }
            }
            return;
        }
        // The kept duration is the held time in milliseconds, measured by uptime. It is passed to
        // onRecordEnd together with the path.
        durationMs = recordedMs;
        state = State.RECORDED;
        setImageResource(R.drawable.birthdaywishes_btn_play_record_selector);
        if (observer != null) {
            observer.onRecordEnd(filePath, durationMs);
        }
    }

    private void startPlaying() {
        player = new MediaPlayer();
        try {
            player.setDataSource(filePath);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // When playback reaches its end, it goes through stopPlaying(true), which
                    // sends onAudioEnd rather than onAudioStop.
                    stopPlaying(true);
                }
            });
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "playing failed: " + e);
            // A take that fails to load leaves the button in the recorded state, and the observer
            // is not called.
            player.release();
            player = null;
            return;
        }
        state = State.PLAYING;
        seconds = 0;
        setImageResource(R.drawable.birthdaywishes_btn_stop_record_selector);
        if (observer != null) {
            observer.onAudioStart();
        }
        handler.postDelayed(tick, 1000);
    }

    private void stopPlaying(boolean ended) {
        handler.removeCallbacks(tick);
        if (player != null) {
            player.release();
            player = null;
        }
        // Both stop paths return to recorded, so the next tap plays the take again. The observer
        // gets the whole duration in seconds; for example, 5400 ms reports 5.
        state = State.RECORDED;
        setImageResource(R.drawable.birthdaywishes_btn_play_record_selector);
        if (observer != null) {
            if (ended) {
                observer.onAudioEnd(durationMs / 1000);
            } else {
                observer.onAudioStop(durationMs / 1000);
            }
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Releases the media objects and the tick but leaves the state and the file path alone.
     * Callers set the state afterwards.
     */
    private void stopAll() {
        handler.removeCallbacks(tick);
        releaseRecorder();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching releases the recorder and the player so that they do not outlive the view.
        stopAll();
        super.onDetachedFromWindow();
    }
}
