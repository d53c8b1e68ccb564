/*
 * Shows a pull-to-refresh grid of merged goods for ordering on an agent's behalf, fetched through
 * the app manager in pages of 20. afterViews starts TaskRefresh, which shows a loading state and
 * fetches page 1 in the background. On success it stores the result as model, resets pageIndex and
 * rebuilds InternalListAdapter from the model's item list. Pulling down reloads page 1 without the
 * loading state, and pulling up fetches the next page and appends it to the same adapter.
 * Subclasses supply filters, customer id, header state bar and column count by overriding the null
 * or default hooks.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.PositionRecorder;
import com.common.view.InterfaceStateManager;
import com.quavanor.mobile.adapter.BaseObjAdapter;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.quavanor.mobile.widget.listview.PullToRefreshGridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.sdk.Constants;
import com.elnora.sdk.exception.APIException;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.CommodityFragmentItem4;
import com.elnora.ydh.agents.o.vo.GoodsVo;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;
import com.elnora.ydh.agents.o.vo.MergeGoodsVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 为代理商下单的基础的 fragment
 */
public class OrderForAgentBaseCommodityFragment extends BaseFragment {

    /**
     * Remembers the positions of item views as they are built, so getAnimResId can tell the scroll
     * direction or the column side.
     */
    private PositionRecorder positionRecorder = new PositionRecorder();
    private InterfaceStateManager interfaceStateManager;
    /**
     * Number of pages appended by load-more since the last refresh; a refresh sets it to 0, which
     * makes getNextPage ask for page 2.
     */
    protected int pageIndex;
    protected View headerView;
    /**
     * Result of the last successful refresh; its item list is read by reflection in
     * getListDataFromModel and its count in toUpdateViewCount.
     */
    private Object model;
    protected SystemConfigVo systemConfig;
    private InternalListAdapter adapter;
    /**
     * Column count, 1 unless changed; the grid only receives it in initViews, while item holders
     * read it on every build.
     */
    private int numColumns = 1;
    private TextView tvStateDesc;
    private TextView tvCount;
    private PullToRefreshGridViewWithHeaderAndFooter ptrGridView;
    
	/**
	 * Updated by the scroll listener set in initViews; any value other than SCROLL_STATE_IDLE
	 * counts as scrolling.
	 */
	private int currentScrollState;
    
    private boolean isScrolling() {
        return currentScrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.orderforagent_base_commodity_fragment_layout;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Read before any item is built, since each new CommodityFragmentItem4 holder is given
        // this config.
        systemConfig = getAppManager().getSystemConfig();
        interfaceStateManager = new InterfaceStateManager(getView());
        interfaceStateManager.showContent();
        ptrGridView = (PullToRefreshGridViewWithHeaderAndFooter) findViewByIdExist(R.id.ptrGridView);
        // BOTH enables pull-down to reload the first page and pull-up to load the next one,
        // handled by the two tasks below.
        ptrGridView.setMode(PullToRefreshBase.Mode.BOTH);

        ptrGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
                debug("onPullDownToRefresh");
                executeTask(new PullDownToRefreshTask());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
                debug("onPullUpToRefresh");
                executeTask(new PullUpToLoadTask());
            }
        });
        AppHelper.setLayoutAnimation(getRefreshableView());
        getRefreshableView().setSelector(getResources().getDrawable(R.drawable.bg_transparent));

        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                currentScrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        getRefreshableView().setNumColumns(numColumns);

        initViewHeader();
    }

    private void initViewHeader() {
        headerView = inflate(R.layout.orderforagent_header_state_layout);
        // The header is added here, before toUpdateView sets any adapter, and carries the optional
        // state bar.
        getRefreshableView().addHeaderView(headerView, null, true);
        initViewHeaderStateBar();
    }

    private void initViewHeaderStateBar() {
        LinearLayout llStateBar = (LinearLayout) headerView.findViewById(R.id.llStateBar);
        // Subclasses opt in through isWithStateBar; otherwise tvStateDesc and tvCount stay null,
        // which is why toUpdateViewCount checks the same hook before touching tvCount.
        if (isWithStateBar()) {
            llStateBar.setVisibility(View.VISIBLE);
            tvStateDesc = (TextView) headerView.findViewById(R.id.tvStateDesc);
            CharSequence text = getStateDesc();
            if (text != null) {
                ViewUtils.setText(tvStateDesc, text);
            }
            tvCount = (TextView) headerView.findViewById(R.id.tvCount);
        } else {
            llStateBar.setVisibility(View.GONE);
        }
    }

    private void toUpdateViewCount() {
        if (isWithStateBar()) {
            try {
                // Assumes the model is a MergeGoodsVo; a null model or another type throws, and
                // the catch below leaves the count view as it was.
                int count = ((MergeGoodsVo) getModel()).getCount();
                // Example: a count of 12 shows "12", while 0 or less hides the view.
                if (count > 0) {
                    tvCount.setVisibility(View.VISIBLE);
                    ViewUtils.setText(tvCount, String.valueOf(count));
                } else {
                    tvCount.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public CharSequence getStateDesc() {
        return null;
    }

    protected boolean isWithStateBar() {
        return false;
    }

    public int getNumColumns() {
        return numColumns;
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    /**
     * A null page changes nothing, and an empty page ends paging with a toast. Any other page
     * raises pageIndex by one whether it is full or short: a 7-item page right after a refresh
     * moves pageIndex from 0 to 1, then toUpdateListViewMore reports that all data is loaded.
     */
    protected void onSuccessLoadMore(ArrayList nextPage) {
        if (nextPage != null) {
            int size = nextPage.size();
            debug("数据量为：" + size);
            if (size == 0) {
                onLoadAll();
                toShowToast("已加载全部");
            } else {
                if (size < getPageSize()) {
                    pageIndex++;
                } else {
                    pageIndex++;
                }

                toUpdateListViewMore(nextPage);
            }
        }
    }

    protected void onLoadAll() {
        debug("onLoadAll");
    }

    protected void toUpdateListViewMore(ArrayList nextPage) {
        debug("toUpdateListViewMore");
        addListData(nextPage);
        if (nextPage.size() < getPageSize()) {
            onLoadAll();
        }

        notifyDataSetChanged();
        // Scrolls the grid 100 pixels over 10 ms so the appended rows come into view.
        ptrGridView.getRefreshableView().smoothScrollBy(100, 10);
    }

    protected void addListData(ArrayList nextPage) {
        // The adapter is null until the first successful refresh with data builds one, and until
        // then the page is dropped.
        InternalListAdapter internalListAdapter = getInternalListAdapter();
        if (internalListAdapter != null) {
            internalListAdapter.addListData(nextPage);
        }
    }

    public InternalListAdapter getAdapter() {
        return adapter;
    }
    
    protected InternalListAdapter getInternalListAdapter() {
        return adapter;
    }

    protected ArrayList doInBackgroundLoadMore() {
        // Uses the same filter hooks as doInBackgroundRefresh, so subclass overrides apply to
        // first and later pages alike; only the item list of the result is kept.
        MergeGoodsVo returnValue = getAppManager().getMergeGoodsVo2(getNextPage(), getPageSize(), getGoodsTypeId(), getName(), getForward(), getCommodityLabels(),getCustomerId());
        ArrayList itemList = returnValue.getItemList();
        return itemList;
    }

    public ArrayList<Integer> getCommodityLabels() {
        return null;
    }

    /**
     * Pages are 1-based: with pageIndex 0 the current page is 1 and the next is 2; after one
     * load-more they become 2 and 3.
     */
    protected int getNextPage() {
        return getCurrentPage() + 1;
    }

    protected int getCurrentPage() {
        return pageIndex + 1;
    }

    protected GridViewWithHeaderAndFooter getRefreshableView() {
        // Null until initViews has found ptrGridView.
        return ptrGridView != null ? ptrGridView.getRefreshableView() : null;
    }

    public void notifyDataSetChanged() {
        if (isAdapterNotNull()) {
            adapter.notifyDataSetChanged();
        }
    }

    protected boolean isAdapterNotNull() {
        return adapter != null;
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // Starts the first load once the views exist.
        toRefreshView();
    }

    @Override
    public void toRefreshView() {
        debug("toRefreshView");
        executeTaskRefresh();
    }

    protected void executeTaskRefresh() {
        executeTask(new TaskRefresh());
    }

    public GoodsVo doInBackgroundRefresh() {
        debug("获取客户id："+getCustomerId());
        // Always requests page 1 with the page size of 20 and the subclass's filter hooks.
        return getAppManager().getMergeGoodsVo2(1, getPageSize(), getGoodsTypeId(), getName(), getForward(), getCommodityLabels(),getCustomerId());
    }

    /**
     * These hooks return null here; subclasses override them to filter the request, and whatever
     * they return is passed as is to getMergeGoodsVo2.
     */
    public Long getCustomerId() {
		return null;
	}

	public String getForward() {
        return null;
    }

    public String getName() {
        return null;
    }

    public Long getGoodsTypeId() {
        return null;
    }

    /**
     * The same size is used for requests and for deciding that a short page means everything is
     * loaded.
     */
    private Integer getPageSize() {
        return 20;
    }

    protected InternalListAdapter buildAdapter(Object model) {
        InternalListAdapter presenter = new InternalListAdapter();
        presenter.setListData(getListDataFromModel(model));
        return presenter;
    }

    /**
     * A null model gives an empty list; otherwise the model's getItemList method is invoked by
     * reflection, so any model type exposing that method works.
     */
    protected List getListDataFromModel(Object model) {
        List list = null;
        if (model == null) {
            list = new ArrayList();
        } else {
            list = (List) BeanUtils.invokeMethod(model, "getItemList");
        }
        return list;
    }

    public Object getModel() {
        return model;
    }

    public void setModel(Object model) {
        this.model = model;
    }

    /**
     * Resetting pageIndex makes the next pull-up ask for page 2 again, matching an adapter rebuilt
     * with only the first page.
     */
    public void onSuccessRefresh(Object object) {
        pageIndex = 0;
        toUpdateModelAndView(object);
    }

    private void toUpdateModelAndView(Object object) {
        debug("toUpdateModelAndView");
        // The model must be stored first because isNoData and toUpdateViewCount read the field,
        // not the argument.
        toUpdateModel(object);
        toUpdateView(object);
    }

    private void toUpdateView(Object object) {
        if (isNoData()) {
            interfaceStateManager.showNoData();
        } else {
            showContent();
            // A fresh adapter replaces the old one on every refresh, dropping any pages added by
            // load-more.
            adapter = buildAdapter(object);
            if (adapter != null) {
                int count = adapter.getCount();
                // Example: 15 items on the first page is fewer than 20, so onLoadAll is called at
                // once.
                if (count < getPageSize()) {
                    onLoadAll();
                }
            }
            ptrGridView.getRefreshableView().setAdapter(adapter);
            toUpdateViewCount();
        }
    }

    /**
     * An empty list, a null model and any failure while reading the item list all count as no
     * data.
     */
    public boolean isNoData() {
        try {
            List list = getListDataFromModel(model);
            if (!CollectionUtils.isEmpty(list)) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void toUpdateModel(Object object) {
        model = object;
    }

    /**
     * Delegates each row to the fragment's getViewItem, passing itself so items are read from this
     * adapter's data.
     */
    protected class InternalListAdapter extends BaseObjAdapter {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getViewItem(position, convertView, parent, this);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }
    }

    /**
     * The clicked view's tag must be the CommodityFragmentItem4 holder; its current item supplies
     * the product summary id sent with the customer id.
     */
    public void onClickShoppingCart(View v) {
        CommodityFragmentItem4 viewHolder = (CommodityFragmentItem4)v.getTag();
        MergeGoodsItemVo item = viewHolder.item;
        Long mgProductSummaryId = item.getMgProductSummaryId();
        onClickShoppingCartOrderForAgent(v, mgProductSummaryId,getCustomerId());
    }

    /**
     * One listener instance is shared by every holder created in getViewItem.
     */
    public View.OnClickListener onShoppingCartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickShoppingCart(v);
        }
    };

    public View getViewItem(int position, View convertView, ViewGroup parent, InternalListAdapter internalListAdapter) {
        CommodityFragmentItem4 viewHolder = null;
        // A new holder is made only when there is no view to recycle, and a recycled view's tag is
        // expected to hold its holder.
        if (convertView == null) {
            viewHolder = new CommodityFragmentItem4(getActivity(), systemConfig);
            viewHolder.onShoppingCartClickListener = onShoppingCartClickListener;
        } else {
            viewHolder = (CommodityFragmentItem4)convertView.getTag();
        }

        // These fields are set on every call because a recycled holder may have shown another
        // position before.
        viewHolder.shoppingCart = getShoppingCart2();
        viewHolder.isPhotoMode = isPhotoMode();
        viewHolder.numColumns = getNumColumns();
        viewHolder.position = position;
        viewHolder.item = (MergeGoodsItemVo)internalListAdapter.getItem(position);
        View returnView = viewHolder.buildView();

        if (viewHolder.item != null) {
            startAnimationItemView(returnView, position);
        }

        return returnView;
    }

    protected void startAnimationItemView(View view, int position) {
        positionRecorder.addPosition(position);
        // The position is recorded for every row, but the animation runs only while the user
        // scrolls, so rows built by a refresh or a data change appear without one.
        boolean scrolling = isScrolling();
        if (scrolling) {
            Animation ani = AnimationUtils.loadAnimation(getActivity(), getAnimResId());
            view.startAnimation(ani);
        }
    }

    /**
     * The default is bottom-to-top. With one column, rising or falling positions pick the
     * direction; with two, the last position being odd or even picks left-to-right or
     * right-to-left, and other counts keep the default.
     */
    private int getAnimResId() {
        int resId = R.anim.from_bottom_to_top;
        if (getNumColumns() == 1) {
            if (positionRecorder.isIncrease()) {
                resId = R.anim.from_bottom_to_top;
            } else if (positionRecorder.isDecrease()) {
                resId = R.anim.from_top_to_bottom;
            }
        } else if (getNumColumns() == 2) {
            if (positionRecorder.isLastPositionOddNumber()) {
                resId = R.anim.from_left_to_right_in;
            } else if (positionRecorder.isLastPositionEvenNumber()) {
                resId = R.anim.from_right_to_left_in;
            }
        }
        return resId;
    }

    /**
     * Reload for the pull-down gesture; unlike TaskRefresh it shows no loading state and keeps the
     * base failure handling.
     */
    private class PullDownToRefreshTask extends BaseAsyncTaskShowException {
        private Object object;

        public PullDownToRefreshTask() {
            super(getActivity());
        }

        @Override
        protected boolean doInBackground() throws Exception {
            object = doInBackgroundRefresh();
            return true;
        }

        @Override
        protected void onFinished() {
            super.onFinished();
            // Runs on success and failure alike, so the pull indicator always stops.
            ptrGridView.onRefreshComplete();
        }

        @Override
        protected void onSuccess() {
            onSuccessRefresh(object);
        }
    }

    private class PullUpToLoadTask extends BaseAsyncTaskShowException {

        private ArrayList moreData; 
        
        public PullUpToLoadTask() {
            super(getActivity());
        }

        /**
         * The empty body replaces the base failure handling, so a failed load-more only stops the
         * indicator in onFinished.
         */
        @Override
        protected void onFailed() {
        }

        @Override
        protected boolean doInBackground() throws Exception {
            moreData = doInBackgroundLoadMore();
            return true;
        }

        @Override
        protected void onFinished() {
            super.onFinished();
            ptrGridView.onRefreshComplete();
        }

        @Override
        protected void onSuccess() {
            onSuccessLoadMore(this.moreData);
        }
    }

    /**
     * Reload started by toRefreshView, which shows the loading state before the background fetch.
     */
    protected class TaskRefresh extends BaseAsyncTaskShowException {
        private Object object;

        public TaskRefresh() {
            super(getActivity());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            debug("doInBackground");
            object = doInBackgroundRefresh();
            return true;
        }

        @Override
        protected void onFailed() {
            // A permission error from the API shows only the noPermission page and skips the base
            // failure handling; any other exception gets the base handling plus the error state.
            if(exception instanceof APIException){
				APIException apiException = (APIException) exception;
				int code = apiException.getCode();
				if(code == Constants.NO_PERMISSION_CODE){
					pageHelper.showOnlyPage(R.id.noPermission);
				}else{
					super.onFailed();
					showError();
				}
			}else{
				super.onFailed();
				showError();
			}
        }

        @Override
        protected void onSuccess() {
            debug("onSuccess");
            // Content is shown before the data is applied, and toUpdateView may still switch to
            // the no-data state.
            showContent();
            onSuccessRefresh(object);
        }
    }

}
