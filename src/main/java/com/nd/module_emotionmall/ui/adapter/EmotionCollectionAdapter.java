/*
 * Adapts a list of emotion codes into a selectable thumbnail grid, with an optional extra "add"
 * cell at position 0. When mHasAddItem is set, the item count grows by one and each data cell is
 * read from mData at its adapter position minus one. The selection set is shared by the binding
 * code, which shows or hides the tick for each cell, and by the add, remove and clear methods.
 * Each of those three methods rebinds the whole grid and then passes the selection list to the
 * listener, so setOnSelectedCountChangedListener must be called before any of them.
 */
package com.nd.module_emotionmall.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.http.EmotionMallHttpCom;
import com.nd.module_emotionmall.utils.ImageUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class EmotionCollectionAdapter extends RecyclerViewBaseAdapter {
    /**
     * The caller's list is stored as given. Changes to it appear only after a notify call.
     */
    private final List<String> mData;
    /**
     * When true, adapter position 0 is the add cell and every code is shifted down by one
     * position.
     */
    private boolean mHasAddItem;
    private AddItemClickListener mAddItemClickListener;
    /**
     * Stays null until the first addSelectedItem call creates it. Until then, getSelectedList
     * returns null.
     */
    private List mSelectedList;
    private OnSelectedListChangedListener mOnSelectedListChangedListener;

    public EmotionCollectionAdapter(Context ctx, List<String> datas) {
        super(ctx);
        this.mData = datas;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int setItemCount() {
        // For example, 5 codes with the add cell enabled give 6 items. Null data gives 0 whatever
        // the flag.
        return mData != null ? hasAddItem() ? mData.size() + 1 : mData.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.emotionmall_item_collection, viewGroup, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int i) {
        Holder viewHolder = (Holder) holder;

        if (isAddItem(i)) {
            // The add cell hides the tick so that a recycled holder does not keep one from a
            // selected code.
            viewHolder.mPreView.setBackgroundResource(R.drawable.emotionmall_input_bottom_more_normal);
            viewHolder.mSelected.setVisibility(View.INVISIBLE);
            if (mAddItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        mAddItemClickListener.addItemClick();
                    }
                });
            }
        } else {
            // With the add cell enabled, adapter position 3 reads mData index 2.
            int pos = i;
            if (hasAddItem()) {
                pos = i - 1;
            }
            String code = mData.get(pos);
            if (!TextUtils.isEmpty(code)) {
                if (isItemSelected(code)) {
                    viewHolder.mSelected.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mSelected.setVisibility(View.INVISIBLE);
                }
                // Clears any add-cell or placeholder background left by a recycled holder before
                // the thumbnail loads.
                viewHolder.mPreView.setBackgroundResource(0);
                String emotUri = EmotionMallHttpCom.getEmotionThumbnailHttpURL(code);
                ImageUtils.displayImage(viewHolder.mPreView, emotUri);
            } else {
                viewHolder.mSelected.setVisibility(View.INVISIBLE);
                // A null or empty code shows the placeholder. The old image is cleared so a
                // recycled holder's thumbnail does not stay visible.
                viewHolder.mPreView.setImageDrawable(null);
                viewHolder.mPreView.setBackgroundResource(R.drawable.general_picture_normal);
            }
        }
    }

    public boolean isAddItem(int i) {
        return hasAddItem() && i == 0;
    }

    public List<String> getmDatas() {
        return mData;
    }

    public void setHasAddItem(boolean hasAddItem) {
        this.mHasAddItem = hasAddItem;
    }

    public void setAddItemClickListener(AddItemClickListener addItemClickListener) {
        this.mAddItemClickListener = addItemClickListener;
    }

    /**
     * A code already selected is ignored, and then there is no rebind and no listener call. A new
     * code triggers a full rebind and the listener.
     */
    public void addSelectedItem(String code, int position) {
        if (mSelectedList == null) {
            mSelectedList = new ArrayList<>();
        }
        if (!mSelectedList.contains(code)) {
            mSelectedList.add(code);
            if (hasAddItem()) {
                position++;
            }
            notifyDataSetChanged();
            mOnSelectedListChangedListener.onSelectedCountChanged(getSelectedList());
        }
    }

    /**
     * This always rebinds and notifies the listener, even when nothing was selected. The listener
     * receives null if nothing was ever selected.
     */
    public void clearSelectedList() {
        if (mSelectedList != null) {
            mSelectedList.clear();
        }
        notifyDataSetChanged();
        mOnSelectedListChangedListener.onSelectedCountChanged(getSelectedList());
    }

    public boolean isItemSelected(String code) {
        // Codes are matched with equals, so equal strings count as the same selection.
        return mSelectedList != null && mSelectedList.contains(code);
    }

    /**
     * Does nothing before the first selection. Removing a code that is not selected still rebinds
     * the grid and calls the listener.
     */
    public void removeSelectedItem(String code, int position) {
        if (mSelectedList != null) {
            mSelectedList.remove(code);
            if (hasAddItem()) {
                position++;
            }
            notifyDataSetChanged();
            mOnSelectedListChangedListener.onSelectedCountChanged(getSelectedList());
        }
    }

    public boolean hasAddItem() {
        return mHasAddItem;
    }

    public void setOnSelectedCountChangedListener(OnSelectedListChangedListener listener) {
        mOnSelectedListChangedListener = listener;
    }

    /**
     * Returns the internal list itself, or null, so changes made by the caller change the
     * selection.
     */
    public List<String> getSelectedList() {
        return mSelectedList;
    }

    public interface AddItemClickListener {
        void addItemClick();
    }

    class Holder extends RecyclerView.ViewHolder {
        public ImageView mPreView;
        public ImageView mSelected;

        public Holder(View view) {
            super(view);
            init(view);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        private void init(View view) {
            this.mPreView = (ImageView) view.findViewById(R.id.iv_preivew);
            this.mSelected = (ImageView) view.findViewById(R.id.iv_selected);
        }
    }

    public interface OnSelectedListChangedListener {
        void onSelectedCountChanged(List<String> selectedList);
    }
}
