/*
 * Shows a list dialog of actions for one entry of a group's share and runs the chosen action off
 * the main thread. Success or failure is reported to the callback on the main thread. Delete is
 * offered for every entry, and download only for files.
 */
package com.nd.anroid.im.groupshare.ui.menu;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.file.CommonFile;
import com.nd.android.im.filecollection.ui.base.menu.IMenuItemCallback;
import com.nd.anroid.im.groupshare.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The menu of an entry of a group's share: delete it, or download a file. The callback hears how
 * the action ended.
 */
public class GSMenuDialog {
    private final Activity mActivity;
    private final long mGid;
    private final IMenuItemCallback mCallback;

    public GSMenuDialog(Activity activity, long gid, IMenuItemCallback callback) {
        mActivity = activity;
        mGid = gid;
        mCallback = callback;
    }

    /** the menu of a search result */
    public AlertDialog showForSearch(final ICSEntity entity) {
        // Labels and actions are added in the same order, so the dialog's index picks the matching
        // action: 0 is delete and 1 is download.
        final List<Observable<?>> actions = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        labels.add(mActivity.getString(R.string.gs_menu_delete));
        actions.add(entity.delete());
        if (entity instanceof CommonFile) {
            labels.add(mActivity.getString(R.string.gs_menu_download));
            // last() makes the action report once, on the download's final item, rather than on
            // every item.
            actions.add(((CommonFile<?>) entity).getDownloadObservable(mActivity).last());
        }
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle(entity.getName())
                .setItems(labels.toArray(new String[0]), (d, which) -> run(actions.get(which)))
                .create();
        dialog.show();
        return dialog;
    }

    private void run(Observable<?> action) {
        // The callback's success runs for each item the action emits, and failed runs on an error.
        action.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> mCallback.success(), error -> mCallback.failed());
    }
}
