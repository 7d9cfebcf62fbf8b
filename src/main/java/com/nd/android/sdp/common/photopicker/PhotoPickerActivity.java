/*
 * Reads the config from the start intent, or builds a default one if it is absent. The picker
 * fragment is added only on a fresh start, so a restored activity reuses the fragment the manager
 * restored. The fragment reaches back through the callback interface for the done button and the
 * toolbar. Back presses close the activity only when no fragment is found or the fragment reports
 * isDirectoryGone.
 */
package com.nd.android.sdp.common.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.common.photopicker.entity.PickerData;
import com.nd.android.sdp.common.photopicker.fragment.PhotoPickerFragment;
import com.nd.android.sdp.common.photopicker.fragment.callback.IPhotoPickerCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts PhotoPickerFragment with the config it was started with and gives it the "done" button.
 * "Done" returns the picked pictures' paths (PhotoPickerResult, "SELECTED_PHOTOS_V2") and, when videos are
 * offered, every picked item (PhotoIncludeVideoResult, "selected_photo_include_video").
 */
public class PhotoPickerActivity extends AppCompatActivity implements IPhotoPickerCallback {
    public static final String EXTRA_CONFIG = "picker_config";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS_V2";
    public static final String KEY_SELECTED_INCLUDE_VIDEO = "selected_photo_include_video";
    private static final String TAG_PICKER = "photo_picker";

    private PickerConfig config;
    private Button completeButton;

    public static void startWithConfig(Activity activity, int requestCode, PickerConfig config) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which restores fragments, so a restored fragment that calls
        // isShowCamera finds the config already loaded.
        config = (PickerConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new PickerConfig.Builder().build();
        }
        super.onCreate(savedInstanceState);
        completeButton = new Button(this);
        // A done text resource of 0 means none was set, and the picker's own done string is used
        // instead.
        completeButton.setText(config.getDoneTextRes() != 0 ? getString(config.getDoneTextRes()) : getString(R.string.picker_done));
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        // After a restore the fragment manager brings the fragment back under its tag, so adding
        // it again would stack a second one. commitNow makes it findable by getPickerFragment at
        // once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, PhotoPickerFragment.newInstance(config), TAG_PICKER).commitNow();
        }
    }

    /** the grid starts with the camera cell (not when only videos are picked) */
    public boolean isShowCamera() {
        // With both showCamera and onlyVideo set this gives false, so no camera cell is shown.
        return config.isShowCamera() && !config.isOnlyVideo();
    }

    public PhotoPickerFragment getPickerFragment() {
        return (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag(TAG_PICKER);
    }

    @Override
    public View getCompleteButtonView() {
        return completeButton;
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.general_top_icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        PhotoPickerFragment fragment = getPickerFragment();
        // Otherwise the press is consumed here and the activity stays open.
        if (fragment == null || fragment.isDirectoryGone()) {
            super.onBackPressed();
        }
    }

    private void done() {
        PhotoPickerFragment fragment = getPickerFragment();
        List<PickerData> selected = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        // Every picked item goes into selected, but only pictures go into paths: two pictures and
        // a video give lists of three and two.
        for (IPickerData item : fragment.getSelectPhotoList()) {
            selected.add(new PickerData(item.getPath(), item.getMediaType()));
            if (item.getMediaType() == MediaType.PICTURE) {
                paths.add(item.getPath());
            }
        }
        Intent data = new Intent();
        // The picture result is always set, even when nothing was picked; the result that includes
        // videos is set only when the config offers videos.
        data.putExtra(KEY_SELECTED_PHOTOS, new PhotoPickerResult(paths, fragment.getOriginal()));
        if (config.isVideo() || config.isOnlyVideo()) {
            data.putExtra(KEY_SELECTED_INCLUDE_VIDEO, new PhotoIncludeVideoResult(selected));
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
