/*
 * Shows one system notice in full: title, creation time, an optional label and HTML content with
 * its images. Two paths fill the screen: afterViews shows the item the hosting
 * SystemNoticeDetailActivity already holds at once, while doInBackgroundLoadData fetches the
 * notice by the activity's id, turns its HTML into styled text and returns it as the model.
 * toUpdateView then writes each field from that model, and the content text goes in through a
 * quiet task. Every lookup casts getActivity() to SystemNoticeDetailActivity, so the fragment only
 * works inside that activity.
 */
package com.elnora.ydh.agents.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.common.image.core.ImageLoader1;
import com.common.net.helper.RestHelper;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SystemNoticeDetailActivity;
import com.elnora.ydh.agents.event.MessageDetailReadEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseSinglePageFragment1;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 系统消息(或通知)明细
 *
 */
public class SystemNoticeDetailFragment2 extends
		BaseSinglePageFragment1<SystemNoticeItemVo> {

	@Override
	public void afterViews() {
		super.afterViews();
		toInitModelAndView();
	}

	/**
	 * Uses the activity's copy so the user sees the notice before the background load finishes.
	 * When the activity holds no item, nothing is shown here and the screen waits for the load.
	 */
	private void toInitModelAndView() {
		SystemNoticeDetailActivity systemNoticeDetailActivity = getSystemNoticeDetailActivity();
		SystemNoticeItemVo systemNoticeItemVo = systemNoticeDetailActivity.getSystemNoticeItemVo();
		if (systemNoticeItemVo != null) {
			showContent();
			toUpdateModelAndView(systemNoticeItemVo);
		}
	}

	private TextView tvTitle;

	private TextView tvCreateTime;
	
	private TextView tvSystemNoticeLabel;

	private TextView tvContent;

	
	/**
	 * Created lazily by getMyImageGetter, so one instance keeps its image and loading caches
	 * across every call.
	 */
	private MyImageGetter myImageGetter;

	@Override
	public SystemNoticeItemVo doInBackgroundLoadData() {
		// The id comes from the hosting activity. The fetched object is changed in place below
		// before it becomes the model.
		SystemNoticeItemVo obj = getAppManager().getSystemNotice(getSystemNoticeId());     
        // The conversion runs here on the background thread because MyImageGetter3 blocks on each
        // image it loads. The result is stored on the item, so later view updates reuse it without
        // parsing the HTML again.
        obj.setContentHtml(Html.fromHtml(obj.getContent(), new MyImageGetter3(), null));          //规则转换
        MessageDetailReadEvent messageDetailReadEvent = new MessageDetailReadEvent();
        // Posted on every load, before the model is returned, so a reload posts it again.
        postEvent(messageDetailReadEvent);     // 消息列表已读
		return obj;
	}

	private Long getSystemNoticeId() {
		return getSystemNoticeDetailActivity().getSystemNoticeId();
	}

	/**
	 * Throws ClassCastException if the fragment is hosted by any other activity.
	 */
	protected SystemNoticeDetailActivity getSystemNoticeDetailActivity() {
		return (SystemNoticeDetailActivity) getActivity();
	}

	@Override
	public int getLayoutId() {
		return R.layout.system_notice_detail_fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitle();
		initViewCreateTime();
		initViewContent(); 
	}


	@Override
	public void toUpdateView() {
		// Every step reads getModel(), so this must run only after a model is set. With a null
		// model, the first step fails on getTitle.
		toUpdateViewTitle();
		toUpdateViewCreateTime(); 
		toUpdateViewtvSystemNoticeLabel();
		toUpdateViewContent();
	}

	/**
	 * 设置标签
	 */
	private void toUpdateViewtvSystemNoticeLabel() {
		// When the flag is false the label is left untouched and keeps whatever the layout gave
		// it.
		if(getSystemNoticeDetailActivity().getIsUpdateNotice()){		//是否为更新通知
			ViewUtils.setText(tvSystemNoticeLabel,"升级公告");
		} 
	}
 
	/**
	 * 更新界面内容
	 */
	private void toUpdateViewContent() {
		// Called from toUpdateView and again whenever MyImageGetter finishes an image, so the
		// content text can be rewritten several times.
		executeNetTask(new UpdateViewContentTask());
	}

	/**
	 * doInBackground only reads the content that was already converted from the model, and
	 * onSuccess writes it into tvContent once the task succeeds.
	 */
	private class UpdateViewContentTask extends BaseFragmentWithTaskCache.BaseQuietTask {
		private CharSequence contentHtml;

		@Override
		protected boolean doInBackground() throws Exception {
			contentHtml = getContentHtml();
			return true;
		}

		@Override
		protected void onSuccess() {
			ViewUtils.setText(tvContent, contentHtml);
		}

	}


	private CharSequence getContentHtml() {
		return getSystemNoticeItemVo().getContentHtml();
	}

	/**
	 * 初始化Content
	 */
	private void initViewContent() {
		tvContent = (TextView) findViewByIdExist(R.id.tvContent);
	}

	private MyImageGetter getMyImageGetter() {
		if (myImageGetter == null) {
			myImageGetter = new MyImageGetter();
		}
		return myImageGetter;
	}

	/**
	 * An asynchronous getter. The first request for a source starts a load and returns null. When
	 * the bitmap arrives it is cached and the content is updated again, so a later conversion can
	 * take the cached bitmap.
	 */
	private class MyImageGetter implements Html.ImageGetter {
		private Map<String, Bitmap> imageCache = new HashMap<String, Bitmap>();
		private Map<String, Boolean> loadingCache = new HashMap<String, Boolean>();

		@Override
		public Drawable getDrawable(final String source) {
			debug("source=" + source);
			BitmapDrawable drawable = null;
			Bitmap bitmap = imageCache.get(source);
			if (bitmap != null) {
				debug(source + "不为空");
				drawable = new BitmapDrawable(getResources(), bitmap);
				// Bounds equal the bitmap's intrinsic size. For example, a drawable that is 100 by
				// 50 gets bounds (0, 0, 100, 50).
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
			} else {
				Boolean loading = loadingCache.get(source);
				// The flag stops a second request for a source that is already loading. It is
				// never cleared, even on failure, so this instance does not retry a source that
				// failed.
				if (loading == null || !loading) {
					debug(source + "未加载，尝试加载");
					ImageLoader.getInstance().loadImage(source,
							new ImageLoadingListener() {

								@Override
								public void onLoadingStarted(String imageUri,
										View view) {
								}

								@Override
								public void onLoadingFailed(String imageUri,
										View view, FailReason failReason) {
								}

								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap bitmap) {
									// Caches under the original source string rather than
									// imageUri, so the lookup above matches the key that Html
									// passes in.
									imageCache.put(source, bitmap);
									toUpdateViewContent();
								}

								@Override
								public void onLoadingCancelled(String imageUri,
										View view) {

								}
							});
					loadingCache.put(source, true);
				}
			}
			return drawable;
		}
	}

	/**
	 * Downloads the image bytes with a blocking REST call and decodes them straight into a
	 * drawable. It must not run on the main thread.
	 */
	private class MyImageGetter2 implements Html.ImageGetter {
		@Override
		public Drawable getDrawable(final String source) {
			debug("source=" + source);
			byte[] bytes = RestHelper.getInstance().getForObject(source,
					byte[].class);
			ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),
					inputStream);
			bitmapDrawable.setBounds(0, 0,
					bitmapDrawable.getIntrinsicWidth(),
					bitmapDrawable.getIntrinsicHeight());
			return bitmapDrawable;
		}
	}
	/**
	 * Blocks in loadImageSync and then returns what the listener captured. The result is null when
	 * onLoadingComplete never ran, for example because the load failed or was cancelled.
	 */
	private class MyImageGetter3 implements Html.ImageGetter {
		@Override
		public Drawable getDrawable(final String source) {
			debug("source=" + source);
			MyImageLoadingListener myImageLoadingListener = new MyImageLoadingListener();
			ImageLoader1.getInstance().loadImageSync(source, myImageLoadingListener);
			return myImageLoadingListener.getBitmapDrawable();
		}
	}
	
	private class MyImageLoadingListener implements ImageLoadingListener{
		private BitmapDrawable bitmapDrawable;
		public BitmapDrawable getBitmapDrawable() {
			return bitmapDrawable;
		}
		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			bitmapDrawable = new BitmapDrawable(getResources(),
					loadedImage);
			
			// Draws the image at three times its intrinsic size. For example, an intrinsic size of
			// 40 by 20 gives bounds (0, 0, 120, 60).
			bitmapDrawable.setBounds(0, 0,
					bitmapDrawable.getIntrinsicWidth()*3,
					bitmapDrawable.getIntrinsicHeight()*3);
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
		
	}

	private void toUpdateViewCreateTime() {
		ViewUtils.setText(tvCreateTime, getCreateTimeDesc());
	}

	private CharSequence getCreateTimeDesc() {
		return getSystemNoticeItemVo().getCreateTimeDesc1();
	}

	private void initViewCreateTime() {
		tvCreateTime = (TextView) findViewByIdExist(R.id.tvCreateTime);
		tvSystemNoticeLabel = (TextView) findViewByIdExist(R.id.tvSystemNoticeLabel);
	}

	private void toUpdateViewTitle() {
		ViewUtils.setText(tvTitle, getTitle());
	}

	private CharSequence getTitle() {
		return getSystemNoticeItemVo().getTitle();
	}

	private void initViewTitle() {
		tvTitle = (TextView) findViewByIdExist(R.id.tvTitle);
	}

	/**
	 * The model comes from the base class, either set by doInBackgroundLoadData or by
	 * toUpdateModelAndView.
	 */
	private SystemNoticeItemVo getSystemNoticeItemVo() {
		return (SystemNoticeItemVo) getModel();
	}

}
