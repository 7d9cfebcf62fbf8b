/*
 * Applies a server notice that a conversation's no-disturb setting changed. It reads the
 * conversation id from the message JSON and queries the current no-disturb info for that one id.
 * It saves or deletes the first returned entry along with the list's update time, then has the
 * conversation manager refresh its list. An empty id or an empty query result ends processing
 * without any change.
 */
package nd.sdp.android.im.core.im.sysMsg;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;

import nd.sdp.android.im.core.IMSDKInstanceHolder;
import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.core.policy.noDisturb.NoDisturbCom;
import nd.sdp.android.im.core.policy.noDisturb.NoDisturbSimple;
import nd.sdp.android.im.core.policy.noDisturb.NoDisturbSimpleList;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;

import org.json.JSONObject;

public class SMPNoDisturbChanged extends BaseSysMsgProcessor {
    public static final String Command = "POL_ND_CHANGE";

    public SMPNoDisturbChanged(Context context, SystemMessageImpl iMessage) {
        super(context, iMessage);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void procSelfBusiness() {
        // Works on the JSON body held by the base processor.
        applyNoDisturbChange(this.mMessageObject);
    }

    private static void applyNoDisturbChange(JSONObject object) {
        String conversationId = object.optString("convid");
        // optString yields an empty string when "convid" is absent, so such a message is ignored.
        if (!TextUtils.isEmpty(conversationId)) {
            ArrayList<String> conversationIds = new ArrayList<>();
            conversationIds.add(conversationId);
            // Only one id is queried, so the first entity below is the one for this conversation.
            NoDisturbSimpleList simpleList = NoDisturbCom.queryNoDisturbInfo(conversationIds);
            if (simpleList != null && simpleList.entities != null && !simpleList.entities.isEmpty()) {
                NoDisturbSimple simple = simpleList.entities.get(0);
                NoDisturbManager.INSTANCE.saveOrDelete(simple, simpleList.updateTime, null);
                // The refresh runs only after a result was saved, so listeners see the updated
                // no-disturb state.
                IMSDKInstanceHolder.INSTANCE.getConversationManager().triggerChangeList();
            }
        }
    }
}
