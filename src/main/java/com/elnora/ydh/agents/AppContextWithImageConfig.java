/*
 * Sets up app-wide image loading when the application starts. onCreate runs the parent setup
 * first, then builds one ImageLoaderConfiguration and gives that same object to both ImageLoader
 * and ImageLoader1. Every image URL goes through BaseServerImplWithCore.mapAbsoluteUrl before a
 * connection opens, so images use the same host mapping as server calls. The static builders
 * supply default display options (placeholders, scaling, caching) that callers can reuse or adjust
 * before building.
 */
package com.elnora.ydh.agents;

import android.content.Context;
import android.graphics.Bitmap;

import com.common.image.core.ImageLoader1;
import com.elnora.sdk.impl.BaseServerImplWithCore;
import com.quavanor.mobile.util.AndroidUtils;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

public class AppContextWithImageConfig extends AppContextWithManager{
	@Override
	public void onCreate() {
		// Application.onCreate runs before any activity, so placing the image setup here means
		// both loaders are initialised before a screen can request an image.
		super.onCreate();
		initImageLoaderConfiguration();
	}
	
	protected void initImageLoaderConfiguration() {
		final Context context = getApplicationContext();
		final int preferredWidth = AndroidUtils.getDisplayWidth(context);
		DisplayImageOptions options = getDefaultDisplayImageOptionsBuilder()
				.build();
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context);
		// Bitmaps kept in memory are capped at 200 by 200 pixels. Disc cache files are capped at
		// the screen's width and height and re-encoded as JPEG at quality 75.
		config.memoryCacheExtraOptions(200, 200);
		config.discCacheExtraOptions(AndroidUtils.getDisplayWidth(context), AndroidUtils.getDisplayHeight(context), Bitmap.CompressFormat.JPEG, 75, null);
		config.threadPoolSize(4);
		config.threadPriority(4);
		// Only one decoded size per image URI stays in memory. WeakMemoryCache lets the garbage
		// collector reclaim bitmaps. The limits are 4 MB in memory (4*1024*1024 = 4,194,304 bytes)
		// and 512 MB on disc (536,870,912 bytes, which still fits in an int).
		config.denyCacheImageMultipleSizesInMemory();
		config.memoryCache(new WeakMemoryCache());
		config.memoryCacheSize(4 * 1024 * 1024);
		config.discCacheSize(512 * 1024 * 1024);
		// Each disc cache file name is derived from the hash code of its URI.
		config.discCacheFileNameGenerator(new HashCodeFileNameGenerator());
		config.imageDownloader(new BaseImageDownloader(context) {
			// the run setting absolute_url_host reaches the images as it reaches the server calls
			@Override
			protected HttpURLConnection createConnection(String url) throws IOException {
				return super.createConnection(BaseServerImplWithCore.mapAbsoluteUrl(url));
			}
		});
		// Passing true turns on the decoder's logging.
		config.imageDecoder(new BaseImageDecoder(true));
		if(isDebugMode()){
			config.defaultDisplayImageOptions(options);
			config.writeDebugLogs();
		}else{
			config.defaultDisplayImageOptions(options);
		}
		
		ImageLoaderConfiguration configuration = config.build();

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(configuration);
		// ImageLoader1 gets the identical configuration, so its downloads also go through the URL
		// mapping and share the same size limits.
		ImageLoader1.getInstance().init(configuration);
	}
	
	/**
	 * The defaults are the_picture drawable for the loading, empty-URI and failure states, exact
	 * scaling, ARGB_8888 bitmaps, a plain displayer, and view reset plus memory and disc caching
	 * all switched on. The builder is returned unbuilt so a caller can override single options
	 * first.
	 */
	public static DisplayImageOptions.Builder getDefaultDisplayImageOptionsBuilder() {
		return getDisplayBuilder(R.drawable.the_picture, R.drawable.the_picture, R.drawable.the_picture, 
				ImageScaleType.EXACTLY, Bitmap.Config.ARGB_8888, new SimpleBitmapDisplayer(), true, true, true);
		
	}
	
	/**
	 * Each argument is set on a fresh builder and nothing is built, so every call returns an
	 * independent builder that the caller finishes with build().
	 */
	public static DisplayImageOptions.Builder getDisplayBuilder(final int stubImageRes,
			final int imageForEmptyUri, final int imageOnFailRes,
			final ImageScaleType imageScaleType, final Bitmap.Config bitmapConfig,
			final BitmapDisplayer displayer, boolean resetViewBeforeLoading, 
			boolean cacheInMemory, boolean cacheOnDisc) {
		DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
		displayImageOptionsBuilder.showStubImage(stubImageRes);
		displayImageOptionsBuilder.showImageForEmptyUri(imageForEmptyUri);
		displayImageOptionsBuilder.showImageOnFail(imageOnFailRes);
		displayImageOptionsBuilder.resetViewBeforeLoading(resetViewBeforeLoading);
		displayImageOptionsBuilder.cacheInMemory(cacheInMemory);
		displayImageOptionsBuilder.cacheOnDisc(cacheOnDisc);
		displayImageOptionsBuilder.imageScaleType(imageScaleType);
		displayImageOptionsBuilder.bitmapConfig(bitmapConfig);
		displayImageOptionsBuilder.displayer(displayer);
		return displayImageOptionsBuilder;
	}
}
