/*
 * Calling dispatchTakePictureIntent picks a new file, stores its path in currentPhotoPath and
 * returns the camera intent that writes there. After capture, galleryAddPic asks the media scanner
 * to index that same path. The path is the only state. It must pass through onSaveInstanceState
 * and onRestoreInstanceState when the activity is recreated, or galleryAddPic and
 * getCurrentPhotoPath lose it.
 */
package com.nd.android.sdp.common.photopicker.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Opens the camera on a new picture file and adds the taken picture to the gallery.
 */
public class ImageCaptureManager {
    private static final String KEY_PHOTO_PATH = "picker_current_photo_path";

    private final Context context;
    private String currentPhotoPath;

    public ImageCaptureManager(Context context) {
        this.context = context;
    }

    private File createImageFile() throws IOException {
        // This is the app's own external pictures folder; it is null when external storage is
        // unavailable, hence the fallback to internal files.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Locale.US keeps the digits ASCII on any device locale. Two calls within the same second
        // give the same name and so the same file.
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File file = new File(dir, name);
        currentPhotoPath = file.getAbsolutePath();
        return file;
    }

    public Intent dispatchTakePictureIntent() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Fails with IOException when no app handles image capture, before any path is chosen, so
        // currentPhotoPath keeps its earlier value.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new IOException("no camera");
        }
        // EXTRA_OUTPUT makes the camera app write the full-size picture to this file instead of
        // returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile()));
        return intent;
    }

    public void galleryAddPic() {
        // Returns here when nothing was taken yet or the path was not restored.
        if (currentPhotoPath == null) {
            return;
        }
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.setData(Uri.fromFile(new File(currentPhotoPath)));
        context.sendBroadcast(scan);
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null && currentPhotoPath != null) {
            outState.putString(KEY_PHOTO_PATH, currentPhotoPath);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_PHOTO_PATH)) {
            currentPhotoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
        }
    }
}
