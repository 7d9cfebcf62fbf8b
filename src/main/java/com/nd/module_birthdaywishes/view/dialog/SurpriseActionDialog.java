/*
 * Shows a centered popup with four choices (video, recording, photo, money) over the activity.
 * While the popup is shown, the activity window is dimmed to half alpha. The constructor inflates
 * the popup and wires the single click handler to all four rows. show() displays the popup and
 * dims the window. A click on a row dismisses the popup, which restores full alpha through the
 * dismiss listener, and then calls the matching Callback2 method.
 */
package com.nd.module_birthdaywishes.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nd.module_birthdaywishes.R;
import com.nd.sdp.imapp.fix.Hack;

public class SurpriseActionDialog implements View.OnClickListener {
    private Activity activity;
    /**
     * Called without a null check on every item click, so it must not be null.
     */
    private Callback2 listener;
    private PopupWindow popupWindow;
    private ItemViews views;

    /**
     * All four row ids must exist in the inflated layout, or setOnClickListener fails on null; the
     * rows share this object as listener, and onClick dispatches by view id.
     */
    private void bindViews(View contentView) {
        views = new ItemViews();
        views.videoLayout = (LinearLayout) contentView.findViewById(R.id.video);
        views.recordLayout = (LinearLayout) contentView.findViewById(R.id.record);
        views.photoLayout = (LinearLayout) contentView.findViewById(R.id.photo);
        views.moneyLayout = (LinearLayout) contentView.findViewById(R.id.money);

        views.videoLayout.setOnClickListener(this);
        views.recordLayout.setOnClickListener(this);
        views.photoLayout.setOnClickListener(this);
        views.moneyLayout.setOnClickListener(this);
    }

    /**
     * An oval filled with the platform transparent color, so the popup background draws nothing
     * visible; it reads the activity field, which must already be set.
     */
    private Drawable createTransparentBackground() {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(activity.getResources().getColor(android.R.color.transparent));
        return drawable;
    }

    private void initPopup(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.birthdaywishes_dialog_make_surprise, null);
        // Sized to wrap its content; the view was inflated without a parent.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(createTransparentBackground());
        // Restores full opacity however the popup is dismissed, undoing the dimming done in
        // show().
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        bindViews(contentView);
    }

    /**
     * Changes the activity window's attributes; the alpha change only takes effect once the
     * attributes are written back with setAttributes.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
        lp.alpha = alpha;
        this.activity.getWindow().setAttributes(lp);
    }

    public SurpriseActionDialog(Activity activity, Callback2 listener) {
        this.activity = activity;
        this.listener = listener;
        // activity is assigned before initPopup because building the background needs it.
        initPopup(activity);
        // Never true at runtime; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void show() {
        // Centered on the activity's decor view with no offset; the window is dimmed only after
        // the popup is shown.
        this.popupWindow.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setWindowAlpha(0.5f);
    }

    @Override
    public void onClick(View v) {
        // Each branch dismisses first and then notifies, so the window is back at full opacity
        // when the callback runs; other ids are ignored.
        int id = v.getId();
        if (id == R.id.video) {
            this.popupWindow.dismiss();
            this.listener.onVideoSelected();
        } else if (id == R.id.record) {
            this.popupWindow.dismiss();
            this.listener.onRecordSelected();
        } else if (id == R.id.photo) {
            this.popupWindow.dismiss();
            this.listener.onPhotoSelected();
        } else if (id == R.id.money) {
            this.popupWindow.dismiss();
            this.listener.onMoneySelected();
        }
    }

    /**
     * One method per popup row, chosen in onClick by the row's view id.
     */
    public interface Callback2 {
        void onMoneySelected();

        void onPhotoSelected();

        void onRecordSelected();

        void onVideoSelected();
    }

    /**
     * Holds the four row views; they are set only in bindViews.
     */
    private static class ItemViews {
        private LinearLayout moneyLayout;
        private LinearLayout photoLayout;
        private LinearLayout recordLayout;
        private LinearLayout videoLayout;

        private ItemViews() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
