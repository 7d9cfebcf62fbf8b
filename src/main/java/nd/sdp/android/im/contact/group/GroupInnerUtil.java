package nd.sdp.android.im.contact.group;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executors;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Group list sync: GroupInnerUtil$6 decides full or incremental and calls the steps below. (No
 * anonymous classes here: their class files would clash with GroupInnerUtil$6.)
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
        return Observable.create(new GroupInnerUtil$6(this, context, account)).subscribeOn(SYNC);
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
}
