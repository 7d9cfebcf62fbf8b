package com.nd.module_birthdaywishes.view.utils.video;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.nd.android.sdp.common.photoviewpager.Callback;
import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerManager;
import com.nd.android.sdp.common.photoviewpager.iml.ImageLoaderIniter;
import com.nd.android.sdp.common.photoviewpager.pojo.VideoInfo;
import com.nd.module_birthdaywishes.view.utils.video.activity.BirthdayWishesVideoRecorderActivity;
import com.nd.module_birthdaywishes.view.utils.video.internal.VideoRecorderOption;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;

public class VideoRecorderLauncher {

    static {
        ImageLoaderIniter.INSTANCE.init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns silently on a null activity or a null or empty path, so the caller gets no sign that
     * nothing was shown.
     */
    public static void playVideo(FragmentActivity context, String videoPath){
        if (context == null){
            return;
        }
        if (TextUtils.isEmpty(videoPath)){
            return;
        }
        ArrayList videoInfos = new ArrayList<>();
        videoInfos.add(VideoInfo.newBuilder().videoUrl("file://" + videoPath).build());
        try {
            // Index 0 selects the only entry; no source ImageView or callback is passed.
            PhotoViewPagerManager.startView(context, (ImageView) null, videoInfos, 0, (Callback) null);
        } catch (Exception e) {
            Log.e("MediaRecorderFactory", "PhotoViewPagerManager.startView error :" + e.getMessage());
        }
    }

    public static boolean startRecorder(Activity context, VideoRecorderOption option, int requestCode) {
        return startRecorder(context, option, null, requestCode);
    }

    /**
     * Returns true only when the activity was actually started, which needs a non-null context and
     * option and a passing checkIsValidSize(); the result arrives in the caller's onActivityResult
     * with this requestCode.
     */
    public static boolean startRecorder(Activity context, VideoRecorderOption option,
            com.nd.module_birthdaywishes.view.utils.video.bean.VideoInfo videoInfo, int requestCode){
        boolean b = false;
        if (context != null && option != null) {
            if(option.checkIsValidSize()){
                Intent intent = new Intent(context, BirthdayWishesVideoRecorderActivity.class);
                intent.putExtra("record_option", option);
                // The "video_info" extra is added only when a video is given, while
                // "record_option" is always sent.
                if (videoInfo != null){
                    intent.putExtra("video_info", videoInfo);
                }
                context.startActivityForResult(intent, requestCode);
                b = true;
            }else{
                Log.d("MediaRecorderFactory", "RecorderOption Size is invalid " + "width="+ option.getVideoWidth()+ ", height=" + option.getVideoHeight());
            }
        }
        return b;
    }
}
