package com.galvovex.qujing.view;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

/**
 * A decoded bitmap together with the ImageView it is meant for, handed from the loader thread to
 * the UI handler in a Message bundle. Only the bitmap is written to a Parcel; the view stays in
 * this process.
 */
public class BitmapData implements Parcelable {
    public Bitmap bitmap;
    public ImageView imageView;

    public BitmapData(Bitmap bitmap, ImageView imageView) {
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    /**
     * Rebuilds only the bitmap; imageView is null in any instance read back from a Parcel, because
     * the view is never written.
     */
    protected BitmapData(Parcel in) {
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the bitmap goes in, so the Parcel constructor must read exactly this one field.
        dest.writeParcelable(bitmap, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BitmapData> CREATOR = new Creator<BitmapData>() {
        @Override
        public BitmapData createFromParcel(Parcel in) {
            return new BitmapData(in);
        }

        @Override
        public BitmapData[] newArray(int size) {
            return new BitmapData[size];
        }
    };
}
