package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.ProductTagsVo;
import com.elnora.ydh.corp.Jumper;

import java.util.List;

public class CommodityTypeFragment extends CommodityTypeFragment2 {

	private LinearLayout   llCommodityLabelSearchContainer2;
	private LinearLayout   llLabelsList2;


	@Override
	public void initViews() {
		super.initViews();

		View vTypeheader = inflate(R.layout.commodity_type_header_layout);
		// The header becomes position 0 of the list, so list positions include it.
		getListView().addHeaderView(vTypeheader);
		initViewCommodityTypeHeader(vTypeheader);

		// 原来的导航
		initViewNavigationBar(vTypeheader);

		// 当前选择的类型
		initViewCurrentType(vTypeheader);
	}


	private void initViewCommodityTypeHeader(View view){
		llCommodityLabelSearchContainer2 = (LinearLayout) view.findViewById(R.id.llCommodityLabelSearchContainer2);
		llLabelsList2  = (LinearLayout) view.findViewById(R.id.llLabelsList2);
		// Hidden by default; shown only when the system config has at least one product tag.
		llCommodityLabelSearchContainer2.setVisibility(View.GONE);
		List<ProductTagsVo>   productTags  = getAppManager().getSystemConfig().getProductTags();
		if(!CollectionUtils.isEmpty(productTags)){
			llCommodityLabelSearchContainer2.setVisibility(View.VISIBLE);
			// Clear the old tag rows first so running this again does not duplicate them.
			llLabelsList2.removeAllViews();

			int  i=0;
			for(final ProductTagsVo productTagsSo : productTags){
				View itemView = getItemView(productTagsSo);
				llLabelsList2.addView(itemView);
				// Hides the divider on the last tag only. With 3 tags, the third row loses its
				// line, then i returns to 0.
				if(++i==productTags.size()){
					itemView.findViewById(R.id.lvLine).setVisibility(View.GONE);
					i=0;
				}
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// productTagsSo is final so each row's listener opens its own tag.
						Jumper.toCommodityLabelSearch(getActivity(),productTagsSo);
					}
				});
			}
		}
	}
	private  View getItemView(ProductTagsVo productTagsSo){
		// Inflated with no parent, so the root's XML layout params are dropped and addView uses
		// LinearLayout defaults.
		View  view= getLayoutInflater(null).inflate(R.layout.item_layout,null);
		TextView  labelName = (TextView) view.findViewById(R.id.name);
		labelName.setText(productTagsSo.getTagName());
		return  view;
	}

}
