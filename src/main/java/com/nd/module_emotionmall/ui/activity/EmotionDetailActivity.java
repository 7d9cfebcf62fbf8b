/*
 * Shows one emoticon package: a header with banner, name, GIF label, intro, designer and a
 * download control, followed by a four-column grid of the package's emoticons. onCreate reads a
 * package id from the intent and finishes if there is none. The presenter then loads the emoticon
 * list and, when no package object came with the intent, the package info; it reports back through
 * setEmotionPackageEmotions and setEmotionPackageInfo. The header's download state is re-read from
 * the stored download record on later resumes, on each download bus event for this package, and
 * after a download starts or is cancelled. Long-pressing a grid cell opens a preview popup above
 * it, dragging moves the preview, and lifting the finger closes it.
 */
package com.nd.module_emotionmall.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.nd.module_emotionmall.ui.adapter.EmotionItemAdapter;
import com.nd.module_emotionmall.ui.adapter.GridSpacingItemDecoration;
import com.nd.module_emotionmall.ui.adapter.RecyclerViewBaseAdapter;
import com.nd.module_emotionmall.ui.presenter.EmotionMallInfoPresenter;
import com.nd.module_emotionmall.ui.presenter.impl.EmotionMallInfoPresenterImpl;
import com.nd.module_emotionmall.ui.widget.EmotionMultiStateView;
import com.nd.module_emotionmall.ui.widget.IOSDialog;
import com.nd.module_emotionmall.ui.widget.helper.OnStartDownEmotionListener;
import com.nd.module_emotionmall.ui.widget.loading.NdLoading;
import com.nd.module_emotionmall.utils.CommonUtils;
import com.nd.module_emotionmall.utils.ImageUtils;
import com.nd.module_emotionmall.utils.JsonUtil;
import com.nd.module_emotionmall.utils.PackageUtils;
import com.nd.module_emotionmall.utils.PermissionUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情详情页
 */
public class EmotionDetailActivity extends EmotionBaseActivity implements EmotionMallInfoPresenter.View, MallActivityConstants {

    // 表情adapter
    private EmotionItemAdapter mEmotionDetailAdapter;

    // 预览 弹窗
    private ImageView mIvPreview;
    /**
     * Content view of the preview popup. It is measured once in initPopupPreview so
     * showPopupPreview can use its measured size to place the popup.
     */
    private View mViewPre;
    private PopupWindow mPwPreview;

    // 详情头部
    private ImageView mHeadIVBanner;
    private TextView mHeadTVName;
    private TextView mHeadIVLabel;
    private TextView mHeadTVIntro;
    private EmotionMultiStateView mHeadMSDownload;
    private ImageView mHeadIMDelete; // 取消下载按钮
    private TextView mHeadTVDesigner;

    private RecyclerView mRecyclerView;
    /**
     * Backing list handed to the adapter at construction; setEmotionPackageEmotions appends to it.
     * The header takes adapter position 0, so the cell at adapter position p shows data index p -
     * 1.
     */
    private final List<String> mList = new ArrayList<>();
    private NdLoading mNdLoading;

    /**
     * Adapter position of the cell being previewed; -1 before any touch. On each move, mUpPosition
     * receives its previous value.
     */
    private int mCurPosition = -1;
    private int mUpPosition = -1;
    /**
     * True while the preview popup is showing: showPopupPreview sets it and the popup's dismiss
     * listener clears it. onInterceptTouchEvent returns it, so while it is true the rest of the
     * gesture goes to the item-touch onTouchEvent instead of scrolling the grid.
     */
    private boolean mInterceptRecyclerView = false;

    /**
     * Despite its name, this is a GestureDetector whose listener only handles long presses.
     */
    private GestureDetector mSimpleOnGestureListener;
    /**
     * Required: onCreate finishes when it is empty. It is also used to filter download bus events
     * and to look up the download record.
     */
    private String mPkgId;

    /**
     * Built on the first VIP prompt and reused after that.
     */
    private MaterialDialog mDialogVip = null;

    /**
     * Confirmation dialog for cancelling a download. Both dialogs here are built lazily on first
     * use and then reused.
     */
    private IOSDialog mExitConfirmDialog;
    private IOSDialog mExitDialog;

    /**
     * Stays false until the first onResume, so the resume that follows initData skips a duplicate
     * refresh. Later resumes, for example returning from the payment screen, re-read the download
     * state.
     */
    private boolean mRefreshWhenResume = false;

    /**
     * Null until the intent supplies it or the presenter delivers it. While it is null, the
     * download click and dispatchViewByDownloadState do nothing.
     */
    private com.nd.module_emotionmall.sdk.bean.Package mPackage;

    /**
     * While paused, the download receiver still refreshes the view but shows no toasts or dialogs.
     */
    private boolean mPaused = false;

    private EmotionMallInfoPresenter mPresenter;


    /**
     * The "package" extra wins over "package_id". If both are present, as startForResult may set,
     * the bare id is ignored, even when the parcel turns out to be null. In that case mPkgId stays
     * empty and the activity finishes before any layout is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPaused = false;
        if (getIntent() != null) {
            if (getIntent().hasExtra("package")) {
                mPackage = getIntent().getParcelableExtra("package");
                if (null != mPackage) {
                    mPkgId = mPackage.getPkgId();
                }
            } else if (getIntent().hasExtra("package_id")) {
                mPkgId = getIntent().getStringExtra("package_id");
            }
        }
        if (TextUtils.isEmpty(mPkgId)) {
            finish();
            return;
        }
        // initViews must run before initData, because initHeadData writes into the header views it
        // creates.
        setContentView(R.layout.emotionmall_activity_emotiondetail);
        initBase();
        initViews();
        initData();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        registerEvents();
    }

    /**
     * mPresenter is still null when onCreate finished early for lack of an id.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEvents();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * initHeadData does nothing when no package came with the intent; the header is filled later
     * by setEmotionPackageInfo.
     */
    private void initData() {
        initHeadData(mPackage);
        getNetData();
        dispatchViewByDownloadState();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPaused = false;
        if (!mRefreshWhenResume) {
            mRefreshWhenResume = true;
        } else {
            dispatchViewByDownloadState();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
    }

    /**
     * Also used by the retry button. The presenter is created once and reused. Package info is
     * requested only when no package object is held yet.
     */
    private void getNetData() {
        loadingData();
        if (null == mPresenter) {
            mPresenter = new EmotionMallInfoPresenterImpl(this);
        }

        mPresenter.getEmotionPackageEmotions(mPkgId);
        if (null == mPackage) {
            mPresenter.getEmotionPackageInfo(mPkgId);
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // 初始化头部layout
        View headView = getLayoutInflater().inflate(R.layout.emotionmall_layout_detail_header, null);
        mHeadIVBanner = (ImageView) headView.findViewById(R.id.iv_banner);
        int windowWith = CommonUtils.getWindowWith(this);
        // The banner keeps a 15:7 aspect ratio; a 1080 px wide window gives a 504 px tall banner.
        int windowHight = windowWith * 7 / 15;
        mHeadIVBanner.setLayoutParams(new LinearLayout.LayoutParams(windowWith, windowHight));

        mHeadTVName = (TextView) headView.findViewById(R.id.tv_package_name);
        mHeadIVLabel = (TextView) headView.findViewById(R.id.tv_package_label); // 标签，用于显示是动图表情还是静图表情
        mHeadTVIntro = (TextView) headView.findViewById(R.id.tv_package_intro);
        mHeadMSDownload = (EmotionMultiStateView) headView.findViewById(R.id.multi_state_view);
        mHeadIMDelete = (ImageView) headView.findViewById(R.id.im_delete);
        mHeadTVDesigner = (TextView) headView.findViewById(R.id.tv_designer);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        // 添加分隔线
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(this));
        // 设置布局管理器
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter wraps mList directly, and the header view becomes adapter position 0.
        mEmotionDetailAdapter = new EmotionItemAdapter(this, mList);
        mEmotionDetailAdapter.addHeaderView(headView);
        // 设置适配器
        mRecyclerView.setAdapter(mEmotionDetailAdapter);
        initEvent();

    }

    /**
     * 设置监听
     */
    private void initEvent() {

        // Plain taps do nothing; previews are opened only by a long press.
        mEmotionDetailAdapter.setOnItemClickLintener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickLintener(View view, int position) {
                // 不做任何处理
            }
        });
        // 初始化RecyclerView的监听事件
        initRecyclerViewEvent();

        // 重试
        mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNetData();
            }
        });

        // 下载
        dispatchViewByDownloadState();
        // Download routing: a privilege package is downloaded directly even if priced, a package
        // that shows a price opens the payment screen, and all others download directly.
        mHeadMSDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to do until the package details are known.
                if (null == mPackage) {
                    return;
                }
                if (PackageUtils.isTypePrivilege(mPackage)) {
                    downloadEmotion();
                } else if (PackageUtils.isTypeShowMoney(mPackage)) {
                    // 付费版
                    EmotionPaymentActivity.start(EmotionDetailActivity.this, null, mPackage);
                } else {
                    downloadEmotion();
                }

            }
        });

        // 取消下载
        mHeadIMDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelEmotionDownDialog(EmotionDetailActivity.this);
            }
        });

        // 这里主要是用于长按事件
        mSimpleOnGestureListener = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            // Position -1 (no cell under the finger) and 0 (the header) are skipped by the > 0
            // check. For example, adapter position 3 previews data index 2.
            @Override
            public void onLongPress(MotionEvent e) {
                View childView = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                mCurPosition = mRecyclerView.getChildAdapterPosition(childView);
                mUpPosition = mCurPosition;
                if (mCurPosition > 0) {
                    showPopupPreview(childView, mEmotionDetailAdapter.getmDatas().get(mCurPosition - 1), mCurPosition);
                }
            }
        });

    }

    /**
     * 初始化RecyclerView的监听事件
     */
    private void initRecyclerViewEvent() {
        // 监听RecyclerView的滑动
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Any scroll-state change, including the start of a drag, closes the preview.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                dismissPop();
            }
        });
        // 监听RecyclerView的点击事件
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Every event is fed to the detector so it can recognise a long press. Up and
                // cancel always close the preview, and interception is claimed only while a
                // preview is showing.
                if (mSimpleOnGestureListener.onTouchEvent(e)) {
                    return false;
                } else {
                    switch (e.getAction()) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            dismissPop();
                            break;
                    }
                    return mInterceptRecyclerView;
                }
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                // Reached only after interception starts, so a preview is already open. A move
                // onto a different item cell replaces the preview; moving over the header or empty
                // space keeps the current one.
                int action = e.getAction();
                if (action == MotionEvent.ACTION_MOVE) {
                    View childView = rv.findChildViewUnder(Math.abs(e.getX()), Math.abs(e.getY()));
                    mUpPosition = mCurPosition;
                    int position = rv.getChildAdapterPosition(childView);
                    if (mCurPosition != position && position > 0) {
                        mCurPosition = position;
                        dismissPop();
                        showPopupPreview(childView, mEmotionDetailAdapter.getmDatas().get(mCurPosition - 1), mCurPosition);
                    }
                }
                // showPopupPreview toggles, so if the popup is still showing, this call closes it
                // rather than opening a new one.
                if (action == MotionEvent.ACTION_DOWN) {
                    View childView = rv.findChildViewUnder(e.getX(), e.getY());
                    mCurPosition = rv.getChildAdapterPosition(childView);
                    showPopupPreview(childView, mEmotionDetailAdapter.getmDatas().get(mCurPosition - 1), mCurPosition);
                }
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    dismissPop();
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    /**
     * 隐藏预览
     */
    private void dismissPop() {
        // Dismissing fires the popup's dismiss listener, which clears mInterceptRecyclerView and
        // returns touch handling to the grid.
        if (mPwPreview != null && mPwPreview.isShowing()) {
            mPwPreview.dismiss();
        }
    }

    /**
     * Hiding uses GONE and also disables clicks, so a hidden cancel button cannot receive taps.
     */
    private void setHeadIMDeleteVisible(boolean yes) {
        if (mHeadIMDelete != null) {
            if (yes) {
                mHeadIMDelete.setVisibility(View.VISIBLE);
                mHeadIMDelete.setClickable(true);
            } else {
                mHeadIMDelete.setVisibility(View.GONE);
                mHeadIMDelete.setClickable(false);
            }
        }
    }

    /**
     * 下载时查询下载记录并设置下载或使用
     */
    private void dispatchViewByDownloadState() {
        // The record is looked up by package, current user and environment. States 4 and 3 hide
        // the cancel button and make the download control unclickable; state 2 shows the cancel
        // button; any other state hides it.
        if (null == mPackage || TextUtils.isEmpty(mPkgId)) {
            return;
        }
        EmotionDownloadRecord record = EmotionDownloadInstallOperator.findEmotionDownloadTaskRecord(this, mPkgId,
                mCurrentUid, LocalPathUtil.getInstance().getEnv());
        mHeadMSDownload.setPackage(mPackage);
        mHeadMSDownload.setStatus(record);
        if (record.getState() == 4 || record.getState() == 3) {
            setHeadIMDeleteVisible(false);
            mHeadMSDownload.setClickable(false);
        } else if (record.getState() == 2) {
            setHeadIMDeleteVisible(true);
        } else {
            setHeadIMDeleteVisible(false);
        }
    }

    /**
     * Gives immediate feedback before the first bus event arrives: progress resets to 0 and the
     * cancel button appears.
     */
    private void dispatchViewWhenDownloadBegin() {
        mHeadMSDownload.setProgress(0);
        setHeadIMDeleteVisible(true);
    }

    /**
     * The positive button opens the VIP page if that component is available and otherwise shows a
     * toast; the dialog is dismissed either way. The negative button has no callback of its own.
     */
    public void showVIPTips() {
        if (mDialogVip == null) {
            final Activity activity = this;
            mDialogVip = new MaterialDialog.Builder(this).cancelable(true).title(getString(R.string.emotionmall_hint))
                    .content(getString(R.string.emotionmall_tips_govippage)).positiveText(getString(R.string.emotionmall_be_vip))
                    .negativeText(getString(R.string.confirm)).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            if (VipHelper.isVipComponentAvailable()) {
                                // vip组件存在，进页面
                                VipHelper.toPageVipOpen(activity);
                            } else {
                                // 组件不存在，提示
                                Toast.makeText(activity, R.string.emotionmall_vip_page_unavailable, Toast.LENGTH_SHORT).show();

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
     * Built with the context from the first call and reused; it is shown only if not already
     * showing.
     */
    public void showDownFail(Context context, String mesage) {
        if (mExitDialog == null) {
            mExitDialog = new IOSDialog.Builder(context).setTitle(R.string.emotionmall_down_fail)
                    .setPositiveButton(R.string.emotionmall_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    }).create();
        }

        if (mExitDialog != null && !mExitDialog.isShowing()) {
            mExitDialog.show();
        }

    }

    /**
     * The receiver gets all five download actions for every package and filters them by id itself.
     */
    public void registerEvents() {
        EventBus.registerReceiver(mDownloadReceiver, "download.ACTION_START",
                "download.ACTION_DOWNING", "download.ACTION_CANCEL",
                "download.ACTION_PRE_COMPELETE", "download.ACTION_COMPELETED");
    }

    public void unregisterEvents() {
        EventBus.unregisterReceiver(mDownloadReceiver);
    }

    /**
     * Every matching event first re-reads the stored record, so the header always reflects the
     * operator's state rather than the event payload.
     */
    private final EventReceiver mDownloadReceiver = new EventReceiver() {

        @Override
        public void onEvent(String event, Object param) {
            // The payload must be a Bundle whose "addition_info" string parses as JSON into a map;
            // anything else is ignored.
            if (null != param && param instanceof Bundle) {
                Bundle bundle = (Bundle) param;
                String additionStr = bundle.getString("addition_info");
                if (TextUtils.isEmpty(additionStr)) {
                    return;
                }

                Map<String, String> map = JsonUtil.jsonStr2Map(additionStr);
                if (map == null) {
                    return;
                }

                Context context = EmotionDetailActivity.this;
                String pkgID = map.get("emotion_pkg_id");
                // Events for other packages, or events without "emotion_pkg_id", are dropped.
                if (!TextUtils.isEmpty(pkgID) && pkgID.equals(mPkgId)) { // 此表情包下载通知
                    if ("download.ACTION_START".equals(event)) {
                        // 下载开始
                        dispatchViewByDownloadState();
                    } else if ("download.ACTION_DOWNING".equals(event)) {
                        dispatchViewByDownloadState();
                    } else if ("download.ACTION_CANCEL".equals(event)) {
                        // 下载取消
                        dispatchViewByDownloadState();
                        // Error codes map to feedback: for example, "IME/VIP_REQUIRED" opens the
                        // VIP prompt, and "IME/BILL_REQUIRED" shows a not-purchased toast.
                        // "ERROR.user_cancel" and an empty message produce nothing, and nothing is
                        // shown while paused.
                        String errorMsg = bundle.getString("error_msg");
                        if (!mPaused && !TextUtils.isEmpty(errorMsg) && "IME/BILL_REQUIRED".equals(errorMsg)) {
                            Toast.makeText(context, R.string.emotionmall_tips_not_buy, Toast.LENGTH_SHORT).show();
                        } else if (!mPaused && !TextUtils.isEmpty(errorMsg) && "IME/PACKAGE_NOT_FOUND".equals(errorMsg)) {
                            Toast.makeText(context, R.string.emotionmall_tips_not_exist, Toast.LENGTH_SHORT).show();
                        } else if (!mPaused && !TextUtils.isEmpty(errorMsg) && "IME/RANK_REQUIRED".equals(errorMsg)) {
                            Toast.makeText(context, R.string.emotionmall_tips_unreach_rank, Toast.LENGTH_SHORT).show();
                        } else if (!mPaused && !TextUtils.isEmpty(errorMsg) && "IME/VIP_RANK_REQUIRED".equals(errorMsg)) {
                            Toast.makeText(context, R.string.emotionmall_tips_unreach_vip_rank, Toast.LENGTH_SHORT).show();
                        } else if (!mPaused && !TextUtils.isEmpty(errorMsg) && "IME/VIP_REQUIRED".equals(errorMsg)) {
                            showVIPTips();
                        } else if (!mPaused && !TextUtils.isEmpty(errorMsg) && !"ERROR.user_cancel".equals(errorMsg)) { // 不是用户主动取消的请求才提示
                            hideExitConfirmDialogIfShowing();
                            showDownFail(context, errorMsg);
                        }
                    } else if ("download.ACTION_PRE_COMPELETE".equals(event)) {
                        // 下载成功(解压前)
                        dispatchViewByDownloadState();
                        // After completion the cancel confirmation is closed, so it cannot act on
                        // a finished download.
                        hideExitConfirmDialogIfShowing();
                    } else if ("download.ACTION_COMPELETED".equals(event)) {
                        // 下载成功(解压后)
                        dispatchViewByDownloadState();
                        hideExitConfirmDialogIfShowing();
                    }
                }
            }
        }
    };

    /**
     * 提示取消下载
     */
    public void showCancelEmotionDownDialog(Context context) {
        // Built with the first caller's context. The positive button cancels the download before
        // dismissing; the negative button only dismisses.
        if (mExitConfirmDialog == null) {
            mExitConfirmDialog = new IOSDialog.Builder(context).setTitle(R.string.emotionmall_stop_down)
                    .setPositiveButton(R.string.emotionmall_delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelDownEmotion();
                            dialog.dismiss();
                        }
                    }).setNegativeButton(R.string.emotionmall_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();   // 关闭弹窗
                        }
                    }).create();
        }

        if (!mExitConfirmDialog.isShowing()) {
            mExitConfirmDialog.show();
        }
    }

    /**
     * 开始下载表情包
     */
    private void downloadEmotion() {
        // 判断当前是否wifi
        CommonUtils.showIsWiFiDownDialog(this, new OnStartDownEmotionListener() {
            @Override
            public void onStartDownEmotionListener() {
                final String pkgID = mPackage.getPkgId();
                if (TextUtils.isEmpty(pkgID)) { // 空数据不处理
                    return;
                }
                // 权限判断
                PermissionUtil.clickWithPermission(EmotionDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionUtil.DealEvent() { // 操作存储的权限
                    @Override
                    public void deal() {
                        EmotionDownloadInstallOperator.downloadEmotion(pkgID);
                        dispatchViewWhenDownloadBegin();
                    }
                });

            }
        });
    }

    /**
     * 取消下载弹窗
     */
    private void hideExitConfirmDialogIfShowing() {
        if (mExitConfirmDialog != null && mExitConfirmDialog.isShowing()) {
            mExitConfirmDialog.dismiss();
        }
    }

    /**
     * 取消下载
     */
    private void cancelDownEmotion() {
        // After the state refresh, the cancel button is hidden regardless of what the record
        // reports.
        EmotionDownloadInstallOperator.cancelEmotionDownload(mPkgId);
        dispatchViewByDownloadState();
        setHeadIMDeleteVisible(false);
    }

    /**
     * 初始化预览弹窗
     */
    private void initPopupPreview() {
        // The preview image is a square one quarter of the window width (1080 px gives 270 x 270).
        // The popup has that width and wraps its height. measure(0, 0) measures unconstrained,
        // which gives the sizes showPopupPreview uses for placement.
        mViewPre = LayoutInflater.from(this).inflate(R.layout.emotionmall_item_pop, null);
        mIvPreview = (ImageView) mViewPre.findViewById(R.id.iv_preivew);
        mNdLoading = (NdLoading) mViewPre.findViewById(R.id.pr_loading); // 预览表情进度条
        int windowWith = CommonUtils.getWindowWith(this) / 4;
        mIvPreview.setLayoutParams(new RelativeLayout.LayoutParams(windowWith, windowWith));
        mViewPre.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        mViewPre.measure(0, 0);
        mPwPreview = new PopupWindow(mViewPre, windowWith, -2);
        mPwPreview.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mInterceptRecyclerView = false;
            }
        });
        mPwPreview.setFocusable(true);
        mPwPreview.setOutsideTouchable(true);
        // A background drawable is set so that, together with outside-touchable, touches outside
        // the popup can dismiss it.
        mPwPreview.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 显示预览效果
     *
     * @param view
     * @param pkg_id
     * @param pos
     */
    private void showPopupPreview(View view, String pkg_id, int pos) {

        // Creates the popup on first use. If a preview is already showing, this call only closes
        // it, so callers that want to switch cells dismiss first.
        if (mPwPreview == null) {
            initPopupPreview();
        }

        if (mPwPreview.isShowing()) {
            mPwPreview.dismiss();
        } else {

            if (mIvPreview != null) {
                // 设置显示效果
                String codeUri = EmotionMallOperator.getEmotionUri(this, pkg_id);
                // pkg_id here is the emoticon entry taken from the adapter data; it is turned into
                // a URI and loaded as a GIF, with loading progress shown through
                // mImgLoadingLintener.
                ImageUtils.displayGifImage(mIvPreview, codeUri, mImgLoadingLintener); // 加载gif

                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int popWithX = CommonUtils.dip2px(this, getResources().getDimension(R.dimen.emotionmall_item_pop_x)); // 与表情的纵轴距离
                int pWidth = mPwPreview.getContentView().getMeasuredWidth();
                int pHeight = mPwPreview.getContentView().getMeasuredHeight();
                int vWidth = view.getMeasuredWidth();
                // The popup is centred horizontally over the cell and placed its own height plus a
                // gap above it. For example, a 250 px cell at x = 300 with a 270 px popup gives
                // with = 20 and x = 290.
                int with = Math.abs(pWidth - vWidth);

                mPwPreview.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - with / 2,
                        location[1] - pHeight - popWithX);
                mInterceptRecyclerView = true;
            }
        }
    }

    /**
     * 图片加载回调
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
        public void onLoadingProgress(long current, long total) {

        }

        @Override
        public void onProgressUpdate(String url, View view, long amountOfCompleteKbytes, long totalKBytesLen) {
            if (totalKBytesLen > 0) {
                mNdLoading.updateProgress(amountOfCompleteKbytes, totalKBytesLen);
            }
        }

    };

    /**
     * 启动方式1.显示表情包首页(根据包id)
     *
     * @param activity
     * @param package_id
     * @param requestCode startActivityForResult传递的参数
     */
    public static void startForResult(Activity activity, String package_id,
            com.nd.module_emotionmall.sdk.bean.Package packageInfo, int requestCode) {
        // Either extra may be left out; when both are set, onCreate uses the parcelled package.
        Intent intent = new Intent(activity, EmotionDetailActivity.class);
        if (!TextUtils.isEmpty(package_id)) {
            intent.putExtra("package_id", package_id);
        }
        if (null != packageInfo) {
            intent.putExtra("package", packageInfo);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动方式1.显示表情包首页(根据包id)
     *
     * @param context
     * @param package_id
     */
    public static void start(Activity context, String package_id, com.nd.module_emotionmall.sdk.bean.Package packageInfo) {
        Intent intent = new Intent(context, EmotionDetailActivity.class);
        if (!TextUtils.isEmpty(package_id)) {
            intent.putExtra("package_id", package_id);
        }
        if (null != packageInfo) {
            intent.putExtra("package", packageInfo);
        }
        context.startActivity(intent);
    }

    /**
     * 启动方式2.显示表情所属包的详情(根据表情code)
     *
     * @param context
     * @param emotCode
     */
    public static void start(Context context, String emotCode) {
        // Reads the package id from a code of the form "[pkg:name]" using the first capture group;
        // both parts must be word characters. For example, "[abc:smile]" gives "abc". If nothing
        // matches or the group is empty, a warning is logged and nothing starts.
        Intent intent = new Intent(context, EmotionDetailActivity.class);

        String pkg_id = "";

        String regEx = "\\[(\\w*):(\\w*)\\]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(emotCode);
        if (m.find()) {
            pkg_id = m.group(1);
        }

        if (!TextUtils.isEmpty(pkg_id)) {
            intent.putExtra("package_id", pkg_id);
            context.startActivity(intent);
        } else {
            Log.w("emotionMall", " param is error");
        }

    }

    /**
     * 初始化详情头信息
     */
    private void initHeadData(com.nd.module_emotionmall.sdk.bean.Package packageInfo) {
        // A null package leaves the header untouched. The GIF label appears only when the smiley
        // extension is exactly "gif", and the designer falls back to the anonymous string.
        if (packageInfo != null) {
            mHeadTVName.setText(packageInfo.getPkgName()); // 表情包名字
            mHeadTVIntro.setText(packageInfo.getIntro()); // 表情包简介
            if (!TextUtils.isEmpty(packageInfo.getSmileyExt()) && packageInfo.getSmileyExt().equals("gif")) {
                mHeadIVLabel.setVisibility(View.VISIBLE);
                mHeadIVLabel.setText(R.string.emotionmall_gif);
            } else {
                mHeadIVLabel.setVisibility(View.GONE);
            }
            mToolbar.setTitle(packageInfo.getPkgName());
            if (!TextUtils.isEmpty(packageInfo.getAuthor())) {
                mHeadTVDesigner.setText(packageInfo.getAuthor());
            } else {
                mHeadTVDesigner.setText(getResources().getString(R.string.emotionmall_anonymous));
            }
            // 加载banner (filename为banner的图片)
            ImageUtils.displayImage(mHeadIVBanner, EmotionMallConfig.INSTANCE.getBaseUrl() + "/packages/_pkgId_/files/_file_?platform=ANDROID".replaceAll("_pkgId_",
                    packageInfo.getPkgId()).replaceAll("_file_", "banner"));
        }
    }

    @Override
    public void loading(boolean pullToRefresh) {

    }

    @Override
    public void loadingSuc() {
        // Presenter callbacks are forwarded to the base activity's loading-state helpers;
        // errorToast and loading are ignored.
        loadingSuccess();
    }

    @Override
    public void errorToast(String msg) {

    }

    @Override
    public void errorNetWord(String msg) {
        loadingFail(msg);
    }

    @Override
    public void setEmotionPackageInfo(com.nd.module_emotionmall.sdk.bean.Package packageInfo) {
        // Arrival of the package fills the header and refreshes the download state, which also
        // enables the download click.
        mPackage = packageInfo;
        initHeadData(mPackage);
        dispatchViewByDownloadState();
    }

    @Override
    public void setEmotionPackageEmotions(List<String> emotionList) {
        // A null or empty list leaves the grid as it is. Results are appended, not replaced.
        if (emotionList != null && !emotionList.isEmpty()) {
            mList.addAll(emotionList);
            mEmotionDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Callers that used startForResult always receive RESULT_OK on back.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
