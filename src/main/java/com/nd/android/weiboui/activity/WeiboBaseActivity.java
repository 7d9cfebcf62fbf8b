package com.nd.android.weiboui.activity;

import android.os.Bundle;

import com.nd.commonResource.activity.SocialBaseCompatActivity;

/**
 * Base of the weibo screens. A screen opened as a first-level page (extra is_first_grade_page
 * "is_first_grade_page", e.g. a tab) hides its up arrow (hideHomeAsUp).
 */
public class WeiboBaseActivity extends SocialBaseCompatActivity {
    protected boolean hideHomeAsUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideHomeAsUp = "is_first_grade_page".equals(getIntent().getStringExtra("is_first_grade_page"));
    }
}
