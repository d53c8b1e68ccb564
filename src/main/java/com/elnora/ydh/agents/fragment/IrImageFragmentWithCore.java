/*
 * Base image-browsing fragment that takes its images and starting index from the hosting
 * IrImageActivity. Once views exist, it builds an ImagePagerAdapter over the activity's IrImageVo
 * item list, using fixed display options, and attaches it to the pager. After that it selects the
 * starting page on the UI thread. Subclasses change the layout or the page item layout, and add
 * behaviour through initViewImage and toUpdateView.
 */
package com.elnora.ydh.agents.fragment;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;

import com.quavanor.mobile.image.ImageBrowsingActivity;
import com.quavanor.mobile.image.widget.photoview.HackyViewPager;
import com.elnora.ydh.agents.IrImageActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.vo.IrImageVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class IrImageFragmentWithCore extends BaseFragment {
	protected HackyViewPager vpImage;
	
	
	@Override
	public int getLayoutId() {
		return R.layout.ir_image_fragment;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		initViewImage();
	}
	

	protected void initViewImage() {
		vpImage=(HackyViewPager) findViewByIdExist(R.id.vpImage);
	}
	
	@Override
	public void afterViews() {
		super.afterViews();
		toUpdateView();
		// Must come after toUpdateView: the starting page can be selected only once the adapter is
		// attached and has pages.
		initCurrentItem();
	}
	
	private void initCurrentItem() {
		//选中子页面
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				vpImage.setCurrentItem(getIndex());
			}
		});
	}

	private int getIndex() {
		return getIrImageActivity().getIndex();
	}

	protected void toUpdateView() {
		toUpdateViewImage();
	}
	
	private void toUpdateViewImage() {
		vpImage.setAdapter(getImageAdapter());
	}
	
	protected PagerAdapter getImageAdapter(){
		// A new adapter is built on each call with a null third argument; callers that cast the
		// result depend on it being an ImagePagerAdapter.
		ImageBrowsingActivity.ImagePagerAdapter imagePagerAdapter=new ImageBrowsingActivity.ImagePagerAdapter(getActivity(), getPagerItemRes(), null, getOptions());
		imagePagerAdapter.setListData(getListData());
		return imagePagerAdapter;
	}
	
	private ArrayList getListData() {
		return getIrImageVo().getItemList();
	}

	private IrImageVo getIrImageVo() {
		return getIrImageActivity().getIrImageVo();
	}
	
	private IrImageActivity getIrImageActivity(){
		// Works only when the host is an IrImageActivity; any other host causes a
		// ClassCastException here.
		return (IrImageActivity) getActivity();
	}

	private DisplayImageOptions getOptions(){
		// An empty URI and a failed load show the same placeholder. Images are cached on disc,
		// scaled exactly, decoded as RGB_565 (no alpha, two bytes per pixel) and faded in over 300
		// ms.
		return new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.the_picture)//默认empty uri
		.showImageOnFail(R.drawable.the_picture)//默认load failure uri
		.resetViewBeforeLoading()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(300)).build();
	}
	
	protected int getPagerItemRes(){
		return R.layout.ir_image_listitem_layout;
	}
}
