/*
 * Robolectric tests of the package payment screen. PaymentComponent.setPays decides whether the
 * payment step succeeds, and EmotionServer counts orders and zip downloads and can mark new orders
 * paid. openPayment puts the HTTP layer's package info for an id, "cat" by default, into the
 * screen's intent. unpaidAgain resets the payment flag after each test so that a paid test does
 * not leave later ones paying.
 */
package com.nd.module_emotionmall;

import android.content.Intent;
import android.widget.TextView;

import com.nd.module_emotionmall.sdk.http.EmotionMallHttpCom;
import com.nd.module_emotionmall.ui.activity.EmotionPayStateActivity;
import com.nd.module_emotionmall.ui.activity.EmotionPaymentActivity;
import com.nd.sdp.component.payment.PaymentComponent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import emotionserver.EmotionServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmotionMallPaymentTest extends EmotionMallTestBase {

    @After
    public void unpaidAgain() {
        PaymentComponent.setPays(false);
    }

    private EmotionPaymentActivity openPayment() throws Exception {
        return openPayment("cat");
    }

    private EmotionPaymentActivity openPayment(String pkgId) throws Exception {
        Intent intent = new Intent(app, EmotionPaymentActivity.class);
        // the package info is the object EmotionMallHttpCom returns for the id, passed under the
        // "package" extra that the screen reads.
        intent.putExtra("package", EmotionMallHttpCom.getEmotionPackageInfo(pkgId));
        return start(intent, EmotionPaymentActivity.class);
    }

    @Test
    public void buyingOrdersThePackageAndTheUnpaidAnswerDownloadsNothing() throws Exception {
        EmotionPaymentActivity activity = openPayment();
        // the price is shown with the currency sign and one decimal place.
        assertEquals("\u00a56.0", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        assertTrue(activity.findViewById(R.id.btn_buy_confirm).isEnabled());

        activity.findViewById(R.id.btn_buy_confirm).performClick();
        idle();
        assertEquals(app.getString(R.string.emotionmall_buy_emotion_failure), ShadowToast.getTextOfLatestToast());
        // an order is placed even though payment fails. With no zip request made and the screen
        // not finishing, the user can retry.
        assertEquals(1, EmotionServer.orderCount());
        assertEquals(app.getString(R.string.emotionmall_buy_emotion_failure), ShadowToast.getTextOfLatestToast());
        assertEquals(0, EmotionServer.zipRequests());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPaidRetryAfterAnUnpaidTryShowsThePaidStateAndDownloads() throws Exception {
        EmotionPaymentActivity activity = openPayment();
        activity.findViewById(R.id.btn_buy_confirm).performClick();
        idle();
        // both switches are needed for the retry: the payment step succeeds and the server reports
        // the new order as paid.
        PaymentComponent.setPays(true);
        EmotionServer.payNewOrders(true);
        activity.findViewById(R.id.btn_buy_confirm).performClick();
        idle();
        // the failed first try and the paid retry each create an order, which gives two.
        assertEquals(2, EmotionServer.orderCount());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmotionPayStateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // waits for the zip download and the "updated" broadcast, so the install ends inside this
        // test. waitFor gives up silently after about five seconds, so the assertion that follows
        // does the checking.
        waitFor(() -> EmotionServer.zipRequests() > 0 && updates() > 0);
        assertTrue(EmotionServer.zipRequests() > 0);
    }

    @Test
    public void anEMoneyRowWithoutBalanceIsNeitherEnabledNorChosen() throws Exception {
        // the "coin" package offers one e-money row with no balance. That row is disabled and no
        // channel is pre-selected, so getSelectedPaymentChannel returns null.
        EmotionPaymentActivity activity = openPayment("coin");
        android.view.ViewGroup rows = (android.view.ViewGroup) activity.findViewById(R.id.layout_content);
        assertEquals(1, rows.getChildCount());
        assertFalse(rows.getChildAt(0).isEnabled());
        assertEquals(null, ((com.nd.module_emotionmall.ui.widget.payment.PaymentChannelView)
                activity.findViewById(R.id.payment_channel_view)).getSelectedPaymentChannel());
    }
}
