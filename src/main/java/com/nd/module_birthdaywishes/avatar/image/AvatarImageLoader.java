/*
 * Loads and shows user avatars and other images through the shared Universal Image Loader, and
 * keeps a per-user copy of each avatar under the app's external cache directory. Callers
 * initialize the loader once with ensureInited or initialize, then display by user id. The id
 * becomes a content-service URI, and if that network load fails, the copy saved by
 * saveAvatarToCache is shown instead. removeAvatars deletes both the loader's disk-cache file for
 * an avatar URL and the per-user copy.
 */
package com.nd.module_birthdaywishes.avatar.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.avatar.image.loader.DefaultImageLoaderInitializer;
import com.nd.module_birthdaywishes.model.BirthdayWishesAvatar;
import com.nd.module_birthdaywishes.view.utils.FileUtil2;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;
import java.util.List;

final public class AvatarImageLoader {
    private AvatarImageLoader() {
    }
    private static class SingletonHolder {
        private static final AvatarImageLoader INSTANCE = new AvatarImageLoader();
    }

    public static AvatarImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Copies the loader's disk-cache file for avatarUrl into the avatar folder under the name uid.
     * It returns false when either argument is empty, when the URL is not in the disk cache, or
     * when the folder is unavailable. Otherwise it returns true once the copy is made, without
     * looking at the copy's outcome.
     */
    public static boolean saveAvatarToCache(String uid, String avatarUrl){
        if(TextUtils.isEmpty(uid) || TextUtils.isEmpty(avatarUrl)){
            return false;
        }
        // Only a file the loader has already downloaded can be copied, so this must run after a
        // successful load of the same URL.
        File srcFile = DiskCacheUtils.findInCache(avatarUrl, ImageLoader.getInstance().getDiskCache());
        if(srcFile == null || !srcFile.exists()){
            return false;
        }
        File avatarFolder = getAvatarDir();
        if(avatarFolder == null || !avatarFolder.isDirectory()){
            return false;
        }
        // Example: uid "1001" gives <external cache>/Birthdaywishes/avatar/1001, with no
        // extension, the same path getAvatarFile builds.
        File destFile = new File(avatarFolder.getAbsoluteFile() + File.separator + uid);
        FileUtil2.copyFile(srcFile, destFile, true);
        return true;
    }

    /**
     * Builds <external cache dir>/Birthdaywishes/avatar and creates any missing folders on the
     * way; the mkdirs result is ignored, so callers check isDirectory again.
     */
    private static File getAvatarDir() {
        File userAvatarDir = new File(AppFactory.instance().getApplicationContext().getExternalCacheDir() + File.separator
                + "Birthdaywishes" + File.separator + "avatar");
        if(!userAvatarDir.isDirectory()){
            userAvatarDir.mkdirs();
        }
        return userAvatarDir;
    }

    /**
     * Returns the path where saveAvatarToCache stores the copy for uid, without checking that the
     * file exists; callers test exists() themselves.
     */
    public static File getAvatarFile(String uid) {
        File avatarFolder = getAvatarDir();
        if(avatarFolder == null || !avatarFolder.isDirectory()){
            return null;
        }
        return new File(avatarFolder.getAbsoluteFile() + File.separator + uid);
    }

    public DisplayImageOptions getDisplayOptions(int failureResId) {
        return ContentServiceAvatarManager.getDisplayOptions(false, failureResId);
    }
    public DisplayImageOptions getCircleDisplayOptions(int failureResId) {
        return ContentServiceAvatarManager.getDisplayOptions(true, failureResId);
    }

    public AvatarImageLoader initialize(Context context, ImageLoaderInitializer initializer) {
        ensureInited(context, initializer);
        return this;
    }

    /**
     * Initializes the shared ImageLoader only while it is not yet inited; if it already is, the
     * initializer is never called. A null initializer falls back to DefaultImageLoaderInitializer,
     * and a custom one must call ImageLoader.init itself.
     */
    public ImageLoader ensureInited(Context context, ImageLoaderInitializer initializer) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            if (initializer == null) {
                initializer = new DefaultImageLoaderInitializer();
            }
            initializer.init2(context);
        }
        return ImageLoader.getInstance();
    }

    /**
     * Parses userId as a long and asks the content service for the size-320 URI. For example,
     * "1001" works, while "" or "abc" throws NumberFormatException to the caller.
     */
    public String getDisplayUri(String userId) throws NumberFormatException {
        long longUserId = Long.parseLong(userId);
        return ContentServiceAvatarManager.getDisplayUri(longUserId, CsManager.CS_FILE_SIZE.SIZE_320);
    }

    public void display(ImageView view, String url) {
        // The same placeholder covers loading, an empty URI and failure; EXIF orientation is
        // applied, and results are cached in memory and on disk.
        DisplayImageOptions defOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.general_picture_normal)
                .showImageForEmptyUri(R.drawable.general_picture_normal)
                .showImageOnFail(R.drawable.general_picture_normal)
                .considerExifParams(true)
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        ImageViewAware imageAware = new ImageViewAware(view);
        this.displayImage2(url, imageAware, defOptions, null);
    }

    public void displayWithOptions(ImageView view, String url, DisplayImageOptions options) {
        ImageViewAware imageAware = new ImageViewAware(view);
        this.displayImage2(url, imageAware, options, null);
    }

    public void displayImage2(String imageUri, ImageAware imageAware, DisplayImageOptions options,
                             ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(imageUri, imageAware, options, listener);
    }

    /**
     * Loads the bitmap without a view and delivers it only to listener. Unlike
     * displayAvatarWithFallback, a non-numeric userId throws NumberFormatException out of this
     * method.
     */
    public void loadImage2(String userId, ImageLoadingListener listener) {
        DisplayImageOptions defOptions = getDisplayOptions(R.drawable.birthdaywishes_default_usershow);
        String url = getDisplayUri(userId);
        ImageLoader.getInstance().loadImage(url, defOptions, listener);
    }

    public void cancelDisplay(ImageAware imageAware) {
        ImageLoader.getInstance().cancelDisplayTask(imageAware);
    }
    public void displayAvatar(String uid, ImageView imageView) {
        this.displayAvatarWithFallback(uid, imageView, R.drawable.contentservice_ic_circle_default);
    }

    /**
     * Shows the avatar for uid in a circle, loaded from the content service, and shows the locally
     * saved copy with the same options if that load fails. A non-numeric uid is caught and only
     * logged, and no display call is made.
     */
    public void displayAvatarWithFallback(final String uid, final ImageView imageView, int fallbackResId) {
        try {
            final DisplayImageOptions options = getCircleDisplayOptions(fallbackResId);
            String uri = getDisplayUri(uid);
            ImageViewAware imageViewAware = new ImageViewAware(imageView);
            this.displayImage2(uri, imageViewAware, options, new ImageLoadingListener(){
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Fall back to the locally saved copy of the avatar
                    File avatarFile = AvatarImageLoader.getAvatarFile(uid);
                    if(avatarFile != null && avatarFile.exists()){
                        // Wraps the absolute path as a file URI so the loader reads it from disk.
                        String localUrl = ImageDownloader.Scheme.FILE.wrap(avatarFile.getAbsolutePath());
                        ImageViewAware imageViewAware = new ImageViewAware(imageView);
                        // This second load has no listener, so if the local copy also fails, it
                        // stops here instead of retrying again.
                        AvatarImageLoader.this.displayImage2(localUrl, imageViewAware, options, null);
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }

                @Override
                public void onLoadingProgress(long current, long total) {

                }

            });
        } catch(NumberFormatException e) {
            Log.e("BirthdayImageLoader", e.toString());
        }
    }

    /**
     * For each avatar with a non-empty URL, deletes the loader's disk-cache file for that URL and
     * the copy saved under user_id. Entries with an empty URL are skipped, so their per-user
     * copies stay.
     */
    public void removeAvatars(List<BirthdayWishesAvatar> avatars) {
        for(BirthdayWishesAvatar avatar : avatars) {
            String userId = avatar.getUser_id();
            String avatar_url = avatar.getAvatar_url();

            if(TextUtils.isEmpty(avatar_url)) {
                continue ;
            }
            File memDiskCache = DiskCacheUtils.findInCache(avatar_url, ImageLoader.getInstance().getDiskCache());
            if(memDiskCache != null && memDiskCache.exists()) {
                memDiskCache.delete();
            }

            File avatarFile = AvatarImageLoader.getAvatarFile(userId);
            if(avatarFile != null && avatarFile.exists()) {
                avatarFile.delete();
            }
        }
    }

}
