/*
 * Builds a dimmed confirm dialog from a custom layout: Builder collects a title, a hint and up to
 * two button texts with listeners, and create() inflates the layout and wires them. Button clicks
 * only call the supplied listener with the dialog and the button constant, so closing the dialog
 * is the listener's job. After creation, the setTitle overloads change the title text, and
 * setDownLoadClickable registers a view that is made clickable again whenever the dialog stops.
 */
package com.nd.module_emotionmall.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.nd.module_emotionmall.R;

/**
 * 仿IOS样式的Dialog
 */
public class IOSDialog extends Dialog {

    /**
     * View passed to setDownLoadClickable; null until then, in which case onStop touches nothing.
     */
    private View mDownLoad;

    public IOSDialog(Context context, int theme) {
        super(context, theme);
    }

    public IOSDialog(Context context) {
        super(context);
    }

    /**
     * Runs each time the dialog stops, so the registered view regains clickability whenever the
     * dialog goes away.
     */
    @Override
    protected void onStop() {
        if (mDownLoad != null) {
            mDownLoad.setClickable(true);
        }
        super.onStop();
    }

    public void setDownLoadClickable(TextView downLoad) {
        this.mDownLoad = downLoad;
    }

    /**
     * Looks up the title view in the dialog's content, so it only has an effect after create() has
     * set the layout; an empty or null string leaves the title unchanged.
     */
    public void setTitle(String mVipTitle) {
        if (!TextUtils.isEmpty(mVipTitle)) {
            TextView tvTitle = (TextView) findViewById(R.id.tv_title);
            tvTitle.setText(mVipTitle);
        }
    }
    /**
     * Zero is never a valid resource id, so it is treated as no title and ignored.
     */
    @Override
    public void setTitle(int mVipTitle){
        if (mVipTitle != 0) {
            TextView tvTitle = (TextView) findViewById(R.id.tv_title);
            tvTitle.setText(mVipTitle);
        }
    }

    public static class Builder {

        /**
         * Text fields left null or empty hide the matching part of the dialog in create();
         * listeners are optional.
         */
        private final Context context;
        private String title;
        private String hint;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog hint from resource
         */
        public Builder setHint(int hint) {
            // Resource variants resolve the text immediately with the builder's context.
            this.hint = (String) context.getText(hint);
            return this;
        }

        /**
         * Set the Dialog hint from String
         */
        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the current builder values, so the builder can be
         * reused.
         */
        public IOSDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final IOSDialog dialog = new IOSDialog(context, R.style.ios_MyDialog);
            View layout = inflater.inflate(R.layout.emotionmall_dialog_ios, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // set the title
            ((TextView) layout.findViewById(R.id.tv_title)).setText(title);

            // set the hint
            if (!TextUtils.isEmpty(hint)) {
                layout.findViewById(R.id.tv_hint).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.tv_hint)).setText(hint);
            }

            // set the confirm button
            if (TextUtils.isEmpty(positiveButtonText)) {
                // Without confirm text, the confirm button and middle divider go away and cancel
                // takes the single-button background; if both texts are empty, both buttons end up
                // hidden.
                layout.findViewById(R.id.tv_confirm).setVisibility(View.GONE);
                layout.findViewById(R.id.line_mid).setVisibility(View.GONE);
                layout.findViewById(R.id.tv_cancel).setBackgroundResource(R.drawable.emotionmall_selector_ios_dialog);
            } else {
                ((TextView) layout.findViewById(R.id.tv_confirm)).setText(positiveButtonText);
                // With text but no listener, the button is shown but this code attaches no click
                // handler to it.
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passing the dialog lets the listener dismiss it; the constant lets
                            // one listener serve both buttons.
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }
            // set the cancel button
            if (TextUtils.isEmpty(negativeButtonText)) {
                // Mirror of the confirm case: the remaining confirm button gets the single-button
                // background.
                layout.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
                layout.findViewById(R.id.line_mid).setVisibility(View.GONE);
                layout.findViewById(R.id.tv_confirm).setBackgroundResource(R.drawable.emotionmall_selector_ios_dialog);
            } else {
                ((TextView) layout.findViewById(R.id.tv_cancel)).setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            }

            // dimAmount 0.2 together with FLAG_DIM_BEHIND darkens the window behind the dialog to
            // 20 percent.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.2f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setContentView(layout);
            return dialog;
        }
    }

}
