/*
 * Each public method returns a cold Observable that does its work on subscription, on whatever
 * scheduler the caller chooses, and nothing is cached between calls. Every call re-reads the media
 * store through query: it walks each table of the DataSource, turns each row into a Row (a Photo
 * plus its bucket and date) and sorts the merged rows newest first. getPhotos filters the rows by
 * album and cuts out a page, getDirectories groups them into albums, and getSelectedPhotos looks
 * up given paths. Album id -1 means every row read and -2 every video row.
 */
package com.nd.android.sdp.common.photopicker.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.entity.Album;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.source.DataSource;
import com.nd.android.sdp.common.photopicker.source.VideoDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Reads the pictures/videos of the media store (newest first) as Photos and their folders as Albums.
 * Album -1 is every item of the source, -2 every video, any other id one folder (bucket).
 */
public final class MediaStoreUtils {
    /**
     * query reads these by index: 0 id, 1 path, 2 bucket id, 3 bucket name, 4 date added.
     */
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED};

    private MediaStoreUtils() {
    }

    /**
     * Keeps the bucket and date beside the Photo, because Photo stores neither and they are needed
     * for grouping and sorting.
     */
    private static final class Row {
        Photo photo;
        int bucketId;
        String bucketName;
        long dateAdded;
    }

    private static List<Row> query(Context context, DataSource dataSource) {
        List<Row> rows = new ArrayList<>();
        for (Uri uri : dataSource.getUris()) {
            Cursor c = context.getContentResolver().query(uri, COLUMNS, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
            // A null cursor, such as an unavailable provider, skips that table instead of failing.
            if (c == null) {
                continue;
            }
            try {
                while (c.moveToNext()) {
                    Row row = new Row();
                    // The Photo type comes from which table was read, not from a column.
                    row.photo = new Photo(c.getInt(c.getColumnIndex(COLUMNS[0])), c.getString(c.getColumnIndex(COLUMNS[1])), DataSource.typeOf(uri));
                    int bucket = c.getColumnIndex(COLUMNS[2]);
                    // Missing columns fall back to bucket 0, a null name and date 0; every row
                    // without a bucket then groups into bucket 0.
                    row.bucketId = bucket < 0 ? 0 : c.getInt(bucket);
                    int name = c.getColumnIndex(COLUMNS[3]);
                    row.bucketName = name < 0 ? null : c.getString(name);
                    int date = c.getColumnIndex(COLUMNS[4]);
                    row.dateAdded = date < 0 ? 0 : c.getLong(date);
                    rows.add(row);
                }
            } finally {
                c.close();
            }
        }
        // Each table comes sorted, but two tables need one merged order. Collections.sort is
        // stable, so equal dates keep cursor order with pictures ahead of videos. The explicit
        // comparisons avoid the overflow of casting a long difference to int.
        Collections.sort(rows, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                return a.dateAdded < b.dateAdded ? 1 : (a.dateAdded > b.dateAdded ? -1 : 0);
            }
        });
        return rows;
    }

    /** a page of the album's items; those in cannotSelect are marked not selectable */
    public static Observable<Photo> getPhotos(final Context context, final int albumId, final List<String> cannotSelect,
                                              final DataSource dataSource, final int offset, final int count) {
        return Observable.fromCallable(new Callable<List<Photo>>() {
            @Override
            public List<Photo> call() {
                List<Photo> photos = new ArrayList<>();
                for (Row row : query(context, dataSource)) {
                    // Id -1 takes every row the source read, -2 only videos, and any other id one
                    // bucket. For example, -2 with ImageDataSource yields nothing.
                    boolean in = albumId == -1 || (albumId == -2 ? row.photo.isVideo() : row.bucketId == albumId);
                    if (in) {
                        // The flag is reset on every load, matching exact paths only; a null list
                        // marks nothing.
                        row.photo.setCannotSelect(cannotSelect != null && cannotSelect.contains(row.photo.getPath()));
                        photos.add(row.photo);
                    }
                }
                // The page bounds are clamped: 25 items, offset 20, count 10 gives subList(20,
                // 25), so 5 items, and an offset past the end gives none. The long sum avoids int
                // overflow for a huge count. Offset and count must not be negative.
                return photos.subList(Math.min(offset, photos.size()), (int) Math.min((long) offset + count, photos.size()));
            }
        }).flatMap(new rx.functions.Func1<List<Photo>, Observable<Photo>>() {
            @Override
            public Observable<Photo> call(List<Photo> photos) {
                // Emits the page's items one by one, then completes; an empty page completes at
                // once.
                return Observable.from(photos);
            }
        });
    }

    /** the "all" album first, then one per folder with its newest item as cover */
    public static Observable<List<Album>> getDirectories(final Context context, final DataSource dataSource) {
        return Observable.fromCallable(new Callable<List<Album>>() {
            @Override
            public List<Album> call() {
                List<Row> rows = query(context, dataSource);
                List<Album> albums = new ArrayList<>();
                // The "all" album gets id -2 and the video title for a VideoDataSource, otherwise
                // -1 and the picture title.
                boolean onlyVideo = dataSource instanceof VideoDataSource;
                albums.add(new Album(onlyVideo ? -2 : -1,
                        context.getString(onlyVideo ? R.string.picker_all_video : R.string.picker_all_image),
                        rows.isEmpty() ? null : rows.get(0).photo.getPath(), rows.size()));
                // LinkedHashMap keeps buckets in order of first sight, so folders are listed by
                // their newest item and each bucket's first row is its newest.
                Map<Integer, List<Row>> buckets = new LinkedHashMap<>();
                for (Row row : rows) {
                    if (!buckets.containsKey(row.bucketId)) {
                        buckets.put(row.bucketId, new ArrayList<Row>());
                    }
                    buckets.get(row.bucketId).add(row);
                }
                for (List<Row> bucket : buckets.values()) {
                    Row first = bucket.get(0);
                    // Takes the folder name from the bucket's newest row; it is null when the name
                    // column was missing.
                    albums.add(new Album(first.bucketId, first.bucketName, first.photo.getPath(), bucket.size()));
                }
                return albums;
            }
        });
    }

    /** the items of the given paths found in the media store, in the paths' order (empty for none) */
    public static Observable<List<Photo>> getSelectedPhotos(final Context context, final List<String> paths) {
        return Observable.fromCallable(new Callable<List<Photo>>() {
            @Override
            public List<Photo> call() {
                List<Photo> selected = new ArrayList<>();
                if (paths == null || paths.isEmpty()) {
                    return selected;
                }
                // Always searches pictures and videos together, whatever source the picker itself
                // uses.
                DataSource all = new com.nd.android.sdp.common.photopicker.source.ImageVideoDataSource(false);
                List<Row> rows = query(context, all);
                // The outer loop over paths keeps the caller's order. Paths not in the store are
                // skipped, and a repeated path adds the same item twice. The cost is paths times
                // rows.
                for (String path : paths) {
                    for (Row row : rows) {
                        if (row.photo.getPath().equals(path)) {
                            selected.add(row.photo);
                            break;
                        }
                    }
                }
                return selected;
            }
        });
    }
}
