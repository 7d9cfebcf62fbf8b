// Stand-in for the App Factory framework's configuration of one component or service.
package com.nd.smartcan.appfactory.Config.Bean;

public interface IConfigBean {
    String getProperty(String key, String defaultValue);

    boolean getPropertyBool(String key, boolean defaultValue);
}
