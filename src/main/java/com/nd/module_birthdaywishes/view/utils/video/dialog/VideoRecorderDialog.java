/*
 * Builds a themed dialog with an optional icon, title, message and up to two buttons. Builder
 * setters store text resolved from resource ids together with the listeners, and create() then
 * sets the layout, sizes its root to 90% of the screen width and hides each part left unset. On
 * API level 14 or higher the negative action sits on the left button and the positive one on the
 * right; below 14 they swap. A click on either button calls its listener and then dismisses the
 * dialog.
 */
package com.nd.module_birthdaywishes.view.utils.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_birthdaywishes.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 视频类Dialog
 */
public class VideoRecorderDialog extends Dialog {

    public VideoRecorderDialog(Context context, int theme) {
        super(context, theme);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 内部Builder类 构建一个Dialog
     */
    public static class Builder{

        /**
         * Used to resolve text resources and the window service, so it must be non-null before any
         * setter or create() is called.
         */
        private Context context;

        private Drawable icon;

        private CharSequence title;

        private CharSequence message;

        private CharSequence positiveText;

        private CharSequence negativeText;

        private DialogInterface.OnClickListener positiveListener;

        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context){
            this.context = context;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /***
         * 获取屏幕的宽度
         * @param context
         * @return
         */
        private int getScreenWidth(Context context) {
            // Reads the default display's metrics through WindowManager and returns the width in
            // pixels.
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels;
        }

        /**
         * 获取安卓API等级
         */
        private int getApiLevel(){
            // Build.VERSION.SDK holds the level as a string, e.g. "23" parses to 23; if it cannot
            // be parsed, the fallback 7 applies, which puts the positive button on the left.
            int value = 7;
            try {
                value = Integer.parseInt(Build.VERSION.SDK);
            } catch (NumberFormatException e) {
                Log.e("VideoRecorderDialog", "getApiLevel: ",e );
            }
            return value;
        }

        /**
         * 设置内容
         * @param messageId
         * @return
         */
        public Builder setMessage(int messageId){
            // getText returns a CharSequence, so styled text in the resource is kept.
            message = context.getText(messageId);
            return this;
        }

        /**
         * 设置 positive 按钮
         * @param positiveTextId
         * @param listener
         * @return
         */
        public Builder setPositiveButton(int positiveTextId,OnClickListener listener){
            positiveText = context.getText(positiveTextId);
            positiveListener = listener;
            return this;
        }

        /**构建一个Dialog*/
        public VideoRecorderDialog create(){
            final VideoRecorderDialog dialog=new VideoRecorderDialog(context, R.style.BirthdayWishesCustomDialog);
            dialog.setContentView(R.layout.birthdaywishes_dialog_video_recorder);
            ViewGroup viewGroup = (ViewGroup) dialog.findViewById(R.id.recorder_dialog_layout);
            // The width is truncated to an int: a 1080 px screen gives (int)(1080*0.9f) = 972 px,
            // and the height wraps the content.
            ViewGroup.LayoutParams params=new FrameLayout.LayoutParams((int)(getScreenWidth(context)*0.9f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            viewGroup.setLayoutParams(params);
            if(icon != null){
                 ImageView imageView = (ImageView) viewGroup.findViewById(R.id.recorder_dialog_top_icon);
                 imageView.setImageDrawable(icon);
            }else{
                viewGroup.findViewById(R.id.recorder_dialog_top_icon).setVisibility(View.GONE);
            }

            TextView textView = (TextView) viewGroup.findViewById(R.id.recorder_dialog_top_title);
            // The title is set even when it is null.
            textView.setText(title);
            CharSequence left=positiveText;
            CharSequence right=negativeText;
            // The three checks below share one rule: at level 14 or higher the left button gets
            // the negative text and listener, below 14 it gets the positive ones.
            if(getApiLevel() >= 14){
                left=negativeText;
                right=positiveText;
            }
            final OnClickListener lefrListener;
            if(getApiLevel() >= 14){
                lefrListener=negativeListener;
            }else{
                lefrListener=positiveListener;
            }
            final OnClickListener rightListener;
            if(getApiLevel() >= 14){
                rightListener=positiveListener;
            }else{
                rightListener=negativeListener;
            }

            // A button with text but no listener is still shown but gets no click handler, so
            // tapping it neither runs an action nor dismisses the dialog.
            if(left != null){
                Button button = (Button) viewGroup.findViewById(R.id.recorder_dialog_left_button);
                button.setText(left);
                if(lefrListener !=null){
                    final  OnClickListener leftActon=lefrListener;
                    viewGroup.findViewById(R.id.recorder_dialog_left_button).setOnClickListener(new View.OnClickListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onClick(View v) {
                            // The left button always reports BUTTON_NEGATIVE, whichever action it
                            // holds for this API level; the listener runs before dismiss().
                            leftActon.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                            dialog.dismiss();
                        }
                    });
                }
            }else{
                // With no text for this side, the button is hidden.
                viewGroup.findViewById(R.id.recorder_dialog_left_button).setVisibility(View.GONE);
            }

            if(right!=null){
                Button button= (Button) viewGroup.findViewById(R.id.recorder_dialog_right_button);
                button.setText(right);
                if(rightListener !=null){
                   final OnClickListener rightAction=rightListener;
                    viewGroup.findViewById(R.id.recorder_dialog_right_button).setOnClickListener(new View.OnClickListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onClick(View v) {
                            // The right button always reports BUTTON_POSITIVE, whichever action it
                            // holds for this API level.
                            rightAction.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                            dialog.dismiss();
                        }
                    });
                }
            }else{
                viewGroup.findViewById(R.id.recorder_dialog_right_button).setVisibility(View.GONE);
            }

            TextView tv = (TextView) viewGroup.findViewById(R.id.recorder_dialog_content);
            // A null message hides the content view, so the dialog shows only its title and
            // buttons.
            if(message!=null){
                tv.setText(message);
            }else {
                tv.setVisibility(View.GONE);
            }
            return dialog;
        }

        /**
         * 设置 negative 按钮
         * @param negativeTextId
         * @param listener
         * @return
         */
        public Builder setNegativeButton(int negativeTextId,OnClickListener listener){
            // Like setPositiveButton, calling this again replaces the earlier text and listener.
            negativeText = context.getText(negativeTextId);
            negativeListener = listener;
            return this;
        }

    }

}
