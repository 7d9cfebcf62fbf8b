/*
 * Robolectric tests of the emotion mall's app-factory events and of its package-count key-value
 * provider. They run on the local server and the setup in EmotionMallTestBase. trigger sends a
 * one-entry parameter map as a synchronous event. The tests insert an installed-package record
 * straight through the DAO, with no unzip, and then check the URL, count and availability answers.
 */
package com.nd.module_emotionmall;

import com.nd.module_emotionmall.sdk.db.dao.InstalledEmotionDao;
import com.nd.module_emotionmall.sdk.util.LocalPathUtil;
import com.nd.module_emotionmall.utils.ImUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EmotionMallEventsTest extends EmotionMallTestBase {

    /**
     * puts the single key/value into a MapScriptable and fires the event synchronously. It reads
     * element 0 of the answer array, so an event that gets an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    @SuppressWarnings("unchecked")
    private MapScriptable trigger(String event, String key, Object value) {
        MapScriptable param = new MapScriptable();
        param.put(key, value);
        return AppFactory.instance().triggerEventSync(app, event, param)[0];
    }

    @Test
    public void eventsAnswerTheEmotionUrlTheInstalledCountAndTheAvailability() {
        // the expected URL is built on the port that LocalServer.start() returns, and the code
        // stays in brackets in the query.
        assertEquals("http://127.0.0.1:" + LocalServer.start() + "/emotion/v0.3/emot?code=[bee:001]&platform=ANDROID",
                trigger("emotion_get_by_code_event", "code", "[bee:001]").get("url"));

        // records "bee" in category "animal" for the current user and environment, under the
        // folder "/x". The count answer counts these records.
        InstalledEmotionDao.insertOrUpdateInstalledEmotion(app, "bee", "animal", "1", "/x", ImUtil.getCurrentUid(), LocalPathUtil.getInstance().getEnv());
        MapScriptable count = trigger("emotionmall_get_package_count", "uid", ImUtil.getCurrentUid());
        assertEquals(1, count.get("package_count"));

        // "bee" is installed, so it is available. "cat" and "star" are not installed and get
        // different refusals: "cat" is told a bill is required, "star" that VIP is required. Both
        // are compared with the app's own strings.
        assertEquals(true, trigger("emotionmall_check_emotion_available_async", "code", "[bee:001]").get("available"));
        MapScriptable paid = trigger("emotionmall_check_emotion_available_async", "code", "[cat:001]");
        assertEquals(false, paid.get("available"));
        assertEquals(app.getString(R.string.emotionmall_emotion_ime_failure_bill_required), paid.get("message"));
        assertEquals(app.getString(R.string.emotionmall_emotion_ime_failure_vip_required),
                trigger("emotionmall_check_emotion_available_async", "code", "[star:001]").get("message"));
    }

    @Test
    public void theCountProviderAnswersZeroAtOnceAndTheCountLater() {
        InstalledEmotionDao.insertOrUpdateInstalledEmotion(app, "bee", "animal", "1", "/x", ImUtil.getCurrentUid(), LocalPathUtil.getInstance().getEnv());
        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.social.emotionmall:get_package_count");
        // the provider key is a JSON object that names the asking component.
        String key = "{\"source_component_id\":\"com.nd.social.emotionmall\"}";
        final List<String> values = new ArrayList<>();
        // collects every value string the provider pushes for this key, in order.
        provider.addObserver(key, (KvDataProviderBase p, String k, String v) -> values.add(v));
        assertEquals(Integer.valueOf(0), provider.getInt(key));
        idle();
        // "[1]" means exactly one notification arrived, carrying the single record inserted above.
        assertEquals("[1]", values.toString());
    }
}
