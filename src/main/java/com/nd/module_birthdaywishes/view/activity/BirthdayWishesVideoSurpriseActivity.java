/*
 * Screen for composing a birthday video surprise: it opens with a recorded video's info and a
 * target user id, turns the video into a file record shown in a one-item grid, and collects a
 * short text message. Tapping the video opens the recorder again, and its result overwrites the
 * same record and refreshes the grid. The publish menu item puts the video, its thumbnail as the
 * image, and the text into the surprise and passes it to a presenter that holds this activity as
 * its view. Success sets RESULT_OK and finishes when the success dialog is dismissed.
 */
package com.nd.module_birthdaywishes.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.controller.presenter.SurpriseDetailContract;
import com.nd.module_birthdaywishes.controller.presenter.surprise.SurpriseSendPresenter;
import com.nd.module_birthdaywishes.model.BirthdayWishesFile;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprise;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseContent;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseType;
import com.nd.module_birthdaywishes.view.adapter.AttachFileAdapter;
import com.nd.module_birthdaywishes.view.utils.FileUtil2;
import com.nd.module_birthdaywishes.view.utils.ToastHelper;
import com.nd.module_birthdaywishes.view.utils.video.VideoRecorderLauncher;
import com.nd.module_birthdaywishes.view.utils.video.bean.VideoInfo;
import com.nd.module_birthdaywishes.view.utils.video.internal.VideoRecorderOption;
import com.nd.module_birthdaywishes.view.widget.attachView.AttachViewFactory;
import com.nd.smartcan.content.utils.Md5;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import rx.functions.Action1;

/**
 * 视频惊喜页面
 */
public class BirthdayWishesVideoSurpriseActivity extends BaseBirthdayWishesActivity implements SurpriseDetailContract.View2 {


    /**
     * Used both to launch the recorder and to recognise its result in onActivityResult.
     */
    private static final int REQUEST_VIDEO = 0x65;

    private Toolbar toolbar;
    private EmotionAppcompatEditText contentEditText;
    private TextView wordCountView;
    /**
     * Latest video info, first from the launching intent and then from each recorder result; it is
     * handed back to the recorder when the video is tapped.
     */
    private VideoInfo videoInfo;
    /**
     * Upload record built from videoInfo; null means no video is attached, which back-press and
     * publish both check.
     */
    private BirthdayWishesFile videoFile;
    private GridView videoGrid;
    private AttachFileAdapter attachAdapter;

    /**
     * Drives both the input length filter and the counter text, so it must be set before initViews
     * runs.
     */
    private int maxTextLength = 60;
    /**
     * Only created when initData accepts the extras, so onDestroy has to null-check it.
     */
    private SurpriseSendPresenter presenter;
    private BirthdayWishesSurprise surprise;
    private String userId;

    private MaterialDialog sendingDialog;

    /**
     * Requests the camera permission first, and builds and starts the screen for result once the
     * permission request emits.
     */
    public static void start(final Activity activity, final String userId, final int birthYear, final String birthday, final VideoInfo info, final int requestCode) {
        RxPermissions.getInstance(activity).request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {

            public void onPermissionResult(Boolean granted) {
                Intent intent = new Intent(activity, BirthdayWishesVideoSurpriseActivity.class);
                intent.putExtra("user_id", userId);
                intent.putExtra("video_info", info);
                // The year is only added when positive; without it initData falls back to the
                // current calendar year, so passing 0 sends this year.
                if (birthYear > 0) {
                    intent.putExtra("BundleKey_BirthYear", birthYear);
                }
                // An empty birthday is left out, and initData then leaves the surprise's birthday
                // unset.
                if (!TextUtils.isEmpty(birthday)) {
                    intent.putExtra("BundleKey_Birthday", birthday);
                }
                activity.startActivityForResult(intent, requestCode);
            }


            @Override
            public void call(Boolean aBoolean) {
                onPermissionResult(aBoolean);
            }
        });

    }

    private void hideKeyboard() {
        // The window token is null while the field isn't attached to a window, and then there is
        // no keyboard to hide.
        if (contentEditText != null && contentEditText.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
        }
    }

    /**
     * 添加视频后刷新界面
     */
    private void refreshVideoView() {

        // With no video, the list is cleared and the grid hidden.
        if (videoFile == null) {
            attachAdapter.setFiles(null);
            videoGrid.setVisibility(View.GONE);
        } else {
            videoGrid.setVisibility(View.VISIBLE);
            ArrayList<BirthdayWishesFile> videoList = new ArrayList<>();
            videoList.add(videoFile);
            // The adapter is created on the first video; later calls swap in a new single-item
            // list and notify the grid.
            if (attachAdapter == null) {
                attachAdapter = new AttachFileAdapter(this, attachListener);
                attachAdapter.setFiles(videoList);
                videoGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                videoGrid.setAdapter(attachAdapter);
            } else {
                attachAdapter.setFiles(videoList);
                attachAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 放弃提示框
     */
    private void confirmAbandon() {
        // Confirm discards the draft by finishing; cancel, or tapping outside the dialog since it
        // is cancelable, just closes it.
        MaterialDialog exitDialog = new MaterialDialog.Builder(this)
                .cancelable(true)
                .positiveText(R.string.birthdaywishes_surprise_photo_dialog_confirm)
                .negativeText(R.string.birthdaywishes_surprise_photo_dialog_cancel)
                .content(R.string.birthdaywishes_surprise_photo_dialog_abandon)
                .contentColorRes(R.color.birthdaywishes_dialog_text_color)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        finish();
                    }
                }).build();
        exitDialog.show();
    }


    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.birthdaywishes_surprise_video_title);
        setSupportActionBar(toolbar);
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which routes it
        // through the back-press logic.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initViews() {
        contentEditText = (EmotionAppcompatEditText) findViewById(R.id.content);
        // The filter cuts input at maxTextLength, so pasting 70 characters keeps the first 60.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxTextLength)};
        contentEditText.setFilters(filters);
        wordCountView = (TextView) findViewById(R.id.word_length);
        contentEditText.addTextChangedListener(contentWatcher);
        videoGrid = (GridView) findViewById(R.id.video_view);
    }

    private void initData() {
        // Both a non-empty user id and video info are required; otherwise the screen closes at
        // once.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("user_id")) &&
                getIntent().getSerializableExtra("video_info") != null) {
            videoInfo = (VideoInfo) getIntent().getSerializableExtra("video_info");
            if (videoInfo != null) {
                videoFile = new BirthdayWishesFile();
                videoFile.setPath(videoInfo.getVideoFilePath());
                videoFile.setDura(videoInfo.getVideoDuration());
                videoFile.setHeight(videoInfo.getHeight());
                videoFile.setWidth(videoInfo.getWidth());
                // The mime field takes the path's extension, falling back to "mp4" when FileUtil2
                // returns null or empty.
                if (FileUtil2.getFileExtension(videoInfo.getVideoFilePath()) == null || FileUtil2.getFileExtension(videoInfo.getVideoFilePath()).isEmpty()) {
                    videoFile.setMime("mp4");
                } else {
                    videoFile.setMime(FileUtil2.getFileExtension(videoInfo.getVideoFilePath()));
                }
                videoFile.setVideoThumbPath(videoInfo.getVideoThumbImgPath());
                // Size comes from the file on disk, and File.length gives 0 if nothing exists at
                // that path.
                File file = new File(videoInfo.getVideoFilePath());
                videoFile.setMd5(Md5.getFileMD5(file));
                videoFile.setSize(file.length());
                // Type 2 marks the record as video; attachListener only opens the recorder for
                // this type.
                videoFile.type = 2;

            }

            surprise = new BirthdayWishesSurprise();
            surprise.setType(BirthdayWishesSurpriseType.VIDEO_TAPE);
            surprise.setContent(new BirthdayWishesSurpriseContent());
            userId = getIntent().getStringExtra("user_id");
            surprise.setBirth_user_id(userId);
            // Defaults to the current year when no birth year was passed.
            surprise.setYear(getIntent().getIntExtra("BundleKey_BirthYear", Calendar.getInstance().get(Calendar.YEAR)));
            if (!TextUtils.isEmpty(getIntent().getStringExtra("BundleKey_Birthday"))) {
                surprise.setBirthday(getIntent().getStringExtra("BundleKey_Birthday"));
            }

            // Shows the video grid before the presenter exists; videoGrid must already be set by
            // initViews.
            refreshVideoView();

            presenter = new SurpriseSendPresenter(this);
        } else {
            finish();
        }
    }


    @Override
    public void showLoading() {
        // Built once and reused on later sends; it can't be cancelled, so it stays up until
        // hideLoading.
        if (sendingDialog == null) {
            sendingDialog = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(false)
                    .content(R.string.birthdaywishes_surprise_sending)
                    .contentColorRes(R.color.birthdaywishes_dialog_text_color)
                    .build();
        }
        sendingDialog.show();
    }

    @Override
    public void showSurprise(BirthdayWishesSurprise surprise) {
        // A null result shows nothing. The dismiss listener, not the button callback, sets
        // RESULT_OK and finishes, so any way of closing the dialog ends the screen.
        if (surprise != null) {
            MaterialDialog sendSuccessDialog = new MaterialDialog.Builder(this)
                    .content(R.string.birthdaywishes_surprise_send_success)
                    .contentColorRes(R.color.birthdaywishes_dialog_text_color)
                    .positiveText(R.string.birthdaywishes_surprise_ok)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);

                        }
                    })
                    .build();
            sendSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
            sendSuccessDialog.show();
        }
    }

    @Override
    public void showError(String msg) {
        ToastHelper.showToast(this, msg);
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading never ran.
        if (sendingDialog != null) {
            sendingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent videoIntent) {
        super.onActivityResult(requestCode, resultCode, videoIntent);
        // Only accepts successful recorder results that carry data.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_VIDEO && videoIntent != null) {
            videoInfo = (VideoInfo) videoIntent.getSerializableExtra("video_info");
            // The existing record is updated in place, so the adapter's list keeps pointing at the
            // same object.
            if (videoFile == null) {
                videoFile = new BirthdayWishesFile();
            }
            // A result with no video info leaves the previous video and grid unchanged.
            if (videoInfo != null) {
                videoFile.setPath(videoInfo.getVideoFilePath());
                videoFile.setDura(videoInfo.getVideoDuration());
                videoFile.setHeight(videoInfo.getHeight());
                videoFile.setWidth(videoInfo.getWidth());
                if (FileUtil2.getFileExtension(videoInfo.getVideoFilePath()) == null || FileUtil2.getFileExtension(videoInfo.getVideoFilePath()).isEmpty()) {
                    videoFile.setMime("mp4");
                } else {
                    videoFile.setMime(FileUtil2.getFileExtension(videoInfo.getVideoFilePath()));
                }
                videoFile.setVideoThumbPath(videoInfo.getVideoThumbImgPath());
                File file = new File(videoInfo.getVideoFilePath());
                videoFile.setMd5(Md5.getFileMD5(file));
                videoFile.setSize(file.length());
                videoFile.type = 2;
                refreshVideoView();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Leaves without asking only when the text is empty and no video is attached; otherwise it
        // asks before discarding.
        if (TextUtils.isEmpty(contentEditText.getText().toString()) && videoFile == null) {
            finish();
        } else {
            confirmAbandon();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthdaywishes_activity_surprise_video);
        // Order matters: the toolbar and views must exist before initData, which fills the grid
        // and may finish the screen.
        initToolbar();
        initViews();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.birthdaywishes_publish_surprise_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // The presenter is null when initData finished early; unsubscribing ends the presenter's
        // pending work with this view.
        if (presenter != null) {
            presenter.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_publich) {
            // A video is required before sending; without one, a toast is shown and nothing is
            // sent.
            if (videoFile == null) {
                ToastHelper.showToast(this, R.string.birthdaywishes_surprise_send_fail);
                return super.onOptionsItemSelected(item);
            }
            // The video and its thumbnail (wrapped as an image file with 0 as its first argument)
            // are set before the text check, so a rejected attempt still leaves them on the
            // surprise.
            surprise.getContent().setVideo(videoFile);
            surprise.getContent().setImage(new BirthdayWishesFile(0, videoFile.getVideoThumbPath()));

            // The message text is also required; an empty field shows a warning and stops the
            // send.
            if (TextUtils.isEmpty(contentEditText.getText().toString())) {
                ToastHelper.showToast(this, R.string.birthdaywishes_surprise_content_warn);
                return super.onOptionsItemSelected(item);
            }
            surprise.getContent().setText(contentEditText.getText().toString());

            // The presenter takes over the send; progress and outcome come back through the View2
            // methods above.
            presenter.showSurprise(surprise);
        }

        return super.onOptionsItemSelected(item);
    }


    private TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Shows characters used against the cap, e.g. "12/60"; it first appears after the
            // first edit.
            wordCountView.setText(editable.length() + "/" + maxTextLength);
        }
    };


    /**
     * 视频条目外部处理回调
     */
    private AttachViewFactory.onAttachActionListener attachListener = new AttachViewFactory.onAttachActionListener() {
        // Returning false means this screen does no extra handling of deletes.
        @Override
        public boolean onAttachDelete(BirthdayWishesFile attachFileBean) {
            return false;
        }

        @Override
        public boolean onAttachItemClick(View view, BirthdayWishesFile attachFileBean) {
            boolean change = false;
            // Hides the keyboard for any tap that has an item or a view before deciding whether to
            // record.
            if (attachFileBean != null || view != null) {
                hideKeyboard();
                // Only video items reopen the recorder, at 480x360 with clips of 3 to 60 seconds,
                // passing the current videoInfo; true is returned only when the recorder was
                // launched.
                if (attachFileBean != null && attachFileBean.type == 2) {
                    VideoRecorderOption videoRecorderOption = new VideoRecorderOption(480,
                            360);
                    videoRecorderOption.setMaxVideoDuration(60); //秒
                    videoRecorderOption.setMinVideoDuration(3); //秒
                    VideoRecorderLauncher.startRecorder(BirthdayWishesVideoSurpriseActivity.this, videoRecorderOption, videoInfo, REQUEST_VIDEO);
                    change = true;
                }
            }
            return change;
        }
    };

}
