/*
 * Bitmap helpers for turning and resizing images, plus two file checks: whether a file starts with
 * the GIF signature and how many degrees its EXIF orientation tag asks for. getExifRotation
 * produces the angle in the form rotateBitmap takes, so a photo can be read, turned upright and
 * then scaled.
 */
package com.nd.module_birthdaywishes.view.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public final class ImageUtil {
    public ImageUtil() {
    }

    public static Bitmap rotateBitmap(Bitmap bm, int rotation) {
        // A zero rotation returns the same bitmap object; if memory runs out while rotating, the
        // original unrotated bitmap is returned.
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate((float)rotation);

            try {
                // The source is not recycled here, so when a new bitmap is returned the caller
                // holds both.
                Bitmap rotated = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                bm = rotated;
            } catch (OutOfMemoryError e) {
                Log.e("ImageUtil", "rotateBitmapNotRecycle: ", e);
            }
        }

        return bm;
    }

    public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        Bitmap resizedBitmap = null;
        int width = bm.getWidth();
        int height = bm.getHeight();
        // The scale factors come from the requested size: 400x300 to 200x200 gives 0.5 and about
        // 0.667, so the aspect ratio is not kept.
        float scaleWidth = (float)newWidth / (float)width;
        float scaleHeight = (float)newHeight / (float)height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return resizedBitmap;
    }

    public static boolean isGifFile(String path) {
        InputStream is = null;
        boolean isGif = false;
        if (TextUtils.isEmpty(path)) {
            return isGif;
        }
        try {
            is = new FileInputStream(path);
            byte[] header = new byte[3];
            // The first three bytes are compared with gif ignoring case, matching both GIF87a and
            // GIF89a files; a file shorter than three bytes leaves zero bytes in the header and
            // does not match.
            if (is.read(header) > -1) {
                String fileHeader = new String(header, "UTF-8");
                isGif = "gif".equalsIgnoreCase(fileHeader);
            }
        } catch (UnsupportedEncodingException e) {
            Log.e("ImageUtil", "isGifFile: ", e);
        } catch (FileNotFoundException e) {
            Log.e("ImageUtil", "isGifFile: ", e);
        } catch (IOException e) {
            Log.e("ImageUtil", "isGifFile: ", e);
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.e("ImageUtil", "isGifFile: ", e);
                }
            }

        }

        return isGif;
    }

    public static int getExifRotation(String filePath) {
        int rotation = 0;

        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt("Orientation", 0);
            // EXIF orientation 6 maps to 90, 8 to 270 and 3 to 180; mirrored values, a missing tag
            // or an unreadable file give 0.
            if (orientation == 6) {
                rotation = 90;
            } else if (orientation == 8) {
                rotation = 270;
            } else if (orientation == 3) {
                rotation = 180;
            }
        } catch (IOException e) {
            Log.e("ImageUtil", "getRotation: ", e);
        }

        return rotation;
    }
}
