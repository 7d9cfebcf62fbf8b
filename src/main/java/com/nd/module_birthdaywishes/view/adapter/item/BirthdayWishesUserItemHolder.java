/*
 * Binds one birthday user's card in a RecyclerView list and handles the bless and quick-bless
 * actions on it. bind copies the user's bless count and blessed flag into holder fields, then
 * updateBlessState, updateHappyBirthdayView and updateStaffInfo set the views from them, in that
 * order. bindClickListeners wires the controls: bless and send-flower taps pass through one-second
 * RxBinding throttles, and the avatar and the four quick-bless icons go to onClick, which
 * dispatches by view id. A bless updates the card at once, runs the request on an IO thread, and
 * back on the main thread either confirms the count from the server or rolls it back. Voice and
 * video blessings first ask for the matching runtime permission.
 */
package com.nd.module_birthdaywishes.view.adapter.item;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.android.social.audiorecorder.view.AudioRecordDialog;
import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.common.util.DateIdUtils;
import com.nd.module_birthdaywishes.common.util.ErrorMessages;
import com.nd.module_birthdaywishes.avatar.image.AvatarImageLoader;
import com.nd.module_birthdaywishes.component.BirthdayWishesComponent;
import com.nd.module_birthdaywishes.controller.common.BirthdayWishesFactory;
import com.nd.module_birthdaywishes.data.cache.CacheSettings;
import com.nd.module_birthdaywishes.model.BirthdayWishesBless;
import com.nd.module_birthdaywishes.model.BirthdayWishesBlessInfo;
import com.nd.module_birthdaywishes.model.BirthdayWishesUser;
import com.nd.module_birthdaywishes.view.dialog.QuickBlessingDialog;
import com.nd.module_birthdaywishes.view.utils.ToastHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.core.restful.ResourceException;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One instance serves as the click listener for the avatar and all four quick-bless icons, so
 * onClick must tell them apart by view id.
 */
public class BirthdayWishesUserItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private View itemView;
    private Context context;
    private ViewGroup bottomLayout;
    private TextView nameText;
    private TextView departNameText;
    private ViewGroup blessCountLayout;
    private ImageView heartIcon;
    private TextView blessCountText;
    private ImageView avatarView;
    private LinearLayout blessButton;
    private TextView blessNumText;
    private LinearLayout sendFlowersButton;
    private LinearLayout happyBirthdayLayout;
    private TextView staffYearsText;
    private TextView staffPerformanceText;
    private View normalUserMargin;
    private LinearLayout quickBlessLayout;

    /**
     * Set only by bind. The click handlers and the record listener read it when they fire, not
     * when they were wired, so they act on whichever user is bound at that moment.
     */
    private BirthdayWishesUser user;
    /**
     * isBlessed and blessCount are copied from the user's bless info in bind, then changed locally
     * by doBless so the card can update before the server answers.
     */
    private boolean isBlessed = false;
    private long blessCount = 0;
    /**
     * Kept from doBless so that onNext can add up the frame durations and swap in the static heart
     * once the animation ends.
     */
    private AnimationDrawable heartAnimation;
    private QuickBlessingDialog messageDialog;
    /**
     * Built on the first granted record-permission request and reused after that.
     */
    private AudioRecordDialog audioRecordDialog;

    public BirthdayWishesUserItemHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = itemView.getContext();
        this.bottomLayout = (ViewGroup) itemView.findViewById(R.id.flowview_bottom_layout);
        this.nameText = (TextView) itemView.findViewById(R.id.flowview_item_text_name);
        this.departNameText = (TextView) itemView.findViewById(R.id.flowview_item_text_departname);
        this.blessCountLayout = (ViewGroup) itemView.findViewById(R.id.rl_bless_count);
        this.heartIcon = (ImageView) itemView.findViewById(R.id.iv_heart);
        this.blessCountText = (TextView) itemView.findViewById(R.id.tv_bless_count);
        this.avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
        this.blessButton = (LinearLayout) itemView.findViewById(R.id.btn_bless);
        this.blessNumText = (TextView) itemView.findViewById(R.id.tv_bless_num);
        this.sendFlowersButton = (LinearLayout) itemView.findViewById(R.id.btn_send_flowers);
        this.happyBirthdayLayout = (LinearLayout) itemView.findViewById(R.id.ll_happy_birthday);
        this.staffYearsText = (TextView) itemView.findViewById(R.id.tv_staff_years);
        this.staffPerformanceText = (TextView) itemView.findViewById(R.id.tv_staff_performance);
        this.normalUserMargin = itemView.findViewById(R.id.v_normal_user_margin);
        this.quickBlessLayout = (LinearLayout) itemView.findViewById(R.id.ll_quick_bless);

    }

    /**
     * Moves the local count by one and picks which counter view shows it. Increase, for example 4
     * to 5: the heart layout shows "5" and blessNumText is hidden. Decrease, 5 to 4: the heart
     * layout is hidden and blessNumText shows the formatted count string with 4, or is hidden at
     * 0. Returns early, leaving the count unchanged, when no user is bound.
     */
    private void updateBlessCount(boolean increase) {
        if (blessCountText == null || user == null) {
            return;
        }

        if (increase) {
            blessCount++;
            blessCountLayout.setVisibility(View.VISIBLE);
            blessNumText.setVisibility(View.GONE);
            // True for any count of 0 or more before the increment. Only a negative starting count
            // reaches the else branch.
            if(blessCount>0){
                blessCountText.setVisibility(View.VISIBLE);
                DateIdUtils.setText(blessCountText, String.valueOf(blessCount));
            }else{
                blessCountText.setVisibility(View.GONE);
            }

        } else {
            // Undoes the increment that doBless made before its request failed.
            blessCount--;
            blessCountLayout.setVisibility(View.GONE);
            if(blessCount>0){
                blessNumText.setVisibility(View.VISIBLE);
                blessNumText.setText(String.format(context.getResources().getString(R.string.birthdaywishes_blessing_count),blessCount));
            }else{
                blessNumText.setVisibility(View.GONE);
            }
        }

    }


    /**
     * 处理其他员工信息（表现 和 入职时间）
     */
    private void updateStaffInfo() {
        // 处理优秀员工满足时显示
        if (! TextUtils.isEmpty(user.getMerit()) &&
                ("S".equals(user.getMerit()) || "s".equals(user.getMerit()))) {
            // Only a merit of exactly "S" or "s" shows the performance label. Any other value,
            // including null or empty, clears it.
            staffPerformanceText.setText(R.string.birthdaywishes_staff_performance);
        } else {
            staffPerformanceText.setText("");
        }

        // 处理入职周年满足时显示
        if (user.getJoin_anniversary() >= 3) {
            staffYearsText.setText(String.format(context.getResources().getString(R.string.birthdaywishes_staff_years), user.getJoin_anniversary()));
        } else {
            staffYearsText.setText("");
        }

        // Both labels are shown or hidden together, based on the text just set. So one non-empty
        // label also keeps the empty one visible.
        if ( TextUtils.isEmpty(staffPerformanceText.getText()) && TextUtils.isEmpty(staffYearsText.getText())) {
            staffYearsText.setVisibility(View.GONE);
            staffPerformanceText.setVisibility(View.GONE);
        } else {
            staffYearsText.setVisibility(View.VISIBLE);
            staffPerformanceText.setVisibility(View.VISIBLE);
        }

        // Runs for every bound card, whatever the staff info is.
        quickBlessLayout.setVisibility(View.VISIBLE);
        normalUserMargin.setVisibility(View.GONE);
    }

    /**
     * Sets the card from isBlessed and blessCount alone. Blessed shows send-flowers and the static
     * heart, with the count in the heart layout only when it is above 0. Not blessed shows the
     * bless button, makes the heart background transparent and shows the count, for example 3,
     * through the formatted blessNumText string.
     */
    private void updateBlessState() {
        if (isBlessed) {
            blessButton.setVisibility(View.GONE);
            sendFlowersButton.setVisibility(View.VISIBLE);
            heartIcon.setVisibility(View.VISIBLE);
            heartIcon.setBackgroundResource(R.drawable.birthdaywishes_bless_heart_4);
            blessNumText.setVisibility(View.GONE);
            blessCountLayout.setVisibility(View.VISIBLE);
            // This check decides the heart layout's final visibility and overrides the line before
            // it.
            if(blessCount>0){
                blessCountLayout.setVisibility(View.VISIBLE);
                DateIdUtils.setText(blessCountText, String.valueOf(blessCount));
            }else{
                blessCountLayout.setVisibility(View.GONE);
            }
        } else {

            blessButton.setVisibility(View.VISIBLE);
            sendFlowersButton.setVisibility(View.GONE);
            heartIcon.setVisibility(View.GONE);
            heartIcon.setBackgroundColor(ContextCompat.getColor(context,android.R.color.transparent));
            blessCountLayout.setVisibility(View.GONE);
            if(blessCount>0){
                blessNumText.setVisibility(View.VISIBLE);
                blessNumText.setText(String.format(context.getResources().getString(R.string.birthdaywishes_blessing_count),blessCount));
            }else{
                blessNumText.setVisibility(View.GONE);
            }
        }


    }

    /**
     * 处理自己的生日信息
     */
    private void updateHappyBirthdayView() {
        // Runs after updateBlessState in bind, so on the current user's own card it hides the
        // bless and send-flower buttons that updateBlessState may have just shown.
        String curUserId = CacheSettings.getCurrentUserId();
        if (user.getUser_id().equals(curUserId)) {
            happyBirthdayLayout.setVisibility(View.VISIBLE);
            blessButton.setVisibility(View.GONE);
            sendFlowersButton.setVisibility(View.GONE);
        } else {
            happyBirthdayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 录音完成后发送语音祝福
     */
    private AudioRecordDialog.IOnRecordDialogResultListener recordResultListener = new AudioRecordDialog.IOnRecordDialogResultListener() {
        @Override
        public void onRecordDialogResult(AudioInfo audioInfo) {
            // A null recording or an unbound holder is dropped without a toast.
            if (audioInfo == null || user == null) {
                return;
            }

            // The returned boolean alone chooses the success or failure toast.
            boolean result = BirthdayWishesComponent.triggerEventAudioImMessagePost(context, user.getUser_id(), audioInfo);
            if(result){
                ToastHelper.showToast(context,R.string.birthdaywishes_bless_success);
            }else{
                ToastHelper.showToast(context,R.string.birthdaywishes_bless_fail);
            }

        }
    };

    /**
     * 发送鲜花
     */
    private void sendFlower() {
        // Nothing happens when no user is bound.
        if (user != null) {
            BirthdayWishesComponent.notifyClickSendFlower(context, user.getUser_id(), user.getReal_name(), 0);
        }
    }

    /**
     * 显示输入留言的弹窗
     */
    private void showMessageDialog() {
        if (user != null) {
            // The dialog is built for the user bound now, as the holder may have been bound to
            // another user since the last one.
            messageDialog = new QuickBlessingDialog(context, user);
            messageDialog.show();
        }
    }


    /**
     * 跳到红包页面
     */
    private void openRedEnvelope() {
        // Checks that the red envelope component is registered before building a page URI.
        // Otherwise only a toast is shown.
        boolean componentExists = AppFactory.instance().getComponent("com.nd.social.redenvelope") != null;
        if (componentExists) {
            StringBuilder sb = new StringBuilder();
            sb.append("cmp://com.nd.social.redenvelope/redenvelope_single_page?");

            // With no user or an empty user id, nothing opens and no toast is shown.
            if (user != null && !TextUtils.isEmpty(user.getUser_id())) {

                String peerUid = user.getUser_id();
                sb.append("peerUid").append("=").append(peerUid);

                String remark = context.getResources().getString(R.string.birthdaywishes_happy_birthday);
                String remarkStr = "&remark=";
                // The finished URI has the form "...redenvelope_single_page?peerUid=<user
                // id>&remark=<happy birthday text>".
                sb.append(remarkStr).append(remark);

                String uriStr = sb.toString();
                PageUri pageUri = new PageUri(uriStr);

                AppFactory.instance().goPageForResult(pageUri, new ICallBackListener() {
                    @Override
                    public Activity getActivityContext() {
                        // The page result can come back only when the card's context is an
                        // Activity. Otherwise null is returned.
                        return context instanceof Activity ? (Activity) context : null;
                    }

                    @Override
                    public int getRequestCode() {
                        // Request code under which the red envelope page returns its result to the
                        // Activity.
                        return 1001;
                    }
                });
            }

        } else {
            ToastHelper.showToast(context,R.string.birthdaywishes_redenvelope_component_no_found);
        }


    }

    /**
     * 录音权限
     */
    private void requestRecordPermission() {
        // RxPermissions requests RECORD_AUDIO and calls back with the grant result.
        final RxPermissions rxPermissions = RxPermissions.getInstance(context);
        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // The dialog is built once and only when the context is an Activity.
                            // With another context, a grant shows nothing. Later grants reshow the
                            // same dialog.
                            if (audioRecordDialog == null) {
                                if (context instanceof Activity) {
                                    audioRecordDialog = new AudioRecordDialog((Activity) context);
                                    audioRecordDialog.setOnRecordDialogResultListener(recordResultListener);
                                    audioRecordDialog.setMaxAudioDuration(180);
                                    audioRecordDialog.show(null);
                                }
                            } else {
                                audioRecordDialog.show(null);
                            }

                        } else {
                            ToastHelper.showToast(context,R.string.birthdaywishes_permission_toast);
                        }
                    }
                });
    }

    /**
     * 相机权限
     */
    private void requestCameraPermission() {
        final RxPermissions rxPermissions = RxPermissions.getInstance(context);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // The holder does not open a camera itself. On a grant it only posts
                            // the bound user on the event bus under the "aciton_video_bless" name.
                            if (user != null) {
                                EventBus.postEvent("aciton_video_bless", user);
                            }
                        } else {
                            ToastHelper.showToast(context,R.string.birthdaywishes_permission_toast);
                        }
                    }
                });

    }


    /**
     * 祝福
     */
    private void doBless() {
        // Same guard as updateBlessCount, so an unbound holder changes no views.
        if (blessCountText == null || user == null) {
            return;
        }

        // Captured so that the request and onNext act on the user who was tapped, even if the
        // holder is rebound before the response arrives.
        final BirthdayWishesUser blessedUser = user;
        // The card is switched to the blessed look, the count is raised and the heart animation
        // starts before the request is sent.
        blessButton.setVisibility(View.GONE);
        sendFlowersButton.setVisibility(View.VISIBLE);
        heartIcon.setVisibility(View.VISIBLE);
        updateBlessCount(true);
        heartIcon.setBackgroundResource(R.drawable.birthdaywishes_bless);
        // Kept in the field so onNext can time when the static heart replaces the animation.
        heartAnimation = (AnimationDrawable) heartIcon.getBackground();
        heartAnimation.start();

        Observable.create(new Observable.OnSubscribe<BirthdayWishesBless>() {
            @Override
            public void call(Subscriber<? super BirthdayWishesBless> subscriber) {
                try {
                    // subscribeOn(Schedulers.io()) runs this blocking call off the main thread. A
                    // null or unavailable result becomes an error with the generic try-later
                    // message.
                    BirthdayWishesBless birthdayWishesBless = BirthdayWishesFactory.INSTANCE
                            .getTaskBirthdayOperator()
                            .blessUser(blessedUser.getUser_id());
                    if (birthdayWishesBless != null && birthdayWishesBless.isAvailable()) {
                        subscriber.onNext(birthdayWishesBless);
                    } else {
                        subscriber.onError(new Throwable(context.getString(R.string.birthdaywishes_bless_fail_try_later)));
                    }
                } catch (ResourceException e) {
                    Log.e("BWSuperUserItem", "doBless: ", e);
                    subscriber.onError(e);
                } finally {
                    // In finally, so it follows both the onNext and the onError paths. The
                    // subscriber's onCompleted does nothing.
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BirthdayWishesBless>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Turns the throwable into text, falling back to the try-later string.
                        String errMsg = ErrorMessages.getErrorMessage(context, e, R.string.birthdaywishes_bless_fail_try_later);
                        if (!TextUtils.isEmpty(errMsg)) {
                            Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
                            // An error matching the already-blessed message keeps the card
                            // blessed. Any other non-empty message puts the bless button back.
                            // With an empty message, the state views stay as doBless left them.
                            if (errMsg.equals(context.getString(R.string.IMB_HAS_BLESSED))) {
                                setBlessState(1);
                            } else {
                                setBlessState(2);
                            }
                        }
                        // Runs on every error, including already-blessed, so the local count
                        // always goes back down by one.
                        updateBlessCount(false);
                    }

                    @Override
                    public void onNext(BirthdayWishesBless birthdayWishesBless) {
                        if (birthdayWishesBless != null) {
                            // Marks the captured user as blessed. The server count is stored in
                            // the bless info only when DateIdUtils accepts it, but the text view
                            // shows the server string either way.
                            BirthdayWishesBlessInfo blessInfo = blessedUser.getBless_info();
                            if (blessInfo != null) {
                                blessInfo.setIs_blessed(1);
                            }
                            if (blessInfo != null && DateIdUtils.isValidId(birthdayWishesBless.getBless_count())) {
                                // 设置成功
                                long count = Long.parseLong(birthdayWishesBless.getBless_count());
                                blessInfo.setBless_count(count);
                            }
                            blessCountText.setText(birthdayWishesBless.getBless_count());

                            // 等红心动画播完后显示静态红心
                            if (heartAnimation != null) {
                                // Sums the frame durations in milliseconds. For example, four
                                // frames of 100 ms give 400 ms, after which the static heart frame
                                // replaces the animation.
                                int duration = 0;
                                for (int i = 0; i < heartAnimation.getNumberOfFrames(); i++) {

                                    duration += heartAnimation.getDuration(i);
                                }

                                // observeOn(mainThread) means this Handler is created on the main
                                // thread, so the delayed Runnable runs there too.
                                Handler animeHandler = new Handler();
                                animeHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (heartIcon != null) {
                                            heartIcon.setBackgroundResource(R.drawable.birthdaywishes_bless_heart_4);
                                        }
                                    }
                                }, duration);
                            }
                            // Experience "5" parses to 5 and sends the broadcast. An empty value
                            // or "abc" leaves 0, so no broadcast is sent and the parse error is
                            // only logged.
                            int exp = 0;
                            try {
                                if (!TextUtils.isEmpty(birthdayWishesBless.getExp())) {
                                    exp = Integer.valueOf(birthdayWishesBless.getExp());
                                }
                            } catch (NumberFormatException e) {
                                Log.e("BWSuperUserItem", "doBless: ", e);
                            }
                            if (exp > 0) {
                                sendBlessCompleteBroadcast();
                            }
                        }
                    }
                });
    }

    private void sendBlessCompleteBroadcast() {
        // Sent through LocalBroadcastManager, so only receivers registered in this process for
        // this action get it. The extras carry the context's string form and type 0.
        Intent intent = new Intent("com.nd.module_birthdaywishes.view.widget.BirthdayWishesCompleteView");
        intent.putExtra("ACTIVITY_CONTEXT", context.toString());
        intent.putExtra("BIRTHDAYWISHES_COMPLETE_TYPE", 0);

        LocalBroadcastManager
                .getInstance(context)
                .sendBroadcast(intent);
    }

    /**
     * 绑定点击事件
     */
    public void bindClickListeners() {

        // 祝福按钮
        RxView.clicks(blessButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    // throttleFirst passes only the first tap in each one-second window. Taps at
                    // 0.0 s, 0.4 s and 1.2 s call doBless at 0.0 s and 1.2 s.
                    @Override
                    public void call(Void aVoid) {
                        doBless();
                    }
                });

        // 送花按钮
        RxView.clicks(sendFlowersButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        sendFlower();
                    }
                });

        // 头像
        avatarView.setOnClickListener(this);

        // 快捷祝福
        // 留言
        itemView.findViewById(R.id.iv_quick_bless_message).setOnClickListener(this);

        // 红包
        itemView.findViewById(R.id.iv_quick_bless_package).setOnClickListener(this);

        // 声音
        itemView.findViewById(R.id.iv_quick_bless_voice).setOnClickListener(this);

        // 视频
        itemView.findViewById(R.id.iv_quick_bless_video).setOnClickListener(this);

    }

    /**
     * State 1 means already blessed and state 2 means not blessed; any other value is ignored.
     * Besides the views, it writes is_blessed into the user's bless info. The count views are left
     * to updateBlessCount.
     */
    public void setBlessState(int state) {
        if (blessCountText == null || user == null) {
            return;
        }

        if (state == 1) {
            isBlessed = true;
            user.getBless_info().setIs_blessed(1);
            blessButton.setVisibility(View.GONE);
            sendFlowersButton.setVisibility(View.VISIBLE);
            heartIcon.setVisibility(View.VISIBLE);
            heartIcon.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the counter keeps its space in the layout.
            blessNumText.setVisibility(View.INVISIBLE);
        } else if (state == 2) {
            isBlessed = false;
            user.getBless_info().setIs_blessed(0);
            blessButton.setVisibility(View.VISIBLE);
            sendFlowersButton.setVisibility(View.GONE);
            heartIcon.setVisibility(View.GONE);
            // Makes sure the restored bless button takes taps again.
            blessButton.setClickable(true);
        }
    }

    /**
     * A null user is ignored, so the card keeps the previous user's content. The avatar reloads
     * only for a different instance (reference compare), so rebinding the same object skips the
     * load. The name falls back to the user id when the real name is empty.
     */
    public void bind(BirthdayWishesUser user) {
        if (user == null) {
            return;
        }
        if (this.user != user) {
            this.user = user;
            AvatarImageLoader.getInstance()
                    .initialize(context, null)
                    .displayAvatarWithFallback(this.user.getUser_id(), avatarView,
                            R.drawable.birthdaywishes_shortcut_icon_default_portrait);
        }
        if (TextUtils.isEmpty(user.getReal_name())) {
            DateIdUtils.setText(nameText, user.getUser_id());
        } else {
            DateIdUtils.setText(nameText, user.getReal_name());
        }


        DateIdUtils.setText(departNameText, user.getNode_name());

        BirthdayWishesBlessInfo bless_info = user.getBless_info();

        // Without bless info the count resets to 0 and the card shows as not blessed.
        if (bless_info == null) {
            blessCount = 0;
            isBlessed = false;
        } else {
            blessCount = bless_info.getBless_count();
            isBlessed = bless_info.isBlessed();
        }
        // Order matters: updateHappyBirthdayView must run after updateBlessState so it can hide
        // the buttons on the current user's own card.
        updateBlessState();
        updateHappyBirthdayView();
        updateStaffInfo();
    }


    @Override
    public void onClick(View v) {
        // Ids other than the five listed are ignored.
        int id = v.getId();
        if (id == R.id.iv_avatar) {
            if (user != null) {
                // Portrait taps are forwarded only while a user is bound.
                BirthdayWishesComponent.notifyClickPortrait(context, user.getUser_id());
            }
        } else if (id == R.id.iv_quick_bless_message) {
            showMessageDialog();
        } else if (id == R.id.iv_quick_bless_package) {
            openRedEnvelope();
        } else if (id == R.id.iv_quick_bless_voice) {
            requestRecordPermission();
        } else if (id == R.id.iv_quick_bless_video) {
            requestCameraPermission();
        }
    }


}
