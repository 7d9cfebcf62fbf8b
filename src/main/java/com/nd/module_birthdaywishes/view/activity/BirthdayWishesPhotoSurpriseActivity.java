/*
 * Lets the user compose a photo birthday surprise. The caller passes a user id, an optional year
 * and birthday, and a starting list of local photo paths, and the activity builds a PHOTO-type
 * surprise from them. The photos appear in a grid with an add tile beside a text box of up to 60
 * characters. The photoPaths list is state shared by the grid, the picker result, preview, delete,
 * the back check and publish. Publishing from the menu copies the photos and text into the
 * surprise and passes it to the presenter; dismissing the success dialog returns RESULT_OK and
 * finishes.
 */
package com.nd.module_birthdaywishes.view.activity;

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
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.common.photoviewpager.PhotoViewOptions;
import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerManager;
import com.nd.android.sdp.common.photoviewpager.pojo.PicInfo;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.controller.presenter.SurpriseDetailContract;
import com.nd.module_birthdaywishes.controller.presenter.surprise.SurpriseSendPresenter;
import com.nd.module_birthdaywishes.model.BirthdayWishesFile;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprise;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseContent;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseType;
import com.nd.module_birthdaywishes.view.adapter.AttachFileAdapter;
import com.nd.module_birthdaywishes.view.utils.ToastHelper;
import com.nd.module_birthdaywishes.view.widget.ExpandableHeightGridView;
import com.nd.module_birthdaywishes.view.widget.attachView.AttachViewFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements View2 so the presenter can report loading, success and errors back to this screen
 * while the surprise is sent.
 */
public class BirthdayWishesPhotoSurpriseActivity extends BaseBirthdayWishesActivity implements SurpriseDetailContract.View2 {

    /**
     * Intent extra keys written by start and read back in initSurprise, so both sides must use
     * these same constants.
     */
    private static final String BundleKey_BirthUserId = "BundleKey_BirthUserId";
    private static final String BundleKey_BirthYear = "BundleKey_BirthYear";
    private static final String BundleKey_Birthday = "BundleKey_Birthday";
    private static final String BundleKey_PhotoPathList = "BundleKey_PhotoPathList";

    private Toolbar toolbar;
    private EmotionAppcompatEditText contentEdit;
    private TextView wordCountView;
    private ExpandableHeightGridView photoGrid;

    /**
     * Drives both the LengthFilter cap and the denominator of the counter text, which keeps the
     * limit and the display in step.
     */
    private int maxLength = 60;

    private SurpriseSendPresenter presenter;
    /**
     * Created once in initSurprise; only its content images and text are filled in at publish
     * time.
     */
    private BirthdayWishesSurprise surprise;
    /**
     * Live list of chosen local paths; a delete removes from it in place, and a picker result
     * replaces it entirely.
     */
    private ArrayList<String> photoPaths;
    private AttachFileAdapter photoAdapter;

    private MaterialDialog progressDialog;

    /**
     * The year is only put when positive and the birthday only when non-empty, so initSurprise
     * falls back to the current year and leaves the birthday unset when they are absent; the
     * caller gets RESULT_OK under requestCode after a successful send.
     */
    public static void start(Activity context, String userId, int birth_year, String birthday, ArrayList<String> photoPaths, int requestCode) {
        Intent intent = new Intent(context, BirthdayWishesPhotoSurpriseActivity.class);
        intent.putExtra(BundleKey_BirthUserId, userId);
        intent.putStringArrayListExtra(BundleKey_PhotoPathList, photoPaths);
        if (birth_year > 0) {
            intent.putExtra(BundleKey_BirthYear, birth_year);
        }
        if (!TextUtils.isEmpty(birthday)) {
            intent.putExtra(BundleKey_Birthday, birthday);
        }
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before findViewById, and initViews must run before
        // initSurprise because refreshPhotoGrid uses photoGrid.
        setContentView(R.layout.birthdaywishes_activity_surprise_photo);
        initToolbar();
        initViews();
        initSurprise();
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.birthdaywishes_surprise_photo_title);
        setSupportActionBar(toolbar);

        // Both the up arrow and the navigation click go through onBackPressed, so the discard
        // check always applies.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The positive button finishes without saving; the negative button or a cancel only closes the
     * dialog and keeps the draft.
     */
    private void showDiscardDialog(){
         new MaterialDialog.Builder(this)
                .cancelable(true)
                .positiveText(R.string.birthdaywishes_surprise_photo_dialog_confirm)
                .negativeText(R.string.birthdaywishes_surprise_photo_dialog_cancel)
                .content(R.string.birthdaywishes_surprise_photo_dialog_abandon)
                .contentColorRes(R.color.birthdaywishes_dialog_text_color)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                }).build()
                .show();
    }

    private void initViews() {
        contentEdit = (EmotionAppcompatEditText) findViewById(R.id.content);
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});//最大输入长度

        wordCountView = (TextView) findViewById(R.id.word_length);
        // The counter only changes after the first edit; for example, typing 5 characters shows
        // "5/60".
        contentEdit.addTextChangedListener(textWatcher);

        photoGrid = (ExpandableHeightGridView) findViewById(R.id.photo_grid_view);
        // Expanded so that the grid measures all of its rows instead of scrolling inside its
        // parent.
        photoGrid.setExpanded(true);
    }

    private void initSurprise() {
        // A missing user id, or a null or empty photo list, finishes at once; the return leaves
        // surprise, photoPaths and presenter unset.
        if (getIntent() == null
                || TextUtils.isEmpty(getIntent().getStringExtra(BundleKey_BirthUserId))
                || getIntent().getStringArrayListExtra(BundleKey_PhotoPathList) == null
                || getIntent().getStringArrayListExtra(BundleKey_PhotoPathList).isEmpty()) {
            finish();
            return;
        }

        surprise = new BirthdayWishesSurprise();
        surprise.setContent(new BirthdayWishesSurpriseContent());
        surprise.setType(BirthdayWishesSurpriseType.PHOTO);
        surprise.setBirth_user_id(getIntent().getStringExtra(BundleKey_BirthUserId));
        // When start skipped the year because it was zero or negative, the current calendar year
        // is used instead.
        surprise.setYear(getIntent().getIntExtra(BundleKey_BirthYear, Calendar.getInstance().get(Calendar.YEAR)));
        if (!TextUtils.isEmpty(getIntent().getStringExtra(BundleKey_Birthday))) {
            surprise.setBirthday(getIntent().getStringExtra(BundleKey_Birthday));
        }

        // Keeps the list object that came from the intent, so later removes edit it directly.
        photoPaths = getIntent().getStringArrayListExtra(BundleKey_PhotoPathList);
        refreshPhotoGrid();
        // The presenter receives this activity as its view and reports back through the View2
        // methods below.
        presenter = new SurpriseSendPresenter(this);
    }

    /**
     * Unlike buildAdapterFiles, this adds no add tile and has no 9-item cap, and it returns null
     * when there are no paths; blank paths are skipped, and type 0 marks a local photo.
     */
    private List<BirthdayWishesFile> buildPhotoFiles() {
        List<BirthdayWishesFile> photoFiles = new ArrayList<>();
        if (photoPaths == null || photoPaths.isEmpty()) {
            return null;
        }
        for (String path : photoPaths) {
            if (!TextUtils.isEmpty(path)) {
                photoFiles.add(new BirthdayWishesFile(0, path));
            }
        }
        return photoFiles;
    }

    /**
     * The first call creates the adapter with attachListener and wires up the grid; later calls
     * swap the file list and notify so the grid redraws.
     */
    private void refreshPhotoGrid() {
        List<BirthdayWishesFile> adapterFiles = buildAdapterFiles();
        if (photoAdapter == null) {
            photoAdapter = new AttachFileAdapter(this, attachListener);
            photoAdapter.setFiles(adapterFiles);
            photoGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            photoGrid.setAdapter(photoAdapter);
        } else {
            photoAdapter.setFiles(adapterFiles);
            photoAdapter.notifyDataSetChanged();
        }
    }

    // Local photos (type 0), plus an "add" entry (type -2) while fewer than 9
    private List<BirthdayWishesFile> buildAdapterFiles() {
        List<BirthdayWishesFile> adapterFiles = new ArrayList<>();
        if (photoPaths != null && !photoPaths.isEmpty()) {
            for (String path : photoPaths) {
                if (!TextUtils.isEmpty(path)) {
                    adapterFiles.add(new BirthdayWishesFile(0, path));
                }
            }
        }

        // For example, 3 photos give 4 tiles (3 plus add), exactly 9 give 9 tiles with no add
        // tile, and 12 are cut down to the first 9.
        if (adapterFiles.size() < 9) {
            adapterFiles.add(new BirthdayWishesFile(-2, null));
        } else if (adapterFiles.size() > 9) {
            adapterFiles = adapterFiles.subList(0, 9);
        }
        return adapterFiles;
    }

    /**
     * Receives delete and tap events from the grid tiles, which are told apart by file type.
     */
    private AttachViewFactory.onAttachActionListener attachListener = new AttachViewFactory.onAttachActionListener() {
        @Override
        public boolean onAttachDelete(BirthdayWishesFile file) {
            if (file != null) {
                // Removes the first matching path from the shared list, then rebuilds the grid so
                // the add tile comes back once the count drops below 9.
                photoPaths.remove(file.getPath());
                refreshPhotoGrid();
                return true;
            }
            return false;
        }

        @Override
        public boolean onAttachItemClick(View view, BirthdayWishesFile file) {
            if (file == null && view == null) {
                return false;
            }
            // The keyboard is hidden before a preview or the picker opens, whenever at least one
            // argument is non-null.
            hideKeyboard();
            if (file == null) {
                return false;
            } else if (file.type == 0) {
                List<PicInfo> photoes = new ArrayList<>();
                if (photoPaths != null && !photoPaths.isEmpty()) {
                    for (String photoPath : photoPaths) {
                        photoes.add(PicInfo.newBuilder().previewUrl("file://" + photoPath).url("file://" + photoPath).build());
                    }
                }
                if (photoPaths != null && !photoPaths.isEmpty() && file.getPath() != null) {
                    // The viewer opens at the tapped path's index in photoPaths; for example,
                    // tapping the third photo starts at position 2.
                    PhotoViewOptions options = new PhotoViewOptions.Builder().defaultPosition(photoPaths.indexOf(file.getPath())).build();
                    PhotoViewPagerManager.startView(BirthdayWishesPhotoSurpriseActivity.this, photoes, options);
                    return true;
                }
            } else if (file.type == -2) {
                // The add tile opens the picker, preloaded with the current selection.
                openPicker();
                return true;
            }
            return false;
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current length against maxLength; the filter keeps the first number from
            // ever going above the second.
            wordCountView.setText(s.length() + "/" + maxLength);
        }
    };

    private void hideKeyboard() {
        // Hiding the keyboard needs a window token, so nothing happens while the edit is not
        // attached.
        if (contentEdit != null && contentEdit.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused by later loading calls; it is not cancelable, so the
        // user cannot dismiss it while sending.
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
        // A null surprise shows nothing and leaves the screen open.
        if (surprise != null) {
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .content(R.string.birthdaywishes_surprise_send_success)
                    .contentColorRes(R.color.birthdaywishes_dialog_text_color)
                    .positiveText(R.string.birthdaywishes_surprise_ok).callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                        }
                    }).build();
            // The result and finish happen on dismiss, so pressing OK or dismissing the dialog any
            // other way both return RESULT_OK to the caller.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void showError(String error) {
        ToastHelper.show(this, error);
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The current paths are preselected, the maximum of 9 matches the grid cap, the camera is on
     * and video is off; request code 1 is matched in onActivityResult.
     */
    public void openPicker() {
        PickerConfig config = new PickerConfig.Builder()
                .setMaxCount(9)
                .setChooseImages(photoPaths)
                .setNeedOriginal(false)
                .setShowCamera(true)
                .setVideo(false)
                .setDoneTextRes(R.string.birthdaywishes_ok)
                .build();

        PhotoPickerActivity.startWithConfig(this, 1, config);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results carrying request code 1 and RESULT_OK are handled here.
        if (resultCode == RESULT_OK && requestCode == 1) {
            PhotoPickerResult result = data.getParcelableExtra("SELECTED_PHOTOS_V2");
            // A missing or empty selection keeps the previous photos instead of clearing them.
            if (result != null && result.getPathList() != null && !result.getPathList().isEmpty()) {
                // Replaces the whole list, so the picker's selection, deselections included,
                // becomes the full set of photos.
                photoPaths = result.getPathList();
                if (photoAdapter != null) {
                    photoAdapter.setFiles(buildAdapterFiles());
                }
                refreshPhotoGrid();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly only when the text is empty and there are no photos; any draft content
        // brings up the discard dialog instead.
        if (TextUtils.isEmpty(contentEdit.getText().toString()) &&
                (photoPaths == null || photoPaths.isEmpty())){
            finish();
        }else {
            showDiscardDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the publish item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.birthdaywishes_publish_surprise_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_publich) {
            // Photos are checked before text; the images are set on the surprise even if the text
            // check then fails, and they are overwritten on the next attempt.
            if (photoPaths == null || photoPaths.isEmpty()) {
                ToastHelper.show(this, R.string.birthdaywishes_surprise_photo_send_failed);
                return super.onOptionsItemSelected(item);
            }else {
                surprise.getContent().setImages(buildPhotoFiles());
            }
            if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                ToastHelper.show(this, R.string.birthdaywishes_surprise_content_warn);
                return super.onOptionsItemSelected(item);
            }else {
                surprise.getContent().setText(contentEdit.getText().toString());
                // Sends the filled surprise to the presenter; the outcome comes back through
                // showLoading, showSurprise, showError and hideLoading.
                presenter.showSurprise(surprise);
            }
        }
        // Every branch ends by returning the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The presenter is null when initSurprise finished early; it is unsubscribed before
        // super.onDestroy runs.
        if (presenter != null) {
            presenter.unsubscribe();
        }
        super.onDestroy();
    }
}
