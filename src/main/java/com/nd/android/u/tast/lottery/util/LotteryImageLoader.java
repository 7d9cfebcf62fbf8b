/*
 * Loads lottery images into ImageView widgets through Universal Image Loader. A content-service
 * dentry id becomes a download URL at a chosen size, is passed through ImageUrlFactory, and is
 * shown with one shared set of display options plus a request header map. The options and the
 * disk-cache folder are built lazily on first use and kept in static fields, so the first caller's
 * context fixes them for the process. Avatars are handed to the content service avatar manager
 * instead.
 */
package com.nd.android.u.tast.lottery.util;

import android.content.Context;
import android.widget.ImageView;

import com.nd.android.lottery.R;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 图片加载工具类
 */
public final class LotteryImageLoader {


    /**
     * Built once by buildDisplayOptions and reused by every display call; null until the first
     * one.
     */
    private static DisplayImageOptions imageOptions;
    private static File cacheDirectory;


    public static void displayDentryImageSized(Context context, ImageView imageview, String denId, CsManager.CS_FILE_SIZE size) {
        String queryURL = CsManager.getDownCsUrlByRangeDen(denId, size);
        // When the factory rejects the URL this is empty, and the loader then shows the
        // placeholder set through showImageForEmptyUri.
        String dcsUpon = buildImageUrl(queryURL);

        DisplayImageOptions option = buildDisplayOptions(context);
        ImageLoader.getInstance().displayImage(dcsUpon, imageview, option, null, buildRangeHeaders());
    }

    public static void displayDentryImage(Context context,
                                          ImageView imageview, String denId) {
        // Always asks for the 160 size; callers that need another size use
        // displayDentryImageSized.
        displayDentryImageSized(context, imageview, denId, CsManager.CS_FILE_SIZE.SIZE_160);
    }

    public static void displayAvatar(Context context, ImageView imageview, long uid) {
        // The context argument is not used; the avatar manager loads a 120 size image by user id.
        ContentServiceAvatarManager.displayAvatar(uid, imageview, CsManager.CS_FILE_SIZE.SIZE_120);
    }


    private static DisplayImageOptions buildDisplayOptions(Context context) {
        if (imageOptions == null) {
            imageOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.lot_default_prize_photo)
                    .showImageOnFail(R.drawable.lot_default_prize_photo)
                    .showImageForEmptyUri(R.drawable.lot_default_prize_photo)
                    .discCache(new TotalSizeLimitedDiscCache(getCacheDirectory(context), 64 * 1024 * 1024))
                    .build();

        }
        return imageOptions;
    }

    /** the disk cache folder of the images, picked by the first caller's context */
    public static File getCacheDirectory(Context context) {
        if (cacheDirectory == null) {
            cacheDirectory = StorageUtils.getIndividualCacheDirectory(context, "chat");
        }
        return cacheDirectory;
    }

    public static HashMap<String, String> buildRangeHeaders() {
        // A new map is built on each call, so a caller may change it without affecting other
        // requests.
        HashMap<String, String> httpHashMap = new HashMap<String, String>();
        httpHashMap.put("range", "");
        return httpHashMap;
    }

    private static String buildImageUrl(String pUrl) {
        String url = "";
        try {
            url = ImageUrlFactory.appendUpon(pUrl)
                    .ext()
                    .url();
        } catch (IllegalArgumentException e) {
            // The IllegalArgumentException is logged and swallowed, so the caller gets the empty
            // string set above.
            Logger.w("LotteryImageLoader", e.getMessage());
        }
        return url;
    }

    public static enum ImageSize {

        SIZE_80(80),
        SIZE_120(120),
        SIZE_160(160),
        SIZE_240(240),
        SIZE_320(320),
        SIZE_480(480),
        SIZE_640(640),
        SIZE_960(960);

        private int value;

        private ImageSize(int value) {
            this.value = value;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String toString() {
            // Gives the bare number, so SIZE_240 prints as "240".
            return String.valueOf(this.value);
        }

        public int getValue() {
            return value;
        }

    }

}
