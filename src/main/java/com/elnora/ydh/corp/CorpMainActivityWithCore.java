/*
 * Builds the company-side main screen from five tabs: home, orders, retailer, goods and notices.
 * Each tab pairs a fragment with an icon indicator whose count badge starts hidden. Order counts
 * reach the order tab by its index through the parent's count-update method. An event-bus handler
 * inserts a newly received order into whichever order fragment is attached. On creation it starts
 * a background sync of goods properties and then message syncing. Search, shopping cart and gift
 * recommendation report as disabled, and the search, settings and recommendation actions open
 * company-specific screens.
 */
package com.elnora.ydh.corp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimeren.icon.ICOMOONIcons;
import com.mimeren.icon.IconUtils;
import com.elnora.ydh.agents.MainActivityWithCount;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.adapter.TabsAdapter;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.corp.event.CorpUpdateOrderEvent;
import com.elnora.ydh.corp.fragment.CorpCommodityFragment;
import com.elnora.ydh.corp.fragment.CorpHomepageFragment;
import com.elnora.ydh.corp.fragment.CorpNoticeFragment;
import com.elnora.ydh.corp.fragment.CorpOrderFragment;
import com.elnora.ydh.corp.fragment.CorpRetailerFragment;
import com.joanzapata.iconify.Icon;

import java.util.List;

/**
 * 企业首页
 */
public class CorpMainActivityWithCore extends MainActivityWithCount {

    public static final String HOME_PAGE = "首页";
    /**
     * Position of the order tab. linkTabsAndPages adds the home tab first and the order tab
     * second, so reordering those addTab calls means changing this value too.
     */
    public static final int ORDER_INDEX = 1; 

	/**
	 * Static and not final: each run of linkTabsAndPages replaces it with getCompanyOrderName(),
	 * so every reader sees the name from the most recent run.
	 */
	public static String RETAILER = "销售商";

	@Override
	protected void linkTabsAndPages() {
		mTabsAdapter = new TabsAdapter(this, mTabHost, mViewPager);

		// Added before every other tab. Because it is protected, the first tab can be overridden
		// without touching the others.
		addTabHomePage();
		
		mTabsAdapter
		.addTab(
				mTabHost.newTabSpec("订单").setIndicator(
						createIndicatorItem("订单", ICOMOONIcons.ic_order)
						),
				CorpOrderFragment.class, null);

		// 给TabHost加上销售商的fragment
		RETAILER = getCompanyOrderName();
		// The company-specific name serves as both the tab tag and the label, so this tab's tag
		// changes with getCompanyOrderName().
		mTabsAdapter
				.addTab(
						mTabHost.newTabSpec(RETAILER).setIndicator(
								createIndicatorItem(RETAILER, ICOMOONIcons.ic_retailer)),
						CorpRetailerFragment.class, null);

		mTabsAdapter
				.addTab(
						mTabHost.newTabSpec("商品").setIndicator(
								createIndicatorItem("商品", ICOMOONIcons.ic_commodity)),
						CorpCommodityFragment.class, null);

		mTabsAdapter
				.addTab(
						mTabHost.newTabSpec("通知").setIndicator(
								createIndicatorItem("通知", ICOMOONIcons.ic_notice)),
						CorpNoticeFragment.class, null);
	}
    
    
    
    protected void addTabHomePage() {
        mTabsAdapter
        .addTab(
                mTabHost.newTabSpec(HOME_PAGE).setIndicator(
                        createIndicatorItem(HOME_PAGE, ICOMOONIcons.ic_home)),
                CorpHomepageFragment.class, null);

    }

    @SuppressLint("NewApi")
    protected View createIndicatorItem(String text, Icon icon) {

        // Each call inflates a fresh indicator with no parent. The ViewHolder stored as its tag
        // lets later code reach the label, count and circle views through getTag instead of
        // searching again.
        final ViewHolder viewHolder = new ViewHolder();  
        final View convertView = getLayoutInflater().inflate(
                R.layout.cordova_corp_main_layout, null);
        
        viewHolder.tvTag = (TextView) convertView.findViewById(R.id.tvTag);
        viewHolder.tvTag.setText(text);

        viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
        // The count text starts as a placeholder and, like the circle below, stays hidden until a
        // count is shown.
        viewHolder.tvNum.setText("99");
        viewHolder.tvNum.setVisibility(View.GONE);

        viewHolder.ivCircle = (ImageView) convertView.findViewById(R.id.ivCircle);
        viewHolder.ivCircle.setVisibility(View.GONE);

        viewHolder.ivLabel = (ImageView) convertView.findViewById(R.id.ivLabel);
        viewHolder.ivLabel.setBackground(getStateListDrawable(icon));
        
        convertView.setTag(viewHolder); 

        return convertView;
    }
    

    /**
     * Builds a three-state background for a tab icon. StateListDrawable uses the first entry whose
     * state set matches, so the empty catch-all set must stay last. A selected tab, or one both
     * pressed and checked, gets the primary colour; any other state gets gray.
     */
    public StateListDrawable getStateListDrawable(Icon icon) {
        
        StateListDrawable drawable = new StateListDrawable();  

        drawable.addState(new int[] { android.R.attr.state_selected },   
                IconUtils.getStandardIconDrawablePrimary(getActivity(), icon, getResources()
                        .getColor(com.elnora.umeng.R.color.appColorPrimary)));    

        drawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_checked },   
        		IconUtils.getStandardIconDrawablePrimary(getActivity(), icon, getResources()
        				.getColor(com.elnora.umeng.R.color.appColorPrimary)));    

        drawable.addState(new int[] { },   
        		IconUtils.getStandardIconDrawablePrimary(getActivity(), icon, getResources()
        				.getColor(com.elnora.umeng.R.color.ir_text_gray)));    
                

        return drawable;
    }
    
    
    
	@Override
	protected void syncShoppingCart() {
		// 没有购物车
	}
	@Override
	protected boolean isSearchEnable() {
		return false;
	}
	@Override
	protected boolean isShoppingCartEnable() {
	    return false;
	}
    
    
	/**
	 * 设置订单数量
	 * 
	 * @param orderCount
	 */
	@Override
	public void setOrderCount(int orderCount) {
		// Example: setOrderCount(5) becomes toUpdateViewCountByIndex(1, 5), widening the int to
		// long.
		toUpdateViewCountByIndex(ORDER_INDEX, orderCount);
	}

    @Override
    public void toUpdateViewCountByIndex(int index, long count) {
        super.toUpdateViewCountByIndex(index, count);
    }

    @Override
    public void initInject() {
        super.initInject();
    }

    @Override
    protected boolean isWithEventBus() {
        return true;
    }
    
    /**
     * Receives order-update events from the event bus, which isWithEventBus turns on. The event's
     * order item is inserted at position 0, the top of the order fragment's list, and the change
     * is posted through runOnUiThreadSafety.
     */
    public void onEventMainThread(final CorpUpdateOrderEvent event) {
        debug("接受到更新订单列表的事件");
        OrderDetailVo orderDetailVo = event.getData();
        final OrderDetailVo finalOrderDetailVo = orderDetailVo;
        runOnUiThreadSafety(new Runnable() {
            
            @Override
            public void run() {
                getCorpOrderFragment().toUpdateViewAddItem(0, finalOrderDetailVo.getOrderItemVo());
            }
        });
    }
    
    /**
     * Walks the fragments held by the support fragment manager and returns the first
     * CorpOrderFragment found, or null when none is attached.
     */
    private CorpOrderFragment getCorpOrderFragment() {
        CorpOrderFragment fragment = null;
        List<Fragment> fs = getSupportFragmentManager().getFragments();

        for (Fragment item : fs ) {

            if (item instanceof CorpOrderFragment) {
                fragment = (CorpOrderFragment)item;
                break;
            }
        }
        return fragment;
    }




    @Override
    protected void onCreateAction() {
        // The parent's creation steps run first, then the goods-property sync starts in the
        // background, then message syncing begins.
        super.onCreateAction();
        
        // 1.同步自定义字段
        debug("启动同步自定义字段");
        executeTask(new SyncPayAccountListTask());
        
        // 2.消息机制同步
        syncMessageMechanism();
        
    }

    @Override
    protected void jumpToSearchActivity() {
    	
    	Intent intent = new Intent();
		intent.setClass(getActivity(), CorpSearchActivity.class);
		startActivity(intent);
		
    }
    
    @Override
    protected void jumpToSettingActivity() {
    	
    	Intent intent = new Intent();
		intent.setClass(getActivity(), CorpSettingActivity.class);
		startActivity(intent);
		
    }
    
	@Override
	protected boolean isRecommendedGift() {
		return false;
	}

	@Override
	protected void onSelectedHomeRecommended() {
		recommendedGift();
	}

    public void recommendedGift() {
    	
		Jumper.startCorpRecommendShare(getActivity());
	}
    
    
    
    /**
     * Runs getCommodityManager().syncGoodsPropertyVo() off the main thread. It returns nothing and
     * has no onPostExecute, so nothing on screen reacts when the sync ends.
     */
    class SyncPayAccountListTask  extends AsyncTask<Void, Void, Void> {
    
        @Override
        protected Void doInBackground(Void... params) {
        	getCommodityManager().syncGoodsPropertyVo();
            return null;
        }
        
    }
    
    
    
}
