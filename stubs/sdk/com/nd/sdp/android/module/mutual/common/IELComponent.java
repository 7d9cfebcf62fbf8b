// Stand-in for the e-learning "mutual" module's channel contract: a component that the e-learning
// host shows as a channel (a fragment) and routes pages to.
package com.nd.sdp.android.module.mutual.common;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public interface IELComponent {
    void onInitChannel(Context context, ComponentBase componentBase);

    void afterInitChannel(Context context, ComponentBase componentBase);

    void onDestroyChannel();

    void dispatchChannelEvent(Context context, String eventName, MapScriptable param);

    Fragment getChannelFragment(String key);

    boolean goPage(Context context, PageUri pageUri);

    PageWrapper getPage(Context context, PageUri pageUri);

    Fragment getChannelPage(String id, String channelKey);

    EleComponentInfo getComponentInfo();
}
