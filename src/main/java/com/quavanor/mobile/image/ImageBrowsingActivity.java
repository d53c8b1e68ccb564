/*
 * Full-screen image browser built in code. It reads the ImageVo list and start index from the
 * intent, feeds them to an ImagePagerAdapter inside a HackyViewPager and opens at that index. The
 * adapter inflates one page per position and loads its image through the shared ImageLoader, using
 * the pages themselves as the pager's page keys.
 */
package com.quavanor.mobile.image;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnora.core.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.image.widget.photoview.HackyViewPager;

import java.util.ArrayList;

/**
 * 左右滑动浏览多张图片。extras：IMAGE_VOS（ArrayList&lt;ImageVo&gt;），INDEX（开始显示的位置）
 */
public class ImageBrowsingActivity extends Activity {
	/**
	 * Extra holding a Serializable ArrayList of ImageVo.
	 */
	public static final String IMAGE_VOS = "imageVos";
	/**
	 * Extra holding the start position, 0 when missing.
	 */
	public static final String INDEX = "index";

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the pager that ignores the multi-touch IllegalArgumentException during pinch
		// gestures.
		HackyViewPager viewPager = new HackyViewPager(this);
		setContentView(viewPager);
		// No page click listener, and images are cached on disk.
		ImagePagerAdapter adapter = new ImagePagerAdapter(this, R.layout.image_browsing_item, null,
				new DisplayImageOptions.Builder().cacheOnDisc().build());
		// A missing extra gives null, which setListData turns into an empty list.
		adapter.setListData((ArrayList<ImageVo>) getIntent().getSerializableExtra(IMAGE_VOS));
		viewPager.setAdapter(adapter);
		// Set after the adapter, since ViewPager clamps the index to the pages that exist.
		viewPager.setCurrentItem(getIntent().getIntExtra(INDEX, 0));
	}

	/**
	 * 每页由itemLayoutRes生成，图片显示在其中id为image的ImageView里
	 */
	public static class ImagePagerAdapter extends PagerAdapter {
		private LayoutInflater inflater;
		private int itemLayoutRes;
		private DisplayImageOptions options;
		/**
		 * Always a private copy of what setListData received.
		 */
		private ArrayList<ImageVo> listData = new ArrayList<ImageVo>();
		private View.OnClickListener onClickListener;
		private int photoHeight;

		/**
		 * 点击每页时调用onClickListener(可为null)
		 */
		public ImagePagerAdapter(Context context, int itemLayoutRes, View.OnClickListener onClickListener,
				DisplayImageOptions options) {
			this.inflater = LayoutInflater.from(context);
			this.itemLayoutRes = itemLayoutRes;
			this.onClickListener = onClickListener;
			this.options = options;
		}

		/**
		 * 图片固定的高度(像素)，0为按页的布局
		 */
		public void setPhotoHeight(int photoHeight) {
			this.photoHeight = photoHeight;
		}

		public void setListData(ArrayList<? extends ImageVo> listData) {
			// Copies the list, so later changes to the caller's list need another setListData
			// call.
			this.listData = listData == null ? new ArrayList<ImageVo>() : new ArrayList<ImageVo>(listData);
			notifyDataSetChanged();
		}

		/**
		 * 位置超出范围时返回null
		 */
		public ImageVo getItem(int position) {
			return position >= 0 && position < listData.size() ? listData.get(position) : null;
		}

		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated with the container so the ImageView has layout params that photoHeight can
			// change.
			View view = inflater.inflate(itemLayoutRes, container, false);
			ImageView imageView = (ImageView) view.findViewById(R.id.image);
			if (photoHeight > 0) {
				// With photoHeight 0, the default, the layout's own height is kept.
				imageView.getLayoutParams().height = photoHeight;
			}
			view.setOnClickListener(onClickListener);
			// Positions come from the pager within getCount, so getItem is not null here.
			ImageLoader.getInstance().displayImage(getItem(position).getUri(), imageView, options);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page view is its own key object, as instantiateItem returns the view.
			return view == object;
		}
	}
}
