/*
 * Sets up the product code/barcode row. When the model holds an item, that item's single
 * code/barcode entry is wrapped in a one-entry list, shown as a count and stored on
 * corpAppendCommodityVo. Otherwise flag becomes false. Either way, tapping the row opens the
 * code/barcode screen with REQUEST_CORP_CODE_SETTING, corpAppendCommodityVo and flag.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.Jumper;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityItemVo;
import com.elnora.ydh.corp.o.vo.CorpCommodityCodeAndBarCodeItemVo;
import com.elnora.ydh.corp.o.vo.CorpCommodityCodeAndBarCodeVo;

import java.util.ArrayList;

public class CropAppendCommodityFragmentWithCode extends CropAppendCommodityFragmentWithPrice {

	protected RelativeLayout productCode;
	protected TextView tvProductCode;
	protected CorpCommodityCodeAndBarCodeVo corpCommodityCodeAndBarCodeVo;
	/**
	 * True when editing an item from the model and false when there is none. The value is passed
	 * unchanged to the code/barcode screen.
	 */
	public boolean flag = true;
	public static final int REQUEST_CORP_CODE_SETTING = 1;

	@Override
	protected void initViewProductCode() {
		productCode = (RelativeLayout) findViewByIdExist(R.id.rl_product_code);
		tvProductCode = (TextView) findViewById(R.id.tv_product_code); 
		final CorpAppendCommodityItemVo so = model.getCorpAppendCommodityItemVo();
		if(so != null){
			ArrayList<CorpCommodityCodeAndBarCodeItemVo> list = new ArrayList<CorpCommodityCodeAndBarCodeItemVo>();
			// An existing container is reused, and only its item list is replaced.
			if(corpCommodityCodeAndBarCodeVo == null){
				corpCommodityCodeAndBarCodeVo = new CorpCommodityCodeAndBarCodeVo();
			}
			CorpCommodityCodeAndBarCodeItemVo	mCorpCommodityCodeAndBarCodeItemVo = so.getCorpCommodityCodeAndBarCodeItemVo();
			list.add(mCorpCommodityCodeAndBarCodeItemVo);
			// The count is always 1 here, since the list holds just the item's own entry.
			tvProductCode.setText(list.size() + "个 编码/条形码");
			corpCommodityCodeAndBarCodeVo.setCorpCommodityCodeAndBarCodeItemVos(list);
			corpAppendCommodityVo.setCorpCommodityCodeAndBarCodeVo(corpCommodityCodeAndBarCodeVo);
			
			productCode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Jumper.startCorpCommodityCodeAndBarCodeActivity(getFragment(), REQUEST_CORP_CODE_SETTING, corpAppendCommodityVo, flag);
				}
			});
		}else{
			flag = false;
			productCode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Jumper.startCorpCommodityCodeAndBarCodeActivity(getFragment(), REQUEST_CORP_CODE_SETTING, corpAppendCommodityVo, flag);
				}
			});
		}
	}

	
}
