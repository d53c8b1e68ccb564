/*
 * Edits one distributor's price, minimum order quantity, maximum order quantity and allow-order
 * flag for a commodity type. The host activity supplies the data and receives the result: onAttach
 * casts it to IModel and OnOKListener, so it must implement both. Tapping a row sets
 * currentEditIndex and opens a validated input dialog. The dialog's OK handler stores the typed
 * number in the shared CorpPriceSettingClientSettingVo and may move the same dialog on to the next
 * visible quantity field, refreshing the labels after each step. The confirm button validates the
 * VO, checks the maximum quantity against the packing specification and then calls onOK.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.corp.o.vo.CorpCommodityPackingSpecifitionVo;
import com.elnora.ydh.corp.o.vo.CorpPriceSettingClientSettingVo;

/**
 * 添加或修改或单个分销商的价格
 */

public class CorpPriceSettingClientSettingFragment extends BaseFragment {
	
	/**
	 * 类别名称
	 */
	private TextView tvTypeName;
	/**
	 * 价格列表
	 */
	private TextView tvPrice;
	/**
	 * 最小起订量列表
	 */
	private TextView tvMinimumOrderQuantity;
	/**
	 * 限订量列表
	 */
	private TextView tvMaximumOrderQuantity;
	/**
	 * Rows for the minimum and maximum quantities. initViews makes each one VISIBLE only when the
	 * system configuration enables it, and their visibility decides which fields the dialog chain
	 * in onClickOKListener walks through.
	 */
	private RelativeLayout rlMinimumOrderQuantity;
	private RelativeLayout rlMaximumOrderQuantity;
	/**
	 * 允许订货
	 */
	private CheckBox cbAllowOrder;
	/**
	 * 确定按钮：验证参数合法性
	 */
	private Button btnOK;
	//----------------------------------------------------------
	IModel model;
	/**
	 * Implemented by the host activity, which owns the value object this fragment edits; both
	 * getters are read again on every dialog step, view update and confirm.
	 */
	public interface IModel{
		CorpPriceSettingClientSettingVo getCorpPriceSettingClientSettingVo();//对象
		CorpCommodityPackingSpecifitionVo getPackingSpecVo(); 
	}
	
	OnOKListener onOKListener;
	/**
	 * Called with this fragment once the settings pass the checks on confirm.
	 */
	public interface OnOKListener{
		void onOK(CorpPriceSettingClientSettingFragment fragment);
	}
	private SystemConfigVo systemConfig;//系统配置信息
	//----------------------------------------------------------
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the activity does not implement both interfaces.
		model = (IModel) activity;
		onOKListener = (OnOKListener)activity;
	}
	
	
	/**
	 * Which field the dialog is editing; set by the row click handlers, read by
	 * toShowFormEditDialog and advanced by the OK handler.
	 */
	final int PRICE_INDEX = 0;
	final int MINIMUM_ORDER_QUANTITY_INDEX = 1;
	final int MAXIMUM_ORDER_QUANTITY_INDEX = 2;
	int currentEditIndex = PRICE_INDEX;
	
	/**
	 * Always reports valid; the real checks run in the confirm button handler.
	 */
	public boolean getValidity(){
		return true;
	}
	
	
	/**
	 * 表单对话框：一单个修改
	 */
	FormEditDialogFragment.OnClickOKListener onClickOKListener = new FormEditDialogFragment.OnClickOKListener() {
		@Override
		public void onClickOK(FormEditDialogFragment dialogFragment) {
			// With neither quantity row shown, only the price is edited, and the dialog closes
			// after one OK whatever currentEditIndex holds.
			if(rlMinimumOrderQuantity.getVisibility() == View.GONE && rlMaximumOrderQuantity.getVisibility() == View.GONE){
				model.getCorpPriceSettingClientSettingVo().setPrice(Double.valueOf(dialogFragment.getContentEditing()));
				dialogFragment.dismiss();
			}else{
				// Only the minimum row shown: starting from price, OK saves the price and turns
				// the same dialog into the minimum quantity form; the next OK saves the minimum
				// and closes.
				if(rlMaximumOrderQuantity.getVisibility() == View.GONE){
					switch(currentEditIndex){
					case PRICE_INDEX:
						model.getCorpPriceSettingClientSettingVo().setPrice(Double.valueOf(dialogFragment.getContentEditing()));
						dialogFragment.changeToForValidity(4096,"起订量", true, 0,"^((0)|([0-9]\\d*)|(0\\.\\d+)|([0-9]\\d*\\.\\d+))$", "请输入正确的起订量", model.getCorpPriceSettingClientSettingVo().getMinimumOrderQuantityString(), onClickOKListener, null);
						currentEditIndex = MINIMUM_ORDER_QUANTITY_INDEX;
						break;
					case MINIMUM_ORDER_QUANTITY_INDEX:
						model.getCorpPriceSettingClientSettingVo().setMinimumOrderQuantity(Double.valueOf(dialogFragment.getContentEditing()));
						dialogFragment.dismiss();
						break;
					}
				}
				else if(rlMinimumOrderQuantity.getVisibility() == View.GONE){
					// Only the maximum row shown: the price step goes straight to the maximum
					// quantity, skipping the hidden minimum.
					switch(currentEditIndex){
					case PRICE_INDEX:
						model.getCorpPriceSettingClientSettingVo().setPrice(Double.valueOf(dialogFragment.getContentEditing()));
						dialogFragment.changeToForValidity(4096,"限订量", true, 0,"^((0)|([0-9]\\d*)|(0\\.\\d+)|([0-9]\\d*\\.\\d+))$", "请输入正确的限订量", model.getCorpPriceSettingClientSettingVo().getMaximumOrderQuantityString(), onClickOKListener, null);
						currentEditIndex = MAXIMUM_ORDER_QUANTITY_INDEX;
						break;
					case MAXIMUM_ORDER_QUANTITY_INDEX:
						model.getCorpPriceSettingClientSettingVo().setMaximumOrderQuantity(Double.valueOf(dialogFragment.getContentEditing()));
						dialogFragment.dismiss();
						break;
					}
				}
				else{
					// Both rows shown: price, then minimum, then maximum, each OK saving the
					// current value. For example tapping the price row takes three OKs to close,
					// while tapping the maximum row saves once and closes.
					switch(currentEditIndex){
					case PRICE_INDEX:
						model.getCorpPriceSettingClientSettingVo().setPrice(Double.valueOf(dialogFragment.getContentEditing()));
						dialogFragment.changeToForValidity(4096,"起订量", true, 0,"^((0)|([0-9]\\d*)|(0\\.\\d+)|([0-9]\\d*\\.\\d+))$", "请输入正确的起订量", model.getCorpPriceSettingClientSettingVo().getMinimumOrderQuantityString(), onClickOKListener, null);
						currentEditIndex = MINIMUM_ORDER_QUANTITY_INDEX;
						break;
					case MINIMUM_ORDER_QUANTITY_INDEX:
						model.getCorpPriceSettingClientSettingVo().setMinimumOrderQuantity(Double.valueOf(dialogFragment.getContentEditing()));
						dialogFragment.changeToForValidity(4096,"限订量", true, 0,"^((0)|([0-9]\\d*)|(0\\.\\d+)|([0-9]\\d*\\.\\d+))$", "请输入正确的限订量", model.getCorpPriceSettingClientSettingVo().getMaximumOrderQuantityString(), onClickOKListener, null);
						currentEditIndex = MAXIMUM_ORDER_QUANTITY_INDEX;
						break;
					case MAXIMUM_ORDER_QUANTITY_INDEX:
						model.getCorpPriceSettingClientSettingVo().setMaximumOrderQuantity(Double.valueOf(dialogFragment.getContentEditing()));
						dialogFragment.dismiss();
						break;
					}
				}
			}
		
			// Runs after every step, including the chained ones, so each saved value shows in its
			// row while the dialog stays open.
			CorpPriceSettingClientSettingFragment.this.toUpdateView();
		}
	};
	/**
	 * 显示对应的表单对话框
	 */
	void toShowFormEditDialog(){
		switch(currentEditIndex){
		case PRICE_INDEX:
			// The pattern matches non-negative whole or decimal numbers such as 0, 15 or 0.25, and
			// not forms like -1, .5 or 1.; the current value is prefilled from the VO's string
			// getter.
			FormEditDialogFragment.showForValidity(getChildFragmentManager(), true, 4096, "价格", 0,"^((0)|([0-9]\\d*)|(0\\.\\d+)|([0-9]\\d*\\.\\d+))$", "请输入正确的价格", model.getCorpPriceSettingClientSettingVo().getPriceString(), onClickOKListener, null);
			break;
		case MINIMUM_ORDER_QUANTITY_INDEX:
			FormEditDialogFragment.showForValidity(getChildFragmentManager(), true, 4096, "起订量", 0,"^((0)|([0-9]\\d*)|(0\\.\\d+)|([0-9]\\d*\\.\\d+))$", "请输入正确的起订量", model.getCorpPriceSettingClientSettingVo().getMinimumOrderQuantityString(), onClickOKListener, null);
			break;
			
		case MAXIMUM_ORDER_QUANTITY_INDEX:
			FormEditDialogFragment.showForValidity(getChildFragmentManager(), true, 4096, "限订量", 0,"^((0)|([0-9]\\d*)|(0\\.\\d+)|([0-9]\\d*\\.\\d+))$", "请输入正确的限订量", model.getCorpPriceSettingClientSettingVo().getMaximumOrderQuantityString(), onClickOKListener, null);
			break;
		}
	}
	
	@Override
	public void initViews() {
		super.initViews();
		// Read first because the visibility of the quantity rows below depends on it.
		systemConfig = getAppManager().getSystemConfig();
		//类别
		tvTypeName = (TextView)findViewById(R.id.tvTypeName);
		//价格
		RelativeLayout rlPrice = (RelativeLayout)findViewById(R.id.rlPrice);
		
		rlPrice.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set before showing so the dialog, and any chain after it, starts at the tapped
				// field.
				currentEditIndex = PRICE_INDEX;
				CorpPriceSettingClientSettingFragment.this.toShowFormEditDialog();
			}
		});
		tvPrice = (TextView)findViewById(R.id.tvPrice);
		//最小起订量
		rlMinimumOrderQuantity = (RelativeLayout)findViewById(R.id.rlMinimumOrderQuantity);
		if(systemConfig.isUseMinQuantity()){
			rlMinimumOrderQuantity.setVisibility(View.VISIBLE);
		}
		
		rlMinimumOrderQuantity.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentEditIndex = MINIMUM_ORDER_QUANTITY_INDEX;
				CorpPriceSettingClientSettingFragment.this.toShowFormEditDialog();
			}
		});
		tvMinimumOrderQuantity = (TextView)findViewById(R.id.tvMinimumOrderQuantity);
		//最大起订量
		rlMaximumOrderQuantity = (RelativeLayout)findViewById(R.id.rlMaximumOrderQuantity);
		if(systemConfig.isUseMaxQuantity()){
			rlMaximumOrderQuantity.setVisibility(View.VISIBLE);
		}
		rlMaximumOrderQuantity.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentEditIndex = MAXIMUM_ORDER_QUANTITY_INDEX;
				CorpPriceSettingClientSettingFragment.this.toShowFormEditDialog();
			}
		});
		tvMaximumOrderQuantity = (TextView)findViewById(R.id.tvMaximumOrderQuantity);
		

		//是否允许订货
		cbAllowOrder = (CheckBox)findViewById(R.id.cbAllowOrder);
		//确定
		btnOK = (Button)findViewById(R.id.btnOK);
		
		btnOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copied from the checkbox before validation so the VO carries the flag the user
				// sees.
				model.getCorpPriceSettingClientSettingVo().setAllowOrder(cbAllowOrder.isChecked());
				try {
					// Any exception from here through the checks below is caught at the bottom and
					// shown as a toast, and onOK is then not called. This includes the one thrown
					// for a too-small limit and a failed parse of the packing value.
					model.getCorpPriceSettingClientSettingVo().validate();
					/*
					 * 验证一，【限量】>【包装规格】
					 */
					//上限订量
					double maximumOrderQuantity = model.getCorpPriceSettingClientSettingVo().getMaximumOrderQuantity();
					// Without a packing spec, or with a blank spec value, the settings are
					// accepted at once.
					CorpCommodityPackingSpecifitionVo packingSpecVo = model.getPackingSpecVo();
					if(packingSpecVo!=null){
						String packageSpecValue = packingSpecVo.getPackageSpecValue();//包装规格值
						boolean packagespecStatus = packingSpecVo.isPackagespecStatus();//包装规格状态
						if(packageSpecValue==null || !StringUtils.hasText(packageSpecValue)){
							onOKListener.onOK(CorpPriceSettingClientSettingFragment.this);
						}else{
							// An active spec rejects a limit below the spec value, while an equal
							// one passes. For example, with spec 12 a limit of 10 gives the error
							// toast and a limit of 12 is accepted.
							if(packagespecStatus){
								//激活，当包装规格大于上限订量时，不符合条件！
								if(maximumOrderQuantity<Double.valueOf(packageSpecValue)){
									throw new RuntimeException("限订量须大于包装规格");
								}else{
									onOKListener.onOK(CorpPriceSettingClientSettingFragment.this);
								}
							}else{
								//冻结，上限订量小于包装规格时，提示确认
								if(maximumOrderQuantity<Double.valueOf(packageSpecValue)){
									// A frozen spec only warns, and onOK runs here only from the
									// confirm dialog's listener.
									toShowConfirmMsgDialog("限定量小于包装规格"+packageSpecValue+"整倍数，是否确认设置", new OnClickListener() {
										@Override
										public void onClick(View v) {
											onOKListener.onOK(CorpPriceSettingClientSettingFragment.this);
										}
									});
								}else{
									onOKListener.onOK(CorpPriceSettingClientSettingFragment.this);
								}
							}
						}
					}else{
						onOKListener.onOK(CorpPriceSettingClientSettingFragment.this);
					}
				} catch (Exception e) {
					e.printStackTrace();
					toShowToast(e.getMessage());
				}
				
			}
		});
		
		//更新界面
		toUpdateView();
	}
	
	
	@Override
	public void afterViews() {
		// Refreshes again after the base class finishes its setup, in addition to the call at the
		// end of initViews.
		super.afterViews();
		//更新界面
		toUpdateView();
	}
	
	/**
	 * 更新界面
	 */
	private void toUpdateView(){
		// A null VO leaves every view as it is.
		CorpPriceSettingClientSettingVo corpPriceSettingClientSettingVo = model.getCorpPriceSettingClientSettingVo();
		if(corpPriceSettingClientSettingVo!=null){
			ViewUtils.setText(tvTypeName, corpPriceSettingClientSettingVo.getTypeName());
			ViewUtils.setText(tvPrice, corpPriceSettingClientSettingVo.getPriceDesc(getActivity()));
			ViewUtils.setText(tvMinimumOrderQuantity, corpPriceSettingClientSettingVo.getMinimumOrderQuantityDesc());
			ViewUtils.setText(tvMaximumOrderQuantity, corpPriceSettingClientSettingVo.getMaximumOrderQuantityDesc());
			// Overwrites the checkbox from the VO; the box's state goes back into the VO only when
			// confirm copies it.
			cbAllowOrder.setChecked(corpPriceSettingClientSettingVo.isAllowOrder());
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_price_setting_client_setting_fragment;
	}

}
