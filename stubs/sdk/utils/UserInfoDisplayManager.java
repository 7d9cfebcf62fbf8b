// Stand-in for the social common library's user name display: shows a user's name from the account
// SDK's users of the organisation, or the uid when unknown.
package utils;

import android.widget.TextView;

import com.nd.android.mycontact.common.UserHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;

public final class UserInfoDisplayManager {
    private static final UserInfoDisplayManager INSTANCE = new UserInfoDisplayManager();

    public static UserInfoDisplayManager getInstance() {
        return INSTANCE;
    }

    public void displayUserName(TextView view, long uid) {
        User user = UCManager.getInstance().getUserById(uid);
        view.setText(user == null ? String.valueOf(uid) : UserHelper.getUserDisplayName(user));
    }
}
