/*
 * Shows the emotion packages of one category, whose id comes from the arguments set by
 * newInstance. initData creates the presenter and requests the first page. Pages are requested by
 * offset: 0 for a refresh and the current item count for load-more. Results come back through
 * setEmotionPackageList or getEmotionPackagesError, which replace or append the adapter's data
 * depending on getLoadType and then report to the base class. Callers pass in download events,
 * package-update broadcasts and order-status changes, which are handed to the adapter. Failed
 * downloads become a toast or dialog, but only while the fragment is not paused. Tapping an item
 * opens the detail screen for a result.
 */
package com.nd.module_emotionmall.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.vip.VipHelper;
import com.nd.module_emotionmall.ui.activity.EmotionDetailActivity;
import com.nd.module_emotionmall.ui.adapter.EmotionMallMainListAdapter;
import com.nd.module_emotionmall.ui.presenter.EmotionMallMainListPresenter;
import com.nd.module_emotionmall.ui.presenter.impl.EmotionMallMainListPresenterImpl;
import com.nd.module_emotionmall.ui.widget.IOSDialog;
import com.nd.module_emotionmall.utils.ImUtil;
import com.nd.module_emotionmall.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EmotionMallMainListFragment extends EmotionMallBaseListFragment
        implements EmotionMallMainListPresenter.View{

    /**
     * The Bundle key that newInstance writes and onCreate reads.
     */
    private final static String ARG_CATEGORYID = "categoryId";


    private EmotionMallMainListAdapter mAdapter;


    private EmotionMallMainListPresenter mPresenter;

    private String mCategoryId;
    /**
     * After each response it holds the adapter's data list, and its size is the offset for the
     * next load-more.
     */
    private List mData;
    /**
     * Created on first use and then reused, so it keeps the Context from the first call.
     */
    private IOSDialog mExitDialog;


    /**
     * True between onPause and onResume. While it is true, download-failure toasts and dialogs are
     * not shown.
     */
    private boolean mPaused = false;
    /**
     * Read once when the fragment is constructed and passed to each adapter this fragment creates.
     */
    public long mCurrentUid = 0;
    private MaterialDialog mDialogVip = null;
    public static final int REQUEST_DETAIL_CODE = 1000;//跳转详情


    public EmotionMallMainListFragment() {
        // Required empty public constructor
        mCurrentUid = ImUtil.getCurrentUid();
    }

    public static EmotionMallMainListFragment newInstance(String categoryId) {
        EmotionMallMainListFragment fragment = new EmotionMallMainListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORYID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mCategoryId stays null, and that null is passed to every presenter
        // request.
        if (getArguments() != null) {
            mCategoryId = getArguments().getString(ARG_CATEGORYID);
        }
    }

    @Override
    public RecyclerView.Adapter setAdapter() {
        // The base class calls this twice, so each call builds a new list and adapter. mAdapter
        // ends up as the second one, which is the one that gets wrapped.
        mData = new ArrayList();
        mAdapter = new EmotionMallMainListAdapter(getActivity(), mCurrentUid);
        // getRecyclerView is already set here because the base class runs setupView before calling
        // setAdapter.
        mAdapter.setRecyclerView(getRecyclerView());
        mPaused = false;
        return mAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if initData never ran.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPaused = false;
    }

    @Override
    public void onRefreshData() {
        // A refresh always starts again from offset 0.
        mPresenter.getEmotionPackageList(0, mCategoryId);
    }

    @Override
    public void onLoadMore() {
        // Example: with 20 items loaded, the request asks for packages starting at offset 20.
        mPresenter.getEmotionPackageList(mData.size(), mCategoryId);
    }

    /**
     * 初始化
     */
    @Override
    public void initData() {
        // onRefreshData and onLoadMore rely on this presenter, so they need initData to have run
        // first.
        mPresenter = new EmotionMallMainListPresenterImpl(this);

        // The base class has already set the load type to refresh, so this first page replaces the
        // adapter's data.
        mPresenter.getEmotionPackageList(0, mCategoryId);

        mAdapter.setOnItemClickListener(new EmotionMallMainListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The position indexes the adapter's own data list, not mData.
                List<com.nd.module_emotionmall.sdk.bean.Package> packageList = mAdapter.getAllData();
                if (packageList != null) {
                    com.nd.module_emotionmall.sdk.bean.Package packageInfo = packageList.get(position);
                    if (packageInfo != null) {
                        // The request code lets the hosting activity tell this result apart from
                        // others.
                        EmotionDetailActivity.startForResult(getActivity(), packageInfo.getPkgId(), packageInfo,REQUEST_DETAIL_CODE);
                    }
                }
            }
        });
    }

    @Override
    public void errorToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setEmotionPackageList(List<com.nd.module_emotionmall.sdk.bean.Package> list) {
        if (list != null) {
            if (getLoadType() == REQUEST_REFRESH) {
                // A refresh replaces all items and reattaches the wrapper through refreshAdapter.
                // A load-more appends to the existing items.
                mAdapter.addAllNewData(list);
                refreshAdapter(mAdapter);
            } else {
                mAdapter.addAll(list);
            }

            // Read again after every change so the next load-more offset matches what is
            // displayed.
            mData = mAdapter.getAllData();

            // The size of the page just received decides the footer: fewer than 10 items means no
            // more pages.
            notifyDataRequestSuccess(list, mData);
        }
    }

    @Override
    public void getEmotionPackagesError() {
        notifyDataRequestFailure();
    }


    /**
     * 下载回调 ， 根据具体情况使用，可重新
     *
     * @param action
     * @param object
     */
    public void refreshDownloadEvent(String action, Object object) {
        // Only Bundle payloads are handled, and a null payload fails the instanceof check as well.
        if (object == null || !(object instanceof Bundle)) {
            return;
        }

        // 刷新 RecyclerView
        if (mAdapter != null) {
            // The adapter gets every Bundle event, whatever the action and whether or not
            // addition_info is present.
            mAdapter.refreshDownloadEvent(action, object);
        }

        Bundle bundle = (Bundle) object;

        /**
         * 扩展字段的解析获取
         */
        String additionStr = bundle.getString("addition_info");
        // Tips appear only when addition_info is JSON that maps emotion_pkg_id to a non-empty id.
        if (!TextUtils.isEmpty(additionStr)) {
            Map<String, String> additionMap = JsonUtil.jsonStr2Map(additionStr);
            if (additionMap != null) {
                String packageId = additionMap.get("emotion_pkg_id");
                if (!TextUtils.isEmpty(packageId)) {

                    // 检测到下载开始事件
                    if ("download.ACTION_START".equals(action)) {

                    } else if ("download.ACTION_DOWNING".equals(action)) { // 检测到下载中事件

                    } else if ("download.ACTION_CANCEL".equals(action)) { // 检测到下载失败事件
                        String erroCodeStr = bundle.getString("error_msg");
                        // Only the cancel action produces UI. The branches are checked in order
                        // and the first match wins. Each branch requires the fragment to be
                        // unpaused and the error code to be non-empty, and each code shows its own
                        // tip string.
                        if (!mPaused && !TextUtils.isEmpty(erroCodeStr) && "IME/BILL_REQUIRED".equals(erroCodeStr)) {
                            Toast.makeText(getActivity(), R.string.emotionmall_tips_not_buy, Toast.LENGTH_SHORT).show();
                        } else if (!mPaused && !TextUtils.isEmpty(erroCodeStr) && "IME/PACKAGE_NOT_FOUND".equals(erroCodeStr)) {
                            Toast.makeText(getActivity(), R.string.emotionmall_tips_not_exist, Toast.LENGTH_SHORT).show();
                        } else if (!mPaused && !TextUtils.isEmpty(erroCodeStr) && "IME/RANK_REQUIRED".equals(erroCodeStr)) {
                            Toast.makeText(getActivity(), R.string.emotionmall_tips_unreach_rank, Toast.LENGTH_SHORT).show();
                        } else if (!mPaused && !TextUtils.isEmpty(erroCodeStr) && "IME/VIP_RANK_REQUIRED".equals(erroCodeStr)) {
                            Toast.makeText(getActivity(), R.string.emotionmall_tips_unreach_vip_rank, Toast.LENGTH_SHORT).show();
                        } else if (!mPaused && !TextUtils.isEmpty(erroCodeStr) && "IME/VIP_REQUIRED".equals(erroCodeStr)) {
                            // A VIP requirement opens the dialog with a link to the VIP page
                            // instead of a toast.
                            showVIPTips();
                        } else if (!mPaused && !TextUtils.isEmpty(erroCodeStr) && !"ERROR.user_cancel".equals(erroCodeStr)) {
                            // Any other non-empty code shows the generic failure dialog, except a
                            // user cancellation, which shows nothing.
                            showDownFail(getActivity(), erroCodeStr);
                        }

                    } else if ("download.ACTION_PRE_COMPELETE".equals(action)) { // 检测到下载即将完成事件：准备安装

                    } else if ("download.ACTION_COMPELETED".equals(action)) { // 检测到下载成功事件：

                    }
                }
            }
        }

    }

    /**
     * 刷新 ListView
     */
    public void notifyAdapter() {
        // Asks the adapter to redraw every item, and does nothing if no adapter has been created
        // yet.
        if (mAdapter != null) {
            mAdapter.refreshAllItem();
        }
    }


    public void refreshEmotionUpdateReceiver(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts with any other action are ignored.
        if ("com.nd.social.emotionmall.updated".equals(action)) {
            // 刷新当前的item菜单状态
            String packageId = intent.getStringExtra("emotion_pkg_id");

            if (!TextUtils.isEmpty(packageId) && mAdapter != null) {
                // Only the row for the given package id has its download state refreshed.
                mAdapter.refreshListItemDownloadStateByPackageId(packageId);
            }
        }
    }

    /**
     * 刷新对应的 package 的 AvailableCode
     *
     * @param packagesInfo
     */
    public void refreshPkgUserOrderStatus(com.nd.module_emotionmall.sdk.bean.Package packagesInfo) {
        if (mAdapter == null || mAdapter.getAllData() == null) {
            return;
        }

        List<com.nd.module_emotionmall.sdk.bean.Package> listAll = mAdapter.getAllData();
        if (listAll == null || listAll.isEmpty()) {
            return;
        }

        // The loop does not stop at the first match, so every item with the same id is updated.
        // packagesInfo must be non-null because its id is read on each match.
        for (int i = 0; i < listAll.size(); i++) {
            if (listAll.get(i) == null || TextUtils.isEmpty(listAll.get(i).getPkgId())) {
                continue;
            }
            if (listAll.get(i).getPkgId().equals(packagesInfo.getPkgId())) {
                // 刷新对应 item 的下载状态
                listAll.get(i).setAvailableCode(packagesInfo.getAvailableCode());
                mAdapter.refreshListItemDownloadStateByPackageId(listAll.get(i).getPkgId());
            }

        }
    }

    /**
     * 显示下载失败窗
     */
    public void showDownFail(Context context, String erroMsg) {

        // Built once with the Context from the first call and reused after that.
        if (mExitDialog == null) {
            mExitDialog = new IOSDialog.Builder(context)
                    .setTitle(R.string.emotionmall_down_fail)
                    .setPositiveButton(R.string.emotionmall_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }

        // The isShowing check stops the dialog from being shown again while it is already open.
        if (mExitDialog != null && !mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    /**
     * 显示 VIP 权限提示窗
     */
    public void showVIPTips() {
        // The listener below keeps this Context, so the dialog built first keeps using the
        // activity it was created with.
        Context context = getActivity();
        if (mDialogVip == null) {
            mDialogVip = new MaterialDialog.Builder(context)
                    .cancelable(true)
                    .title(getString(R.string.emotionmall_hint))
                    .content(getString(R.string.emotionmall_tips_govippage))
                    .positiveText(getString(R.string.emotionmall_be_vip))
                    .negativeText(getString(R.string.confirm))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            // If the VIP component is not present, a toast is shown instead of
                            // opening the VIP page, and the dialog is dismissed either way.
                            if (VipHelper.isVipComponentAvailable()) {
                                VipHelper.toPageVipOpen(context);
                            } else {
                                Toast.makeText(context, R.string.emotionmall_vip_page_unavailable, Toast.LENGTH_SHORT).show();
                            }
                            materialDialog.dismiss();
                        }
                    })
                    .build();
        }

        // The dialog is shown only when it is not already visible, so repeated VIP failures do not
        // stack dialogs.
        if (mDialogVip != null && !mDialogVip.isShowing()) {
            mDialogVip.show();
        }

    }

}
