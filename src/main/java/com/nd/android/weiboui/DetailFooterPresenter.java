/*
 * Builds the bar's items once, in the constructor. Each is inflated into the container with equal
 * weight, in the order favourite, forward, comment, praise, tread, share, follow, skipping those
 * the menu config leaves out. bindMicroblog is the one place that sets labels and selected states
 * from the bound microblog and its counter. It runs again after a praise succeeds and whenever a
 * follow-change broadcast arrives while the container is attached. Every callback method is called
 * on the main thread.
 */
package com.nd.android.weiboui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.BottomMenuManager;
import com.nd.android.weiboui.business.FriendshipUserManager;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.business.PrivilegeManager;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.WeiboEnv;

import java.util.ArrayList;
import java.util.List;

/**
 * The action bar under a microblog: favourite, forward, comment, praise, tread, share and follow,
 * as BottomMenuManager allows (follow only for another user's microblog). Praise and tread are
 * done here against the interaction service; the other items are handed to the callback. A praise
 * given plays the animation from the item.
 */
public class DetailFooterPresenter {

    /**
     * onFavorite, onForward, onComment, onShare and onFollow only relay a tap; the action itself
     * is left to the implementer.
     */
    public interface Callback {
        void onFavorite();

        void onForward();

        void onComment();

        /** the praise changed from oldPraiseCnt; irtNum is the number of praises the user gave */
        void onPraised(int oldPraiseCnt, int irtNum);

        void onShare();

        void onFollow();
    }

    /** an item of the bar */
    public static class FooterItem {
        final View view;
        final TextView label;
        private PrivilegeManager.PraiseAnimationListener animationListener;

        FooterItem(View view) {
            this.view = view;
            // The label is looked up by id in the inflated item layout, so that layout has to
            // carry tvFooterItem.
            this.label = (TextView) view.findViewById(R.id.tvFooterItem);
        }

        public void setPraiseAnimationListener(PrivilegeManager.PraiseAnimationListener listener) {
            animationListener = listener;
        }

        public View getView() {
            return view;
        }

        /**
         * Does nothing until a listener is set through setPraiseAnimationListener. The listener is
         * given half the item's width as its horizontal position.
         */
        void playAnimation() {
            if (animationListener != null) {
                animationListener.onPraiseAnimation(1, view.getWidth() / 2f, 0);
            }
        }
    }

    private final Context context;
    private final LinearLayout container;
    /**
     * Posts background results back to the UI thread, where the views and the praising flag are
     * touched.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * All items in the order they were added, the follow item included; used for the count and the
     * positions.
     */
    private final List<FooterItem> items = new ArrayList<>();
    /**
     * May be null; every tap checks it before calling.
     */
    private Callback callback;
    /**
     * The last microblog bound. Praise, tread and the follow receiver all work on it, and none of
     * them acts before the first bindMicroblog.
     */
    private MicroblogInfoExt microblog;
    private FooterItem favoriteItem;
    private FooterItem forwardItem;
    private FooterItem commentItem;
    private FooterItem praiseItem;
    private FooterItem treadItem;
    private FooterItem shareItem;
    private FooterItem followItem;
    /**
     * True while a praise or cancel request is in flight. It is set and cleared only on the main
     * thread, so taps made in between are ignored.
     */
    private boolean praising;

    /** config: how the microblog is shown (null: as in a detail); forceCloseSelectCircle for the forward screen */
    public DetailFooterPresenter(Context context, LinearLayout container, ViewConfig config, boolean forceCloseSelectCircle) {
        this.context = context;
        this.container = container;
        BottomMenuManager menu = BottomMenuManager.INSTANCE;
        if (menu.isWeiboFavoriteBottomMenuConfig()) {
            favoriteItem = add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onFavorite();
                    }
                }
            });
        }
        if (menu.isToShowForwardItem()) {
            forwardItem = add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onForward();
                    }
                }
            });
        }
        if (menu.isWeiboCommentBottomMenuConfig()) {
            commentItem = add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onComment();
                    }
                }
            });
        }
        // The praise item is also made when only the tread config is on, so tread never appears
        // without a praise item beside it.
        if (menu.isWeiboPraiseBottomMenuConfig() || menu.isWeiboUpStepBottomMenuConfig()) {
            praiseItem = add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePraise();
                }
            });
        }
        if (menu.isWeiboUpStepBottomMenuConfig()) {
            treadItem = add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tread();
                }
            });
        }
        if (menu.isWeiboShareBottomMenuConfig()) {
            shareItem = add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onShare();
                    }
                }
            });
        }
        // Follow is always added. bindMicroblog hides it rather than leaving it out, so it still
        // counts in getItemCount and the positions.
        followItem = add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onFollow();
                }
            }
        });
        // while the bar is shown, a follow change (here or on another screen) relabels its follow item
        final BroadcastReceiver followReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (microblog != null) {
                    bindMicroblog(microblog);
                }
            }
        };
        final IntentFilter followFilter = new IntentFilter(MicroblogBroadcast.ACTION_FOLLOW_CHANGED);
        // The container may already be attached when the bar is built, and no attach callback
        // comes for that attachment. Registering here covers that case; the listener below covers
        // each later attach and the detach.
        if (ViewCompat.isAttachedToWindow(container)) {
            LocalBroadcastManager.getInstance(context).registerReceiver(followReceiver, followFilter);
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                LocalBroadcastManager.getInstance(v.getContext()).registerReceiver(followReceiver, followFilter);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Unregistering on detach stops the receiver from rebinding a bar that is no
                // longer shown; a reattach registers it again.
                LocalBroadcastManager.getInstance(v.getContext()).unregisterReceiver(followReceiver);
            }
        });
    }

    private FooterItem add(View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.weibo_detail_footer_item, container, false);
        view.setOnClickListener(listener);
        // Width 0 with weight 1 splits the container evenly: with four items, each takes a
        // quarter.
        container.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        FooterItem item = new FooterItem(view);
        items.add(item);
        return item;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void bindMicroblog(MicroblogInfoExt info) {
        microblog = info;
        // The counter is read without a null check whenever a comment, praise, tread or share item
        // exists, so it must be set before binding.
        CmtIrtObjectCounter counter = info.getObjectCount();
        if (favoriteItem != null) {
            // No favourite info counts as not favourited.
            boolean favorite = info.getFavoriteInfo() != null && info.getFavoriteInfo().isFavorite();
            favoriteItem.label.setText(favorite ? R.string.weibo_favorited : R.string.weibo_favorite);
            favoriteItem.view.setSelected(favorite);
        }
        if (forwardItem != null) {
            forwardItem.label.setText(label(R.string.weibo_forward, info.getRetweetNum()));
        }
        if (commentItem != null) {
            commentItem.label.setText(label(R.string.weibo_comment, counter.getComment()));
        }
        if (praiseItem != null) {
            praiseItem.label.setText(label(R.string.weibo_praise, counter.getPraise()));
            praiseItem.view.setSelected(counter.isPraised());
        }
        if (treadItem != null) {
            treadItem.label.setText(label(R.string.weibo_tread, counter.getTread()));
        }
        if (shareItem != null) {
            shareItem.label.setText(label(R.string.weibo_share, counter.getShared()));
        }
        // The follow item is hidden for the user's own microblog and for guests. Its label comes
        // from the cached following state of the author.
        boolean own = info.getUid() == WeiboEnv.getUid();
        followItem.view.setVisibility(own || WeiboEnv.isGuest() ? View.GONE : View.VISIBLE);
        boolean following = FriendshipUserManager.Instance.isFollowing(info.getUid());
        followItem.label.setText(following ? R.string.weibo_followed : R.string.weibo_follow);
    }

    /**
     * A count of 0 or below shows the bare name. A count of 3 gives the name, a space and "3".
     */
    private String label(int resId, int count) {
        String name = context.getString(resId);
        return count > 0 ? name + " " + count : name;
    }

    /** the praise item shows whether the user praised the microblog */
    public void initPraiseState(MicroblogInfoExt info) {
        // Only the selected state changes; the count label waits for the next bindMicroblog.
        if (praiseItem != null) {
            praiseItem.view.setSelected(info.getObjectCount().isPraised());
        }
    }

    private void togglePraise() {
        // A tap before any microblog is bound is dropped, and so is a second tap while a request
        // is still out.
        if (microblog == null || praising) {
            return;
        }
        if (WeiboEnv.isGuest()) {
            ToastUtils.showToast(context, R.string.weibo_login_first);
            return;
        }
        praising = true;
        // The microblog, its old count and the direction are taken on the main thread before the
        // request. An unpraised microblog gets praised; a praised one gets its praise cancelled.
        final MicroblogInfoExt info = microblog;
        final int oldCount = info.getObjectCount().getPraise();
        final boolean praise = !info.getObjectCount().isPraised();
        new Thread() {
            @Override
            public void run() {
                CmtIrtObjectCounter counter = null;
                DaoException error = null;
                try {
                    counter = praise ? MicroblogManager.INSTANCE.getMicroblogInteractionService().praise(info.getId())
                            : MicroblogManager.INSTANCE.getMicroblogInteractionService().cancelPraise(info.getId());
                } catch (DaoException e) {
                    error = e;
                }
                final CmtIrtObjectCounter result = counter;
                final DaoException failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first, so a failure also frees the bar for another tap.
                        praising = false;
                        // A null counter without an exception also counts as a failure. With no
                        // exception, ErrorMessageHelper gives the general failure message.
                        if (failure != null || result == null) {
                            ToastUtils.showMessage(context, ErrorMessageHelper.getMessage(context, failure));
                            return;
                        }
                        // The four fields are copied into the microblog's own counter object
                        // rather than replacing it, so any holder of that counter sees the new
                        // values. bindMicroblog then redraws every label from it.
                        CmtIrtObjectCounter mine = info.getObjectCount();
                        mine.setPraise(result.getPraise());
                        mine.setPraised(result.isPraised());
                        mine.setPraisedAlready(result.getPraisedAlready());
                        mine.setPraisedRemain(result.getPraisedRemain());
                        bindMicroblog(info);
                        // The animation plays only when a praise was given, not on a cancel, and
                        // only with privileges enabled. praiseItem cannot be null here, since only
                        // its click reaches togglePraise.
                        if (praise && PrivilegeManager.isPrivilegeEnable()) {
                            praiseItem.playAnimation();
                        }
                        if (callback != null) {
                            // oldCount is the praise count from before the request; the second
                            // value is the server's count of praises this user has given.
                            callback.onPraised(oldCount, result.getPraisedAlready());
                        }
                    }
                });
            }
        }.start();
    }

    private void tread() {
        // Guests are turned away silently here, whereas togglePraise shows them a toast.
        if (microblog == null || WeiboEnv.isGuest()) {
            return;
        }
        final MicroblogInfoExt info = microblog;
        new Thread() {
            @Override
            public void run() {
                try {
                    // The request runs off the main thread; both success and failure are posted
                    // back to it.
                    final CmtIrtObjectCounter counter = MicroblogManager.INSTANCE.getMicroblogInteractionService().tread(info.getId());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the tread count in the microblog's counter changes, and a
                            // broadcast carries the new count to other screens. The bar's own
                            // tread label is set on the next bindMicroblog.
                            info.getObjectCount().setTread(counter.getTread());
                            MicroblogBroadcast.sendTreadChanged(context, info.getId(), counter.getTread());
                        }
                    });
                } catch (final DaoException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showMessage(context, ErrorMessageHelper.getMessage(context, e));
                        }
                    });
                }
            }
        }.start();
    }

    public FooterItem getPraiseItem() {
        return praiseItem;
    }

    /** the tread item, when praise and tread are both offered */
    public FooterItem getExtraItem() {
        return treadItem;
    }

    public int getItemCount() {
        // Counts every added item, the follow item included even while it is hidden.
        return items.size();
    }

    /** 1-based position of the praise item */
    public int getPraiseItemPosition() {
        // indexOf gives -1 for an item that was not added, so 0 means the item is absent. With
        // favourite, forward, comment and praise shown, praise is at position 4.
        return items.indexOf(praiseItem) + 1;
    }

    public int getExtraItemPosition() {
        // Same 1-based rule for the tread item; the result is 0 when it was not added.
        return items.indexOf(treadItem) + 1;
    }

}
