package nd.sdp.android.im.common.transmit.request.normal;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import nd.sdp.android.im.core.IMSDKGlobalVariable;

/**
 * The content-service service that conversation files are stored in, from the IM service settings.
 */
public final class TransmitConfig {
    private TransmitConfig() {
    }

    public static String getServiceName() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(IMSDKGlobalVariable.IM_COMPONENT_ID);
        return bean == null ? "im" : bean.getProperty("cs_service_name", "im");
    }
}
