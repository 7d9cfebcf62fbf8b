/*
 * Handles the notification that a group was dismissed, using the member-exit processing inherited
 * from its base class. When the base removes the group, this class also fires an app-wide event
 * that carries the gid. needStore always returns true for this command.
 */
package nd.sdp.android.im.sdk.group.sysMsg.info;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.sdk.group.sysMsg.base.BaseSMPGroupMemerExit;

public class SMPNtfGroupDismissed extends BaseSMPGroupMemerExit {
    public static final String Command = "NTF_GRP_DISMISSED";
    public static final String Event_Dismissed = "im_event_group_dismissed";

    public SMPNtfGroupDismissed(Context context, SystemMessageImpl message) {
        super(context, message);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void procSelfBusiness() {
        super.procSelfBusiness();
    }

    @Override
    protected void onRemoveGroup(long gid) {
        // The base removal runs first, so the event fires only after local group data has been
        // handled.
        super.onRemoveGroup(gid);
        notifyOtherComponentGroupDismissed(gid);
    }

    protected void notifyOtherComponentGroupDismissed(long gid) {
        MapScriptable map = new MapScriptable();
        // The gid is sent as a string, e.g. 1001 becomes "1001".
        map.put("gid", String.valueOf(gid));
        AppFactory.instance().triggerEvent(this.mContext, Event_Dismissed, map);
    }

    @Override
    public boolean needStore() {
        return true;
    }
}
