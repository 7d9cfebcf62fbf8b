package com.nd.module_im.common.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.nd.module_im.R;

/**
 * Base of the IM module's screens: the module's theme.
 */
public class BaseIMCompatActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.im_chat_IMModuleTheme);
        super.onCreate(savedInstanceState);
    }
}
