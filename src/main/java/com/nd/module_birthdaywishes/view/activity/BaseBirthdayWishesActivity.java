package com.nd.module_birthdaywishes.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.nd.module_birthdaywishes.R;

/**
 * Base of the birthday-wishes screens: sets the module's theme (a toolbar of their own, no action
 * bar) before the screen is created; a screen may set its own theme in initTheme.
 */
public class BaseBirthdayWishesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initTheme();
        super.onCreate(savedInstanceState);
    }

    public void initTheme() {
        setTheme(R.style.BirthdayWishesTheme);
    }
}
