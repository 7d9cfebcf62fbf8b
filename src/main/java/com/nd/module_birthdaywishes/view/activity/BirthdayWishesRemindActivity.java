/*
 * Shows a birthday reminder popup with a frame animation and staggered entrance effects, saying
 * how many surprises are waiting. Callers open it with start2, passing a count and a uri as
 * extras. onCreate binds the views and then reads the intent, closing at once when the count is
 * not positive. The name line is filled in asynchronously from the signed-in account's user info.
 * The look button opens the chat page for the uri.
 */
package com.nd.module_birthdaywishes.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.view.utils.DisplayUtil;
import com.nd.sdp.android.common.res.utils.CommonStatusBarUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 生日提醒
 */
public class BirthdayWishesRemindActivity extends Activity {

    private Button lookButton;
    private ImageView closeButton;
    private TextView numberText;
    private TextView nameText;
    private ImageView animationView;
    /**
     * Extra keys written by start2 and read back in initData; both sides must use these same
     * fields.
     */
    private static String senderCountKey = "bundlekey_surprise_sender_count";
    private static String senderUriKey = "bundlekey_surprise_sender_uri";
    /**
     * Stays null unless the launching intent carried a non-empty uri; while null, tapping the look
     * button does nothing.
     */
    private String senderUri = null;

    /**
     * Binds views and starts the entrance effects; must run after setContentView and before
     * initData, which uses lookButton, closeButton and numberText.
     */
    private void initViews(){
        lookButton = (Button)findViewById(R.id.btn_remind_goto_look);
        closeButton = (ImageView) findViewById(R.id.iv_remind_close);
        numberText = (TextView)findViewById(R.id.tv_remind_number);
        nameText = (TextView) findViewById(R.id.tv_remind_name);
        animationView = (ImageView)findViewById(R.id.iv_remind_animation);
        animationView.setBackgroundResource(R.drawable.birthdaywishes_remind_window_animation);
        // The cast only holds because the background set just above is an animation-list drawable;
        // start() begins its frame loop.
        AnimationDrawable animationDrawable = (AnimationDrawable)animationView.getBackground();
        animationDrawable.start();

        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.birthdaywishes_remind_box_in);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.birthdaywishes_remind_box_in);
        Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.birthdaywishes_remind_box_in);
        Animation animation4 = AnimationUtils.loadAnimation(this, R.anim.birthdaywishes_remind_box_in);
        // Each view gets its own loaded Animation so each can have its own start offset in
        // milliseconds: the happy-birthday text enters at 80, the name at 560, the number box at
        // 640 and the button at 720.
        animation1.setStartOffset(560);
        animation2.setStartOffset(640);
        animation3.setStartOffset(720);
        animation4.setStartOffset(80);
        nameText.startAnimation(animation1);
        findViewById(R.id.ll_remind_box_number).startAnimation(animation2);
        findViewById(R.id.iv_happy_birthday_text).startAnimation(animation4);
        lookButton.startAnimation(animation3);
    }


    /**
     * NEW_TASK lets a non-Activity context start this screen; REORDER_TO_FRONT brings an existing
     * instance forward rather than stacking another.
     */
    public static void start2(Context context,int number,String uri){
        Intent intent = new Intent(context, BirthdayWishesRemindActivity.class);
        intent.putExtra(senderCountKey,number);
        intent.putExtra(senderUriKey,uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    private void initData(){
        // A missing count, or one of 0 or less, closes the screen at once; a count of 3, for
        // example, shows "3" and wires both buttons.
        if(getIntent()!=null&&getIntent().getIntExtra(senderCountKey,0)>0){
            numberText.setText(String.valueOf(getIntent().getIntExtra(senderCountKey,0)));
            if(!TextUtils.isEmpty(getIntent().getStringExtra(senderUriKey))){
                senderUri = getIntent().getStringExtra(senderUriKey);
            }
            loadSenderName();
            lookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(senderUri)){
                        // Opens the chat page through AppFactory with senderUri as the id, then
                        // finishes so the reminder is not left underneath.
                        AppFactory.instance().goPage(BirthdayWishesRemindActivity.this,"cmp://com.nd.social.im/chat?id="+senderUri+"&type=3");
                        BirthdayWishesRemindActivity.this.finish();
                    }
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing goes through back handling, which for this plain Activity finishes
                    // it.
                    BirthdayWishesRemindActivity.this.onBackPressed();
                }
            });
        }else{
            finish();
        }
    }

    private void loadSenderName(){
        // Reads the signed-in account's user info on an io thread, since the account call can
        // throw AccountException, and applies it on the main thread. Errors reach the empty
        // handler, so nameText then keeps its layout text.
        Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                try {
                    User user =  UCManager.getInstance().getCurrentUser().getUserInfo();
                    subscriber.onNext(user);
                } catch (AccountException e) {
                    subscriber.onError(e);
                }finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回到主线程更新UI
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        String senderName = DisplayUtil.getDisplayName(user);
                        // Falls back to the numeric uid when no display name is available.
                        if (TextUtils.isEmpty(senderName))
                            senderName = Long.toString(user.getUid());
                        String sourceString = String.format(getString(R.string.birthdaywishes_surprise_remind_box_name),senderName);
                        SpannableStringBuilder builder = new SpannableStringBuilder(sourceString);
                        // The span covers the first occurrence of the name in the formatted text.
                        // For example, name "12345" inside "From 12345" gives indices 5 to 10,
                        // drawn at 20, where true means dip units.
                        int startIndex = sourceString.indexOf(senderName);
                        int endIndex = startIndex+senderName.length();
                        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(20,true);
                        builder.setSpan(absoluteSizeSpan,startIndex,endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        nameText.setText(builder);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthdaywishes_activity_remind);
        CommonStatusBarUtils.setDefaultWindowStatusBarColor(this);
        // initViews must precede initData, which reads the bound views.
        initViews();
        initData();
    }


}
