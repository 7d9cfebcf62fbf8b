// Stand-in for the maker's audio-recorder library: a dialog with a record button; pressing it
// records from the microphone (MediaRecorder, AMR) up to the maximum length, pressing it again
// stops and hands the recorded file to the listener.
package com.nd.android.social.audiorecorder.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nd.android.social.audiorecorder.bean.AudioInfo;

import java.io.File;

public class AudioRecordDialog {
    /** told the recorded audio once a recording ends */
    public interface IOnRecordDialogResultListener {
        void onRecordDialogResult(AudioInfo audioInfo);
    }

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IOnRecordDialogResultListener listener;
    private int maxAudioDuration = 60;
    private AlertDialog dialog;
    private MediaRecorder recorder;
    private File output;
    private long startedAt;
    private final Runnable stopAtMax = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };

    public AudioRecordDialog(Activity activity) {
        this.activity = activity;
    }

    public void setOnRecordDialogResultListener(IOnRecordDialogResultListener listener) {
        this.listener = listener;
    }

    /** seconds */
    public void setMaxAudioDuration(int seconds) {
        this.maxAudioDuration = seconds;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    /** shows the dialog; the argument is the file to record into (null: a new cache file) */
    public void show(String path) {
        output = path == null ? new File(activity.getCacheDir(), "audio_" + System.currentTimeMillis() + ".amr") : new File(path);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(android.R.string.untitled)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        cancel();
                    }
                }).create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        if (isRecording()) {
                            stop();
                        } else {
                            start();
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    private void start() {
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(output.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startedAt = System.currentTimeMillis();
            handler.postDelayed(stopAtMax, maxAudioDuration * 1000L);
        } catch (Exception e) {
            Log.w("AudioRecordDialog", "recording failed: " + e);
            recorder = null;
        }
    }

    private void stop() {
        handler.removeCallbacks(stopAtMax);
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // nothing recorded
        }
        recorder.release();
        recorder = null;
        int seconds = (int) Math.min(maxAudioDuration, (System.currentTimeMillis() - startedAt) / 1000);
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onRecordDialogResult(new AudioInfo(output.getAbsolutePath(), seconds, output.length()));
        }
    }

    private void cancel() {
        handler.removeCallbacks(stopAtMax);
        if (recorder != null) {
            recorder.release();
            recorder = null;
            output.delete();
        }
    }
}
