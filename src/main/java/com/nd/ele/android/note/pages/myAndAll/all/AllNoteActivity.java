/*
 * Hosts a CourseNoteFragment for one target in a frame built in code. The fragment gets the target
 * and the biz URL from the intent and, when present, the API version as an extra argument. launch
 * packs these extras and onCreate unpacks them.
 */
package com.nd.ele.android.note.pages.myAndAll.all;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.nd.ele.android.note.pages.course.CourseNoteFragment;

/**
 * All users' notes of a target (a course), paged like the course tab's all-notes mode.
 */
public class AllNoteActivity extends AppCompatActivity {
    public static final String EXTRA_TARGET_ID = "target_id";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_BIZ_URL = "biz_url";
    public static final String EXTRA_API_VERSION = "APIVersion";

    public static void launch(Context context, String targetId, String from, String bizUrl, String apiVersion) {
        Intent intent = new Intent(context, AllNoteActivity.class);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_BIZ_URL, bizUrl);
        intent.putExtra(EXTRA_API_VERSION, apiVersion);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The frame needs an id so the fragment transaction can add into it.
        container.setId(android.R.id.content + 2);
        setContentView(container);
        // After recreation the fragment manager restores the fragment itself, so adding it only on
        // first creation keeps a single copy.
        if (savedInstanceState == null) {
            CourseNoteFragment fragment = CourseNoteFragment.newInstance(getIntent().getStringExtra(EXTRA_TARGET_ID),
                    false, getIntent().getStringExtra(EXTRA_BIZ_URL));
            if (getIntent().getStringExtra(EXTRA_API_VERSION) != null) {
                // Written into the arguments before the transaction commits, so the fragment sees
                // it when it reads its arguments.
                fragment.getArguments().putString(EXTRA_API_VERSION, getIntent().getStringExtra(EXTRA_API_VERSION));
            }
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        }
    }
}
