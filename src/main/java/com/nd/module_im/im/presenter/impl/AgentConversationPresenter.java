/*
 * Builds the list of folded agent conversations and keeps it current. It subscribes to the IM
 * manager's conversation stream. Each emitted list is filtered and converted on an IO thread, then
 * sorted. On the main thread it is diffed against the view's current list, and the view gets the
 * diff together with the new list. One subscription is held in mGetAgentSub:
 * getFoldedConversations starts it only when none is live, and quit must be called to stop
 * updates.
 */
package com.nd.module_im.im.presenter.impl;

import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;

import com.nd.module_im.im.presenter.IFoldedConversationPresenter;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.RxDiffUtil;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.RecentConversationFactory;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AgentConversationPresenter implements IFoldedConversationPresenter {

    /**
     * Receives each update and supplies the old list that the diff compares against.
     */
    IFoldedConversationPresenter.IView mView;
    /**
     * Created once in the constructor and reused for every emission to turn IConversation into
     * IRecentConversation.
     */
    final RecentConversationFactory mRecentConversationFactory;

    public AgentConversationPresenter(IFoldedConversationPresenter.IView mFoldConversationView) {
        mView = mFoldConversationView;
        mRecentConversationFactory = new RecentConversationFactory();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A null or unsubscribed value means getFoldedConversations may start a new stream.
     */
    private Subscription mGetAgentSub;

    /**
     * Nothing is prepared here; all work begins in getFoldedConversations.
     */
    @Override
    public void init() {
    }

    @Override
    public void quit() {
        // The null check lets quit run before any subscription exists, or twice. Resetting to null
        // lets a later getFoldedConversations subscribe again.
        if (mGetAgentSub != null) {
            mGetAgentSub.unsubscribe();
            mGetAgentSub = null;
        }
    }

    @Override
    public void getFoldedConversations() {
        // Repeated calls while the stream is live do nothing, so the view never receives duplicate
        // updates for one emission.
        if (mGetAgentSub == null || mGetAgentSub.isUnsubscribed()) {

             mGetAgentSub = _IMManager.instance.getObservableConversations()
                    .map(new Func1<List<IConversation>, List<IRecentConversation>>() {
                        @Override
                        public List<IRecentConversation> call(List<IConversation> iConversations) {
                            //convert 到 RecentConversation
                            List<IRecentConversation> result = new ArrayList<>();
                            for (IConversation conversation : iConversations) {
                                // Only conversations accepted by
                                // ConversationUtils.isAgentAndDisturb stay in the folded list.
                                if (!ConversationUtils.isAgentAndDisturb(conversation)) {
                                    continue;
                                }
                                // A conversation the factory cannot convert is logged and dropped
                                // rather than failing the whole emission. The other conversations
                                // still reach the view.
                                try {
                                    result.add(mRecentConversationFactory.create(conversation));
                                } catch (RecentConversationFactory.CreateRecentConversationException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Uses the natural ordering of IRecentConversation, so the list order
                            // is whatever its compareTo defines.
                            Collections.sort(result);
                            return result;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(RxDiffUtil.diff(new RxDiffUtil.IDiffable<IRecentConversation>() {
                        @Override
                        public List<IRecentConversation> getList() {
                            // This runs after observeOn, so the view's list is read on the main
                            // thread, the same thread updateList later writes on.
                            return mView.getList();
                        }
                    }))
                    .subscribe(new Action1<Pair<DiffUtil.DiffResult, List<IRecentConversation>>>() {
                        @Override
                        public void call(Pair<DiffUtil.DiffResult, List<IRecentConversation>> diffResultListPair) {
                            mView.updateList(diffResultListPair);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Errors are only logged. RxJava ends the subscription after onError,
                            // so isUnsubscribed becomes true and the next getFoldedConversations
                            // call resubscribes.
                            throwable.printStackTrace();
                        }
                    });
        }
    }

}
