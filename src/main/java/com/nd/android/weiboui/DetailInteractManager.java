package com.nd.android.weiboui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weiboui.bean.MicroblogCommentExtList;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The detail screen's comment order and praise counter. Sort type 0 is by heat, 1 by time (sequence
 * "desc" newest first, "asc" oldest first); the default is newest first. The header offset is the
 * height of the sort header while it is shown. The praise counter is loaded in the background and
 * handed to the listener on the main thread.
 */
public class DetailInteractManager {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler main = new Handler(Looper.getMainLooper());
    private PraiseCounterListener counterListener;
    private int sortType = 1;
    private String sequence = "desc";
    private int showType;
    private int sortHeaderHeight;
    private int headerOffset;

    public void setCounterListener(PraiseCounterListener listener) {
        counterListener = listener;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getSortHeaderHeight() {
        return sortHeaderHeight;
    }

    public void setSortHeaderHeight(int sortHeaderHeight) {
        this.sortHeaderHeight = sortHeaderHeight;
    }

    public int getHeaderOffset() {
        return headerOffset;
    }

    public void setHeaderOffset(int headerOffset) {
        this.headerOffset = headerOffset;
    }

    /** a page of comments in the given order: by heat from the hot service, by time from the comment service */
    public MicroblogCommentExtList getCommentList(String microblogId, long maxId, int sortType, String sequence,
                                                  int pageSize, MicroblogExtOption option) throws DaoException {
        if (sortType == 0) {
            return MicroblogManager.INSTANCE.getMicroblogHotServiceExt().getHotCommentList(microblogId, maxId, pageSize, option);
        }
        return MicroblogManager.INSTANCE.getMicroblogCommentService().getCommentList(microblogId, maxId, sequence, pageSize, option);
    }

    public void loadPraiseCounter(final String microblogId, final boolean isFirstTime) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final CmtIrtObjectCounter counter = MicroblogManager.INSTANCE.getMicroblogInteractionService()
                            .getCounter(microblogId);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (counterListener != null && counter != null) {
                                counterListener.onPraiseCounter(counter, isFirstTime);
                            }
                        }
                    });
                } catch (DaoException e) {
                    Log.w("DetailInteractManager", "praise counter: " + e.getMessage());
                }
            }
        });
    }

    /** the screen is gone: pending counters are dropped */
    public void destroy() {
        counterListener = null;
        main.removeCallbacksAndMessages(null);
    }
}
