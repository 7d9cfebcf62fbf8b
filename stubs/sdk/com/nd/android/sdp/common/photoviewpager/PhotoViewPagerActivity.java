// Stand-in for the maker's photo-viewpager library: shows one picture (through Universal Image
// Loader) or plays one video (VideoView) of the list; a tap moves to the next one.
package com.nd.android.sdp.common.photoviewpager;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.nd.android.sdp.common.photoviewpager.iml.ImageLoaderIniter;
import com.nd.android.sdp.common.photoviewpager.pojo.PicInfo;
import com.nd.android.sdp.common.photoviewpager.pojo.VideoInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewPagerActivity extends Activity {
    static final String EXTRA_INFOS = "photoviewpager_infos";
    static final String EXTRA_POSITION = "photoviewpager_position";

    private List<Object> infos = new ArrayList<>();
    private int position;
    private FrameLayout frame;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object list = getIntent().getSerializableExtra(EXTRA_INFOS);
        if (list instanceof List) {
            infos = (List<Object>) list;
        }
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        frame = new FrameLayout(this);
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!infos.isEmpty()) {
                    position = (position + 1) % infos.size();
                    show();
                }
            }
        });
        setContentView(frame);
        ImageLoaderIniter.INSTANCE.init();
        show();
    }

    /** the item on screen */
    public Object getCurrent() {
        return position >= 0 && position < infos.size() ? infos.get(position) : null;
    }

    private void show() {
        frame.removeAllViews();
        Object info = getCurrent();
        if (info instanceof VideoInfo) {
            VideoView video = new VideoView(this);
            frame.addView(video);
            video.setVideoURI(Uri.parse(((VideoInfo) info).videoUrl));
            video.start();
        } else if (info instanceof PicInfo) {
            ImageView image = new ImageView(this);
            frame.addView(image);
            PicInfo pic = (PicInfo) info;
            ImageLoader.getInstance().displayImage(pic.url != null ? pic.url : pic.previewUrl, image, null);
        }
    }
}
