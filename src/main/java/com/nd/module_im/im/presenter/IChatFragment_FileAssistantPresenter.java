package com.nd.module_im.im.presenter;

/**
 * The presenter of the file-assistant chat.
 */
public interface IChatFragment_FileAssistantPresenter extends IChatFragmentPresenter {
    interface IView extends IChatFragmentPresenter.IView {
    }
}
