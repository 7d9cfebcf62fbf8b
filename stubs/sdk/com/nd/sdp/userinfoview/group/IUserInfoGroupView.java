// Stand-in for the user-info group view SDK: one user's info block in a list row.
package com.nd.sdp.userinfoview.group;

import android.view.View;

public interface IUserInfoGroupView {
    View getView();
}
