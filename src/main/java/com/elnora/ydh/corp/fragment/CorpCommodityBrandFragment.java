/*
 * Lists commodity brands, lets the user pick one and lets them add a new one. A refresh loads the
 * brands from the app manager into a field that is also the adapter's data. Tapping a row hands
 * the item back to the hosting brand activity. The add button opens a name dialog whose OK starts
 * CreateProductBrandTask, which creates the brand in the background. The task then inserts it at
 * the top of the cached list and redraws without reloading.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.ViewUtils;
import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragment;
import com.elnora.ydh.agents.fragment.BaseListFragment4;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.CommodityBrandVo;
import com.elnora.ydh.corp.CorpProductBrandActivity;

import java.util.ArrayList;

public class CorpCommodityBrandFragment extends BaseListFragment4{
	
    protected PullToRefreshEndlessListView ptrListView;
    protected Button btnAddStandard;
    protected LinearLayout llAddStandard;


	/**
	 * The same list is returned by doInBackgroundRefresh and getListDataFromModel, so edits to it,
	 * such as the insert in onSuccess, appear after notifyDataSetChanged.
	 */
	private ArrayList<CommodityBrandVo> commodityBrandVo;


	@Override
	public void initViews() {
		super.initViews();
		ptrListView = (PullToRefreshEndlessListView)findViewById(R.id.ptrListView);
		btnAddStandard = (Button) findViewById(R.id.btn_add_standard);
		btnAddStandard.setOnClickListener(onAddProductBrandListener);
		llAddStandard = (LinearLayout) findViewByIdExist(R.id.ll_add_standard);
	}

	@Override
	protected Object doInBackgroundRefresh() {
		commodityBrandVo = getAppManager().getCommodityBrandVo();
		return commodityBrandVo;
	}

	@Override
	protected ArrayList getListDataFromModel(Object t) {
		// Ignores the argument and returns the field filled during the refresh.
		return commodityBrandVo;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The item is looked up through the adapter by row id, not by position.
		CommodityBrandVo itemVo = (CommodityBrandVo)getInternalListAdapter().getItemById(id);
		((CorpProductBrandActivity)getActivity()).toBack(itemVo);
	}
	
	protected View.OnClickListener onAddProductBrandListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The dialog checks the name against the pattern ^.{1,16} and, on OK, starts the
			// creation task with the edited text; the dialog is closed by the task's onPreExecute,
			// not by this listener.
			FormEditDialogFragment.showForValidity(getChildFragmentManager(), true, 1, "品牌名称",
                    0, "^.{1,16}", "商品品牌不能超过16个字",
					null, new FormEditDialogFragment.OnClickOKListener() {
						@Override
						public void onClickOK(FormEditDialogFragment formEditDialogFragment) {
                            String productBrandName = formEditDialogFragment.getContentEditing();
                            executeSingleTask(new CreateProductBrandTask(getActivity(), productBrandName, formEditDialogFragment));
						}
					}, null);
		}
	};

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// A new row is inflated only when there is no recycled view; its holder is stored as the
		// tag so later binds skip the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.corp_commodity_brand_item, null);
            ViewHolder viewHolder = new ViewHolder();
			viewHolder.tvProductBrandName = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
		}
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		CommodityBrandVo item = (CommodityBrandVo) internalListAdapter.getItem(position);
		// A null item leaves the recycled row's previous text in place.
		if (item != null) {
			ViewUtils.setText(viewHolder.tvProductBrandName, item.getName());
		}
		return convertView;
	}
	
	class ViewHolder {
		public TextView tvProductBrandName;
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_commodity_brand_fragment;
	}

    private class CreateProductBrandTask extends BaseAsyncTaskShowException {
        private String mProductBrandName;
        private CommodityBrandVo goodsBrand;
        private FormEditDialogFragment formEditDialogFragment;

        public CreateProductBrandTask(Context context, String productBrandName, FormEditDialogFragment formEditDialogFragment) {
            super(context);
            mProductBrandName = productBrandName;
            this.formEditDialogFragment = formEditDialogFragment;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Closing the name dialog first leaves only the progress dialog on screen while the
            // request runs.
            formEditDialogFragment.dismiss();
            toShowDialogProgress("正在新增品牌");
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // The created brand is kept in a field so onSuccess can add it to the list.
            goodsBrand=getAppManager().createGoodsBrand(mProductBrandName, null);
            return true;
        }

        @Override
        protected void onFinished() {
            super.onFinished();
            // Hides the progress dialog that onPreExecute showed.
            toDismissDialogProgress();
        }

        @Override
        protected void onSuccess() {
            toShowToast("新增商品品牌成功");
            // Index 0 shows the new brand at the top without a fresh load from the app manager.
            commodityBrandVo.add(0, goodsBrand);
            notifyDataSetChanged();
        }


    }

}
