/*
 * Robolectric tests for the course top plugin. Each test loads the plugin into a fresh activity
 * through a PluginContext and feeds it a course whose ExtendData decides which buttons show. The
 * tests then click those buttons and check the results. Collect clicks are checked both on the
 * collection server and in the on-disk CourseInfo store, so the test polls with await until both
 * agree. Download and share clicks are checked through the started intent and through
 * ShareComponent's record of presented shares.
 */
package com.nd.hy.android.course.plugins.expand;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.nd.android.socialshare.config.ShareComponent;
import com.nd.hy.android.course.R;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.store.CourseInfoStore;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.views.download.CourseDownloadActivity;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import collection.CollectionServer;
import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseTopPluginTest {
    /**
     * Runs once for the class, before any test loads the plugin, so the local server is up for
     * every collect click.
     */
    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    /**
     * Both fields are replaced on every load() call; the download test reads the activity's
     * started intents from this field.
     */
    private FragmentActivity activity;
    private PluginContext pluginContext;

    /**
     * Builds a fully set-up FragmentActivity and makes a bare FrameLayout its content. It then
     * loads the plugin from its class name and layout into that container. The cast holds only if
     * loadPlugin returns an instance of the named class.
     */
    private CourseTopPlugin load() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        pluginContext = new PluginContext(activity);
        return (CourseTopPlugin) pluginContext.loadPlugin(
                new PluginEntry(CourseTopPlugin.class.getName(), R.layout.ele_course_plugin_top), container);
    }

    private static PlatformCourseInfo course(String id, boolean share, boolean downloadable) {
        ExtendData data = new ExtendData()
                .put("course_status_code", 20).put("courseInfo_is_fav", false)
                .put("courseinfo_module_settings", Arrays.asList(new CourseInfo.ModulSetting("share", share),
                        new CourseInfo.ModulSetting("collection", true)))
                .put("courseinfo_share_weblink", "http://web/course/" + id)
                .put("courseInfo_resource_downloadable", downloadable)
                .put("course_regist_type", 1).put("is_accessed", true).put("courseinfo_unlocktype", 0)
                .put("courseinfo_summary", "A summary");
        return new PlatformCourseInfo(id, "Course " + id, "http://img/" + id, data);
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and draining the main looper each time, which gives
     * roughly five seconds. The final assertTrue fails the test if the condition is still false.
     * If the condition holds on the first check, the loop body never runs.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** favourite id -> title of the course's favourites on the collection server */
    private static Map<Long, String> collectionsOf(String courseId) {
        // A LinkedHashMap keeps the server's iteration order, so the first entry read in the test
        // is the first match found.
        Map<Long, String> found = new java.util.LinkedHashMap<>();
        for (Map.Entry<Long, JSONObject> e : CollectionServer.favorites().entrySet()) {
            // Only favourites whose source_id is "eLearning-e-course-" plus the id count, so for
            // "c1" that is "eLearning-e-course-c1". Favourites of other courses are skipped.
            if (("eLearning-e-course-" + courseId).equals(e.getValue().optString("source_id"))) {
                found.put(e.getKey(), e.getValue().optString("title"));
            }
        }
        return found;
    }

    /**
     * Reads the stored CourseInfo for this course and user "10001", blocking until the query's
     * first emission.
     */
    private static CourseInfo stored(String courseId) {
        return CourseInfoStore.get(courseId, "10001").query().toBlocking().first();
    }

    @Test
    public void showsButtonsByTheExtendDataAndCollectTogglesTheCollection() throws Exception {
        CourseTopPlugin plugin = load();
        // A CourseInfo for c1 is saved first, so stored("c1") has a record to read when the checks
        // below run.
        CourseInfo info = new CourseInfo();
        info.setCourseId("c1");
        CourseInfoStore.get("c1", "10001").saveToDisk(info);
        plugin.onCourseUpdate(course("c1", true, true));
        assertEquals(View.VISIBLE, plugin.findViewById(R.id.course_tv_collection).getVisibility());
        assertEquals(View.VISIBLE, plugin.findViewById(R.id.course_tv_download).getVisibility());
        assertEquals(View.VISIBLE, plugin.findViewById(R.id.course_tv_share).getVisibility());

        // The first click collects the course. The wait requires both a single favourite on the
        // server and the fav flag set in the store.
        plugin.findViewById(R.id.course_tv_collection).performClick();
        await(() -> collectionsOf("c1").size() == 1 && stored("c1").getIsFav());
        Map.Entry<Long, String> saved = collectionsOf("c1").entrySet().iterator().next();
        assertEquals("Course c1", saved.getValue());
        // The store keeps the server's favourite key as a string.
        assertEquals(String.valueOf(saved.getKey()), stored("c1").getFavId());
        await(() -> "Collected".equals(ShadowToast.getTextOfLatestToast()));

        // A second click removes the favourite, and the store's fav id goes back to an empty
        // string.
        plugin.findViewById(R.id.course_tv_collection).performClick();
        await(() -> collectionsOf("c1").size() == 0 && !stored("c1").getIsFav());
        assertEquals("", stored("c1").getFavId());

        // after the plugin unloads and loads again, a click starts a new consumer
        plugin.onUnLoad();
        plugin.onLoad();
        plugin.findViewById(R.id.course_tv_collection).performClick();
        await(() -> collectionsOf("c1").size() == 1);
        // Unloads again so nothing started by the last click stays bound to the plugin.
        plugin.onUnLoad();
    }

    @Test
    public void downloadOpensTheDownloadableResourcesAndShareGoesToTheShareComponent() throws Exception {
        CourseTopPlugin plugin = load();
        plugin.onCourseUpdate(course("c2", true, true));
        PlatformCatalog catalog = new PlatformCatalog("Chapter 1");
        catalog.getResources().add(new PlatformResource("r1", "Intro video", PlatformResource.TYPE_VIDEO));
        catalog.getResources().add(new PlatformResource("r2", "Quiz", PlatformResource.TYPE_EXERCISE));
        plugin.onCatalogUpdate(catalog);

        // getNextStartedActivity removes the intent from the queue, so it is read only once here.
        plugin.findViewById(R.id.course_tv_download).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDownloadActivity.class.getName(), intent.getComponent().getClassName());
        // The download activity is built with the plugin's intent to check which entries it lists.
        CourseDownloadActivity download = Robolectric.buildActivity(CourseDownloadActivity.class, intent).setup().get();
        ListView list = download.getListView();
        // The catalog holds a chapter and two resources, yet only two rows show: the chapter
        // header and the video, indented by four spaces. The exercise r2 is not listed.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Chapter 1", list.getAdapter().getItem(0));
        assertEquals("    Intro video", list.getAdapter().getItem(1));

        // The count is taken before the click so that shares presented earlier in the run don't
        // change the result.
        int before = ShareComponent.getPresented().size();
        plugin.findViewById(R.id.course_tv_share).performClick();
        assertEquals(before + 1, ShareComponent.getPresented().size());
        Map<?, ?> share = ShareComponent.getPresented().get(before);
        // The content quotes the course title, and webUrl is the courseinfo_share_weblink value.
        assertEquals("I am studying the course \"Course c2\"", share.get("content"));
        assertEquals("http://web/course/c2", share.get("webUrl"));
    }

    @Test
    public void hiddenModulesAndACourseNotOpenYet() {
        CourseTopPlugin plugin = load();
        PlatformCourseInfo info = course("c3", false, false);
        // These overrides mark the course as not accessed, with status 10 and register type 0, on
        // top of share and download both being off.
        info.getExData().put("is_accessed", false).put("course_status_code", 10).put("course_regist_type", 0);
        plugin.onCourseUpdate(info);
        assertEquals(View.GONE, plugin.findViewById(R.id.course_tv_share).getVisibility());
        assertEquals(View.GONE, plugin.findViewById(R.id.course_tv_download).getVisibility());
        // Clicking download now starts no activity and only shows the not-open toast.
        plugin.onCatalogUpdate(new PlatformCatalog("c"));
        plugin.findViewById(R.id.course_tv_download).performClick();
        assertFalse(shadowOf(activity).getNextStartedActivity() != null);
        assertEquals("The course is not open yet", ShadowToast.getTextOfLatestToast());
    }
}
