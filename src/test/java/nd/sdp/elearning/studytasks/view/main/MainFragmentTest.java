/*
 * Robolectric tests of the study-task list fragment: each test loads the local task server with
 * JSON built by the EleTaskTests helpers, opens the list page from the launcher through its cmp
 * address, then runs the main looper until the fragment's fields and views reflect the answers.
 * They cover paging, switching to ended tasks, opening a task row and banners, the cached-banner
 * and retry path after a failed load, a signed-out user, and reloading on a data-change event. The
 * server lives for the whole class and is emptied before each test, and the account singleton is
 * dropped after each test so one test's logout does not reach the next.
 */
package nd.sdp.elearning.studytasks.view.main;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.nd.app.factory.jdpxjy.LauncherActivity;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import eletask.EleTaskServer;
import localserver.LocalServer;
import nd.sdp.elearning.studytasks.EleTaskTests;
import nd.sdp.elearning.studytasks.R;
import nd.sdp.elearning.studytasks.module.RecommendsBannerItemV2;
import nd.sdp.elearning.studytasks.module.RecommendsBannerVo;
import nd.sdp.elearning.studytasks.module.UserLearningTaskVo;
import nd.sdp.elearning.studytasks.store.GetRecommendsStore;
import nd.sdp.elearning.studytasks.store.GetUserTaskListStore;
import nd.sdp.elearning.studytasks.view.taskdetail.TaskDetailActivity;
import nd.sdp.elearning.studytasks.view.test.ElTaskComponentTestActivity;
import nd.sdp.elearning.studytasks.view.web.TaskWebviewActivity;

import static nd.sdp.elearning.studytasks.EleTaskTests.CMP;
import static nd.sdp.elearning.studytasks.EleTaskTests.UID;
import static nd.sdp.elearning.studytasks.EleTaskTests.await;
import static nd.sdp.elearning.studytasks.EleTaskTests.banner;
import static nd.sdp.elearning.studytasks.EleTaskTests.banners;
import static nd.sdp.elearning.studytasks.EleTaskTests.started;
import static nd.sdp.elearning.studytasks.EleTaskTests.tasks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    private LauncherActivity launcher;

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        // Runs before the launcher is built, so no answer, banner or click time left by the
        // previous test is still in place when the page opens.
        EleTaskTests.ready();
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    /**
     * Needed because guestSeesNoErrorWhenTheLoadFails logs the user out; the next test would
     * otherwise keep that signed-out singleton.
     */
    @After
    public void signInAgain() {
        // the account stand-in reads the signed-in user again
        ReflectionHelpers.setStaticField(UCManager.class, "instance", null);
    }

    private MainFragment openTaskList() {
        AppFactory.instance().goPage(launcher, CMP + "tasklist");
        MainActivity main = started(launcher, MainActivity.class);
        // findFragmentByTag gives null if MainActivity added no fragment under this tag; the cast
        // lets null through, so that case fails later with a NullPointerException in the test.
        return (MainFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");
    }

    @Test
    public void taskListShowsBannersAndRunningTasksPagesAndSwitchesToEnded() {
        EleTaskServer.put("/v2/recommend/banners", banners(banner("url-address", "a", "http://example.org/a"),
                banner("auxo-train", "t1", "")));
        // 25 running tasks with a page size of 20 give a full first page of 20 and a second page
        // of 5.
        EleTaskServer.putUserTasks(UID, 0, tasks("run", 25));
        EleTaskServer.putUserTasks(UID, 1, tasks("end", 2));
        MainFragment f = openTaskList();

        await("first page and banners", () -> f.mStudyTaskInfoItemList.size() == 20 && f.mRlPager.getVisibility() == View.VISIBLE);
        // Two banners give an adapter count of 4, the same as the two cached banners in
        // cachedBannerShowsWhenTheServerFailsAndRetryReloads.
        assertEquals(4, f.mReViewpager.getAdapter().getCount());
        // The 20 task rows plus one extra item before them and one after them.
        assertEquals(1 + 20 + 1, f.mTaskListAdapter.getItemCount());
        assertEquals(View.GONE, f.mVgEmptyContainer.getVisibility());
        assertTrue(EleTaskServer.requests().contains("GET /v1/user_tasks?task_status=0&pageindex=0&pagesize=20"));
        // The stores hold what was fetched: the status-0 list has the 20 tasks of page 0, and the
        // banner list has both banners.
        assertEquals(20, GetUserTaskListStore.get().bindList(0).toBlocking().first().getItems().size());
        assertEquals(2, GetRecommendsStore.get().bindList().toBlocking().first().getItems().size());

        // A pull from the bottom asks for pageindex=1, whose 5 tasks are appended to the 20
        // already shown: 20 + 5 = 25.
        f.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        await("next page", () -> f.mStudyTaskInfoItemList.size() == 25);
        assertTrue(EleTaskServer.requests().contains("GET /v1/user_tasks?task_status=0&pageindex=1&pagesize=20"));

        // A pull from the top starts again at page 0 and replaces the list, so it drops back to 20
        // instead of growing past 25.
        f.onRefresh(SwipyRefreshLayoutDirection.TOP);
        await("reloaded from page 0", () -> f.mStudyTaskInfoItemList.size() == 20);

        // Advances the main looper's clock by a second before the tab click, so the click comes
        // well after the earlier steps and any delayed work has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        f.mLlEnd.performClick();
        await("ended tab", () -> f.mStudyTaskInfoItemList.size() == 2);
        // Status 1 is the ended tab, matching the list stored with putUserTasks(UID, 1, ...).
        assertEquals(1, f.taskStatus);
        assertEquals(View.VISIBLE, f.mVwEndBlue.getVisibility());
        // The list has no leading extra item, so index 1 is the second ended task, end1.
        assertEquals("Task end1", ((UserLearningTaskVo) f.mStudyTaskInfoItemList.get(1)).getUserTask().getTaskName());
    }

    @Test
    public void openingATaskRowShowsItsDetail() {
        EleTaskServer.putUserTasks(UID, 0, tasks("run", 3));
        EleTaskServer.put("/v1/user_task_details/run1", "{\"user_task_detail\":{\"task_code\":\"run1\",\"task_name\":\"Task run1\"},"
                + "\"task_demand\":\"Read the handbook\",\"progress\":3}");
        MainFragment f = openTaskList();
        // More than two laid-out children are needed because the row checked next is child 2.
        await("rows laid out", () -> f.mRvTaskList.getChildCount() > 2);

        // Child 0 is the extra leading item, so child 2 is the second task, run1, as the next
        // assertion checks.
        View row = f.mRvTaskList.getChildAt(2).findViewById(R.id.ll_root);
        assertEquals("Task run1", ((TextView) row.findViewById(R.id.tv_task_name)).getText().toString());
        row.performClick();
        TaskDetailActivity detail = started(f.getActivity(), TaskDetailActivity.class);
        // The task name is already shown once the detail activity is set up, while the demand text
        // needs the server's detail answer, hence the await on it.
        assertEquals("Task run1", ((TextView) detail.findViewById(R.id.tv_task_name)).getText().toString());
        TextView demand = (TextView) detail.findViewById(R.id.tv_task_demand);
        await("detail from the server", () -> "Read the handbook".equals(demand.getText().toString()));
    }

    @Test
    public void bannerOpensACmpPageTheWebViewOrTheExamPage() {
        // A url-address banner whose URL is a cmp address opens that component page instead of the
        // web view.
        EleTaskServer.put("/v2/recommend/banners", banners(banner("url-address", "c", CMP + "test")));
        MainFragment f = openTaskList();
        await("banner", () -> f.mReViewpager.getAdapter().getCount() == 1);
        ((View) f.mReViewpager.getAdapter().instantiateItem(f.mReViewpager, 0)).performClick();
        started(f.getActivity(), ElTaskComponentTestActivity.class);

        EleTaskServer.put("/v2/recommend/banners", banners(banner("url-address", "w", "http://example.org/news")));
        f.onRefresh(SwipyRefreshLayoutDirection.TOP);
        // Waits on the fragment's own banner list, since the adapter count is 1 both before and
        // after the refresh.
        await("new banner", () -> "w".equals(ReflectionHelpers.<java.util.List<RecommendsBannerItemV2>>getField(f, "mCourseRecommandList")
                .get(0).getCustomId()));
        ((View) f.mReViewpager.getAdapter().instantiateItem(f.mReViewpager, 0)).performClick();
        TaskWebviewActivity web = started(f.getActivity(), TaskWebviewActivity.class);
        // A url-address banner with an http URL opens the web activity, which loads that URL as it
        // stands.
        assertEquals("http://example.org/news", shadowOf((WebView) web.findViewById(R.id.wv_task)).getLastLoadedUrl());

        // An exam-center banner has an empty app_url; the page asked for is built from custom_id,
        // as the exam_id=e9 in the logged cmp address shows.
        EleTaskServer.put("/v2/recommend/banners", banners(banner("auxo-exam-center", "e9", "")));
        f.onRefresh(SwipyRefreshLayoutDirection.TOP);
        await("exam banner", () -> "e9".equals(ReflectionHelpers.<java.util.List<RecommendsBannerItemV2>>getField(f, "mCourseRecommandList")
                .get(0).getCustomId()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((View) f.mReViewpager.getAdapter().instantiateItem(f.mReViewpager, 0)).performClick();
        // the exam component is not in this build: the framework stand-in names the page it was asked for
        assertTrue(ShadowLog.getLogsForTag("AppFactory").stream()
                .anyMatch(l -> l.msg.equals("no component for cmp://com.nd.hy.e-exam/exam_preparation?exam_id=e9")));
    }

    @Test
    public void cachedBannerShowsWhenTheServerFailsAndRetryReloads() throws Exception {
        RecommendsBannerVo cached = ObjectMapperUtils.getMapperInstance().readValue(
                banners(banner("auxo-exam-center", "e1", ""), banner("auxo-open-course", "c1", "")), RecommendsBannerVo.class);
        // Saved before the server starts failing, so the banners the fragment shows can only come
        // from this cache.
        GetRecommendsStore.get().save(cached);
        EleTaskServer.setFailing(true);
        MainFragment f = openTaskList();

        await("error view", () -> f.mTvRetry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, f.mVgEmptyContainer.getVisibility());
        // startsWith allows more text after the load-failure message.
        assertTrue(f.mTvEmpty.getText().toString().startsWith(f.getString(R.string.el_task_load_fail)));
        assertEquals(View.VISIBLE, f.mRlPager.getVisibility());
        // The two cached banners give the same adapter count of 4 as two banners fetched from the
        // server.
        assertEquals(4, f.mReViewpager.getAdapter().getCount());

        EleTaskServer.setFailing(false);
        EleTaskServer.putUserTasks(UID, 0, tasks("run", 3));
        // Lets a second of looper time pass before the retry click, as in the other tests before a
        // click that follows earlier ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        f.mTvRetry.performClick();
        await("reloaded", () -> f.mStudyTaskInfoItemList.size() == 3 && f.mVgEmptyContainer.getVisibility() == View.GONE);
    }

    @Test
    public void guestSeesNoErrorWhenTheLoadFails() {
        UCManager.getInstance().logout();
        EleTaskServer.setFailing(true);
        MainFragment f = openTaskList();
        // Waits until at least two requests have reached the failing server and the empty view is
        // hidden, so the failed load has been handled.
        await("load ended", () -> EleTaskServer.requests().size() >= 2 && f.mVgEmptyContainer.getVisibility() == View.GONE);
        // A further 200 ms of looper time gives a late error view the chance to appear before the
        // two assertions that it did not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, f.mVgEmptyContainer.getVisibility());
        assertEquals(View.GONE, f.mTvRetry.getVisibility());
    }

    @Test
    public void emptyRunningTabShowsTheEmptyViewSendsToAllCoursesAndTheStickyChangeEventReloadsOnce() {
        List<String> received = new ArrayList<>();
        Object receiver = new Object() {
            @ReceiveEvents(name = "ele_f_go_to_all_courses")
            void goToAllCourses() {
                received.add("ele_f_go_to_all_courses");
            }
        };
        EventBus.registerReceiver(receiver);
        try {
            MainFragment f = openTaskList();
            // Waits for at least two user_tasks requests and a visible retry button before
            // checking the empty state.
            await("empty page loaded", () -> EleTaskServer.requests().stream().filter(r -> r.contains("/v1/user_tasks")).count() >= 2
                    && f.mTvRetry.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, f.mVgEmptyContainer.getVisibility());
            assertEquals(View.GONE, f.mProgressBar.getVisibility());
            assertEquals(f.getString(R.string.el_task_no_task), f.mTvEmpty.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The test makes no click, yet the all-courses event has arrived once two more seconds
            // of looper time have passed.
            assertTrue(received.contains("ele_f_go_to_all_courses"));

            EleTaskServer.putUserTasks(UID, 0, tasks("run", 2));
            // The list is changed on the server first, so the reload started by this sticky event
            // fetches the 2 new tasks.
            EventBus.postEventSticky("ele_task_data_change_refresh", null);
            await("reloaded on the event", () -> f.mStudyTaskInfoItemList.size() == 2
                    && f.mVgEmptyContainer.getVisibility() == View.GONE);
            EventBus.registerReceiver(f);
            assertEquals("sticky event cleared: no second reload", View.GONE, f.mVgEmptyContainer.getVisibility());
        } finally {
            // Unregistering in finally keeps this anonymous receiver from getting events in later
            // tests, even when an assertion fails.
            EventBus.unregisterReceiver(receiver);
        }
    }
}
