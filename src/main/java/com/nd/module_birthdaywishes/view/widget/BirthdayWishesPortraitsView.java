/*
 * Builds one row of the received-surprises page in code: a title with the surprise type and count,
 * and a seven-column grid of senders' avatars. setSurpriseData stores the stats and year, fills
 * the title and hands a trimmed copy of the senders to a PortraitAdapter. A tap on the row or the
 * adapter's "more" callback opens the play screen for that type and year.
 */
package com.nd.module_birthdaywishes.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseStats;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseType;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesPlaySurpriseActivity;
import com.nd.module_birthdaywishes.view.adapter.PortraitAdapter;

import java.util.ArrayList;

/**
 * A row of the received-surprises page: one surprise type, how many were received in the year,
 * and the senders' avatars (six, then a "more" cell). The row and the "more" cell open the
 * received surprises of that type.
 */
public class BirthdayWishesPortraitsView extends LinearLayout {
    /**
     * Sets both the grid's column count and the most senders passed to the adapter, so the avatars
     * fit on one grid line.
     */
    private static final int SHOWN_SENDERS = 7;
    private final TextView title;
    private final GridView portraits;
    private BirthdayWishesSurpriseStats stats;
    private String year;

    public BirthdayWishesPortraitsView(Context context) {
        this(context, null);
    }

    public BirthdayWishesPortraitsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        portraits = new GridView(context);
        portraits.setNumColumns(SHOWN_SENDERS);
        addView(portraits, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The listener reads stats at tap time, so a tap before setSurpriseData does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openSurprises();
            }
        });
    }

    /** shows the stats of one type for the year */
    public void setSurpriseData(BirthdayWishesSurpriseStats stats, String year) {
        this.stats = stats;
        this.year = year;
        BirthdayWishesSurpriseType type = stats.getType();
        // With a null type the title is only a space and the count, as in " 3".
        title.setText((type == null ? "" : type.getStringValue()) + " " + stats.getCount());
        // The senders are copied so that trimming never changes the list held by the stats; a null
        // list becomes empty.
        ArrayList senders = stats.getSenders() == null ? new ArrayList() : new ArrayList(stats.getSenders());
        // Removes from the end, so the first seven senders are kept; ten senders leave indexes 0
        // to 6.
        while (senders.size() > SHOWN_SENDERS) {
            senders.remove(senders.size() - 1);
        }
        PortraitAdapter adapter = new PortraitAdapter(getContext(), senders, 1);
        adapter.setMoreClickListener(new PortraitAdapter.MoreClickListener() {
            @Override
            public void onMoreClick() {
                openSurprises();
            }
        });
        portraits.setAdapter(adapter);
    }

    private void openSurprises() {
        // Opens with a null uid, so the play screen loads the surprises of the signed-in user.
        if (stats != null && stats.getType() != null) {
            BirthdayWishesPlaySurpriseActivity.start(getContext(), stats.getType(), year, null);
        }
    }
}
