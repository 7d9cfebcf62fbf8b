package com.nd.module_birthdaywishes.view.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprise;
import com.nd.module_birthdaywishes.view.activity.BirthdayRedEnvelopeDetailsActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Red envelopes as surprises: sending one goes through the red-envelope component's page (its
 * result says whether it was paid), and a red-envelope surprise opens its details.
 */
public final class RedenvelopeHelper {
    private static final String REDENVELOPE_COMPONENT = "com.nd.social.redenvelope";

    /** the wallet's name for its money, from the wallet component's settings */
    public static String walletEmoneyName = "";

    /** the unit shown after an amount */
    public static String AMOUNT_UNIT = "CNY";

    private RedenvelopeHelper() {
    }

    /**
     * Opens the red-envelope page to send one to the birthday user; the page answers the request
     * code of the listener. Without the red-envelope component nothing can be paid, which is said.
     */
    public static void sendRedenvelope(Activity activity, String birthdayUserId, String blessDay, ICallBackListener listener) {
        if (AppFactory.instance().getComponent(REDENVELOPE_COMPONENT) == null) {
            ToastHelper.showToast(activity, R.string.birthdaywishes_redenvelope_component_no_found);
            return;
        }
        String uri = "cmp://" + REDENVELOPE_COMPONENT + "/redenvelope_single_page?peerUid=" + Uri.encode(birthdayUserId)
                + "&remark=" + Uri.encode(activity.getString(R.string.birthdaywishes_happy_birthday))
                + (TextUtils.isEmpty(blessDay) ? "" : "&blessDay=" + Uri.encode(blessDay));
        AppFactory.instance().goPageForResult(new PageUri(uri), listener);
    }

    /** shows a red-envelope surprise (its remark and amount) */
    public static Subscription openRedEnvelope(final Context context, BirthdayWishesSurprise surprise) {
        return Observable.just(surprise).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BirthdayWishesSurprise>() {
            @Override
            public void call(BirthdayWishesSurprise s) {
                BirthdayRedEnvelopeDetailsActivity.start(context, s);
            }
        });
    }

    /** shows a red-envelope surprise the user sent */
    public static Subscription sendSurprise(Context context, BirthdayWishesSurprise surprise) {
        return openRedEnvelope(context, surprise);
    }
}
