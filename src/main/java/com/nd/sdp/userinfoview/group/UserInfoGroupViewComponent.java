package com.nd.sdp.userinfoview.group;

import com.bumptech.glide.Glide;
import com.nd.sdp.userinfoview.single.internal.image.DentryImage;
import com.nd.sdp.userinfoview.single.internal.image.DentryImageLoader;
import com.nd.smartcan.appfactory.component.ComponentBase;

import java.io.InputStream;

/**
 * The user-info view component: at start it teaches Glide to load DentryImage models (a dentry or a
 * user's avatar on the content service).
 */
public class UserInfoGroupViewComponent extends ComponentBase {

    @Override
    public void onInit() {
        super.onInit();
        Glide.get(getContext()).register(DentryImage.class, InputStream.class, new DentryImageLoader.Factory());
    }
}
