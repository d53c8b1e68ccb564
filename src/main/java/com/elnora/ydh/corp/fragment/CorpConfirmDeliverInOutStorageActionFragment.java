/*
 * Shows the child items of a logistics bill group as a list and lets the user amend each item's
 * confirmed-delivery count before confirming delivery. The group is fetched in the background by
 * calling the host activity's getLogisticsBillGroupItemVo method through BeanUtils, and its child
 * list becomes the rows. Tapping a row opens an amount dialog whose result is written straight
 * into that child item and redrawn. OK passes the group's entries from
 * getBillEntriesCountConfirmDeliver to CorpConfirmDeliverActivity, and this fragment finishes only
 * when that activity returns RESULT_OK; Cancel finishes it at once.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quavanor.mobile.util.BeanUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.umeng.R;
import com.elnora.ydh.agents.fragment.BaseListFragment3;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.CorpConfirmDeliverInOutStorageActionFragmentItem;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.so.LogisticsParam;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.agents.widget.AmendCountDialog;
import com.elnora.ydh.corp.CorpConfirmDeliverActivity;

import java.util.ArrayList;

public class CorpConfirmDeliverInOutStorageActionFragment extends
       BaseListFragment3 {
   private View.OnClickListener onClickCountConfirmDeliverListener;

   @Override
   protected void initViewListView(View ivRootView) {
      super.initViewListView(ivRootView);
      // Rows are separated by the small gap dimension, and pull gestures are disabled so the user
      // cannot trigger refresh or load-more by dragging the list.
      ptrListView.getRefreshableView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.ir_gap_small));
      ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
   }

   @Override
   public void initViews() {
      super.initViews();
      initViewActionBar();
   }

   private void initViewActionBar() {
      Button btnOK = (Button) findViewByIdExist(com.elnora.ydh.agents.R.id.btnOK);
      Button btnCancel = (Button) findViewByIdExist(com.elnora.ydh.agents.R.id.btnCancel);
      // Handlers are given by name as strings, so renaming onClickOK or onClickCancel without
      // updating these strings breaks the buttons.
      AppHelper.addClickEventToView(CorpConfirmDeliverInOutStorageActionFragment.this, getElnoraAnalytics(), btnOK,
            "onClickOK");
      AppHelper.addClickEventToView(CorpConfirmDeliverInOutStorageActionFragment.this, getElnoraAnalytics(), btnCancel,
            "onClickCancel");
   }

   /**
    * 点击确认按钮
    * 
    * @param v
    */
   public void onClickOK(final View v) {
      // Entries are read at click time, after any amendments made through
      // onClickCountConfirmDeliver; the answer comes back in onActivityResult under
      // CorpConfirmDeliverActivity.REQUEST_CODE.
      CorpConfirmDeliverActivity.startForResult(this, null, getBillEntries());
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only the confirm-deliver request is handled here; any other request code goes to the base
      // class.
      switch (requestCode) {
         case CorpConfirmDeliverActivity.REQUEST_CODE:
            onActivityResultConfirmDeliver(resultCode, data);
            break;
         default:
            super.onActivityResult(requestCode, resultCode, data);
      }
   }

   private void onActivityResultConfirmDeliver(int resultCode, Intent data) {
      // A cancelled or failed confirmation leaves this screen open with the amended counts still
      // held in the child items, so the user can retry.
      if (resultCode == Activity.RESULT_OK) {
    	  this.finish();
      }
   }

   public void onClickCancel(View v) {
      this.finish();
   }

   public ArrayList<LogisticsParam> getBillEntries() {
      return getModelLogisticsBillGroupItemVo().getBillEntriesCountConfirmDeliver();
   }

   public String getOrderNum() {
      return getAppContext().getCurrentOrder().getOrderNum();
   }

   public LogisticsBillGroupItemVo getModelLogisticsBillGroupItemVo() {
      // Casts the base list's current model to the group type; getListDataFromModel makes the same
      // assumption about the model.
      return (LogisticsBillGroupItemVo) getModel();
   }

   @Override
   protected int getPageSize() {
      // The largest int is reported as the page size, so the whole child list counts as one page.
      return Integer.MAX_VALUE;
   }

   @Override
   protected void onAttachAction(Activity activity) {
      // One listener, bound by method name to onClickCountConfirmDeliver, is built on attach and
      // shared by every row created in getViewItem.
      onClickCountConfirmDeliverListener = new BaseOnClickListener(this, "onClickCountConfirmDeliver");
   }

   @Override
   protected View getViewItem(final int position, View convertView, ViewGroup parent,
         BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
      CorpConfirmDeliverInOutStorageActionFragmentItem viewObj = AppHelper.getViewItem(getActivity(), convertView,
            CorpConfirmDeliverInOutStorageActionFragmentItem.class);
      // Each row gets the shared listener and its child item, and buildView lays out the row from
      // these.
      viewObj.onClickCountConfirmDeliverListener = onClickCountConfirmDeliverListener;
      viewObj.itemModel = internalListAdapter.getItem(position);
      return viewObj.buildView();
   }

   /**
    * Rows are filled completely in getViewItem, so nothing extra is bound here.
    */
   @Override
   protected void bindViewItem(int position, View view, ViewGroup parent,
         BaseListFragmentWithCore2.InternalListAdapter internalListAdapter, ViewHolder viewHolder) {
   }

   /**
    * 确认发货数量
    * 
    * @param view
    */
   public void onClickCountConfirmDeliver(View view) {
      // The clicked view's tag is expected to be the row object, whose itemModel was set in
      // getViewItem to a LogisticsBillChildItemVo.
      CorpConfirmDeliverInOutStorageActionFragmentItem corpConfirmDeliverInOutStorageActionFragmentItem = (CorpConfirmDeliverInOutStorageActionFragmentItem) view
            .getTag();
      final LogisticsBillChildItemVo logisticsBillChildItemVo = (LogisticsBillChildItemVo) corpConfirmDeliverInOutStorageActionFragmentItem.itemModel;
      // The dialog opens with the item's current confirmed count; the listener writes the new
      // count to the same object the adapter returned, so notifyDataSetChanged shows it without
      // reloading.
      getBaseActivity().showDialogAmendCount(logisticsBillChildItemVo.getCountConfirmDeliver(),
            new AmendCountDialog.OnAmendCountListener() {
               // 注意在这里就可以保存了
               public void onAmendCount(AmendCountDialog amendCountDialog, double count) {
                  logisticsBillChildItemVo.setCountConfirmDeliver(count);
                  amendCountDialog.dismiss();
                  notifyDataSetChanged();
               }
            });
   }

   @Override
   protected ArrayList getListDataFromModel(Object model) {
      return ((LogisticsBillGroupItemVo) model).getChildList();
   }

   @Override
   protected Object doInBackgroundRefresh() {
      return getLogisticsBillGroupItemVo();
   }

   public LogisticsBillGroupItemVo getLogisticsBillGroupItemVo() {
      // The group is read by calling the host activity's method by name, so any activity hosting
      // this fragment must offer a public no-argument getLogisticsBillGroupItemVo.
      return (LogisticsBillGroupItemVo) BeanUtils.invokeMethod(getActivity(),
            "getLogisticsBillGroupItemVo");
   }
}
