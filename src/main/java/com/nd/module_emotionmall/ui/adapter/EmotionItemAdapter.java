/*
 * Shows a fixed list of emotion strings as square thumbnails and highlights one of them. Each
 * thumbnail URI comes from EmotionMallOperator. The binding code compares each position with
 * mCurrPosition and swaps the background. setCurrPosition updates that index and asks for the
 * affected rows to be rebound.
 */
package com.nd.module_emotionmall.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.operators.EmotionMallOperator;
import com.nd.module_emotionmall.ui.widget.SquareImageView;
import com.nd.module_emotionmall.utils.ImageUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 表情详情页适配器
 */
public class EmotionItemAdapter extends RecyclerViewBaseAdapter {
    private final List<String> mData;
    private final Context mContext;
    /**
     * -1 matches no adapter position, so no cell is highlighted at first.
     */
    private int mCurrPosition = -1;

    public EmotionItemAdapter(Context ctx, List<String> datas) {
        super(ctx);
        this.mContext = ctx;
        this.mData = datas;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.emotionmall_item_detail, viewGroup, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int i) {
        Holder viewHolder = (Holder) holder;
        String emoStr = mData.get(i);
        // The thumbnail URI is resolved through the operator with this adapter's context.
        String emotUri = EmotionMallOperator.getEmotionThumbnailUri(mContext, emoStr);
        ImageUtils.displayImage(viewHolder.mPreView, emotUri);
        // Both branches set a background so that a recycled holder drops a previous highlight.
        if (i == mCurrPosition) {
            viewHolder.mPreView.setBackgroundResource(R.drawable.emotionmall_shape_show_gif);
        } else {
            viewHolder.mPreView.setBackgroundResource(R.color.color7);
        }
    }

    @Override
    public int setItemCount() {
        // There is no null check here, so datas must be non-null.
        return mData.size();
    }

    public List<String> getmDatas() {
        return mData;
    }

    /**
     * The value kept is position minus one; the upPositon assignment is replaced by it. upPositon
     * is notified only when it is positive, and position only when position minus one is at least
     * 0. For example, position 0 leaves mCurrPosition at -1 and notifies nothing for it.
     */
    public void setCurrPosition(int position, int upPositon) {
        mCurrPosition = upPositon - 1;
        if (upPositon > 0) {
            notifyItemChanged(upPositon);
        }
        mCurrPosition = position - 1;
        if (mCurrPosition >= 0) {
            notifyItemChanged(position);
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public SquareImageView mPreView;

        public Holder(View view) {
            super(view);
            init(view);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        private void init(View view) {
            this.mPreView = (SquareImageView) view.findViewById(R.id.iv_preivew);
        }
    }

}
