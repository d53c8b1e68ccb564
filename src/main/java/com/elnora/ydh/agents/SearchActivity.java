/*
 * Product search screen. A text box, a search button, a barcode button and a row of tag buttons
 * all drive a SearchFragment found in the layout, and getName and getTagId expose the typed text
 * and the chosen tag id. The tags come from the system config held by the app manager. A resizing
 * container shows the search button in place of the barcode button when it gets shorter, and
 * switches back when it returns to its initial size or grows. The barcode button and
 * onSelectedScanCode both open ScannerActivity, and its result is only logged.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.common.my.util.EditTextUtils;
import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.widget.linebreak.LineBreakLayout;
import com.elnora.ydh.agents.fragment.SearchFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.ProductTagsVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.widget.MyRelativeLayout;

import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseNotMainActivity {

	private SearchFragment searchFragment;
	protected EditText content;
	protected View search;
	private MyRelativeLayout container;
	private ImageButton ibBarCode;
	/**
	 * Loaded on first use by getCompoundDrawableLeft and reused on each resize back to initial or
	 * higher.
	 */
	private Drawable compoundDrawableLeft;
	private LineBreakLayout lineBreakLayout;//带有标签的视图
	private LinearLayout llLabelSearchContainer;//包含标签内容的视图的最外层
	/**
	 * Starts as null. Each tag button click sets it to that tag's id before refreshing the
	 * fragment.
	 */
	private Integer tagId = null;

	public static void start(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, SearchActivity.class);
		activity.startActivity(intent);
	}

	protected void initViewSearchView() {
		// 标签视图的初始化
		initViewLabelSearch();
		content = (EditText) findViewByIdExist(R.id.content);
		content.setHint(getContentHint());

		// 键盘回车完成事件
		content.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean result = false;
				// Enter hides the keyboard on both key down and key up, but refreshes only on
				// ACTION_UP, so one press gives one refresh. Returning true consumes both events.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (inputMethodManager.isActive()) {
						inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					if (event.getAction() == KeyEvent.ACTION_UP)
						searchFragment.toRefreshView();
					result = true;
				}
				return result;
			}
		});

		search = findViewByIdExist(R.id.search);
		// The string matches the public onClickSearchInSearch handler below; keep the two names in
		// step.
		AppHelper.addClickEventToView(getActivity(), getElnoraAnalytics(), search, "onClickSearchInSearch");

		container = (MyRelativeLayout) findViewByIdExist(R.id.container);
		// ibBarCode is assigned only after this listener is registered. The callbacks read the
		// field when they run, not at registration.
		container.setOnSizeChangedListener(new MyRelativeLayout.OnSizeChangedListener() {
			@Override
			public void onSizeToShorter() {
				// 缩小的时候
				ibBarCode.setVisibility(View.GONE);
				search.setVisibility(View.VISIBLE);
				// 图标消失
				content.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}

			@Override
			public void onSizeToInit() {
				// 初始化的时候
				ibBarCode.setVisibility(View.VISIBLE);
				search.setVisibility(View.GONE);
				content.setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawableLeft(), null, null, null);
			}

			@Override
			public void onSizeToHigher() {
				// 增高的时候
				ibBarCode.setVisibility(View.VISIBLE);
				search.setVisibility(View.GONE);
				content.setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawableLeft(), null, null, null);
			}
		});
		// 扫码图标
		ibBarCode = (ImageButton) findViewByIdExist(R.id.ibBarCode);
		// The string matches the public onClickBarCodeInSearch handler below.
		AppHelper.addClickEventToView(getActivity(), getElnoraAnalytics(), ibBarCode, "onClickBarCodeInSearch");
	}

	public Integer getTagId() {
		return tagId;
	}

	public void setTagId(Integer tagId) {
		this.tagId = tagId;
	}
	
	/**
	 * 添加系统配置里让用户选择的标签
	 */
	private void initViewLabelSearch() {
		//初始化显示标签的视图
		 llLabelSearchContainer = (LinearLayout)findViewByIdExist(R.id.llLabelSearchContainer);
		 lineBreakLayout = (LineBreakLayout)this.findViewByIdExist(R.id.lbCommodityLabelSearch);
		 addViews(lineBreakLayout);//把要显示的标签添加进视图
	}

	/**
	 * 显示标签的内容
	 * @param lineBreakLayout
	 */
	private void addViews(LineBreakLayout lineBreakLayout) {
		// The container becomes visible even when there are no tags, in which case it stays empty.
		llLabelSearchContainer.setVisibility(View.VISIBLE);//设置显示
		//从系统配置里面拿到要显示的标签models
		SystemConfigVo systemConfig = getAppManager().getSystemConfig();
		List<ProductTagsVo> productTags = null;
		if(systemConfig != null){
			productTags = systemConfig.getProductTags();
		}
		// Clearing first means a repeated call rebuilds the row instead of adding duplicate
		// buttons.
		lineBreakLayout.removeAllViews();
		// A null config, or a null or empty tag list, adds no buttons.
		if (productTags != null && !CollectionUtils.isEmpty(productTags)) {
			// The loop variable is final so that each click listener captures its own tag.
			for (final ProductTagsVo productTagsSo:productTags) {
				View tvLabel = getLayoutInflater().inflate(R.layout.commodity_label_search_layout, null);
				Button btnLabelSearch = (Button)tvLabel.findViewById(R.id.btnLabelSearch);
				btnLabelSearch.setText(productTagsSo.getTagName());
				btnLabelSearch.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The keyboard is hidden and the tag id stored before the refresh, so the
						// fragment sees the new tag when it reloads.
						SearchActivity.this.setSendActionBarInVisiableAndHideInput();
						setTagId(productTagsSo.getTagId());
						searchFragment.toRefreshView();
						
					}
				});
				lineBreakLayout.addView(tvLabel);
			}
		}
	}

	/**
	 * 隐藏键盘
	 */
	protected void setSendActionBarInVisiableAndHideInput() {
		InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		  // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED. The token is
		  // taken from the currently focused view.
		  imm.hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getApplicationWindowToken(),
		                                       InputMethodManager.HIDE_NOT_ALWAYS);
		
	}

	protected String getContentHint() {
		return "请输入商品编码/名称/条形码/关键字";
	}

	protected Drawable getCompoundDrawableLeft() {
		// Loaded once and cached, so every resize callback reuses the same instance.
		if (compoundDrawableLeft == null) {
			compoundDrawableLeft = getResources().getDrawable(R.drawable.ic_search_black);
		}
		return compoundDrawableLeft;
	}

	public void onClickBarCodeInSearch(View view) {
		ScannerActivity.start(this, RequestCodeType.SCAN_QR_CODE);
	}

	@Override
	protected boolean isScanCodeEnable() {
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case RequestCodeType.SCAN_QR_CODE:
			onActivityResultScanQrCode(resultCode, data);
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	private void onActivityResultScanQrCode(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			debug("扫码成功");
			// The scanned code arrives under the extra "code". It is logged only and starts no
			// search.
			String code = AndroidUtils.getExtrasFromIntent(data, "code");
			debug("结果:" + code);
		} else {
			debug("扫码失败");
		}
	}

	@Override
	protected void onSelectedScanCode() {
		super.onSelectedScanCode();
		// Uses the same request code as the barcode button, so both results go through
		// onActivityResultScanQrCode.
		ScannerActivity.start(this, RequestCodeType.SCAN_QR_CODE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.search_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
		initViewFragments();
		initViewSearchView();
	}

	private void initViewFragments() {
		searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.searchFragment);
	}

	public void onClickSearchInSearch(View view) {
		searchFragment.toRefreshView();
	}

	public String getName() {
		// Returns the current text of the search box through EditTextUtils.
		return EditTextUtils.getString(content);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "搜索";
	}

}
