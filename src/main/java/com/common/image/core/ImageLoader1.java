/*
 * A second ImageLoader singleton that adds a blocking load. loadImageSync asks the library to post
 * its callbacks to a Handler on a private HandlerThread, so the calling thread needs no Looper. It
 * wraps the listener so that each final callback releases a latch that the caller waits on. One
 * callback thread is created lazily and shared by every call.
 */
package com.common.image.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.concurrent.CountDownLatch;

/**
 * 第二个ImageLoader单例，增加同步加载（loadImageSync）：可在没有Looper的后台线程中调用，
 * 结果回调执行完才返回。
 */
public class ImageLoader1 extends ImageLoader {
	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile ImageLoader1 instance;

	/**
	 * Created on first use and then reused; guarded by the synchronized getter.
	 */
	private Handler callbackHandler;

	protected ImageLoader1() {
	}

	public static ImageLoader1 getInstance() {
		if (instance == null) {
			synchronized (ImageLoader1.class) {
				if (instance == null) {
					instance = new ImageLoader1();
				}
			}
		}
		return instance;
	}

	/**
	 * 加载图片，阻塞到listener收到完成、失败或取消的回调为止。不能在回调线程中调用。
	 */
	public void loadImageSync(String uri, final ImageLoadingListener listener) {
		// One count: whichever final callback (failed, complete or cancelled) arrives first
		// releases the caller. onLoadingStarted does not count down.
		final CountDownLatch latch = new CountDownLatch(1);
		// The handler option sends callbacks to the HandlerThread rather than to the caller's
		// thread, which may have no Looper or may be the one blocked in await.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.handler(getCallbackHandler())
				.build();
		loadImage(uri, options, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				listener.onLoadingStarted(imageUri, view);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				listener.onLoadingFailed(imageUri, view, failReason);
				latch.countDown();
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				listener.onLoadingComplete(imageUri, view, loadedImage);
				latch.countDown();
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				listener.onLoadingCancelled(imageUri, view);
				latch.countDown();
			}
		});
		try {
			latch.await();
		} catch (InterruptedException e) {
			// On interrupt the method returns early with the interrupt flag restored; the load
			// goes on and the listener may still be called later.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * synchronized so that concurrent first calls start only one HandlerThread.
	 */
	private synchronized Handler getCallbackHandler() {
		if (callbackHandler == null) {
			HandlerThread thread = new HandlerThread("ImageLoader1");
			thread.start();
			// getLooper waits until the started thread has made its Looper, so the Handler is
			// always bound to a live queue.
			callbackHandler = new Handler(thread.getLooper());
		}
		return callbackHandler;
	}
}
