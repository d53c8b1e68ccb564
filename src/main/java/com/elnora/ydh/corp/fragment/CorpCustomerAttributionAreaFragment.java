/*
 * Lets the user pick an area by walking down a hierarchy of up to four levels held in a map from
 * the app manager, keyed "1" to "4". The list starts with the level-1 areas; tapping a non-leaf
 * area replaces the list with the next level's areas whose parent id equals the tapped area's id,
 * and tapping a leaf returns that area to the caller as a RESULT_OK extra and finishes.
 * areaLevelTag records which level is on screen, and onBack uses it with the remembered level-2
 * and level-3 selections to rebuild the previous level or finish at the top.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.corp.o.vo.CorpAttributionAreaVo;
import com.elnora.ydh.corp.o.vo.CustomerAttributionAreaDataVo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 地区选择界面；
 *
 */
public class CorpCustomerAttributionAreaFragment extends BaseListFragment2{
	/**
	 * Last tapped area; level-specific copies are kept in currentItem2 and currentItem3 so onBack
	 * can rebuild their sibling lists.
	 */
	private CorpAttributionAreaVo currentItem = null;
	private CorpAttributionAreaVo currentItem2 = null;
	private CorpAttributionAreaVo currentItem3 = null;
	/**
	 * Level currently shown, from 1 for the top list to 4; after a non-leaf tap it is one more
	 * than the tapped area's level.
	 */
	private int areaLevelTag = 1;
    /**
     * Matches the literal extra key used when returning the chosen area in onListItemClick.
     */
    public static final String CORPATTRIBUTIONAREA_VO = "CorpAttributionAreaVo";
	
    /**
     * Area lists by level key "1" to "4"; each entry's parentTypeId links it to an id in the level
     * above.
     */
    private HashMap<String,ArrayList<CorpAttributionAreaVo>> addRetailerAttributionAreas;
	@Override
	public int getLayoutId() {
		return R.layout.custom_attribution_area_fragment;
	}

	@Override
	protected void initViewListView(View view) {
		super.initViewListView(view);
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	protected Object doInBackgroundRefresh() {
		addRetailerAttributionAreas = getAppManager().getAddRetailerAttributionAreas();
		// A missing map is replaced by an empty one, so later lookups yield null lists instead of
		// failing on the map itself.
		if(addRetailerAttributionAreas==null){
			addRetailerAttributionAreas=new HashMap<String,ArrayList<CorpAttributionAreaVo>>();
		}
		// Only level 1 is shown first; deeper levels are filtered from the map on each tap.
		return new CustomerAttributionAreaDataVo(addRetailerAttributionAreas.get("1"));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		currentItem = (CorpAttributionAreaVo) getInternalListAdapter().getItemById(id);
		// The leaf flag is checked before the level, so a leaf at any level ends the selection.
		if(currentItem.getLeafTypeFlag()== 1L){
			Intent data=new Intent();
			data.putExtra("CorpAttributionAreaVo",currentItem);
			setResult(Activity.RESULT_OK, data);
			finish();
		}else if(currentItem.getTypeLevel()== 1L){
			// Worked example: tapping a level-1 area with id A sets the tag to 2 and shows only
			// the level-2 areas whose parentTypeId is A.
			areaLevelTag = 2;
			ArrayList<CorpAttributionAreaVo> list = new ArrayList<>();
			for (CorpAttributionAreaVo corpAttributionAreaVo : addRetailerAttributionAreas.get("2")) {
				if(currentItem.getId().equals(corpAttributionAreaVo.getParentTypeId())){
					list.add(corpAttributionAreaVo);
				}
			}
			getInternalListAdapter().setListData(list);
			notifyDataSetChanged();
		}else if(currentItem.getTypeLevel()== 2L){
			// Remembered so that going back from level 3 can rebuild this area's level-2 siblings.
			currentItem2 = currentItem;
			areaLevelTag = 3;
			ArrayList<CorpAttributionAreaVo> list = new ArrayList<>();
			for (CorpAttributionAreaVo corpAttributionAreaVo : addRetailerAttributionAreas.get("3")) {
				if(currentItem.getId().equals(corpAttributionAreaVo.getParentTypeId())){
					list.add(corpAttributionAreaVo);
				}
			}
			getInternalListAdapter().setListData(list);
			notifyDataSetChanged();
		}else if(currentItem.getTypeLevel()== 3L){
			// Remembered so that going back from level 4 can rebuild this area's level-3 siblings.
			currentItem3 = currentItem;
			areaLevelTag = 4;
			ArrayList<CorpAttributionAreaVo> list = new ArrayList<>();
			for (CorpAttributionAreaVo corpAttributionAreaVo : addRetailerAttributionAreas.get("4")) {
				if(currentItem.getId().equals(corpAttributionAreaVo.getParentTypeId())){
					list.add(corpAttributionAreaVo);
				}
			}
			getInternalListAdapter().setListData(list);
			notifyDataSetChanged();
		}
	}

	@Override
	protected View getViewItem(int position, View convertView,
			ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		ViewHolder viewHolder = null;
		// Rows are inflated only when no recycled view is given; the holder stored as the tag then
		// supplies the name and arrow views on reuse.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = getLayoutInflater(null).inflate(
					R.layout.corp_customerstatustype_listitem_layout, null);
			viewHolder.tvName = (TextView) convertView
					.findViewById(R.id.tvName);
			viewHolder.ivArrow = (ImageView)convertView.findViewById(R.id.ivArrow);
			convertView.setTag(viewHolder);
		}

		viewHolder = (ViewHolder) convertView.getTag();

		CorpAttributionAreaVo corpAttributionAreaVo = (CorpAttributionAreaVo)internalListAdapter.getItem(position);
		ViewUtils.setText(viewHolder.tvName, corpAttributionAreaVo.getName());
		// The arrow is hidden for leaves, since tapping one returns the area instead of opening
		// another level.
		if(corpAttributionAreaVo.getLeafTypeFlag()==1){
			viewHolder.ivArrow.setVisibility(View.GONE);
		}else{
			viewHolder.ivArrow.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	protected ArrayList doInBackgroundLoadMore() {
		// All levels come from the map loaded in doInBackgroundRefresh, so there is nothing
		// further to load here.
		return null;
	}

	protected class ViewHolder {
		public TextView tvName;
		public ImageView ivArrow;
	}

	/** 处理后退键 */
	public void onBack() {
		// Each step back shows the previous level and lowers the tag by one; only at level 1 does
		// back close the screen.
		switch (areaLevelTag) {
		case 1:
			finish();
			break;
		case 2:
			// Level 1 needs no filter, so the whole top list is restored.
			getInternalListAdapter().setListData(addRetailerAttributionAreas.get("1"));
			notifyDataSetChanged();
			areaLevelTag = 1;
			break;
		case 3:
			ArrayList<CorpAttributionAreaVo> list1 = new ArrayList<>();
			for (CorpAttributionAreaVo corpAttributionAreaVo : addRetailerAttributionAreas.get("2")) {
				// Trace: after tapping level-1 A and then level-2 B whose parent is A, the tag is
				// 3; back keeps the level-2 areas whose parent equals B's parent A and sets the
				// tag to 2. With no remembered area the list comes out empty.
				if((currentItem2!=null)&&(currentItem2.getParentTypeId().equals(corpAttributionAreaVo.getParentTypeId()))){
					list1.add(corpAttributionAreaVo);
				}
			}
			getInternalListAdapter().setListData(list1);
			notifyDataSetChanged();
			areaLevelTag = 2;
			break;
		case 4:
			ArrayList<CorpAttributionAreaVo> list2 = new ArrayList<>();
			for (CorpAttributionAreaVo corpAttributionAreaVo : addRetailerAttributionAreas.get("3")) {
				// Level-3 siblings of the remembered level-3 area are rebuilt the same way, by
				// matching its parentTypeId.
				if((currentItem3!=null)&&(currentItem3.getParentTypeId().equals(corpAttributionAreaVo.getParentTypeId()))){
					list2.add(corpAttributionAreaVo);
				}
			}
			getInternalListAdapter().setListData(list2);
			notifyDataSetChanged();
			areaLevelTag = 3;
			break;
		default:
			break;
		}
	}
	
}
