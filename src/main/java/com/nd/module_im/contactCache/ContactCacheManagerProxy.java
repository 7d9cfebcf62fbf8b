/*
 * Hands out one memory cache per contact type and derives display names from them. Agents and
 * groups come from two private caches, and every other type comes from the shared contact cache
 * manager. getDisplayName maps whatever cache value arrives to a name. getChatterName first tries
 * the file assistant and then an official account, and only otherwise asks getDisplayName, using
 * the agent or user cache. The agent map is held by the single static instance and is never
 * emptied here.
 */
package com.nd.module_im.contactCache;

import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.IContactMemoryCache;
import com.nd.module_im.R;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.PspUtils;
import com.nd.smartcan.accountclient.core.User;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.core.agent.AgentUser;
import nd.sdp.android.im.core.agent.AgentUserCom;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.psp.PspCacheManager;

import rx.Observable;
import rx.functions.Func1;

/**
 * The IM module's access to contact data: users from the contact cache, agents from the IM
 * server (kept here), groups from the group list.
 */
public class ContactCacheManagerProxy {
    private static final ContactCacheManagerProxy INSTANCE = new ContactCacheManagerProxy();

    private final IContactMemoryCache<AgentUser> agents = new AgentCache();
    private final IContactMemoryCache<Group> groups = new GroupCache();

    public static ContactCacheManagerProxy getInstance() {
        return INSTANCE;
    }

    /** the cache of a contact type; raw, as callers subscribe with the type's own value class */
    @SuppressWarnings("rawtypes")
    public IContactMemoryCache getCache(ContactCacheType type) {
        switch (type) {
            case AGENT:
                return agents;
            case GROUP:
                return groups;
            default:
                return ContactCacheManager.getInstance().getCache(type);
        }
    }

    /** the name of the contact; its id when it has none */
    public Observable<CharSequence> getDisplayName(final ContactCacheType type, final String id) {
        // The cache value's second part is the contact object, and its class picks the name
        // getter, so a value of any other class counts as nameless. Example: a group named ""
        // under id "42" yields "42". Errors, such as a group missing locally, also yield the id,
        // so this stream never fails.
        return getCache(type).get(id).map(new Func1<CacheValue<Object>, CharSequence>() {
            @Override
            public CharSequence call(CacheValue<Object> value) {
                Object v = value.second;
                String name = v instanceof User ? ((User) v).getNickName() : v instanceof AgentUser ? ((AgentUser) v).getName()
                        : v instanceof Group ? ((Group) v).getGroupName() : null;
                return name == null || name.isEmpty() ? id : name;
            }
        }).onErrorReturn(new Func1<Throwable, CharSequence>() {
            @Override
            public CharSequence call(Throwable throwable) {
                return id;
            }
        });
    }

    /** the name of a person-to-person chatter as its chat page titles it: file assistant, official account, agent or user */
    public Observable<CharSequence> getChatterName(String uri) {
        if (ChatFragment.FILE_ASSISTANT_ID.equals(uri)) {
            return Observable.<CharSequence>just(IMSDKGlobalVariable.getContext().getString(R.string.im_chat_file_assistant));
        }
        // The official-account lookup is skipped when getLong gives 0. Ids at or above
        // AGENT_URI_MIN go to the agent cache, and all others go to the user cache.
        long id = StringUtils.getLong(uri);
        OfficialAccountDetail psp = id == 0 ? null : PspCacheManager.getInstance().getByUri(id);
        return psp != null ? Observable.<CharSequence>just(PspUtils.getDisplayName(psp.getPsp_name()))
                : getDisplayName(id >= ConversationUtils.AGENT_URI_MIN ? ContactCacheType.AGENT : ContactCacheType.USER, uri);
    }

    /**
     * Agents fetched from the IM server on first request and then kept in a concurrent map keyed
     * by id.
     */
    private static final class AgentCache implements IContactMemoryCache<AgentUser> {
        private final Map<String, AgentUser> agents = new ConcurrentHashMap<>();

        @Override
        public AgentUser getFromCache(String key) {
            return agents.get(key);
        }

        @Override
        public Observable<CacheValue<AgentUser>> get(final String key) {
            // The lookup waits until subscription, so the server call runs on the subscriber's
            // scheduler. Two subscribers on the same missing key may both fetch, and the later put
            // replaces the earlier.
            return Observable.fromCallable(new Callable<CacheValue<AgentUser>>() {
                @Override
                public CacheValue<AgentUser> call() throws Exception {
                    AgentUser agent = agents.get(key);
                    if (agent == null) {
                        agent = AgentUserCom.getAgentUser(key);
                        agents.put(key, agent);
                    }
                    return new CacheValue<>(key, agent);
                }
            });
        }
    }

    /**
     * Reads only the locally known group list and keeps no state of its own.
     */
    private static final class GroupCache implements IContactMemoryCache<Group> {
        @Override
        public Group getFromCache(String key) {
            return MyGroups.INSTANCE.getLocalGroupByGid(StringUtils.getLong(key));
        }

        @Override
        public Observable<CacheValue<Group>> get(String key) {
            // The group is looked up when get is called, not on subscription. A missing group
            // becomes an error stream, which getDisplayName turns into the id.
            Group group = MyGroups.INSTANCE.getLocalGroupByGid(StringUtils.getLong(key));
            return group == null ? Observable.<CacheValue<Group>>error(new IllegalArgumentException("no group " + key))
                    : Observable.just(new CacheValue<>(key, group));
        }
    }
}
