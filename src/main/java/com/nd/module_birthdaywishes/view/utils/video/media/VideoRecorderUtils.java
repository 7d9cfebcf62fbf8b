/*
 * Reads a recorded video file back through MediaMetadataRetriever to get a thumbnail frame or the
 * duration metadata. Both methods open the file as a FileInputStream and pass its descriptor to
 * the retriever. In finally they release the retriever and close the stream, and they return a
 * default value (a null bitmap or an empty string) when opening or reading fails.
 */
package com.nd.module_birthdaywishes.view.utils.video.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class VideoRecorderUtils
{
    /**
     * 获取视频的缩略图，通过MediaMetadataRetriever的getFrameAtTime获取
     * 
     * @param filePath 视频的路径
     * @return Bitmap 如果有异常处理，缩略图就为空了
     */
    public static Bitmap getVideoThumbnail(String filePath)
    {
        Bitmap b = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(filePath);
            // The stream has to stay open while the retriever reads through its descriptor, which
            // is why it is closed only in finally.
            retriever.setDataSource(fis.getFD());
            // With no argument, getFrameAtTime returns a representative frame, or null when no
            // frame can be decoded.
            b = retriever.getFrameAtTime();

        }
        catch (FileNotFoundException e)
        {
            Log.e("VideoRecorderUtils", "getVideoThumbnail: ", e);
        }
        catch (IOException e)
        {
            Log.e("VideoRecorderUtils", "getVideoThumbnail: ", e);
        }
        finally
        {
            // The retriever is released before the stream is closed. An exception from
            // release is swallowed so that the stream still gets closed and b is still returned.
            try
            {
                retriever.release();
            }
            catch (Exception e)
            {
                // Ignore failures while cleaning up.
            }

            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    Log.e("VideoRecorderUtils", "getVideoThumbnail: ", e);
                }
            }
        }

        // Returns null if the file could not be opened or read, or if no frame was available.
        return b;
    }

    /**
     * Returns the METADATA_KEY_DURATION text, which Android gives in milliseconds. The result is
     * an empty string on a FileNotFoundException or IOException, and extractMetadata returns null
     * when the key is missing. Other exceptions pass to the caller after finally has run.
     */
    public static String getVideoDuration(String filePath)
    {
        String duration = "";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(filePath);
            retriever.setDataSource(fis.getFD());
            duration = retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        }
        catch (FileNotFoundException e)
        {
            Log.e("VideoRecorderUtils", "getVideoDuration: ", e);
        }
        catch (IOException e)
        {
            Log.e("VideoRecorderUtils", "getVideoDuration: ", e);
        }
        finally
        {
            // Release is wrapped in its own try, so a failure there still lets the stream be
            // closed.
            try
            {
                retriever.release();
            }
            catch (Exception e)
            {
                // Ignore failures while cleaning up.
            }

            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    Log.e("VideoRecorderUtils", "getVideoDuration: ", e);
                }
            }
        }
        return duration;
    }

}
