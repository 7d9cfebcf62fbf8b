/*
 * Registers a business with the RemindManager singleton and runs AlarmBusinessListPresenter
 * against an IView stub that records its callbacks. The test then checks that the loading
 * indicator is shown and then dismissed, and that the registered business reaches the success
 * callback. Two lists share the callback record: calls holds the indicator, failure and toast
 * events in order, and shown holds every business the view received.
 */
package com.nd.android.im.remind.ui.view;

import android.os.Looper;

import com.nd.android.im.remind.R;
import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.RemindTestSupport;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmBusinessListPresenterTest {

    @After
    public void tearDown() {
        // RxJavaHooks.reset puts back the default scheduler hooks, so an override set during this
        // test does not carry into later tests.
        RxJavaHooks.reset();
    }

    @Test
    public void theRegisteredBusinessesReachTheView() {
        RemindTestSupport.ioInPlace();
        RemindManager.getInstance().registerBusiness(new RemindTestSupport.Business("list_biz"));
        final List<String> calls = new ArrayList<>();
        final List<IAlarmBusiness> shown = new ArrayList<>();
        new AlarmBusinessListPresenter(new IAlarmBusinessListPresenter.IView() {
            public void showPending(int res) {
                // Records "pending true" only when the indicator is asked to show
                // R.string.remind_loading, so the assertion below also checks which text was
                // shown.
                calls.add("pending " + (res == R.string.remind_loading));
            }

            public void dismissPending() {
                calls.add("dismiss");
            }

            public void loadAlarmBusinessListDataSuccess(List<IAlarmBusiness> list) {
                shown.addAll(list);
            }

            public void loadAlarmBusinessListDataFailed() {
                calls.add("failed");
            }

            public void toast(Throwable e, int res) {
                calls.add("toast");
            }
        }).getAlarmBusinessListData();
        // Runs the tasks posted to the main looper; the view callbacks made through it only happen
        // here, before the assertions read the lists.
        shadowOf(Looper.getMainLooper()).idle();
        // Checks the exact order: one loading indicator, then its dismissal, and no "failed" or
        // "toast" entry.
        assertEquals("[pending true, dismiss]", calls.toString());
        boolean found = false;
        for (IAlarmBusiness business : shown) {
            // The singleton may hold other registered businesses, so the loop looks for this code
            // rather than checking the list size.
            found |= "list_biz".equals(business.getBizCode());
        }
        assertTrue(found);
    }
}
