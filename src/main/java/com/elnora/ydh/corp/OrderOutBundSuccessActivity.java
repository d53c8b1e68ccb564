/*
 * Confirms a finished outbound step and offers to continue or to finish. Two launchers feed it,
 * each with a fromPage tag: toHere carries logistics info, and start carries an out-storage
 * result. initExtras caches all three keys, and initViews reads the tag to choose which record
 * fills the two text views and how the continue button is labelled. The same tag later decides
 * where continue leads, while finish always opens ToolActivity.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.fragment.EditLogisticsInfoFragment;
import com.elnora.ydh.corp.o.vo.LogisticsInfosVo;
import com.elnora.ydh.corp.o.vo.OutStorageSuccessVo;

/**
 * 出库成功展示页
 * 
 */
public class OrderOutBundSuccessActivity extends BaseNotMainActivity {

	/**
	 * Each launcher sets only one of the two value objects, so the other slot stays empty for that
	 * launch.
	 */
	public static final String LOGISTICS_INFOS_VO = "logisticsInfosVo";
	public static final String OUT_STORAGE_SUCCESS_VO = "outStorageSuccessVo";
	public static final String FROM_PAGE = "fromPage";

	private TextView tvOutBundCode;
	private TextView tvOutBundTime;
	private Button btnContinue;
	private Button btnFinishe;

	/**
	 * Set once in initViews and read again by onClickContinue, so initViews must run before any
	 * click.
	 */
	private String mFromPage;

	@Override
	protected CharSequence getTitleDesc() {
		return "出库成功";
	}

	@Override
	public void initViews() {
		super.initViews();

		tvOutBundCode = findViewByIdExist(R.id.tvOutBundCode);
		tvOutBundTime = findViewByIdExist(R.id.tvOutBundTime);
		btnContinue = findViewByIdExist(R.id.btnContinue);
		btnFinishe = findViewByIdExist(R.id.btnFinishe);

		// Example: a tag equal to "EditLogisticsInfoFragment" takes the first branch and reads the
		// logistics object. A tag matching neither class name skips both branches, leaving the
		// texts and button label as the layout defines them.
		mFromPage = getFromPage();

		// 来源是物流发货
		if (mFromPage
				.equals(com.elnora.ydh.corp.fragment.EditLogisticsInfoFragment.class
						.getSimpleName())) {
			LogisticsInfosVo vo = getLogisticsInfosVo();
			tvOutBundCode.setText("物流单号: " + vo.getLogisticsNumber());
			tvOutBundTime.setText("发库时间: " + vo.getDeliveryDate());
			btnContinue.setText("继续发货");

		} else if (mFromPage.equals(ScannerOrderOutListActivity.class
				.getSimpleName())) {
			OutStorageSuccessVo vo = getOutStorageSuccessVo();
			tvOutBundCode.setText("出库编码: " + vo.getBillNum());
			tvOutBundTime.setText("出库时间: " + vo.getOutStorageTime());
			btnContinue.setText("继续出库");
		}

		// Listeners are attached only after mFromPage is set, because the continue handler
		// branches on it.
		initViewEvent();
	}

	private void initViewEvent() {
		btnContinue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickContinue();
			}
		});

		btnFinishe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickFinishe();
			}
		});
	}

	/**
	 * 按钮--继续发货操作
	 */
	public void onClickContinue() {
		// 来源是物流发货
		if (mFromPage
				.equals(com.elnora.ydh.corp.fragment.EditLogisticsInfoFragment.class
						.getSimpleName())) {
			// The logistics path returns to the screen of orders awaiting delivery.
			StayDeliveryOrderActivity.toHere(this.getActivity());

		} else if (mFromPage.equals(ScannerOrderOutListActivity.class
				.getSimpleName())) {
			// The scanner path goes back to the awaiting-outbound list, which its CLEAR_TOP flag
			// reuses instead of stacking a new copy.
			OrderOutBundActivity.toHere(this.getActivity());
		}
	}

	/**
	 * 按钮--完成操作
	 */
	public void onClickFinishe() {
		ToolActivity.toHere(this.getActivity());
	}

	@Override
	public int getLayoutId() {
		return R.layout.order_outbund_success_activity;
	}

	/**
	 * fromPage must equal one of the simple class names compared in initViews, or neither branch
	 * fills the views.
	 */
	public static void toHere(FragmentActivity context,
			LogisticsInfosVo logisticsInfosVo, String fromPage) {
		Intent intent = new Intent();
		intent.setClass(context, OrderOutBundSuccessActivity.class);
		intent.putExtra(LOGISTICS_INFOS_VO, logisticsInfosVo);
		intent.putExtra(FROM_PAGE, fromPage);
		context.startActivity(intent);
	}

	/**
	 * Same contract as toHere, but it carries an out-storage result, which initViews reads when
	 * the tag names ScannerOrderOutListActivity.
	 */
	public static void start(Activity context,
			OutStorageSuccessVo outStorageSuccessVo, String fromPage) {
		Intent intent = new Intent();
		intent.setClass(context, OrderOutBundSuccessActivity.class);
		intent.putExtra(OUT_STORAGE_SUCCESS_VO, outStorageSuccessVo);
		intent.putExtra(FROM_PAGE, fromPage);
		context.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();

		this.setExtrasCache(LOGISTICS_INFOS_VO);
		this.setExtrasCache(OUT_STORAGE_SUCCESS_VO);
		this.setExtrasCache(FROM_PAGE);
	}

	public LogisticsInfosVo getLogisticsInfosVo() {
		return (LogisticsInfosVo) this.getCache(LOGISTICS_INFOS_VO);
	}

	public OutStorageSuccessVo getOutStorageSuccessVo() {
		return (OutStorageSuccessVo) this.getCache(OUT_STORAGE_SUCCESS_VO);
	}

	public String getFromPage() {
		return (String) this.getCache(FROM_PAGE);
	}

}
