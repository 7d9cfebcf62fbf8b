/*
 * Reads server hosts and configuration values for one component, using a component ID kept in a
 * static field. setComponentId stores the ID that every reader uses. get() then builds one shared
 * instance on first use, and it throws if no ID has been set, so setComponentId must be called
 * first. The two instance methods resolve hosts through EleConfigPropertyUtils and turn any
 * failure into an empty string. The static readers query the app factory config manager's service
 * and component beans directly and log each key and value.
 */
package nd.sdp.elearning.studytasks.utils;

import android.util.Log;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * 组件对 appfactory 进行的封装类
 * 提供了读取 serviceConf, componentConf 两个最常用的配置文件中的接口
 * 约定：每次使用，均需要通过调用 {@code setComponentId(componentId)} 进行初始化，通过调用 {@code get()} 获取类示例
 */
@SuppressWarnings("checkstyle:FinalClass")
public class AppFactoryConfWrapper {

    /**
    * 组件ID
    */
    private static String componentId = null;

    /**
     * Created on the first get() that finds a component ID, then reused by later calls.
     */
    private static AppFactoryConfWrapper wrapper;

    private static final String TAG = "ele-task-component";

    /**
    * 构造
    * */
    private AppFactoryConfWrapper() {
    }


    /**
    * 设置组件ID
    * */
    public static synchronized AppFactoryConfWrapper setComponentId(String componentId) {
        AppFactoryConfWrapper.componentId = componentId;
        // Returns the current instance, which is null until get() has succeeded once, so chaining
        // off this call only works after a prior get().
        return wrapper;
    }


    /**
    * 获取实例
    * */
    public static AppFactoryConfWrapper get() throws Exception {
        // Only null is rejected here; any non-null ID, even an empty one, lets the instance be
        // created.
        if (componentId != null) {
            if (wrapper == null) {
                wrapper = new AppFactoryConfWrapper();
            }
        } else {
            throw new Exception("Please call setComponentId() to initialize Wrapper before get().");
        }
        return wrapper;
    }


    /**
     * 通过E-Frame获取服务器地址 - eforcelearn2
     */
    public String getHostServiceByEframe() {
        // Starts empty so that a failed lookup returns "" rather than null; the catch only logs
        // the exception message.
        String hostUrl = "";
        String propertiesKey = "eforcelearn2";
        try {
            hostUrl = EleConfigPropertyUtils.getServerHost(componentId, propertiesKey, "host");
            Log.d(TAG,
                    "readServiceConf propertiesKey=" + propertiesKey + ", propertiesValue=" + hostUrl);
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }
        return hostUrl;
    }

    /**
     * 通过E-Frame获取服务器地址 - elemytask
     */
    public String getHostGatewayByEframe() {
        // Same lookup as getHostServiceByEframe, under the "elemytask" key instead of
        // "eforcelearn2".
        String hostUrl = "";
        String propertiesKey = "elemytask";
        try {
            hostUrl = EleConfigPropertyUtils.getServerHost(componentId, propertiesKey, "host");
            Log.d(TAG,
                    "readServiceConf propertiesKey=" + propertiesKey + ", propertiesValue=" + hostUrl);
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }
        return hostUrl;
    }


    /**
     * 通过配置文件 serviceConf 获取对应的值，若找不到对应值，返回空字符串
     */
    public static String readServiceConfigString(String propertiesKey) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        // Reads from the service bean of whichever component ID was set last; an absent key yields
        // the "" default.
        String propertiesValue = configManager.getServiceBean(componentId).getProperty(propertiesKey, "");
        Log.d(TAG, "readServiceConf propertiesKey=" + propertiesKey + ", propertiesValue=" + propertiesValue);
        return propertiesValue;
    }


    /**
     * 通过配置文件 componentConfig 获取对应的值，找不到时返回默认值
     */
    public static String readComponentConfigString(String propertiesKey, String propertiesDefaultValue) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean componentConfigBean = configManager.getComponentConfigBean(componentId);

        // The caller's default comes back when the component config has no such key.
        String propertiesValue = componentConfigBean.getProperty(propertiesKey, propertiesDefaultValue);

        Log.d(TAG, "componentConf propertiesKey=" + propertiesKey + ", propertiesValue=" + propertiesValue);

        return propertiesValue;
    }

    /**
     * Boolean version of readComponentConfigString: getPropertyBool parses the value and falls
     * back to the given default.
     */
    public static boolean readComponentConfigBoolean(String propertiesKey, boolean propertiesDefaultValue) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean componentConfigBean = configManager.getComponentConfigBean(componentId);

        boolean propertiesValue = componentConfigBean.getPropertyBool(propertiesKey, propertiesDefaultValue);

        Log.d(TAG, "componentConf propertiesKey=" + propertiesKey + ", propertiesValue=" + propertiesValue);

        return propertiesValue;
    }
}
