/*
 * Drives the improve-info screen under Robolectric, from page routing through SMS-code requests,
 * the countdown and submission. Rx work on the io and computation schedulers is redirected to one
 * TestScheduler, so each test decides when network results and timer ticks happen by calling
 * triggerActions or advanceTimeBy and then idling the main looper. open routes the page URI
 * through AppFactory and builds the activity from the intent that routing started. requestCode
 * fills the phone field, taps get-code, runs the pending work and reads the received code back
 * from the UCManager log. The hooks are reset after every test.
 */
package com.nd.oa.improveinfo;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.factory.jdpxjy.LauncherActivity;
import com.nd.app.factory.jdpxjy.R;
import com.nd.oa.improveinfo.ui.activity.ImproveInfoActivity;
import com.nd.oa.improveinfo.ui.presenter.ImproveInfoPresenter;
import com.nd.oa.improveinfo.ui.presenter.impl.ImproveInfoPresenterImpl;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImproveInfoTest {
    /**
     * The URI that both the launcher-pages check and open use; routing must resolve it to
     * ImproveInfoActivity.
     */
    private static final String PAGE = "cmp://com.nd.oa.improve-info/improveInformation";
    /**
     * One virtual clock shared by io and computation work; nothing scheduled there runs until the
     * test advances it, which is how the countdown is stepped one second at a time.
     */
    private final TestScheduler scheduler = new TestScheduler();

    @Before
    public void setUp() {
        // Hooks are installed before any activity is built, so observables created during activity
        // setup already use the test scheduler.
        RxJavaHooks.setOnIOScheduler(s -> scheduler);
        RxJavaHooks.setOnComputationScheduler(s -> scheduler);
    }

    @After
    public void tearDown() {
        // Without the reset the hooks would carry over into later test classes that build their
        // own schedulers.
        RxJavaHooks.reset();
    }

    /**
     * Asserts that routing started ImproveInfoActivity before building it, so a routing failure
     * shows up here rather than later as a missing view.
     */
    private ImproveInfoActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, PAGE);
        // goPage only records the start on the shadow application; the activity is built from that
        // recorded intent so it gets exactly what routing produced.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ImproveInfoActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the views exist when tests look them up.
        return Robolectric.buildActivity(ImproveInfoActivity.class, intent).setup().get();
    }

    private void idle() {
        // Runs posted main-thread messages, such as observeOn deliveries and toasts, which are
        // otherwise held back.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** the code the UC stand-in "sent" to the number: the SMS is its log line */
    private static String smsCodeFor(String phone) {
        // Stays null when no SMS line for the number was logged, which tests use to prove that
        // nothing was sent.
        String code = null;
        // The loop runs to the end so the last matching line wins: after a repeat request for the
        // same number, the newest code is returned.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UCManager")) {
            if (item.msg.startsWith("SMS to " + phone + " ")) {
                // Takes the last six characters as the code; for example, a line ending in
                // "123456" yields "123456".
                code = item.msg.substring(item.msg.length() - 6);
            }
        }
        return code;
    }

    /** types the number, taps "get code", and types the code the number received */
    private void requestCode(ImproveInfoActivity activity, String phone) {
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText(phone);
        // The click only schedules the request; triggerActions runs it, and idle delivers the
        // result to the view before the code is read from the log.
        activity.findViewById(R.id.tv_get_message).performClick();
        scheduler.triggerActions();
        idle();
        ((EditText) activity.findViewById(R.id.et_message_number)).setText(smsCodeFor(phone));
    }

    @Test
    public void launcherPageShowsTheConfiguredTitleAndPrompt() {
        // Reads the configured launcher pages, so the test also fails if the page is dropped from
        // the configuration, not only if the screen changes.
        List<String> pages = Arrays.asList(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.launcher_pages));
        assertTrue(pages.contains(PAGE));
        ImproveInfoActivity activity = open();
        android.support.v7.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("完善投票信息", toolbar.getTitle().toString());
        assertEquals("输入手机号码参与投票!", ((TextView) activity.findViewById(R.id.tv_prompt)).getText().toString());
    }

    @Test
    public void componentGoPageOpensTheScreen() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The page name is upper-case here, so the component has to match page names regardless of
        // case.
        AppFactory.instance().getComponent("com.nd.oa.improve-info").goPage(launcher, new PageUri("cmp://com.nd.oa.improve-info/IMPROVEINFORMATION"));
        assertEquals(ImproveInfoActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownPageOfTheComponentOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // A page of the right component that the component does not know must start no activity,
        // so the next started intent is null.
        AppFactory.instance().goPage(app, "cmp://com.nd.oa.improve-info/other");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void getCodeSendsAnSmsAndCountsDown() {
        ImproveInfoActivity activity = open();
        TextView getMessage = activity.findViewById(R.id.tv_get_message);
        requestCode(activity, "13800000011");
        assertNotNull(smsCodeFor("13800000011"));
        assertEquals(activity.getString(R.string.improveinfo_sms_sent), ShadowToast.getTextOfLatestToast());
        // After a send the get-code view has no click listener, so it cannot be tapped during the
        // countdown.
        assertFalse(getMessage.hasOnClickListeners());

        // One second of virtual time gives the first tick, so the label shows 59.
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertEquals(activity.getString(R.string.improveinfo_re_get_message, 59), getMessage.getText().toString());
        // Ticks 2 through 59 make 59 seconds in all, after which the label is back to its default
        // and the listener is restored.
        for (int second = 2; second <= 59; second++) { // one tick a second, as on a device
            scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
            idle();
        }
        assertEquals(activity.getString(R.string.improveinfo_get_message), getMessage.getText().toString());
        assertTrue(getMessage.hasOnClickListeners());
    }

    @Test
    public void getCodeIgnoresAnInvalidNumberAndRepeatTaps() {
        List<Boolean> enables = new ArrayList<>();
        // A dynamic proxy implements the view interface and records only the arguments of
        // setGetMessageEnable; every other call returns null.
        ImproveInfoPresenter.View view = (ImproveInfoPresenter.View) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{ImproveInfoPresenter.View.class}, (p, m, a) -> {
                    if (m.getName().equals("setGetMessageEnable")) {
                        enables.add((Boolean) a[0]);
                    }
                    return null;
                });
        ImproveInfoPresenterImpl presenter = new ImproveInfoPresenterImpl(view);
        // Ten digits are rejected before any request, so no SMS line is logged for this number.
        presenter.getMessage("1380000002");
        presenter.getMessage("13800000022");
        // A second request for the same number, made before the first one has run, must not send
        // again; the log shows one SMS line for it.
        presenter.getMessage("13800000022");
        scheduler.triggerActions();
        idle();
        assertNull(smsCodeFor("1380000002"));
        assertEquals(1, ShadowLog.getLogsForTag("UCManager").stream().filter(i -> i.msg.startsWith("SMS to 13800000022 ")).count());
        // Exactly one disable call is made: neither the invalid number nor the repeat request
        // changes the enabled state.
        assertEquals(Arrays.asList(false), enables);
    }

    @Test
    public void submitBindsTheNumberWithTheSentCode() {
        ImproveInfoActivity activity = open();
        requestCode(activity, "13800000033");
        Button submit = activity.findViewById(R.id.btn_submit);
        // With a number and the received code filled in, submit is enabled.
        assertTrue(submit.isEnabled());
        submit.performClick();
        idle();
        // The loading fragment appears as soon as submit is clicked, before the scheduled bind
        // work runs.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(ImproveInfoActivity.TAG_LOADING));

        // Running the bind request finishes the activity and removes the loading fragment; the
        // current user then has the number both as mobile and in the org.third_mobile extra field.
        scheduler.triggerActions();
        idle();
        assertTrue(activity.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ImproveInfoActivity.TAG_LOADING));
        User user = UCManager.getInstance().getCurrentUser().getUser();
        assertEquals("13800000033", user.getMobile());
        assertEquals("13800000033", user.getUserExInfo().get("org.third_mobile"));
    }

    @Test
    public void submitErrorsShowTheNumberExistsTextOrTheAccountMessage() {
        ImproveInfoActivity activity = open();
        // For this number submission fails with the number-exists error; the fixed text asserted
        // below is shown, and the screen stays open.
        requestCode(activity, "13900000002");
        activity.findViewById(R.id.btn_submit).performClick();
        scheduler.triggerActions();
        idle();
        assertEquals("该手机号码已注册，请直接登录参与投票", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        requestCode(activity, "13800000044");
        ((EditText) activity.findViewById(R.id.et_message_number)).setText("wrong");
        activity.findViewById(R.id.btn_submit).performClick();
        scheduler.triggerActions();
        idle();
        assertEquals("The SMS code is wrong or has expired", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(!"13800000044".equals(UCManager.getInstance().getCurrentUser().getUser().getMobile()));
    }
}
