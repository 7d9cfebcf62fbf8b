/*
 * The failed-icon action of a received file: it asks the item's file manager to download the file
 * again. The message is not needed, since the manager does the work.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A received file whose download failed is downloaded again.
 */
public class BaseFileHelpReceiveStragedy implements IBaseFileHelperStragedy {
    private final IBaseItemFileManager manager;

    public BaseFileHelpReceiveStragedy(IBaseItemFileManager manager) {
        this.manager = manager;
    }

    @Override
    public void setMessage(ISDPMessage message) {
    }

    @Override
    public void failedIconClick() {
        // The true flag marks the download as a retry.
        manager.download(true);
    }
}
