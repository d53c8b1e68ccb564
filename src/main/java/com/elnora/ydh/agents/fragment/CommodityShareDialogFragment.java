/*
 * Shows a bottom dialog with two pager pages, a share-link page and a share-code page, and keeps a
 * radio group in step with the pager. Moving to the code page compares the link page's current
 * form values with the last values stored in the cache. Only when they differ, or when nothing is
 * stored yet, it stores the new values and posts a ShareLinkUpDateEvent on the default EventBus.
 * The stored values are deleted in onDestroy, so each new dialog posts on its first visit to the
 * code page.
 */
package com.elnora.ydh.agents.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.cache.ICache;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.adapter.AgentShareFragmentAdapter;
import com.elnora.ydh.agents.event.ShareLinkUpDateEvent;
import com.elnora.ydh.agents.manager.CacheManager;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.ShareUrlFormVo;
import com.elnora.ydh.agents.widget.BaseDialogFragmentBottom;

import de.greenrobot.event.EventBus;

import java.util.Date;

/**
 * 商品分享浮层
 */
public class CommodityShareDialogFragment extends BaseDialogFragmentBottom {
	private AgentShareFragmentAdapter adapter;
	/**
	 * This field is static, so every instance shares it. show() assigns it after calling
	 * DialogFragment.show, which commits its transaction later, so the adapter built during view
	 * creation reads the new value.
	 */
	private static GoodsDetailVo mGoodsDetailVo;
	/**
	 * These are pager page indexes. They must match the adapter's page order and the case labels
	 * in onPageSelected.
	 */
	private final int pager_share_link = 0;
	private final int pager_share_code = 1;
	/**
	 * Cache key for the values of the last posted event.
	 */
	private final String SHARE_URL_FORM_VO = "ShareUrlFormVo";
	private ICache cache;

	@Override
	protected int getLayoutId() {
		return R.layout.share_dialog_model;
	}
	public static CommodityShareDialogFragment show(
			FragmentManager fragmentManager, GoodsDetailVo goodsDetailVo) {
		CommodityShareDialogFragment dialogFragment = new CommodityShareDialogFragment();
		dialogFragment.show(fragmentManager, CommodityShareDialogFragment.class.getName());
		mGoodsDetailVo = goodsDetailVo;
		return dialogFragment;

	}
	@Override
	public void onResume() {
		super.onResume();
		setDialogHeight();
	}
	protected void setDialogHeight(){
		try {
			Window window = getDialog().getWindow();

			// Keeps the current width and sets the height to 70% of the display, so a 1920 px
			// display gives 1344. If anything fails, for example when the dialog or window is
			// missing, the error is logged and the default size stays.
			window.setLayout(window.getAttributes().width, (int) (AndroidUtils.getDisplayHeight(getActivity()) * 0.7));
		}catch (Exception e){
			e.printStackTrace();
			debug("设置对话框高度失败");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView =super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this, rootView);
		radioGroupViewPage(rootView);
		return rootView;
	}
	
	
	@Override
	 public void onDestroyView() {
	        super.onDestroyView();
	        ButterKnife.reset(this);
	        // Unregister from event bus
	        EventBus.getDefault().unregister(this);
    }

	@Override
	protected void initViews() {
		super.initViews();
		// This cache is what postShareUpdate compares against and what onDestroy clears.
		cache = CacheManager.getInstance(getActivity());
	}
	
	public void radioGroupViewPage(View v){
		final RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.share_radio_group);
		final ViewPager lazyViewPager = (ViewPager) v.findViewById(R.id.share_pager);
		adapter = new AgentShareFragmentAdapter(getChildFragmentManager(),mGoodsDetailVo);
		lazyViewPager.setAdapter(adapter);
		// 将第一页设为默认显示
		lazyViewPager.setCurrentItem(0,true);
		
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int cur_pager =0;
				
				switch (checkedId) {
				case R.id.button_share_link:
					cur_pager = pager_share_link;
					break;
				case R.id.button_share_code:
					postShareUpdate();
					cur_pager = pager_share_code;
					break;
				default:
					break;
				}
				// The guard skips setCurrentItem when the page is already shown. An unknown id
				// falls back to page 0.
				if (lazyViewPager.getCurrentItem() != cur_pager) {
					lazyViewPager.setCurrentItem(cur_pager, true);
				}
				
			}
		});
		
		lazyViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				
				// Checking the matching radio button keeps both controls in step. The radio
				// listener then finds the pager already on that page and does not move it again.
				int p_cur = lazyViewPager.getCurrentItem();
				switch (p_cur) {
				case pager_share_link:
					radioGroup.check(R.id.button_share_link);
					break;
				case pager_share_code:
					postShareUpdate();
					radioGroup.check(R.id.button_share_code);
					break;
				default:
					break;
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		
	}
	//判断是否打开二维码，再次打开二维码时，判断是否有更改条件。
	private void postShareUpdate(){
		// Posting rules: with nothing stored, it posts. Otherwise it posts when the product id,
		// price or description differs by equals. It also posts when the dates differ: stored null
		// with a new date set, or a stored date not equal to the new one, including a new null. If
		// both dates are null and everything else is equal, nothing is posted.
		ShareLinkUpDateEvent event = new ShareLinkUpDateEvent();
		ShareUrlFormVo data =new ShareUrlFormVo();
		ShareUrlFormVo shareUrlFormVo = cache.get(SHARE_URL_FORM_VO,ShareUrlFormVo.class);
		Long productId = adapter.agentShareLinkFragment.getProductId();
		Double sharePrice = adapter.agentShareLinkFragment.getSharePrice();
		Date deliveryDate = adapter.agentShareLinkFragment.getDeliveryDate();
		String shareDesc = adapter.agentShareLinkFragment.getShareDesc();
		if(shareUrlFormVo==null){
			postShare(event, data, productId, sharePrice, deliveryDate,shareDesc);
		}else{
			Double price = shareUrlFormVo.getPrice();
			Long commodityId = shareUrlFormVo.getCommodityId();
			Date expiryDate = shareUrlFormVo.getExpiryDate();
			String name=shareUrlFormVo.getName();
			if(!productId.equals(commodityId)||!price.equals(sharePrice)||!name.equals(shareDesc)){
				postShare(event, data, productId, sharePrice, deliveryDate,shareDesc);
			}else{
				if(expiryDate==null&&deliveryDate==null){
					return ;
				}else if(expiryDate==null||!expiryDate.equals(deliveryDate)){
					postShare(event,data, productId, sharePrice, deliveryDate,shareDesc);
				}
			}
		}
	}
	
	/**
	 * The same values go into both the cache and the event, so the next comparison in
	 * postShareUpdate is made against what was last posted.
	 */
	private void postShare(ShareLinkUpDateEvent event,ShareUrlFormVo data,Long productId,Double sharePrice,Date deliveryDate,String shareDesc){
		data.setCommodityId(productId);
		data.setPrice(sharePrice);
		data.setExpiryDate(deliveryDate);
		data.setName(shareDesc);
		cache.put(SHARE_URL_FORM_VO, data);
		event.setData(data);
		postEvent(event);
	}
	protected void postEvent(Object event) {
		debug("发布事件 {}", event.getClass().getSimpleName());
		EventBus.getDefault().post(event);
	}
	/**
	 * Passes a single argument for the {} placeholder, in the way postEvent uses it.
	 */
	protected void debug(String msg, String msg1) {
		logger.debug(msg, msg1);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing the stored values leaves the next dialog nothing to compare with, so it posts
		// on its first visit to the code page.
		cache.del(SHARE_URL_FORM_VO);
	}
}
