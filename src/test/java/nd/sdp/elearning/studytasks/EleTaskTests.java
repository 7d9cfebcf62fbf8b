package nd.sdp.elearning.studytasks;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import eletask.EleTaskServer;
import nd.sdp.elearning.studytasks.utils.FastClickUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the study-task tests. */
public final class EleTaskTests {
    public static final String CMP = "cmp://com.nd.sdp.component.ele-compulsory-learning-business/";
    public static final String UID = "10001";

    private EleTaskTests() {
    }

    /** local server (started in @BeforeClass, before the app) empty; the component's init finished */
    public static void ready() {
        EleTaskServer.clear();
        ElStudyTasksComponent.init();
        // each test's clock starts anew: forget the last click of the one before
        ReflectionHelpers.setStaticField(FastClickUtils.class, "sLastClickTime", 0L);
    }

    /**
     * Runs the main looper (and its clock, in small steps) until the condition holds; the server
     * answers on Retrofit's threads, so their results arrive as main-looper messages.
     */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000; // wall-clock bound: a loaded machine is slow
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** the activity `from` started last, which must be of the given class, created and resumed */
    public static <T extends Activity> T started(Activity from, Class<T> activityClass) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    public static String task(String code, String name, int progress) {
        return "{\"user_task\":{\"task_code\":\"" + code + "\",\"task_name\":\"" + name
                + "\",\"end_date\":\"2027-01-31T00:00:00.000+0000\"},\"progress\":" + progress + ",\"status\":0}";
    }

    public static String tasks(String prefix, int count) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            sb.append(i > 0 ? "," : "").append(task(prefix + i, "Task " + prefix + i, i * 3));
        }
        return sb.append(']').toString();
    }

    public static String banners(String... items) {
        return "{\"items\":[" + String.join(",", items) + "],\"total\":" + items.length + "}";
    }

    public static String banner(String type, String id, String appUrl) {
        return "{\"custom_type\":\"" + type + "\",\"custom_id\":\"" + id + "\",\"app_url\":\"" + appUrl
                + "\",\"app_store_object_url\":\"\"}";
    }
}
