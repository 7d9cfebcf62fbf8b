/*
 * Registers DentryImage as a Glide model that loads as an InputStream. Each resource request gets
 * a new DentryImageFetcher. The Factory creates a fresh, stateless loader, and its teardown has
 * nothing to release.
 */
package com.nd.sdp.userinfoview.single.internal.image;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

public class DentryImageLoader implements ModelLoader<DentryImage, InputStream> {

    @Override
    public DataFetcher<InputStream> getResourceFetcher(DentryImage model, int width, int height) {
        // Width and height are ignored; the size bucket comes from the DentryImage itself.
        return new DentryImageFetcher(model);
    }

    public static class Factory implements ModelLoaderFactory<DentryImage, InputStream> {

        @Override
        public ModelLoader<DentryImage, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new DentryImageLoader();
        }

        @Override
        public void teardown() {

        }
    }
}
