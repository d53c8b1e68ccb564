/*
 * Shows one level of a category tree as a list, with the level object arriving as an intent extra.
 * Tapping an entry opens the product list for a leaf category. For any other entry it starts
 * another instance of this activity with the next level, so each level sits on its own back-stack
 * entry and Back goes up one level.
 */
package com.elnora.ydh.agents;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnora.ydh.agents.o.vo.CommodityTypeMultilevelVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;

import java.util.ArrayList;

/**
 * 多级分类中的一级：列出这一级的分类；点有下级的分类进入下一级，点最后一级的分类看它的商品
 */
public class CommodityTypeMultilevelActivity extends BaseNotMainActivity {

	public static final String COMMODITY_TYPE_MULTILEVEL_VO = "commodityTypeMultilevelVo";

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(COMMODITY_TYPE_MULTILEVEL_VO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.commodity_type_multilevel_activity;
	}

	public CommodityTypeMultilevelVo getCommodityTypeMultilevelVo() {
		CommodityTypeMultilevelVo vo = (CommodityTypeMultilevelVo) getCache(COMMODITY_TYPE_MULTILEVEL_VO);
		// Falls back to an empty level object, so callers never get null when the extra is absent.
		return vo != null ? vo : new CommodityTypeMultilevelVo();
	}

	@Override
	protected CharSequence getTitleDesc() {
		ProductTypeVo parent = getCommodityTypeMultilevelVo().getParent();
		// A level without a parent shows the fixed category title.
		return parent != null ? parent.getName() : "商品分类";
	}

	@Override
	public void initViews() {
		super.initViews();
		// Declared final so the adapter and the click listener both read this same list.
		final ArrayList<ProductTypeVo> items = getCommodityTypeMultilevelVo().getItemList();
		ListView listView = (ListView) findViewById(R.id.listView);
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
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled row when one is given and inflates a new row only otherwise.
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.commodity_type_item2, parent, false);
				}
				ProductTypeVo item = items.get(position);
				((TextView) convertView.findViewById(R.id.tvName)).setText(item.getName());
				// Only non-leaf entries show the arrow, which matches onClickType descending into
				// exactly those.
				convertView.findViewById(R.id.ivArrow).setVisibility(item.isLeaf() ? View.GONE : View.VISIBLE);
				return convertView;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onClickType(items.get(position));
			}
		});
	}

	protected void onClickType(ProductTypeVo item) {
		if (item.isLeaf()) {
			CommodityTypeSubActivity.toHere(getActivity(), item);
		} else {
			android.content.Intent intent = new android.content.Intent();
			intent.setClass(getActivity(), CommodityTypeMultilevelActivity.class);
			// getNextLevel builds the level object for the tapped entry's children. It is put as
			// an extra, so its type has to be serializable or parcelable.
			intent.putExtra(COMMODITY_TYPE_MULTILEVEL_VO, getCommodityTypeMultilevelVo().getNextLevel(item));
			startActivity(intent);
		}
	}
}
