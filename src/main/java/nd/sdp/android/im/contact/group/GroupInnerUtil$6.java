package nd.sdp.android.im.contact.group;

import android.content.Context;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;

import rx.Observable;
import rx.Subscriber;

/**
 * 更新群资料
 */
class GroupInnerUtil$6 implements Observable.OnSubscribe<List<Group>> {
	final  GroupInnerUtil this$0;

	final  Context val$context;

	final  String val$account;

	GroupInnerUtil$6(final  GroupInnerUtil this$0, final  Context val$context, final  String val$account) {
		this.this$0 = this$0;
		this.val$context = val$context;
		this.val$account = val$account;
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
			Log.e("levelTest", "GroupInnerUtil update:" + val$context);
			GroupOperator groupOper = GroupFactory.getGroupOperator(val$context,
					val$account);
			long currRev = groupOper.getGroupSynRevLocal();
			long lastRev = groupOper.getGroupSynRev(IMSDKGlobalVariable.getCurrentUri()).groupRev;

			List updateGroups = null;
			// 7776000000 ms is 90 × 24 × 3600 × 1000, the 90-day limit below.
			long lastTime = groupOper.getGroupSynTime();
			// 本地无记录或距上次同步超过90天时全量更新
			if (currRev == -1 || System.currentTimeMillis()
					- lastTime > 7776000000L) {
				updateGroups = this$0.fullupdate(groupOper, val$context);
			} else {
				// If the local revision is already current, updateGroups stays null and is passed
				// on as null.
				if (currRev < lastRev) {
					updateGroups = this.this$0.increaseupdate(groupOper, currRev);
				}
			}
			// This is saved even when nothing changed, so the next run compares against this
			// server revision.
			groupOper.saveGroupSynRev(lastRev);
			groupOper.saveGroupSynTime(System.currentTimeMillis());
			this$0.processUpdatedGroups(updateGroups);
			// The list is read after processing, so names and cache come from the refreshed
			// groups.
			List<Group> groupList = _IMManager.instance.getMyGroups()
					.getGroupList();
			this$0.updateGroupNames(val$context, val$account, groupList);
			this$0.saveGroupListCache(val$context, groupOper);
			subscriber.onCompleted();
		} catch (Exception e) {
			e.printStackTrace();
			subscriber.onError(e);
		}
	}

}
