/*
 * Lists the status steps of the app's current order. initViews fetches the step list once through
 * an overridable method. An inline adapter draws each row by copying the item's images, background
 * and text colors onto a recycled or newly inflated row view. Subclasses change only the list
 * source and the title. Because the list is captured at creation, later order changes show only
 * after the screen is recreated.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.vo.OrderStatusDetailItemVo;

import java.util.ArrayList;

/**
 * 当前订单的状态进度：每一步的名称、时间，已到达的步骤高亮
 */
public class OrderStatusDetailActivity extends BaseNotMainActivity {

	public static void start(Activity activity) {
		IntentUtils.jumpTo(activity, OrderStatusDetailActivity.class);
	}

	@Override
	public int getLayoutId() {
		return R.layout.order_status_detail_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "订单状态";
	}

	@Override
	public void initViews() {
		super.initViews();
		// Captured as final for the anonymous adapter. getCount dereferences it, so the source
		// method must not return null.
		final ArrayList<OrderStatusDetailItemVo> items = getListOrderStatusDetailItemVo();
		// Throws IllegalArgumentException naming the id if the layout has no listView.
		ListView listView = (ListView) findViewByIdExist(R.id.listView);
		listView.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return items.size();
			}

			@Override
			public Object getItem(int position) {
				return items.get(position);
			}

			@Override
			public long getItemId(int position) {
				// The row position serves as the id; the list has no stable ids.
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return getItemView(convertView, items.get(position));
			}
		});
	}

	/** 当前订单(状态颜色要用 context) */
	protected Order getOrder() {
		Order order = getAppContext().getCurrentOrder().getOrderNotNull();
		// Sets the context on every call, so each fetch sets it again on the order that
		// getOrderNotNull returns.
		order.setContext(getActivity());
		return order;
	}

	@SuppressWarnings("unchecked")
	protected ArrayList<OrderStatusDetailItemVo> getListOrderStatusDetailItemVo() {
		return getOrder().getListOrderStatusDetailItemVo();
	}

	private View getItemView(View convertView, OrderStatusDetailItemVo item) {
		// Reuses the recycled row when the list offers one; only new rows are inflated. Every
		// field below is set on both paths, so nothing from a previously shown item stays on the
		// row.
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.order_status_detail_item, null);
		}
		((ImageView) convertView.findViewById(R.id.ivStatus)).setImageResource(item.getIvStatusImageResource());
		((ImageView) convertView.findViewById(R.id.ivStatusLineTop)).setImageResource(item.getIvStatusLineTopImageResource());
		((ImageView) convertView.findViewById(R.id.ivStatusLineBottom)).setImageResource(item.getIvStatusLineBottomImageResource());
		// The item supplies all images, the background and both text colors, so the item decides
		// how a reached step is highlighted, not this method.
		convertView.findViewById(R.id.llOrderStatus).setBackgroundResource(item.getLlOrderStatusBackgroundResource());
		TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
		tvName.setText(item.getName());
		tvName.setTextColor(item.getTvNameTextColor());
		TextView tvTimeDesc = (TextView) convertView.findViewById(R.id.tvTimeDesc);
		tvTimeDesc.setText(item.getTimeDesc());
		tvTimeDesc.setTextColor(item.getTvTimeDescTextColor());
		return convertView;
	}
}
