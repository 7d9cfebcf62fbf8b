/*
 * Shared helpers for the remind tests. post builds a request body from alternating key and value
 * arguments, posts it to BusinessConfig's base URL plus a path, and returns the reply's first
 * value as the new id. ioInPlace swaps the RxJava IO scheduler; callers reset it through
 * RxJavaHooks.reset. Page and Business form a minimal business that can be registered with
 * RemindManager; its dialog page shows the alarm title.
 */
package com.nd.android.im.remind;

import android.content.Context;
import android.widget.TextView;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IAlarmViewProvider;
import com.nd.android.im.remind.sdk.domainModel.ICheckShowViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Test support: posts to the remind server replacement; a business whose dialog page shows the title. */
public final class RemindTestSupport {
    public static final String BIZ = "biz_test";

    /** posts an item to the remind server; returns its id */
    public static String post(String path, Object... keyValues) throws Exception {
        // LinkedHashMap keeps keys in the order they were passed.
        Map<String, Object> body = new LinkedHashMap<>();
        // Arguments are read in pairs, so post("alarms", "title", "A") sends {title=A}. An odd
        // count makes the last key read past the array and throw ArrayIndexOutOfBoundsException,
        // and a non-String key throws ClassCastException.
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        Map<?, ?> answer = new ClientResource(BusinessConfig.getInstance().getBaseUrl() + path).post(body, Map.class);
        // The id is whichever value the reply map yields first, turned into a String. An empty
        // reply throws NoSuchElementException.
        return String.valueOf(answer.values().iterator().next());
    }

    /** io work runs where it is subscribed, so a test only advances the main looper */
    public static void ioInPlace() {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    public static class Page extends AlarmPagerItemView_Base {
        public final TextView title;

        public Page(Context context) {
            super(context);
            title = new TextView(context);
            // The title view is added as a child so the text set in setData appears in the page.
            addView(title);
        }

        @Override
        public void setData(BaseReceiveAlarm alarm, int count, int position) {
            // count and position are ignored; only the alarm's title is shown.
            title.setText(alarm.getTitle());
        }
    }

    /** shows every alarm but those titled "hidden" */
    public static class Business implements IAlarmBusiness, ICheckShowViewProvider {
        /**
         * Returned as the business code, so one class can serve any biz code a test registers.
         */
        private final String code;

        public Business(String code) {
            this.code = code;
        }

        @Override
        public String getBizCode() {
            return code;
        }

        @Override
        public IAlarmViewProvider getViewProvider() {
            // The business is its own view provider, so one object answers both the business role
            // and the show-check role.
            return this;
        }

        @Override
        public boolean isNeedShowSync(IReceiveAlarm alarm) {
            // The constant is compared first, so a null title counts as shown.
            return !"hidden".equals(alarm.getTitle());
        }

        @Override
        public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running() {
            // The running, background and screen-locked states all use the same page class.
            return Page.class;
        }

        @Override
        public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background() {
            return Page.class;
        }

        @Override
        public Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked() {
            return Page.class;
        }
    }
}
