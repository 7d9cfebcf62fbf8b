/*
 * Backs a RecyclerView that lists installed emotion packages, each row showing a cover image and a
 * localized name, in one of two modes switched by mIsSorting. In normal mode a row shows a remove
 * button, and clicking the row opens the package detail screen; in sorting mode it shows a drag
 * handle whose press is passed to the OnStartDragRemoveListener. Packages enter through reload or
 * addAll, which keep mIdSet in step with mPackages so each package id appears once. They leave
 * through onItemDismiss or removeAt. Dragging swaps list entries, and updatePackageWrapPosition
 * later writes the new indexes back as positions once the adapter has been marked dirty.
 */
package com.nd.module_emotionmall.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.bean.PackageWrap;
import com.nd.module_emotionmall.sdk.db.dao.InstalledEmotionDao;
import com.nd.module_emotionmall.sdk.operators.EmotionDownloadInstallOperator;
import com.nd.module_emotionmall.sdk.util.EmotionPackageHelper;
import com.nd.module_emotionmall.sdk.util.LocalPathUtil;
import com.nd.module_emotionmall.ui.activity.EmotionCollectionActivity;
import com.nd.module_emotionmall.ui.activity.EmotionDetailActivity;
import com.nd.module_emotionmall.ui.activity.EmotionMallListActivity;
import com.nd.module_emotionmall.ui.widget.helper.ItemTouchHelperAdapter;
import com.nd.module_emotionmall.ui.widget.helper.OnStartDragRemoveListener;
import com.nd.module_emotionmall.ui.widget.helper.ViewHolderTouchHelper;
import com.nd.module_emotionmall.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class EmotionManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Orders packages by stored position, ascending; when both positions are zero or negative it
     * falls back to creation time, newest first. For example positions 0 and 3 give -3, so the
     * first stays ahead, while two unpositioned packages created at 200 and 100 put the one
     * created at 200 first.
     */
    private static final Comparator<PackageWrap> sPackageComparator = new Comparator<PackageWrap>() {
        @Override
        public int compare(PackageWrap lhs, PackageWrap rhs) {
            if (lhs.getPosition() <= 0 && rhs.getPosition() <= 0) {
                // newest first
                return Long.compare(rhs.getCreateTime(), lhs.getCreateTime());
            }
            return lhs.getPosition() - rhs.getPosition();
        }
    };
    /**
     * Language code of the device locale at construction, used to pick each package's display
     * name; a later locale change is not seen by this instance.
     */
    private String mLocaleLanguage = "";
    private final Context mContext;
    private final List<PackageWrap> mPackages;
    /**
     * Ids of the packages now in mPackages, used by addAll to drop duplicates; each add to or
     * remove from mPackages updates it as well.
     */
    private final Set<String> mIdSet;
    private boolean mIsSorting;
    /**
     * Receives both drag starts from the handle and remove requests from the remove button.
     */
    private final OnStartDragRemoveListener mOnStartDragRemoveListener;

    /**
     * Set from outside through setDirty; updatePackageWrapPosition does nothing until it is true
     * and clears it afterwards.
     */
    private boolean mDirty = false;
    private final int TYPE_HEAD = 0;
    private final int TYPE_NO_HEAD = -2;
    private final int TYPE_FOOTER = -1;
    private final int TYPE_POSITION = 1;

    public EmotionManagementAdapter(Context context, OnStartDragRemoveListener startDragListener) {
        mContext = context;
        mPackages = new ArrayList<>();
        mIdSet = new HashSet<>();
        this.mOnStartDragRemoveListener = startDragListener;
        Locale locale = mContext.getResources().getConfiguration().locale;
        mLocaleLanguage = locale.getLanguage();
        mIsSorting = false;
    }

    /**
     * Both mode switches rebind every row, because handle and remove-button visibility and the
     * click listeners are chosen at bind time.
     */
    public void toggleSorting() {
        mIsSorting = !mIsSorting;
        notifyDataSetChanged();
    }

    public void setmIsSorting(boolean isSorting) {
        mIsSorting = isSorting;
        notifyDataSetChanged();
    }

    public boolean isSorting() {
        return mIsSorting;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == TYPE_HEAD) {
            View itemView = LayoutInflater.from(mContext)
                    .inflate(R.layout.emotionmall_listitem_emotion_management_head, parent, false);
            holder = new HeadHolder(itemView);
        } else if ((viewType == TYPE_FOOTER || viewType == TYPE_NO_HEAD) && !isSorting()) {
            View itemView = LayoutInflater.from(mContext)
                    .inflate(R.layout.emotionmall_listitem_emotion_management_footer, parent, false);
            holder = new FootViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(mContext)
                    .inflate(R.layout.emotionmall_listitem_emotion_management, parent, false);
            holder = new EmotionManagementHolder(itemView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEAD) {
            HeadHolder headHolder = (HeadHolder) holder;
            if (isSorting()) {
                headHolder.mTVHead.setText(R.string.emotionmall_chat_sort);
            } else {
                headHolder.mTVHead.setText(R.string.emotionmall_chat_emotion);
            }
        } else if (!((getItemViewType(position) == TYPE_FOOTER || getItemViewType(position) == TYPE_NO_HEAD) && !isSorting())) {
            // getItem returns null for an out-of-range position, and the row is then left unbound.
            final PackageWrap pkg = getItem(position);
            if (pkg == null) {
                return;
            }

            final EmotionManagementHolder emotionManagementHolder = (EmotionManagementHolder) holder;
            // The cover is loaded from local storage as the package directory joined with the
            // cover file name.
            String uri = "file://" + pkg.getPath() + File.separator + pkg.getCover();
            ImageUtils.displayImage(emotionManagementHolder.mIvPic, uri);
            emotionManagementHolder.mTvTitle.setText(EmotionPackageHelper.getEmotionNameByLanguage(pkg, mLocaleLanguage));
            // The bound package is kept on the title as its tag, so the row click listener opens
            // whichever package this holder currently shows.
            emotionManagementHolder.mTvTitle.setTag(pkg);
            if (mIsSorting) {
                emotionManagementHolder.mTvRemove.setVisibility(View.GONE);
                emotionManagementHolder.mIbOperation.setVisibility(View.VISIBLE);
                emotionManagementHolder.mIbOperation.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    // touching the handle starts dragging
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only the initial press starts a drag; returning false leaves the event
                        // unconsumed.
                        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                            mOnStartDragRemoveListener.onStartDrag(emotionManagementHolder);
                        }
                        return false;
                    }
                });
                // Row clicks are cleared while sorting so that tapping a row does not open the
                // detail screen.
                emotionManagementHolder.mItemView.setOnClickListener(null);
            } else {
                emotionManagementHolder.mTvRemove.setVisibility(View.VISIBLE);
                emotionManagementHolder.mIbOperation.setVisibility(View.GONE);
                emotionManagementHolder.mTvRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnStartDragRemoveListener.onStartRemove(emotionManagementHolder);
                    }
                });
                emotionManagementHolder.mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PackageWrap bean = (PackageWrap) emotionManagementHolder.mTvTitle.getTag();
                        if (bean != null) {
                            // Requires mContext to be an Activity; any other Context fails this
                            // cast.
                            EmotionDetailActivity.start((Activity) mContext, bean.getPkgId(), bean);
                        }
                    }
                });
            }
        } else {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            footViewHolder.mCollected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EmotionCollectionActivity.start((Activity) mContext);
                }
            });
            footViewHolder.mDownloaded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EmotionMallListActivity.start(mContext);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the package-row type.
        return TYPE_POSITION;
    }

    @Override
    public int getItemCount() {
        return mPackages == null ? 0 : (mPackages.size());
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries in place; this does not set mDirty, so the new order is persisted
        // only after setDirty(true) and updatePackageWrapPosition.
        Collections.swap(mPackages, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        final PackageWrap pkg = getItem(position);
        if (pkg == null) {
            return;
        }

        // Freeing the id lets a later addAll bring the same package back.
        if (pkg.getPkgId() != null) {
            mIdSet.remove(pkg.getPkgId());
        }
        mPackages.remove(position);
        notifyItemRemoved(position);
    }

    public PackageWrap getItem(int position) {
        // Returns null for an empty list or any index outside 0 to size-1 instead of throwing.
        return (mPackages != null && mPackages.size() > 0 && position >= 0 && position < mPackages.size()) ? mPackages.get(position) : null;
    }

    /**
     * Clearing mIdSet along with the list means ids from the old contents do not block the new
     * ones.
     */
    public void reload(List<PackageWrap> packages, boolean notify) {
        mPackages.clear();
        mIdSet.clear();
        addAll(packages, notify);
    }

    /**
     * Appends in order, skipping null entries and any package whose id is already present,
     * including repeats within the same list. A null id is tracked too, so only one package
     * without an id gets in. A null or empty list returns before any notify.
     */
    public void addAll(List<PackageWrap> packages, boolean notify) {
        if (packages == null || packages.size() <= 0) {
            return;
        }

        for (PackageWrap pkg : packages) {
            if (pkg == null) {
                continue;
            }

            final String pkgId = pkg.getPkgId();
            if (!mIdSet.contains(pkgId)) {
                mPackages.add(pkg);
                mIdSet.add(pkgId);
            }
        }

        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Sorts in place with sPackageComparator; with notify false the caller must refresh the view
     * itself.
     */
    public void sort(boolean notify) {
		/* O(nlogn) */
        if (mPackages != null) {
            if (mPackages.size() > 0) {
                Collections.sort(mPackages, sPackageComparator);

            }

            if (notify) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Deletes the installed package for the given user only when it has a non-empty id, but
     * removes the row in either case.
     */
    public void removeAt(int position, long uid) {
        final PackageWrap pkg = getItem(position);
        if (pkg != null && !TextUtils.isEmpty(pkg.getPkgId())) {
            EmotionDownloadInstallOperator.deleteInstalledEmotion(mContext, pkg, uid);
        }
        onItemDismiss(position);
    }

    public void setDirty(boolean mDirty) {
        this.mDirty = mDirty;
    }

    /**
     * Rewrites each package's position to its current index; for example, a list dragged into the
     * order B, A, C gets positions 0, 1, 2. With updateDB the positions are also stored per user
     * and environment, and a broadcast then tells other screens to refresh.
     */
    public void updatePackageWrapPosition(boolean updateDB, long uid) {
        if (mDirty && mPackages != null && mPackages.size() > 0) {
            for (int i = 0; i < mPackages.size(); i++) {
                final PackageWrap pkg = mPackages.get(i);
                pkg.setPosition(i);
                if (updateDB) {
                    InstalledEmotionDao.updateInstalledEmotionPosition(mContext, pkg.getPkgId(), i, uid, LocalPathUtil.getInstance().getEnv());
                }
            }

            // 拖动完之后所有表情商店界面的表情position都会变化，需要重新刷新界面
            mContext.sendBroadcast(new Intent("com.nd.social.emotionmall.updated"));

            // Clearing the flag makes repeated calls a no-op until the next setDirty(true).
            mDirty = false;
        }
    }

    /**
     * Package row holder; its background marks the row while it is being dragged and is reset when
     * the drag ends.
     */
    public class EmotionManagementHolder extends RecyclerView.ViewHolder implements ViewHolderTouchHelper {
        private final View mItemView;
        private final ImageView mIvPic;
        private final TextView mTvTitle;
        private final ImageButton mIbOperation;
        private final TextView mTvRemove;
        private final View mViewDivider;

        public EmotionManagementHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mIvPic = (ImageView) itemView.findViewById(R.id.iv_listitem_emotionmanagement_pic);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_listitem_emotionmanagement_title);
            mIbOperation = (ImageButton) itemView.findViewById(R.id.ib_listitem_emotionmanagement_operation);
            mTvRemove = (TextView) itemView.findViewById(R.id.tv_listitem_emotionmanagement_remove);
            mViewDivider = itemView.findViewById(R.id.view_listitem_emotionmanagement_divider);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.color.emotionmall_manager_sort_background_selected);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.color7);
        }
    }

    /**
     * Holds the title text of the head row, set to the sort or emotion label depending on the
     * mode.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        public TextView mTVHead;

        public HeadHolder(View itemView) {
            super(itemView);
            mTVHead = (TextView) itemView.findViewById(R.id.tv_emotion_head);
        }
    }

    /**
     * Footer holder with two links whose click listeners are set in onBindViewHolder.
     */
    private class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView mCollected;
        private TextView mDownloaded;

        public FootViewHolder(View convertView) {
            super(convertView);
            initView(convertView);
        }

        private void initView(final View convertView) {
            mCollected = (TextView) convertView.findViewById(R.id.tv_emotionmanagement_collected);
            mDownloaded = (TextView) convertView.findViewById(R.id.tv_emotionmanagement_downloaded);
        }
    }
}
