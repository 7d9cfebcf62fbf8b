/*
 * Drives an Android Camera and MediaRecorder through preview, background preparation, recording
 * and teardown, tracking progress in recordStatus and the lens in cameraType. prepareRecorder
 * opens the camera and starts the preview. releaseRecorder runs PrepareTask, which configures and
 * starts the recorder off the main thread and retries with other preview sizes; it then starts a
 * one-second duration timer and notifies the RecordListener. startRecording, also run when the
 * maximum duration is reached, stops and releases everything and reports whether the clip was too
 * short. Frame size and format come from a CamcorderProfile cached until a camera switch or a
 * retry clears it.
 */
package com.nd.module_birthdaywishes.view.utils.video.internal;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.nd.module_birthdaywishes.view.utils.video.bean.VideoInfo;
import com.nd.module_birthdaywishes.view.utils.video.media.CameraHelper;
import com.nd.sdp.android.common.res.StyleUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoRecorderCore implements VideoRecorderCommand {
    /**
     * Bit rate in bits per second that resolveProfile writes into the profile it builds.
     */
    private final int defaultBitRate;
    private Context context;
    /**
     * Consulted before each preview starts and handed the MediaRecorder just before prepare; the
     * constructor rejects null.
     */
    private PreviewCallback callback;
    /**
     * Receives start, per-second, finish and error events; it must be set before recording starts
     * or stops, since calls on it are not guarded.
     */
    private RecordListener listener;
    /**
     * Supplies sizes, bit rate, duration limits and output path; it must be set before
     * resolveProfile, prepareRecorder2 or a stop runs.
     */
    private VideoRecorderOption recorderOption;

    /**
     * File of the current or last recording, taken from the option in prepareRecorder2 or from a
     * finished VideoInfo.
     */
    private String outputPath;
    private Camera camera;
    /**
     * Preview size picked in non-exact mode; it is cleared when a camera opens and after a failed
     * attempt so that it is picked again.
     */
    private Camera.Size previewSize;
    /**
     * Cache for resolveProfile; null forces a rebuild on next use.
     */
    private CamcorderProfile profile;
    private MediaRecorder recorder;
    /**
     * Kept so that releaseRecorder can refuse to start a second task while one is still running.
     */
    private PrepareTask prepareTask;
    /**
     * Sizes whose prepare or start failed; resolveProfile removes them from the candidates so that
     * each retry tries another size.
     */
    private List<Camera.Size> rejectedSizes = new ArrayList<>();
    /**
     * When false, applyFlashMode leaves the camera's flash setting untouched.
     */
    private boolean flashEnabled = false;

    //录制器状态，0,未准备预览， 1,正在开启预览，但未开始录制, 2,正在录制, 3,停止录制
    private int cameraType = 0;
    /**
     * Elapsed recording time in whole seconds: zeroed and advanced by the duration timer, or
     * derived from a finished VideoInfo.
     */
    private int recordDuration;
    /**
     * Holds the 0 to 3 recorder states; 2 drives isCameraOpen, 3 drives isPrepared, and 1 or 2
     * make releaseCamera2 stop the preview before releasing.
     */
    private int recordStatus = 0;
    /**
     * Reset to off whenever the camera switches to facing 0.
     */
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;

    /**
     * Single-thread scheduler behind the per-second duration ticks; it is null when no timer runs.
     */
    private ScheduledExecutorService durationTimer;

    /**
     * Prepares and starts the recorder in doInBackground, then delivers the result on the main
     * thread through onPostExecute.
     */
    private class PrepareTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Makes at most three attempts. Only -13 (prepare failed) and -14 (start failed) are
         * retried, each time after releasing the camera; any other nonzero code ends the loop at
         * once. Example: two failed prepares followed by a good one leave two rejected sizes and
         * return true.
         */
        protected Boolean prepareAndStart(Void... params) {
            int tryCount = 0;
            int code = -1;
            boolean success = false;
            while (tryCount < 3) {
                code = prepareRecorder2();
                if (code == 0) {
                    try {
                        recorder.start();
                        success = true;
                        break;
                    } catch (RuntimeException pe) {
                        // A failed start becomes -14, so it is retried with a different size like
                        // a failed prepare.
                        code = -14;
                        Log.e("RecorderCore", "MediaRecorder.start() RuntimeException:" + pe.getMessage());
                    }
                }
                if (code == -13 || code == -14) {
                    // Drop the cached size and profile so that the next prepareRecorder2 rebuilds
                    // both from a reopened camera without this size.
                    rejectedSizes.add(previewSize);
                    previewSize = null;
                    profile = null;
                    if (camera != null) {
                        // prepareRecorder2 unlocked the camera for MediaRecorder; stopping the
                        // preview and relocking hands it back before release.
                        camera.stopPreview();
                        camera.lock();
                    }
                    releaseCamera2();
                    tryCount++;
                } else {
                    break;
                }
            }
            // Whether all attempts failed or a non-retryable code ended the loop, the
            // MediaRecorder is freed so that no half-configured recorder remains.
            if (!success) {
                releaseRecorder2();
            }
            return success;
        }

        /**
         * Only here does recordStatus become 2 and the duration timer start.
         */
        protected void onPrepareResult(Boolean success) {
            if (!success) {
                listener.onRecordError(outputPath, "prepareVideoRecorder error", null);
            } else {
                recordStatus = 2;
                startDurationTimer();
                listener.onRecordStart(outputPath);
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return prepareAndStart(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onPrepareResult(result);
        }
    }

    /**
     * Throws IllegalArgumentException when either argument is null.
     */
    public VideoRecorderCore(Context context, PreviewCallback callback) {
        // 6 * 128 * 1024 = 786432 bits per second.
        defaultBitRate = 6 * 128 * 1024;
        this.context = context;
        this.callback = callback;
        if (this.context == null || this.callback == null) {
            throw new IllegalArgumentException("Context 和 Callback 参数不能为空");
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cameraType = savedInstanceState.getInt("CameraType");
            flashMode = savedInstanceState.getString("FlashMode");
            recordStatus = savedInstanceState.getInt("RecordStatus");
            outputPath = savedInstanceState.getString("VideoFilePath");
            recordDuration = savedInstanceState.getInt("RecordDuration");
        }
    }

    @Override
    public void onRecordFinished(VideoInfo videoInfo) {
        if (videoInfo != null) {
            recordStatus = 3;
            outputPath = videoInfo.getVideoFilePath();
            recordDuration = videoInfo.getVideoDuration() / 1000;
            recorderOption.setVideoOutputPath(outputPath);
        }
    }

    @Override
    public void setRecorderOption(VideoRecorderOption videoRecordOption) {
        this.recorderOption = videoRecordOption;
    }

    @Override
    public void setRecorderListener(RecordListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOutputPath(String flashMode) {
        this.flashMode = flashMode;
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                applyFlashMode(parameters, this.flashMode);
                try {
                    camera.setParameters(parameters);

                } catch (IllegalStateException isex) {
                    Log.e("RecorderCore", "setFlashMode ERROR");
                }
            } catch (Exception e) {
                Log.e("VideoRecorderCore", "setFlashMode: ", e);
            }
        }
    }

    @Override
    public void setFlashEnabled(boolean flashEnabled) {
        this.flashEnabled = flashEnabled;
    }

    @Override
    public boolean prepareRecorder() {
        boolean ret = false;
        Camera camera = ensureCamera();
        if (!callback.onPreviewRequested(recorderOption, ensureCamera(), isRecording())) {
            Log.e("RecorderCore", "startCameraPreview onStartCameraPreview false");
        } else {
            try {
                Camera.Parameters parameters = this.camera.getParameters();
                applyCameraSettings(parameters);
                CamcorderProfile profile = resolveProfile();
                parameters.setPreviewSize(profile.videoFrameWidth, profile.videoFrameHeight);
                this.camera.setParameters(parameters);
            } catch (RuntimeException isex) {
                Log.e("RecorderCore", "startCameraPreview Camera.setParameters error");
                return ret;
            }
            camera.startPreview();
            ret = true;
            recordStatus = 1;
        }
        return ret;
    }

    @Override
    public void releaseRecorder() {
        if (prepareTask == null || prepareTask.getStatus() != AsyncTask.Status.RUNNING) {
            prepareTask = new PrepareTask();
            prepareTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void saveState(Bundle outState) {
        if (outState != null) {
            outState.putInt("CameraType", cameraType);
            outState.putString("FlashMode", flashMode);
            outState.putInt("RecordStatus", recordStatus);
            outState.putString("VideoFilePath", outputPath);
            outState.putInt("RecordDuration", recordDuration);
        }
    }

    @Override
    public void startRecording() {
        stopDurationTimer();
        if (recorder != null) {
            // Detach the error listener first so that a failure inside stop() does not also run
            // the error teardown.
            recorder.setOnErrorListener(null);
            if (recordStatus == 2) {
                try {
                    recorder.stop();
                } catch (RuntimeException iex) {
                    Log.e("RecorderCore", "stopRecordMedia mMediaRecorder.stop() error");
                }
            }
        }
        // Example: with a minimum of 3 and recordDuration 2, tooShort is true and the status falls
        // back to 0.
        boolean tooShort = isBelowMinDuration();
        if (recordStatus == 2 && !tooShort) {
            recordStatus = 3;
        } else {
            recordStatus = 0;
        }
        releaseRecorder2();
        if (this.camera != null) {
            this.camera.lock();
        }
        releaseCamera2();
        listener.onRecordFinished(outputPath, tooShort);
    }

    @Override
    public void stopRecording() {
        recorderOption.setVideoOutputPath(null);
    }

    @Override
    public boolean isRecording() {
        return cameraType == 1;
    }

    @Override
    public void releaseCamera() {
        releaseRecorder2();
        releaseCamera2();
    }

    @Override
    public boolean isCameraOpen() {
        return recordStatus == 2;
    }

    @Override
    public boolean isPrepared() {
        return recordStatus == 3;
    }

    @Override
    public int getCurrentDuration() {
        return recordDuration;
    }

    @Override
    public String getOutputPath() {
        return outputPath;
    }

    @Override
    public boolean isNeedVideoMirror() {
        boolean success = false;
        int targetCamera = cameraType == 0 ? 1 : 0;
        if (openCamera(targetCamera)) {
            profile = null;
            cameraType = targetCamera;
            if (cameraType == 0) {
                flashMode = Camera.Parameters.FLASH_MODE_OFF;
            }
            success = prepareRecorder();
        }
        return success;
    }

    @Override
    public int getVideoRotation() {
        return recordStatus;
    }

    @Override
    public String getThumbPath() {
        return flashMode;
    }

    // - 公共方法
    public int[] getVideoFrameSize() {
        if (recorderOption != null) {
            CamcorderProfile resultProfile = resolveProfile();
            if (resultProfile != null) {
                return new int[]{resultProfile.videoFrameWidth, resultProfile.videoFrameHeight};
            }
        }
        return null;
    }

    // - 私有方法
    private void applyCameraSettings(Camera.Parameters parameters) {
        if (!isRecording()) {
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            applyFlashMode(parameters, flashMode);
        }
    }

    private void applyFlashMode(Camera.Parameters parameters, String flashMode) {
        // Unless all three conditions hold, the parameters keep the camera's current flash mode.
        if ((parameters != null) && (flashEnabled) && (!isRecording())) {
            parameters.setFlashMode(flashMode);
        }
    }

    private CamcorderProfile resolveProfile() {
        if (profile == null) {
            // The second choice depends on the requested width: 1280 gives [480P, HIGH] and 640
            // gives [480P, LOW].
            int[] qualities = new int[]{CamcorderProfile.QUALITY_480P, recorderOption.getVideoWidth() > 720 ? CamcorderProfile.QUALITY_HIGH : CamcorderProfile.QUALITY_LOW};
            int index = 0;
            do {
                try {
                    profile = CamcorderProfile.get(qualities[index]);
                } catch (Exception e) {
                    Log.e("VideoRecorderCore", "getCamcorderProfile: ", e);
                }
                index++;
            } while ((profile == null) && (index < qualities.length));
            if (profile == null) {
                return null;
            }
            // Exact mode copies the requested frame size and clamps the option's bit rate into
            // 192000..720000, so 1000000 becomes 720000 and 100000 becomes 192000.
            if (recorderOption.isExactly()) {
                profile.videoFrameWidth = recorderOption.getVideoWidth();
                profile.videoFrameHeight = recorderOption.getVideoHeight();
                int bitrate = recorderOption.getVideoBitRate();
                if (bitrate > 720000) {
                    profile.videoBitRate = 720000;
                } else if (bitrate < 192000) {
                    profile.videoBitRate = 192000;
                } else {
                    profile.videoBitRate = bitrate;
                }
            } else {
                // Non-exact mode fits the frame to a supported preview size, which needs an open
                // camera.
                Camera camera = ensureCamera();
                if (camera == null) {
                    return null;
                }
                if (previewSize == null) {
                    Camera.Size newPreviewSize;
                    Camera.Parameters parameters = camera.getParameters();
                    List<Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();
                    // Camera.Size compares by width and height, so a rejected size matches its
                    // equal in a fresh parameters list.
                    if (!rejectedSizes.isEmpty()) {
                        Iterator<Camera.Size> iterator = rejectedSizes.iterator();
                        while (iterator.hasNext()) {
                            Camera.Size size = iterator.next();
                            if (previewSizeList.contains(size)) {
                                previewSizeList.remove(size);
                            }
                        }
                    }
                    // The chosen size is cached, so later calls reuse it until it is cleared.
                    newPreviewSize = CameraHelper.getOptimalPreviewSize(previewSizeList, recorderOption.getVideoWidth(), recorderOption.getVideoHeight());
                    previewSize = newPreviewSize;
                }
                // If no size fits, the profile keeps its own frame dimensions.
                if (previewSize != null) {
                    profile.videoFrameWidth = previewSize.width;
                    profile.videoFrameHeight = previewSize.height;
                }
            }
            profile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
            profile.videoBitRate = defaultBitRate;
        }
        return profile;
    }

    /**
     * Replaces any running timer and restarts the count at zero. The first tick comes one second
     * after start, then one every second; ticks run on the executor thread, so listener updates
     * arrive off the main thread.
     */
    private void startDurationTimer() {
        stopDurationTimer();
        recordDuration = 0;
        durationTimer = Executors.newSingleThreadScheduledExecutor();
        durationTimer.scheduleAtFixedRate(new Runnable() {
            public void run() {
                VideoRecorderCore.this.recordDuration = VideoRecorderCore.this.recordDuration + 1;
                listener.onDurationUpdate(outputPath, recordDuration);
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    private void stopDurationTimer() {
        // Shutting down stops further ticks; clearing the field lets the next start create a fresh
        // executor.
        if ((durationTimer != null) && (!durationTimer.isShutdown())) {
            durationTimer.shutdown();
            durationTimer = null;
        }
    }

    /**
     * Lazily opens the camera for the current cameraType; returns null if opening failed.
     */
    private Camera ensureCamera() {
        if (camera == null) {
            openCamera(cameraType);
        }
        return camera;
    }

    /**
     * Configures the recorder for one attempt and returns 0 on success. Failures return -10 for no
     * camera, -11 for no profile, -12 when setting parameters or unlocking failed, and -13 when
     * prepare threw IOException.
     */
    private int prepareRecorder2() {
        if (recorder == null) {
            recorder = new MediaRecorder();
        } else {
            // A recorder left from an earlier attempt is reset to its initial state so that it can
            // be configured again.
            recorder.reset();
        }
        recorder.setOnInfoListener(infoListener);
        recorder.setOnErrorListener(errorListener);
        Camera camera = ensureCamera();
        if (camera == null) {
            return -10;
        } else {
            CamcorderProfile resultProfile = resolveProfile();
            if (resultProfile == null) {
                return -11;
            } else {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setPreviewSize(resultProfile.videoFrameWidth, resultProfile.videoFrameHeight);
                applyCameraSettings(parameters);
                parameters.setVideoStabilization(true);
                try {
                    camera.setParameters(parameters);
                    camera.cancelAutoFocus();
                    // Unlocking before setCamera lets the MediaRecorder take over the camera.
                    camera.unlock();
                } catch (RuntimeException isex) {
                    Log.e("RecorderCore", "Camera.setParameters error");
                    return -12;
                }
                recorder.setCamera(camera);
                // MediaRecorder requires the sources before setProfile, the output file after it
                // and prepare last.
                recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setProfile(resultProfile);
                // The option gives seconds, so 10 becomes 10000 ms; reaching the limit fires
                // infoListener, which stops the recording.
                recorder.setMaxDuration(recorderOption.getMaxVideoDuration() * 1000);
                outputPath = recorderOption.getVideoOutputPath(context);
                recorder.setOutputFile(outputPath);
                // Orientation hint is 90 for facing 0 and 270 for facing 1.
                int orientation = cameraType == 0 ? 90 : 270;
                recorder.setOrientationHint(orientation);
                try {
                    // The callback may adjust the recorder before prepare fixes its configuration.
                    callback.onRecorderReady(recorder);
                    recorder.prepare();
                    return 0;
                } catch (IOException e) {
                    Log.e("RecorderCore", "prepare error" + e.getMessage());
                    return -13;
                }

            }
        }
    }

    /**
     * Opens the first camera whose facing equals cameraType, or camera 0 if none matches, after
     * releasing any open camera. It then sets the display orientation and clears previewSize so
     * that sizes are picked for this camera. It returns false if opening throws; the old camera is
     * already released by then.
     */
    private boolean openCamera(int cameraType) {
        boolean isSupportCameraFacing = false;
        int iCameraToUse = 0;
        Camera.CameraInfo info = null;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int iCam = 0; iCam < numberOfCameras; iCam++) {
            info = new Camera.CameraInfo();
            Camera.getCameraInfo(iCam, info);
            if (info.facing == cameraType) {
                isSupportCameraFacing = true;
                iCameraToUse = iCam;
                break;
            }
        }
        // No camera with the requested facing: fall back to camera 0 and query its info below
        if (!isSupportCameraFacing) {
            info = null;
        }
        try {
            // Captured before releaseCamera2 nulls the field, with the status reset after it,
            // because releaseCamera2 reads the status to decide on stopPreview.
            boolean released = camera != null;
            releaseCamera2();
            if (released) {
                recordStatus = 0;
            }
            camera = Camera.open(iCameraToUse);
            if (info == null) {
                info = new Camera.CameraInfo();
                Camera.getCameraInfo(iCameraToUse, info);
            }
            CameraHelper.setCameraDisplayOrientation(StyleUtils.contextThemeWrapperToActivity(context), info, camera);
            previewSize = null;
            return true;
        } catch (Exception e) {
            Log.e("VideoRecorderCore", "openCamera: ", e);
            return false;
        }
    }

    /**
     * Does nothing without a recorder; otherwise resets and releases it, then relocks the camera
     * that prepareRecorder2 unlocked.
     */
    private void releaseRecorder2() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
            if (camera != null) {
                camera.lock();
            }
        }
    }

    /**
     * Stops the preview only in status 1 or 2, when it runs, then drops the camera so that
     * ensureCamera reopens it.
     */
    private void releaseCamera2() {
        if (camera != null) {
            if (recordStatus == 1 || recordStatus == 2) {
                camera.stopPreview();
            }
            camera.release();
            camera = null;
        }
    }

    /**
     * Compares elapsed whole seconds with the option's minimum; an equal count is long enough.
     */
    private boolean isBelowMinDuration() {
        return recordDuration < recorderOption.getMinVideoDuration();
    }

    private MediaRecorder.OnInfoListener infoListener = new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mr, int what, int extra) {
            // Reaching the maximum duration runs the normal stop path, so the listener gets
            // onRecordFinished.
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                startRecording();
            }
        }
    };
    private MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
            // The status is reset first so that releaseCamera2 skips stopPreview; the listener
            // then gets what in the message and extra as the code.
            recordStatus = 0;
            stopDurationTimer();
            releaseRecorder2();
            if (camera != null) {
                camera.lock();
            }
            releaseCamera2();
            listener.onRecordError(outputPath, "OnErrorListener Called, what=" + what, Integer.toString(extra));
        }
    };

    /**
     * onPreviewRequested returning false aborts prepareRecorder; onRecorderReady runs just before
     * each prepare.
     */
    public interface PreviewCallback {
        boolean onPreviewRequested(VideoRecorderOption recordOption, Camera camera, boolean isRecording);

        void onRecorderReady(MediaRecorder recorder);
    }
}
