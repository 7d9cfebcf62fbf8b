package com.nd.android.weiboui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.android.weiboui.R;
import com.nd.android.weiboui.activity.MicroblogDetailActivity;

/**
 * The comment order choice: by heat or by time (choosing time again turns the order round). The
 * current choice is marked; a choice closes the popup and goes to the callback.
 */
public class CommentSortPopup extends PopupWindow {

    public CommentSortPopup(Activity activity, int layoutResId, int sortType, String sequence,
                            final MicroblogDetailActivity.CommentSortCallback callback) {
        super(LayoutInflater.from(activity).inflate(layoutResId, null), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View content = getContentView();
        TextView hot = (TextView) content.findViewById(R.id.tvSortByHot);
        TextView time = (TextView) content.findViewById(R.id.tvSortByTime);
        hot.setSelected(sortType == 0);
        time.setSelected(sortType == 1);
        time.setText("desc".equals(sequence) && sortType == 1 ? R.string.weibo_detail_comment_sort_by_time_asc
                : R.string.weibo_detail_comment_sort_by_time_desc);
        hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onHotSort();
            }
        });
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onTimeSort();
            }
        });
    }

    /** shows the popup at (x, y) by the anchor's window, on the gravity's side */
    public void showAt(View anchor, int gravity, int x, int y) {
        showAtLocation(anchor, gravity | Gravity.TOP, x, y);
    }
}
