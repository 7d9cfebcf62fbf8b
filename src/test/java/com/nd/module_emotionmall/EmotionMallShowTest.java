package com.nd.module_emotionmall;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.module_emotionmall.ui.activity.EmotionMallListActivity;
import com.nd.module_emotionmall.ui.activity.EmotionShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import android.view.ViewGroup;

import emotionserver.EmotionServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmotionMallShowTest extends EmotionMallTestBase {

    @Test
    public void emotionPageShowsTheInstalledPictureAndThePackageAndAddsItToFavourites() throws Exception {
        install("bee");
        EmotionShowActivity activity = openPage("emotionmall_emotion_page?code=[bee:001]", EmotionShowActivity.class);
        assertEquals("Bee", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        final ImageView picture = (ImageView) activity.findViewById(R.id.im_emotion_show);
        // the picture arrives from other threads. waitFor returns silently on timeout, so the
        // assertion that follows is what fails the test.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);

        activity.onOptionsItemSelected(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_more));
        // the "more" item opens a popup, found as the latest popup window the application showed.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.btn_popup_add).performClick();
        idle();
        // exactly one favourite, the page's code, reached the server.
        assertEquals(Collections.singletonList("[bee:001]"), EmotionServer.favourites());
    }

    @Test
    public void testPageButtonsOpenTheScreens() {
        MainActivity activity = openPage("emotionmall_test_page", MainActivity.class);
        ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.rootLayout);
        // the page needs at least five buttons, but only the first is tapped, and it must start
        // the list screen.
        assertTrue(buttons.getChildCount() >= 5);
        buttons.getChildAt(0).performClick();
        assertEquals(EmotionMallListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
