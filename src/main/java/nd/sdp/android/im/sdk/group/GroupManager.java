/*
 * Singleton entry point for the group features. init stores the application context, initializes
 * the group system-message processor factory, and initializes the recommendation function with its
 * base URL. registerDataProvider adds the conversation-info and session key-value providers to the
 * app data center, each at most once, and then registers the role providers. logout forwards to
 * the group config, the level function and the recommendation function. The goToGroupShare methods
 * open pages with the context stored by init, so init should run before them.
 */
package nd.sdp.android.im.sdk.group;

import android.content.Context;

import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.model.GroupConfig;
import nd.sdp.android.im.sdk.group.dataProvider.GroupConvInfoDataProvider;
import nd.sdp.android.im.sdk.group.dataProvider.GroupSessionDataProvider;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.level.IGroupLevelFunction;
import nd.sdp.android.im.sdk.group.recommend.IRecommendGroupFunction;
import nd.sdp.android.im.sdk.group.recommend.RecommendGroupFunctionImpl;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.sysMsg.GroupSysMsgProcessorFactory;

import rx.Observable;

public class GroupManager {
    /**
     * Created in the static block, so getInstance never returns null.
     */
    private static GroupManager instance;
    private Context context = null;
    private GroupConvInfoDataProvider convInfoDataProvider = null;
    private GroupSessionDataProvider sessionDataProvider = null;
    private IRecommendGroupFunction recommendFunction = null;

    static {
        instance = new GroupManager();
    }

    private GroupManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static GroupManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeps the context that ParamUtils.checkNotNull returns; the page navigation methods use
        // it later.
        this.context = ParamUtils.checkNotNull(context, "init context can not be null");
        GroupSysMsgProcessorFactory.getInstance().init();
        // getRecommendFunction creates the instance on first use, so init and logout act on the
        // same object.
        getRecommendFunction().init(GroupFactory.getRecommendBaseUrl(), this.context);
    }

    public Observable<Boolean> isLevelFunctionEnable() {
        return GroupLevelFunction.getInstance().isEnable();
    }

    public IRecommendGroupFunction getRecommendFunction() {
        if (this.recommendFunction == null) {
            this.recommendFunction = new RecommendGroupFunctionImpl();
        }
        return this.recommendFunction;
    }

    public IGroupLevelFunction getLevelFunction() {
        return GroupLevelFunction.getInstance();
    }

    public void logout() {
        GroupConfig.getInstance().logout();
        getLevelFunction().logout();
        getRecommendFunction().logout();
    }

    public void registerDataProvider(Context context) {
        // The null checks stop repeated calls from adding duplicate providers to the data center.
        if (this.convInfoDataProvider == null) {
            this.convInfoDataProvider = new GroupConvInfoDataProvider(context);
            AppFactory.instance().getDataCenter().addKvDataProvider(this.convInfoDataProvider);
        }
        if (this.sessionDataProvider == null) {
            this.sessionDataProvider = new GroupSessionDataProvider(context);
            AppFactory.instance().getDataCenter().addKvDataProvider(this.sessionDataProvider);
        }
        // Unlike the two providers above, this call is made again on every invocation.
        GroupRoleManager.INSTANCE.registerDataProvider(context);
    }

    public void goToGroupShare(long gid) {
        // For gid 42 the page URI ends with groupshare?gid=42.
        AppFactory.instance().goPage(this.context, "cmp://com.nd.sdp.component.groupshareplug-in/groupshare?gid=" + gid);
    }

    public void goToGroupShareSpecificDir(long gid, long dentry) {
        // The group id is sent as bizId and the directory dentry as entityId, e.g.
        // bizId=42&entityId=7.
        AppFactory.instance().goPage(this.context, "cmp://com.nd.sdp.component.groupshareplug-in/jump_to_specific_dir?bizId=" + gid + "&entityId=" + dentry);
    }
}
