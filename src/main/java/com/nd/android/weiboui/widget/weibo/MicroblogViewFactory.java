/*
 * Chooses the view class for a microblog once, at creation, and returns it in a holder already
 * bound to that microblog. Later setMicroblog calls on the holder keep the same view class.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.view.View;

import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;

/**
 * Makes the view of a microblog: with attachments a MultiMediaMicroblogView, else a MicroblogView.
 */
public final class MicroblogViewFactory {
    private MicroblogViewFactory() {
    }

    public static class MicroblogViewHolder {
        private final MicroblogView view;

        MicroblogViewHolder(MicroblogView view) {
            this.view = view;
        }

        public View getView() {
            return view;
        }

        public void setMicroblog(MicroblogInfoExt info) {
            view.setMicroblog(info);
        }

        /** the praise count changed from oldCount (-1: not known) to newCount */
        public void updatePraise(int oldCount, int newCount) {
            // The redraw is skipped when the count is unchanged. An unknown old count of -1
            // differs from any non-negative new count, so it always redraws.
            if (oldCount != newCount) {
                view.updatePraise(newCount);
            }
        }
    }

    public static MicroblogViewHolder getMicroblogView(Context context, MicroblogInfoExt info, ViewConfig config) {
        MicroblogView view;
        // The plain view is used only when both the picture list and the audio/video list are
        // empty.
        if (AttachInfo.generateAttchInfoList(info).isEmpty() && AttachInfo.generateAVattchInfoList(info).isEmpty()) {
            view = new MicroblogView(context, config);
        } else {
            view = new MultiMediaMicroblogView(context, config);
        }
        MicroblogViewHolder holder = new MicroblogViewHolder(view);
        holder.setMicroblog(info);
        return holder;
    }
}
