/*
 * Decodes images from files or content URIs into bitmaps, scales, rotates or saves them as JPEG.
 * The decode helpers run two passes over one Options object. A bounds-only pass fills outWidth and
 * outHeight, calculateInSampleSize turns them into inSampleSize, and a second pass decodes the
 * pixels. decodeRotatedFile also reads the EXIF orientation and passes it to rotateBitmap.
 * Failures are printed and become null results or a zero rotation rather than exceptions.
 */
package app.bitmaputil;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
	/**
	 * The whole image is compressed at JPEG quality 100 into memory before the file is opened. A
	 * write or open error is only printed, and the method returns normally, so the caller gets no
	 * signal of failure.
	 */
	public static void saveBitmap(final Bitmap bitmap, final String path) {
	    FileOutputStream fos = null;
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
	    try {
	        // 写入数据
	        fos = new FileOutputStream(path);
	        fos.write(baos.toByteArray());
	        fos.flush();
	    } catch (Exception e) {
	            e.printStackTrace();
	    } finally {
	        if(fos != null){
	            try {
	                fos.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	    }
	}

	/**
	 * Ratios are rounded, not floored, and the result need not be a power of two. Example: a
	 * 2000x1500 image with 320x480 requested gives heightRatio round(3.125)=3 and widthRatio
	 * round(6.25)=6. The image is wider than tall, so 3 is returned. An image already within both
	 * limits keeps 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
	                                         int reqWidth, int reqHeight) {
	    // Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    if (height > reqHeight || width > reqWidth) {

	        // Calculate ratios of height and width to requested height and
	        // width
	        final int heightRatio = Math.round((float) height / (float) reqHeight);
	        final int widthRatio = Math.round((float) width / (float) reqWidth);

	        // Use the height ratio for landscape images, otherwise the width ratio
	        inSampleSize = width > height ? heightRatio : widthRatio;
	    }

	    return inSampleSize;
	}

	/**
	 * Opens the URI through the context's ContentResolver and decodes it with the given options.
	 * Returns null for a null URI, a failed decode or any exception. It also returns null when
	 * options.inJustDecodeBounds is set, and then only the options' out fields are filled.
	 */
	public static Bitmap decodeUri(Context context, Uri uri, BitmapFactory.Options options)
	{
		Bitmap bitmap =null;
		if(uri!=null){
		ContentResolver cr = context.getContentResolver();
		try {
			InputStream ip=cr.openInputStream(uri);
		    bitmap = BitmapFactory.decodeStream(ip, null, options);
			ip.close();
		} catch (Exception e) {
			e.printStackTrace();
		}}
		return bitmap;
	 }

	/**
	 * 根据尺寸缩放图像。
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
	    int bitmapWidth = bitmap.getWidth();
	    int bitmapHeight = bitmap.getHeight();
	    // 计算缩放比例
	    float sx = (float) w / bitmapWidth;
	    float sy = (float) h / bitmapHeight;
	    Matrix matrix = new Matrix();
	    matrix.postScale(sx, sy); // 长和宽放大缩小的比例
	    Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth,
	        bitmapHeight, matrix, false);
	    // The source bitmap is recycled unless it is returned, so callers must not use it afterwards.
	    if (resizeBitmap != bitmap) {
	        bitmap.recycle();
	    }
	    return resizeBitmap;
	}

	public static Bitmap decodeSampledFile(String path){
	       BitmapFactory.Options options = new BitmapFactory.Options();
	       options.inJustDecodeBounds = true;
	       BitmapFactory.decodeFile(path, options);
	       // Calculate inSampleSize
		   int w=320;
		   int h=480;
	       options.inSampleSize = calculateInSampleSize(options, w, h);
	       // Decode bitmap with inSampleSize set
	       options.inJustDecodeBounds = false;
	       Bitmap bitmap=BitmapFactory.decodeFile(path, options);
	       return bitmap;
	}

	public static Bitmap decodeRotatedFile(Context context,String path,int w,int h){
		BitmapFactory.Options options = new BitmapFactory.Options();
 		options.inJustDecodeBounds = true;
		// A bounds decode runs first, so outWidth and outHeight hold the image size for the
		// sample size.
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = calculateInSampleSize(options, w, h);
		options.inJustDecodeBounds = false;
		// The angle comes from the file's EXIF data, which the decoded bitmap does not carry.
		int extype=readExifRotation(path);
		Bitmap bitmap=BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		Bitmap roatedMap=rotateBitmap(extype,bitmap);
		return roatedMap;
	}


	public static Bitmap decodeSampledUri(Context context,Uri uri,int w,int h){

	 	BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    decodeUri(context, uri, options);
	    //根据计算的最佳比例缩放图片
	    options.inJustDecodeBounds = false;
	    options.inSampleSize = calculateInSampleSize(options, w, h);
	    Bitmap bitmap = decodeUri(context, uri, options);
	    return bitmap;
	}

	public static int readExifRotation(String filepath){
		int rotation=0;
		try {
			 ExifInterface exi=new ExifInterface(filepath);
			 // Only the three plain rotation values map to an angle. Normal, missing, mirrored or
			 // transposed orientations all give 0, and so does an unreadable file.
			 int tag=exi.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
			 switch(tag){
			 case ExifInterface.ORIENTATION_ROTATE_90:
				 rotation=90;
				 break;
			 case ExifInterface.ORIENTATION_ROTATE_180:
				 rotation=180;
				 break;
			 case ExifInterface.ORIENTATION_ROTATE_270:
				 rotation=270;
				 break;
		   	 default:
				 rotation=0;
				 break;		 
			 }
		} catch (IOException e) {

			e.printStackTrace();
		}
		return rotation;	
	}

	public static Bitmap rotateBitmap(int angle,Bitmap src)
	{
		System.out.println("angle2="+angle);
		return _rotateBitmap(angle,src);
	}

	private static Bitmap _rotateBitmap(int angle,Bitmap src)
	  {
	    Matrix matrix = new Matrix();
	    matrix.postRotate(angle);
	    int w=src.getWidth();
	    int h=src.getHeight();
	    // A 90 or 270 degree turn swaps width and height in the result. Filtering is on, and the
	    // source bitmap is left for the caller.
	    return Bitmap.createBitmap(src, 0,0,w,h,matrix,true);
	  }
}
