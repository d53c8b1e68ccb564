/*
 * Shows a set of images in a swipeable full-screen pager, with a "current/total" page label, a
 * back button and an optional save-to-gallery button. The host FeedBackBigImageActivity supplies
 * the image list, the starting position and a system config. initViewImage inflates one page per
 * image and starts each image's load. It also builds the adapter, which afterViews then attaches
 * before jumping to the starting position. Saving copies the current image out of the image
 * loader's disc cache into the public Pictures folder and asks the media scanner to index it.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Context;
import com.quavanor.mobile.image.util.ImageUtils;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.image.widget.photoview.HackyViewPager;
import com.quavanor.mobile.util.FileUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.FeedBackBigImageActivity;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.corp.o.vo.YDHImageItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 
 * @ClassName: FeedbackBigImageFragmentWithCore
 * @Description: 大图展示
 */
public class FeedbackBigImageFragmentWithCore extends BaseFragment {

	protected HackyViewPager viewPager;

	/**
	 * One inflated page per image item, in the same order as getListData, so a pager index is also
	 * an index into the item list; onClickSaveImage relies on this.
	 */
	protected ArrayList<View> listViews;

	/**
	 * Stays null until initViewImage runs; toUpdateViewImage attaches whatever this holds at that
	 * moment.
	 */
	protected FeedbackPicPageAdapter adapter;

	protected ImageButton btnBack;

	// 显示当前位置
	protected TextView tvPageCount;

	protected ImageLoader imageLoade;

	/**
	 * Built in initInject and passed to every display call; its disc caching is what
	 * onClickSaveImage later reads from.
	 */
	DisplayImageOptions options;

	// 保存图片
	private ImageButton ibSaveImage;

	// 保存图片的地址
	private static final String SAVE_REAL_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/ydh";

	@Override
	public int getLayoutId() {
		return R.layout.feed_back_big_image_fragment;
	}

	@Override
	public void initInject() {
		super.initInject();
		// A missing URI or a failed load shows noimages. The view is cleared before each load,
		// images are cached on disc and decoded as ARGB_8888 with EXACTLY scaling, and they fade
		// in over 300 ms.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.noimages).showImageOnFail(R.drawable.noimages).resetViewBeforeLoading().cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new FadeInBitmapDisplayer(300)).build();
		imageLoade = ImageLoader.getInstance();

	}

	@Override
	public void initViews() {
		super.initViews();
		initViewImage();
	}

	protected void initViewImage() {
		viewPager = (HackyViewPager) findViewByIdExist(R.id.vpImage);
		listViews = new ArrayList<View>();
		btnBack = (ImageButton) findViewByIdExist(R.id.ibBack);
		tvPageCount = (TextView) findViewById(R.id.tvPage);
		ibSaveImage = (ImageButton) findViewByIdExist(R.id.ibSaveImage);
		// The save button is shown only when the host supplies a config, and the OSS prefix is
		// read only then, so with no config image paths are used unprefixed.
		SystemConfigVo systemConfigVo = getSystemConfigVo();
		if (systemConfigVo != null) {
			ibSaveImage.setVisibility(View.VISIBLE);
		} else {
			ibSaveImage.setVisibility(View.GONE);
		}
		if (systemConfigVo != null) {
			commonAppOssimgUrl = systemConfigVo.getCommonAppOssimgUrl();
		}
		// getListData is read on every pass, so the page count equals the item count at this
		// moment; later changes to the list are not reflected.
		for (int i = 0; i < getListData().size(); i++) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.product_image_item, null);
			ImageView ivProductImage = (ImageView) view.findViewById(R.id.iv_product_image);
			ImageView ivProductImageCover = (ImageView) view.findViewById(R.id.iv_product_image_cover);

			YDHImageItemVo imageItemVo = getListData().get(i);

			// 隐藏封面图
			ivProductImageCover.setVisibility(View.GONE);

			// Placeholder shown until the real image replaces it.
			ivProductImage.setImageResource(R.drawable.default_ptr_flip);

			String productImgUrl = imageItemVo.getProductImgUrl();
			// A non-empty prefix is prepended to the stored path, e.g. prefix P and path a.jpg
			// give Pa.jpg.
			if (StringUtils.hasText(commonAppOssimgUrl) && commonAppOssimgUrl != null) {
				productImgUrl = commonAppOssimgUrl + productImgUrl;
			}
			if (productImgUrl.contains("http")) {
				ImageUtils.displayImage(imageLoade, productImgUrl, ivProductImage, options, null, getPhotoWidth(), getPhotoHeight());

			} else {
				productImgUrl = "file://" + productImgUrl;
				ImageUtils.displayImage(imageLoade, productImgUrl, ivProductImage, options, null, getPhotoWidth(), getPhotoHeight());
			}

			listViews.add(view);

		}
		adapter = new FeedbackPicPageAdapter(listViews);

		// Sets the initial label; with 5 pages and item 0 current it reads "1/5".
		ViewUtils.setText(tvPageCount, getPageDesc());

		// Only onPageSelected matters here; it refreshes the label after each swipe.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				ViewUtils.setText(tvPageCount, getPageDesc());

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The click handler is given by name as a string, so renaming onClickSaveImage requires
		// changing this string too.
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), ibSaveImage, "onClickSaveImage");

	}

	private CharSequence getPageDesc() {
		// Builds the label from the 1-based current page and the page count, e.g. "3/7".
		return getCurrentPage() + "/" + getTotalCount();
	}

	private int getTotalCount() {
		// Counts pages, not data items; before initViewImage runs it returns 0.
		return listViews != null ? listViews.size() : 0;
	}

	protected int getCurrentPage() {
		return getCurrentItem() + 1;
	}

	protected int getCurrentItem() {
		// Falls back to item 0 before the pager is bound.
		return viewPager != null ? viewPager.getCurrentItem() : 0;
	}

	public Integer getPhotoWidth() {
		// Screen width in pixels, read once and cached; the first call needs the fragment attached
		// so getResources works.
		if (photoWidth == null) {
			photoWidth = getResources().getDisplayMetrics().widthPixels;
		}
		return photoWidth;
	}

	public Integer getPhotoHeight() {
		// Screen height in pixels, cached the same way as the width.
		if (photoHeight == null) {
			photoHeight = getResources().getDisplayMetrics().heightPixels;
		}
		return photoHeight;
	}

	private Integer photoWidth;

	private Integer photoHeight;

	/**
	 * OSS prefix from the system config, applied by the same rule in both display and save so that
	 * both build the same URL string.
	 */
	private String commonAppOssimgUrl;

	@Override
	public void afterViews() {
		super.afterViews();
		// The adapter must be attached before the current item is set; otherwise setCurrentItem
		// would have no pages to move to.
		toUpdateView();
		initCurrentItem();
	}

	private void initCurrentItem() {
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				// Jumps to the position the host activity was opened with.
				viewPager.setCurrentItem(getPosition());
			}
		});
	}

	protected void toUpdateView() {
		toUpdateViewImage();
	}

	private void toUpdateViewImage() {
		viewPager.setAdapter(getImageAdapter());
	}

	private PagerAdapter getImageAdapter() {
		return adapter;
	}

	protected ArrayList<YDHImageItemVo> getListData() {
		return getImageVo().getItemList();
	}

	/**
	 * 产品图对象
	 * 
	 * @return
	 */
	protected YDHImageVo getImageVo() {
		return getIrImageActivity().getPresentImageVo();
	}

	/**
	 * 当前位置
	 * 
	 * @return
	 */
	protected int getPosition() {
		return getIrImageActivity().getPosition();
	}

	/**
	 * 获取配置
	 * 
	 * @return
	 */
	protected SystemConfigVo getSystemConfigVo() {
		return getIrImageActivity().getSystemConfigVo();
	}

	protected FeedBackBigImageActivity getIrImageActivity() {
		// Every data accessor goes through this cast, so hosting the fragment in any other
		// activity throws ClassCastException.
		return ((FeedBackBigImageActivity) getActivity());

	}

	/**
	 * Serves the pre-inflated page views directly instead of creating them on demand.
	 */
	class FeedbackPicPageAdapter extends PagerAdapter {

		private ArrayList<View> listViews;

		/**
		 * Captured once in the constructor, so the count stays fixed even if the list is changed
		 * later.
		 */
		private int size;

		public FeedbackPicPageAdapter(ArrayList<View> listDatas) {
			this.listViews = listDatas;
			size = listViews == null ? 0 : listViews.size();
		}

		@Override
		public int getCount() {
			return size;
		}

		@Override
		public int getItemPosition(Object object) {

			// Reporting every item as gone makes the pager rebuild all pages whenever the data set
			// changes.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Adds the stored view for this position and returns that same view as the key, which
			// isViewFromObject compares by identity.
			container.addView(listViews.get(position));
			return listViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	/**
	 * 保存相册
	 * 
	 * @param view
	 */
	public void onClickSaveImage(View view) {
		// Uses the pager index as the data index, which holds because pages were built in list
		// order.
		int currentItem = getCurrentItem();
		YDHImageItemVo itemVo = getListData().get(currentItem);
		String productImgUrl = itemVo.getProductImgUrl();
		if (itemVo == null) {
			toShowToast("当前商品图片未加载");
			return;
		}
		if (productImgUrl == null) {
			toShowToast("当前商品没有图片");
			return;
		}
		if (!sdIsMounted()) {
			toShowToast("SD卡未安装");
			return;
		}
		// Rebuilds the URL exactly as initViewImage did, because the disc cache is looked up by
		// that same string; any difference would miss the cached file.
		if (StringUtils.hasText(commonAppOssimgUrl) && commonAppOssimgUrl != null) {
			productImgUrl = commonAppOssimgUrl + productImgUrl;
		}
		if (!productImgUrl.contains("http")) {
			productImgUrl = "file://" + productImgUrl;
		}

		ImageLoader instance = ImageLoader.getInstance();
		// Gets the cached file for this URL; the copy below reads from it.
		File file = instance.getDiscCache().get(productImgUrl);
		File foder = new File(SAVE_REAL_PATH);
		if (!foder.exists()) {
			foder.mkdirs();
		}
		// Uses a millisecond timestamp in the name so that repeated saves create separate files.
		File destFile = new File(SAVE_REAL_PATH, "ydh_goods_" + System.currentTimeMillis() + ".jpg");

		try {
			FileUtils.copyFile(file, destFile);
			toShowToast("商品图片保存到相册成功");
			// Success is reported before the scan broadcast, and the scan happens only after a
			// copy that did not throw.
			scanPhotos(destFile.getPath(), getActivity().getApplicationContext());
		} catch (IOException e) {
			toShowToast("商品图片保存失败");
		}

	}

	public boolean sdIsMounted() {
		String state = Environment.getExternalStorageState();
		// Only the exact mounted state counts; a read-only mount reports a different state and
		// returns false.
		return state.equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? true : false;
	}

	public void scanPhotos(String photoPath, Context context) {
		// A media-scanner broadcast for the saved file, so gallery apps list it.
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(photoPath);
		//通过进行广播,将图片显示到图库中
		Uri contentUri = Uri.fromFile(f);
		intent.setData(contentUri);
		context.sendBroadcast(intent);
	}
}
