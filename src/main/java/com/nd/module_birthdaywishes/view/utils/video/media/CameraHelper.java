/*
 * Static helpers around the deprecated android.hardware.Camera API. They match the preview
 * rotation to the display rotation, pick a preview size close to a view's size, and check whether
 * the default camera and its flash can be used. Each check opens a camera and releases it in
 * finally, so every open has a matching release, as the class note asks.
 */
package com.nd.module_birthdaywishes.view.utils.video.media;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;

import java.util.List;

/**
 * Camera功能辅助类
 * 
 * 如果使用了Camera类，请注意打开及释放的次数对应，否则对外表现就是有些手机其他应用无法打开摄像头的问题。
 */
@SuppressWarnings("deprecation")
public class CameraHelper
{
	/**
	 * 设置Camera预览的Orientation
	 * 
	 * @param activity Activity引用
	 * @param cameraInfo 通过getCameraInfo得到的相机信息
	 * @param camera 打开的相机引用
	 * @return 设置的预览旋转角度
	 */
	public static int setCameraDisplayOrientation(Activity activity, android.hardware.Camera.CameraInfo cameraInfo,
			android.hardware.Camera camera)
	{
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		int degrees = 0;
		// A rotation value outside the four cases leaves degrees at 0.
		switch (rotation)
		{
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}

		int result;
		if (cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT)
		{
			// For a front camera with orientation 270 on a display rotated 90: (270+90)%360 = 0,
			// then (360-0)%360 = 0. The second step reverses the angle to undo the front camera's
			// mirroring.
			result = (cameraInfo.orientation + degrees) % 360;
			result = (360 - result) % 360; // compensate the mirror
		}
		else
		{
			// back-facing
			result = (cameraInfo.orientation - degrees + 360) % 360;
		}
		// For a back camera with orientation 90 on a display rotated 270: (90-270+360)%360 = 180.
		// Adding 360 keeps the operand of % from going negative.
		camera.setDisplayOrientation(result);

		return result;
	}

	/**
	 * 获取合适的Camera预览尺寸
	 * 
	 * @param sizes 所有支持的尺寸
	 * @param w View宽度
	 * @param h View高度
	 * @return 选定的尺寸
	 */
	public static Camera.Size getOptimalPreviewSize(final List<Camera.Size> sizes, final int w, final int h)
	{
		// A null list gives null, and an empty list also gives null because neither loop assigns a
		// size.
		if (sizes == null)
		{
			return null;
		}

		// The search runs in two passes. The first looks only at sizes whose width/height ratio is
		// within 0.1 of w/h and picks the height nearest h; if none qualifies, the second picks
		// the nearest height among all sizes. On a tie the earlier size wins. For w=1280 and h=720
		// (ratio 1.78), 640x480 (1.33) is skipped and 1280x720 wins over 1920x1080 with a
		// difference of 0.
		final double ASPECT_TOLERANCE = 0.1;
		double targetRatio = (double) w / h;

		Camera.Size optimalSize = null;
		double minDiff = Double.MAX_VALUE;

		// Try to find an size match aspect ratio and size

		for (Camera.Size size : sizes)
		{
			double ratio = (double) size.width / size.height;
			if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
			{
				continue;
			}

			if (Math.abs(size.height - h) < minDiff)
			{
				optimalSize = size;
				minDiff = Math.abs(size.height - h);
			}
		}

		// Cannot find the one match the aspect ratio, ignore the requirement
		if (optimalSize == null)
		{
			minDiff = Double.MAX_VALUE;
			for (Camera.Size size : sizes)
			{
				if (Math.abs(size.height - h) < minDiff)
				{
					optimalSize = size;
					minDiff = Math.abs(size.height - h);
				}
			}
		}

		return optimalSize;
	}

	/**
	 * 判断Camera是否正常
	 * 
	 * @return Camera是否正常，正常为true
	 */
	public static boolean isCameraValid()
	{
		boolean result = false;
		Camera camera = null;
		try
		{
			// A result of true means only that Camera.open() did not throw. The camera is released
			// at once in finally.
			camera = Camera.open();
			result = true;
		}
		catch (Exception e)
		{
			Log.e("CameraHelper", "checkIsCameraValid: ", e);
			result = false;
		}
		finally
		{
			if (camera != null)
			{
				camera.release();
			}
		}
		return result;
	}

	public static boolean hasFlashFeature(Context context)
	{
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
	}

	/**
	 * 判断闪光灯是否正常
	 * 
	 * @return 闪光灯是否正常，正常为true
	 */
	public static boolean isFlashLightValid(Context context)
	{
		boolean result = false;

		// The flash counts as valid only if the device reports the flash feature and the camera
		// lists all three modes: off, torch and auto. A missing mode, an empty or null list, or an
		// exception gives false.
		if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
		{
			Camera camera = null;
			try
			{
				camera = Camera.open();
				if (camera != null)
				{
					List<String> values = camera.getParameters().getSupportedFlashModes();
					if (values == null || values.isEmpty())
					{
						result = false;
					}
					else
					{
						int sensorSum = 0;
						for (String s : new String[]{Camera.Parameters.FLASH_MODE_OFF,
								Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_AUTO})
						{
							if (values.contains(s))
							{
								sensorSum++;
							}
						}
						result = sensorSum == 3;
					}
				}
			}
			catch (Exception e)
			{
				Log.e("CameraHelper", "checkIsFlashLightValid: ", e);
			}
			finally
			{
				if (camera != null)
				{
					camera.release();
				}
			}
		}
		return result;
	}
}
