/*
 * Steps through a list of surprises one at a time, driven by a single button. The list holds
 * either the one surprise passed in the intent or the page the presenter hands to
 * showReceivedSurprises. show() draws the current entry, play() starts its media and next() moves
 * on. A tape plays through the MediaPlayer in the player field, whose being non-null also marks a
 * tape as active; stopAudio() releases it and restores the state label. onDestroy stops any tape
 * and unsubscribes the presenter.
 */
package com.nd.module_birthdaywishes.view.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerManager;
import com.nd.android.sdp.common.photoviewpager.pojo.VideoInfo;
import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.avatar.image.AvatarImageLoader;
import com.nd.module_birthdaywishes.controller.presenter.SentSurprisesContract;
import com.nd.module_birthdaywishes.controller.presenter.surprise.SentSurprisesPresenter;
import com.nd.module_birthdaywishes.model.BirthdayWishesFile;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprise;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseContent;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseType;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprises;
import com.nd.module_birthdaywishes.view.utils.FileUtil2;
import com.nd.module_birthdaywishes.view.utils.ToastHelper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays surprises: one given surprise, or the surprises of a type a user received in a year
 * (loaded from the server, 20 at most). Photo surprises go to the photo slideshow; a tape is
 * played from its file's URL, a video opens in the viewer; the text and cover are shown, and
 * "play" moves on to the next surprise once the current one is done.
 */
public class BirthdayWishesPlaySurpriseActivity extends BaseBirthdayWishesActivity implements SentSurprisesContract.View2 {
    /**
     * Extra keys; the single-surprise key decides in onCreate which of the two start paths was
     * taken.
     */
    private static final String EXTRA_SURPRISE = "ext_surprise";
    private static final String EXTRA_TYPE = "ext_type";
    private static final String EXTRA_YEAR = "ext_year";
    private static final String EXTRA_UID = "ext_uid";

    /**
     * Owned by this screen; it is cleared and refilled on each presenter answer, never shared with
     * other objects.
     */
    private final ArrayList<BirthdayWishesSurprise> surprises = new ArrayList<>();
    /**
     * Index into surprises; it only grows through next(), which stops at the last entry, so it
     * never passes size - 1 once the list is non-empty.
     */
    private int current;
    private SentSurprisesPresenter presenter;
    private MediaPlayer player;
    /**
     * Whether the current surprise has been played since show(); show() resets it, so the first
     * tap on a new entry plays it and the next tap advances.
     */
    private boolean played;
    private ImageView coverView;
    private TextView textView;
    private TextView stateView;

    /** the surprises of a type the user (null: the signed-in user) received in the year */
    public static void start(Context context, BirthdayWishesSurpriseType type, String year, String uid) {
        Intent intent = new Intent(context, BirthdayWishesPlaySurpriseActivity.class);
        intent.putExtra(EXTRA_TYPE, type == null ? null : type.getStringValue());
        intent.putExtra(EXTRA_YEAR, year);
        intent.putExtra(EXTRA_UID, uid);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK on Android.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** one surprise */
    public static void start(Context context, BirthdayWishesSurprise surprise) {
        Intent intent = new Intent(context, BirthdayWishesPlaySurpriseActivity.class);
        intent.putExtra(EXTRA_SURPRISE, surprise);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthdaywishes_activity_play_surprise);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        coverView = (ImageView) findViewById(R.id.iv_play_cover);
        textView = (TextView) findViewById(R.id.tv_play_text);
        stateView = (TextView) findViewById(R.id.tv_play_state);
        Button playButton = (Button) findViewById(R.id.btn_play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three surprises, the first tap plays entry 0 and sets played; the second
                // tap sees played and 1 < 3, so it advances. A tap while a tape is active stops it
                // and advances; on the last entry next() does nothing, so later taps replay it.
                if (player != null || (played && current + 1 < surprises.size())) {
                    stopAudio();
                    next();
                } else {
                    play();
                    played = true;
                }
            }
        });
        // A surprise in the intent means single mode; no presenter is made, so onDestroy must
        // check presenter for null.
        BirthdayWishesSurprise surprise = getIntent().getParcelableExtra(EXTRA_SURPRISE);
        if (surprise != null) {
            surprises.add(surprise);
            show();
        } else {
            presenter = new SentSurprisesPresenter(this);
            // Type, year and uid may each be null; they are passed on unchanged, and the answer
            // arrives in showReceivedSurprises.
            presenter.loadReceivedSurprises(getIntent().getStringExtra(EXTRA_TYPE), getIntent().getStringExtra(EXTRA_YEAR),
                    getIntent().getStringExtra(EXTRA_UID), null, "0", "20");
        }
    }

    @Override
    public void showReceivedSurprises(BirthdayWishesSurprises result) {
        // Replacing the list and resetting current keeps the index valid for the new list; a null
        // answer or null items leaves it empty, and show() then shows the no-data text.
        surprises.clear();
        if (result != null && result.getItems() != null) {
            surprises.addAll(result.getItems());
        }
        current = 0;
        show();
    }

    @Override
    public void showSentSurprises(BirthdayWishesSurprises result) {
        // Both answers are handled the same way, so either presenter call fills the list.
        showReceivedSurprises(result);
    }

    /** the surprise on screen, or null */
    public BirthdayWishesSurprise getCurrentSurprise() {
        // Returns null on an empty list, which every caller treats as "nothing to show or play".
        return current < surprises.size() ? surprises.get(current) : null;
    }

    private void show() {
        played = false;
        BirthdayWishesSurprise surprise = getCurrentSurprise();
        if (surprise == null) {
            textView.setText(R.string.birthdaywishes_no_blessing_data);
            stateView.setText("");
            return;
        }
        BirthdayWishesSurpriseContent content = surprise.getContent();
        textView.setText(content == null ? "" : content.getText());
        stateView.setText(surprise.getType() == null ? "" : surprise.getType().getStringValue());
        BirthdayWishesFile cover = content == null ? null : content.getImage();
        // The cover is the content's single image, else the first of its image list, else none; a
        // file without a dentry id also clears the cover.
        if (cover == null && content != null && content.getImages() != null && !content.getImages().isEmpty()) {
            cover = content.getImages().get(0);
        }
        if (cover != null && !TextUtils.isEmpty(cover.getDentry_id())) {
            AvatarImageLoader.getInstance().display(coverView, FileUtil2.getDownloadUrl(cover.getDentry_id()));
        } else {
            coverView.setImageDrawable(null);
        }
    }

    private void play() {
        BirthdayWishesSurprise surprise = getCurrentSurprise();
        if (surprise == null || surprise.getType() == null || surprise.getContent() == null) {
            return;
        }
        BirthdayWishesSurpriseContent content = surprise.getContent();
        switch (surprise.getType()) {
            case PHOTO: {
                // The slideshow gets every photo surprise in the list, not only the current one.
                ArrayList<BirthdayWishesSurprise> photos = new ArrayList<>();
                for (BirthdayWishesSurprise s : surprises) {
                    if (s.getType() == BirthdayWishesSurpriseType.PHOTO) {
                        photos.add(s);
                    }
                }
                BirthdayWishesPlayPhotoActivity.start(this, photos);
                break;
            }
            case VIDEO_TAPE:
                if (content.getVideo() != null && !TextUtils.isEmpty(content.getVideo().getDentry_id())) {
                    ArrayList<Object> videos = new ArrayList<>();
                    // The viewer takes a list of Objects; here it holds one VideoInfo built from
                    // the file's download URL, opened at position 0.
                    videos.add(VideoInfo.newBuilder().videoUrl(FileUtil2.getDownloadUrl(content.getVideo().getDentry_id())).build());
                    PhotoViewPagerManager.startView(this, null, videos, 0, null);
                }
                break;
            case WISH_TAPE:
            case FUNNY_TAPE:
                // Both tape types play the tape file the same way; a missing tape or empty dentry
                // id leaves the tap with no effect.
                if (content.getTape() != null && !TextUtils.isEmpty(content.getTape().getDentry_id())) {
                    playAudio(FileUtil2.getDownloadUrl(content.getTape().getDentry_id()));
                }
                break;
            default:
                break;
        }
    }

    private void playAudio(String url) {
        // Assigned before preparing, so the button counts the tape as active while it is still
        // loading.
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // prepareAsync does not block the UI thread; playback starts only here, once
                    // preparation has finished.
                    mp.start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // At the end of the tape the player is released and the label reset, so the
                    // next tap either advances or replays.
                    stopAudio();
                }
            });
            player.prepareAsync();
            stateView.setText(R.string.birthdaywishes_recorder_click_to_stop);
        } catch (IOException | RuntimeException e) {
            // A bad URL or a player in the wrong state lands here; releasing keeps player null so
            // the button does not count a tape as active.
            stopAudio();
            ToastHelper.show(this, R.string.birthdaywishes_recorder_video_error);
        }
    }

    /** whether a tape is playing */
    public boolean isPlayingAudio() {
        // True while preparing as well as while playing, since only the player field is checked.
        return player != null;
    }

    private void stopAudio() {
        if (player != null) {
            // After release the MediaPlayer can no longer be used, so the field is cleared at
            // once.
            player.release();
            player = null;
        }
        BirthdayWishesSurprise surprise = getCurrentSurprise();
        // Puts back the type label that playAudio replaced with the stop hint.
        stateView.setText(surprise == null || surprise.getType() == null ? "" : surprise.getType().getStringValue());
    }

    private void next() {
        // Does nothing on the last entry, so current stays in range.
        if (current + 1 < surprises.size()) {
            current++;
            show();
        }
    }

    @Override
    public void showLoading() {
        stateView.setText(R.string.birthdaywishes_sent_surprises_loadmore);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorTips) {
        ToastHelper.show(this, errorTips);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Releases any MediaPlayer before the activity goes away, so no playback outlives the
        // screen.
        stopAudio();
        if (presenter != null) {
            presenter.unsubscribe();
        }
        super.onDestroy();
    }
}
