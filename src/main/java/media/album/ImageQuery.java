/*
 * Reads the device's external image store through the content resolver, always sorted by date
 * added, newest first. listAlbums prepends the catch-all album and then lets collectAlbums add one
 * Album per distinct bucket, in the order buckets first appear. Because the rows are newest first,
 * albums are ordered by their most recent image. The two path methods return the DATA column of
 * every matching row, either across all buckets or within one bucket.
 */
package media.album;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ImageQuery {
    public static final String[] IMAGE_PROJECTION = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.MINI_THUMB_MAGIC,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID};
    public static final Uri EXTERNAL_IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * Lists albums.
     *
     * @param context Context
     * @return List of albums
     */
    public static List<Album> listAlbums(Context context) {
        // Stays null when no context is given; callers get null rather than an empty list.
        List<Album> result = null;

        if (context != null) {
            ArrayList<Album> albums = new ArrayList<>();

            // All album
            albums.add(Album.createAllAlbum(context));

            // Others
            Cursor cursor = queryImages(context, EXTERNAL_IMAGE_URI);
            if (cursor != null) {
                // The cursor is closed by this caller, not by collectAlbums, so the cursor is
                // owned by whoever queried it.
                collectAlbums(cursor, albums);

                cursor.close();
            }

            result = albums;
        }

        return result;
    }

    public static Cursor queryImages(Context context, Uri uri) {
        return context.getContentResolver().query(uri, IMAGE_PROJECTION, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
    }

    /**
     * Collects albums base on the cursor.
     *
     * @param cursor Data cursor
     * @param albums Collector
     */
    public static void collectAlbums(Cursor cursor, ArrayList<Album> albums) {
        // Indexers
        HashSet<String> bucketDupilcationChecking = new HashSet<>();

        // Both columns are in IMAGE_PROJECTION, so these indexes come from the cursor's own layout
        // rather than fixed positions.
        final int BUCKET_ID_INDEX = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
        final int BUCKET_DISPLAY_NAME_INDEX = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

        // An empty cursor fails moveToFirst, leaving the collector untouched.
        if (cursor.moveToFirst()) {
            do {
                // A row that throws is printed and skipped, and the loop goes on to the next row.
                try {
                    String bucketId = cursor.getString(BUCKET_ID_INDEX);

                    // Collecting unique
                    if (bucketDupilcationChecking.add(bucketId)) {
                        Album album = new Album(bucketId, cursor.getString(BUCKET_DISPLAY_NAME_INDEX));
                        albums.add(album);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
    }

    public static ArrayList<String> getAllImagePaths(Activity mContext) {
        ArrayList<String> imageList = new ArrayList<String>();

        // A plain query, closed here; every row's DATA path is collected newest
        // first, and an empty result gives an empty list.
        Cursor cursor = queryImages(mContext, EXTERNAL_IMAGE_URI);

        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            // 获取图片的路径
            String path = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

            imageList.add(path);
        }
        cursor.close();

        return imageList;
    }

    public static ArrayList<String> getImagePathsInBucket(Activity mContext,
                                                          String bucketId) {
        ArrayList<String> imageList = new ArrayList<String>();
        // The bucket id is bound to the ? placeholder rather than concatenated into the selection
        // string.
        String[] selectionArgs = new String[]{bucketId};
        String selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
        Cursor cursor = mContext.getContentResolver().query(
                EXTERNAL_IMAGE_URI,
                IMAGE_PROJECTION,
                selection, selectionArgs,
                MediaStore.Images.Media.DATE_ADDED + " desc");

        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            // 获取图片的路径
            String path = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            imageList.add(path);
        }
        cursor.close();

        return imageList;
    }
}
