/*
 * Builds its screen in code: a done button above a list that shows each item's path. The list
 * adapter is backed by the photos list itself, so moving an element and then calling
 * notifyDataSetChanged reorders both the screen and the result sent back. A missing extra gives an
 * empty list and a result with no items.
 */
package com.nd.android.sdp.common.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.entity.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reorders the chosen items: a tapped item moves one place up; "done" returns the list in its new order
 * (extra "photo_list").
 */
public class SortImageActivity extends Activity {
    public static final String EXTRA_PHOTO_LIST = "photo_list";

    private ArrayList<Photo> photos;
    private ArrayAdapter<Photo> adapter;

    public static Intent newIntent(Activity activity, List<Photo> photos) {
        Intent intent = new Intent(activity, SortImageActivity.class);
        // Copied into an ArrayList because a parcelable-list extra takes one; each Photo travels
        // as a Parcelable.
        intent.putParcelableArrayListExtra(EXTRA_PHOTO_LIST, new ArrayList<>(photos));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getParcelableArrayListExtra(EXTRA_PHOTO_LIST);
        if (photos == null) {
            photos = new ArrayList<>();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText(R.string.picker_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the list as it stands after all moves; leaving by back sets no result
                // data.
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_PHOTO_LIST, photos));
                finish();
            }
        });
        root.addView(done);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<Photo>(this, android.R.layout.simple_list_item_1, photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getPath());
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first item has nowhere to move up to, so a tap on it does nothing.
                if (position > 0) {
                    // remove returns the item, which is put back one slot earlier: tapping
                    // position 2 of [A, B, C] gives [A, C, B].
                    photos.add(position - 1, photos.remove(position));
                    adapter.notifyDataSetChanged();
                }
            }
        });
        root.addView(list);
        setContentView(root);
    }
}
