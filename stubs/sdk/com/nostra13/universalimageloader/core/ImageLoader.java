// Stand-in for Universal Image Loader's ImageLoader: loads http(s), file:// and drawable:// images
// on AsyncTask's background executor, decodes them and hands them to the view or listener on the
// main thread, as UIL does. An empty URI completes at once with no bitmap (UIL's behaviour).
// Downloads asked to be cached on disk are kept in the app's cache folder (the disk cache).
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.nd.smartcan.appfactory.AppFactory;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * Counts entries, not bytes: it holds at most 32 bitmaps whatever their size, where UIL's
     * default memory cache is limited in bytes to an eighth of the app's memory.
     */
    private final LruCache<String, Bitmap> memoryCache = new LruCache<>(32);
    private ImageLoaderConfiguration configuration;
    private DiskCache diskCache;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** view -> the URI last asked for it (a load whose URI is no longer the view's is cancelled) */
    private final java.util.Map<android.view.View, String> viewUris = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<android.view.View, String>());

    public synchronized boolean isInited() {
        return configuration != null;
    }

    /**
     * A null configuration is taken here, where UIL throws IllegalArgumentException; later calls
     * are ignored in both.
     */
    public synchronized void init(ImageLoaderConfiguration configuration) {
        if (this.configuration == null) {
            this.configuration = configuration;
        }
    }

    public synchronized DiskCache getDiskCache() {
        if (diskCache == null) {
            final File folder = new File(AppFactory.instance().getApplicationContext().getCacheDir(), "uil-images");
            // With no generator configured, files are named by MD5; UIL's default configuration
            // names them by the URI's hash code.
            final com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator names =
                    configuration != null && configuration.fileNameGenerator != null ? configuration.fileNameGenerator
                            : new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator();
            diskCache = new DiskCache() {
                @Override
                public File getDirectory() {
                    return folder;
                }

                @Override
                public File get(String imageUri) {
                    return new File(folder, names.generate(imageUri));
                }
            };
        }
        return diskCache;
    }

    public void clearMemoryCache() {
        memoryCache.evictAll();
    }

    /** loads and decodes on the calling thread; null when it cannot be loaded */
    public Bitmap loadImageSync(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        Bitmap cached = memoryCache.get(uri);
        if (cached != null) {
            return cached;
        }
        try {
            Bitmap bitmap = decode(uri, true);
            if (bitmap != null) {
                // Cached in memory on every sync load, where UIL does so only when the display
                // options ask for it.
                memoryCache.put(uri, bitmap);
            }
            return bitmap;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener,
                             final com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener progressListener) {
        load(uri, imageView, options, listener, progressListener);
    }

    /** the maker's fork: the headers are sent with the image request */
    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener,
                             java.util.Map<String, String> headers) {
        load(uri, imageView, options, listener, null, headers);
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        load(uri, imageView, options, null);
    }

    public void displayImage(String uri, com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware, DisplayImageOptions options,
                             ImageLoadingListener listener) {
        // A null ImageAware becomes a view-less load here; UIL throws IllegalArgumentException.
        load(uri, imageAware == null ? null : imageAware.getWrappedView(), options, listener, null);
    }

    public void loadImage(String uri, DisplayImageOptions options, ImageLoadingListener listener) {
        load(uri, null, options, listener, null);
    }

    /** the view's pending load no longer shows its image */
    public void cancelDisplayTask(com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware) {
        if (imageAware != null && imageAware.getWrappedView() != null) {
            viewUris.remove(imageAware.getWrappedView());
        }
    }

    public void loadImage(String uri, ImageLoadingListener listener) {
        load(uri, null, null, listener);
    }

    private void load(final String uri, final ImageView view, final DisplayImageOptions options, final ImageLoadingListener listener) {
        load(uri, view, options, listener, null);
    }

    private void load(final String uri, final ImageView view, final DisplayImageOptions options, final ImageLoadingListener listener,
                      final com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener progressListener) {
        load(uri, view, options, listener, progressListener, null);
    }

    private void load(final String uri, final ImageView view, final DisplayImageOptions options, final ImageLoadingListener listener,
                      final com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener progressListener,
                      final java.util.Map<String, String> headers) {
        // Works without init; UIL's display and load calls throw IllegalStateException until init
        // is called.
        if (listener != null) {
            listener.onLoadingStarted(uri, view);
        }
        if (view != null) {
            viewUris.put(view, String.valueOf(uri));
            if (options != null && options.resetViewBeforeLoading) {
                view.setImageDrawable(null);
            }
        }
        if (TextUtils.isEmpty(uri)) {
            // With no empty-URI image the view keeps its drawable, where UIL clears it.
            if (view != null && options != null && options.imageForEmptyUri != 0) {
                view.setImageResource(options.imageForEmptyUri);
            }
            if (listener != null) {
                listener.onLoadingComplete(uri, view, null);
            }
            return;
        }
        Bitmap cached = memoryCache.get(uri);
        if (cached != null) {
            show(cached, uri, view, options, listener);
            return;
        }
        if (view != null && options != null && options.imageOnLoading != 0) {
            view.setImageResource(options.imageOnLoading);
        }
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    Bitmap bitmap = decode(uri, options != null && options.cacheOnDisk,
                            options == null ? null : options.discCache, headers);
                    return bitmap != null ? bitmap : new FailReason(FailReason.FailType.DECODING_ERROR, new IOException("cannot decode " + uri));
                } catch (IOException e) {
                    return new FailReason(FailReason.FailType.IO_ERROR, e);
                } catch (RuntimeException e) {
                    return new FailReason(FailReason.FailType.UNKNOWN, e);
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (view != null && !uri.equals(viewUris.get(view))) {
                    if (listener != null) {
                        listener.onLoadingCancelled(uri, view);
                    }
                    return;
                }
                if (result instanceof Bitmap) {
                    if (options == null || options.cacheInMemory) {
                        memoryCache.put(uri, (Bitmap) result);
                    }
                    // Progress is reported once, with the bitmap's byte size as both values; UIL
                    // reports downloaded bytes against the content length while downloading.
                    int size = ((Bitmap) result).getByteCount();
                    if (progressListener != null) {
                        progressListener.onProgressUpdate(uri, view, size, size);
                    }
                    if (listener != null) {
                        listener.onLoadingProgress(size, size);
                    }
                    show((Bitmap) result, uri, view, options, listener);
                    return;
                }
                if (view != null && options != null && options.imageOnFail != 0) {
                    view.setImageResource(options.imageOnFail);
                }
                if (listener != null) {
                    listener.onLoadingFailed(uri, view, (FailReason) result);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static void show(Bitmap bitmap, String uri, ImageView view, DisplayImageOptions options, ImageLoadingListener listener) {
        if (view != null) {
            if (options != null && options.displayer != null) {
                options.displayer.display(bitmap, view);
            } else {
                view.setImageBitmap(bitmap);
            }
        }
        if (listener != null) {
            listener.onLoadingComplete(uri, view, bitmap);
        }
    }

    private Bitmap decode(String uri, boolean cacheOnDisk) throws IOException {
        return decode(uri, cacheOnDisk, null, null);
    }

    private Bitmap decode(String uri, boolean cacheOnDisk, DiskCache discCache, java.util.Map<String, String> headers)
            throws IOException {
        if (uri.startsWith("assets://")) {
            try (java.io.InputStream in = AppFactory.instance().getApplicationContext().getAssets().open(uri.substring("assets://".length()))) {
                return BitmapFactory.decodeStream(in);
            }
        }
        if (uri.startsWith("drawable://")) {
            return BitmapFactory.decodeResource(AppFactory.instance().getApplicationContext().getResources(),
                    Integer.parseInt(uri.substring("drawable://".length())));
        }
        if (uri.startsWith("file://")) {
            return BitmapFactory.decodeFile(new File(uri.substring("file://".length())).getPath());
        }
        File cachedFile = (discCache != null ? discCache : getDiskCache()).get(uri);
        if (cachedFile.isFile()) {
            return BitmapFactory.decodeFile(cachedFile.getPath());
        }
        Request.Builder request = new Request.Builder().url(uri);
        if (headers != null) {
            for (java.util.Map.Entry<String, String> h : headers.entrySet()) {
                request.header(h.getKey(), h.getValue());
            }
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + uri);
            }
            byte[] bytes = response.body().bytes();
            if (cacheOnDisk) {
                cachedFile.getParentFile().mkdirs();
                try (java.io.OutputStream out = new java.io.FileOutputStream(cachedFile)) {
                    out.write(bytes);
                }
                if (discCache instanceof com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache) {
                    ((com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache) discCache).trim();
                }
            }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }
}
