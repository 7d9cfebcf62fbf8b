/*
 * Shows the member's current role as a padded text row. A tap fetches the role templates and lists
 * their names in a dialog. The picked template is sent to the server as this member's role on an
 * io thread. After success the item tells the screen's callback, and a failure at either step
 * shows a network-error toast. One field holds the latest Rx subscription, and release cancels
 * whichever request it holds.
 */
package com.nd.module_im.group.setting.item.impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.item.SettingItem;
import com.nd.module_im.group.setting.presenter.GroupSettingPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The user's role in the group; a tap offers the role templates, and a chosen one is set on the
 * server, after which the screen reloads.
 */
public class GroupRoleItem implements SettingItem {
    private final Context context;
    private final GroupMember member;
    private final GroupSettingPresenter.GroupSettingViewCallback callback;
    private final TextView view;
    /**
     * The latest subscription from chooseRole or setRole; null when release has cleared it or
     * before the first tap.
     */
    private Subscription subscription;

    public GroupRoleItem(Context context, GroupMember member, RoleInfo role, GroupSettingPresenter.GroupSettingViewCallback callback) {
        this.context = context;
        this.member = member;
        this.callback = callback;
        view = new TextView(context);
        view.setId(R.id.im_chat_group_role);
        // With no role, an empty name is formatted in, so the row still shows its label.
        view.setText(context.getString(R.string.im_chat_group_role, role == null ? "" : role.getName()));
        // 12 dp padding on every side; density 2.0 gives 24 pixels.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseRole();
            }
        });
    }

    /**
     * Cancels any request still held before starting a new template load, so repeated taps leave
     * one load running.
     */
    final void chooseRole() {
        release();
        // Observed on the main thread because the result builds and shows a dialog; which thread
        // the templates load on is left to GroupRoleManager.
        subscription = GroupRoleManager.INSTANCE.getAllTemplateObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<RoleInfo>>() {
                    @Override
                    public void call(final List<RoleInfo> roles) {
                        // Names keep the order of roles, so the dialog's index which maps straight
                        // back through roles.get(which).
                        List<String> names = new ArrayList<>();
                        for (RoleInfo r : roles) {
                            names.add(r.getName());
                        }
                        new MaterialDialog.Builder(context).title(R.string.im_chat_group_role_choose).items(names)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        setRole(roles.get(which));
                                    }
                                }).show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.display(context, R.string.im_chat_network_error);
                    }
                });
    }

    final void setRole(final RoleInfo role) {
        // setMemberRole runs inside fromCallable on an io thread, so an exception it throws
        // reaches the error action below instead of the UI thread; returning the role gives the
        // subscriber one item to react to.
        subscription = Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                GroupRoleManager.INSTANCE.setMemberRole(member.getGid(), member.getUid(), role.getRoleId());
                return role;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Passes this item so the screen knows which row caused the change and can reload
                // its data.
                callback.onItemChanged(GroupRoleItem.this);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtils.display(context, R.string.im_chat_network_error);
            }
        });
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void release() {
        // The null check lets release be called any number of times, including before any tap.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
