/*
 * Lets the user set a market price and review a list of client pricing entries, each of which
 * opens a separate editor activity. All data lives in the host activity's CorpPriceSettingVo,
 * reached through IModel, and the host is told of the final save through OnOKListener. The flag
 * field decides how each row is priced. While it is set, binding a row overwrites the row's price
 * with discount × market price. It is set when the market price is edited or the list is freshly
 * loaded, and it is cleared when an editor returns a result.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.view.ListViewForScrollView;
import com.quavanor.mobile.adapter.BaseObjAdapter;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.corp.Jumper;
import com.elnora.ydh.corp.o.vo.CorpCommodityPackingSpecifitionVo;
import com.elnora.ydh.corp.o.vo.CorpPriceSettingClientSettingVo;
import com.elnora.ydh.corp.o.vo.CorpPriceSettingVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业中的商品定价组件
 * 
 * 
 */
public class CorpPriceSettingFragment extends BaseFragment {

	/**
	 * Request code for the client-setting editor; onActivityResult matches on it, and the default
	 * branch passes any other code to the superclass.
	 */
	public static final int REQUEST_CODE_CLIENT_SETTING = 0;

	private TextView tvMarketPrice;
	private ScrollView scrollView;
	private ListViewForScrollView listViewForScrollView;
	private Button btnOK;

	private PricingByLevelAdapter pricingByLevelAdapter;
	private SystemConfigVo systemConfig;

	IModel model;
	OnOKListener onOKListener;

	// 是否计算,默认:否
	private boolean flag = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both casts throw ClassCastException unless the host activity implements IModel and
		// OnOKListener.
		this.model = (IModel) activity;
		this.onOKListener = (OnOKListener) activity;
	}

	@Override
	public void initViews() {
		super.initViews();

		// The adapter's getView reads systemConfig on every bind, so it must be assigned before
		// the list gets data.
		systemConfig = getAppManager().getSystemConfig();
		tvMarketPrice = (TextView) findViewById(R.id.tvMarketPrice);
		RelativeLayout rlMarketPrice = (RelativeLayout) findViewById(R.id.rlMarketPrice);
		rlMarketPrice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toShowFormEditDialog();
			}
		});

		scrollView = (ScrollView) findViewById(R.id.scrollView);
		listViewForScrollView = (ListViewForScrollView) findViewById(R.id.listViewForScrollView);
		listViewForScrollView.setFocusable(false);
		listViewForScrollView.setDivider(getResources().getDrawable(R.drawable.shape_2));
		listViewForScrollView.setDividerHeight(1);
		pricingByLevelAdapter = new PricingByLevelAdapter();
		listViewForScrollView.setAdapter(pricingByLevelAdapter);
		listViewForScrollView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Both branches open the same editor. When flag is set, the price is first
						// refreshed from the discount, e.g. discount 0.9 and market price 100 give
						// 90, so the editor starts from the current market price.
						CorpPriceSettingClientSettingVo corpPriceSettingClientSettingVo = pricingByLevelAdapter
								.getItem(position);

						double marketPrice = model.getCorpPriceSettingVo()
								.getMarketPrice();

						// 第一次修改,需要根据折扣计算固定值
						if (!flag) {
							Jumper.startCorpPriceSettingClientSettingActivity(
									CorpPriceSettingFragment.this,
									REQUEST_CODE_CLIENT_SETTING,
									corpPriceSettingClientSettingVo,
									model.getPackingSpec());
						} else {
							corpPriceSettingClientSettingVo
									.setPrice(corpPriceSettingClientSettingVo
											.getDiscount() * marketPrice);
							Jumper.startCorpPriceSettingClientSettingActivity(
									CorpPriceSettingFragment.this,
									REQUEST_CODE_CLIENT_SETTING,
									corpPriceSettingClientSettingVo,
									model.getPackingSpec());
						}
					}
				});

		btnOK = (Button) findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 保存时,未设置价格的项按折扣计算
				int count = pricingByLevelAdapter.getCount();
				// Saving fills in only entries whose price is exactly 0, using discount × market
				// price (discount 0.8, market 50 gives 40); nonzero prices are kept.
				for (int i = 0; i < count; i++) {
					CorpPriceSettingClientSettingVo corpPriceSettingClientSettingVo = pricingByLevelAdapter
							.getItem(i);

					double marketPrice = model.getCorpPriceSettingVo()
							.getMarketPrice();

					if (corpPriceSettingClientSettingVo.getPrice() == 0)// 第一次修改,需要根据折扣计算固定值
						corpPriceSettingClientSettingVo
								.setPrice(corpPriceSettingClientSettingVo
										.getDiscount() * marketPrice);
				}

				// The host is notified only after the zero prices are filled, so it sees a price
				// on every entry.
				onOKListener.onOK(CorpPriceSettingFragment.this);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CODE_CLIENT_SETTING:
			// Only RESULT_OK is handled; the edited entry is read from the extras under its
			// class's simple name and merged into the model.
			if (resultCode == Activity.RESULT_OK) {
				// 处理分级定价返回
				CorpPriceSettingClientSettingVo corpPriceSettingClientSettingVo = (CorpPriceSettingClientSettingVo) data
						.getExtras().get(
								CorpPriceSettingClientSettingVo.class
										.getSimpleName());
				model.getCorpPriceSettingVo()
						.updateCorpPriceSettingClientSettingVo(
								corpPriceSettingClientSettingVo);

				// 取消标志位
				flag = false;

				notifyDataSetChanged();
			}
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	/**
	 * 市场价设置监听
	 */
	FormEditDialogFragment.OnClickOKListener onClickOKListener = new FormEditDialogFragment.OnClickOKListener() {

		@Override
		public void onClickOK(FormEditDialogFragment formEditDialog) {
			// Double.valueOf throws NumberFormatException on text it cannot parse. Setting flag
			// afterwards makes every row recompute its price from the new market price on its next
			// bind.
			model.getCorpPriceSettingVo().setMarketPrice(
					Double.valueOf(formEditDialog.getContentEditing()));

			// 设置标志
			flag = true;

			toUpdateViewMarketPrice();

			notifyDataSetChanged();

			formEditDialog.dismiss();
		}
	};

	/**
	 * 显示市场价编辑窗口
	 */
	void toShowFormEditDialog() {
		// The pattern accepts non-negative integers or decimals with digits on both sides of the
		// point, such as "0", "15" or "0.75"; "1." and ".5" are rejected.
		FormEditDialogFragment.show(getChildFragmentManager(),
				4096, "市场价", 0,
				"^((0)|([0-9]\\d*)|(0\\.\\d+)|([0-9]\\d*\\.\\d+))$", "请输入正确的市场价", model
						.getCorpPriceSettingVo().getMarketPriceString(),
				onClickOKListener, null);
	}

	/**
	 * All data changes in this fragment go through here, which keeps the adapter refresh paired
	 * with the list-height call for the list inside the ScrollView.
	 */
	void notifyDataSetChanged() {
		pricingByLevelAdapter.notifyDataSetChanged();
		ListViewForScrollView
				.setListViewHeightBasedOnChildren(listViewForScrollView);
	}

	@Override
	public void afterViews() {
		super.afterViews();

		toUpdateViewMarketPrice();

		List<CorpPriceSettingClientSettingVo> corpPriceSettingClientSettingVos = model
				.getCorpPriceSettingVo().getCorpPriceSettingClientSettingVos();
			// When the model has no entries yet, they are loaded in the background and flag is set
			// so their prices come from the discounts. Until onSuccess runs, the adapter is given
			// the null list.
			if (corpPriceSettingClientSettingVos == null) {
				executeTask(new LoadPricingByLevelTask());
				flag = true;
			}
			pricingByLevelAdapter.setListData(corpPriceSettingClientSettingVos);
	}

	/**
	 * 设定 市场价展示 textview
	 */
	private void toUpdateViewMarketPrice() {
		ViewUtils.setText(tvMarketPrice, model.getCorpPriceSettingVo()
				.getMarketPriceDesc(getActivity()));
	}

	/**
	 * Fetches the client settings off the UI thread; onSuccess then stores them in the model and
	 * in the adapter.
	 */
	class LoadPricingByLevelTask extends BaseFragmentWithTaskCache.BaseQuietTask {

		private ArrayList<CorpPriceSettingClientSettingVo> corpPriceSettingClientSettingVos;

		@Override
		protected boolean doInBackground() throws Exception {
			corpPriceSettingClientSettingVos = getAppManager()
					.getCorpPriceSettingClientSettings();
			return true;
		}

		@Override
		protected void onSuccess() {
			// Storing the list in the model lets a later afterViews find it non-null and skip
			// reloading.
			model.getCorpPriceSettingVo().setCorpPriceSettingClientSettingVos(
					corpPriceSettingClientSettingVos);
			pricingByLevelAdapter.setListData(corpPriceSettingClientSettingVos);
			notifyDataSetChanged();
		}

	}

	/**
	 * Cached on each row's tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		public TextView tvTitle;
		public TextView tvDesc;
	}

	class PricingByLevelAdapter extends
			BaseObjAdapter<CorpPriceSettingClientSettingVo> {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.corp_pricing_by_level_list_item, null);
				viewHolder.tvTitle = (TextView) convertView
						.findViewById(R.id.tvTitle);
				viewHolder.tvDesc = (TextView) convertView
						.findViewById(R.id.tvDesc);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			CorpPriceSettingClientSettingVo corpPriceSettingClientSettingVo = getItem(position);

			ViewUtils.setText(viewHolder.tvTitle,
					corpPriceSettingClientSettingVo.getItemTitle());

			double marketPrice = model.getCorpPriceSettingVo().getMarketPrice();

			// 是否根据市场价进行折扣计算
			if (flag) {
				// Binding has a side effect here: the computed price is written back into the
				// model's entry, not just displayed.
				corpPriceSettingClientSettingVo.setPrice(corpPriceSettingClientSettingVo.getDiscount() * marketPrice);
				// 根据情况,判断显示信息
				if (systemConfig.isUseMinQuantity() && systemConfig.isUseMaxQuantity()){
					ViewUtils.setText(viewHolder.tvDesc, corpPriceSettingClientSettingVo.getItemDesc(getActivity(),marketPrice));
				}else if (systemConfig.isUseMaxQuantity()){
					ViewUtils.setText(viewHolder.tvDesc, corpPriceSettingClientSettingVo.getItemDescWithMaxQuantity(getActivity(),marketPrice));
				}else if (systemConfig.isUseMinQuantity()){
					ViewUtils.setText(viewHolder.tvDesc, corpPriceSettingClientSettingVo.getItemDescWithMinQuantity(getActivity(),marketPrice));
				}else{
					ViewUtils.setText(viewHolder.tvDesc, corpPriceSettingClientSettingVo.getItemDescWithNoQuantity(getActivity(),marketPrice));
				}
			} else {
				//如果先前已计算过市场价枚举值,则不使用此计算值
				marketPrice = corpPriceSettingClientSettingVo.getPrice();
				// 根据情况,判断显示信息
				if (systemConfig.isUseMinQuantity() && systemConfig.isUseMaxQuantity()){
					ViewUtils.setText(viewHolder.tvDesc, corpPriceSettingClientSettingVo.getItemDescByItem(getActivity(), marketPrice));
				}else if (systemConfig.isUseMaxQuantity()){
					ViewUtils.setText(viewHolder.tvDesc, corpPriceSettingClientSettingVo.getItemDescByItemWithMaxQuantity(getActivity(), marketPrice));
				}else if (systemConfig.isUseMinQuantity()){
					ViewUtils.setText(viewHolder.tvDesc, corpPriceSettingClientSettingVo.getItemDescByItemWithMinQuantity(getActivity(), marketPrice));
				}else {
					ViewUtils.setText(viewHolder.tvDesc, corpPriceSettingClientSettingVo.getItemDescByItemWithNoQuantity(getActivity(), marketPrice));
				}
			}

			return convertView;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_price_setting_fragment;
	}

	/**
	 * 宿主 Activity 需实现此接口,提供定价数据
	 */
	public interface IModel {

		/**
		 * The model is read again on every click, bind and result rather than cached, so the
		 * fragment always works on whatever instance the host returns.
		 */
		CorpPriceSettingVo getCorpPriceSettingVo();

		CorpCommodityPackingSpecifitionVo getPackingSpec();

	}

	public interface OnOKListener {
		/**
		 * Called from the OK button after the zero-priced entries have been filled in.
		 */
		void onOK(CorpPriceSettingFragment corpPriceSettingFragment);
	}

}
