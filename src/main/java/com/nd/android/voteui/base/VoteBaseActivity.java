/*
 * Base activity for vote screens. On creation it keeps the activity and application contexts for
 * subclasses, asks for storage and location permissions, and reads whether the page was opened as
 * a first-grade page. Subclasses call initTitleView after their layout is set, so the toolbar
 * becomes the action bar and shows an up arrow only on pages that are not first-grade.
 */
package com.nd.android.voteui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.nd.android.voteui.R;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.sdp.imapp.fix.Hack;

import permissioncheck.OnPermissionResultListener;
import permissioncheck.PermissionUtil;

/**
 * Activity基类
 *
 */
public class VoteBaseActivity extends SocialBaseCompatActivity {

    /**
     * True only when the intent extra of this name holds exactly the string "is_first_grade_page";
     * a missing extra or any other value gives false.
     */
    protected boolean mIsFirstGradePage;

    protected Context mContext;
    protected Context mAppContext;

    public VoteBaseActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mAppContext = this.getApplicationContext();
        // Both permission callbacks are empty, so creation goes on the same way whether the user
        // grants or denies.
        requestPermission();
        mIsFirstGradePage = "is_first_grade_page".equals(getIntent().getStringExtra("is_first_grade_page"));
    }

    /**
     * 初始化标题
     */
    protected void initTitleView(String title) {
        // The toolbar id must already be in the layout set by setContentView.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(!mIsFirstGradePage);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Navigation taps follow the same path as the system back key.
                onBackPressed();
            }
        });
    }

    public void handleBackEvent() {
        finish();
    }

    public void requestPermission(){
        PermissionUtil.request(this, new OnPermissionResultListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onSuccess(Activity activity) {
            }

            @Override
            public void onFailure(Activity activity) {
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }
}
