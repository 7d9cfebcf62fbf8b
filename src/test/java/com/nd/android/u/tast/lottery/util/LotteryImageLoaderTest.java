/*
 * Checks that LotteryImageLoader shows dentry images, sized dentry images and avatars taken from
 * the content service on the local server. Each image is a blank PNG of a known size uploaded
 * first, and the ImageView is polled until its bitmap width matches that size. A second test opens
 * the settings page, checks that the loader's cache directory shows a non-zero size under "Clear
 * cache", and checks that clearing empties it. tearDown resets the settings test support and
 * deletes the cache directory, so each test starts with an empty cache.
 */
package com.nd.android.u.tast.lottery.util;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.nd.setting.SettingTestSupport;
import com.nd.setting.base.PullToRefreshListView;
import com.nd.setting.module.cache.CacheUtil;
import com.nd.setting.module.setting.view.SettingActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;
import com.sdp.nd.social.settingui.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LotteryImageLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    @After
    public void tearDown() throws Exception {
        SettingTestSupport.reset();
        CacheUtil.delete(LotteryImageLoader.getCacheDirectory(app));
    }

    private static void upload(String url, int width, int height) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank bitmap of the given size, encoded as PNG; its width is how the checks tell which
        // image reached a view.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Posts the PNG to the given URL and closes the response without reading its status.
        new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("image/png"), png.toByteArray())).build()).execute().close();
    }

    /**
     * Polls the condition, each round advancing the main looper by 10 ms so posted callbacks run
     * and sleeping 5 ms so background loading moves on. The final assertion fails with the message
     * what.
     */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000; // wall-clock bound: a loaded machine is slow
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static int shownWidth(ImageView view) {
        Drawable d = view.getDrawable();
        // -1 when there is no drawable or it is not a bitmap, so a placeholder never matches an
        // expected width.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }

    @Test
    public void dentryImagesAndAvatarsAreLoadedFromTheContentService() throws Exception {
        String cs = CsManager.getHost();
        // Two uploads: a 7 by 5 image stored as dentry prize-1 and a 9 by 9 avatar for user 4242;
        // the widths 7 and 9 identify them below.
        upload(cs + "v0.1/upload?dentryId=prize-1", 7, 5);
        upload(cs + "v0.1/static/avatar/4242", 9, 9);

        ImageView prize = new ImageView(RuntimeEnvironment.getApplication());
        LotteryImageLoader.displayDentryImage(RuntimeEnvironment.getApplication(), prize, "prize-1");
        await("prize image shown", () -> shownWidth(prize) == 7);

        ImageView sized = new ImageView(RuntimeEnvironment.getApplication());
        // The SIZE_640 request for the 7 by 5 image is also expected to show width 7.
        LotteryImageLoader.displayDentryImageSized(RuntimeEnvironment.getApplication(), sized, "prize-1", CsManager.CS_FILE_SIZE.SIZE_640);
        await("sized prize image shown", () -> shownWidth(sized) == 7);

        ImageView avatar = new ImageView(RuntimeEnvironment.getApplication());
        LotteryImageLoader.displayAvatar(RuntimeEnvironment.getApplication(), avatar, 4242);
        await("avatar shown", () -> shownWidth(avatar) == 9);
    }

    @Test
    public void theSettingsPageShowsTheImageCacheAndClearingEmptiesIt() throws Exception {
        SettingTestSupport.runInline();
        upload(CsManager.getHost() + "v0.1/upload?dentryId=prize-2", 6, 6);
        ImageView prize = new ImageView(app);
        LotteryImageLoader.displayDentryImage(app, prize, "prize-2");
        await("prize image shown", () -> shownWidth(prize) == 6);

        // Opening the settings cmp URI records the started intent on the application shadow, and
        // that intent builds SettingActivity.
        AppFactory.instance().goPage(app, "cmp://com.nd.social.appsetting/appsetting");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        SettingTestSupport.idle();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.setting_listView)).getRefreshableView();
        List<String> rows = SettingTestSupport.rows(list);
        // Rows read as "label|value"; the regex needs a value that starts with a digit from 1 to 9
        // and ends in " B", so "0 B" fails.
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.matches("Clear cache\\|[1-9].* B")));

        // Clicking the row's root clears the cache; after idling, the row must read "0 B" and the
        // directory size must be 0.
        SettingTestSupport.row(list, "Clear cache").findViewById(R.id.setting_item_root).performClick();
        SettingTestSupport.idle();
        assertTrue(SettingTestSupport.rows(list).contains("Clear cache|0 B"));
        assertEquals(0, CacheUtil.getSize(LotteryImageLoader.getCacheDirectory(app)));
    }
}
