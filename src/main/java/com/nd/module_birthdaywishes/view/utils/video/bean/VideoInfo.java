/*
 * Holds the file path, thumbnail path, size, duration and width and height of one recorded video
 * as a serializable bean with plain getters and setters. It is the type handed to
 * VideoRecorderCommand.onRecordFinished, and getLogString turns every field into one line for
 * logging.
 */
package com.nd.module_birthdaywishes.view.utils.video.bean;

import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * <p>视频信息实体类</p>
 */
public class VideoInfo implements Serializable {
	/**
	 * A fixed version id keeps saved instances readable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String mVideoFilePath;
	private String mVideoThumbImgPath;
	private long mVideoSize;
	private int mVideoDuration;
	private int mWidth;
	private int mHeight;
	
	public VideoInfo()
	{
		// Never true; only keeps a reference to the hotfix Hack class
		if (Boolean.FALSE)
		{
			System.out.println(Hack.class);
		}
	}
	
	public int getHeight()
	{
		return mHeight;
	}
	
	/**
	 * Each field is written as "[Name]=value", separated by two spaces with none after Height. A
	 * null path is appended as the text "null" by StringBuilder.
	 */
	public String getLogString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("[VideoFilePath]=").append(mVideoFilePath).append("  ");
		sb.append("[VideoThumbImgPath]=").append(mVideoThumbImgPath).append("  ");
		sb.append("[VideoSize]=").append(mVideoSize).append("  ");
		sb.append("[VideoDuration]=").append(mVideoDuration).append("  ");
		sb.append("[Width]=").append(mWidth).append("  ");
		sb.append("[Height]=").append(mHeight);
		
		return sb.toString();
	}
	
	public int getVideoDuration()
	{
		return mVideoDuration;
	}
	
	public String getVideoFilePath()
	{
		return mVideoFilePath;
	}
	
	public long getVideoSize()
	{
		return mVideoSize;
	}
	public String getVideoThumbImgPath()
	{
		return mVideoThumbImgPath;
	}

	public int getWidth()
	{
		return mWidth;
	}
	
	public void setHeight(int height)
	{
		mHeight = height;
	}
	
	public void setVideoDuration(int videoDuration)
	{
		mVideoDuration = videoDuration;
	}
	
	public void setVideoFilePath(String videoFilePath)
	{
		mVideoFilePath = videoFilePath;
	}
	
	public void setVideoSize(long videoSize)
	{
		mVideoSize = videoSize;
	}
	
	public void setVideoThumbImgPath(String videoThumbImgPath)
	{
		mVideoThumbImgPath = videoThumbImgPath;
	}
	
	public void setWidth(int width)
	{
		mWidth = width;
	}
}
