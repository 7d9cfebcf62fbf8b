// Stand-in for the App Factory framework's page description: the activity class a page opens.
package com.nd.smartcan.appfactory.vm;

public class PageWrapper {
    private final String className;

    public PageWrapper(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
