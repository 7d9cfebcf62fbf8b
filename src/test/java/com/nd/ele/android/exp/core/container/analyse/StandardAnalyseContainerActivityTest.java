/*
 * Drives the analysis screen against a local HTTP server: it creates a two-question exam, submits
 * one answer right and one wrong, starts the activity from the intent that launch produced, and
 * checks the list rows, the score line and that back finishes it. A second test checks that launch
 * with a null config starts nothing. Each test swaps RxJava's IO scheduler for an immediate one
 * and restores it afterwards.
 */
package com.nd.ele.android.exp.core.container.analyse;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.smartcan.core.restful.ClientResource;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StandardAnalyseContainerActivityTest {
    /**
     * Exams collection URL on a server started once for the class; LocalServer.start() supplies
     * the port.
     */
    private static String base;

    @BeforeClass
    public static void startServers() {
        base = "http://127.0.0.1:" + LocalServer.start() + "/exp/v1/exams";
    }

    @Before
    public void setUp() {
        // Network work the activity subscribes on the IO scheduler now runs on the calling thread,
        // so results exist before the assertions run.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        // Removes the hook so the immediate scheduler does not leak into other test classes.
        RxJavaHooks.reset();
    }

    @Test
    public void launchShowsTheSessionsAnalysisAndBackClosesIt() throws Exception {
        String exam = new ClientResource(base).post("{\"title\":\"Safety quiz\",\"questions\":["
                + "{\"id\":\"q1\",\"content\":\"2+2?\",\"answer\":\"4\",\"score\":5},"
                + "{\"id\":\"q2\",\"content\":\"Capital of France?\",\"answer\":\"Paris\",\"score\":5}]}", String.class);
        // The server assigns the exam id and returns it in the created JSON.
        String examId = new JSONObject(exam).getString("id");
        // q1 is answered correctly and q2 wrongly, so only q1's 5 of the 10 points should count.
        String session = new ClientResource(base + "/" + examId + "/sessions")
                .post("{\"answers\":{\"q1\":\"4\",\"q2\":\"Rome\"}}", String.class);
        String sessionId = new JSONObject(session).getString("id");

        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // launch only records the start on the caller; the test then builds the activity itself
        // from that intent.
        StandardAnalyseContainerActivity.launch(caller, new StandardAnalyseContainerConfig(examId, sessionId));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        StandardAnalyseContainerActivity activity =
                Robolectric.buildActivity(StandardAnalyseContainerActivity.class, intent).setup().get();
        // Drains work posted to the main looper so the fragment's list is filled before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        StandardAnalyseContainerFragment fragment = activity.getFragment();
        ListView list = fragment.getListView();
        assertEquals(2, list.getAdapter().getCount());
        // Rows read mark, given answer, then correct answer: q1 gives "✓ 4 / 4" and q2 gives "✗
        // Rome / Paris".
        assertTrue(list.getAdapter().getItem(0).toString().contains("\u2713 4 / 4"));
        assertTrue(list.getAdapter().getItem(1).toString().contains("\u2717 Rome / Paris"));
        // Relies on the score TextView being the second child of the fragment's root view.
        TextView score = (TextView) ((android.view.ViewGroup) fragment.getView()).getChildAt(1);
        // Earned 5 (q1 only) over a total of 5 + 5 = 10.
        assertEquals("5 / 10", score.getText().toString());

        assertFalse(activity.isFinishing());
        // A true return means the activity handled back itself; the finish only shows after the
        // looper is idled.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noConfigStartsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // With a null config from an application context, no intent may be recorded at all.
        StandardAnalyseContainerActivity.launch(app, null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
