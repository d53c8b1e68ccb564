/*
 * Edits an order's attachment list. The caller's OrderAccessoryVo is cached from the extras, and
 * each file picked through the file-selection intent is checked and appended to the model's item
 * list. Every change rebuilds all rows from that list, and each row can open or remove its file.
 * Saving returns the model from getModel under RESULT to the starting fragment.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.OrderAccessoryItemVo;
import com.elnora.ydh.agents.o.vo.OrderAccessoryVo;

import java.util.ArrayList;

/**
 * 订单附件：选择本地文件作为附件，可打开、删除；保存后以 "result" 返回
 */
public class OrderAccessoryActivity extends BaseNotMainActivity {

	/**
	 * Key of the returned model, read by the caller from the result intent.
	 */
	public static final String RESULT = "result";
	private static final String ORDER_ACCESSORY_VO = "orderAccessoryVo";
	/**
	 * Local request code for the file picker. Results with any other code go to the base class.
	 */
	private static final int REQUEST_CODE_SELECT_FILE = 1;

	private LinearLayout llContainer;
	/**
	 * Fallback used only when no model was passed. It is kept in a field so edits to it survive
	 * between getModel calls.
	 */
	private OrderAccessoryVo emptyModel;

	public static void startForResult(Fragment fragment, int requestCode, OrderAccessoryVo orderAccessoryVo) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), OrderAccessoryActivity.class);
		intent.putExtra(ORDER_ACCESSORY_VO, orderAccessoryVo);
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(ORDER_ACCESSORY_VO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.order_accessory_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "订单附件";
	}

	@Override
	public void initViews() {
		super.initViews();
		llContainer = (LinearLayout) findViewByIdExist(R.id.llContainer);
		Button btnAdd = (Button) findViewByIdExist(R.id.btnAdd);
		btnAdd.setText("添加附件");
		btnAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(IntentUtils.getSelectFileIntent("选择附件"), REQUEST_CODE_SELECT_FILE);
			}
		});
		// Builds rows for any attachments already present in the passed model.
		toUpdateView();
	}

	/** 没有传入时为空的附件列表 */
	public OrderAccessoryVo getModel() {
		OrderAccessoryVo orderAccessoryVo = (OrderAccessoryVo) getCache(ORDER_ACCESSORY_VO);
		// Created lazily, once. Without the field, each call would return a new empty model, and
		// files added to it would be lost.
		if (orderAccessoryVo == null && emptyModel == null) {
			emptyModel = new OrderAccessoryVo();
		}
		return orderAccessoryVo != null ? orderAccessoryVo : emptyModel;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_SELECT_FILE) {
			// A cancelled picker adds nothing.
			if (resultCode == Activity.RESULT_OK) {
				onSelectedFile(data);
			}
		} else {
			// Base-class requests still get their results.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 文件须是支持的类型、不超过大小，且不与已选的重复
	 */
	private void onSelectedFile(Intent data) {
		try {
			// Building the item from the returned intent can throw. That failure and the check
			// failures below all end in the catch as a toast of the exception message.
			OrderAccessoryItemVo item = new OrderAccessoryItemVo(getActivity(), data);
			// Its exception message is shown to the user as is.
			item.checkValid();
			ArrayList<OrderAccessoryItemVo> itemList = getModel().getItemList();
			for (OrderAccessoryItemVo old : itemList) {
				// Files are compared with isSame, not equals. Picking a file already in the list
				// throws, and nothing is added.
				if (old.isSame(item)) {
					throw new RuntimeException("附件重复");
				}
			}
			itemList.add(item);
			// The whole list is rebuilt after each change; no single row is updated.
			toUpdateView();
		} catch (Exception e) {
			e.printStackTrace();
			toShowToast(e.getMessage());
		}
	}

	protected void toUpdateView() {
		// The container is cleared first, so no row is ever shown twice.
		llContainer.removeAllViews();
		for (OrderAccessoryItemVo item : getModel().getItemList()) {
			llContainer.addView(getItemView(item));
		}
	}

	private View getItemView(final OrderAccessoryItemVo item) {
		// Inflated with a null parent, so the item root's layout parameters are not applied.
		View convertView = getLayoutInflater().inflate(R.layout.order_accessory_fragment_item, null);
		((TextView) convertView.findViewById(R.id.tvName)).setText(item.getName());
		convertView.findViewById(R.id.btnOpen).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppHelper.openFile(getActivity(), item.getFile());
			}
		});
		convertView.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes the item from the model's own list and redraws. The change goes back to
				// the caller only through a later save.
				getModel().getItemList().remove(item);
				toUpdateView();
			}
		});
		return convertView;
	}

	@Override
	protected boolean isSaveEnable() {
		return true;
	}

	@Override
	protected void onSelectedSave() {
		super.onSelectedSave();
		Intent data = new Intent();
		// Even an empty list is returned, so RESULT is present whenever the code is RESULT_OK.
		data.putExtra(RESULT, getModel());
		setResult(Activity.RESULT_OK, data);
		// Finishing here delivers the result to the fragment.
		finish();
	}
}
