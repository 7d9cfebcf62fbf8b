/*
 * Contract between a folded-conversation list screen and its presenter: the view lends its current
 * list and applies a diff result paired with the new list.
 */
package com.nd.module_im.im.presenter;

import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;

import com.nd.module_im.im.viewmodel.IRecentConversation;

import java.util.List;

/**
 * The presenter of a folded list of conversations.
 */
public interface IFoldedConversationPresenter {
    interface IView {
        List<IRecentConversation> getList();

        void updateList(Pair<DiffUtil.DiffResult, List<IRecentConversation>> diff);
    }

    void init();

    void quit();

    void getFoldedConversations();
}
