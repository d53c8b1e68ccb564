/*
 * Adds a promotion-discount row under the order detail price section. After the parent builds its
 * price views, a SalesPromotionFavorableLayout inflates the row into a container. Each price
 * update then shows or hides the row depending on whether a discount amount exists. The nested
 * class is public and static and takes any BaseFragment. Its second update overload works from an
 * OrderFormVo and also toggles the promotionsDriver divider.
 */
package com.elnora.ydh.agents.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.OrderFormVo;

public class OrderDetailFragmentWithSalesPromotionFavorable extends OrderDetailFragmentWithFreight {
	private SalesPromotionFavorableLayout salesPromotionFavorableLayout;
	
	@Override
	protected void initViewPrice() {
		super.initViewPrice();
		// The constructor inflates and looks up views immediately, so this must run before
		// toUpdateViewPrice, which dereferences the field without a null check.
		salesPromotionFavorableLayout = new SalesPromotionFavorableLayout(this);
	}
	

	@Override
	protected void toUpdateViewPrice(final OrderDetailVo orderDetailVo) {
		super.toUpdateViewPrice(orderDetailVo);
		salesPromotionFavorableLayout.toUpdateViewSalesPromotionFavorable(getOrderDetailVo());
	}
	


	/**
	 * Holds the discount row views. The constructor wires them up once, and either update overload
	 * then posts visibility and text changes onto the row view.
	 */
	public static class SalesPromotionFavorableLayout{
		private View promotionsDriver;
		public View rlOrderDetailFragmentSalesPromotionFavorableLayout;
		public TextView tvSalesPromotionFavorableMoney;
		private BaseFragment fragment;
		
		public SalesPromotionFavorableLayout(BaseFragment fragment){
			this.fragment = fragment;
			intiViewSalesPromotionFavorable();
		}
		
		/**
		 * Inflates the discount layout with no parent and adds it to
		 * llSalesPromotionFavorableContainer at match-parent width, with ir_gap_small margins on
		 * left, top and right and 0 at the bottom. The row and money views are looked up through
		 * the fragment only after addView, once the inflated content is in the container.
		 */
		public void intiViewSalesPromotionFavorable(){
			LinearLayout llSalesPromotionFavorableContainer = (LinearLayout)fragment.findViewById(R.id.llSalesPromotionFavorableContainer);
			promotionsDriver = fragment.findViewById(R.id.promotionsDriver);
			
			LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			int margin = fragment.getResources().getDimensionPixelSize(R.dimen.ir_gap_small);
			llParams.setMargins(margin, margin, margin, 0);
			LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
			View contentView = inflater.inflate(R.layout.order_detail_fragment_sales_promotion_favorable_layout, null);
			llSalesPromotionFavorableContainer.addView(contentView, llParams);
			
			rlOrderDetailFragmentSalesPromotionFavorableLayout = fragment.findViewById(R.id.rlOrderDetailFragmentSalesPromotionFavorableLayout);
			
			//优惠金额
			tvSalesPromotionFavorableMoney = (TextView)fragment.findViewById(R.id.tvSalesPromotionFavorableMoney);
		}
		
		
		
		/**
		 * Posts through AndroidUtils.postRunnableSafety on the row view, so the row must have been
		 * found during init. Any nonzero getSubtractMoney(), e.g. 5.0 or -5.0, shows the row with
		 * the description text; exactly 0 hides it. The divider is left as it is here.
		 */
		public void toUpdateViewSalesPromotionFavorable(final OrderDetailVo orderDetailVo){
			AndroidUtils.postRunnableSafety(rlOrderDetailFragmentSalesPromotionFavorableLayout, new Runnable(){
				@Override
				public void run() {
					//是否有优惠
					if (orderDetailVo.getSubtractMoney()!=0) {
						rlOrderDetailFragmentSalesPromotionFavorableLayout.setVisibility(View.VISIBLE);	
						//优惠多少
						ViewUtils.setText(tvSalesPromotionFavorableMoney, orderDetailVo.getSubtractMoneyDesc(fragment.getActivity()));	
					}else{
						rlOrderDetailFragmentSalesPromotionFavorableLayout.setVisibility(View.GONE);
					}
				}

				
			});
		}

		public void toUpdateViewSalesPromotionFavorable(final OrderFormVo orderFormVo){
			AndroidUtils.postRunnableSafety(rlOrderDetailFragmentSalesPromotionFavorableLayout, new Runnable(){
				@Override
				public void run() {
					//是否有优惠
					if (orderFormVo.isDiscountOrder()) {//特价商品
						// Special-price orders always hide both the row and the divider, whatever
						// their subtract amounts.
						rlOrderDetailFragmentSalesPromotionFavorableLayout.setVisibility(View.GONE);
						promotionsDriver.setVisibility(View.GONE);
					}else{//非特价商品

						double subtractMoney = orderFormVo.getSubtractMoney();
						double groupPromotionSubtractMoney = orderFormVo.getGroupPromotionSubtractMoney();

						// The two amounts are summed before the zero test, so 3.0 + 2.0 = 5.0
						// shows the row, while 2.0 + -2.0 = 0 hides it even though each part is
						// nonzero.
						if ((subtractMoney+groupPromotionSubtractMoney)!=0) {
							rlOrderDetailFragmentSalesPromotionFavorableLayout.setVisibility(View.VISIBLE);	
							promotionsDriver.setVisibility(View.VISIBLE);	
							//优惠多少
							ViewUtils.setText(tvSalesPromotionFavorableMoney, orderFormVo.getSubtractMoneyCharSequence(fragment.getActivity()));	
						}else{
							rlOrderDetailFragmentSalesPromotionFavorableLayout.setVisibility(View.GONE);
							promotionsDriver.setVisibility(View.GONE);
						}
					}
					
				}

				
			});
		}
		
	}

}
