// Stand-in for the skin SDK's base activity (skinning is not rebuilt): an AppCompatActivity.
package com.nd.android.skin.base;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
