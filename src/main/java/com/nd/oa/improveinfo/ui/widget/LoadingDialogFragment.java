/*
 * Wraps an indeterminate progress dialog in a dialog fragment whose hint text comes from the
 * fragment's arguments.
 */
package com.nd.oa.improveinfo.ui.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * 加载中对话框: a modal progress dialog with a hint, shown while a request runs.
 */
public class LoadingDialogFragment extends DialogFragment {
    private static final String ARG_HINT = "hint";

    /**
     * The hint is stored in the arguments bundle so it is still there when the fragment is
     * recreated; setCancelable(false) keeps the back key from dismissing it.
     */
    public static LoadingDialogFragment newInstance(String pHint) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_HINT, pHint);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        // Touches outside the dialog do not close it either, so only code can dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getArguments().getString(ARG_HINT));
        return dialog;
    }
}
