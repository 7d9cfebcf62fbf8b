package nd.sdp.android.im.sdk.im.noDisturb;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.core.IMSDKInstanceHolder;
import nd.sdp.android.im.core.policy.noDisturb.NoDisturbCom;
import nd.sdp.android.im.core.policy.noDisturb.NoDisturbSimple;

/**
 * The no-disturb conversations of the signed-in user, kept in preferences.
 */
public enum NoDisturbManager {
    INSTANCE;

    private SharedPreferences prefs() {
        return IMSDKGlobalVariable.getContext().getSharedPreferences("im_nodisturb_" + IMSDKGlobalVariable.getCurrentUid(), Context.MODE_PRIVATE);
    }

    /** keeps a no-disturb setting, or drops it when the policy is normal; extra is unused here */
    public void saveOrDelete(NoDisturbSimple simple, long updateTime, Object extra) {
        SharedPreferences.Editor editor = prefs().edit();
        if (simple.policy == 1) {
            editor.putLong(simple.convId, updateTime);
        } else {
            editor.remove(simple.convId);
        }
        editor.apply();
    }

    public boolean isNoDisturb(String conversationId) {
        return conversationId != null && prefs().contains(conversationId);
    }

    /** sets the policy on the server, then here */
    public void setNoDisturb(String conversationId, boolean noDisturb) throws ResourceException {
        NoDisturbCom.setNoDisturb(conversationId, noDisturb);
        NoDisturbSimple simple = new NoDisturbSimple();
        simple.convId = conversationId;
        simple.policy = noDisturb ? 1 : 0;
        saveOrDelete(simple, System.currentTimeMillis(), null);
        IMSDKInstanceHolder.INSTANCE.getConversationManager().triggerChangeList();
    }
}
