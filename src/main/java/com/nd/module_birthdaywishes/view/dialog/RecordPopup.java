/*
 * Shows a bottom popup for recording a voice blessing, dimming the activity window while open and
 * restoring it on close. A RecorderButton drives the flow: its state observer and finger-slide
 * callbacks switch the timer, prompts, action buttons and a waveform view, and a finished
 * recording's path and duration are kept in fields. showRecorder takes an earlier file, or null,
 * and either puts the button into playback mode for it or resets to an empty recorder. The outcome
 * reaches the owner through RecordCallback.onFileReady, where null means no recording is kept.
 */
package com.nd.module_birthdaywishes.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.model.BirthdayWishesFile;
import com.nd.module_birthdaywishes.view.utils.AudioPlayerManager;
import com.nd.module_birthdaywishes.view.utils.FileUtil2;
import com.nd.module_birthdaywishes.view.widget.recoder.CirculateBackgroundView;
import com.nd.module_birthdaywishes.view.widget.recoder.CirculateBackgroundView.IGetVoiceLevelListener;
import com.nd.module_birthdaywishes.view.widget.recoder.RecorderButton;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.utils.Md5;

import java.io.File;

/**
 * 录音弹出菜单
 */
public class RecordPopup {

    private RecordViews views;
    private PopupWindow popup;
    private Activity activity;

    /**
     * Path of the latest finished recording, set in onRecordEnd and cleared on discard or when no
     * saved file is shown; an empty value means nothing new is recorded.
     */
    private String recordPath;
    /**
     * Length reported by onRecordEnd, used when confirm builds a new file.
     */
    private int duration;

    /**
     * True when the discard prompt was opened by cancel, so a confirmed discard closes the popup;
     * false when it was opened by the re-record button, so it resets for a new take.
     */
    private boolean reRecording;
    /**
     * True only while a valid earlier file from showRecorder is shown; see updateState.
     */
    private boolean hasSavedFile;
    /**
     * File handed to showRecorder; returned unchanged by confirm or cancel while hasSavedFile is
     * true.
     */
    private BirthdayWishesFile savedFile;

    private IGetVoiceLevelListener voiceLevelListener;
    private RecordCallback callback;

    public RecordPopup(Activity activity) {
        this.activity = activity;
        // The popup and all listeners are built once here and reused on every showRecorder call.
        setupPopup(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 格式化录音时长
     */
    private String formatDuration(int duration) {
        // Appends two apostrophes as a seconds mark, so 12 becomes "12''".
        return duration + "''";
    }

    /**
     * 设置透明度
     */
    private void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window: showRecorder sets 0.4 and the dismiss
        // listener sets 1 back.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * 设置弹出菜单
     */
    private void setupPopup(Context context) {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.birthdaywishes_view_record, null);
        this.popup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popup.setTouchable(true);
        // The popup takes touches but not focus.
        this.popup.setFocusable(false);
        this.popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onDismiss() {
                // Every dismissal, whichever path causes it, restores full window opacity and
                // stops playback.
                setWindowAlpha(1f);
                AudioPlayerManager.getInstance().stopMusic();
            }
        });

        // If other music is playing when the popup is built, audio focus is requested and playback
        // is stopped before recording.
        if (AudioPlayerManager.getInstance().isMusicActive2(context)) {
            AudioPlayerManager.getInstance().requestAudioFocus2(context);
            AudioPlayerManager.getInstance().stopMusic();
        }

        bindViews(contentView);
    }

    /**
     * 绑定View
     */
    private void bindViews(View contentView) {
        this.views = new RecordViews();
        this.views.root = contentView.findViewById(R.id.rl_container);
        this.views.cancelTipsBg = contentView.findViewById(R.id.ll_bg_tips);
        this.views.cancelTips = (TextView) contentView.findViewById(R.id.tv_cancel_tips);
        this.views.timer = (TextView) contentView.findViewById(R.id.tv_timer);
        this.views.recorderButton = (RecorderButton) contentView.findViewById(R.id.rb_recorder);
        this.views.cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        this.views.reRecordButton = (Button) contentView.findViewById(R.id.btn_re_record);
        this.views.confirmButton = (Button) contentView.findViewById(R.id.btn_confirm);
        this.views.speakText = (TextView) contentView.findViewById(R.id.tv_speak);
        this.views.hearText = (TextView) contentView.findViewById(R.id.tv_hear);
        this.views.waveView = (CirculateBackgroundView) contentView.findViewById(R.id.iv_for_move);

        // 初始化波形动画
        this.views.waveView.setGapBtwLeftAndRight(views.waveView.getMeasuredWidth());
        // The wave view pulls its level from this listener, which reads the recorder button's
        // current voice level.
        this.voiceLevelListener = createVoiceLevelListener();
        this.views.waveView.setGetVoiceLevelListener(this.voiceLevelListener);

        // Needs views.recorderButton, so it must run after the lookups above.
        setupRecorderCallbacks();
        setupSlideListener();

        // A tap on the popup background acts like the cancel button.
        this.views.root.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                onCancelClicked();
            }
        });

        // 处理返回键
        this.views.root.setOnKeyListener(new View.OnKeyListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        onCancelClicked();
                    }
                }
                // Returns false so the key event is not consumed and still reaches other handlers.
                return false;
            }
        });

        this.views.reRecordButton.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Marks this prompt as a re-record, so a confirmed discard resets the recorder
                // instead of closing the popup.
                reRecording = false;
                confirmDiscard();
            }
        });

        this.views.confirmButton.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                BirthdayWishesFile file;
                // An earlier file shown unchanged is returned as is; otherwise a new file is built
                // from the last recording.
                if (hasSavedFile) {
                    file = savedFile;
                } else {
                    // Type 1, size, MD5 of the file content and the "amr" mime are set so the
                    // caller gets a complete file description.
                    file = new BirthdayWishesFile(recordPath, duration);
                    file.type = 1;
                    file.setSize(FileUtil2.getFileSize(recordPath));
                    file.setMd5(Md5.getFileMD5(new File(recordPath)));
                    file.setMime("amr");
                }

                if (callback != null) {
                    callback.onFileReady(file);
                }
                // Dismissing triggers the dismiss listener, which restores the window alpha and
                // stops playback.
                popup.dismiss();
            }
        });

        this.views.cancelButton.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                onCancelClicked();
            }
        });

        this.views.recorderButton.setMinRecordTime(3);
    }

    /**
     * 设置录音回调
     */
    private void setupRecorderCallbacks() {
        this.views.recorderButton.setRecordStateObserver(new RecorderButton.RecordStateObserver() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onPlayerTimeDes(int timer) {
                // Playback progress reuses the same seconds format as recording.
                views.timer.setText(formatDuration(timer));
            }

            @Override
            public void onAudioStart() {
                // Hides the prompt and all action buttons while audio plays so none can be pressed
                // mid-playback.
                views.speakText.setVisibility(View.INVISIBLE);
                views.cancelButton.setVisibility(View.INVISIBLE);
                views.reRecordButton.setVisibility(View.INVISIBLE);
                views.confirmButton.setVisibility(View.INVISIBLE);
                showWaveAnimation();
            }

            @Override
            public void onAudioStop(int timer) {
                // onAudioStop and onAudioEnd restore the same controls, so stopping early or
                // reaching the end leaves the same screen.
                views.timer.setText(formatDuration(timer));
                views.hearText.setVisibility(View.VISIBLE);
                views.reRecordButton.setVisibility(View.VISIBLE);
                views.confirmButton.setVisibility(View.VISIBLE);
                hideWaveAnimation();
            }

            @Override
            public void onAudioEnd(int timer) {
                views.timer.setText(formatDuration(timer));
                views.hearText.setVisibility(View.VISIBLE);
                views.reRecordButton.setVisibility(View.VISIBLE);
                views.confirmButton.setVisibility(View.VISIBLE);
                hideWaveAnimation();
            }

            @Override
            public void onRecordCancel() {
                // A cancelled take returns to the initial prompt with the cancel button back and
                // an empty timer.
                views.timer.setText("");
                views.speakText.setVisibility(View.VISIBLE);
                views.cancelButton.setVisibility(View.VISIBLE);
                hideWaveAnimation();
            }

            @Override
            public void onRecordTimeInc(int timer) {
                views.timer.setText(formatDuration(timer));
            }

            @Override
            public void onRecordEnd(String filePath, int duration) {
                // Stores the result for confirm, which wraps it in a file, and for
                // deleteRecording, which removes it on discard.
                recordPath = filePath;
                RecordPopup.this.duration = duration;
                views.speakText.setVisibility(View.INVISIBLE);
                views.hearText.setVisibility(View.VISIBLE);
                views.cancelButton.setVisibility(View.INVISIBLE);
                views.reRecordButton.setVisibility(View.VISIBLE);
                views.confirmButton.setVisibility(View.VISIBLE);
                // The timer switches to the hint colour once a take exists; onRecordPressed sets
                // the timer colour back.
                views.timer.setTextColor(activity.getResources().getColor(R.color.birthdaywishes_recorder_hint_color));
                // The wave type is set to 10 here, while the reset paths set it to 11.
                views.waveView.setWaveType(10);
                hideWaveAnimation();
            }

            @Override
            public void onRecorderFail() {
                views.timer.setText("");
                views.speakText.setVisibility(View.VISIBLE);
                views.cancelButton.setVisibility(View.VISIBLE);
                hideWaveAnimation();
            }

            @Override
            public void onRecordPressed() {
                views.speakText.setVisibility(View.INVISIBLE);
                views.cancelButton.setVisibility(View.INVISIBLE);
                views.timer.setTextColor(activity.getResources().getColor(R.color.birthdaywishes_recorder_timer_color));
                showWaveAnimation();
            }
        });
    }

    /**
     * 设置滑动取消回调
     */
    private void setupSlideListener() {
        this.views.recorderButton.setOnFingerSlideListener(new RecorderButton.OnFingerSlideListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onUpdateCancelTips(boolean needCancel) {
                // needCancel chooses between the release-to-cancel tip and the slide-up-to-cancel
                // tip, each with its own background, icon and text.
                if (needCancel) {
                    views.cancelTipsBg.setBackgroundResource(R.drawable.birthdaywishes_bg_release_cancel);
                    views.cancelTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.birthdaywishes_publish_icon_updelete, 0, 0, 0);
                    views.cancelTips.setText(R.string.birthdaywishes_release_cancel);
                } else {
                    views.cancelTipsBg.setBackgroundResource(R.drawable.birthdaywishes_bg_slide_up_cancel);
                    views.cancelTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.birthdaywishes_publish_icon_up, 0, 0, 0);
                    views.cancelTips.setText(R.string.birthdaywishes_slide_up_cancel);
                }
            }

            @Override
            public void onShowCancelTips() {
                // Each time the tip appears it starts in the slide-up state, whatever it showed
                // before.
                views.cancelTipsBg.setVisibility(View.VISIBLE);
                views.cancelTipsBg.setBackgroundResource(R.drawable.birthdaywishes_bg_slide_up_cancel);
                views.cancelTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.birthdaywishes_publish_icon_up, 0, 0, 0);
                views.cancelTips.setText(R.string.birthdaywishes_slide_up_cancel);
            }

            @Override
            public void onDissCancelTips() {
                views.cancelTipsBg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 弹框确认
     */
    private void confirmDiscard() {
        // Asks before throwing a recording away; the negative button only closes the prompt and
        // leaves everything as it was.
        new MaterialDialog.Builder(this.activity)
                .content(R.string.birthdaywishes_recorder_abadon)
                .contentColorRes(R.color.birthdaywishes_dialog_text_color)
                .negativeText(android.R.string.cancel)
                .positiveText(android.R.string.ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The file on disk is deleted and recordPath cleared before either branch,
                        // so a later cancel sees no pending recording.
                        deleteRecording();
                        recordPath = null;
                        if (reRecording) {
                            // From cancel: with recordPath now null and hasSavedFile false,
                            // onCancelClicked dismisses the popup and reports null.
                            onCancelClicked();
                        } else {
                            views.recorderButton.reset();
                            views.speakText.setVisibility(View.VISIBLE);
                            views.hearText.setVisibility(View.INVISIBLE);
                            views.cancelButton.setVisibility(View.VISIBLE);
                            views.reRecordButton.setVisibility(View.INVISIBLE);
                            views.confirmButton.setVisibility(View.INVISIBLE);
                            views.waveView.setVisibility(View.INVISIBLE);
                            views.timer.setText("");
                            // Only a discarded earlier file is reported as null here; a fresh take
                            // was never reported to the owner, so nothing is sent.
                            if (hasSavedFile && callback != null) {
                                callback.onFileReady(null);
                            }
                            views.waveView.setWaveType(11);
                            // Cleared last, so the check above still sees whether an earlier file
                            // was being replaced.
                            hasSavedFile = false;
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * 更新状态
     */
    private void updateState() {
        // An earlier file counts only if it is non-null, has a non-empty path and a duration above
        // zero; anything else shows an empty recorder.
        if (savedFile != null && !TextUtils.isEmpty(savedFile.getPath()) && savedFile.getDura() > 0) {
            hasSavedFile = true;
        } else {
            hasSavedFile = false;
        }
        if (!hasSavedFile) {
            views.waveView.setWaveType(11);
        }
        applyState();
    }

    /**
     * 应用状态
     */
    private void applyState() {
        if (hasSavedFile) {
            views.recorderButton.setPlayerMode(savedFile.getPath(), savedFile.getDura());
            // The saved duration is divided by 1000 before display, so 4500 shows as "4''" because
            // integer division drops the remainder.
            views.timer.setText(formatDuration(savedFile.getDura() / 1000));
            views.timer.setTextColor(activity.getResources().getColor(R.color.birthdaywishes_recorder_hint_color));
            views.speakText.setVisibility(View.INVISIBLE);
            views.hearText.setVisibility(View.VISIBLE);
            views.cancelButton.setVisibility(View.INVISIBLE);
            views.reRecordButton.setVisibility(View.VISIBLE);
            views.confirmButton.setVisibility(View.VISIBLE);
        } else {
            // Resets the button and clears recordPath and duration, so a reopened popup without a
            // saved file starts with no stale take.
            views.recorderButton.reset();
            views.timer.setText("");
            views.speakText.setVisibility(View.VISIBLE);
            views.hearText.setVisibility(View.INVISIBLE);
            views.cancelButton.setVisibility(View.VISIBLE);
            views.reRecordButton.setVisibility(View.INVISIBLE);
            views.confirmButton.setVisibility(View.INVISIBLE);
            recordPath = null;
            duration = 0;
        }
    }

    /**
     * 显示波形动画
     */
    private void showWaveAnimation() {
        views.waveView.setVisibility(View.VISIBLE);
        views.waveView.startAnimation(61000);
    }

    /**
     * 隐藏波形动画
     */
    private void hideWaveAnimation() {
        views.waveView.setVisibility(View.INVISIBLE);
        views.waveView.endAnimation();
    }

    private void deleteRecording() {
        // Does nothing for a null or empty path or a file that no longer exists.
        if (!TextUtils.isEmpty(recordPath)) {
            File f = new File(recordPath);
            if (f.exists()) {
                f.delete();
            }
        }
    }

    /**
     * 音量监听
     */
    private IGetVoiceLevelListener createVoiceLevelListener() {
        return new IGetVoiceLevelListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public int getVoiceLevel() {
                // Queried by the wave view while it animates; 7 is passed through to the recorder
                // button unchanged.
                return views.recorderButton.getVoiceLevel(7);
            }
        };
    }

    /**
     * 显示录音轮盘
     */
    public void showRecorder(BirthdayWishesFile file) {
        // Pass null to start an empty recorder; the view state is applied before the popup
        // appears.
        savedFile = file;
        updateState();
        // Anchored to the bottom of the activity's decor view, 150 pixels up.
        this.popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 150);
        setWindowAlpha(0.4f);
    }

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    public boolean isShowing() {
        return this.popup != null && this.popup.isShowing();
    }

    /**
     * 取消事件
     */
    public void onCancelClicked() {
        // Three outcomes: an earlier file is returned before dismissing; with no pending take the
        // popup closes and null is reported; an unsaved take first asks whether to discard it.
        if (hasSavedFile || TextUtils.isEmpty(recordPath)) {
            if (hasSavedFile) {
                if (callback != null) {
                    callback.onFileReady(savedFile);
                }
                popup.dismiss();
            } else {
                popup.dismiss();
                if (callback != null) {
                    callback.onFileReady(null);
                }
            }
        } else {
            // Makes a confirmed discard end in the closing path of this method.
            reRecording = true;
            confirmDiscard();
        }
    }

    /**
     * Receives the file to keep, or null when the popup ends with no recording.
     */
    public static interface RecordCallback {
        public void onFileReady(BirthdayWishesFile file);
    }

    /**
     * 弹出框View
     */
    private static class RecordViews {
        /**
         * Root container; both its tap and its back-key press act as cancel.
         */
        private View root;
        private View cancelTipsBg;
        private TextView cancelTips;
        private TextView timer;
        private RecorderButton recorderButton;
        private Button reRecordButton;
        private Button cancelButton;
        private Button confirmButton;
        private TextView speakText;
        private TextView hearText;
        private CirculateBackgroundView waveView;

        private RecordViews() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
