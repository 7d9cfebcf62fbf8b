/*
 * Picks a cache directory for the app in order of preference. First comes the external app cache,
 * used only when external storage is mounted and WRITE_EXTERNAL_STORAGE is granted; then the
 * internal context cache; then a fixed path built from the package name. getCacheSubDir adds a
 * named subdirectory and falls back to the parent when that subdirectory cannot be made.
 */
package com.nd.module_birthdaywishes.view.utils.video.media;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public final class StorageUtils2
{

    //缓存目录
	public static File getCacheDir(Context context)
	{
		return getAvailableCacheDir(context, true);
	}
	
	public static File getCacheSubDir(Context context, String subDirName)
	{
		File dir = getCacheDir(context);
		File subDir = new File(dir, subDirName);
		// If mkdir fails the cache root itself is returned, so the caller's files then sit
		// directly in the root.
		if (subDir.exists() || subDir.mkdir())
		{
			return subDir;
		}

		return dir;
	}

	public static File getAvailableCacheDir(Context context, boolean preferExternal)
	{
		File appCacheDir = null;
		String externalStorageState;
		try
		{
			externalStorageState = Environment.getExternalStorageState();
		}
		catch (NullPointerException e)
		{
			// A NullPointerException from the state query is treated like unmounted storage, so
			// the internal cache is used.
			externalStorageState = "";
		}

		if (preferExternal && Environment.MEDIA_MOUNTED.equals(externalStorageState)
				&& hasStoragePermission(context))
		{
			appCacheDir = getExternalCacheDir(context);
		}

		if (appCacheDir == null)
		{
			appCacheDir = context.getCacheDir();
		}

		if (appCacheDir == null)
		{
			// This last-resort path is only built, not created on disk.
			String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
			appCacheDir = new File(cacheDirPath);
		}
		return appCacheDir;
	}

	private static File getExternalCacheDir(Context context)
	{
		File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"),
				"data");
		File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
		if (!appCacheDir.exists())
		{
			// Returning null makes getAvailableCacheDir fall back to the internal cache.
			if (!appCacheDir.mkdirs())
			{
				// 创建失败
				return null;
			}
		}
		return appCacheDir;
	}

	private static boolean hasStoragePermission(Context context)
	{
		int perm = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return perm == PackageManager.PERMISSION_GRANTED;
	}
}
