/*
 * Shows the info page for a one-to-one agent chat, identified by a URI passed in the launching
 * intent. The page shows an avatar, a display name, a pin-to-top switch and a do-not-disturb
 * switch, plus entries to view or clear the message history. onCreate reads the URI and looks up
 * the P2P conversation, closing the screen if either is missing, then finds the views and runs
 * every setup step. Helper listeners and subscribers in this package read the package-private
 * conversation and nameView fields, and call back into deleteChatMessages and
 * notifyMessagesCleared. The name lookup and message deletion run on the io scheduler and deliver
 * on the main thread; both are tracked in one CompositeSubscription that is cleared in onDestroy.
 */
package com.nd.module_im.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.widget.ExtendSwitchCompat;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.widget.friendDetail.SwitchCompatNoDisturb;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.CsManager;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 聊天信息页面
 */
public class AgentInfoActivity extends BaseIMCompatActivity {

    private Toolbar toolbar;

    private RoundedImageView avatarView;
    /**
     * Package-private so that DisplayNameSubscriber can write the name into it on the main thread.
     */
    TextView nameView;

    private ExtendSwitchCompat topSwitch;
    private SwitchCompatNoDisturb noDisturbSwitch;

    private TextView historyView;
    private TextView clearView;


    private String agentUri;
    /**
     * Set in onCreate and non-null once onCreate gets past its checks; the listener classes read
     * it when the user acts.
     */
    IConversation conversation;
    /**
     * Holds each Rx subscription so onDestroy can unsubscribe them all at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public AgentInfoActivity() {
        // Boolean.FALSE unboxes to false, so this branch never runs; it only leaves a reference to
        // Hack in the class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 启动当前Activity
     *
     * @param context 相关上下文
     */
    public static void start(Context context, String agentUri) {
        Intent intent = new Intent(context, AgentInfoActivity.class);
        // The key must match the one read in onCreate, or the page finishes at once.
        intent.putExtra("AGENT_URI", agentUri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_agent_info);
        agentUri = getIntent().getStringExtra("AGENT_URI");
        // Returning before initViews leaves every view field null, which is why onDestroy checks
        // noDisturbSwitch before using it.
        if (agentUri == null) {
            finish();
            return;
        }
        conversation = _IMManager.instance.getConversation(agentUri, EntityGroupType.P2P);
        // No P2P conversation for this URI means there is nothing to pin, mute or clear, so the
        // page closes.
        if (conversation == null) {
            finish();
            return;
        }
        // initViews must run first, because every setup step uses the fields it fills.
        initViews();
        setupAll();
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        avatarView = (RoundedImageView) findViewById(R.id.riv_agent_avatar);
        nameView = (TextView) findViewById(R.id.name_tv);

        topSwitch = (ExtendSwitchCompat) findViewById(R.id.scTop);
        noDisturbSwitch = (SwitchCompatNoDisturb) findViewById(R.id.scNoDisturb);

        historyView = (TextView) findViewById(R.id.tv_view_history_msg);
        clearView = (TextView) findViewById(R.id.tv_clear_chat_recorder);
    }


    // 设置各个视图
    private void setupAll() {
        setupToolbar();
        loadAvatar();
        loadDisplayName();
        setupTopSwitch();
        setupNoDisturb();
        setupHistoryClick();
        setupClearClick();
    }

    // 设置 toolbar
    private void setupToolbar() {
        toolbar.setTitle(R.string.im_chat_agent_info_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 加载头像
     */
    private void loadAvatar() {
        AvatarManger.instance.displayAvatar(EntityGroupType.P2P, agentUri, avatarView, true, CsManager.CS_FILE_SIZE.SIZE_240, null);
    }

    /**
     * 加载显示名称
     */
    private void loadDisplayName() {
        // The lookup treats the URI as an AGENT contact. Adding the subscription lets onDestroy
        // cancel a name that has not arrived yet, so the callback never writes into a destroyed
        // page.
        Subscription subscription = ContactCacheManagerProxy.getInstance()
                .getDisplayName(ContactCacheType.AGENT, agentUri)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisplayNameSubscriber(this));
        subscriptions.add(subscription);
    }

    /**
     * 设置置顶按钮
     */
    private void setupTopSwitch() {
        // A positive top time means the chat is pinned; a time of 0 shows as unchecked. The state
        // is set before the listener is attached, so setting it never reaches switchTopTime.
        topSwitch.setCheckedFromCode(ConversationUtils.getTopTime(conversation) > 0);
        topSwitch.setOnCheckedChangeListener(new TopTimeSwitchListener(this));
    }

    /**
     * 设置免打扰
     */
    private void setupNoDisturb() {
        // The switch is keyed by the conversation id and holds resources until release() is called
        // in onDestroy.
        noDisturbSwitch.setConversation(conversation.getConversationId());
    }

    /**
     * 设置查看聊天记录
     */
    private void setupHistoryClick() {
        historyView.setOnClickListener(new ChatHistoryClickListener(this));
    }

    /**
     * 设置清空聊天记录
     */
    private void setupClearClick() {
        clearView.setOnClickListener(new ClearHistoryClickListener(this));
    }


    /**
     * 清空记录
     */
    final void deleteChatMessages() {
        // DeleteMessagesOnSubscribe deletes on the io thread. DeleteMessagesSubscriber then
        // handles the boolean on the main thread, shows a toast and calls notifyMessagesCleared
        // only when it is true.
        Subscription subscription = Observable
                .create(new DeleteMessagesOnSubscribe(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteMessagesSubscriber(this));
        subscriptions.add(subscription);
    }

    /**
     * 通知消息被清空
     */
    final void notifyMessagesCleared() {
        MapScriptable params = new MapScriptable<>();
        // The parameter is filled from the conversation id, not from the agentUri field, under the
        // key agentUri.
        params.put("agentUri", conversation.getConversationId());
        AppFactory.instance().triggerEvent(this, "im_on_agent_messages_clear", params);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in setupToolbar acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a name lookup or deletion still in flight, so their subscribers never touch
        // views after destroy.
        subscriptions.clear();
        // 提前 finish 时视图尚未初始化
        if (noDisturbSwitch != null) {
            noDisturbSwitch.release();
        }
    }
}
