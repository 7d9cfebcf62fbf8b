/*
 * Registers group system message processor classes against their commands in the shared registry;
 * init must run before such messages are handled, and here it registers only the dismissal
 * processor.
 */
package nd.sdp.android.im.sdk.group.sysMsg;

import nd.sdp.android.im.core.im.sysMsg.SysMsgProcessorRegistry;
import nd.sdp.android.im.sdk.group.sysMsg.info.SMPNtfGroupDismissed;

/**
 * Registers the processors of the group system messages.
 */
public class GroupSysMsgProcessorFactory {
    private static final GroupSysMsgProcessorFactory INSTANCE = new GroupSysMsgProcessorFactory();

    public static GroupSysMsgProcessorFactory getInstance() {
        return INSTANCE;
    }

    public void init() {
        SysMsgProcessorRegistry.INSTANCE.register(SMPNtfGroupDismissed.Command, SMPNtfGroupDismissed.class);
    }
}
