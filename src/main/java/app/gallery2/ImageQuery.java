/*
 * Reads the external MediaStore images table to build an album list and lists of image paths.
 * queryAlbums puts the all-images album first, then collectAlbums adds one Album per distinct
 * bucket id, in the cursor's newest-first order. The path queries walk the cursor row by row and
 * keep only non-empty _data paths whose file exists on disk, then close the cursor.
 */
package app.gallery2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.galvovex.qujing.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 图片索引查询工具类
 */
public class ImageQuery{
    /**
     * collectAlbums and the path queries look up columns by these names, so bucket_id,
     * bucket_display_name and _data must stay in this list.
     */
    public static final String[] PROJECTION = {"_id", "mini_thumb_magic", "_data", "bucket_display_name", "bucket_id"};

    /*获取图片的URI*/
    public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * 查询所有的相册
     */
    public static List<Album> queryAlbums(Context context){
        // The list stays null when context is null, so callers get null rather than an empty list.
        ArrayList<Album> albums = null;
        if(context != null){
            albums = new ArrayList<>();
            //所有
            Album allAlbum = Album.createAllAlbum(context);
            albums.add(allAlbum);

            //扫描文件夹分类
            Cursor cursor = queryImages(context, IMAGE_URI);
            if(cursor != null){
                // collectAlbums does not close the cursor, so it is closed here after the scan.
                collectAlbums(cursor, albums);
                cursor.close();
            }
        }
        return albums;
    }

    /**
     * 查询所有的图片
     */
    public static Cursor queryImages(Context context, Uri uri){
        ContentResolver contentResolver = context.getContentResolver();
        // Passing no selection returns every external image row, newest first; the caller owns the
        // cursor and must close it, and queryAlbums treats a null result as no folders.
        Cursor cursor = contentResolver.query(uri,  //Uri
                PROJECTION,  //字段
                null, //过滤语句
                null, //参数
                "date_added desc");//排序字段
        return cursor;
    }

    /**
     * 遍历每个文件夹分类
     */
    public static void collectAlbums(Cursor cursor, ArrayList<Album> albums){
        // Tracks ids already seen so that each bucket yields one Album; the first row for a
        // bucket, its newest image, supplies the album name.
        HashSet<String> albumBucketIds = new HashSet<>();
        int pathCol = cursor.getColumnIndex("bucket_id");
        int nameCol = cursor.getColumnIndex("bucket_display_name");
        if(cursor.moveToFirst()){
            do{
                try{
                    String bucketId = cursor.getString(pathCol);
                    if(albumBucketIds.add(bucketId)){
                        String albumName = cursor.getString(nameCol);
                        albums.add(new Album(bucketId, albumName));
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }while(cursor.moveToNext());
        }
    }

    /**
     * 获取所有的图片
     */
    public static ArrayList<String> queryAllImagePaths(Activity activity){
        ArrayList<String> images = new ArrayList<String>();
        Cursor cursor = queryImages(activity, IMAGE_URI);
        // Example: three rows, one with an empty path and one whose file was deleted, yield a
        // one-element list.
        for(int i = 0; i < cursor.getCount(); i++){
            cursor.moveToPosition(i);
            int imageDataIndex = cursor.getColumnIndexOrThrow("_data");
            String imagePath = cursor.getString(imageDataIndex);
            if(!StringUtils.isEmpty(imagePath)){
                File file = new File(imagePath);
                if(file.exists())//文件存在
                    images.add(imagePath);
            }
        }
        cursor.close();
        return images;
    }

    /**
     * 查询相册的文件绝对路径
     *
     * @param bucketId 相册编号 "bucket_id = ?"
     */
    public static ArrayList<String> queryImagePathsInBucket(Activity activity, String bucketId){
        ArrayList<String> images = new ArrayList<String>();
        Cursor cursor = activity.getContentResolver().query(IMAGE_URI,
                PROJECTION,
                "bucket_id = ?",
                new String[]{bucketId},
                "date_added desc");
        for(int i = 0; i < cursor.getCount(); i++){
            cursor.moveToPosition(i);
            int imageDataIndex = cursor.getColumnIndexOrThrow("_data");
            String imagePath = cursor.getString(imageDataIndex);
            if(!StringUtils.isEmpty(imagePath)){
                File file = new File(imagePath);
                if(file.exists())//文件存在
                    images.add(imagePath);
            }
        }
        cursor.close();
        return images;
    }
}
