package nd.sdp.elearning.studytasks.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import nd.sdp.elearning.studytasks.R;

/**
 * Fragment 工具
 */
public class FragmentUtil {

    /**
     * Puts the fragment into the activity's el_task_vw_container view under the tag. A fragment
     * that is already added (restored with the activity) is left where it is.
     */
    public static void addFragmentToContentView(FragmentActivity activity, Fragment fragment, String tag) {
        if (fragment.isAdded()) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.el_task_vw_container, fragment, tag)
                .commitAllowingStateLoss();
    }
}
