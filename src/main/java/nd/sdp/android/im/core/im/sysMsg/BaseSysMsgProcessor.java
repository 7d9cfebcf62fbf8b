package nd.sdp.android.im.core.im.sysMsg;

import android.content.Context;

import org.json.JSONObject;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

/**
 * Handles one command of system messages; the body is in mMessageObject.
 */
public abstract class BaseSysMsgProcessor {
    protected final Context mContext;
    protected final SystemMessageImpl mMessage;
    protected final JSONObject mMessageObject;

    public BaseSysMsgProcessor(Context context, SystemMessageImpl message) {
        this.mContext = context;
        this.mMessage = message;
        this.mMessageObject = message.getMessageObject();
    }

    /** does what the command asks */
    public abstract void procSelfBusiness();

    /** whether the message is also kept in its conversation */
    public boolean needStore() {
        return false;
    }
}
