/*
 * Holds one image folder as an immutable bucket id and display name; createAllAlbum builds the
 * combined entry with a null id.
 */
package app.gallery2;

import android.content.Context;

import com.galvovex.qujing.R;

/**
 * 相册,自动归类保存本机图片的文件夹
 */
public class Album{
    private final String bucketId;
    private final String name;

    public Album(String bucketId, String name){
        this.bucketId = bucketId;
        this.name = name;
    }

    public static Album createAllAlbum(Context context){
        String name = context.getString(R.string.album_all);
        // The null bucket id sets this entry apart from the folders found by collectAlbums, whose
        // ids come from MediaStore.
        return new Album(null, name);
    }

    public String getBucketId(){
        return bucketId;
    }

    public String getName(){
        return name;
    }

    @Override
    public String toString(){
        return name;
    }
}
