/*
 * Shows a centered dialog that previews every sub-product generated from a set of standard
 * properties, one row per combination of their values, and lets the user confirm or cancel. The
 * static show method attaches the dialog and then stores the settings object and the OK callback
 * in fields, which initViews later reads to compute the product count and fill the row container.
 * Confirming posts a CorpProductStandardPropertyUpdateEvent carrying the same settings object on
 * the default EventBus, calls the listener, then dismisses; cancelling only dismisses.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.widget.BaseDialogFragmentBottom;
import com.elnora.ydh.corp.event.CorpProductStandardPropertyUpdateEvent;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertyItemVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertySettingVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertyValueItemVo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**   
 * @Description: 商品规格值设置的弹框
 */
public class NewCommodityStandardValuesDialogFragment extends BaseDialogFragmentBottom {

	/**规格标题*/
	protected TextView tvStandardTitle;
	
	/**存放生成的子商品规格的容器*/
	protected LinearLayout llStandardValuesContain;
	
	/**取消按钮*/
	protected Button btnCancel;
	
	/**确认按钮*/
	protected Button btnOk;
	
	/**子商品的个数*/
	protected int productCount = 1;
	
	/**
	 * Settings whose property items drive both the count and the rows; when it is null, initViews
	 * leaves the title, the rows and the button listeners unset.
	 */
	protected CorpProductStandardPropertySettingVo mCorpProductStandardPropertySettingVo;
	
	/**
	 * Property items taken from the settings in initViews and passed on to showProductStandard.
	 */
	private ArrayList<CorpProductStandardPropertyItemVo> mListData;
	

	/**
	 * Called on confirm, after the event is posted and before dismiss.
	 */
	protected OnOKListener onOKListener;
	/**
	 * show() commits the fragment transaction asynchronously, so assigning the fields right after
	 * it still comes before the dialog's view setup on the main thread.
	 */
	public static NewCommodityStandardValuesDialogFragment show(FragmentManager fm,CorpProductStandardPropertySettingVo corpProductStandardPropertySettingVo, OnOKListener onOKListener) {
		NewCommodityStandardValuesDialogFragment f = new NewCommodityStandardValuesDialogFragment();
		f.show(fm, NewCommodityStandardValuesDialogFragment.class.getName());
		f.mCorpProductStandardPropertySettingVo = corpProductStandardPropertySettingVo;
		f.onOKListener = onOKListener;
		return f;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setDialogHeight();
	}
	
	/**
	 * Keeps the window's current width and sets the height to 60% of the display height,
	 * truncated: a 1920-pixel display gives 1152. Any failure, such as having no dialog yet, is
	 * logged rather than thrown.
	 */
	protected void setDialogHeight() {
		try {
			Window window = getDialog().getWindow();
			window.setLayout(window.getAttributes().width, (int) (AndroidUtils.getDisplayHeight(getActivity()) * 0.6));
		} catch (Exception e) {
			e.printStackTrace();
			debug("设置对话框高度失败");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Takes the dialog built by the base class and centers its window.
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// 设置显示位置
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(true); // 外部点击取消
		return dialog;
	}

	@Override
	protected void initViews() {
		super.initViews();
		tvStandardTitle = (TextView) findViewById(R.id.tv_standard_title);
		llStandardValuesContain = (LinearLayout) findViewById(R.id.ll_standard_values_contain);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnOk = (Button) findViewById(R.id.btnOK);
		// Nothing below runs without settings, so in that case the buttons get no listeners.
		if(mCorpProductStandardPropertySettingVo != null) {
			mListData = mCorpProductStandardPropertySettingVo.getCorpProductStandardPropertyItemVos();
			// productCount starts at 1 and is multiplied by each property's value count, giving
			// the number of combinations: 3 colors and 2 sizes give 1×3×2 = 6, and any property
			// with no values makes it 0.
			for (int i = 0; i < mListData.size(); i++) {
				CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo = mListData.get(i);
				List<CorpProductStandardPropertyValueItemVo> standardPropertyValues = corpProductStandardPropertyItemVo.getStandardPropertyValues();
				productCount *= standardPropertyValues.size();
			}
			// Rows are drawn only for one to three properties (see showProductStandard), while the
			// count in the title covers any number of them.
			showProductStandard(mListData);
			tvStandardTitle.setText("根据规格值的设置，生成了"+productCount+"个子商品");
			btnCancel.setOnClickListener(onCancelDialog());
			btnOk.setOnClickListener(onClickOkDialog());
		}
	}

	@NonNull
	protected OnClickListener onClickOkDialog() {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				CorpProductStandardPropertyUpdateEvent event = new CorpProductStandardPropertyUpdateEvent();
				event.setData(mCorpProductStandardPropertySettingVo);
				postEvent(event);
				onOKListener.onOK(NewCommodityStandardValuesDialogFragment.this);
				dismiss();
			}
		};
	}
	
	/**
	 * Posts on the default EventBus instance.
	 */
	protected void postEvent(Object event) {
		EventBus.getDefault().post(event);
	}

	protected void toShowToast(String msg) {
		showMsg(msg);
	}
	
	/**
	 * 显示商品规格
	 * @param ListData
	 */
	protected void showProductStandard(List<CorpProductStandardPropertyItemVo> ListData){
		// Builds the Cartesian product of values by nesting one loop per property, and a list size
		// other than 1, 2 or 3 adds no rows. For [red, blue] × [S, M] the calls run red-S, red-M,
		// blue-S, blue-M. Each row is inserted at index 0, so they appear top to bottom as blue-M,
		// blue-S, red-M, red-S.
		if(ListData.size() == 1){
			CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo = ListData.get(0);
			List<CorpProductStandardPropertyValueItemVo> standardPropertyValues = corpProductStandardPropertyItemVo.getStandardPropertyValues();
			for (int i = 0; i < standardPropertyValues.size(); i++) {
				CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo = standardPropertyValues.get(i);
				//填充数据
				fillProductStandardValues(corpProductStandardPropertyValueItemVo,null,null);
			}
		}else if(ListData.size() == 2){
			CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo = ListData.get(0);
			List<CorpProductStandardPropertyValueItemVo> standardPropertyValues = corpProductStandardPropertyItemVo.getStandardPropertyValues();
			for (int i = 0; i < standardPropertyValues.size(); i++) {
				CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo = standardPropertyValues.get(i);
				// The inner property list is fetched again on every outer pass, and it is the same
				// list each time.
				CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo1 = ListData.get(1);
				List<CorpProductStandardPropertyValueItemVo> standardPropertyValues1 = corpProductStandardPropertyItemVo1.getStandardPropertyValues();
				for (int j = 0; j < standardPropertyValues1.size(); j++) {
					CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo1 = standardPropertyValues1.get(j);
					//填充数据
					fillProductStandardValues(corpProductStandardPropertyValueItemVo,corpProductStandardPropertyValueItemVo1,null);
				}
			}
		}else if(ListData.size() == 3){
			CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo = ListData.get(0);
			List<CorpProductStandardPropertyValueItemVo> standardPropertyValues = corpProductStandardPropertyItemVo.getStandardPropertyValues();
			for (int i = 0; i < standardPropertyValues.size(); i++) {
				CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo = standardPropertyValues.get(i);
				CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo1 = ListData.get(1);
				List<CorpProductStandardPropertyValueItemVo> standardPropertyValues1 = corpProductStandardPropertyItemVo1.getStandardPropertyValues();
				for (int j = 0; j < standardPropertyValues1.size(); j++) {
					CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo1 = standardPropertyValues1.get(j);
					CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo2 = ListData.get(2);
					List<CorpProductStandardPropertyValueItemVo> standardPropertyValues2 = corpProductStandardPropertyItemVo2.getStandardPropertyValues();
					for (int k = 0; k < standardPropertyValues2.size(); k++) {
						CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo2 = standardPropertyValues2.get(k);
						//填充数据
						fillProductStandardValues(corpProductStandardPropertyValueItemVo,corpProductStandardPropertyValueItemVo1,corpProductStandardPropertyValueItemVo2);
					}
				}
			}
		}
		
	}

	/**
	 * 一个商品对应的规格值
	 * @param corpProductStandardPropertyValueItemVo1 
	 * @param corpProductStandardPropertyValueItemVo2 
	 * @param corpProductStandardPropertyValueItemVo3
	 */
	protected void fillProductStandardValues(CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo1,
			CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo2, CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo3) {
		// Inflates one row with no parent and then fills it. The first value must be non-null,
		// because its text is set on every call.
		LinearLayout temp = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.show_corp_product_standard_perperty_item,null);
		TextView tv1 = (TextView) temp.findViewById(R.id.tv_product_standard_value1);
		TextView tv2 = (TextView) temp.findViewById(R.id.tv_product_standard_value2);
		TextView tv3 = (TextView) temp.findViewById(R.id.tv_product_standard_value3);
		// The second and third columns are made visible only when a value is given; a null leaves
		// them as the row layout declares them.
		if(corpProductStandardPropertyValueItemVo2 != null){
			tv2.setVisibility(View.VISIBLE);
			tv2.setText(corpProductStandardPropertyValueItemVo2.getProductStandardValue());
		}
		if(corpProductStandardPropertyValueItemVo3 != null){
			tv3.setVisibility(View.VISIBLE);
			tv3.setText(corpProductStandardPropertyValueItemVo3.getProductStandardValue());
		}
		tv1.setText(corpProductStandardPropertyValueItemVo1.getProductStandardValue());
		// Inserting at index 0 puts each new row above the earlier ones, which reverses the loop
		// order.
		llStandardValuesContain.addView(temp, 0);
	}


	@NonNull
	private OnClickListener onCancelDialog() {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				
			}
		};
	}



	@Override
	protected int getLayoutId() {
		return R.layout.commodity_standard_value_dialog;
		
	}

	/**
	 * Callback for the OK button. It receives this dialog after the update event is posted and
	 * just before the dialog is dismissed.
	 */
	public interface OnOKListener {
		void onOK(NewCommodityStandardValuesDialogFragment dialog);
	}

}
