/*
 * Runs PhotoPickerActivity against a fake media-store provider whose rows come from files that
 * setUp writes to the cache directory. The tests work the photo grid by clicking its cells. The
 * first checks that the max count refuses a third pick and that the result intent returns the
 * picked paths. The second checks that the preview's done box stays off when the file has been
 * deleted. The third checks that an album larger than a page shows every item. Work scheduled on
 * the IO scheduler runs inline while each test runs, and tearDown restores the default hooks.
 */
package com.nd.android.sdp.common.photopicker;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {
    /**
     * Shared by setUp, the tests and Media, which Robolectric creates itself and so reads this
     * static list; it is cleared in each setUp.
     */
    static final List<String> PATHS = new ArrayList<>();

    /** the device's media store: the test's pictures in one folder, newest first */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Each row holds an id, a file path, a bucket id and a bucket name.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                    MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME});
            // Only the external images URI gets rows; any other URI gets an empty cursor with the
            // same columns.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (int i = 0; i < PATHS.size(); i++) {
                    // Rows follow the order of PATHS with the id at index plus one (the second
                    // path gets id 2), and every row has bucket 7, "Camera".
                    c.addRow(new Object[]{i + 1, PATHS.get(i), 7, "Camera"});
                }
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Anything subscribed on Schedulers.io() runs on the calling thread instead, so the media
        // query finishes inside the main-looper idle calls.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        PATHS.clear();
        for (String name : Arrays.asList("a.jpg", "b.jpg", "c.jpg")) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // Each file holds three bytes so it really exists on disk; the preview test deletes
            // one to reach the missing-file case.
            Files.write(f.toPath(), new byte[]{1, 2, 3});
            PATHS.add(f.getAbsolutePath());
        }
        // Registers Media under MediaStore.AUTHORITY so content-resolver queries for media-store
        // URIs reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    /**
     * Measures and lays out the grid at 480 by 2000 pixels so that the RecyclerView binds its view
     * holders; without this, findViewHolderForAdapterPosition returns null. Child 1 of a cell is
     * taken as its check box, and the preview test clicks child 0.
     */
    private static CheckBox check(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 2000);
        return (CheckBox) ((ViewGroup) grid.findViewHolderForAdapterPosition(position).itemView).getChildAt(1);
    }

    @Test
    public void picksPhotosUpToTheMaxCountAndReturnsThem() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The picker is started through the caller, and its captured intent builds the activity,
        // so the extras are exactly those that startWithConfig put in.
        PhotoPickerActivity.startWithConfig(caller, 5, new PickerConfig.Builder().setMaxCount(2).build());
        Intent started = shadowOf(caller).getNextStartedActivity();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.rv_photos);
        // The three files from setUp give three cells.
        assertEquals(3, grid.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            // With a max count of 2, the first two clicks select photos and the third must be
            // refused.
            check(grid, i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // the third is refused: over the max count, its box unchecked and the rule told
        assertFalse(check(grid, 2).isChecked());
        assertEquals(picker.getString(R.string.picker_over_max_count_tips, 2), ShadowToast.getTextOfLatestToast());
        assertEquals(2, picker.getPickerFragment().getSelectPhotoList().size());

        // The complete button finishes the picker with RESULT_OK and a PhotoPickerResult whose
        // paths are the two picks, in the order they were picked.
        picker.getCompleteButtonView().performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        PhotoPickerResult result = shadowOf(picker).getResultIntent().getParcelableExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS);
        assertEquals(PATHS.subList(0, 2), result.getPathList());
    }

    @Test
    public void previewDoneBoxStaysUncheckedWhenTheFileIsGone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class)
                .putExtra(PhotoPickerActivity.EXTRA_CONFIG, new PickerConfig.Builder().setMaxCount(2).build());
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.rv_photos);
        // Called only to lay out the grid; the returned box is not used.
        check(grid, 0);
        ((ViewGroup) grid.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        // Lets the preview that the click opened come up before the file is removed.
        shadowOf(Looper.getMainLooper()).idle();
        // Deletes the file after the preview is open, so the done click meets a path that no
        // longer exists.
        assertTrue(new File(PATHS.get(0)).delete());
        CheckBox done = (CheckBox) picker.findViewById(R.id.done_iv);
        done.performClick();
        assertFalse(done.isChecked());
        assertEquals(picker.getString(R.string.picker_file_not_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.getPickerFragment().getSelectPhotoList().isEmpty());
    }

    @Test
    public void anAlbumOfMoreThanOnePageShowsAllItsItems() {
        // These 50 paths are only names with no files behind them; the provider still returns
        // them, for 3 plus 50 rows.
        for (int i = 0; i < 50; i++) {
            PATHS.add(new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + i + ".jpg").getAbsolutePath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class)
                .putExtra(PhotoPickerActivity.EXTRA_CONFIG, new PickerConfig.Builder().build());
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(53, ((RecyclerView) picker.findViewById(R.id.rv_photos)).getAdapter().getItemCount());
    }
}
