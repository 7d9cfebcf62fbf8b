/*
 * Records a short video with the camera, or lets the user pick one from the gallery, and returns
 * it to the caller as a VideoInfo extra. Nothing is built until the audio and camera permission
 * request answers. Only then are the layout, the VideoRecorderCommand taken from a
 * VideoRecorderSurfaceView, and the click handlers set up, so every view field can be null before
 * that. The command drives recording and calls back through the RecordListener and
 * DimensionListener methods, which switch the buttons between idle, recording and playback states.
 * The previewMode, hasInitialVideo and finishRequested flags decide whether back cancels, asks
 * before discarding, or skips the minimum-length reset.
 */
package com.nd.module_birthdaywishes.view.utils.video.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.view.utils.ToastHelper;
import com.nd.module_birthdaywishes.view.utils.video.VideoRecorderLauncher;
import com.nd.module_birthdaywishes.view.utils.video.bean.VideoInfo;
import com.nd.module_birthdaywishes.view.utils.video.dialog.VideoRecorderDialog;
import com.nd.module_birthdaywishes.view.utils.video.internal.RecordListener;
import com.nd.module_birthdaywishes.view.utils.video.internal.DimensionListener;
import com.nd.module_birthdaywishes.view.utils.video.internal.VideoRecorderCommand;
import com.nd.module_birthdaywishes.view.utils.video.internal.VideoRecorderOption;
import com.nd.module_birthdaywishes.view.utils.video.internal.VideoRecorderSurfaceView;
import com.nd.module_birthdaywishes.view.utils.video.media.CameraHelper;
import com.nd.module_birthdaywishes.view.utils.video.media.VideoRecorderUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * 视频录制界面
 */
public class BirthdayWishesVideoRecorderActivity extends FragmentActivity implements OnClickListener, RecordListener, DimensionListener {

    /**
     * Intent extra holding the VideoRecorderOption; without it the screen finishes as soon as
     * permissions resolve.
     */
    private static final String KEY_RECORD_OPTION = "record_option";
    /**
     * Used both to read an initial video from the launching intent and to return the chosen or
     * recorded video in the result intent.
     */
    private static final String OUTPUT_KEY_VIDEO_INFO = "video_info";

    /**
     * Bundle key for previewMode, so an activity rebuilt after a configuration change keeps
     * treating back as a plain cancel.
     */
    private static final String KEY_IS_PREVIEW_MODE = "isPreViewMode";
    private static final String TAG = "BWVideoRecorderActivity";

    /**
     * The single message type ActivityHandler reacts to; onVideoFileSet removes any still queued
     * so a late update cannot overwrite the finished state.
     */
    private static final int MSG_UPDATE_PROGRESS = 111;

    //选择视频
    private static final int REQUEST_VIDEO_SELECT = 101;
    /**
     * Filled from the RxPermissions callback before onPermissionResult reads it.
     */
    private boolean permissionGranted;
    private ImageButton startButton;
    private Button redoButton;
    private Button okButton;

    private TextView operateMsgText;
    private TextView timeText;
    private TextView cancelText;
    private TextView localLoadText;

    private ImageView camSwitchButton;
    private ImageView flashlightButton;

    private RelativeLayout previewer;
    private ImageView videoThumbView;
    private VideoRecorderCommand recorderCommand;

    private ProgressBar progressBar;

    /**
     * Only set by a successful gallery pick; deleteVideoFile clears it.
     */
    private VideoInfo videoInfo;               //返回的视频信息
    /**
     * Null while idle or recording and set by onVideoFileSet; hasVideoFile also requires the file
     * to exist on disk.
     */
    private File videoFile;                    //视频录制后的文件
    private Bitmap thumbBitmap;                //视频缩略图的Bitmap格式
    private ActivityHandler handler;
    /**
     * True when an existing video is shown rather than a new recording; handleBack then always
     * cancels, and resetRecording clears it.
     */
    private boolean previewMode = false;
    /**
     * Marks a video that came from the caller's intent; deleteVideoFile leaves that file on disk
     * and only drops the reference.
     */
    private boolean hasInitialVideo = false;
    /**
     * Set by handleBack so that a canceled onRecordFinished during shutdown does not show the
     * minimum-time toast or restart the recorder.
     */
    private boolean finishRequested = false;

    /**
     * Cached from CameraHelper.isFlashLightValid; when false the flash button is hidden and
     * setFlashEnabled does nothing.
     */
    private boolean hasFlash;
    private VideoRecorderOption recordOption;

    /**
     * Moves duration updates onto the thread whose looper built it, the one that ran initViews. It
     * holds the activity weakly, so queued messages do not keep a finished activity alive. An
     * update that arrives after the activity is collected is dropped.
     */
    private static class ActivityHandler extends Handler {

        private WeakReference<BirthdayWishesVideoRecorderActivity> activityRef;

        public ActivityHandler(BirthdayWishesVideoRecorderActivity activity) {
            this.activityRef = new WeakReference<BirthdayWishesVideoRecorderActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BirthdayWishesVideoRecorderActivity activity;
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    activity = activityRef.get();
                    if (activity != null) {
                        // msg.obj is the boxed duration placed there by onDurationUpdate.
                        activity.updateProgress((Integer) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set only inside this callback, so views and recorderCommand stay null
        // until the user answers the permission prompt.
        RxPermissions.getInstance(this)
                .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        permissionGranted = aBoolean;
                        onPermissionResult(savedInstanceState);
                    }
                });
    }

    private void onPermissionResult(Bundle savedInstanceState) {
        // Both checks must pass before any UI exists; each failure shows its own toast and
        // finishes without setting a result.
        if (CameraHelper.hasFlashFeature(this)) {
            if (permissionGranted && CameraHelper.isCameraValid()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                setContentView(R.layout.birthdaywishes_activity_video_recorder);
                // 录制视频参数
                recordOption = (VideoRecorderOption) getIntent().getSerializableExtra(KEY_RECORD_OPTION);
                if (recordOption == null) {
                    // A missing option finishes silently, leaving the default canceled result.
                    finish();
                    return;
                }

                initViews(savedInstanceState);

                bindClickListeners();

                // Puts the buttons into the idle state; this needs initViews to have found every
                // view first.
                resetUi();

                //获取当前窗口的LayoutParams
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                // If the setting cannot be read, 165 is returned, which fails the test below and
                // leaves brightness alone. When the stored mode is below 165, the window
                // brightness is fixed at 0.64705884 on the window's 0 to 1 scale.
                int mode = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 165);
                if (mode < 165) {
                    layoutParams.screenBrightness = 0.64705884f;
                    //更新当前窗口的属性
                    getWindow().setAttributes(layoutParams);
                }
            } else {
                showErrorAndFinish(R.string.birthdaywishes_recorder_other_app_used_camera);
            }
        } else {
            showErrorAndFinish(R.string.birthdaywishes_recorder_camera_unable);
        }
    }

    private void showErrorAndFinish(int errorResId) {
        // A zero resource id skips the toast and only finishes.
        if (errorResId != 0) {
            Toast.makeText(BirthdayWishesVideoRecorderActivity.this, errorResId, Toast.LENGTH_LONG).show();
        }
        finish();
    }

    private void initViews(Bundle savedInstanceState) {
        //按钮
        startButton = (ImageButton) findViewById(R.id.recorder_btn_start);    //开始录制按钮
        operateMsgText = (TextView) findViewById(R.id.recorder_tv_operate_msg); //“点击录制”文字
        redoButton = (Button) findViewById(R.id.recorder_btn_redo);          //“重录”按钮
        okButton = (Button) findViewById(R.id.recorder_btn_ok);             //“完成”按钮
        timeText = (TextView) findViewById(R.id.recorder_tv_time);           //录制时间显示
        cancelText = (TextView) findViewById(R.id.recorder_tv_cancel);         //取消录制
        localLoadText = (TextView) findViewById(R.id.recorder_tv_local_load);     //加载本地视频
        flashlightButton = (ImageView) findViewById(R.id.recorder_iv_flashlight); //闪光灯
        camSwitchButton = (ImageView) findViewById(R.id.recorder_iv_cam_switch);  //切换摄像头
        videoThumbView = (ImageView) findViewById(R.id.recorder_iv_video_thumb);  //生成的视频缩略图
        progressBar = (ProgressBar) findViewById(R.id.recorder_progress_bar);  //进度条

        previewer = (RelativeLayout) findViewById(R.id.recorder_previewer);  //摄像区域

        // The surface view owns the command. This activity registers as its record and size
        // listener, then passes the option on before the view is attached.
        VideoRecorderSurfaceView cameraView = new VideoRecorderSurfaceView(this);
        cameraView.setVideoRecorderListener(this);
        cameraView.setVideoRecorderViewChangeListener(this);
        recorderCommand = cameraView.getVideoRecorderCommand();
        recorderCommand.setRecorderListener(this);
        recorderCommand.setRecorderOption(recordOption);
        // Index 0 keeps the camera preview beneath the previewer's other children, such as the
        // thumbnail and controls.
        previewer.addView(cameraView.getView(), 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        hasFlash = CameraHelper.isFlashLightValid(this);
        // A rebuilt activity restores the command and preview flag from the bundle. A fresh start
        // instead checks the intent for a video to show in preview mode.
        if (savedInstanceState != null) {
            //还原配置
            recorderCommand.restoreState(savedInstanceState);
            previewMode = savedInstanceState.getBoolean(KEY_IS_PREVIEW_MODE);
        } else {
            VideoInfo video = (VideoInfo) getIntent().getSerializableExtra(OUTPUT_KEY_VIDEO_INFO);
            if (video != null) {
                recorderCommand.onRecordFinished(video);
                previewMode = true;
                hasInitialVideo = true;
            }
        }
        // Runs after any restore so that the flash capability always reflects this device.
        recorderCommand.setFlashEnabled(hasFlash);

        // The bar runs in the same units as the option's maximum duration, for example 0 to 15 for
        // a 15 maximum.
        progressBar.setMax(recordOption.getMaxVideoDuration());

        handler = new ActivityHandler(this);

        if (!hasFlash) {
            flashlightButton.setVisibility(View.GONE);
        }
    }

    /**
     * 保存缩略图
     */
    private void saveThumb(VideoInfo video) {
        // The thumbnail always goes to the option's fixed thumb path, so each save overwrites the
        // previous one.
        String path = recordOption.getVideoThumbPath(BirthdayWishesVideoRecorderActivity.this);
        FileOutputStream fOut = null;

        try {
            fOut = new FileOutputStream(path);
            thumbBitmap = VideoRecorderUtils.getVideoThumbnail(video.getVideoFilePath());
            if (thumbBitmap != null) {
                // PNG is lossless, so the quality argument is ignored. The thumbnail's pixel size
                // is also copied onto the video as its width and height.
                thumbBitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                video.setWidth(thumbBitmap.getWidth());
                video.setHeight(thumbBitmap.getHeight());
                // The bitmap is recycled right after writing, so thumbBitmap never holds this copy
                // after the method returns.
                thumbBitmap.recycle();
                thumbBitmap = null;
            }
        } catch (FileNotFoundException e) {
            Log.e(TAG, "saveBitmap: ", e);
        } finally {
            if (fOut != null) {
                try {
                    fOut.flush();
                    fOut.close();
                } catch (IOException e) {
                    Log.e(TAG, "saveBitmap: ", e);
                }
            }
        }
        // The thumb path is set even when no bitmap could be made or the file could not be opened.
        video.setVideoThumbImgPath(path);
    }

    /**
     * 设置闪光灯按钮是否可点击
     */
    private void setFlashEnabled(boolean enabled) {
        // Without a flash the button is GONE, so it is left untouched.
        if (hasFlash) {
            flashlightButton.setEnabled(enabled);
            flashlightButton.setAlpha(enabled ? 1.0f : 0.2f);
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        startButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        localLoadText.setOnClickListener(this);
        camSwitchButton.setOnClickListener(this);
        flashlightButton.setOnClickListener(this);
    }

    /**
     * 更新进度条，并显示已录制时间
     */
    private void updateProgress(int duration) {
        progressBar.setProgress(duration);
        // Example: a duration of 7 moves the bar to 7 and shows 7".
        timeText.setText(duration + "\"");
    }

    /**
     * 设置切换摄像头按钮是否可点击
     */
    private void setSwitchEnabled(boolean enabled) {
        camSwitchButton.setEnabled(enabled);
        camSwitchButton.setAlpha(enabled ? 1.0f : 0.2f);
    }

    /**
     * 触发返回操作
     */
    private void handleBack() {
        // Must be set before any callback that the recorder calls below can run onRecordFinished.
        finishRequested = true;
        // In preview mode or without a video file this always cancels. The confirm dialog path
        // only applies when a video file is held.
        if (previewMode || !hasVideoFile()) {
            returnCanceled();
        } else {
            // These are the command's own methods, called in this order when the camera is open.
            // The dialog is shown only while the command reports it is prepared.
            if (recorderCommand != null && recorderCommand.isCameraOpen()) {
                recorderCommand.startRecording();
            }
            if (recorderCommand != null && recorderCommand.isPrepared()) {
                new VideoRecorderDialog.Builder(this).setMessage(R.string.birthdaywishes_recorder_confirm_give_up_video).setNegativeButton(
                        R.string.birthdaywishes_recorder_cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.birthdaywishes_recorder_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming deletes the recorded file, unless it came from the caller,
                        // and still finishes with RESULT_OK and an empty intent, so the caller
                        // gets no video.
                        deleteVideoFile();
                        returnResult();
                    }
                }).create().show();
            } else {
                returnResult();
            }
        }
    }

    /**
     * 设置本地加载视频是否可点击
     */
    private void setLocalLoadEnabled(boolean enabled) {
        localLoadText.setEnabled(enabled);
        localLoadText.setAlpha(enabled ? 1.0f : 0.2f);
    }

    /**
     * 录制完成后的返回结果
     */
    private void returnResult() {
        // The intent carries no video info; confirmResult and onActivityResult are the paths that
        // attach one.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * 录制取消，结束该Activity
     */
    private void returnCanceled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * 选择视频
     */
    private void pickVideoFromGallery() {
        // Picks at most one item, videos only, with no camera entry. The answer comes back to
        // onActivityResult under REQUEST_VIDEO_SELECT.
        PhotoPickerActivity.startWithConfig(this, REQUEST_VIDEO_SELECT, new PickerConfig.Builder()
                .setMaxCount(1).setOnlyVideo(true).setNeedOriginal(false).setShowCamera(false).setVideo(true).
                setDoneTextRes(R.string.picker_finish_text).build());
    }

    /**
     * 切换闪光灯模式
     */
    private void toggleFlashMode() {
        // The current mode is read with getThumbPath and written with setOutputPath. It cycles off
        // to torch to auto to off, with matching icons; any other value leaves the mode and icon
        // unchanged.
        String flashMode = recorderCommand.getThumbPath();
        if ("off".equals(flashMode)) {
            recorderCommand.setOutputPath(Camera.Parameters.FLASH_MODE_TORCH);
            flashlightButton.setImageResource(R.drawable.birthdaywishes_publish_icon_flashlight_open);
        } else if (Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
            recorderCommand.setOutputPath(Camera.Parameters.FLASH_MODE_AUTO);
            flashlightButton.setImageResource(R.drawable.birthdaywishes_publish_icon_flashlight_auto);
        } else if (Camera.Parameters.FLASH_MODE_AUTO.equals(flashMode)) {
            recorderCommand.setOutputPath(Camera.Parameters.FLASH_MODE_OFF);
            flashlightButton.setImageResource(R.drawable.birthdaywishes_publish_icon_flashlight_prohibit);
        }
    }

    /**
     * 启动录制视频
     */
    private void onStartClicked() {
        // The command's getVideoRotation value picks the action: 2 calls startRecording, 3 plays
        // the file kept in videoFile, and any other value calls releaseRecorder and shows the
        // progress bar.
        switch (recorderCommand.getVideoRotation()) {
            case 2: {
                //如果正在录制中 点击停止录制
                recorderCommand.startRecording();
            }
            break;

            case 3: {
                //播放录制的视频
                VideoRecorderLauncher.playVideo(BirthdayWishesVideoRecorderActivity.this, videoFile.getAbsolutePath());
            }
            break;

            default: {
                recorderCommand.releaseRecorder();
                progressBar.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    private void confirmResult() {
        Intent intent = new Intent();
        // With no existing file, this still returns RESULT_OK, but the intent has no video extra.
        if (hasVideoFile()) {
            VideoInfo video = new VideoInfo();
            video.setVideoFilePath(videoFile.getAbsolutePath());
            video.setVideoSize(videoFile.length());
            String videoDuration = VideoRecorderUtils
                    .getVideoDuration(videoFile.getAbsolutePath());
            // saveThumb fills in the width, height and thumb path. The duration is added only if
            // the utility returned a non-empty string.
            saveThumb(video);
            if (videoDuration != null && !videoDuration.isEmpty()) {
                video.setVideoDuration(Integer.valueOf(videoDuration));
            }
            intent.putExtra(OUTPUT_KEY_VIDEO_INFO, video);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 重新录制视频确认提示框
     */
    private void showGiveUpDialog() {
        new VideoRecorderDialog.Builder(this).setMessage(R.string.birthdaywishes_recorder_confirm_give_up_video).setNegativeButton(
                R.string.birthdaywishes_recorder_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.birthdaywishes_recorder_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                resetRecording();
            }
        }).create().show();
    }

    /**
     * Clears the caller-supplied video from the command before deleting, then resets the UI. It
     * releases the camera before preparing the recorder again, so a fresh preview starts from a
     * closed camera.
     */
    private void resetRecording() {
        previewMode = false;
        if (hasInitialVideo) {
            recorderCommand.onRecordFinished((VideoInfo) null);
            recorderCommand.stopRecording();
        }
        deleteVideoFile();
        resetUi();
        recorderCommand.releaseCamera();
        recorderCommand.prepareRecorder();
    }

    private void resetUi() {
        // Clearing videoFile makes hasVideoFile false, so a later back press cancels instead of
        // asking for confirmation.
        videoFile = null;
        setFlashEnabled(true);
        setSwitchEnabled(true);
        setLocalLoadEnabled(true);
        videoThumbView.setVisibility(View.GONE);
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.setProgress(0);
        timeText.setVisibility(View.INVISIBLE);
        operateMsgText.setText(getString(R.string.birthdaywishes_recorder_click_to_record));
        startButton.setImageResource(R.drawable.birthdaywishes_btn_start_record_selector);
        redoButton.setVisibility(View.INVISIBLE);
        okButton.setVisibility(View.INVISIBLE);
    }

    private boolean hasVideoFile() {
        // Both conditions matter: a path set earlier whose file is gone counts as no video.
        return videoFile != null && videoFile.exists();
    }

    private void deleteVideoFile() {
        if (hasVideoFile()) {
            // A file handed in by the caller is never deleted here; only the reference and
            // thumbnail are dropped.
            if (!hasInitialVideo) {
                videoFile.delete();
            }
            videoFile = null;
            recycleThumb();
        }
        if (videoInfo != null) {
            videoInfo = null;
        }
    }

    private void recycleThumb() {
        // The isRecycled check keeps the same bitmap from being recycled twice.
        if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
            thumbBitmap.recycle();
            thumbBitmap = null;
        }
    }

    private void showThumb() {
        if (hasVideoFile()) {
            // On failure thumbBitmap stays null, and a toast reports that the thumbnail could not
            // be created.
            loadThumbBitmap();
            if (thumbBitmap != null) {
                videoThumbView.setImageBitmap(thumbBitmap);
                videoThumbView.bringToFront();
                videoThumbView.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(BirthdayWishesVideoRecorderActivity.this, R.string.birthdaywishes_recorder_create_video_thumb_error, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    private void loadThumbBitmap() {
        // Assumes videoFile is non-null; its only caller checks hasVideoFile first.
        thumbBitmap = VideoRecorderUtils.getVideoThumbnail(videoFile.getAbsolutePath());
    }

    @Override
    public void onReset() {
        // When prepared, only the controls are updated: switching follows isNeedVideoMirror, and
        // flash stays usable unless recording. Otherwise the option is reapplied and the recorder
        // is prepared again; if that fails, a toast is shown, the camera is released, and the
        // screen finishes.
        if (recorderCommand.isPrepared()) {
            progressBar.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            setSwitchEnabled(recorderCommand.isNeedVideoMirror());
            setFlashEnabled(!recorderCommand.isRecording());
        } else {
            if (recordOption != null) {
                recorderCommand.setRecorderOption(recordOption);
            }
            videoThumbView.setVisibility(View.GONE);
            if (!recorderCommand.prepareRecorder()) {
                Toast.makeText(BirthdayWishesVideoRecorderActivity.this, R.string.birthdaywishes_recorder_camera_preview_err,
                        Toast.LENGTH_SHORT).show();
                recorderCommand.releaseCamera();
                finish();
            }
        }
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // Keeps the thumbnail the same size as the camera preview. The null check covers calls
        // made before initViews has found the view.
        if (videoThumbView != null) {
            ViewGroup.LayoutParams params = videoThumbView.getLayoutParams();
            params.width = width;
            params.height = height;
            videoThumbView.setLayoutParams(params);
        }
    }

    /**
     * Switches to the playback state: the start button now plays, redo and ok appear, and
     * switching and flash are disabled. Local load stays enabled.
     */
    public void onVideoFileSet(String filename) {
        videoFile = new File(filename);
        showThumb();

        startButton.setImageResource(R.drawable.birthdaywishes_btn_play_record_selector);
        operateMsgText.setText(getString(R.string.birthdaywishes_recorder_click_to_play));

        redoButton.setVisibility(View.VISIBLE);
        okButton.setVisibility(View.VISIBLE);
        setSwitchEnabled(false);
        setLocalLoadEnabled(true);
        setFlashEnabled(false);
        handler.removeMessages(MSG_UPDATE_PROGRESS);

    }

    @Override
    public void onDurationUpdate(String filename, int duration) {
        // Called from the recorder, not directly on the view thread, so the value goes through the
        // handler before updateProgress touches views.
        Message msg = handler.obtainMessage(MSG_UPDATE_PROGRESS);
        msg.obj = duration;
        msg.sendToTarget();
    }

    @Override
    public void onRecordError(String filename, String message, String originalCmd) {
        Log.e("MediaRecorderActivity", message);
        // Any recorder error discards the current take and returns to a freshly prepared idle
        // state.
        resetRecording();
    }

    @Override
    public void onRecordFinished(String filename, boolean canceled) {
        // A canceled finish means the take was too short, unless handleBack started the finish. In
        // that case no toast or reset runs, because the activity is closing.
        if (!canceled) {
            onVideoFileSet(filename);
        } else if (!finishRequested) {
            Toast.makeText(
                    BirthdayWishesVideoRecorderActivity.this,
                    String.format(getString(R.string.birthdaywishes_recorder_min_time_limit),
                            recordOption.getMinVideoDuration()), Toast.LENGTH_SHORT).show();
            resetRecording();
        }
    }

    @Override
    public void onRecordStart(String filename) {
        // Dropping the previous file keeps hasVideoFile false while recording, which shapes what
        // back and ok do.
        videoFile = null;
        setSwitchEnabled(false);
        setLocalLoadEnabled(false);
        progressBar.setProgress(0);
        timeText.setText("0\"");
        timeText.setVisibility(View.VISIBLE);

        startButton.setImageResource(R.drawable.birthdaywishes_btn_stop_record_selector);
        operateMsgText.setText(getString(R.string.birthdaywishes_recorder_click_to_stop));

        redoButton.setVisibility(View.INVISIBLE);
        okButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 保存录制状态，以便Activity重建后恢复
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (recorderCommand != null) {
            recorderCommand.saveState(outState);
        }
        // Stored as a serialized Boolean; initViews reads it back with getBoolean.
        outState.putSerializable(KEY_IS_PREVIEW_MODE, previewMode);
    }

    /**
     * 选择视频回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked item is checked. Each invalid case, such as no items, not a video,
        // an empty path, a missing file or an unreadable duration, shows the same error toast. A
        // RESULT_OK with null data does nothing.
        if (RESULT_OK == resultCode && requestCode == REQUEST_VIDEO_SELECT) {
            if (data != null) {
                PhotoIncludeVideoResult photoIncludeVideoResult = (PhotoIncludeVideoResult)
                        data.getSerializableExtra("selected_photo_include_video");
                if (photoIncludeVideoResult != null && photoIncludeVideoResult.getPickerDataList() != null &&
                        !photoIncludeVideoResult.getPickerDataList().isEmpty()) {
                    if (photoIncludeVideoResult.getPickerDataList().get(0).getMediaType() != null &&
                            photoIncludeVideoResult.getPickerDataList().get(0).getMediaType() == MediaType.VIDEO) {
                        if (photoIncludeVideoResult.getPickerDataList().get(0).getPath() != null && !photoIncludeVideoResult.getPickerDataList().get(0)
                                .getPath().isEmpty())
                        {
                            File videoFile = new File(photoIncludeVideoResult.getPickerDataList().get(0).getPath());
                            if (videoFile.exists()) {
                                String videoDuration = VideoRecorderUtils
                                        .getVideoDuration(videoFile.getAbsolutePath());
                                if (videoDuration != null && !videoDuration.isEmpty()) {//判断获取到的视频时长的有效性
                                    int duration = Integer.valueOf(videoDuration);
                                    // The picked duration is in milliseconds, while the option
                                    // limits are multiplied by 1000. For example, with limits 3
                                    // and 15, 3000 to 15000 is accepted; 2500 shows the minimum
                                    // toast and 16000 shows the maximum toast.
                                    if (duration <= Integer.valueOf(recordOption.getMaxVideoDuration()) * 1000 &&
                                            duration >= Integer.valueOf(recordOption.getMinVideoDuration()) * 1000) {
                                        videoInfo = new VideoInfo();
                                        videoInfo.setVideoFilePath(videoFile.getAbsolutePath());
                                        videoInfo.setVideoSize(videoFile.length());
                                        videoInfo.setVideoDuration(duration);
                                        // A picked video is returned right away, without going
                                        // through preview. Its thumbnail is written to the same
                                        // path that recordings use.
                                        saveThumb(videoInfo);
                                        Intent intent = new Intent();
                                        intent.putExtra(OUTPUT_KEY_VIDEO_INFO, videoInfo);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else if (duration < recordOption.getMinVideoDuration() * 1000) {
                                        ToastHelper.showToast(BirthdayWishesVideoRecorderActivity.this, String.format(getString(R.string
                                                        .birthdaywishes_recorder_min_time_limit),
                                                recordOption.getMinVideoDuration()));
                                    } else if (duration > recordOption.getMaxVideoDuration() * 1000) {
                                        ToastHelper.showToast(BirthdayWishesVideoRecorderActivity.this, String.format(getString(R.string
                                                        .birthdaywishes_recorder_max_time_limit),
                                                recordOption.getMaxVideoDuration()));
                                    }
                                } else {
                                    ToastHelper.showToast(BirthdayWishesVideoRecorderActivity.this, R.string.birthdaywishes_recorder_video_error);
                                }
                            } else {
                                ToastHelper.showToast(BirthdayWishesVideoRecorderActivity.this, R.string.birthdaywishes_recorder_video_error);
                            }
                        } else {
                            ToastHelper.showToast(BirthdayWishesVideoRecorderActivity.this, R.string.birthdaywishes_recorder_video_error);
                        }
                    } else {
                        ToastHelper.showToast(BirthdayWishesVideoRecorderActivity.this, R.string.birthdaywishes_recorder_video_error);
                    }
                } else {
                    ToastHelper.showToast(BirthdayWishesVideoRecorderActivity.this, R.string.birthdaywishes_recorder_video_error);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onClick(View v) {
        if (v == redoButton) {
            showGiveUpDialog();

        } else if (v == okButton) {
            confirmResult();

        } else if (v == startButton) {
            onStartClicked();

        } else if (v == flashlightButton) {
            toggleFlashMode();

        } else if (v == camSwitchButton) {
            // 如果切换摄像头失败，给用户反馈
            if (!recorderCommand.isNeedVideoMirror()
                    || !hasFlash) {
                Toast.makeText(BirthdayWishesVideoRecorderActivity.this, R.string.birthdaywishes_recorder_camera_switch_fail,
                        Toast.LENGTH_SHORT).show();
            } else {
                if (recorderCommand.isRecording()) {
                    flashlightButton
                            .setImageResource(R.drawable.birthdaywishes_publish_icon_flashlight_prohibit);
                    setFlashEnabled(false);
                } else {
                    setFlashEnabled(true);
                }
            }
        } else if (v == localLoadText) {
            pickVideoFromGallery();
        } else if (v == cancelText) {
            handleBack();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the last thumbnail bitmap, if one is still held, before the activity is torn down.
        recycleThumb();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The null check covers a resume before the permission answer has built anything. The
        // recorder is prepared again only when getVideoRotation returns 1.
        if (recorderCommand != null
                && recorderCommand.getVideoRotation() == 1) {
            recorderCommand.prepareRecorder();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (recorderCommand != null) {
            // With the camera open this calls startRecording; otherwise it calls releaseCamera.
            if (recorderCommand.isCameraOpen()) {
                recorderCommand.startRecording();
            } else {
                recorderCommand.releaseCamera();
            }
        }
    }
}
