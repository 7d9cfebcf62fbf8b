/*
 * Hosts two tabs, received and sent surprises, in one container, together with a year chooser. The
 * year comes from the "year" extra or the current calendar year and is passed to both fragments at
 * start; a later pick updates them both. Each tab tap replaces the container's content with the
 * matching fragment.
 */
package com.nd.module_birthdaywishes.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.view.activity.fragment.BirthdayWishesRecievedSurprisesFragment;
import com.nd.module_birthdaywishes.view.activity.fragment.BirthdayWishesSentSurprisesFragment;
import com.nd.module_birthdaywishes.view.dialog.YearPickerDialog;

import java.util.Calendar;

/**
 * My blessings for a year: the received tab (bless total, recent blessers, surprise stats) and the
 * sent tab (the surprises I made, paged). The year (page parameter "year", this year by default)
 * is picked from 1999 to now.
 */
public class BirthdayWishesSurprisesMainActivity extends BaseBirthdayWishesActivity implements View.OnClickListener {
    private static final int MIN_YEAR = 1999;
    /**
     * Both fragments are built once and reused, so switching tabs shows the same instances and
     * each keeps the year it was given.
     */
    private final BirthdayWishesRecievedSurprisesFragment receivedFragment = new BirthdayWishesRecievedSurprisesFragment();
    private final BirthdayWishesSentSurprisesFragment sentFragment = new BirthdayWishesSentSurprisesFragment();
    private TextView yearView;
    private String year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthdaywishes_activity_surprises_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.birthdaywishes_title);
        }
        year = getIntent().getStringExtra("year");
        if (TextUtils.isEmpty(year)) {
            // Without a usable extra, the current year from the device calendar is used, as a
            // string.
            year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        }
        yearView = (TextView) findViewById(R.id.tv_select_year);
        yearView.setText(year);
        yearView.setOnClickListener(this);
        findViewById(R.id.tv_tab_received).setOnClickListener(this);
        findViewById(R.id.tv_tab_sent).setOnClickListener(this);
        // The received fragment gets setYear here but updateYear on a later pick; the sent
        // fragment gets updateYear both times.
        receivedFragment.setYear(year);
        sentFragment.updateYear(year);
        show(receivedFragment);
    }

    private void show(Fragment fragment) {
        // replace keeps a single fragment in the container; a tap on the tab already shown commits
        // the same replace again.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_surprises_container, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_tab_received) {
            show(receivedFragment);
        } else if (v.getId() == R.id.tv_tab_sent) {
            show(sentFragment);
        } else if (v.getId() == R.id.tv_select_year) {
            // The picker runs from MIN_YEAR to the current year and opens on the chosen year; that
            // year must hold digits only, since Integer.parseInt throws on anything else.
            int now = Calendar.getInstance().get(Calendar.YEAR);
            new YearPickerDialog(this, new YearPickerDialog.YearSelectedListener() {
                @Override
                public void onYearSelected(Object selected) {
                    // The picker hands back an Object, which is turned into its string form before
                    // it is stored and passed to the fragments.
                    year = String.valueOf(selected);
                    yearView.setText(year);
                    receivedFragment.updateYear(year);
                    sentFragment.updateYear(year);
                }
            }, MIN_YEAR, now, Integer.parseInt(year)).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
