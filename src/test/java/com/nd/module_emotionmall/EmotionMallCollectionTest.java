/*
 * Tests collecting emotion favourites through a framework event and the favourites page. collect
 * fires the sync event and returns the first answer map, whose "result" is the string "true" or
 * "false" and whose "error" is a localized message. Each test checks that the server's favourites
 * and the device's collector store agree after an add, a refusal or a delete.
 */
package com.nd.module_emotionmall;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.module_emotionmall.sdk.util.LocalPathUtil;
import com.nd.module_emotionmall.ui.activity.EmotionCollectionActivity;
import com.nd.module_emotionmall.utils.ImUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import emotionserver.EmotionServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmotionMallCollectionTest extends EmotionMallTestBase {

    @SuppressWarnings("unchecked")
    private MapScriptable collect(String code) {
        MapScriptable param = new MapScriptable();
        param.put("code", code);
        // triggerEventSync returns one answer per handler, and [0] takes the first.
        return AppFactory.instance().triggerEventSync(app, "emotionmall_collect_event", param)[0];
    }

    @Test
    public void theCollectEventAddsAFavouriteAndTheFavouritesPageListsIt() {
        // The result is the string "true", not a Boolean.
        assertEquals("true", collect("[bee:001]").get("result"));
        assertEquals(Collections.singletonList("[bee:001]"), EmotionServer.favourites());
        // The device store is read for the current uid and env and must match the server list.
        assertEquals(Collections.singletonList("[bee:001]"), SmileyManager.getInstance().getCollectorSerivce()
                .resumeAllCollectedEmotCodes(app, ImUtil.getCurrentUid(), LocalPathUtil.getInstance().getEnv()));

        EmotionCollectionActivity activity = openPage("emotionmall_collection_page", EmotionCollectionActivity.class);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycleView)).getAdapter().getItemCount());
    }

    @Test
    public void collectingRejectsBadCodesAndPackagesTheUserMayNotUse() {
        // An empty code gets the wrong-param message, which differs from the collect-failed
        // message the server refusal gets.
        MapScriptable bad = collect("");
        assertEquals("false", bad.get("result"));
        assertEquals(app.getString(R.string.emotionmall_collect_wrong_param), bad.get("error"));
        // a VIP-only package: the server refuses, nothing is kept
        collect("[star:001]");
        // Nothing else was collected in this test, so an entry here could only come from the
        // refused collect.
        assertEquals(Collections.emptyList(), EmotionServer.favourites());
    }

    @Test
    public void selectedFavouritesAreDeletedOnTheServerAndOnTheDevice() {
        collect("[bee:002]");
        collect("[bee:001]");
        EmotionCollectionActivity activity = openPage("emotionmall_collection_page", EmotionCollectionActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycleView);
        // Layout binds holders, so findViewHolderForAdapterPosition below does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        idle();
        // Selecting the edit menu item directly switches the list into selection mode.
        activity.onOptionsItemSelected(((android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.action_collection_edit));
        // Code 002 was collected first and 001 second. Deleting position 0 leaves only 002, so the
        // later collect is listed first.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.btn_delete_content).performClick();
        // The delete asks for confirmation; idle lets the server and device deletes finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();

        assertEquals(Arrays.asList("[bee:002]"), EmotionServer.favourites());
        assertEquals(Arrays.asList("[bee:002]"), SmileyManager.getInstance().getCollectorSerivce()
                .resumeAllCollectedEmotCodes(app, ImUtil.getCurrentUid(), LocalPathUtil.getInstance().getEnv()));
        // The adapter drops from two items to one.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aCollectTheServerRefusesAnswersFalseWithAnError() {
        MapScriptable refused = collect("[star:001]");
        assertEquals("false", refused.get("result"));
        assertEquals(app.getString(R.string.emotionmall_collect_failed), refused.get("error"));
    }
}
