package com.nd.contentService;

import android.widget.ImageView;

import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Users' avatars on the content service: their URL at a size, the display options (round or
 * square, with a placeholder) and showing one in an image view.
 */
public final class ContentServiceAvatarManager {

    private ContentServiceAvatarManager() {
    }

    /** options showing the placeholder while loading, for no URL and on failure; round when asked */
    public static DisplayImageOptions getDisplayOptions(boolean circle, int placeholderResId) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderResId)
                .showImageForEmptyUri(placeholderResId)
                .showImageOnFail(placeholderResId)
                .cacheInMemory(true)
                .cacheOnDisk(true);
        if (circle) {
            builder.displayer(new RoundedBitmapDisplayer(Integer.MAX_VALUE / 2));
        }
        return builder.build();
    }

    /** the URL of a user's avatar at the size */
    public static String getDisplayUri(long uid, CsManager.CS_FILE_SIZE size) {
        return CsManager.getRealAvatar(uid, null, size.getSize());
    }

    public static void displayAvatar(long uid, ImageView imageView, boolean circle, CsManager.CS_FILE_SIZE size) {
        ImageLoader.getInstance().displayImage(getDisplayUri(uid, size), imageView, getDisplayOptions(circle, 0));
    }

    public static void displayAvatar(long uid, ImageView imageView, CsManager.CS_FILE_SIZE size) {
        displayAvatar(uid, imageView, true, size);
    }
}
