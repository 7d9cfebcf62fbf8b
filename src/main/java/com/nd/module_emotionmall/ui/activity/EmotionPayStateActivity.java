/*
 * Confirmation screen after buying an emotion package, showing the amount paid. The package
 * travels in the "package" intent extra; onCreate reads it, sets up the toolbar and views, and
 * then formats the amount. Both the toolbar's navigation button and the finish button close the
 * screen.
 */
package com.nd.module_emotionmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.module_emotionmall.sdk.constants.MallActivityConstants;
import com.nd.module_emotionmall.sdk.payment.PaymentHelper;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentChannel;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

public class EmotionPayStateActivity extends CommonBaseCompatActivity implements MallActivityConstants {
    private Toolbar mToolbar;
    private Button mBtnFinish;
    private TextView mTvAmount;
    private Package mPackage;

    public EmotionPayStateActivity() {
    }

    public static void start(Context context, Package data) {
        Intent intent = new Intent(context, EmotionPayStateActivity.class);

        // With no package the extra is left out, so onCreate keeps mPackage null and the amount
        // text is not set.
        if (data != null) {
            intent.putExtra("package", data);
        }

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emotionmall_activity_pay_state);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("package")) {
            this.mPackage = intent.getParcelableExtra("package");
        }

        this.initToolBar();
        this.initView();
        this.showAmount();
    }

    private void initToolBar() {
        this.mToolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(this.mToolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.mToolbar.setTitle(R.string.emotionmall_pay_state_title);
        this.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EmotionPayStateActivity.this.finish();
            }
        });
    }

    private void initView() {
        this.mBtnFinish = (Button) findViewById(R.id.btn_finish_pay);
        this.mTvAmount = (TextView) findViewById(R.id.tv_money_amount);
        this.mBtnFinish.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EmotionPayStateActivity.this.finish();
            }
        });
    }

    /**
     * Formats the price by payment channel, looked up from the package's pay type. The first
     * channel puts its currency sign before the float price, so 12.5 shows as the sign followed by
     * 12.5. The others cut the price to an int and append a unit name, so 99.9 in credit score
     * shows as 99 followed by the points label. Any other channel sets empty text.
     */
    private void showAmount() {
        if (this.mPackage != null) {
            float amount = this.mPackage.getPrice();
            String unitStr = this.mPackage.getPayType();
            PaymentChannel channel = PaymentChannel.channel(unitStr);
            String amountStr = "";
            String currencyMark;
            switch (channel) {
                case GHS:
                    currencyMark = "\u00a5";
                    amountStr = currencyMark + amount;
                    break;
                case EMONEY:
                    // The unit name for this channel comes from the payment helper rather than a
                    // fixed label.
                    currencyMark = PaymentHelper.INSTANCE().getEmoneyName();
                    amountStr = (int) amount + currencyMark;
                    break;
                case CREDIT_SCORE:
                    currencyMark = "积分";
                    amountStr = (int) amount + currencyMark;
                    break;
                case SURE_COIN:
                    currencyMark = "守护币";
                    amountStr = (int) amount + currencyMark;
                default:
            }
            this.mTvAmount.setText(amountStr);
        }
    }
}
