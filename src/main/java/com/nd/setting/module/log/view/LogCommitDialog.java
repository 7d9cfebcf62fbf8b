/*
 * Builds a dialog of three stacked full-width buttons and forwards each click, plus a cancel of
 * the dialog itself, to one listener set through setClicklistener. The constructor lays out the
 * buttons and wires their handlers. Each handler reads mListener at click time, so the listener
 * can be set or replaced after construction, and with no listener every click does nothing. No
 * handler here dismisses the dialog, so closing it after a click is left to the listener.
 */
package com.nd.setting.module.log.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sdp.nd.social.settingui.R;

/**
 * Asks which logs to upload: the latest, the ones not uploaded yet (continue), or none (cancel).
 * Dismissing the dialog otherwise counts as cancelling it.
 */
public class LogCommitDialog extends Dialog {

    public interface ClickListenerInterface {
        void doUploadLatestLog();

        void doContinueUploadLog();

        void doCancelUploadLog();

        void onCancelDialog();
    }

    /**
     * Read on each click rather than captured, so it may stay null until setClicklistener is
     * called.
     */
    private ClickListenerInterface mListener;
    final Button mLatestBtn;
    final Button mContinueBtn;
    final Button mCancelBtn;

    public LogCommitDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mLatestBtn = addButton(root, R.string.setting_upload_latest_log);
        mContinueBtn = addButton(root, R.string.setting_continue_upload_log);
        mCancelBtn = addButton(root, R.string.setting_cancel);
        setContentView(root);
        mLatestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.doUploadLatestLog();
                }
            }
        });
        mContinueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.doContinueUploadLog();
                }
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.doCancelUploadLog();
                }
            }
        });
        // Fires when the dialog is cancelled, by the back key or a cancel() call, not when the
        // cancel button is clicked; that button goes to doCancelUploadLog instead, and a plain
        // dismiss() fires neither.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onCancelDialog();
                }
            }
        });
    }

    /**
     * Appends a button that fills the width and wraps its text's height; the call order in the
     * constructor sets the top-to-bottom order: latest, continue, cancel.
     */
    private static Button addButton(LinearLayout root, int textRes) {
        Button button = new Button(root.getContext());
        button.setText(textRes);
        root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    /**
     * Replaces any earlier listener; passing null turns every click into a no-op.
     */
    public void setClicklistener(ClickListenerInterface listener) {
        mListener = listener;
    }
}
