package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * What a file item does on its failed icon: resend a sent file, download a received one again.
 */
public interface IBaseFileHelperStragedy {
    void setMessage(ISDPMessage message);

    void failedIconClick();
}
