// Stand-in for the maker's common-resource (skin) base activity: an AppCompatActivity whose menu
// icons come from the skin; here the skin is the app's own drawables.
package com.nd.commonResource.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public class SocialBaseCompatActivity extends AppCompatActivity {
    protected void setMenuIconFromSkin(MenuItem menuItem, int drawableRes) {
        menuItem.setIcon(drawableRes);
    }
}
