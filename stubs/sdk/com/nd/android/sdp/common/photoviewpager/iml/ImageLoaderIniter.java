// Stand-in for the maker's photo-viewpager library: makes sure Universal Image Loader is set up.
package com.nd.android.sdp.common.photoviewpager.iml;

import com.nd.smartcan.appfactory.AppFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public enum ImageLoaderIniter {
    INSTANCE;

    public void init() {
        if (!ImageLoader.getInstance().isInited() && AppFactory.instance().getApplicationContext() != null) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AppFactory.instance().getApplicationContext()));
        }
    }
}
