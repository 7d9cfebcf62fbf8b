package com.nd.module_im.im.presenter;

/**
 * The presenter of a burn-after-read group chat.
 */
public interface IChatFragment_BurnMsgGroupPresenter extends IChatFragmentPresenter {
    interface IView extends IChatFragmentPresenter.IView {
        void addEmptyMessageTip();

        void removeEmptyMessageTip();
    }
}
