// Stand-in for the file-collection SDK's UI: told how a menu action on an entry ended.
package com.nd.android.im.filecollection.ui.base.menu;

public interface IMenuItemCallback {
    void success();

    void failed();
}
