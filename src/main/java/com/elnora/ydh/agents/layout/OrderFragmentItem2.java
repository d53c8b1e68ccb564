/*
 * Adds to the base order row a product type count and search, copy and buy-again buttons.
 * initViews finds the buttons and attaches the matching listener fields. Each button is tagged
 * with this row object so that one shared listener can tell which order was tapped. bindViews adds
 * the type count after the base binding. The red and green colors are loaded on first use and then
 * cached.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;

public class OrderFragmentItem2 extends BaseOrderFragmentItem {


	public  View.OnClickListener onOrderSearchClickListener;
	public  View.OnClickListener onClickBuyAgainListener;
	public View.OnClickListener onCopyOrderClickListener;


	private Integer greenColor;
	private Integer redColor;

	public boolean withSearchButton = true;

	public OrderFragmentItem2(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		super.initViews();
		viewHolder.tvOrderSearch = (TextView) convertView.findViewById(R.id.tvOrderSearch);
		viewHolder.tvProductTypeCount = (TextView) convertView.findViewById(R.id.tvProductTypeCount);
		viewHolder.tvCopyOrder = (TextView) convertView.findViewById(R.id.tvCopyOrder);


		// The listener fields are read only here, so they must be assigned before initViews runs.
		viewHolder.tvOrderSearch.setOnClickListener(onOrderSearchClickListener);
		// The tag is this layout object rather than the holder, so a listener can get the row and
		// its item back from the view passed to it.
		viewHolder.tvOrderSearch.setTag(this);

		viewHolder.tvCopyOrder.setOnClickListener(onCopyOrderClickListener);
		viewHolder.tvCopyOrder.setTag(this);

		initViewBuyAgain();
	}

	/**
	 * Protected, so a subclass can change how the buy-again button is looked up and wired.
	 */
	protected void initViewBuyAgain(){
		viewHolder.tvBuyAgain = (TextView) convertView.findViewById(R.id.tvBuyAgain);

		viewHolder.tvBuyAgain.setOnClickListener(onClickBuyAgainListener);
		viewHolder.tvBuyAgain.setTag(this);

	}

	@Override
	public void bindViews() {
		super.bindViews();
		ViewUtils.setText(viewHolder.tvProductTypeCount, item.getProductTypeCountString());

		toUpdateViewBuyAgain();

	}

	private void toUpdateViewBuyAgain(){
	}
	
	private int getColorRed(){
		// A null Integer means the color is not loaded yet. The first call reads the resource and
		// later calls return the cached value.
		if(redColor == null){
			redColor = context.getResources().getColor(R.color.ir_red_3);
		}
		return redColor;
	}
	protected int getColorGreen() {
		if(greenColor == null){
			greenColor = context.getResources().getColor(R.color.ir_green_2);
		}
		return greenColor;
	}


	/**
	 * Lets an adapter get this row type for a convertView through AppHelper.getViewItem.
	 */
	public static OrderFragmentItem2 getViewItem(Context context, View convertView){
		return AppHelper.getViewItem(context, convertView, OrderFragmentItem2.class);
	}

}
