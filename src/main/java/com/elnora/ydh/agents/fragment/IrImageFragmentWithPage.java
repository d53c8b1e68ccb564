package com.elnora.ydh.agents.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;

/**
 * Adds a "current/total" page label to the image pager. The label is set once after the adapter is
 * attached and is set again each time a new page is selected.
 */
public class IrImageFragmentWithPage extends IrImageFragmentWithCore {
    private TextView tvPage;
	
    @Override
	public int getLayoutId() {
		return R.layout.ir_image_fragment_with_page;
	}
    
    @Override
    public void initViews() {
    	super.initViews();
    	initViewPage();
    }
    
    @Override
    protected void initViewImage() {
    	super.initViewImage();
    	// Only selecting a page updates the label; the two scroll callbacks are left empty on
    	// purpose.
    	vpImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				//左右滑动页面发生变化
				toUpdateViewPage();
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
    }

	private void initViewPage() {
		tvPage=(TextView) findViewByIdExist(R.id.tvPage);
		
	}

	@Override
	protected void toUpdateView() {
		super.toUpdateView();
		// Runs after super, so the adapter is already attached and getTotalCount sees its size.
		toUpdateViewPage();
	}
	
	private void toUpdateViewPage() {
		ViewUtils.setText(tvPage, getPageDesc());
	}
	
	private CharSequence getPageDesc(){
		// For example, the third of five images is item index 2, which gives "3/5". With no pager
		// or no adapter the label reads "1/0".
		return getCurrentPage()+"/"+getTotalCount();
	}
	
	private int getTotalCount() {
		if(vpImage!=null){
			PagerAdapter adapter = vpImage.getAdapter();
			if(adapter!=null){
				return adapter.getCount();
			}
		}
		return 0;
	}
	
	protected int getCurrentPage(){
		return getCurrentItem()+1;
	}
	
	protected int getCurrentItem(){
		return vpImage!=null?vpImage.getCurrentItem():0;
	}
}
