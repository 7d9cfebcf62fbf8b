package nd.sdp.android.im.common.transmit.request.groupFile;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import nd.sdp.android.im.core.IMSDKGlobalVariable;

/**
 * The content-service service that group files are stored in: the group-share component's service
 * name for normal groups, else the IM service settings'.
 */
public final class GroupFileTransmitConfig {
    private GroupFileTransmitConfig() {
    }

    public static String getGroupServiceName(String groupId) {
        IConfigBean share = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.groupshareplug-in");
        String name = share == null ? null : share.getProperty("PROPERTY_SERVICE_NAME_NORMAL_GROUP", null);
        if (name != null) {
            return name;
        }
        IConfigBean im = AppFactory.instance().getConfigManager().getServiceBean(IMSDKGlobalVariable.IM_COMPONENT_ID);
        return im == null ? "im_group" : im.getProperty("group_cs_service_name", "im_group");
    }
}
