/*
 * Runs the purchase screen for one emotion package. It takes the package from the starting Intent,
 * or fetches it by ID through the presenter, then fills in the header and price and the payment
 * controls for the package's pay type. Tapping the buy button posts an order, then passes the
 * returned pay parameters to PaymentHelper. A registered receiver waits for the payment result,
 * and on success the order is checked before the download starts, the success page opens and
 * events are posted. One progress dialog stays up from the order request until the last step of
 * this chain dismisses it.
 */
package com.nd.module_emotionmall.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.module_emotionmall.sdk.bean.UserOrder;
import com.nd.module_emotionmall.sdk.constants.MallActivityConstants;
import com.nd.module_emotionmall.sdk.http.EmotionMallConfig;
import com.nd.module_emotionmall.sdk.http.EmotionMallHttpComRx;
import com.nd.module_emotionmall.sdk.model.ResultPostEmotionOrder;
import com.nd.module_emotionmall.sdk.operators.EmotionDownloadInstallOperator;
import com.nd.module_emotionmall.sdk.payment.PaymentHelper;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentChannel;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentChannelInfo;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentPriceInfo;
import com.nd.module_emotionmall.ui.presenter.EmotionPaymentPresenter;
import com.nd.module_emotionmall.ui.presenter.impl.EmotionPaymentPresenterImpl;
import com.nd.module_emotionmall.ui.widget.payment.PaymentChannelView;
import com.nd.module_emotionmall.utils.CommonUtils;
import com.nd.module_emotionmall.utils.ExceptionUtils;
import com.nd.module_emotionmall.utils.ImageUtils;
import com.nd.module_emotionmall.utils.PackageUtils;
import com.nd.module_emotionmall.utils.PermissionUtil;
import com.nd.module_emotionmall.utils.RxUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.Arrays;

import rx.Subscriber;

/**
 * 表情支付页
 *
 */
public class EmotionPaymentActivity extends EmotionBaseActivity implements EmotionPaymentPresenter.View,
        View.OnClickListener, MallActivityConstants {

    private static final String TAG = "EmotionPaymentActivity";

    //运行状态
    private Context mContext;//当前上下文
    /**
     * Built lazily by pending() and reused for every later step, so its text changes in place
     * instead of a second dialog being stacked on top.
     */
    private MaterialDialog mProgressDlg; //进度条Dlg
    /**
     * Required: onCreate finishes the activity when it is empty. It is sent with the order
     * request, the order check and the download call.
     */
    private String mPkgId;//当前表情ID
    /**
     * Null when only an ID was passed in, until setEmotionPackageInfo stores the fetched package.
     * buyEmo and requestPaymentChannel read it directly.
     */
    private Package mPackage;
    private EmotionPaymentPresenterImpl mPresenter;

    //顶部Banner
    private ImageView mIVBanner; //Banner
    //表情信息
    private TextView mTVName; //表情名称
    private TextView mTVIntro; //表情简介
    private TextView mTVDesigner; //designer 设计者
    private TextView mIVLabel; //gif 类型标签
    /**
     * Hidden only for the GOLD and GUARDCOIN pay types in dispatchPaymentInfo.
     */
    private View mLlLayout;

    //弹出动效
    private View mRLLongPress; //长按查看动画
    private View mFLDown;

    private Button mBtnBuyConfirm; //购买按钮
    private TextView mTVPrice; //购买金额
    private TextView mTVPriceExt; //价格说明

    /**
     * Shown only for the CASH and EMONEY pay types. For those types, buyEmo takes the channel the
     * user selected here.
     */
    private PaymentChannelView mPaymentChannelView;

    /**
     * Each extra is added only when present, so the Intent can carry a package, an ID, both or
     * neither. onCreate gives the package priority.
     */
    public static void start(Context activity, String pkgId, Package packageInfo) {
        Intent intent = new Intent(activity, EmotionPaymentActivity.class);

        if (!TextUtils.isEmpty(pkgId)) {
            intent.putExtra("package_id", pkgId);//设置表情ID
        }

        if (packageInfo != null) {
            intent.putExtra("package", packageInfo);//设置表情
        }

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        //获取传过来的表情ID
        Intent intent = getIntent();
        if (intent != null) {
            // When a package extra exists, the ID is always taken from it and any package_id extra
            // is ignored, even if that ID is empty.
            if (intent.hasExtra("package")) {
                mPackage = intent.getParcelableExtra("package");
                if (mPackage != null) {
                    mPkgId = mPackage.getPkgId();
                }
            } else if (intent.hasExtra("package_id")) {
                mPkgId = intent.getStringExtra("package_id");
            }
        }

        // With no ID the layout is never inflated and no views are bound, so nothing else in the
        // start-up sequence is run.
        if (TextUtils.isEmpty(mPkgId)) {
            finish();
        } else {
            //绑定视图/数据
            setContentView(R.layout.emotionmall_activity_payment);
            initBase();
            initViews();
            initData();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        //只传入表情ID时，等网络数据返回后再处理支付信息
        if (mPackage != null) {
            dispatchPaymentInfo(mPackage);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter stays null when onCreate finished early, so it is checked before release.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    private void initData() {
        // initHeadData ignores a null package, so the header stays blank until a fetched package
        // arrives.
        initHeadData(mPackage);
        //下面获取最新的数据，刷新上面相应的状态
        getNetData();
    }

    private void getNetData() {
        // Created once and reused, so initData can run again without making a second presenter.
        if (mPresenter == null) {
            mPresenter = new EmotionPaymentPresenterImpl(this);
        }

        //没有传入表情信息时，从网络获取
        if (mPackage == null) {
            // A fetch is made only when no package was passed in. The result comes back through
            // setEmotionPackageInfo, or errNetWord on failure.
            mPresenter.getEmotionPackageInfo(mPkgId);
        }
    }

    private void initViews() {
        mIVBanner = (ImageView) findViewById(R.id.iv_banner);
        int windowWith = CommonUtils.getWindowWith(this);
        // Banner height is width * 7 / 15 in integer arithmetic, e.g. a 1080 px wide window gives
        // a 504 px tall banner.
        int windowHight = windowWith * 7 / 15;
        mIVBanner.setLayoutParams(new LinearLayout.LayoutParams(windowWith, windowHight));

        mTVName = (TextView) findViewById(R.id.tv_package_name);
        mIVLabel = (TextView) findViewById(R.id.tv_package_label);
        mTVIntro = (TextView) findViewById(R.id.tv_package_intro);
        mTVDesigner = (TextView) findViewById(R.id.tv_designer);

        mRLLongPress = findViewById(R.id.rl_long_press);
        mFLDown = findViewById(R.id.framelayout);

        mRLLongPress.setVisibility(View.GONE);
        mFLDown.setVisibility(View.GONE);

        mBtnBuyConfirm = (Button) findViewById(R.id.btn_buy_confirm);
        mBtnBuyConfirm.setOnClickListener(this);

        mTVPrice = (TextView) findViewById(R.id.tv_price);
        mTVPriceExt = (TextView) findViewById(R.id.tv_price_extend);
        mPaymentChannelView = (PaymentChannelView) findViewById(R.id.payment_channel_view);
        mLlLayout = findViewById(R.id.ll_layout);
    }

    /**
     * 按需抽出来
     *
     * @param packageInfo 表情信息
     */
    private void initHeadData(Package packageInfo) {
        // Does nothing for null. The banner URL is the configured base URL followed by a path
        // template whose _pkgId_ and _file_ placeholders are replaced by the package ID and
        // "banner". replaceAll is applied to the literal before it is joined to the base URL.
        if (packageInfo != null) {
            //表情标题
            mTVName.setText(packageInfo.getPkgName());
            //简介
            mTVIntro.setText(packageInfo.getIntro());
            //类型
            if ("gif".equals(packageInfo.getSmileyExt())) {
                // Only the exact smiley extension "gif" shows the label; any other value,
                // including null, hides it.
                mIVLabel.setVisibility(View.VISIBLE);
                mIVLabel.setText(R.string.emotionmall_gif);
            } else {
                mIVLabel.setVisibility(View.GONE);
            }
            //标题
            mToolbar.setTitle(packageInfo.getPkgName());
            //作者信息
            if (!TextUtils.isEmpty(packageInfo.getAuthor())) {
                mTVDesigner.setText(packageInfo.getAuthor());
            } else {
                // Falls back to the anonymous-designer string when the author is null or empty.
                mTVDesigner.setText(getResources().getString(R.string.emotionmall_anonymous));
            }
            //banner
            ImageUtils.displayImage(mIVBanner, EmotionMallConfig.INSTANCE.getBaseUrl() +
                    "/packages/_pkgId_/files/_file_?platform=ANDROID"
                            .replaceAll("_pkgId_", packageInfo.getPkgId())
                            .replaceAll("_file_", "banner"));
        }
    }

    @Override
    public void loading(boolean show) {
    }

    @Override
    public void errorToast(String tip) {
    }

    /**
     * Network failures go to the base class's loadingFail with the tip text.
     */
    @Override
    public void errorNetWord(String tip) {
        loadingFail(tip);
    }

    @Override
    public void setEmotionPackageInfo(Package packageInfo) {
        // Stored before the UI updates, because requestPaymentChannel and buyEmo read mPackage
        // rather than the argument.
        this.mPackage = packageInfo;
        initHeadData(packageInfo);
        if (packageInfo != null) {
            dispatchPaymentInfo(packageInfo);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void pending(int pStringResId) {
        // The dialog can be cancelled by the user. It is shown only when it is not already visible
        // and the activity is not finishing, so repeated calls just change its text.
        if (mProgressDlg == null) {
            mProgressDlg = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(true)
                    .content(getString(pStringResId))
                    .build();
        } else {
            mProgressDlg.setContent(getString(pStringResId));
        }

        if (!mProgressDlg.isShowing() && !isFinishing()) {
            mProgressDlg.show();
        }
    }

    @Override
    public void cleanPending() {
        // Safe to call more than once. Several failure paths call it twice in a row, and the
        // second call finds the dialog already hidden.
        if (mProgressDlg != null && mProgressDlg.isShowing()) {
            mProgressDlg.dismiss();
        }
    }

    /**
     * 调度支付信息
     *
     * @param pkg 表情包
     */
    private void dispatchPaymentInfo(Package pkg) {
        // Formats the price by pay type. CASH keeps the float, e.g. 6.0 gives "¥6.0". EMONEY, GOLD
        // and GUARDCOIN truncate to int, e.g. 6.9 with GOLD gives "6积分". Any other channel leaves
        // the price text empty.
        float price = pkg.getPrice();
        String priceStr = "";
        String payType = pkg.getPayType();
        PaymentChannel channel = PaymentChannel.channel(payType);
        String unit = "";
        switch (channel) {
            case CASH:
                unit = "¥";
                priceStr = unit + price;
                break;
            case EMONEY:
                // The EMONEY unit name comes from PaymentHelper rather than a fixed string.
                unit = PaymentHelper.INSTANCE().getEmoneyName();
                priceStr = ((int) price) + unit;
                break;
            case GOLD:
                unit = "积分";
                priceStr = ((int) price) + unit;// 直接是价格。
                mLlLayout.setVisibility(View.GONE);
                break;
            case GUARDCOIN:
                unit = "守护币";
                priceStr = ((int) price) + unit;// 直接是价格。
                mLlLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        mTVPrice.setText(priceStr);

        // The two flags never both hold, so at most one request is made: the channel list for CASH
        // and EMONEY, or a balance for GOLD and GUARDCOIN. Other pay types hide both views and
        // make no request.
        boolean showPaymentChannelView = channel == PaymentChannel.EMONEY || channel == PaymentChannel.CASH;
        if (showPaymentChannelView) {
            mPaymentChannelView.setVisibility(View.VISIBLE);
        } else mPaymentChannelView.setVisibility(View.GONE);

        boolean showPriceExt = channel == PaymentChannel.GOLD || channel == PaymentChannel.GUARDCOIN;
        if (showPriceExt) {
            mTVPriceExt.setVisibility(View.VISIBLE);
        } else mTVPriceExt.setVisibility(View.GONE);
        if (showPaymentChannelView) {
            requestPaymentChannel(channel);
        } else if (showPriceExt) {
            // Copied into a final local so the anonymous subscriber can read it.
            final String finalUnit = unit;
            final Subscriber<String> subscriber = new Subscriber<String>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(String value) {
                    Resources res = getResources();
                    boolean balanceAvaliable;
                    long balance = 0;
                    try {
                        // A non-numeric balance is logged and left at 0, so the user sees a
                        // balance of 0 and the button is disabled for any positive price.
                        balance = Long.valueOf(value);
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "onNext: ", e);
                    }
                    // Compares the long balance against the float price. For example, balance "80"
                    // with price 100 shows "80积分" in color13 and disables the buy button, while
                    // balance 100 enables it in color4.
                    if (balance >= price) {
                        balanceAvaliable = true;
                    } else {
                        balanceAvaliable = false;
                    }
                    String extStr = balance + finalUnit;
                    // The balance text with its unit is inserted into the emotionmall_remain
                    // format string.
                    mTVPriceExt.setText(String.format(EmotionPaymentActivity.this.getResources().getString(R.string.emotionmall_remain), extStr));
                    if (balanceAvaliable) {
                        mTVPriceExt.setTextColor(res.getColor(R.color.color4));
                    } else {
                        mTVPriceExt.setTextColor(res.getColor(R.color.color13));
                    }
                    mBtnBuyConfirm.setEnabled(balanceAvaliable);
                }
            };
            // Only GOLD and GUARDCOIN can reach this switch, because showPriceExt is true only for
            // them. onError is empty, so a failed balance request leaves the extension text unset.
            switch (channel) {
                case GOLD:
                    PaymentHelper.getPaymentGoldBalance().subscribe(subscriber);
                    break;
                case GUARDCOIN:
                    PaymentHelper.getPaymentGuardcoinBalance().subscribe(subscriber);
                    break;
                default:
            }
        }
    }

    private void requestPaymentChannel(PaymentChannel channel) {
        // The button stays disabled until the channel list arrives. onError is empty, so a failed
        // request leaves it disabled.
        mBtnBuyConfirm.setEnabled(false);
        if (channel == null) {
            return;
        }
        PaymentHelper.INSTANCE().getPaymentChannel(channel)
                .subscribe(new Subscriber<PaymentChannelInfo[]>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(PaymentChannelInfo[] paymentChannelInfos) {
                        // Purchase is allowed only when at least one channel came back. A null or
                        // empty array keeps the button disabled.
                        boolean enable = paymentChannelInfos != null && paymentChannelInfos.length > 0;
                        mBtnBuyConfirm.setEnabled(enable);
                        if (mPaymentChannelView != null) {
                            // Price info is built from mPackage, which is set by this point
                            // because dispatchPaymentInfo only runs with a package.
                            PaymentPriceInfo priceInfo = PaymentPriceInfo.fromEmotionPackage(mPackage);
                            mPaymentChannelView.setPriceInfo(priceInfo);
                            if (paymentChannelInfos != null) {
                                mPaymentChannelView.bind(Arrays.asList(paymentChannelInfos));
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The buy button is the only view whose click is handled here.
        if (v == mBtnBuyConfirm) {
            buyEmo();
        }
    }

    private void buyEmo() {
        // The pay type is read again from the package. For CASH and EMONEY it is replaced by the
        // channel chosen in the channel view, which may be null.
        String payType = mPackage.getPayType();
        PaymentChannel channel = PaymentChannel.channel(payType);
        if (channel == PaymentChannel.CASH || channel == PaymentChannel.EMONEY) {
            channel = mPaymentChannelView.getSelectedPaymentChannel();
        }
        // The dialog stays up through order creation, payment and verification. Each path that
        // ends the chain calls cleanPending.
        pending(R.string.emotionmall_please_wait);
        final PaymentChannel finalChannel = channel;
        Subscriber<ResultPostEmotionOrder> orderTask = new Subscriber<ResultPostEmotionOrder>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "postEmotionOrder error !!", e);
                cleanPending();
                String errMsg = getString(R.string.emotionmall_buy_emotion_create_order_failure);
                if (e != null) {
                    // The server code IME/PACKAGE_GRANTED means the package is already owned. The
                    // download starts once storage permission is granted, the activity finishes,
                    // the download-available event is posted and a toast says it was already
                    // bought.
                    if (e instanceof ResourceException) {
                        ResourceException exception = (ResourceException) e;
                        if (exception.getExtraErrorInfo() != null
                                && "IME/PACKAGE_GRANTED".equals(exception.getExtraErrorInfo().getCode())) {
                            cleanPending();
                            PermissionUtil.clickWithPermission(EmotionPaymentActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionUtil.DealEvent() {
                                        @Override
                                        public void deal() {
                                            EmotionDownloadInstallOperator.downloadEmotion(mPkgId);
                                        }
                                    });
                            finish();
                            EventBus.postEvent("com.nd.social.emotion.download.available", mPackage);
                            toastShort(R.string.emotionmall_buy_emotion_already);
                            return;
                        }
                        // Other ResourceExceptions supply their own message, with the
                        // order-failure string as fallback. Any other error type shows that
                        // fallback directly.
                        errMsg = ExceptionUtils.getExceptionMessage((ResourceException) e, errMsg);
                    }
                }
                toastStrShort(errMsg);
            }

            @Override
            public void onNext(ResultPostEmotionOrder order) {
                // The order is paid with the channel captured before the request. A null order, or
                // one with empty pay_params, ends with the order-failure toast.
                if (order != null && !TextUtils.isEmpty(order.pay_params)) {
                    pay(order.pay_params, finalChannel);
                } else {
                    cleanPending();
                    toastShort(R.string.emotionmall_buy_emotion_create_order_failure);
                }
            }
        };
        // Runs the request on a new thread and delivers results on the main thread, so the
        // callbacks can touch views and dialogs directly.
        EmotionMallHttpComRx.postEmotionOrder(mPkgId, channel).compose(RxUtil.subscribeOnNewThreadAndObserveOnAndroidMainThread())
                .subscribe(orderTask);
    }

    private void pay(String payParams, PaymentChannel channel) {

        // A null channel, such as no selection in the channel view, stops here with a prompt to
        // choose a channel and dismisses the dialog.
        if (channel == null) {
            Toast.makeText(this, getResources().getString(R.string.emotionmall_payment_please_rectify_channel), Toast.LENGTH_SHORT).show();
            cleanPending();
            return;
        }

        // 注册接收回调广播，用于接收到支付成功后继续执行
        PaymentHelper.INSTANCE().registerPayNotify(mPayResultReceiver);


        // The result receiver is registered before payment starts so the result event can reach
        // it. CASH, EMONEY, BAIDU and ALIPAY use certificatePay. GOLD and GUARDCOIN consume the
        // order directly. Other channels start no payment.
        switch (channel) {
            case EMONEY:
            case CASH:
            case BAIDU:
            case ALIPAY:
                PaymentHelper.certificatePay(this, payParams);
                break;
            case GUARDCOIN:
            case GOLD:// 金币和守护币的类型已经在外面处理了.进入到这里一定是直接消费订单。
                PaymentHelper.consumeOrderPay(this, payParams);
            default:
        }
    }


    //pay 服务回调的接receiver
    private final EventReceiver<MapScriptable> mPayResultReceiver = new EventReceiver<MapScriptable>() {

        // Handles the payment result event on the receiver registered in pay().
        @Override
        public void onEvent(String event, MapScriptable arg1) {
            // Errors are toasted unless the code is PAYMENT/PAY_CANCEL. On PAYMENT/PAY_SUCCESS it
            // returns before cleanPending, because verifyAfterPay keeps the dialog up and
            // dismisses it itself.
            boolean toastError = true;
            PaymentHelper.debugMapScriptable(arg1);
            // The receiver unregisters itself on the first event, so each registration in pay()
            // handles exactly one result.
            PaymentHelper.INSTANCE().unRegisterPayNotify(this);
            if (arg1.containsKey("code")) {
                String resultCode = String.valueOf(arg1.get("code"));
                if ("PAYMENT/PAY_SUCCESS".equals(resultCode)) {
                    // 这里负责处理查询和下载
                    verifyAfterPay();
                    return;
                } else if ("PAYMENT/PAY_CANCEL".equals(resultCode)) {
                    toastError = false;
                }
            }
            cleanPending();
            if (toastError) {
                String errinfo = "";
                // The error text comes from the "name" entry when present and non-empty. Otherwise
                // the generic purchase-failure string is used.
                if (arg1.containsKey("name")) {
                    errinfo = String.valueOf(arg1.get("name"));
                }
                if (TextUtils.isEmpty(errinfo)) {
                    errinfo = getString(R.string.emotionmall_buy_emotion_failure);
                }
                toastStrShort(errinfo);
            }
        }
    };

    //付款之后的验证逻辑
    private void verifyAfterPay() {
        //检查支付状态
        Subscriber<UserOrder> subscriber = new Subscriber<UserOrder>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.i("Morgan", "verifyAfterPay error !!", e);
                cleanPending();
                toastShort(R.string.emotionmall_buy_emotion_failure);
            }

            @Override
            public void onNext(UserOrder userOrder) {
                cleanPending();
                // Only an order whose status flag is true counts as paid. A null order falls
                // through to the not-paid toast.
                if (userOrder != null && userOrder.isStatus()) {

                    //1.下载安装
                    PermissionUtil.clickWithPermission(EmotionPaymentActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionUtil.DealEvent() {
                                @Override
                                public void deal() {
                                    EmotionDownloadInstallOperator.downloadEmotion(mPkgId);
                                }
                            });
                    //2.跳转购买成功页面
                    EmotionPayStateActivity.start(mContext, mPackage);

                    //3.清空availableCode
                    if (PackageUtils.isBillRequired(mPackage)) {
                        // The available code is cleared only when PackageUtils says the package
                        // needs a bill, so the package object sent in the events reflects the
                        // purchase.
                        mPackage.setAvailableCode("");
                    }

                    // Finishing does not stop the code that follows, so both events below are
                    // still posted with the updated package.
                    finish();
                    //4.支付成功后，刷新大页面购买状态
                    EventBus.postEvent("event_nd_payment_successful", mPackage);
                    //4.通知客户端，更新下载按钮状态
                    EventBus.postEvent("com.nd.social.emotion.download.available", mPackage);
                } else {
                    // The message joins the failure string and the not-paid reason in parentheses.
                    // The order ID is logged only when an order object exists.
                    String msg = getString(R.string.emotionmall_buy_emotion_failure)
                            + " (" + getString(R.string.emotionmall_buy_emotion_order_not_payed) + ")";
                    toastStrShort(msg);
                    if (userOrder != null) {
                        Log.i("表情购买", "订单未支付【" + userOrder.getOrder_id() + "】");
                    }
                }
            }
        };
        // Checks the order for this package ID on a new thread, with results delivered on the main
        // thread. Any error dismisses the dialog and shows the purchase-failure toast.
        EmotionMallHttpComRx.patchSingleEmotionOrder(mPkgId)
                .compose(RxUtil.subscribeOnNewThreadAndObserveOnAndroidMainThread())
                .subscribe(subscriber);
    }

    private void toastShort(int strID) {
        toastStrShort(getString(strID));
    }

    private void toastStrShort(String str) {
        // Uses mContext, which onCreate sets to this activity.
        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
    }

}
