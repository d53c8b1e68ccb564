/*
 * Search-input screen for picking commodities while ordering for an agent. A TextWatcher keeps the
 * typed text in word, and the search button or an Enter key-up hands it to
 * startSearchResultActivity; tapping a history row does the same. The list shows saved search
 * records matching the current word and is re-queried on every resume. startSearchResultActivity
 * saves the record, publishes the word through the app context, clears the input and opens the
 * result screen. It passes the customer cached by the host, so the host must be an
 * OrderForAgentSearchCommodityActivity.
 */
package com.elnora.ydh.corp.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.BaseListFragment3;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.SearchInputFragmentItem;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.SearchRecordVo;
import com.elnora.ydh.corp.OrderForAgentSearchCommodityActivity;
import com.elnora.ydh.corp.OrderForAgentSearchCommodityResultActivity;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

import org.springframework.util.StringUtils;

public class OrderForAgentSearchCommodityFragment extends BaseListFragment3{

	private Button btnSearch;
	
	private EditText etWord;
	private String word;
	private View llcontent;// 中间部分
	
	// 软键盘收起、弹出
	private int screenHeight = 0;// 屏幕高度
	/**
	 * Set in initViews to a third of the screen height, e.g. 1920 px gives 640.
	 */
	private int keyHeight = 0;// 软件盘弹起后所占高度
	@Override
	public int getLayoutId() {
		return R.layout.orderforagent_search_fragment;
	}
	
	@Override
	public void initViews(){
		super.initViews();
	    // The old empty view is hidden before the no-history layout replaces it. The list stops
	    // managing the old view once replaced, so without this it could stay visible.
	    getListView().getEmptyView().setVisibility(View.GONE);
	    LayoutInflater inflater= LayoutInflater.from(this.getActivity());
	    View emptyView=inflater.inflate(R.layout.no_history_data_layout, null, false);
	    getListView().setEmptyView(emptyView);
	    
		llcontent = findViewById(R.id.llcontent);
		
		screenHeight = this.getActivity().getWindowManager()
				.getDefaultDisplay().getHeight();// 获取屏幕高度
		keyHeight = screenHeight / 3;// 弹起高度为屏幕高度的（1/3）
		
		initViewWord();
		initViewSearch();
	}
	
	@Override
	protected void initViewListView(View view) {
		// Binds the pull-to-refresh list and registers this fragment as its listener, so a pull
		// runs the same refresh as a resume.
		ptrListView = (PullToRefreshEndlessListView) view
				.findViewById(R.id.ptrListView);
		AppHelper.initPullToRefreshHeader(ptrListView);
		ptrListView.setOnRefreshListener(this);
	}
	
	private void initViewSearch() {
		this.btnSearch = (Button) findViewByIdExist(R.id.btnSearch);
		// The handler is passed by name as a string, so this literal must stay in step with the
		// onClickSearch method below.
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), this.btnSearch, "onClickSearch");
	}

	public void onClickSearch(View v) {
		// hasText rejects null, empty and whitespace-only text. word stays null until the first
		// edit, so an untouched field ends here with a toast.
		if(!StringUtils.hasText(word)){
			toShowToast("请输入内容");
			return;
		}
		
		startSearchResultActivity(word);
	}
	
	@Override
	protected void onResumeAction() {
		// Refreshing on resume lets the history list include the record saved by a search that was
		// just made.
		toRefreshView();
	}
	
	protected void initViewWord() {
		this.etWord = (EditText) findViewByIdExist(R.id.etWord);
		this.etWord.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// This runs on every change, including the setText("") in
				// startSearchResultActivity, which resets word to empty.
				word = s.toString();
			}
		});
		
		this.etWord.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean ret = false;
				// Enter is consumed on both down and up so it never reaches the EditText, but the
				// search runs only on up, so one press gives one search.
				if(keyCode == KeyEvent.KEYCODE_ENTER){
					if(event.getAction() == KeyEvent.ACTION_UP)
						onClickSearch(v);
					ret = true;
				}
				return ret;
			}
		});
	}
	
	@Override
	protected View getViewItem(int position, View convertView,
			android.view.ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter adapter) {
		// Each call builds a new item wrapper and hands it the recycled convertView for buildView
		// to reuse.
		SearchInputFragmentItem item = new SearchInputFragmentItem(getActivity());
		item.convertView = convertView;
		item.searchRecordVo = (SearchRecordVo) adapter.getItem(position);
		
		return item.buildView();
	}
	
	@Override
	protected void bindViewItem(int position, View view, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter adapter, ViewHolder holder) {

	}
	
	@Override
	protected Object doInBackgroundRefresh() {
		// The query uses the current word, which is null before any typing and empty after a
		// search.
		return getAppManager().getSearchRecordLikeWord(word);
	}

	@Override
	public void onListItemClick(ListView parent, View view, int position,
			long id) {
		// Relies on the row tag being a ViewHolder whose item holds a SearchRecordVo. Rows without
		// an item are ignored.
		ViewHolder holder = (ViewHolder) view.getTag();
		if(holder.item != null){
			SearchRecordVo vo = (SearchRecordVo) holder.item;
			String word = vo.getWord();
			startSearchResultActivity(word);
		}
	}
	
	public void startSearchResultActivity(String word) {
		// Saving comes first, then the word is stored in the app context, where the result
		// fragment reads it as its title. The input is then cleared before the result screen
		// opens.
		getAppManager().saveSearchRecord(word);
		getAppContext().setCurrentWord(word);
		etWord.setText("");
		
		OrderForAgentSearchCommodityResultActivity.start(getActivity(), getCorpCustomerVoResult());
	}
	
	public OrderForAgentSearchCommodityActivity getOrderForAgentSearchCommodityActivity() {
		return (OrderForAgentSearchCommodityActivity) getActivity();
	}
	
	public CorpCustomerVo getCorpCustomerVoResult(){
		return getOrderForAgentSearchCommodityActivity().getCache();
	}

}
