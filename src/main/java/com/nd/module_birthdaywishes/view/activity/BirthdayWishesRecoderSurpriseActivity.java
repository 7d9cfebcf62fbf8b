/*
 * Lets the user record an audio clip, choose a cover image and write a short text, then sends them
 * as a surprise for the user whose id came in the launch intent. On the first window focus it
 * opens the recording popup and a dialog for choosing the tape type. The popup hands the finished
 * file back through fileSelectListener, which fills the record grid and reveals the cover grid.
 * Covers are a default entry, an optional photo from the photo picker and an add entry, and
 * coverAdapter's selected index holds the choice. Publishing copies the tape, text and selected
 * cover into surprise and passes it to SurpriseSendPresenter.
 */
package com.nd.module_birthdaywishes.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.controller.presenter.SurpriseDetailContract;
import com.nd.module_birthdaywishes.controller.presenter.surprise.SurpriseSendPresenter;
import com.nd.module_birthdaywishes.model.BirthdayWishesFile;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprise;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseContent;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseType;
import com.nd.module_birthdaywishes.view.adapter.AttachFileAdapter;
import com.nd.module_birthdaywishes.view.adapter.SelectableAttachAdapter;
import com.nd.module_birthdaywishes.view.dialog.RecordPopup;
import com.nd.module_birthdaywishes.view.utils.ToastHelper;
import com.nd.module_birthdaywishes.view.widget.attachView.AttachViewFactory;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 录音Activity
 */
public class BirthdayWishesRecoderSurpriseActivity extends BaseBirthdayWishesActivity implements SurpriseDetailContract.View2 {
    private Toolbar toolbar;
    private EmotionAppcompatEditText contentEditText;
    private GridView recordGridView;
    private GridView coverGridView;
    private TextView wordLengthView;
    /**
     * Created once in initData; both the first-focus step and a tap on the recorded clip open this
     * popup.
     */
    private RecordPopup recorderController;

    /**
     * Built in initData from the intent extras and filled in step by step: the type from the type
     * dialog, and the tape, text and image at publish time.
     */
    private BirthdayWishesSurprise surprise;
    /**
     * Null until the popup returns a file; while null, the record and cover grids stay hidden and
     * back finishes without asking.
     */
    private BirthdayWishesFile recordedFile;
    /**
     * Path of the single picked photo; once set, it becomes the second entry of the cover list.
     */
    private String coverPath = null;
    /**
     * Caps the text through a LengthFilter and is also the limit shown in the character counter.
     */
    private int maxLength = 60;

    /**
     * Makes the opening recorder-and-type-dialog step run only once.
     */
    private boolean firstFocus = true;
    private AttachFileAdapter recordAdapter;
    private SelectableAttachAdapter coverAdapter;
    private MaterialDialog progressDialog;

    private SurpriseSendPresenter surprisePresenter;

    /**
     * The year extra is put only when positive, and the birthday only when non-empty. The caller
     * gets its result through requestCode, with RESULT_OK after a successful send.
     */
    public static void start(Activity activity, String userId, int birthYear, String birthday, int requestCode) {
        Intent intent = new Intent(activity, BirthdayWishesRecoderSurpriseActivity.class);
        intent.putExtra("BundleKey_BirthUserId", userId);
        if (birthYear > 0) {
            intent.putExtra("BundleKey_BirthYear", birthYear);
        }
        if (!TextUtils.isEmpty(birthday)) {
            intent.putExtra("BundleKey_Birthday", birthday);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    private void hideSoftInput() {
        if (contentEditText != null) {
            // The window token is null before the edit text is attached to a window, so the
            // keyboard call is skipped then.
            if (contentEditText.getWindowToken() != null) {
                InputMethodManager methodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                methodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
            }
        }
    }

    private void initData() {
        if (getIntent() != null) {
            // Without a birth user id there is no one to send to, so the activity closes at once.
            if (TextUtils.isEmpty(getIntent().getStringExtra("BundleKey_BirthUserId"))) {
                finish();
                return;
            }
            surprise = new BirthdayWishesSurprise();
            surprise.setContent(new BirthdayWishesSurpriseContent());
            surprise.setBirth_user_id(getIntent().getStringExtra("BundleKey_BirthUserId"));
            // Example: start called with birthYear 0 omits the extra, so the year falls back to
            // the device's current calendar year.
            surprise.setYear(getIntent().getIntExtra("BundleKey_BirthYear", Calendar.getInstance().get(Calendar.YEAR)));
            if (!TextUtils.isEmpty(getIntent().getStringExtra("BundleKey_Birthday"))) {
                surprise.setBirthday(getIntent().getStringExtra("BundleKey_Birthday"));
            }

            // The null check keeps a single popup, so its callback is registered only once.
            if (recorderController == null) {
                recorderController = new RecordPopup(this);
                recorderController.setCallback(fileSelectListener);
            }

            surprisePresenter = new SurpriseSendPresenter(this);
        } else {
            finish();
        }
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.birthdaywishes_recorder);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        contentEditText = (EmotionAppcompatEditText) findViewById(R.id.content);
        // The filter and the text watcher below both use maxLength, so the counter always shows
        // the same limit the filter enforces.
        contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        wordLengthView = (TextView) findViewById(R.id.word_length);
        contentEditText.addTextChangedListener(textWatcher);

        recordGridView = (GridView) findViewById(R.id.record_grid_view);
        coverGridView = (GridView) findViewById(R.id.cover_grid_view);
    }

    private void refreshRecordView() {
        if (recordedFile == null) {
            recordAdapter.setFiles(null);
            recordGridView.setVisibility(View.GONE);
        } else {
            recordGridView.setVisibility(View.VISIBLE);
            ArrayList<BirthdayWishesFile> files = new ArrayList<>();
            files.add(recordedFile);
            if (recordAdapter == null) {
                recordAdapter = new AttachFileAdapter(BirthdayWishesRecoderSurpriseActivity.this, attachActionListener);
                recordAdapter.setFiles(files);
                recordGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                recordGridView.setAdapter(recordAdapter);
            } else {
                recordAdapter.setFiles(files);
                recordAdapter.notifyDataSetChanged();
            }
        }

        // The cover grid depends on the recording, so it is refreshed on every change to the
        // recording and stays hidden while there is none.
        refreshCoverView();
    }

    private void refreshCoverView() {
        if (recordedFile == null) {
            coverGridView.setVisibility(View.GONE);
        } else {
            coverGridView.setVisibility(View.VISIBLE);
            // The list is rebuilt from coverPath each time rather than edited in place.
            ArrayList<BirthdayWishesFile> files = buildCoverList();
            if (coverAdapter == null) {
                coverAdapter = new SelectableAttachAdapter(BirthdayWishesRecoderSurpriseActivity.this, attachActionListener);
                coverAdapter.setFiles(files);
                coverGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                coverGridView.setAdapter(coverAdapter);
            } else {
                coverAdapter.setFiles(files);
                coverAdapter.notifyDataSetChanged();
            }
        }
    }

    // default cover, the picked photo if any, then the "add photo" entry
    private ArrayList<BirthdayWishesFile> buildCoverList() {
        ArrayList<BirthdayWishesFile> files = new ArrayList<>();
        files.add(new BirthdayWishesFile(3, "default_cover"));
        // With no picked photo the list holds two entries, and with one it holds three, so index 1
        // is the picked photo only when coverPath is set.
        if (!TextUtils.isEmpty(coverPath)) {
            files.add(new BirthdayWishesFile(3, coverPath));
        }
        files.add(new BirthdayWishesFile(-1, null));

        return files;
    }

    private RecordPopup.RecordCallback fileSelectListener = new RecordPopup.RecordCallback() {
        @Override
        public void onFileReady(BirthdayWishesFile file) {
            recordedFile = file;

            if (recordedFile == null && !recorderController.isShowing()) {
                onBackPressed();
            } else {
                refreshRecordView();
            }
        }
    };

    private void showTypeDialog() {
        CharSequence[] items = new CharSequence[]{getString(R.string.birthdaywishes_surprise_recorder_wish), getString(R.string.birthdaywishes_surprise_recorder_funny)};
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // The tapped text is compared with the two labels, and the matching one
                        // sets both the surprise type and the toolbar title.
                        if (text.equals(getString(R.string.birthdaywishes_surprise_recorder_wish))) {
                            surprise.setType(BirthdayWishesSurpriseType.WISH_TAPE);
                            toolbar.setTitle(R.string.birthdaywishes_surprise_recorder_wish);
                        } else if (text.equals(getString(R.string.birthdaywishes_surprise_recorder_funny))) {
                            surprise.setType(BirthdayWishesSurpriseType.FUNNY_TAPE);
                            toolbar.setTitle(R.string.birthdaywishes_surprise_recorder_funny);
                        }
                    }
                })
                .itemsColorRes(R.color.birthdaywishes_recorder_type_select_dlg_text_color)
                .negativeText(R.string.birthdaywishes_exit)
                .negativeColorRes(R.color.birthdaywishes_recorder_type_select_dlg_exit)
                .build();

        // Keeps the activity window at full opacity while the type dialog is up.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        getWindow().setAttributes(params);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Closing the dialog before a type is set, such as through the exit button, ends
                // the activity. Once a type is chosen, the activity window is dimmed to 0.4 alpha.
                if (surprise.getType() == null) {
                    finish();
                } else {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 0.4f;
                    getWindow().setAttributes(params);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void showLoading() {
        // The progress dialog is built once and reused; it cannot be cancelled, so it stays up
        // until hideLoading dismisses it.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(false)
                    .content(R.string.birthdaywishes_surprise_sending)
                    .contentColorRes(R.color.birthdaywishes_dialog_text_color)
                    .build();
        }
        progressDialog.show();
    }

    @Override
    public void showSurprise(BirthdayWishesSurprise surprise) {
        // A null surprise shows nothing.
        if (surprise != null) {
            MaterialDialog dialog = new MaterialDialog.Builder(this)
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
            // However the success dialog closes, this listener sets RESULT_OK and finishes, so the
            // caller learns of the send only after the user closes the message.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void showError(String errorString) {
        ToastHelper.show(this, errorString);
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void openPhotoPicker() {
        // Request code 1001 is the one onActivityResult checks, and a maximum of one photo means
        // only the first returned path is ever used.
        PhotoPickerActivity.startWithConfig(this, 1001, new PickerConfig.Builder()
                .setMaxCount(1) //set max selectable image count
                .setNeedOriginal(false) //set eligible for original image
                .setShowCamera(true)
                .setVideo(false)
                .setDoneTextRes(R.string.birthdaywishes_ok)
                .build()
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            //选取相片
            if (requestCode == 1001) {
                PhotoPickerResult picResult = result.getParcelableExtra("SELECTED_PHOTOS_V2");
                // A cancelled pick, or a result without paths, leaves the current cover unchanged.
                if (picResult == null || picResult.getPathList() == null || picResult.getPathList().isEmpty()) {
                    return;
                }

                coverPath = picResult.getPathList().get(0);
                if (coverAdapter != null) {
                    // The picked photo will sit at index 1 of the rebuilt list (default, photo,
                    // add), so it is selected before the refresh; if the cover adapter does not
                    // exist yet, nothing is selected.
                    coverAdapter.setSelectedIndex(1);
                }
                refreshCoverView();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Once a recording exists, leaving asks for confirmation. Only the positive button
        // finishes; cancel keeps both the recording and the screen.
        if (recordedFile == null) {
            finish();
        } else {
            MaterialDialog dialog = new MaterialDialog.Builder(BirthdayWishesRecoderSurpriseActivity.this)
                    .content(R.string.birthdaywishes_surprise_photo_dialog_abandon)
                    .contentColorRes(R.color.birthdaywishes_dialog_text_color)
                    .negativeText(android.R.string.cancel)
                    .positiveText(android.R.string.ok)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            finish();
                        }
                    })
                    .build();
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.birthdaywishes_activity_surprise_record);
        // Views are bound before initData, so the edit text and grids exist before the recorder
        // callback or the first focus can reach them.
        initViews();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.birthdaywishes_publish_surprise_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // The presenter is null when initData finished early for a missing user id, so the check
        // avoids calling into it.
        if (surprisePresenter != null) {
            surprisePresenter.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_publich) {
            // Publishing checks the recording first and then the text; each failed check shows a
            // toast and sends nothing.
            if (recordedFile == null) {
                ToastHelper.show(BirthdayWishesRecoderSurpriseActivity.this, R.string.birthdaywishes_surprise_send_fail);
                return super.onOptionsItemSelected(item);
            }

            // The tape is stored on the content even when the text check below stops the send.
            surprise.getContent().setTape(recordedFile);

            if (TextUtils.isEmpty(contentEditText.getText().toString())) {
                ToastHelper.show(BirthdayWishesRecoderSurpriseActivity.this, R.string.birthdaywishes_surprise_content_warn);
                return super.onOptionsItemSelected(item);
            }

            surprise.getContent().setText(contentEditText.getText().toString());
            // The image is whichever cover entry sits at the adapter's selected index.
            surprise.getContent().setImage(coverAdapter.getFile(coverAdapter.getSelectedIndex()));

            surprisePresenter.showSurprise(surprise);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: 12 typed characters display as "12/60".
            wordLengthView.setText(editable.length() + "/" + maxLength);
        }
    };

    /**
     * Shared by the record and cover adapters; returning true tells the adapter that the click was
     * handled here.
     */
    private AttachViewFactory.onAttachActionListener attachActionListener = new AttachViewFactory.onAttachActionListener() {
        @Override
        public boolean onAttachDelete(BirthdayWishesFile attach) {
            // Deletes are never intercepted here.
            return false;
        }

        @Override
        public boolean onAttachItemClick(View view, BirthdayWishesFile attach) {
            boolean intercepted = false;
            if (attach != null || view != null) {
                //关闭键盘
                hideSoftInput();
                if (attach != null) {
                    // 录音
                    if (attach.type == 1) {
                        // Tapping the recorded clip reopens the popup with that file.
                        recorderController.showRecorder(attach);
                        intercepted = true;
                    }
                    // 选择相册相片
                    else if (attach.type == -1) {
                        openPhotoPicker();
                        intercepted = true;
                    }
                    // 选择贺图
                    else if (attach.type == 3) {
                        if (coverAdapter != null) {
                            // Marks the tapped cover as selected, and this is the image read at
                            // publish time.
                            coverAdapter.selectFile(attach);
                            coverAdapter.notifyDataSetChanged();
                        }
                        intercepted = true;
                    }
                }
            }
            return intercepted;
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on the first focus change while nothing is recorded. It opens the recorder with no
        // file and the type dialog over it, then clears firstFocus so later focus changes do
        // nothing.
        if (firstFocus && recordedFile == null) {
            hideSoftInput();
            recorderController.showRecorder((BirthdayWishesFile)null);
            showTypeDialog();
            firstFocus = false;
        }
    }
}
