// Stand-in for the App Factory framework's creator of a generated list config.
package com.nd.smartcan.appfactory.businessInterface;

import java.util.ArrayList;

public interface IJsonListCreator {
    ArrayList<Object> createList();
}
