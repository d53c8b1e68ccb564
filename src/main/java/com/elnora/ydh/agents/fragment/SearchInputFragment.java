/*
 * Drives a search entry screen: typed text is kept in a field and, after each change, triggers a
 * list refresh whose background step looks up stored search records matching the text, while a
 * wrap layout shows one button per configured product tag. Submitting by button, Enter key or
 * tapping a record saves the word, sets it as the app's current word and opens the result screen
 * without a tag; a tag button opens it with that tag instead. A layout listener on the content
 * view hides the tag buttons when the view shrinks by more than a third of the screen height and
 * shows them when it grows back by that much.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.widget.linebreak.LineBreakLayout;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.ScannerActivity;
import com.elnora.ydh.agents.SearchResultActivity;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.SearchInputFragmentItem;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.ProductTagsVo;
import com.elnora.ydh.agents.o.vo.SearchRecordVo;

import java.util.List;

import org.springframework.util.StringUtils;

/**
 * 搜索输入页面
 * 
 */
public class SearchInputFragment extends BaseListFragment3 {

	/**
	 * Latest text of the input box, updated by its TextWatcher; it is both the query for the
	 * record lookup and the word the search button submits.
	 */
	private String word;

	private int screenHeight = 0;// 屏幕高度
	private int keyHeight = 0;// 软键盘弹起判定阀值

	private LineBreakLayout lbCommodityLabelSearchAgent;// 添加控件的位置
	private EditText etWord;
	private Button btnSearch;
	private View rlScanCode;

	private View llcontent;

	@Override
	public void initViews() {
		super.initViews();
		llcontent = findViewById(R.id.llcontent);
		screenHeight = this.getActivity().getWindowManager()
				.getDefaultDisplay().getHeight(); // 获取屏幕高度
		// With a 1920-pixel-high screen the threshold is 640, so a bottom edge falling from 1800
		// to 1000 (a change of 800) counts as the keyboard opening.
		keyHeight = screenHeight / 3;// 阀值设置为屏幕高度的1/3

		initViewWord();
		initViewSearch();
		initViewActionBarBottom();

		initViewLabelSearch();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Comparing with the remembered view keeps repeated resumes from stacking extra listeners
		// on the same view.
		if (layoutListenerView != llcontent) {
		layoutListenerView = llcontent;
		llcontent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right,
					int bottom, int oldLeft, int oldTop, int oldRight,
					int oldBottom) {
				// 现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
				if (oldBottom != 0 && bottom != 0
						&& (oldBottom - bottom > keyHeight)) {
					// Both bottoms must be non-zero, so a first layout pass, where the old bottom
					// is still 0, toggles nothing.
					goneView();
				} else if (oldBottom != 0 && bottom != 0
						&& (bottom - oldBottom > keyHeight)) {
					// Growth by more than the threshold is read as the keyboard closing, so the
					// tag buttons come back.
					visibleView();
				}

			}
		});
		}
	}

	// 已添加布局监听的视图
	private View layoutListenerView;

	private void initViewLabelSearch() {
		lbCommodityLabelSearchAgent = (LineBreakLayout) findViewById(R.id.lbCommodityLabelSearchAgent);
		// Tags start visible; the layout listener toggles them afterwards.
		visibleView();
		addViews(lbCommodityLabelSearchAgent);
	}

	private void addViews(LineBreakLayout lineBreakLayout) {
		List<ProductTagsVo> pts = getAppManager().getSystemConfig()
				.getProductTags();

		// Clearing first means a repeated call replaces the buttons instead of adding a second
		// copy.
		lineBreakLayout.removeAllViews();

		for (final ProductTagsVo pt : pts) {
			View tvLabel = getLayoutInflater(null).inflate(
					R.layout.commodity_label_search_layout, null);
			Button btnLabelSearch = (Button) tvLabel
					.findViewById(R.id.btnLabelSearch);
			btnLabelSearch.setText(pt.getTagName());

			// 标签点击事件
			btnLabelSearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The tag object is captured per loop pass, so each button opens the result
					// screen with its own tag.
					onEvent(new Runnable() {

						@Override
						public void run() {
							InputMethodManager imm = (InputMethodManager) getAppContext()
									.getSystemService(
											Context.INPUT_METHOD_SERVICE);
							SearchResultActivity.start(
									getActivity(),
									pt);

						}
					});

				}
			});

			lineBreakLayout.addView(tvLabel);

		}

	}

	public void visibleView() {
		lbCommodityLabelSearchAgent.setVisibility(View.VISIBLE);
	}

	public void goneView() {
		lbCommodityLabelSearchAgent.setVisibility(View.GONE);
	}

	// ActionBar底部栏
	private void initViewActionBarBottom() {
		rlScanCode = findViewByIdExist(R.id.rlScanCode);

		AppHelper.addClickEventToView(this, getElnoraAnalytics(), rlScanCode,
				"onClickScanCode");
	}

	private void initViewSearch() {
		btnSearch = (Button) findViewByIdExist(R.id.btnSearch);
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), btnSearch,
				"onClickSearch");
	}

	/**
	 * 搜索按钮，响应
	 * 
	 * @param view
	 */
	public void onClickSearch(View view) {
		// Empty or whitespace-only text shows a prompt and opens nothing.
		if (!StringUtils.hasText(word)) {
			toShowToast("请输入内容");
			return;
		}

		startSearchResultActivity(word); // 开启搜索结果页面
	}

	/**
	 * 扫描二位码按钮,响应
	 * 
	 * @param view
	 */
	public void onClickScanCode(View view) {
		/*
		 * 打开扫一扫界面
		 */
		ScannerActivity.start(getActivity(), RequestCodeType.SCAN_QR_CODE);

	}

	@Override
	protected void onResumeAction() {
		// 刷新视图(无动画),数据可能更新
		toRefreshViewQuiet();
	}

	public void toRefreshViewQuiet() {
		executeTask(new QuietTorefreshTask());
	}

	class QuietTorefreshTask extends TaskRefresh {

		@Override
		protected void onPreExecute() {
			// Only the first refresh of the fragment shows the loading indicator; clearing the
			// flag makes later resumes refresh silently.
			if (flag) {
				showLoading();
				flag = false;
			}

		}
	}

	// 标示是否初次加载
	private boolean flag = true;

	protected void initViewWord() {
		etWord = (EditText) findViewByIdExist(R.id.etWord);
		etWord.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit stores the text and refreshes the list, so the matching records follow
				// the input.
				word = s.toString();
				toRefreshView();
			}
		});
		etWord.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				boolean result = false;

				// Both the down and the up event of Enter are consumed, but only the up event
				// searches, so one press searches once.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {// 回车键搜索
					if (event.getAction() == KeyEvent.ACTION_UP)
						onClickSearch(v);
					result = true;
				}

				return result;
			}
		});
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			InternalListAdapter internalListAdapter) {

		// A new item layout is built on each call, handed the given convertView and the record at
		// this position.
		SearchInputFragmentItem layout = new SearchInputFragmentItem(
				getActivity());
		layout.convertView = convertView;
		layout.searchRecordVo = (SearchRecordVo) internalListAdapter
				.getItem(position);
		return layout.buildView();
	}

	@Override
	protected void bindViewItem(int position, View convertView,
			ViewGroup parent,
			com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2.InternalListAdapter internalListAdapter,
			ViewHolder viewHolder) {

	}

	@Override
	protected Object doInBackgroundRefresh() {
		// Looks up stored search records matching the current word as the refresh result.
		return getAppManager().getSearchRecordLikeWord(word);
	}

	@Override
	public void onListItemClick(ListView listview, View convertView,
			int position, long id) {

		// Rows without a tag are ignored; otherwise the word of the row's record is searched.
		ViewHolder view = (ViewHolder) convertView.getTag();
		if (view != null) {
			final SearchRecordVo entity = (SearchRecordVo) view.item;
			String word = entity.getWord();

			startSearchResultActivity(word);//开启搜索结果页面
		}

	}

	/**
	 * 开启搜索结果页面
	 * @param word
	 */
	public void startSearchResultActivity(String word) {
		// The parameter holds its own reference to the word, so the TextWatcher setting the field
		// to empty here does not change what is saved and set below.
		if (etWord != null && word != null)
			etWord.setText("");// 清空输入框

		getAppManager().saveSearchRecord(word);// 保存搜索记录

		getAppContext().setCurrentWord(word);//设置当前搜索词

		// Passing no tag makes the result screen use the current word as its name.
		SearchResultActivity.start(getActivity(),null);
	}

}
