// Stand-in for the maker's common-resource SDK: the base activity of the components' screens (an
// AppCompatActivity; skinning is not rebuilt).
package com.nd.sdp.android.common.res;

import android.support.v7.app.AppCompatActivity;

public class CommonBaseCompatActivity extends AppCompatActivity {
}
