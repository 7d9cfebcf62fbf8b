/*
 * Extends the plain microblog view with two rows added below the inflated layout: picture
 * thumbnails and one text line per video. setAttachments clears and refills both rows on each
 * call, so repeated calls do not stack children. setMicroblog does not fill these rows.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.weiboui.R;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A microblog with attachments: below its text a row of its pictures (from the content service)
 * and a line per video.
 */
public class MultiMediaMicroblogView extends MicroblogView {
    /**
     * Shared by all thumbnails: a default image is shown while loading and on failure, and images
     * are cached in memory and on disk.
     */
    private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.weibo_image_default)
            .showImageOnFail(R.drawable.weibo_image_default)
            .cacheInMemory(true).cacheOnDisk(true).build();

    private final LinearLayout images;
    private final LinearLayout videos;

    public MultiMediaMicroblogView(Context context, ViewConfig config) {
        super(context, config);
        // Both rows are added after the superclass inflates its layout, so they come after the
        // inflated fields.
        images = new LinearLayout(context);
        images.setId(R.id.llMicroblogImages);
        videos = new LinearLayout(context);
        videos.setOrientation(VERTICAL);
        videos.setId(R.id.llMicroblogVideos);
        addView(images);
        addView(videos);
    }

    public void setAttachments(List<AttachInfo> imageList, List<AttachInfo> avList) {
        images.removeAllViews();
        // Each thumbnail is a fixed square of this dimension, cropped to fill it.
        int size = getResources().getDimensionPixelSize(R.dimen.weibo_microblog_image_size);
        for (AttachInfo attach : imageList) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            images.addView(image, new LayoutParams(size, size));
            // The URL asks the content service for the 240 size rendition of the attachment's
            // dentry.
            ImageLoader.getInstance().displayImage(
                    CsManager.getDownCsUrlByRangeDen(attach.dentryId, CsManager.CS_FILE_SIZE.SIZE_240), image, OPTIONS);
        }
        // The pictures row is hidden when there are no pictures; the videos row keeps its
        // visibility and simply has no children when its list is empty.
        images.setVisibility(imageList.isEmpty() ? View.GONE : View.VISIBLE);
        videos.removeAllViews();
        for (AttachInfo attach : avList) {
            TextView video = new TextView(getContext());
            video.setText(getResources().getString(R.string.weibo_video_attachment, attach.dentryId));
            videos.addView(video);
        }
    }
}
