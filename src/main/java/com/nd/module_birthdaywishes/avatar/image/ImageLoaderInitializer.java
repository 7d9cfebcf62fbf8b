/*
 * Hook that AvatarImageLoader.ensureInited calls to initialize the shared loader.
 */
package com.nd.module_birthdaywishes.avatar.image;

import android.content.Context;

public interface ImageLoaderInitializer {
    void init2(Context context);
}
