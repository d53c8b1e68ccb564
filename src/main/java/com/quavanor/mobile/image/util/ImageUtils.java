/*
 * Static helpers that show images through Universal Image Loader and shrink local images. Size
 * shrinking decodes with a power-of-two inSampleSize and can rotate the result by the EXIF
 * orientation; quality shrinking re-encodes as JPEG at falling quality until a byte limit is met.
 * generateImageFile maps a URL to a fixed file under files/images.
 */
package com.quavanor.mobile.image.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.quavanor.mobile.util.DigestUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 图片显示、压缩
 */
public class ImageUtils {

	public static void displayImage(String uri, ImageView imageView) {
		// Uses the loader's default display options.
		ImageLoader.getInstance().displayImage(uri, imageView);
	}

	/**
	 * 按width×height（像素）解码后显示
	 */
	public static void displayImage(String uri, final ImageView imageView, int width, int height) {
		// loadImage decodes to the given size and only the callback touches the ImageView, which
		// gets the bitmap directly.
		ImageLoader.getInstance().loadImage(uri, new ImageSize(width, height), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				imageView.setImageBitmap(loadedImage);
			}
		});
	}

	/**
	 * 按width×height显示：UIL 1.8.6的displayImage不带目标宽高，视图未测量时它按ImageView的最大宽高解码
	 */
	public static void displayImage(ImageLoader loader, String uri, ImageView imageView, DisplayImageOptions options,
			ImageLoadingListener listener, int width, int height) {
		// The limits are set on the ImageView before displayImage, so the loader sees them when it
		// sizes the decode.
		imageView.setMaxWidth(width);
		imageView.setMaxHeight(height);
		loader.displayImage(uri, imageView, options, listener);
	}

	/**
	 * url对应的本地图片文件：应用files/images目录下，以url的MD5为文件名（保留扩展名）。
	 * 同一url总是得到同一文件，文件不一定存在。
	 */
	public static File generateImageFile(Context context, String url) {
		// The MD5 of the whole URL, query included, keeps different URLs apart.
		String name = DigestUtils.md5Hex(url);
		// Query and fragment are removed only to find the extension, e.g. .../photo.jpg?w=100
		// gives the MD5 name plus ".jpg".
		String path = url.replaceAll("[?#].*$", "");
		int dot = path.lastIndexOf('.');
		// A dot before the last slash, as in a dotted directory, is not an extension, so the name
		// has no suffix.
		if (dot > path.lastIndexOf('/')) {
			name += path.substring(dot);
		}
		return new File(new File(context.getFilesDir(), "images"), name);
	}

	/**
	 * 按尺寸压缩：以2的幂缩小解码，使宽高不超过maxWidth×maxHeight
	 */
	public static Bitmap compressImageBySize(String path, float maxWidth, float maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the size, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int inSampleSize = 1;
		// Integer division compared to float limits, e.g. 4000×3000 with limits 1280×720 goes 1,
		// 2, 4, 8 and stops at 8, giving 500×375.
		while (options.outWidth / inSampleSize > maxWidth || options.outHeight / inSampleSize > maxHeight) {
			inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = inSampleSize;
		// BitmapFactory.decodeFile returns null when the file cannot be decoded.
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 按尺寸压缩，rotate为true时按照片EXIF的方向旋转为正向（用于保存、上传相机照片）
	 */
	public static Bitmap compressImageBySize2SaveImage(String path, float maxWidth, float maxHeight, boolean rotate) {
		Bitmap bitmap = compressImageBySize(path, maxWidth, maxHeight);
		// EXIF is read only when rotate is true.
		int degree = rotate ? readPictureDegree(path) : 0;
		// No rotation is done for a failed decode or an upright photo.
		if (bitmap == null || degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// Creates a rotated copy with filtering; for 90 or 270 degrees width and height swap.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	private static int readPictureDegree(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotations map to degrees; flipped or transposed orientations
			// give 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			// An unreadable EXIF counts as upright.
			return 0;
		}
	}

	/**
	 * 按质量压缩为JPEG：从质量100开始每次降10，直到不超过maxSizeKB（最低到10）
	 */
	public static byte[] compressImageByQualityToByte(Bitmap bitmap, int maxSizeKB) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		// The first encode at 100 is kept if it already fits the limit.
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// The limit is in KB of 1024 bytes, computed as long, e.g. 200 KB is 204800 bytes; at most
		// ten encodes run, and at quality 10 the output is returned even if larger.
		while (out.size() > maxSizeKB * 1024L && quality > 10) {
			quality -= 10;
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return out.toByteArray();
	}
}
