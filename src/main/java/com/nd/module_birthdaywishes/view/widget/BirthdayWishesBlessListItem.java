/*
 * Builds one blessing row in code: a vertical layout holding a horizontal row of avatar and name,
 * then a divider. setData fills the row from a bless log and sets the avatar's click to open that
 * user's page; onDestroy clears the image and the click listener.
 */
package com.nd.module_birthdaywishes.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_birthdaywishes.avatar.image.AvatarImageLoader;
import com.nd.module_birthdaywishes.model.BirthdayWishesBlessLog;
import com.nd.module_birthdaywishes.view.utils.DisplayUtil;

/**
 * A row of the received-blessings list: the blesser's avatar and name, with a divider under every
 * row but the last. A tap on the avatar opens the blesser's page.
 */
public class BirthdayWishesBlessListItem extends LinearLayout {
    private final ImageView avatar;
    private final TextView name;
    private final View divider;

    public BirthdayWishesBlessListItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // The avatar is a 40 dp square, converted to pixels so it keeps its size across screen
        // densities.
        int size = DisplayUtil.dp2px(context, 40);
        avatar = new ImageView(context);
        row.addView(avatar, new LayoutParams(size, size));
        name = new TextView(context);
        name.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        // The left padding is a quarter of the avatar size, 10 dp, spacing the name from the
        // avatar.
        name.setPadding(size / 4, 0, 0, 0);
        row.addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        divider = new View(context);
        divider.setBackgroundColor(Color.rgb(0xE5, 0xE5, 0xE5));
        // A full-width line one pixel high; setData hides it on the last row.
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setData(final BirthdayWishesBlessLog log, boolean last) {
        // A null real name falls back to the user id; an empty name is shown as it is.
        name.setText(log.getReal_name() == null ? log.getUser_id() : log.getReal_name());
        AvatarImageLoader.getInstance().displayAvatar(log.getUser_id(), avatar);
        // Each call replaces the listener, so a reused row opens the user from its latest log.
        avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                com.nd.module_birthdaywishes.component.BirthdayWishesComponent.notifyClickPortrait(getContext(), log.getUser_id());
            }
        });
        divider.setVisibility(last ? GONE : VISIBLE);
    }

    /**
     * Drops the image and the listener so the row no longer holds the loaded image or the captured
     * log.
     */
    public void onDestroy() {
        avatar.setImageDrawable(null);
        avatar.setOnClickListener(null);
    }
}
