/*
 * Base retailer list: it loads pages of retailer customers through getCorpManager().getRetailerVo,
 * shows each one in a row, and opens a detail screen after fetching that customer's receipt info.
 * The filter values passed on each request come from overridable hooks that return null here, so
 * subclasses such as the search result list supply their own criteria. The custom-region switch
 * comes from the system settings read in afterViews. An AddRetailerUpdateEvent re-runs the refresh
 * task.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.ReceiptInfoVo;
import com.elnora.ydh.agents.o.vo.SettingsVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.corp.CorpCustomerDetailActivity;
import com.elnora.ydh.corp.Jumper;
import com.elnora.ydh.corp.event.AddRetailerUpdateEvent;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

import java.util.ArrayList;

public class CorpRetailerFragmentWithCore extends BaseListFragment2 {

    @Override
    public void initViews() {
        super.initViews();
    }
    /**
     * Set in afterViews; an empty SettingsVo stands in when there is no system config, so later
     * reads do not need a null check on the config.
     */
    private SettingsVo settingsVo;
    @Override
    public void afterViews() {
        super.afterViews();
        SystemConfigVo systemConfig = getAppManager().getSystemConfig();
        if(systemConfig != null){
            settingsVo=systemConfig.getSettings();
        }else{
            settingsVo=new SettingsVo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_retailer_fragment;
    }

    @Override
    protected Object doInBackgroundRefresh() {
        return getCorpManager().getRetailerVo(1, getPageSize(),getCustomerStatus(),getCustomertypeId(),
                getName(),getProvinceId(),getCityId(),getDistrictId(), getCountryId(),getCustomRegionId(),getCustomRegionIdRight());
    }
    /**
     * The filter hooks from here down all return null in this class; subclasses override them to
     * pass search criteria.
     */
    protected Long getDistrictId(){
        return null;
    }
    protected Long getCityId(){
        return null;
    }
    protected Long getProvinceId(){
        return null;
    }
    protected String getName(){
        return null;
    }
    protected Long getCustomertypeId(){
        return null;
    }

    protected String getCustomerStatus() {
        return null;
    }
    protected Long getCustomRegionId() {
        return null;
    }
    @Override
    public void onListItemClick(final ListView l, View v, final int position, final long id) {
        debug("onListItemClick.id=" + id);
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // Only ids above zero open a detail view, so rows with an id of 0 or less do
                // nothing.
                if(id > 0) {
                    GetCustomerDetailTask getCustomerDetailTask = new GetCustomerDetailTask();
                    // The row object is found by its adapter id and handed to the task, which adds
                    // receipt info to it before navigating.
                    getCustomerDetailTask.corpCustomerVo = (CorpCustomerVo)getInternalListAdapter().getItemById(id);
                    executeNetTask(getCustomerDetailTask);
                }
            }
        });
    }
    public Long getCountryId() {
        return null;
    }

    /**
     * Network task that loads receipt info for one customer. corpCustomerVo must be set before
     * execution, or doInBackground fails on getId().
     */
    private class GetCustomerDetailTask extends BaseFragmentWithTaskCache.BaseActionTask {
        private ReceiptInfoVo receiptInfoVo;
        private CorpCustomerVo corpCustomerVo;
        @Override
        protected int getActionRes() {
            return R.string.text_action_getcustomerdetail;
        }

        @Override
        protected void onSuccessAction() {
            // The fetched receipt info is attached to the same customer object that is then put
            // into the intent.
            corpCustomerVo.setReceiptInfoVo(receiptInfoVo);
            jumpToCorpCustomerDetailActivity(corpCustomerVo);
        }



        @Override
        protected boolean doInBackground() throws Exception {
            // Asks for page 1 with a page size of Integer.MAX_VALUE, in the same page and size
            // order the list requests use, so that one call covers every entry.
            receiptInfoVo = getUserManager().getReceiptInfoVo(1, Integer.MAX_VALUE,corpCustomerVo.getId());
            return true;
        }
    }

    /**
     * The customer goes into the intent under the key "CorpCustomerVo", which the detail screen
     * reads it by.
     */
    protected void jumpToCorpCustomerDetailActivity(CorpCustomerVo corpCustomerVo) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CorpCustomerDetailActivity.class);
        intent.putExtra("CorpCustomerVo", corpCustomerVo);
        startActivity(intent);
    }

    protected class ViewHolder {
        public TextView tvName;
        public TextView tvArea;
        public TextView tvCustomerTypeName;
        public TextView tvCustomerStatusName;
        public Button btnOrderForAgent;
    }

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        // A row view is inflated and its views looked up only when no recycled view exists; later
        // calls reuse the holder stored in the tag.
        if(convertView == null) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = getActivity().getLayoutInflater().inflate(R.layout.corp_retailer_listitem_layout, null);
            viewHolder.tvName = (TextView)convertView.findViewById(R.id.tvName);
            viewHolder.tvArea = (TextView)convertView.findViewById(R.id.tvArea);
            viewHolder.tvCustomerTypeName = (TextView)convertView.findViewById(R.id.tvCustomerTypeName);
            viewHolder.tvCustomerStatusName = (TextView)convertView.findViewById(R.id.tvCustomerStatusName);
            viewHolder.btnOrderForAgent = (Button)convertView.findViewById(R.id.btnOrderForAgent);
            convertView.setTag(viewHolder);
        }
        final CorpCustomerVo item = (CorpCustomerVo)internalListAdapter.getItem(position);
        ViewHolder viewHolder = (ViewHolder)convertView.getTag();
        ViewUtils.setText(viewHolder.tvName, item.getName());
        ViewUtils.setText(viewHolder.tvArea, item.getArea());
        ViewUtils.setText(viewHolder.tvCustomerTypeName, item.getCustomerTypeName());
        ViewUtils.setText(viewHolder.tvCustomerStatusName, item.getCustomerStatusName());
        // The agent-order button is visible only when the customer status is 0 and is hidden for
        // every other value, which also resets recycled rows.
        if(item.getCustomerStatus() == 0) {
            viewHolder.btnOrderForAgent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnOrderForAgent.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, so a recycled row always acts for the customer it
        // currently shows.
        viewHolder.btnOrderForAgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user name is written to shared preferences only when it differs from the
                // stored one, and then the agent order screen opens for this customer.
                if (item != null && !item.getUserName().equals(getAppSpManager().getOrderForAgent())) {
                    getAppSpManager().setOrderForAgent(item.getUserName());
                }
                Jumper.startOrderForAgent(getActivity(), item);
            }
        });
        return convertView;
    }

    @Override
    protected ArrayList doInBackgroundLoadMore() {
        // Load-more fetches the next page with the same filters and returns only its item list.
        return getCorpManager().getRetailerVo(getNextPage(), getPageSize(),getCustomerStatus(),getCustomertypeId(),getName(),getProvinceId(),getCityId(),getDistrictId(), getCountryId(),getCustomRegionId(),getCustomRegionIdRight()).getItemList();
    }
    @Override
    protected boolean isWithEventBus() {
        return true;
    }

    /**
     * A retailer added elsewhere triggers a full refresh of the list.
     */
    public void onEventMainThread(AddRetailerUpdateEvent event){
        executeTask(new BaseListFragmentWithCore2.TaskRefresh());
    }

    /**
     * False when settingsVo is unset or custom regions are switched off in the settings.
     */
    private boolean getCustomRegionIdRight() {
        return settingsVo != null && settingsVo.isEnabledCustomRegion();
    }
}
