package com.nd.android.u.tast.lottery.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.nd.smartcan.content.CsManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LotteryImageLoaderTest {

    @BeforeClass
    public static void startServers() {
        LocalServer.start();
    }

    private static void upload(String url, int width, int height) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("image/png"), png.toByteArray())).build()).execute().close();
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static int shownWidth(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }

    @Test
    public void dentryImagesAndAvatarsAreLoadedFromTheContentService() throws Exception {
        String cs = CsManager.getHost();
        upload(cs + "v0.1/upload?dentryId=prize-1", 7, 5);
        upload(cs + "v0.1/static/avatar/4242", 9, 9);

        ImageView prize = new ImageView(RuntimeEnvironment.getApplication());
        LotteryImageLoader.displayDentryImage(RuntimeEnvironment.getApplication(), prize, "prize-1");
        await("prize image shown", () -> shownWidth(prize) == 7);

        ImageView sized = new ImageView(RuntimeEnvironment.getApplication());
        LotteryImageLoader.displayDentryImageSized(RuntimeEnvironment.getApplication(), sized, "prize-1", CsManager.CS_FILE_SIZE.SIZE_640);
        await("sized prize image shown", () -> shownWidth(sized) == 7);

        ImageView avatar = new ImageView(RuntimeEnvironment.getApplication());
        LotteryImageLoader.displayAvatar(RuntimeEnvironment.getApplication(), avatar, 4242);
        await("avatar shown", () -> shownWidth(avatar) == 9);
    }
}
