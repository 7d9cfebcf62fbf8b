/*
 * Carries the settings for one recording: frame width and height, bit rate, maximum and minimum
 * duration, mirror and exactness flags, and the output and thumbnail paths.
 * getDefaultRecorderOption takes size and bit rate from the device's 480p camcorder profile. Most
 * setters return this so calls can be chained. Several getters repair unset values lazily:
 * durations fall back to the defaults, and the path getters make a random file name in the
 * "MediaRecorder" cache subdirectory from StorageUtils2 on first call and store it, so later calls
 * return the same path.
 */
package com.nd.module_birthdaywishes.view.utils.video.internal;

import android.content.Context;
import android.media.CamcorderProfile;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_birthdaywishes.view.utils.video.media.StorageUtils2;
import com.nd.sdp.imapp.fix.Hack;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.UUID;

/**
 * 视频录制的配置参数
 */
public class VideoRecorderOption implements Serializable
{
	private static final long serialVersionUID = 1L;

    public static final int DEFAULT_MAX_DURATION = 30;
    public static final int DEFAULT_MIN_DURATION = 1;
    public static final int MIN_VIDEO_BIT_RATE = 192000;
    public static final int MAX_VIDEO_BIT_RATE = 720000;

	private boolean mIsExactly;
	private boolean mNeedVideoMirror;

	private int mVideoWidth;
	private int mVideoHeight;
	private int mVideoBitRate;

	private int mMaxVideoDuration;
	private int mMinVideoDuration;

	private String mVideoOutputPath;
	private String mVideoThumbPath;

	public VideoRecorderOption(int videoWidth, int videoHeight)
	{
		mIsExactly = false;
		mNeedVideoMirror = false;

		mVideoWidth = videoWidth;
		mVideoHeight = videoHeight;

		// Never true; only keeps a reference to the hotfix Hack class
		if (Boolean.FALSE)
		{
			System.out.println(Hack.class);
		}
	}
	
	// 创建文件失败会返回空字符串而不是null
	private static String getDefaultOutputPath(Context context)
	{
		// The name is "Video" plus a random UUID plus ".mp4". If a file of that name exists it is
		// deleted; otherwise an empty file is created. Only createNewFile can throw the
		// IOException that turns the result into an empty string.
		try
		{
			File cacheDir = StorageUtils2.getCacheSubDir(context, "MediaRecorder");
			File outputFile = new File(cacheDir, "Video" + UUID.randomUUID().toString() + ".mp4");
			if (outputFile.exists())
			{
				outputFile.delete();
			}
			else
			{
				outputFile.createNewFile();
			}

			return outputFile.getAbsolutePath();
		}
		catch (IOException e)
		{
			Log.e("VideoRecorderOption", "getDefaultOutputPath: ", e);
			return "";
		}
	}

	/**
	 * Minimum duration and both paths are left unset here, so their getters fill them on first
	 * use.
	 */
	public static VideoRecorderOption getDefaultRecorderOption()
	{
        CamcorderProfile camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
		return new VideoRecorderOption(
				camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight)
				.setVideoBitRate(camcorderProfile.videoBitRate)
				.setMaxVideoDuration(DEFAULT_MAX_DURATION);
	}
	
	/**
	 * The size must be landscape: width strictly greater than a positive height. For example
	 * 720x480 passes, while 480x720 and 480x480 fail.
	 */
	public boolean checkIsValidSize()
	{
		return mVideoHeight > 0 && mVideoWidth > mVideoHeight;
	}

	/**
	 * A stored value of 1 or less, including the unset 0, is replaced by DEFAULT_MAX_DURATION and
	 * written back. So a 1 passed to setMaxVideoDuration reads back as 30.
	 */
	public int getMaxVideoDuration()
	{
		if (mMaxVideoDuration <= 1)
		{
			mMaxVideoDuration = DEFAULT_MAX_DURATION;
		}

		return mMaxVideoDuration;
	}

	public int getMinVideoDuration()
	{
		// A value of 0 or less, including the unset field, becomes DEFAULT_MIN_DURATION, which is
		// 1. Positive values pass through unchanged.
		if (mMinVideoDuration <= 0)
		{
			mMinVideoDuration = DEFAULT_MIN_DURATION;
		}

		return mMinVideoDuration;
	}

	public int getVideoBitRate()
	{
		return mVideoBitRate;
	}

	public int getVideoHeight()
	{
		return mVideoHeight;
	}

	public String getVideoOutputPath(Context context)
	{
		// The path is generated only once. After a failed attempt the stored empty string counts
		// as unset, so the next call tries again.
		if (mVideoOutputPath == null || TextUtils.isEmpty(mVideoOutputPath))
		{
			mVideoOutputPath = getDefaultOutputPath(context);
		}

		return mVideoOutputPath;
	}

	public String getVideoThumbPath(Context context)
	{
		// Unlike the video path, no file is created here. Only an existing file with the random
		// ".jpg" name is removed, and the path is then kept in the field.
		if (TextUtils.isEmpty(mVideoThumbPath))
		{
			File cacheDir = StorageUtils2.getCacheSubDir(context, "MediaRecorder");
			String videoFileName = UUID.randomUUID().toString();
			File videoThumbnailFile = new File(cacheDir, UUID.randomUUID().toString() + ".jpg");
			if (videoThumbnailFile.exists())
			{
				videoThumbnailFile.delete();
			}
			mVideoThumbPath = videoThumbnailFile.getAbsolutePath();
		}
		
		return mVideoThumbPath;
	}

	public int getVideoWidth()
	{
		return mVideoWidth;
	}

	/**
	 * 返回的尺寸是否精准
	 */
	public boolean isExactly()
	{
		return mIsExactly;
	}

	public VideoRecorderOption setIsExactly(boolean isExactly)
	{
		mIsExactly = isExactly;
		return this;
	}

	/**
	 * There is no check here; getMaxVideoDuration corrects values of 1 or less when they are read.
	 */
	public VideoRecorderOption setMaxVideoDuration(int maxVideoDuration)
	{
		mMaxVideoDuration = maxVideoDuration;
		return this;
	}

	/**
	 * This setter returns void, so unlike most of the others it cannot be chained.
	 */
	public void setMinVideoDuration(int minVideoDuration)
	{
		mMinVideoDuration = minVideoDuration;
	}

	public VideoRecorderOption setVideoBitRate(int videoBitRate)
	{
		mVideoBitRate = videoBitRate;
		return this;
	}

	public VideoRecorderOption setVideoHeight(int videoHeight)
	{
		mVideoHeight = videoHeight;
		return this;
	}

	public VideoRecorderOption setVideoOutputPath(String videoOutputPath)
	{
		mVideoOutputPath = videoOutputPath;
		return this;
	}

	public void setVideoThumbPath(String videoThumbPath)
	{
		mVideoThumbPath = videoThumbPath;
	}

	public VideoRecorderOption setVideoWidth(int videoWidth)
	{
		mVideoWidth = videoWidth;
		return this;
	}
}
