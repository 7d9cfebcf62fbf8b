/*
 * Shows one folder of a group's share as a list and lets the user walk into subfolders. onCreate
 * reads the group id and an optional folder id from string extras. It then gets the tenant, picks
 * the root or the given folder and loads its children on an IO thread, handing tenant and children
 * to the adapter on the main thread. Tapping a folder starts another instance of this screen for
 * it, and the menu opens search for the same group. The subscription is held so it can be cleared
 * when the screen is destroyed.
 */
package com.nd.anroid.im.groupshare.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.EntityBean;
import com.nd.android.im.filecollection.ui.search.adapter.SearchListAdapter;
import com.nd.android.im.filecollection.ui.search.item.viewFactory.SearchViewFactory;
import com.nd.anroid.im.groupshare.R;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.domainModel.dir.GroupShareDir;
import com.nd.anroid.im.groupshare.sdk.domainModel.file.GroupShareFile;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.anroid.im.groupshare.ui.search.activity.GSSearchActivity;
import com.nd.anroid.im.groupshare.ui.utils.JumpUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * A folder of a group's share (the root unless a folder id is given): its folders and files; a
 * folder opens, the menu searches the share. Opened by the pages groupshare?gid= and
 * jump_to_specific_dir?bizId=&entityId=.
 */
public class GSMainActivity extends AppCompatActivity {
    public static final String EXTRA_GID = "gid";
    public static final String EXTRA_BIZ_ID = "bizId";
    public static final String EXTRA_DIR_ID = "entityId";

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private SearchListAdapter mAdapter;
    private long mGid;

    /**
     * Parses an id sent as a string; null or non-numeric text yields 0. For example, "42" gives 42
     * and "abc" gives 0.
     */
    private static long number(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.group_share);
        Intent intent = getIntent();
        // Reads gid first and falls back to bizId, so either page's extra yields the group id.
        mGid = number(intent.getStringExtra(EXTRA_GID) != null ? intent.getStringExtra(EXTRA_GID) : intent.getStringExtra(EXTRA_BIZ_ID));
        // 0 when the extra is absent, which later selects the root folder.
        final long dirId = number(intent.getStringExtra(EXTRA_DIR_ID));
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchListAdapter(this, new SearchViewFactory(GroupShareDir.class, GroupShareFile.class));
        mAdapter.setOnItemListener(new SearchListAdapter.OnItemListener() {
            @Override
            public void onItemClick(ICSEntity entity) {
                if (entity instanceof CSBaseDir) {
                    // clearTop is false, so no screens are cleared and the subfolder's screen
                    // opens above this one.
                    JumpUtils.jumpToMainActivity(GSMainActivity.this, mGid, entity.getID(), false);
                }
            }

            @Override
            public void onItemLongClick(ICSEntity entity) {
            }
        });
        list.setAdapter(mAdapter);
        setContentView(list);
        mSubscriptions.add(GroupShareSDK.getInstance().getTenantObservable(this, mGid)
                .flatMap(tenant -> {
                    GroupShareDir dir = ((GSTenant) tenant).getRootDir();
                    // Only a positive id replaces the root. The bean made for it carries just the
                    // id and the folder flag, with no parent.
                    if (dirId > 0) {
                        EntityBean bean = new EntityBean();
                        bean.id = dirId;
                        bean.dir = true;
                        dir = new GroupShareDir(this, null, bean, tenant, tenant.getEntityDbOperator());
                    }
                    // Tenant and children travel together in an Object array, so the subscriber
                    // gets both after the thread switch.
                    return dir.getChildren().map(children -> new Object[]{tenant, children});
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> mAdapter.setData((GSTenant) r[0], (java.util.List) r[1]), e -> {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.gs_load_failed, Toast.LENGTH_LONG).show();
                }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.gs_search);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, GSSearchActivity.class).putExtra("GROUP_ID", mGid));
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes a load that is still running, so its result never reaches the adapter of a
        // destroyed screen.
        mSubscriptions.clear();
        super.onDestroy();
    }
}
