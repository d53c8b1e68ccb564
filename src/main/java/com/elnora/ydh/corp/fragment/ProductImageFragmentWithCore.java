package com.elnora.ydh.corp.fragment;

import android.graphics.Bitmap;
import com.quavanor.mobile.image.util.ImageUtils;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.corp.ProductImageActivity;
import com.elnora.ydh.corp.event.CorpAddProductPicWithAlbumUpdateEvent;
import com.elnora.ydh.corp.o.vo.YDHImageItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class ProductImageFragmentWithCore extends BaseFragment {
	protected ImageLoader imageLoade;
	/**
	 * Becomes true once the Done handler finds an item of type 0; nothing resets it.
	 */
	private boolean isSetMainImage;
	protected Button btnBack;
	protected Button photoBtSetCover;

	protected Button photoBtEnter;
	protected ViewPager viewPager;
	protected ProductPicPageAdapter adapter;
	/**
	 * Kept in step with the pager by onPageSelected; the Set Cover handler uses it to choose the
	 * cover.
	 */
	protected int currentPager;
	protected YDHImageItemVo currentImageItemVo;
	protected ArrayList<View> listViews;
	
	/**
	 * Both sizes are read lazily from the display metrics on first use and then cached.
	 */
	private Integer photoWidth;
	private Integer photoHeight;

	DisplayImageOptions options;

	@Override
	public int getLayoutId() {

		return R.layout.product_image_fragment;
	}

	@Override
	public void initInject() {
		super.initInject();
		// Empty or failing URIs show the noimages drawable. Images are disc-cached and scaled
		// exactly in ARGB_8888, then faded in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.noimages)
				.showImageOnFail(R.drawable.noimages).resetViewBeforeLoading()
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		imageLoade = ImageLoader.getInstance();
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewImage();
	}

	protected void initViewImage() {
		viewPager = (ViewPager) findViewByIdExist(R.id.viewpager);
		listViews = new ArrayList<View>();

		// Pages are built once, here. The adapter captures their count at construction, so later
		// changes to the item list do not add or remove pages.
		for (int i = 0; i < getListData().size(); i++) {
			
			View layout = LayoutInflater.from(this.getActivity()).inflate(R.layout.product_image_item, null); 
			ImageView imageView = (ImageView) layout.findViewById(R.id.iv_product_image);
			ImageView imageCover = (ImageView) layout.findViewById(R.id.iv_product_image_cover);

			YDHImageItemVo itemVo = getListData().get(i);
			int type = itemVo.getType();
			
			// Type 0 marks the cover, which shows the overlay image. Every other type hides it.
			if(type==0){
				imageCover.setVisibility(View.VISIBLE);
			}else{
				imageCover.setVisibility(View.GONE);
			}
			imageView.setImageResource(R.drawable.default_ptr_flip);

			if (itemVo.getProductImgUrl().contains("http")) { //网络图片
				ImageUtils.displayImage(imageLoade, itemVo.getProductImgUrl(), imageView,options,
						null, getPhotoWidth(), getPhotoHeight());
				
			} else {					//本地图片
				String tempUrl = "file://" + itemVo.getProductImgUrl();
				ImageUtils.displayImage(imageLoade, tempUrl, imageView,options, null,
						getPhotoWidth(), getPhotoHeight());
				
				
			}

			listViews.add(layout);

		}
		adapter = new ProductPicPageAdapter(listViews);

		photoBtSetCover = (Button) findViewByIdExist(R.id.photo_bt_set_cover);
		photoBtEnter = (Button) findViewByIdExist(R.id.photo_bt_enter);
		// Shows the item count, e.g. "完成(3)" for three images.
		photoBtEnter.setText("完成(" + getListData().size() + ")");

		viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int arg0) {
						currentPager = arg0;
						// Reads from the same list that getListData returns, so the index matches
						// the page built for it.
						currentImageItemVo = getImageVo().getItemList().get(
								arg0);

						String tempUrl = currentImageItemVo.getProductImgUrl();

					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}
				});
		photoBtSetCover.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ArrayList<YDHImageItemVo> listDatas = getListData();
				for (int i = 0; i < listDatas.size(); i++) {
					// Every item is cleared first, so exactly the current page's item ends up as
					// cover. With three images on page 2 the types become 1, 1, 0.
					listDatas.get(i).setType(1);
				}
				getListData().get(currentPager).setType(0);
				adapter.notifyDataSetChanged();

				CorpAddProductPicWithAlbumUpdateEvent event = new CorpAddProductPicWithAlbumUpdateEvent();

				// 把老的图片类拿出来,将类型还原..
				YDHImageVo oldImageVo = getOldeImageVo();
				YDHImageVo ydhImageVo = getImageVo();
				if (oldImageVo != null) {
					ArrayList<YDHImageItemVo> itemLists = oldImageVo
							.getItemList();
					for (YDHImageItemVo itemVo : itemLists) {
						itemVo.setType(1);
						// Old items go into the present vo after its own items, all as non-covers,
						// so the event carries both sets and only a present item can be the cover.
						ydhImageVo.addItem(itemVo);
					}
				}
				event.setData(ydhImageVo);
				postEvent(event);

				finish();
			}
		});
		photoBtEnter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ArrayList<YDHImageItemVo> listDatas = getListData();
				for (int i = 0; i < listDatas.size(); i++) {
					YDHImageItemVo itemVo = listDatas.get(i);
					int type = itemVo.getType();
					// Existing covers are kept and every other item is set to 1. If no item has
					// type 0, the first becomes the cover, and on an empty list get(0) would
					// throw.
					if(type==0){
						isSetMainImage=true;
					}else{
						itemVo.setType(1);
					}
				}
				if(!isSetMainImage){
					listDatas.get(0).setType(0);
				}

				CorpAddProductPicWithAlbumUpdateEvent event = new CorpAddProductPicWithAlbumUpdateEvent();

				// 把老的图片类拿出来,将类型还原..
				YDHImageVo oldImageVo = getOldeImageVo();
				YDHImageVo ydhImageVo = getImageVo();

				if (oldImageVo != null) {
					ArrayList<YDHImageItemVo> itemLists = oldImageVo
							.getItemList();
					for (YDHImageItemVo itemVo : itemLists) {
						itemVo.setType(1);
						ydhImageVo.addItem(itemVo);
					}
				}

				event.setData(ydhImageVo);
				postEvent(event);

				finish();
			}
		});

	}

	
	public Integer getPhotoWidth(){
		if(photoWidth == null){
			photoWidth = this.getResources().getDisplayMetrics().widthPixels;
		}
		
		return photoWidth;
	}
	
	public Integer getPhotoHeight(){
		
		if(photoHeight == null){
			photoHeight = this.getResources().getDisplayMetrics().heightPixels;
		}
		
		return photoHeight;
	}
	
	// 图片浏览
	class ProductPicPageAdapter extends PagerAdapter {

		private ArrayList<View> listViews;
		private int size;

		public ProductPicPageAdapter(ArrayList<View> listViews) {
			this.listViews = listViews;
			// The size is fixed here; a null list gives zero pages.
			size = listViews == null ? 0 : listViews.size();// 获得size
		}

		@Override
		public int getCount() {
			return size;
		}

		@Override
		public int getItemPosition(Object object) {
			// ViewPager位置更新时自动调用，返回更新后的位置，-2表示已经更改，需要更新
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
			arg0.removeView((View) arg2);

		}

		@Override
		public Object instantiateItem(ViewGroup arg0, int arg1) {
			// The prebuilt view itself is the page key. destroyItem removes that same view, and
			// isViewFromObject compares by identity.
			arg0.addView(listViews.get(arg1));
			return listViews.get(arg1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == (arg1);
		}
	}
	
	@Override
	public void afterViews() {
		super.afterViews();

		
		// The adapter must be attached before the jump. The current item is read last, so it
		// reflects the page moved to.
		toUpdateView();
		initCurrentItem();
		initCurrentStatus();

	}

	private void initCurrentStatus() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				currentImageItemVo = getImageVo().getItemList().get(
						viewPager.getCurrentItem());
			}
		});

	}

	private void initCurrentItem() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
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

	protected YDHImageVo getImageVo() {
		return getIrImageActivity().getPresentImageVo();
	}

	protected YDHImageVo getOldeImageVo() {
		return getIrImageActivity().getOldImageVo();
	}

	protected int getPosition() {
		return getIrImageActivity().getPosition();
	}

	protected ProductImageActivity getIrImageActivity() {
		return (ProductImageActivity) this.getActivity();
	}
	

}
