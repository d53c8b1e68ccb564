/*
 * Adds a packing-specification row to the commodity form and keeps it in step with the rest of the
 * commodity data. initViews first builds the inherited views, then reads any existing
 * specification from the item, fills in the row text and wires the row to open the specification
 * editor. onActivityResult copies the editor's result back into both the item and the commodity.
 * An UpdateProductUnitEvent from the event bus rewrites the row text when the main unit changes.
 * mCommodityPackingSpecifitionVo is the shared state that the click handlers, the event handler
 * and the result handler read or replace.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.product.ProductBrandSo;
import com.elnora.ydh.agents.o.vo.CommodityBrandVo;
import com.elnora.ydh.corp.event.UpdateProductUnitEvent;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityItemVo;
import com.elnora.ydh.corp.o.vo.CorpCommodityCodeAndBarCodeItemVo;
import com.elnora.ydh.corp.o.vo.CorpCommodityCodeAndBarCodeVo;
import com.elnora.ydh.corp.o.vo.CorpCommodityPackingSpecifitionVo;
import com.elnora.ydh.corp.o.vo.CorpPriceSettingVo;

import java.util.ArrayList;

public class CorpAppendCommdityFragmentWithPackingSpecifition extends CropAppendCommodityFragmentWithProductBrand{

	/**
	 * Request code for the specification editor, kept apart from the codes 0, 1 and 2 that
	 * onActivityResult also handles.
	 */
	public static final int REQUEST_PACKAGE_SPEC_SETTING = 0x04;
	/**
	 * Specification being edited: it is created in initViewProductPackingSpecifition if still
	 * null, handed to the editor on click, and replaced by the object the editor returns.
	 */
	protected CorpCommodityPackingSpecifitionVo mCommodityPackingSpecifitionVo;
	private RelativeLayout rlProductPackingSpecification;
	private TextView tvProductPackingSpecification;
	private LinearLayout llProductPackingSpecification;

	@Override
	public void initViews() {
		super.initViews();
		initViewProductPackingSpecifition();
	}

	@Override
	protected boolean isWithEventBus() {
		// Opting into the event bus lets onEventMainThread receive UpdateProductUnitEvent.
		return true;
	}
	
	/**
	 * Nothing happens until both the specification and the event's item exist. The unit is stored
	 * on the specification even when the name or value is missing, so the editor later sees the
	 * new unit.
	 */
	public void onEventMainThread(UpdateProductUnitEvent event) {
		// 更新主计量单位
		CorpAppendCommodityItemVo data = event.getData();

		if (mCommodityPackingSpecifitionVo != null && data != null) {

			String packageSpecName = mCommodityPackingSpecifitionVo.getPackageSpecName();
			String packageSpecValue = mCommodityPackingSpecifitionVo.getPackageSpecValue();
			String productUnitName = data.getProductUnitName();
			
			if (packageSpecName != null && packageSpecValue != null) {
				// 更新规格值
				String packingSpecDesc = packageSpecValue + productUnitName + "/" + packageSpecName;
				ViewUtils.setText(tvProductPackingSpecification, packingSpecDesc);
			}

			// 把主计量单位的信息同步到corpCommodityPackingSpecifitionVo中去
			mCommodityPackingSpecifitionVo.setPackingUint(productUnitName);
		}
	}

	// 第五：包装规格
	private void initViewProductPackingSpecifition() {
		llProductPackingSpecification = (LinearLayout) findViewByIdExist(R.id.ll_product_packing_specification);
		rlProductPackingSpecification = (RelativeLayout) findViewByIdExist(R.id.rl_product_packing_specification);
		tvProductPackingSpecification = (TextView) findViewByIdExist(R.id.tv_product_packing_specification_is);
		
		// Existing item data decides how the row behaves. Without it, a click first checks the
		// inherited item for a main unit.
		CorpAppendCommodityItemVo mCorpAppendCommodityItemVo = model.getCorpAppendCommodityItemVo();

		// An object that is already assigned is kept, so calling this again does not drop its
		// fields.
		if(mCommodityPackingSpecifitionVo == null) {
			mCommodityPackingSpecifitionVo = new CorpCommodityPackingSpecifitionVo();
		}
		
		if (mCorpAppendCommodityItemVo != null) {
			String packageSpec1Name = mCorpAppendCommodityItemVo.getPackageSpec1Name();
			String packageSpec1Value = mCorpAppendCommodityItemVo.getPackageSpec1Value();
			String productUnitName = corpAppendCommodityItemVo.getProductUnitName();
			String packagespecStatus = mCorpAppendCommodityItemVo.getPackagespecStatus();
			
			// Only the exact string 1 turns the status on; null or any other value stores false.
			if (packagespecStatus != null) {
				if (packagespecStatus.equals("1")) {
					mCommodityPackingSpecifitionVo.setPackagespecStatus(true);
				} else {
					mCommodityPackingSpecifitionVo.setPackagespecStatus(false);
				}
			} else {
				mCommodityPackingSpecifitionVo.setPackagespecStatus(false);
			}

			// Name and value must both have text before they are shown and copied. Otherwise the
			// row keeps its layout text and the specification keeps its earlier name and value.
			if (StringUtils.hasText(packageSpec1Name) && StringUtils.hasText(packageSpec1Value)) {
				String packingSpecDesc = packageSpec1Value + productUnitName + "/" + packageSpec1Name;
				ViewUtils.setText(tvProductPackingSpecification, packingSpecDesc);
				mCommodityPackingSpecifitionVo.setPackageSpecName(packageSpec1Name);
				mCommodityPackingSpecifitionVo.setPackageSpecValue(packageSpec1Value);
			}
			mCommodityPackingSpecifitionVo.setPackingUint(productUnitName);
			rlProductPackingSpecification.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Jumper.startCorpPackingSpecifitionActivity(getFragment(), mCommodityPackingSpecifitionVo, REQUEST_PACKAGE_SPEC_SETTING);
				}
			});
			// Attaches the specification to the commodity now, so the commodity carries it even if
			// the editor is never opened.
			corpAppendCommodityVo.setPackingSpecifitionVo(mCommodityPackingSpecifitionVo);
		} else {
			rlProductPackingSpecification.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no inherited item the click does nothing. With an item but no main
					// unit, a toast asks for the unit instead of opening the editor.
					if(corpAppendCommodityItemVo != null) {
						String productUnitName = corpAppendCommodityItemVo.getProductUnitName();
						if(productUnitName == null) {
							toShowToast("请先设置主计量单位");
						} else {
							mCommodityPackingSpecifitionVo.setPackingUint(productUnitName);
							Jumper.startCorpPackingSpecifitionActivity(getFragment(), mCommodityPackingSpecifitionVo, REQUEST_PACKAGE_SPEC_SETTING);
						}
					}
				}
			});
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0: {
			if (resultCode != Activity.RESULT_OK) {
				return;
			}
			// Price result: shows the divider, redraws the price list and stores the returned
			// setting on the commodity.
			vPriceDriver.setVisibility(View.VISIBLE);

			corpPriceSettingVo = (CorpPriceSettingVo) data.getExtras().get(CorpPriceSettingVo.class.getSimpleName());

			setPriceListView();
			// 需要更新model value
			corpAppendCommodityVo.setCorpPriceSettingVo(corpPriceSettingVo);

		}
			break;

		case 1: {

			if (resultCode != Activity.RESULT_OK) {
				return;
			}
			corpCommodityCodeAndBarCodeVo = (CorpCommodityCodeAndBarCodeVo) data.getExtras()
					.get(CorpCommodityCodeAndBarCodeVo.class.getSimpleName());
			ArrayList<CorpCommodityCodeAndBarCodeItemVo> corpCommodityCodeAndBarCodeItemVos = corpCommodityCodeAndBarCodeVo.getCorpCommodityCodeAndBarCodeItemVos();
			// The label shows how many code items came back, e.g. three items give 3个 编码/条形码.
			tvProductCode.setText(""+corpCommodityCodeAndBarCodeItemVos.size()+"个 编码/条形码");
			// 更新model里面的值
			corpAppendCommodityVo.setCorpCommodityCodeAndBarCodeVo(corpCommodityCodeAndBarCodeVo);
		}
			break;

		case 2: {

			if (resultCode != Activity.RESULT_OK) {
				return;
			}
			CommodityBrandVo commodityBrandVo = (CommodityBrandVo) data.getExtras().get("commodityBrandVo");

			// The existing brand object is reused or a new one is created. If the returned brand
			// is null, that object is still stored on the item, unchanged.
			if (productBrand == null) {
				productBrand = new ProductBrandSo();
			}
			// 设置品牌
			if (commodityBrandVo != null) {
				String name = commodityBrandVo.getName();
				tvProductBrand.setText(name);
				Long id = commodityBrandVo.getId();
				productBrand.setId(id);
			}

			// 更新这个值：productBrand
			corpAppendCommodityItemVo.setProductBrand(productBrand);
			
			

		}
			break;

		case REQUEST_PACKAGE_SPEC_SETTING: {
			if (resultCode != Activity.RESULT_OK) {
				return;
			}
			//获取新的包装规格
			mCommodityPackingSpecifitionVo = (CorpCommodityPackingSpecifitionVo) data.getExtras().get(CorpCommodityPackingSpecifitionVo.class.getSimpleName());
			//设置新的禁用状态
			boolean status = mCommodityPackingSpecifitionVo.isPackagespecStatus();
			// The boolean status is stored on the item as the string 1 or 0, the same form
			// initViewProductPackingSpecifition parses.
			if(status == true){
				corpAppendCommodityItemVo.setPackagespecStatus("1");
			} else {
				corpAppendCommodityItemVo.setPackagespecStatus("0");
			}
			//设置新的名称
			String packageSpecName = mCommodityPackingSpecifitionVo.getPackageSpecName();
			corpAppendCommodityItemVo.setPackageSpec1Name(packageSpecName);
			//设置新的值
			String packageSpecValue = mCommodityPackingSpecifitionVo.getPackageSpecValue();
			corpAppendCommodityItemVo.setPackageSpec1Value(packageSpecValue);
			//获取主计量单位
			String productUnitName = corpAppendCommodityItemVo.getProductUnitName();

			//更新bean
			corpAppendCommodityVo.setPackingSpecifitionVo(mCommodityPackingSpecifitionVo);			
			//更新view的显示
			String packingSpecDesc = packageSpecValue + productUnitName + "/" + packageSpecName;
			ViewUtils.setText(tvProductPackingSpecification, packingSpecDesc);
		}
			break;
		default:
			break;
		}
	}

}
