/*
 * Picture helpers. scaleImage decodes a file, turns it upright from its EXIF orientation and
 * writes it out as a JPEG.
 */
package com.nd.android.sdp.common.photopicker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Picture helpers of the picker.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * Writes the picture upright (its EXIF rotation applied) as a JPEG of the given quality.
     */
    public static void scaleImage(Context context, String srcPath, String destPath, int quality) throws ScaleException {
        // Decodes at full size with no sampling, so memory use grows with the picture.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            throw new ScaleException("cannot decode " + srcPath, null);
        }
        try {
            int degrees;
            // A missing tag reads as normal. Mirrored orientations fall to the default, so they
            // are written unrotated.
            switch (new ExifInterface(srcPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
            }
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                // A 90 or 270 degree turn swaps the sides, e.g. 4000x3000 becomes 3000x4000;
                // filtering smooths the result.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // The stream is closed even when writing fails. The output is always JPEG whatever the
            // source format, with quality from 0 to 100.
            try (OutputStream out = new FileOutputStream(destPath)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
        } catch (IOException e) {
            throw new ScaleException("cannot write " + destPath, e);
        }
    }
}
