/*
 * Shows the camera preview and owns the VideoRecorderCore that records, serving as that core's
 * PreviewCallback. The core calls onPreviewRequested to attach the camera preview to the current
 * surface holder, and onRecorderReady to give the MediaRecorder the same surface. The
 * SurfaceHolder callbacks keep surfaceHolder current: creation notifies the RecordListener through
 * onReset, and destruction clears the holder and releases the camera. onMeasure sizes the view
 * from the recorder's frame size.
 */
package com.nd.module_birthdaywishes.view.utils.video.internal;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.nd.sdp.imapp.fix.Hack;

import java.io.IOException;

/**
 * 相机预览界面
 */
public class VideoRecorderSurfaceView extends SurfaceView implements SurfaceHolder.Callback, VideoRecorderCore.PreviewCallback
{
	private RecordListener recorderListener;
	private DimensionListener viewChangeListener;

	private SurfaceHolder surfaceHolder;
	private VideoRecorderCore recorder;
	/**
	 * Holds the smallest measured height seen so far. It starts at Integer.MAX_VALUE so the first
	 * measure always sets it, and after that it can only shrink.
	 */
	private int minMeasuredHeight;

	public VideoRecorderSurfaceView(Context context)
	{
		this(context, null);
		// Never true; only keeps a reference to the hotfix Hack class
		if (Boolean.FALSE)
		{
			System.out.println(Hack.class);
		}
	}

	public VideoRecorderSurfaceView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.minMeasuredHeight = Integer.MAX_VALUE;
		recorder = new VideoRecorderCore(context, this);

		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		// Push-buffer surfaces are what older Android versions need for a camera preview; newer
		// versions ignore this setting.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void onRecorderReady(MediaRecorder mediaRecorder)
	{
		// The call is skipped when no surface exists, which is before surfaceCreated and after
		// surfaceDestroyed.
		if (mediaRecorder != null && surfaceHolder != null)
		{
			mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
		}
	}

	@Override
    public boolean onPreviewRequested(VideoRecorderOption option, Camera camera, boolean isRetry)
    {
		// Returns true only when the preview display was attached. A null camera or an IOException
		// gives false, and option and isRetry are not read.
		if (camera != null)
		{
			try
            {
				camera.setPreviewDisplay(surfaceHolder);
				return true;
            }
            catch (IOException e)
            {
            	Log.e("VideoRecorderSView", "onStartCameraPreview: ", e);
            }
		}
		return false;
	}

	public VideoRecorderCommand getVideoRecorderCommand()
	{
		return recorder;
	}

	public View getView()
	{
		return this;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// When the recorder has no frame size, the incoming specs go to super.onMeasure unchanged.
		int[] size = recorder.getVideoFrameSize();
		if (size != null)
		{
			widthMeasureSpec = getDefaultSize(0, widthMeasureSpec);
			heightMeasureSpec = getDefaultSize(0, heightMeasureSpec);
			setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
			
			boolean isSizeChange = false;
			// The height used only ever shrinks: a later, taller measure keeps the old minimum.
			// The size listener therefore fires only when the height drops.
			heightMeasureSpec = getMeasuredHeight();
			if (heightMeasureSpec < minMeasuredHeight)
			{
				minMeasuredHeight = heightMeasureSpec;
				isSizeChange = true;
			}
			
			heightMeasureSpec = minMeasuredHeight;
			// The width follows from the height: with a height of 960 and a size of {640, 480},
			// the width is 960*480/640 = 720. Integer division truncates any remainder.
			widthMeasureSpec = minMeasuredHeight * size[1] / size[0];
			if (isSizeChange && viewChangeListener != null)
			{
				viewChangeListener.onSizeChanged(widthMeasureSpec, heightMeasureSpec);
			}
			
			// Both dimensions are marked EXACTLY so that super.onMeasure takes them as they are.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.EXACTLY);
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY);
		}
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public void setVideoRecorderListener(RecordListener listener)
	{
		recorderListener = listener;
	}
	
	public void setVideoRecorderViewChangeListener(DimensionListener listener)
	{
		viewChangeListener = listener;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		surfaceHolder = holder;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		surfaceHolder = holder;
		if (recorderListener != null)
		{
			recorderListener.onReset();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		surfaceHolder = null;
		// The camera is released whenever the surface goes away, since there is then nothing to
		// show its preview on.
		recorder.releaseCamera();
	}
}
