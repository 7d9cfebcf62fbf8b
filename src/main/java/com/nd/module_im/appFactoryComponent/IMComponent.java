/*
 * Sets up the IM module when the app framework initialises it. It registers three event handlers
 * and the search providers, and the IM SDK, the group manager and a background group sync start
 * only if a user is signed in. Pages are resolved by name to activity class names, and incoming
 * events are dispatched through the map filled by register. startSync and stopSync, both
 * synchronized on the class, share the static poller and the sync flag: repeated startSync calls
 * keep at most one poller running, and stopSync ends it. Friend-operation results go back to
 * requesters as a broadcast.
 */
package com.nd.module_im.appFactoryComponent;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_Base;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_MessageForward;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_MessagePost;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_OpFriend;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.activity.RecentConversationActivity;
import com.nd.module_im.search_v2.search_widget_provider.provider.AgentNotificationProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.AgentProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.EntPspProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.GroupProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.HisMsgProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.OrgNodeProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.PersonProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.PspProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.RecentPersonProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.SubPspProvider;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.contact.group.GroupInnerUtil;
import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupManager;
import nd.sdp.android.im.sdk.psp.PspCacheManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * The IM component (com.nd.social.im): starts the IM SDK for the signed-in user, serves the pages
 * "chat" (?id=&type=) and "chat_list", and handles the IM events.
 */
public class IMComponent extends ComponentBase {
    public static final String COMPONENT_ID = "com.nd.social.im";
    public static final String SEARCH_PORTAL = "im_search";
    /** the broadcast that carries the result of an operate-friend request */
    public static final String ACTION_FRIEND_OP_RESULT = "im_event_operate_friend_result";
    /**
     * Seconds between message polls started by startSync; the first poll runs at once.
     */
    static final long POLL_SECONDS = 5;

    /** the events handled, by the handler name the framework hands them over with */
    private final Map<String, ReceiveEvent_Base> events = new LinkedHashMap<>();
    /**
     * The running message poller, shared by startSync and stopSync; null or unsubscribed means
     * none is running, so startSync creates a new one.
     */
    private static Subscription sPolling;
    /**
     * Whether the official accounts were synced since the last onInit with a signed-in user;
     * onInit resets it and startSync sets it on its first call.
     */
    private static boolean sSynced;

    @Override
    public void onInit() {
        super.onInit();
        // Each event is stored under its handler name and registered with the framework, which
        // later calls receiveEvent for it.
        register(new ReceiveEvent_OpFriend());
        register(new ReceiveEvent_MessagePost());
        register(new ReceiveEvent_MessageForward());
        registerSearchProviders();
        com.nd.android.mycontact.OrgTreeManager.getInstance().setOrgConfigProvider(new OrgConfigProvider(this));
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        // Without a signed-in user only the registrations above take effect; the SDK is not
        // started and sSynced keeps its previous value.
        if (user == null) {
            return;
        }
        _IMManager.instance.init(getContext(), user.getUser().getUid());
        GroupManager.getInstance().init(getContext());
        GroupManager.getInstance().registerDataProvider(getContext());
        // Reset so that the next startSync after this sign-in syncs the official accounts again;
        // the group list is fetched now as well.
        sSynced = false;
        syncGroups();
    }

    /** the IM search sources, also listed together as the portal SEARCH_PORTAL */
    private static void registerSearchProviders() {
        SearchManager.INSTANCE.registerSearchProvider(AgentProvider.AGENT_PROVIDER, AgentProvider.class);
        SearchManager.INSTANCE.registerSearchProvider(AgentNotificationProvider.AGENT_NOTIFICATION_PROVIDER, AgentNotificationProvider.class);
        SearchManager.INSTANCE.registerSearchProvider(GroupProvider.GROUP_PROVIDER, GroupProvider.class);
        SearchManager.INSTANCE.registerSearchProvider(RecentPersonProvider.RECENT_PROVIDER, RecentPersonProvider.class);
        SearchManager.INSTANCE.registerSearchProvider(PspProvider.PSP_PROVIDER, PspProvider.class);
        SearchManager.INSTANCE.registerSearchProvider(EntPspProvider.ENT_PSP_PROVIDER, EntPspProvider.class);
        SearchManager.INSTANCE.registerSearchProvider(SubPspProvider.SUB_PSP_PROVIDER, SubPspProvider.class);
        SearchManager.INSTANCE.registerSearchProvider(PersonProvider.PERSON_PROVIDER, PersonProvider.class);
        SearchManager.INSTANCE.registerSearchProvider(OrgNodeProvider.ORGNODE_PROVIDER, OrgNodeProvider.class);
        SearchManager.INSTANCE.registerSearchProvider(HisMsgProvider.HIS_MSG_PROVIDER, HisMsgProvider.class);
        // The portal groups six of the ten providers, leaving out AgentNotificationProvider,
        // RecentPersonProvider, EntPspProvider and SubPspProvider.
        SearchManager.INSTANCE.registerSearchPortal(SEARCH_PORTAL, java.util.Arrays.asList(AgentProvider.AGENT_PROVIDER,
                GroupProvider.GROUP_PROVIDER, PspProvider.PSP_PROVIDER, PersonProvider.PERSON_PROVIDER,
                OrgNodeProvider.ORGNODE_PROVIDER, HisMsgProvider.HIS_MSG_PROVIDER));
    }

    private void register(ReceiveEvent_Base event) {
        // A second event with the same handler name replaces the first in the map, so receiveEvent
        // would dispatch only to the later one.
        events.put(event.getHandlerName(), event);
        AppFactory.instance().registerEvent(getContext(), event.getEventName(), COMPONENT_ID, event.getHandlerName(), event.isSync());
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Page names are compared exactly, and each known name maps to an activity class name; any
        // other name returns null.
        if ("chat".equals(pageUri.getPageName())) {
            return new PageWrapper(ChatActivity.class.getName());
        }
        if ("chat_list".equals(pageUri.getPageName())) {
            return new PageWrapper(RecentConversationActivity.class.getName());
        }
        if ("search".equals(pageUri.getPageName())) {
            return new PageWrapper(com.nd.sdp.android.common.search_widget.SearchActivity.class.getName());
        }
        return null;
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable param) {
        // The lookup key is the name the framework passes in, which must equal a handler name
        // given to register. An unknown name answers null, as does any handler that returns null.
        ReceiveEvent_Base event = events.get(eventName);
        return event == null ? null : event.onRecieveEvent(context, param);
    }

    /**
     * Tells the requester the result of an operate-friend request: op 0 check, 1 add, 2 delete;
     * flag 1 success (for a check: they are friends), 0 not.
     */
    public static void notifyFriendOpResult(Context context, int op, int flag, String uid) {
        // The extras "operate", "result" and "uid" carry op, flag and uid. For example, a
        // successful add for uid u sends operate 1 and result 1 to every receiver of
        // ACTION_FRIEND_OP_RESULT.
        Intent intent = new Intent(ACTION_FRIEND_OP_RESULT);
        intent.putExtra("operate", op);
        intent.putExtra("result", flag);
        intent.putExtra("uid", uid);
        context.sendBroadcast(intent);
    }

    /**
     * While an IM screen is shown: the official accounts are synced once per sign-in, the group
     * list is updated (by revision) each time, and the server is asked for new messages every few
     * seconds.
     */
    public static synchronized void startSync() {
        // Returns without effect while the IM SDK has no context.
        if (IMSDKGlobalVariable.getContext() == null) {
            return;
        }
        // The flag is set before the init call, so under the class lock only the first startSync
        // after onInit runs PspCacheManager.init.
        if (!sSynced) {
            sSynced = true;
            PspCacheManager.getInstance().init();
        }
        // Unlike the sync above, the group update runs on every call.
        syncGroups();
        // A live subscription is kept, so repeated calls never add a second poller.
        if (sPolling == null || sPolling.isUnsubscribed()) {
            // interval emits at once and then every POLL_SECONDS on the io scheduler, so polls run
            // at 0s, 5s, 10s and so on until stopSync.
            sPolling = Observable.interval(0, POLL_SECONDS, TimeUnit.SECONDS, Schedulers.io())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Long tick) {
                            // Exceptions are caught here because one escaping onNext would end the
                            // interval stream through onError and stop all later polls.
                            try {
                                _IMManager.instance.pollMessages();
                            } catch (Exception e) {
                                Log.w("IMComponent", "poll failed: " + e);
                            }
                        }
                    });
        }
    }

    /** updates the signed-in user's group list from the server, in the background */
    private static void syncGroups() {
        // Only failures are observed here; the groups emitted to onNext are not used.
        new GroupInnerUtil().updateGroups(IMSDKGlobalVariable.getContext(), IMSDKGlobalVariable.getCurrentUri())
                .subscribe(new Subscriber<List<Group>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.w("IMComponent", "group sync failed: " + e);
                    }

                    @Override
                    public void onNext(List<Group> groups) {
                    }
                });
    }

    public static synchronized void stopSync() {
        // Clearing the field after unsubscribing lets the next startSync create a fresh poller;
        // calling stopSync with none running does nothing.
        if (sPolling != null) {
            sPolling.unsubscribe();
            sPolling = null;
        }
    }
}
