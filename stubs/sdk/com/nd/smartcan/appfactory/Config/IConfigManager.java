// Stand-in for the App Factory framework's configuration manager.
package com.nd.smartcan.appfactory.Config;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

public interface IConfigManager {
    /** the component's properties from the generated component config, or null */
    IConfigBean getComponentConfigBean(String componentId);

    /** the component's service hosts from the service settings in assets, or null */
    IConfigBean getServiceBean(String componentId);

    ProtocolConstant.ENV_TYPE getEnvironment();
}
