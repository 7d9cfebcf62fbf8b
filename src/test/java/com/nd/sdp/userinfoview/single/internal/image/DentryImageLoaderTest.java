/*
 * Checks the image loading behind user info views: Glide resolves DentryImage models to
 * DentryImageLoader, and its fetchers return bytes uploaded to the local content server. It also
 * checks how a fetch retries after a 401 response and how UserInfoItem.Builder copies database
 * items. Uploads go through the same OkHttpManager client that the fetchers use. The retry test
 * installs a route on the local server once and steers it through static counters.
 */
package com.nd.sdp.userinfoview.single.internal.image;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.nd.sdp.userinfoview.sdk.internal.entity.DBUserInfo;
import com.nd.sdp.userinfoview.sdk.process.UserInfoItem;
import com.nd.smartcan.content.CsManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

import localserver.LocalServer;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DentryImageLoaderTest {
    /**
     * Counts the requests the flaky route has served; it is reset before each scenario.
     */
    private static final AtomicInteger flakyCalls = new AtomicInteger();
    /**
     * The number of leading requests answered with 401; it is volatile because the server's
     * handler thread reads it.
     */
    private static volatile int flakyFailures;
    /**
     * Ensures the route is registered only once, since the server outlives each test instance.
     */
    private static boolean flakyRoute;

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // Reads until read returns 0 or -1, keeping every chunk.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void post(String url, byte[] data) throws Exception {
        OkHttpManager.instance().getClient().newCall(new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("image/png"), data)).build()).execute().close();
    }

    @Test
    public void componentRegistersTheLoaderWithGlideAndItFetchesDentryAndAvatarImages() throws Exception {
        ModelLoader<DentryImage, InputStream> loader =
                Glide.buildStreamModelLoader(DentryImage.class, RuntimeEnvironment.getApplication());
        assertTrue(loader instanceof DentryImageLoader);

        byte[] dentry = {1, 2, 3, 4};
        post(CsManager.getHost() + "v0.1/upload?dentryId=d-1", dentry);
        DentryImage image = new DentryImage("d-1", 100);
        // A requested size of 100 is sent as size=120, and the URL asks for webp.
        assertTrue(image.getUrl().contains("size=120"));
        assertTrue(image.getUrl().contains("ext=webp"));
        DataFetcher<InputStream> fetcher = loader.getResourceFetcher(image, 0, 0);
        // The fetcher streams back exactly the bytes uploaded for dentry d-1.
        assertArrayEquals(dentry, read(fetcher.loadData(Priority.NORMAL)));
        fetcher.cleanup();

        byte[] avatar = {9, 8, 7};
        post(CsManager.getHost() + "v0.1/static/avatar/10002", avatar);
        // A uid-based image fetches the avatar stored under that uid.
        assertArrayEquals(avatar, read(loader.getResourceFetcher(new DentryImage(10002L, 80), 0, 0).loadData(Priority.HIGH)));
    }

    @Test
    public void expiredSessionIsRetriedOnceThenGivesUp() throws Exception {
        String url = "http://127.0.0.1:" + LocalServer.start() + "/uiv-flaky/a.png";
        if (!flakyRoute) {
            flakyRoute = true;
            LocalServer.instance().route("/uiv-flaky/", ex -> {
                // With flakyFailures at 1, call 1 gets a 401 and call 2 gets the one-byte body 5.
                if (flakyCalls.incrementAndGet() <= flakyFailures) {
                    LocalServer.send(ex, 401, "{}");
                } else {
                    ex.sendResponseHeaders(200, 1);
                    ex.getResponseBody().write(5);
                    ex.close();
                }
            });
        }
        // One 401 followed by success: the fetcher retries once and gets the byte, making two
        // calls in all.
        flakyFailures = 1;
        flakyCalls.set(0);
        byte[] got = read(new DentryImageFetcher(new DentryImage(url, 80)).loadData(Priority.NORMAL));
        assertArrayEquals(new byte[]{5}, got);
        assertEquals(2, flakyCalls.get());

        // Two 401s: after its single retry the fetcher gives up and returns null, again after two
        // calls.
        flakyFailures = 2;
        flakyCalls.set(0);
        assertNull(new DentryImageFetcher(new DentryImage(url, 80)).loadData(Priority.NORMAL));
        assertEquals(2, flakyCalls.get());

        DentryImageFetcher canceled = new DentryImageFetcher(new DentryImage(url, 80));
        // Cancelling before loadData makes it return null without sending any request.
        canceled.cancel();
        flakyCalls.set(0);
        assertNull(canceled.loadData(Priority.NORMAL));
        assertEquals(0, flakyCalls.get());
    }

    @Test
    public void builderCopiesADbItemWithNewTextAndRejectsOthers() {
        // A database item of name type whose text is "old".
        DBUserInfo item = new DBUserInfo("m", "", 1, "cmp", 10001L, UserInfoItem.TYPE_NAME, "old", "den",
                12, 16, "#fff", "#000", UserInfoItem.MASK_CIRCLE, false, true, 5L, "{}");
        // The builder copies the item, so setting text on the copy leaves the original at "old"
        // and keeps the type.
        UserInfoItem copy = new UserInfoItem.Builder(item).setText("new").build();
        assertEquals("new", copy.getText());
        assertEquals("old", item.getText());
        assertEquals(UserInfoItem.TYPE_NAME, copy.getType());
        try {
            // An anonymous item of text type is refused with IllegalStateException.
            new UserInfoItem.Builder(new UserInfoItem() {
                public String getType() { return UserInfoItem.TYPE_TEXT; }
                public String getText() { return ""; }
            });
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
