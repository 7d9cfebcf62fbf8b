/*
 * Shows one emotion from a package as an animated image, with the package's cover, name and a
 * download control, for the package id and code id passed in the launching intent. onCreate checks
 * both ids, builds the views and then asks the presenter for package info; the answer arrives in
 * setEmotionPackageInfo, which fills in the header and enables the download control. The same
 * refresh, dispatchViewByDownloadState, runs on resume, when package info arrives and for each
 * matching event from the download bus. The bus receiver is registered in onPostCreate and
 * unregistered in onDestroy. A toolbar menu, shown only when the IM component exists, opens a
 * bottom popup to forward or collect the emotion through the presenter.
 */
package com.nd.module_emotionmall.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.constants.MallActivityConstants;
import com.nd.module_emotionmall.sdk.http.EmotionMallConfig;
import com.nd.module_emotionmall.sdk.model.mall_record.EmotionDownloadRecord;
import com.nd.module_emotionmall.sdk.operators.EmotionDownloadInstallOperator;
import com.nd.module_emotionmall.sdk.operators.EmotionMallOperator;
import com.nd.module_emotionmall.sdk.util.LocalPathUtil;
import com.nd.module_emotionmall.sdk.vip.VipHelper;
import com.nd.module_emotionmall.ui.presenter.EmotionMallShowPresenter;
import com.nd.module_emotionmall.ui.presenter.impl.EmotionMallShowPresenterImpl;
import com.nd.module_emotionmall.ui.widget.BottomPopupOption;
import com.nd.module_emotionmall.ui.widget.EmotionMultiStateView;
import com.nd.module_emotionmall.ui.widget.IOSDialog;
import com.nd.module_emotionmall.ui.widget.helper.OnStartDownEmotionListener;
import com.nd.module_emotionmall.ui.widget.loading.NdLoading;
import com.nd.module_emotionmall.utils.CommonUtils;
import com.nd.module_emotionmall.utils.ImUtil;
import com.nd.module_emotionmall.utils.ImageUtils;
import com.nd.module_emotionmall.utils.JsonUtil;
import com.nd.module_emotionmall.utils.PackageUtils;
import com.nd.module_emotionmall.utils.PermissionUtil;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionShowActivity extends CommonBaseCompatActivity implements EmotionMallShowPresenter.View, MallActivityConstants {
    /**
     * Intent extra key for the emotion code id; both start methods write it and onCreate reads it.
     */
    public static final String CODE_ID = "code_id";

    private View                   mRLInfo;
    /**
     * False between onCreate/onResume and onPause; while true, download errors still refresh the
     * view but raise no toast or dialog.
     */
    private boolean                mPaused;

    private String                 mPkgId;
    private String                 mCodeId;
    private ImageView              mIMShow;
    private NdLoading              mNdLoading;
    private ImageView              mIMCover;
    private TextView               mTVName;
    private View                   mRLayout;
    private Toolbar                mToolbar;
    /**
     * Stays null until the presenter delivers package info, so the click handlers and the
     * download-state refresh do nothing before then.
     */
    private com.nd.module_emotionmall.sdk.bean.Package mPackage;
    private ProgressBar            mProgressBar;
    private EmotionMultiStateView  mMultiStateView;
    private MaterialDialog         mLoadingProgressDlg;
    private EmotionMallShowPresenter mPresenter;
    private MaterialDialog         mDialogVip;
    private IOSDialog              mExitDialog;
    private BottomPopupOption      mMenuWindow;
    /**
     * Read once in onCreate and used with the package id to look up this user's download record.
     */
    private long                   mCurrentUid;


    /**
     * Drives the NdLoading indicator for the large GIF; failure, completion and cancellation all
     * end it the same way, with finishLoading(false, null).
     */
    private final ImageUtils.ImgLoadingListener mImgLoadingLintener = new ImageUtils.ImgLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
            mNdLoading.startLoading();
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            mNdLoading.finishLoading(false, null);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            mNdLoading.finishLoading(false, null);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            mNdLoading.finishLoading(false, null);
        }

        @Override
        public void onProgressUpdate(final String imageUri, final View view,
                                     final long current, final long total) {
            // Progress is only forwarded when the total size is known (positive); otherwise the
            // indicator keeps its current state.
            if (total > 0) {
                mNdLoading.updateProgress(current, total);
            }
        }

        // Left empty; only onProgressUpdate feeds the indicator.
        @Override
        public void onLoadingProgress(long current, long total) {
        }
    };

    /**
     * Download events carry a Bundle whose "addition_info" JSON names the package; only events for
     * this screen's mPkgId are handled, and each recognised event refreshes the download view.
     */
    private final EventReceiver mDownloadReceiver = new EventReceiver() {
        @Override
        public void onEvent(String eventName, Object objData) {
            Log.i("EmotionDetailActivity", "EventName :: " + eventName);
            // Events without a Bundle payload, or without addition info that parses to a map, are
            // ignored.
            if (objData != null && objData instanceof Bundle) {
                Bundle bundle = (Bundle) objData;
                String addition = bundle.getString("addition_info");
                if (!TextUtils.isEmpty(addition)) {
                    Map<String, String> map = JsonUtil.jsonStr2Map(addition);
                    if (map != null) {
                        String pkgId = map.get("emotion_pkg_id");
                        // Events for other packages are dropped, so downloads started elsewhere
                        // don't change this screen.
                        if (!TextUtils.isEmpty(pkgId) && pkgId.equals(mPkgId)) {
                            if ("download.ACTION_START".equals(eventName)) {
                                dispatchViewByDownloadState();
                            } else if ("download.ACTION_DOWNING".equals(eventName)) {
                                dispatchViewByDownloadState();
                            } else  if ("download.ACTION_CANCEL".equals(eventName)) {
                                dispatchViewByDownloadState();
                                // On cancel, error_msg picks the feedback: four known codes give
                                // specific toasts, the VIP code opens the VIP dialog, and any
                                // other non-empty code except a user cancel opens the failure
                                // dialog. For example, "IME/RANK_REQUIRED" while resumed shows the
                                // rank toast, but while paused it only refreshes the view.
                                String errorMsg = bundle.getString("error_msg");
                                if (!mPaused && !TextUtils.isEmpty(errorMsg) && "IME/BILL_REQUIRED".equals(errorMsg)) {
                                    Toast.makeText(EmotionShowActivity.this, R.string.emotionmall_tips_not_buy, Toast.LENGTH_SHORT).show();
                                } else if (!mPaused && !TextUtils.isEmpty(errorMsg) && "IME/PACKAGE_NOT_FOUND".equals(errorMsg)) {
                                    Toast.makeText(EmotionShowActivity.this, R.string.emotionmall_tips_not_exist, Toast.LENGTH_SHORT).show();
                                } else if (!mPaused && !TextUtils.isEmpty(errorMsg) && "IME/RANK_REQUIRED".equals(errorMsg)) {
                                    Toast.makeText(EmotionShowActivity.this, R.string.emotionmall_tips_unreach_rank, Toast.LENGTH_SHORT).show();
                                } else if (!mPaused && !TextUtils.isEmpty(errorMsg) && "IME/VIP_RANK_REQUIRED".equals(errorMsg)) {
                                    Toast.makeText(EmotionShowActivity.this, R.string.emotionmall_tips_unreach_vip_rank, Toast.LENGTH_SHORT).show();
                                } else if (!mPaused && !TextUtils.isEmpty(errorMsg) && "IME/VIP_REQUIRED".equals(errorMsg)) {
                                    showVIPTips();
                                } else if (!mPaused && !TextUtils.isEmpty(errorMsg) && !"ERROR.user_cancel".equals(errorMsg)) {
                                    showDownFail(EmotionShowActivity.this, errorMsg);
                                }
                            } else if ("download.ACTION_PRE_COMPELETE".equals(eventName)) {
                                dispatchViewByDownloadState();
                            } else if ("download.ACTION_COMPELETED".equals(eventName)) {
                                dispatchViewByDownloadState();
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPaused = false;
        mCurrentUid = ImUtil.getCurrentUid();

        // 初始化数据
        if (getIntent() != null) {
            // Key must match the "package_id" extra written by both start methods.
            mPkgId = getIntent().getStringExtra("package_id");
            mCodeId = getIntent().getStringExtra(CODE_ID);
        }

        // Both ids are required; without them the screen finishes before setContentView, so the
        // views and the presenter are never created.
        if (TextUtils.isEmpty(mPkgId) || TextUtils.isEmpty(mCodeId)) {
            if (TextUtils.isEmpty(mPkgId)) {
                Log.i("EmotionShowActivity", "pkgid is NULL, activity finish !!");
            } else if (TextUtils.isEmpty(mCodeId)) {
                Log.i("EmotionShowActivity", "mCodeId is NULL, activity finish !!");
            }
            finish();
        } else {

            // The layout must be set before initViews, whose findViewById calls depend on it.
            setContentView(R.layout.emotionmall_activity_show);
            // 初始化控件
            initViews();

            // Runs after initViews because it writes into mIMShow and the presenter's callbacks
            // fill the other views.
            initData();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 注册下载监听器
        registerEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
        // Re-reads the download record, since a download may have advanced or ended while the
        // screen was paused.
        dispatchViewByDownloadState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销下载监听器
        unregisterEvents();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    private void initData() {
        // The GIF is shown from the code id at once, without waiting for the package info request.
        final String emotUri = EmotionMallOperator.getEmotionUri(this, mCodeId);
        ImageUtils.displayGifImage(mIMShow, emotUri, mImgLoadingLintener);
        // Created once; the package info comes back through setEmotionPackageInfo.
        if (mPresenter == null) {
            mPresenter = new EmotionMallShowPresenterImpl(this);
        }
        // 请求表情详情信息
        mPresenter.getEmotionPackageInfo(mPkgId);
    }

    private void initViews() {
        //初始化 actionbar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mRLInfo = findViewById(R.id.rl_info);
        mIMShow = (ImageView) findViewById(R.id.im_emotion_show);
        mNdLoading = (NdLoading) findViewById(R.id.pro_loading);
        mIMCover = (ImageView) findViewById(R.id.im_emotion_cover);
        mTVName = (TextView) findViewById(R.id.tv_name);

        mRLayout = findViewById(R.id.rl_pro);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Opens the package detail screen, but only once package info has been loaded.
        mRLInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPackage != null) {
                    EmotionDetailActivity.start(EmotionShowActivity.this, mPackage.getPkgId(), mPackage);
                }
            }
        });

        mMultiStateView = (EmotionMultiStateView) findViewById(R.id.multi_state_view);
        // A privilege package is checked first, so a package that passes both type checks is
        // downloaded rather than sent to payment; a paid package opens the payment screen and all
        // others download directly.
        mMultiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPackage != null) {
                    if (PackageUtils.isTypePrivilege(mPackage)) {
                        btnDownloadBegin(mPackage);
                    } else if (PackageUtils.isTypeShowMoney(mPackage)) {
                        EmotionPaymentActivity.start(EmotionShowActivity.this, null, mPackage);
                    } else {
                        btnDownloadBegin(mPackage);
                    }
                }
            }
        });
    }

    /**
     * 下载表情包
     *
     * @param pkg 表情包
     */
    private void btnDownloadBegin(final com.nd.module_emotionmall.sdk.bean.Package pkg) {
        // Chains three steps: the Wi-Fi confirmation dialog, then the storage write permission,
        // then the download start and the progress reset. An empty package id stops silently after
        // the dialog.
        CommonUtils.showIsWiFiDownDialog(EmotionShowActivity.this, new OnStartDownEmotionListener() {
            @Override
            public void onStartDownEmotionListener() {
                final String pkgID = pkg.getPkgId();
                if (!TextUtils.isEmpty(pkgID)) {
                    PermissionUtil.clickWithPermission(EmotionShowActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionUtil.DealEvent() {
                        @Override
                        public void deal() {
                            EmotionDownloadInstallOperator.downloadEmotion(pkgID);
                            // Setting progress to 0 switches the control to its progress state at
                            // once, without waiting for the first download event.
                            dispatchViewWhenDownloadBegin();
                        }
                    });
                }
            }
        });
    }

    /**
     * These names must match the strings compared in mDownloadReceiver exactly, including the
     * "COMPELETE" spelling, or events are missed.
     */
    public void registerEvents() {
        EventBus.registerReceiver(mDownloadReceiver,
                "download.ACTION_START",
                "download.ACTION_DOWNING",
                "download.ACTION_CANCEL",
                "download.ACTION_PRE_COMPELETE",
                "download.ACTION_COMPELETED"
        );
    }

    public void unregisterEvents() {
        EventBus.unregisterReceiver(mDownloadReceiver);
    }

    public void showVIPTips() {
        // The dialog is built once and reused, and shown only when not already visible, so
        // repeated VIP-required cancels do not stack dialogs.
        if (mDialogVip == null) {
            mDialogVip = new MaterialDialog.Builder(this)
                    .cancelable(true)
                    .title(getString(R.string.emotionmall_hint))
                    .content(getString(R.string.emotionmall_tips_govippage))
                    .positiveText(getString(R.string.emotionmall_be_vip))
                    .negativeText(getString(R.string.confirm))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            // If the VIP component is missing, a toast explains it instead, and
                            // the dialog closes either way.
                            if(VipHelper.isVipComponentAvailable()) {
                                VipHelper.toPageVipOpen(EmotionShowActivity.this);
                            }else{
                                Toast.makeText(EmotionShowActivity.this, R.string.emotionmall_vip_page_unavailable, Toast.LENGTH_SHORT).show();
                            }
                            materialDialog.dismiss();
                        }
                    }).build();
        }

        if (mDialogVip != null && !mDialogVip.isShowing()) {
            mDialogVip.show();
        }
    }

    /**
     * 下载失败提示信息
     */
    public void showDownFail(Context context, String key) {
        if (mExitDialog == null) {
            mExitDialog = new IOSDialog.Builder(context)
                    .setTitle(R.string.emotionmall_down_fail)
                    .setPositiveButton(R.string.emotionmall_confirm, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }

                    }).create();
        }

        if (mExitDialog != null && !mExitDialog.isShowing()) {
            mExitDialog.show();
        }

    }

    /**
     * 根据下载任务状态，显示设置UI
     */
    private void dispatchViewByDownloadState() {
        // Needs both the package id and the loaded package. The record is looked up by package id,
        // current user id and environment, and the view picks its state from the package plus that
        // record, which may be whatever the lookup returns when no download exists.
        if (!TextUtils.isEmpty(mPkgId) && mPackage != null) {
            EmotionDownloadRecord emotionDownloadRecord = EmotionDownloadInstallOperator.findEmotionDownloadTaskRecord(this, mPkgId, mCurrentUid, LocalPathUtil.getInstance().getEnv());
            mMultiStateView.setPackage(mPackage);
            mMultiStateView.setStatus(emotionDownloadRecord);
        }
    }

    /**
     * 点击下载按钮， 更改进度显示
     */
    private void dispatchViewWhenDownloadBegin() {
        // Resets the control to zero progress as soon as a download is requested.
        mMultiStateView.setProgress(0);
    }

    /**
     * 下载表情
     */
    private void downLoad() {
        // Like btnDownloadBegin, but it uses mPkgId and starts the download right after Wi-Fi
        // confirmation, without the storage permission request.
        CommonUtils.showIsWiFiDownDialog(this, new OnStartDownEmotionListener() {
            @Override
            public void onStartDownEmotionListener() {
                EmotionDownloadInstallOperator.downloadEmotion(mPkgId);
                dispatchViewWhenDownloadBegin();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only when the IM component is present; otherwise action_more does
        // not exist, which onPrepareOptionsMenu allows for.
        if (AppFactory.instance().getComponent("com.nd.social.im") != null) {
            getMenuInflater().inflate(R.menu.menu_emotion_show, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_more);
        // 未加载菜单时没有该菜单项
        if (item != null) {
            // Takes the icon from the skin utilities so it follows the current theme.
            item.setIcon(CommonSkinUtils.getDrawable(this, R.drawable.general_top_icon_more));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Home goes back, then falls through to the superclass, whose result is returned.
            onBackPressed();
        } else if (id == R.id.action_more) {
            initPopWindow();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 启动表情展示页面
     *
     * @param activity 调用方页面
     * @param pkg_id   表情包 id
     * @param codeId   表情 code_id
     */
    public static void start(Activity activity, String pkg_id, String codeId) {
        Intent intent = new Intent(activity, EmotionShowActivity.class);
        intent.putExtra("package_id", pkg_id);
        intent.putExtra(CODE_ID, codeId);
        activity.startActivity(intent);
    }

    /**
     * Takes the package id from the first "[x:y]" match anywhere in the code. For example,
     * "[p123:smile]" gives package id "p123" and passes the whole string as the code id. With no
     * match or an empty first group, it only logs and starts nothing. Both groups accept only word
     * characters, so a hyphenated id does not match.
     */
    public static void start(Context context, String emotCode) {

        Intent intent = new Intent(context, EmotionShowActivity.class);
        String pkg_id = "";
        String regEx = "\\[(\\w*):(\\w*)\\]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(emotCode);
        if (m.find()) {
            pkg_id = m.group(1);
        }
        if (TextUtils.isEmpty(pkg_id)) {
            Log.w("emotionMall", " param is error");
        } else {
            intent.putExtra("package_id", pkg_id);
            intent.putExtra(CODE_ID, emotCode);
            context.startActivity(intent);
        }
    }

    /**
     * The presenter's loading signal has no effect here; blocking progress uses showLoadingDialog
     * instead.
     */
    @Override
    public void loading(boolean isLoading) {
    }

    @Override
    public void errorToast(String errorMessage) {
        Toast.makeText(EmotionShowActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(int pStringRes) {
        Toast.makeText(EmotionShowActivity.this, pStringRes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setEmotionPackageInfo(com.nd.module_emotionmall.sdk.bean.Package packageInfo) {
        if (packageInfo != null) {
            mPackage = packageInfo;
            // The replacements apply only to the path literal, because the method calls bind
            // before the concatenation. With mPkgId "p123" the result is base URL +
            // "/packages/p123/files/cover?platform=ANDROID".
            final String url = EmotionMallConfig.INSTANCE.getBaseUrl()
                    + "/packages/_pkgId_/files/_file_?platform=ANDROID"
                        .replaceAll("_pkgId_", mPkgId)
                        .replaceAll("_file_", "cover");
            ImageUtils.displayImage(mIMCover, url);
            mTVName.setText(packageInfo.getPkgName());
            // Hides the loading area once package info is present.
            mRLayout.setVisibility(View.GONE);
            // Now that mPackage is set, the download control can show its real state.
            dispatchViewByDownloadState();
        }
    }

    @Override
    public void showLoadingDialog() {
        if (mLoadingProgressDlg == null) {
            mLoadingProgressDlg = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(false)
                    .content(getString(R.string.emotionmall_loading))
                    .build();
        }
        // The dialog is built once and not reshown while visible; it is skipped while the activity
        // is finishing, when no window can be attached.
        if (!mLoadingProgressDlg.isShowing() && !isFinishing()) {
            mLoadingProgressDlg.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Safe to call before showLoadingDialog, since it checks for a dialog that was never
        // built.
        if (mLoadingProgressDlg != null && mLoadingProgressDlg.isShowing()) {
            mLoadingProgressDlg.dismiss();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void initPopWindow() {
        // The popup is created once, but its items are rebuilt from mCodeId on every open.
        if (mMenuWindow == null) {
            mMenuWindow = new BottomPopupOption(EmotionShowActivity.this, mItemsOnClick);
        }
        mMenuWindow.buildMenuItems(EmotionShowActivity.this, mCodeId);
        //显示窗口
        mMenuWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the root view R.id.main, at the bottom and centred horizontally.
        mMenuWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    //为弹出窗口实现监听类
    private final View.OnClickListener mItemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            mMenuWindow.dismiss();
            int id = v.getId();
            if (id == R.id.btn_popup_send) {   //转发
                mPresenter.forwardEmotion(mPkgId, mCodeId);
            } else if (id == R.id.btn_popup_add) { //添加
                mPresenter.postCollectEmotion(mCodeId);
            }
        }
    };
}
