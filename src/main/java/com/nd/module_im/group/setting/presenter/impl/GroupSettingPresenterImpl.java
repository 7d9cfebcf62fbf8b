/*
 * Checks that the group is known locally, then on an io thread fetches the current user's member
 * record and finds the template matching its role id. Both are handed to the view on the main
 * thread in one map. A group missing locally closes the view instead, and a failed load hides the
 * loading state and shows a network-error toast. One subscription is held; release cancels it, and
 * each new load calls release first.
 */
package com.nd.module_im.group.setting.presenter.impl;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.presenter.GroupSettingPresenter;
import com.nd.module_im.group.setting.view.GroupSettingView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the signed-in user's membership of the group and the role it has there from the IM
 * server.
 */
public class GroupSettingPresenterImpl implements GroupSettingPresenter {
    private final GroupSettingView view;
    private final long groupId;
    private Subscription subscription;

    public GroupSettingPresenterImpl(GroupSettingView view, long groupId) {
        this.view = view;
        this.groupId = groupId;
    }

    @Override
    public void loadData(boolean showLoading) {
        // Checked on the calling thread before the loading indicator appears, so exiting never
        // follows a showLoading.
        if (MyGroups.INSTANCE.getLocalGroupByGid(groupId) == null) {
            ToastUtils.display(view.getContext(), R.string.im_chat_group_is_not_exist);
            view.exit();
            return;
        }
        if (showLoading) {
            view.showLoading();
        }
        // Cancels a load still running, so an older result cannot arrive after a newer one.
        release();
        subscription = Observable.fromCallable(new Callable<Map<String, Object>>() {
            @Override
            public Map<String, Object> call() throws Exception {
                GroupMember member = GroupRoleManager.INSTANCE.getMember(groupId, IMSDKGlobalVariable.getCurrentUri());
                RoleInfo role = null;
                // Blocks this io thread until the first template list arrives; the loop keeps the
                // last template whose id equals the member's role id, and role stays null when
                // none matches.
                for (RoleInfo r : GroupRoleManager.INSTANCE.getAllTemplateObservable().toBlocking().first()) {
                    if (r.getRoleId() == member.getRoleId()) {
                        role = r;
                    }
                }
                // These keys are the ones GroupSettingView.onDataLoaded documents; role may be
                // stored as null.
                Map<String, Object> data = new HashMap<>();
                data.put("group_member", member);
                data.put("group_member_role_info", role);
                return data;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Map<String, Object>>() {
            @Override
            public void call(Map<String, Object> data) {
                // hideLoading is also called when loadData(false) never showed loading, so the
                // view must accept it unpaired.
                view.hideLoading();
                view.onDataLoaded(data);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.hideLoading();
                ToastUtils.display(view.getContext(), R.string.im_chat_network_error);
            }
        });
    }

    @Override
    public void release() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
