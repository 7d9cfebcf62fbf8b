/*
 * Robolectric tests of the study-tasks component. Before each test, EleTaskTests.ready() runs and
 * a fresh LauncherActivity is built as the starting context. Tests route page URIs built on CMP
 * through AppFactory.goPage or the channel, script server answers per path with EleTaskServer.put,
 * and check the request log with EleTaskServer.requests(). started gives the activity of the
 * expected class launched from a given one, and await waits on named conditions for asynchronous
 * loads.
 */
package nd.sdp.elearning.studytasks;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.factory.jdpxjy.LauncherActivity;
import com.nd.sdp.android.module.mutual.common.Constants;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import eletask.EleTaskServer;
import localserver.LocalServer;
import nd.sdp.elearning.studytasks.module.RecommendsBannerVo;
import nd.sdp.elearning.studytasks.request.depend.DaggerProElTaskComponentComponent;
import nd.sdp.elearning.studytasks.request.depend.ElTaskCompoentManagerComponent;
import nd.sdp.elearning.studytasks.store.GetRecommendsStore;
import nd.sdp.elearning.studytasks.view.main.MainActivity;
import nd.sdp.elearning.studytasks.view.main.MainFragment;
import nd.sdp.elearning.studytasks.view.taskdetail.TaskDetailActivity;
import nd.sdp.elearning.studytasks.view.test.ElTaskComponentTestActivity;
import nd.sdp.elearning.studytasks.view.transfer.TransferActivity;
import nd.sdp.elearning.studytasks.widget.custom.NewRingProgressBar;

import static nd.sdp.elearning.studytasks.EleTaskTests.CMP;
import static nd.sdp.elearning.studytasks.EleTaskTests.await;
import static nd.sdp.elearning.studytasks.EleTaskTests.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ElStudyTasksComponentTest {

    /**
     * Rebuilt in setUp, so every test routes from a new launcher.
     */
    private LauncherActivity launcher;

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        EleTaskTests.ready();
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    @Test
    public void initBuildsTheDaggerComponentTheDatabaseAndTheServiceHosts() {
        // The component registered under this id is an ElStudyTasksComponent. Its Dagger component
        // is the generated class, and the "eleTaskDatabase" database is open.
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.ele-compulsory-learning-business")
                instanceof ElStudyTasksComponent);
        assertTrue(ElTaskCompoentManagerComponent.Instance.get().getClass().getName()
                .startsWith(DaggerProElTaskComponentComponent.class.getName()));
        assertEquals("eleTaskDatabase", FlowManager.getDatabase("eleTaskDatabase").getDatabaseName());

        // One banner is served. The remote fetch returns it, and bindList then yields the stored
        // copy, tagged with the test user's id and a total of 1. The request log shows the GET was
        // made.
        EleTaskServer.put("/v2/recommend/banners", EleTaskTests.banners(EleTaskTests.banner("url-address", "b1", "http://example.org/a")));
        RecommendsBannerVo remote = GetRecommendsStore.get().getRecommendsBannerVo().toBlocking().first();
        assertEquals("http://example.org/a", remote.getItems().get(0).getAppUrl());
        RecommendsBannerVo cached = GetRecommendsStore.get().bindList().toBlocking().first();
        assertEquals(EleTaskTests.UID, cached.getUserId());
        assertEquals(1, cached.getTotal());
        assertEquals("b1", cached.getItems().get(0).getCustomId());
        assertTrue(EleTaskServer.requests().contains("GET /v2/recommend/banners"));
    }

    @Test
    public void goPageDetailOpensTheTaskDetailWithTheServersDetail() {
        // The detail's learning unit links to the test page, so the learn click below must start
        // ElTaskComponentTestActivity.
        EleTaskServer.put("/v1/user_task_details/T7", "{\"user_task_detail\":{\"task_code\":\"T7\",\"task_name\":\"Safety\"},"
                + "\"task_demand\":\"Finish 3 courses\",\"progress\":40,\"status\":0,"
                + "\"task_learning_unit\":{\"id\":\"U7\",\"cmp_link\":\"" + CMP + "test\"}}");
        AppFactory.instance().goPage(launcher, CMP + "detail?task_code=T7");
        TaskDetailActivity detail = started(launcher, TaskDetailActivity.class);
        TextView demand = (TextView) detail.findViewById(R.id.tv_task_demand);
        // The detail loads asynchronously, so the test waits until the demand text appears before
        // reading other views.
        await("detail shown", () -> "Finish 3 courses".equals(demand.getText().toString()));
        assertEquals("Safety", ((TextView) detail.findViewById(R.id.tv_task_name)).getText().toString());
        Button learn = (Button) detail.findViewById(R.id.bt_learn);
        assertEquals(View.VISIBLE, learn.getVisibility());
        learn.performClick();
        started(detail, ElTaskComponentTestActivity.class);
    }

    @Test
    public void goPageDetailOfAnUnknownTaskShowsTheLoadFailure() {
        // No answer is put for task NOPE, so loading fails. The status shows the load-failure
        // string and the learn button is gone.
        AppFactory.instance().goPage(launcher, CMP + "detail?task_code=NOPE");
        TaskDetailActivity detail = started(launcher, TaskDetailActivity.class);
        TextView status = (TextView) detail.findViewById(R.id.tv_status);
        await("failure shown", () -> detail.getString(R.string.el_task_load_fail).equals(status.getText().toString()));
        assertEquals(View.GONE, detail.findViewById(R.id.bt_learn).getVisibility());
    }

    @Test
    public void learnFetchesTheUnitOpensItsCmpLinkAndCloses() {
        // Unit U1 links to the task list, which opens MainActivity.
        EleTaskServer.put("/v1/task_learning_units/U1", "{\"id\":\"U1\",\"cmp_link\":\"" + CMP + "tasklist\"}");
        AppFactory.instance().goPage(launcher, CMP + "learn?param=U1");
        TransferActivity transfer = started(launcher, TransferActivity.class);
        await("unit opened", () -> shadowOf(transfer).peekNextStartedActivity() != null);
        started(transfer, MainActivity.class);
        // Advances the main looper by one second before checking that the transfer page has
        // finished.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(transfer.isFinishing());
        assertTrue(EleTaskServer.requests().contains("GET /v1/task_learning_units/U1"));
    }

    @Test
    public void learnOfAMissingUnitShowsTheErrorAndCloses() {
        AppFactory.instance().goPage(launcher, CMP + "learn?param=GONE");
        TransferActivity transfer = started(launcher, TransferActivity.class);
        View err = transfer.findViewById(R.id.ll_err);
        await("error shown", () -> err.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, transfer.findViewById(R.id.pb_loader).getVisibility());
        // On error nothing is started. The page shows its error view, hides the loader and still
        // finishes.
        assertNull(shadowOf(transfer).peekNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(transfer.isFinishing());
    }

    @Test
    public void testPageOpensTheTypedPageAndShowsTheRing() {
        AppFactory.instance().goPage(launcher, CMP + "test");
        ElTaskComponentTestActivity test = started(launcher, ElTaskComponentTestActivity.class);
        ((EditText) test.findViewById(R.id.et)).setText(CMP + "tasklist");
        // bt opens the URI typed into et, here the task list, so MainActivity starts.
        test.findViewById(R.id.bt).performClick();
        started(test, MainActivity.class);

        // bt1 sets the ring's centre text to "已完成".
        test.findViewById(R.id.bt1).performClick();
        assertEquals("已完成", ((NewRingProgressBar) test.findViewById(R.id.pb1)).getCenterText());
    }

    @Test
    public void channelGivesTheMainFragmentAndRoutesDetailAndLearn() {
        ElStudyTasksChannel channel = new ElStudyTasksChannel();
        // Any id gives a MainFragment whose arguments carry CHANNEL_INFO. getChannelPage returns
        // one only for the "default" key and null otherwise.
        Fragment fragment = channel.getChannelFragment("any");
        assertTrue(fragment instanceof MainFragment);
        assertTrue(fragment.getArguments().containsKey(Constants.CHANNEL_INFO));
        assertTrue(channel.getChannelPage("id", "default") instanceof MainFragment);
        assertNull(channel.getChannelPage("id", "other"));

        // goPage accepts detail and learn URIs, passing task_code and task_param as extras to the
        // started activity. It returns false for the task list, which it leaves unhandled.
        assertTrue(channel.goPage(launcher, new PageUri(CMP + "detail?task_code=T1")));
        assertEquals("T1", shadowOf(launcher).getNextStartedActivity().getStringExtra("task_code"));
        assertTrue(channel.goPage(launcher, new PageUri(CMP + "learn?param=U2")));
        assertEquals("U2", shadowOf(launcher).getNextStartedActivity().getStringExtra("task_param"));
        assertFalse(channel.goPage(launcher, new PageUri(CMP + "tasklist")));
    }
}
