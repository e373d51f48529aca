/*
 * Immutable pair of a media bucket id and its display label. toString returns the label, so a list
 * of albums can be displayed without an adapter mapping.
 */
package media.album;

import android.content.Context;

import com.galvovex.qujing.R;

/**
 * 相簿专辑
 */

public class Album {
    private final String bucketId;
    private final String displayName;

    public Album(String bucketId, String displayName) {
        this.bucketId   = bucketId;
        this.displayName = displayName;
    }

    /**
     * The catch-all entry has a null bucket id and a label from resources. Albums built from query
     * rows carry a real id instead.
     */
    public static Album createAllAlbum(Context context) {
        return new Album(null, context.getString(R.string.album_all));
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
