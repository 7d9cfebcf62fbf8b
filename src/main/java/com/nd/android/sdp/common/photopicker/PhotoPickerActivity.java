package com.nd.android.sdp.common.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.common.photopicker.entity.PickerData;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures (and videos, or only videos) from the device's media store, up to the config's
 * count, the config's already-chosen pictures selected at the start. "Done" returns the picked
 * pictures' paths (PhotoPickerResult, "SELECTED_PHOTOS_V2") and, when videos are offered, every
 * picked item (PhotoIncludeVideoResult, "selected_photo_include_video").
 */
public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_CONFIG = "picker_config";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS_V2";
    public static final String KEY_SELECTED_INCLUDE_VIDEO = "selected_photo_include_video";

    private PickerConfig config;
    private final List<PickerData> items = new ArrayList<>();
    private final List<PickerData> selected = new ArrayList<>();
    private ListView list;

    public static void startWithConfig(Activity activity, int requestCode, PickerConfig config) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (PickerConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new PickerConfig.Builder().build();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText(config.getDoneTextRes() != 0 ? getString(config.getDoneTextRes()) : getString(android.R.string.ok));
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        root.addView(done);
        list = new ListView(this);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        if (!config.isOnlyVideo()) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaType.PICTURE);
        }
        if (config.isVideo() || config.isOnlyVideo()) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaType.VIDEO);
        }
        for (String path : config.getSelectImages()) {
            for (PickerData item : items) {
                if (item.getPath().equals(path) && selected.size() < config.getMaxCount()) {
                    selected.add(item);
                }
            }
        }
        list.setAdapter(new ArrayAdapter<PickerData>(this, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                PickerData item = getItem(position);
                view.setText(item.getPath());
                view.setBackgroundColor(selected.contains(item) ? Color.rgb(0xBB, 0xDE, 0xFB) : Color.TRANSPARENT);
                return view;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(items.get(position));
            }
        });
    }

    private void query(Uri uri, MediaType type) {
        try (Cursor c = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                items.add(new PickerData(c.getString(0), type));
            }
        }
    }

    /** selects or unselects an item; past the max count nothing more is selected */
    public boolean toggle(PickerData item) {
        boolean changed;
        if (selected.contains(item)) {
            changed = selected.remove(item);
        } else {
            changed = selected.size() < config.getMaxCount() && selected.add(item);
        }
        ((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
        return changed;
    }

    public List<PickerData> getItems() {
        return items;
    }

    private void done() {
        ArrayList<String> paths = new ArrayList<>();
        for (PickerData item : selected) {
            if (item.getMediaType() == MediaType.PICTURE) {
                paths.add(item.getPath());
            }
        }
        Intent data = new Intent();
        data.putExtra(KEY_SELECTED_PHOTOS, new PhotoPickerResult(paths, false));
        if (config.isVideo() || config.isOnlyVideo()) {
            data.putExtra(KEY_SELECTED_INCLUDE_VIDEO, new PhotoIncludeVideoResult(selected));
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
