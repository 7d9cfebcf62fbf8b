/*
 * Lists emotion packages on the mall's main screen, each row with a cover, name, label, optional
 * GIF tag and a download-state view. Packages are kept unique by package ID through mIdSet, which
 * each mutator updates together with mData. Tapping the state view either opens payment or starts
 * a download, going through a Wi-Fi dialog helper and a storage-permission check first. Download
 * broadcasts are routed through refreshDownloadEvent to the matching row. When a RecyclerView has
 * been set and the row has a bound holder, only that row's state view is updated; otherwise the
 * adapter calls notifyItemChanged. mUid and the environment from LocalPathUtil pick which stored
 * download record each row shows.
 */
package com.nd.module_emotionmall.ui.adapter;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.module_emotionmall.sdk.enunn.PackageFileType;
import com.nd.module_emotionmall.sdk.http.EmotionMallHttpCom;
import com.nd.module_emotionmall.sdk.model.mall_record.EmotionDownloadRecord;
import com.nd.module_emotionmall.sdk.operators.EmotionDownloadInstallOperator;
import com.nd.module_emotionmall.sdk.util.LocalPathUtil;
import com.nd.module_emotionmall.ui.activity.EmotionPaymentActivity;
import com.nd.module_emotionmall.ui.widget.EmotionMultiStateView;
import com.nd.module_emotionmall.ui.widget.RoundCornerProgressBar.RoundCornerProgressBar;
import com.nd.module_emotionmall.ui.widget.helper.OnStartDownEmotionListener;
import com.nd.module_emotionmall.utils.CommonUtils;
import com.nd.module_emotionmall.utils.ImageUtils;
import com.nd.module_emotionmall.utils.JsonUtil;
import com.nd.module_emotionmall.utils.PackageUtils;
import com.nd.module_emotionmall.utils.PermissionUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EmotionMallMainListAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    private final List<Package> mData;
    /**
     * Holds the IDs of the packages in mData, so a repeated ID is dropped when lists are merged.
     */
    private final Set<String> mIdSet;
    /**
     * The user whose download records are looked up. A change through setCurrentUid affects only
     * rows bound or refreshed afterwards.
     */
    private long mUid = 0;
    private RecyclerView recyclerView;// 如果通过该引用获得的ViewHolder是null，就使用notifyDataChanged或者notifyItemChanged的方式更新UI
    private OnItemClickListener onItemClickListener;

    public EmotionMallMainListAdapter(Context context, long uid) {
        mContext = context;
        mUid = uid;
        mData = new ArrayList<>();
        mIdSet = new HashSet<>();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.emotionmall_item, parent, false);
        holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder viewHolder;
        viewHolder = (ItemViewHolder) holder;

        final Package pkg = mData.get(position);
        // The click handler is attached first, then the state view receives the stored download
        // status for this package.
        dispathchDownloadEvent(viewHolder, pkg);
        dispatchViewByDownloadState(viewHolder, pkg);

        ImageUtils.displayImage(viewHolder.ivPackage, EmotionMallHttpCom.getDownloadImageUrl(pkg, PackageFileType.COVER));
        viewHolder.tvPackageIntro.setText(pkg.getLabel());
        viewHolder.tvPackageName.setText(pkg.getPkgName());
        // The match is exact and case-sensitive, so only "gif" shows the tag. isEmpty also guards
        // against a null extension.
        if (!TextUtils.isEmpty(pkg.getSmileyExt()) && pkg.getSmileyExt().equals("gif")) {
            viewHolder.tvPackageLabel.setVisibility(View.VISIBLE);
            viewHolder.tvPackageLabel.setText(R.string.emotionmall_gif);
        } else {
            // GONE hides the tag and frees its space, so a recycled GIF row does not keep it.
            viewHolder.tvPackageLabel.setVisibility(View.GONE);
        }

        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // The position is the one captured when this row was bound.
                    onItemClickListener.onItemClickListener(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Holds the row's views, which are looked up once when the holder is created.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPackageName;
        public TextView tvPackageIntro;
        public TextView tvPackageLabel;
        public TextView tv_line;
        public ImageView ivPackage;
        public EmotionMultiStateView multiStateView;
        public RoundCornerProgressBar progressBar;

        public ItemViewHolder(View view) {
            super(view);
            initView(view);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        private void initView(View view) {
            this.tvPackageName = (TextView) view.findViewById(R.id.tv_package_name);
            this.tvPackageIntro = (TextView) view.findViewById(R.id.tv_package_intro);
            this.tvPackageLabel = (TextView) view.findViewById(R.id.tv_package_label);
            this.tv_line = (TextView) view.findViewById(R.id.tv_line);
            this.ivPackage = (ImageView) view.findViewById(R.id.iv_package);
            this.progressBar = (RoundCornerProgressBar) view.findViewById(R.id.progressbar_round);
            this.multiStateView = (EmotionMultiStateView) view.findViewById(R.id.multi_state_view);
        }
    }

    private void dispatchViewWhenDownloadBegin(ItemViewHolder viewHolder) {
        // Shows zero progress right after the download request. Later progress comes through the
        // refresh methods.
        viewHolder.multiStateView.setProgress(0);
    }

    /***
     * handle click download button in this list item.
     * 1. do not need to check whether downloaded or not,
     * in [refreshListItemDownloadStateByPackageId] method it sync the state from DB by [pkgId]
     */
    private void dispathchDownloadEvent(final ItemViewHolder viewHolder, final Package pkg) {
        // A missing holder, package or state view leaves the row without a click handler.
        if (viewHolder == null || pkg == null || viewHolder.multiStateView == null) return;
        viewHolder.multiStateView.setPackage(pkg);
        viewHolder.multiStateView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View view) {
                //首先判断booleanPkg
                if (PackageUtils.isTypePrivilege(pkg)) {// booleanpkg表情，直接下载
                    btnDownloadBegin(pkg, viewHolder);
                } else if (PackageUtils.isTypeShowMoney(pkg)) {// 收费表情包，跳转到支付页
                    EmotionPaymentActivity.start(mContext, null, pkg);
                } else {// 免费表情包
                    btnDownloadBegin(pkg, viewHolder);
                }
            }
        });
    }

    private void btnDownloadBegin(final Package pkg, final ItemViewHolder viewHolder) {
        // The download starts only after the dialog helper calls back and the permission helper
        // calls deal. If neither happens, nothing changes.
        CommonUtils.showIsWiFiDownDialog(mContext, new OnStartDownEmotionListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onStartDownEmotionListener() {
                final String pkgID = pkg.getPkgId();
                // A package without an ID is ignored, and no download starts.
                if (TextUtils.isEmpty(pkgID)) {
                    return;
                }

                PermissionUtil.clickWithPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionUtil.DealEvent() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void deal() {
                        // The download request is sent before the row's progress is reset to zero.
                        EmotionDownloadInstallOperator.downloadEmotion(pkgID);
                        dispatchViewWhenDownloadBegin(viewHolder);
                    }
                });
            }
        });
    }

    private void dispatchViewByDownloadState(ItemViewHolder viewHolder, final Package pkg) {
        if (viewHolder == null || pkg == null) {
            return;
        }

        // The record is found by package ID, the current uid and the environment, so the same
        // package can show different states for different users.
        EmotionDownloadRecord record = EmotionDownloadInstallOperator.findEmotionDownloadTaskRecord(mContext, pkg.getPkgId(), mUid, LocalPathUtil.getInstance().getEnv());
        viewHolder.multiStateView.setPackage(pkg);
        viewHolder.multiStateView.setStatus(record);
    }


    /**
     * Appends packages, skipping nulls and IDs already listed. For example, with a and b present,
     * input [b, null, c] appends only c. Null or empty input returns with no rebind.
     */
    public void addAll(List<Package> listPackage) {
        if (listPackage == null || listPackage.size() <= 0) {
            return;
        }
        for (Package pkg : listPackage) {
            if (pkg == null) {
                continue;
            }
            String pkgId = pkg.getPkgId();
            if (!mIdSet.contains(pkgId)) {
                mData.add(pkg);
                mIdSet.add(pkgId);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents and removes duplicates the same way, but does not call
     * notifyDataSetChanged, so the caller must redraw. Null or empty input keeps the old data.
     */
    public void addAllNewData(List<Package> listPackage) {
        if (listPackage == null || listPackage.size() <= 0) {
            return;
        }
        mData.clear();
        mIdSet.clear();
        for (Package pkg : listPackage) {
            if (pkg == null) {
                continue;
            }
            String pkgId = pkg.getPkgId();
            if (!mIdSet.contains(pkgId)) {
                mData.add(pkg);
                mIdSet.add(pkgId);
            }
        }
    }

    public void clear() {
        mData.clear();
        mIdSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself; edits made through it are not reflected in mIdSet.
     */
    public List<Package> getAllData() {
        return mData;
    }

    /**
     * Refreshes one row by package ID with no follow-up callback.
     */
    public void refreshListItemDownloadStateByPackageId(String pkgId) {
        refreshListItemDownloadStateByPackageId(pkgId, null);
    }

    /**
     * refresh one row data of listview, especially for download UI
     * with a callback for dispatch data
     *
     * @param uuid     packageUUID
     * @param callback act from refresh action
     */
    private void refreshListItemDownloadStateByPackageId(String uuid, RefreshCallback callback) {
        // An empty ID is ignored. The search stops at the first matching row, because IDs are
        // unique in mData.
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        Package pkg;
        for (int index = 0; index < mData.size(); index++) {
            pkg = mData.get(index);
            if (pkg == null || TextUtils.isEmpty(pkg.getPkgId())) {
                continue;
            }
            if (uuid.equals(pkg.getPkgId())) {
                // Without a RecyclerView reference there is no way to reach a holder, so the whole
                // row is rebound.
                if (recyclerView == null) {
                    notifyItemChanged(index);
                } else {
                    // 不刷新整行，只刷新item(主要改版布局结构，warn)
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
                    // findViewHolderForAdapterPosition returns null for a row that is off-screen
                    // or not yet laid out, and then the adapter falls back to notifyItemChanged.
                    if (holder != null && holder instanceof ItemViewHolder) {
                        ItemViewHolder myHolder = (ItemViewHolder) holder;
                        // Updates only the download-state view and leaves the cover and text as
                        // they are.
                        dispatchViewByDownloadState(myHolder, pkg);
                    } else {
                        notifyItemChanged(index);
                    }
                }
                // The callback runs after either refresh path, with the matched package.
                if (callback != null) {
                    callback.afterRefresh(pkg);
                }
                return;
            }
        }
    }

    public void refreshAllItem() {
        Package pkg;
        // Applies the same per-row strategy to every package with an ID. Rows with a null package
        // or empty ID are skipped.
        for (int index = 0; index < mData.size(); index++) {
            pkg = mData.get(index);
            if (pkg == null || TextUtils.isEmpty(pkg.getPkgId())) {
                continue;
            }
            if (recyclerView == null) {
                notifyItemChanged(index);
            } else {
                // 不刷新整行，只刷新item(主要改版布局结构，warn)
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
                if (holder != null && holder instanceof ItemViewHolder) {
                    ItemViewHolder myHolder = (ItemViewHolder) holder;
                    dispatchViewByDownloadState(myHolder, pkg);
                } else {
                    notifyItemChanged(index);
                }
            }
        }
    }

    private interface RefreshCallback {
        void afterRefresh(Package pkg);
    }

    /**
     * 更新adapter里面的item
     */
    public void refreshDownloadEvent(String action, Object obj) {
        // Expects a Bundle whose "addition_info" string is JSON carrying "emotion_pkg_id". A
        // non-Bundle object, missing JSON, a failed parse or an empty ID leaves the list
        // unchanged.
        if (obj != null && obj instanceof Bundle) {
            String addInfo = ((Bundle) obj).getString("addition_info");
            if (!TextUtils.isEmpty(addInfo)) {
                Map<String, String> map = JsonUtil.jsonStr2Map(addInfo);
                if (map != null) {
                    String pkgID = map.get("emotion_pkg_id");
                    if (!TextUtils.isEmpty(pkgID)) {
                        // The five listed actions all trigger the same single-row refresh. Any
                        // other action string is ignored.
                        if ("download.ACTION_START".equals(action)) {
                            refreshListItemDownloadStateByPackageId(pkgID);

                        } else if ("download.ACTION_DOWNING".equals(action)) {
                            refreshListItemDownloadStateByPackageId(pkgID);

                        } else if ("download.ACTION_CANCEL".equals(action)) {
                            refreshListItemDownloadStateByPackageId(pkgID);

                        } else if ("download.ACTION_PRE_COMPELETE".equals(action)) {
                            refreshListItemDownloadStateByPackageId(pkgID);
                        } else if ("download.ACTION_COMPELETED".equals(action)) {
                            refreshListItemDownloadStateByPackageId(pkgID);
                        }
                    }
                }
            }
        }
    }

    public void setCurrentUid(long uid) {
        this.mUid = uid;
    }

    /**
     * Receives the clicked row view and the adapter position the row was bound at.
     */
    public interface OnItemClickListener {
        void onItemClickListener(View itemView, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
