package com.nd.hy.android.course.utils;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.nd.hy.android.course.R;
import com.nd.smartcan.accountclient.UCManager;

/**
 * Course actions need a signed-in user; a guest is told to sign in.
 */
public final class CourseLoginValidateUtil {
    public static final String DIALOG_TAG = "course_login_dialog";

    private CourseLoginValidateUtil() {
    }

    /** true for a signed-in user; for a guest it shows the sign-in tip and answers false */
    public static boolean loginValidate(FragmentManager fragmentManager) {
        if (!UCManager.getInstance().isGuest()) {
            return true;
        }
        if (fragmentManager != null && fragmentManager.findFragmentByTag(DIALOG_TAG) == null) {
            new LoginTipDialog().show(fragmentManager, DIALOG_TAG);
        }
        return false;
    }

    public static class LoginTipDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.ele_course_login_first)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}
