/*
 * Robolectric tests of the installed-emotions management screen. They cover listing, removing,
 * drag reordering in sort mode, dropping categories that have no id, and tolerating a smiley.xml
 * without a version. list lays out the first fragment's RecyclerView so view holders exist. title
 * reads a row's title, and pkgAt derives a package id from it by lower-casing ("Bee" gives "bee").
 * That mapping holds only while the fixture packages' titles equal their ids. Packages come from
 * the base class's install, which unzips, records and saves smileys as a finished download would.
 */
package com.nd.module_emotionmall;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.module_emotionmall.sdk.db.dao.InstalledEmotionDao;
import com.nd.module_emotionmall.sdk.model.mall_record.InstalledEmotionRecord;
import com.nd.module_emotionmall.sdk.util.LocalPathUtil;
import com.nd.module_emotionmall.ui.activity.EmotionManagementActivity;
import com.nd.module_emotionmall.ui.adapter.EmotionManagementAdapter;
import com.nd.module_emotionmall.utils.ImUtil;
import com.nd.module_emotionmall.utils.ZipUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import emotionserver.EmotionServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class EmotionMallManagementTest extends EmotionMallTestBase {

    /**
     * takes fragment 0 as the list's page. The exact 480x800 measure and layout make the
     * RecyclerView bind its visible view holders; without them findViewHolderForAdapterPosition
     * returns null.
     */
    private RecyclerView list(EmotionManagementActivity activity) {
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * throws NullPointerException for a position that has no bound holder after the last layout.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_listitem_emotionmanagement_title)).getText().toString();
    }

    private static String pkgAt(RecyclerView list, int position) {
        return title(list, position).toLowerCase();
    }

    @Test
    public void myEmotionsListsTheInstalledPackagesOfACategoryAndRemovesOne() throws Exception {
        install("bee");
        install("cat");
        EmotionManagementActivity activity = openPage("emotionmall_setting_page", EmotionManagementActivity.class);
        RecyclerView list = list(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        // keeps the first row's id before removal, because the removed package is identified by
        // its row, not by name. The TreeSet sorts both titles so the check below holds in either
        // list order.
        String first = pkgAt(list, 0);
        assertEquals("[Bee, Cat]", new java.util.TreeSet<>(java.util.Arrays.asList(title(list, 0), title(list, 1))).toString());

        // removes row 0 through its button; the idle lets the removal's queued main-looper work
        // finish before the counts are read.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_listitem_emotionmanagement_remove).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, InstalledEmotionDao.getAllInstalledEmotionCount(app, ImUtil.getCurrentUid(), env()));
        // removal deletes the package's files too: its install folder no longer holds smiley.xml.
        assertFalse(new File(LocalPathUtil.getInstance().getEmotionInstallFolderByPkgId(first), "smiley.xml").exists());
    }

    @Test
    public void draggingInSortModeSavesTheNewOrderAsPositions() throws Exception {
        install("bee");
        install("cat");
        EmotionManagementActivity activity = openPage("emotionmall_setting_page", EmotionManagementActivity.class);
        RecyclerView list = list(activity);
        android.view.MenuItem sort = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_sort);
        // the first selection of the sort item enters sort mode. The second selection, after the
        // move, leaves it and saves the order.
        activity.onOptionsItemSelected(sort);
        idle();
        // lays the list out again so that holders for the sort-mode rows are bound before they are
        // looked up.
        list.layout(0, 0, 480, 800);
        String first = pkgAt(list, 0);
        String second = pkgAt(list, 1);
        View handle = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_listitem_emotionmanagement_operation);
        long now = SystemClock.uptimeMillis();
        // a touch-down on row 0's operation handle, as a drag would begin. The swap itself is done
        // by calling onItemMove(0, 1) on the adapter.
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ((EmotionManagementAdapter) list.getAdapter()).onItemMove(0, 1);
        activity.onOptionsItemSelected(sort);
        idle();

        Map<String, Integer> positions = new HashMap<>();
        // maps each saved record's id to its stored position in category "animal".
        List<InstalledEmotionRecord> records = InstalledEmotionDao.getInstalledEmotionByCategory(app, "animal", ImUtil.getCurrentUid(), env());
        for (InstalledEmotionRecord r : records) {
            positions.put(r.id, r.position);
        }
        // after the swap the former second row holds position 0 and the former first holds
        // position 1.
        assertEquals(Integer.valueOf(0), positions.get(second));
        assertEquals(Integer.valueOf(1), positions.get(first));
    }

    @Test
    public void categoriesWithoutAnIdGetNeitherAPageNorATab() {
        // the categories reach the screen as an Intent extra under "package_categorys". "All" has
        // an empty id and "Animals" has "animal", so only one page and one tab are expected even
        // though the total says 2.
        java.util.ArrayList<com.nd.module_emotionmall.sdk.bean.Category> items = new java.util.ArrayList<>();
        items.add(new com.nd.module_emotionmall.sdk.bean.Category("", "All"));
        items.add(new com.nd.module_emotionmall.sdk.bean.Category("animal", "Animals"));
        com.nd.module_emotionmall.sdk.model.ResultGetCategories categories = new com.nd.module_emotionmall.sdk.model.ResultGetCategories();
        categories.setItems(items);
        categories.setTotal(2);
        android.content.Intent intent = new android.content.Intent(app, EmotionManagementActivity.class);
        intent.putExtra("package_categorys", categories);
        EmotionManagementActivity activity = start(intent, EmotionManagementActivity.class);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.vp_list);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Animals", pager.getAdapter().getPageTitle(0));
        assertEquals(1, ((android.support.design.widget.TabLayout) activity.findViewById(R.id.tabs_list)).getTabCount());
    }

    @Test
    public void aPackageWhoseSmileyXmlHasNoVersionIsStillListed() throws Exception {
        install("bee");
        File xml = new File(LocalPathUtil.getInstance().getEmotionInstallFolderByPkgId("bee"), "smiley.xml");
        // rewrites the installed smiley.xml in UTF-8 without its version attribute. The replace
        // changes the file only where the text is exactly ` version="1"` with its leading space.
        String text = new String(java.nio.file.Files.readAllBytes(xml.toPath()), "UTF-8");
        try (FileOutputStream out = new FileOutputStream(xml)) {
            out.write(text.replace(" version=\"1\"", "").getBytes("UTF-8"));
        }
        EmotionManagementActivity activity = openPage("emotionmall_setting_page", EmotionManagementActivity.class);
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }
}
