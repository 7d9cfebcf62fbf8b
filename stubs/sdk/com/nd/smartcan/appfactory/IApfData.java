// Stand-in for the App Factory's app-data interface (AppFactory.getIApfData()): its data center.
package com.nd.smartcan.appfactory;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;

public interface IApfData {
    IDataCenter getDataCenter();
}
