/*
 * Shows the details of a red-envelope bonus contained in a birthday surprise: the remark, the
 * amount and its unit, and the sender's avatar and name. The start method puts the surprise into
 * the intent under "ext_surprise". onCreate then sets the layout, tints the status bar on one API
 * level, sets up the toolbar, binds views and creates the presenter, and reads the surprise.
 * Reading the surprise also asks the presenter to load user info. The presenter receives this
 * activity as its View2, and showUserInfo fills the sender fields. onDestroy unsubscribes the
 * presenter.
 */
package com.nd.module_birthdaywishes.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.controller.presenter.surprise.UserInfoPresenter;
import com.nd.module_birthdaywishes.controller.presenter.UserInfoContract;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprise;
import com.nd.module_birthdaywishes.view.utils.DisplayUtil;
import com.nd.module_birthdaywishes.view.utils.RedenvelopeHelper;
import com.nd.module_birthdaywishes.view.utils.StatusBarHelper;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.content.CsManager;

public class BirthdayRedEnvelopeDetailsActivity extends BaseBirthdayWishesActivity implements UserInfoContract.View2 {
    private ImageView avatarView;
    private TextView amountView;
    private TextView remarkView;
    private TextView senderView;
    /**
     * Created in bindViews with this activity as its view; loadSurprise and onDestroy both call it
     * without a null check, so bindViews must run first.
     */
    private UserInfoContract presenter;
    private TextView unitView;
    private TextView unopenedView;

    public BirthdayRedEnvelopeDetailsActivity() {
        // Never true at runtime; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Does nothing if the layout has no toolbar view; otherwise it shows the up arrow, whose click
     * arrives as the home item in onOptionsItemSelected.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setDisplayShowTitleEnabled(false);
            }
            toolbar.setTitle(R.string.birthdaywishes_redenvelope_netdragon_redpacket);
        }
    }

    /**
     * Call this to open the screen; the surprise is stored under the same "ext_surprise" key that
     * loadSurprise reads back, and a fixed set of intent flags is added.
     */
    public static void start(Context context, BirthdayWishesSurprise surprise) {
        Intent intent = new Intent(context, BirthdayRedEnvelopeDetailsActivity.class);
        intent.putExtra("ext_surprise", surprise);
        intent.addFlags(603979776);
        context.startActivity(intent);
    }

    /**
     * Applies only when the API level is exactly 19; at every other level the window is left
     * unchanged. It adds a window flag and tints the status bar with the toolbar background color.
     */
    private void applyTransparentStatusBar() {
        if (Build.VERSION.SDK_INT == 19) {
            getWindow().addFlags(67108864);
            StatusBarHelper statusBarHelper = new StatusBarHelper(this);
            statusBarHelper.setTintColor(getResources().getColor(R.color.birthdaywishes_redenvelope_details_toolbar_bg_color));
            statusBarHelper.setTintEnabled(true);
        }
    }

    /**
     * Must run after setContentView, since every lookup needs the inflated layout.
     */
    private void bindViews() {
        this.remarkView = (TextView) findViewById(R.id.tv_wishes);
        this.amountView = (TextView) findViewById(R.id.tv_total_amount);
        this.unitView = (TextView) findViewById(R.id.tv_amount_unit);
        this.senderView = (TextView) findViewById(R.id.tv_sender);
        this.avatarView = (ImageView) findViewById(R.id.iv_avatar);
        this.unopenedView = (TextView) findViewById(R.id.tv_redpacket_unopened);
        this.presenter = new UserInfoPresenter(this);
    }

    /**
     * A null intent finishes the activity. An intent without the extra leaves the views empty and
     * keeps the screen open without loading user info. A surprise missing its content or bonus
     * finishes the screen. For example, a bonus with amount "8.88" and a null remark shows a blank
     * remark, "8.88", and the AMOUNT_UNIT text.
     */
    private void loadSurprise() {
        String remark;
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else if (intent.hasExtra("ext_surprise")) {
            BirthdayWishesSurprise surprise = (BirthdayWishesSurprise) intent.getParcelableExtra("ext_surprise");
            if (surprise == null || surprise.getContent() == null || surprise.getContent().getBonus() == null) {
                finish();
                return;
            }
            // Requested before the text fields are filled; the sender's details arrive later
            // through showUserInfo.
            this.presenter.loadUserInfo();
            remark = surprise.getContent().getBonus().getRemark();
            String amount = surprise.getContent().getBonus().getAmount();
            // A null or empty remark is shown as blank text rather than left unset.
            if (TextUtils.isEmpty(remark)) {
                this.remarkView.setText("");
            } else {
                this.remarkView.setText(remark);
            }
            if (TextUtils.isEmpty(amount)) {
                this.amountView.setText("");
            } else {
                this.amountView.setText(amount);
            }
            this.unitView.setText(RedenvelopeHelper.AMOUNT_UNIT);
            this.unopenedView.setVisibility(0);
        }
    }

    @Override
    public void showUserInfo(User userInfo) {
        if (userInfo != null) {
            ContentServiceAvatarManager.displayAvatar(userInfo.getUid(), this.avatarView, true, CsManager.CS_FILE_SIZE.SIZE_160);
            String name = DisplayUtil.getDisplayName(userInfo);
            if (!TextUtils.isEmpty(name)) {
                this.senderView.setText(getString(R.string.birthdaywishes_redenvelope_owner, new Object[]{name}));
            } else if (!TextUtils.isEmpty(String.valueOf(userInfo.getUid()))) {
                this.senderView.setText(getString(R.string.birthdaywishes_redenvelope_owner, new Object[]{String.valueOf(userInfo.getUid())}));
            }
        }
    }

    @Override
    public void initTheme() {
        super.initTheme();
        setTheme(R.style.BirthdayRedEnvelopeDetailsActivityStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthdaywishes_activity_redpacket_details);
        applyTransparentStatusBar();
        setupToolbar();
        bindViews();
        loadSurprise();
    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed before the base class tears the activity down.
        this.presenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item closes the screen; every item, including home, is still passed to the
        // base class, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
