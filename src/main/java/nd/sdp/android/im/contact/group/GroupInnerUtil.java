package nd.sdp.android.im.contact.group;

import android.content.Context;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;
import java.util.concurrent.Executors;

import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Group list sync: UpdateGroupsOnSubscribe decides full or incremental and calls the steps below.
 * (It is a static nested class, not an anonymous one: it holds this GroupInnerUtil in a field.)
 */
public class GroupInnerUtil {
    /** runs the group updates one after the other, so two never change the group list at once */
    private static final Scheduler SYNC = Schedulers.from(Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-group-sync");
        t.setDaemon(true);
        return t;
    }));

    /** syncs the group list of an account with the server, after any update already under way; completes when done */
    public Observable<List<Group>> updateGroups(Context context, String account) {
        return Observable.create(new UpdateGroupsOnSubscribe(this, context, account)).subscribeOn(SYNC);
    }

    /**
     * all groups from the server; they replace the list in one step, so screens reading it while the
     * groups sync never find it empty; nothing is left to merge
     */
    List<Group> fullupdate(GroupOperator groupOper, Context context) throws Exception {
        MyGroups.INSTANCE.setGroups(groupOper.getAllGroups());
        return null;
    }

    /** the groups changed since the local revision */
    List<Group> increaseupdate(GroupOperator groupOper, long currRev) throws Exception {
        return groupOper.getChangedGroups(currRev);
    }

    /** applies changed groups to the list; null means nothing changed */
    void processUpdatedGroups(List<Group> updateGroups) {
        if (updateGroups != null) {
            MyGroups.INSTANCE.mergeGroups(updateGroups);
        }
    }

    /** keeps each group's name for the account */
    void updateGroupNames(Context context, String account, List<Group> groupList) {
        GroupOperator operator = GroupFactory.getGroupOperator(context, account);
        for (Group g : groupList) {
            operator.saveGroupName(g.getGid(), g.getGroupName());
        }
    }

    void saveGroupListCache(Context context, GroupOperator groupOper) {
        groupOper.saveGroupListCache(MyGroups.INSTANCE.getGroupList());
    }

    /**
     * 更新群资料
     */
    private static class UpdateGroupsOnSubscribe implements Observable.OnSubscribe<List<Group>> {
        final  GroupInnerUtil util;

        final  Context context;

        final  String account;

        UpdateGroupsOnSubscribe(final  GroupInnerUtil util, final  Context context, final  String account) {
            this.util = util;
            this.context = context;
            this.account = account;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Syncs the group list (full or incremental), then stores the revision and time, then
         * refreshes names and the list cache.
         */
        @Override
        public  void call(Subscriber<? super List<Group>> subscriber) {
            try {
                Log.e("levelTest", "GroupInnerUtil update:" + context);
                GroupOperator groupOper = GroupFactory.getGroupOperator(context,
                        account);
                long currRev = groupOper.getGroupSynRevLocal();
                long lastRev = groupOper.getGroupSynRev(IMSDKGlobalVariable.getCurrentUri()).groupRev;

                List updateGroups = null;
                // 7776000000 ms is 90 × 24 × 3600 × 1000, the 90-day limit below.
                long lastTime = groupOper.getGroupSynTime();
                // 本地无记录或距上次同步超过90天时全量更新
                if (currRev == -1 || System.currentTimeMillis()
                        - lastTime > 7776000000L) {
                    updateGroups = util.fullupdate(groupOper, context);
                } else {
                    // If the local revision is already current, updateGroups stays null and is passed
                    // on as null.
                    if (currRev < lastRev) {
                        updateGroups = this.util.increaseupdate(groupOper, currRev);
                    }
                }
                // This is saved even when nothing changed, so the next run compares against this
                // server revision.
                groupOper.saveGroupSynRev(lastRev);
                groupOper.saveGroupSynTime(System.currentTimeMillis());
                util.processUpdatedGroups(updateGroups);
                // The list is read after processing, so names and cache come from the refreshed
                // groups.
                List<Group> groupList = _IMManager.instance.getMyGroups()
                        .getGroupList();
                util.updateGroupNames(context, account, groupList);
                util.saveGroupListCache(context, groupOper);
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        }

    }
}
