/*
 * Drives GSSearchActivity's search by name and by file type on groups seeded through the local
 * server. The screen's content is a LinearLayout with the search box at index 0 and the result
 * list at index 1. list() lays that list out so its rows can be clicked. Search results arrive
 * through the main looper, so each search is followed by idle() before anything is counted.
 * Opening a folder from the results starts GSMainActivity, and a delete from a row's long-click
 * menu leads to a fresh search.
 */
package com.nd.anroid.im.groupshare.ui.search.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.ui.search.activity.BaseSearchActivity;
import com.nd.anroid.im.groupshare.ui.main.GSMainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import localserver.LocalServer;
import rx.plugins.RxJavaHooks;

import static com.nd.anroid.im.groupshare.GroupShareTestSupport.addFolder;
import static com.nd.anroid.im.groupshare.GroupShareTestSupport.imKnowsGroups;
import static com.nd.anroid.im.groupshare.GroupShareTestSupport.tenant;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GSSearchActivityTest {

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measuring and laying out the RecyclerView makes it bind view holders; without a layout,
     * findViewHolderForAdapterPosition has no row to return.
     */
    private static RecyclerView list(BaseSearchActivity activity) {
        LinearLayout root = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView list = (RecyclerView) root.getChildAt(1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void searchByNameOpensFoldersAndSearchesAgainAfterADelete() throws Exception {
        imKnowsGroups();
        ITenant tenant = tenant(73);
        IEntityBean folder = addFolder(tenant, "Reports");
        tenant.getDirHttpOperator().addFile(0, "report-q1.pdf", "d-q1", 10, false);
        tenant.getDirHttpOperator().addFile(0, "notes.txt", "d-n", 10, false);

        GSSearchActivity activity = Robolectric.buildActivity(GSSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GSSearchActivity.class).putExtra("GROUP_ID", 73L)).setup().get();
        EditText box = (EditText) ((LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The query "REPORT" matches the folder "Reports" and the file "report-q1.pdf" but not
        // "notes.txt", giving 2 results, so the name match ignores case.
        box.setText("REPORT");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        RecyclerView list = list(activity);
        assertEquals(2, list.getAdapter().getItemCount());

        // Position 0 is the folder; clicking it opens GSMainActivity with the folder's entity ID
        // as a String extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GSMainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(folder.getEntityID()), opened.getStringExtra("entityId"));

        // A long-click on the file at position 1 shows a menu dialog. Its first item removes the
        // file, and the search runs again, leaving 1 result.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void searchByTypeFindsFilesWithThatExtension() throws Exception {
        imKnowsGroups();
        ITenant tenant = tenant(74);
        // A folder named "pdf" must not count in a type search. "a.PDF" matches despite its
        // upper-case extension and "b.txt" does not, giving 1 result.
        addFolder(tenant, "pdf");
        tenant.getDirHttpOperator().addFile(0, "a.PDF", "d-a", 1, false);
        tenant.getDirHttpOperator().addFile(0, "b.txt", "d-b", 1, false);
        GSSearchActivity activity = Robolectric.buildActivity(GSSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GSSearchActivity.class).putExtra("GROUP_ID", 74L)
                        .putExtra(BaseSearchActivity.SEARCH_TYPE, "pdf")).setup().get();
        // With SEARCH_TYPE set, the search runs when the screen is created, without any text in
        // the box.
        idle();
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }
}
