/*
 * A bottom dialog that shares a goods detail on two ViewPager pages, link at index 0 and code at
 * index 1, with a RadioGroup kept in step with the pager. show() stores the GoodsDetailVo
 * statically before showing, and onCreateView hands it to ShareFragmentAdapter while wiring the
 * pager. onResume sizes the window.
 */
package com.elnora.ydh.corp.android.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.widget.BaseDialogFragmentBottom;
import com.elnora.ydh.corp.adapter.ShareFragmentAdapter;

public class CorpDisplayToShareDialogFragment extends BaseDialogFragmentBottom {
	private final int pager_share_link = 0;
	private final int pager_share_code = 1;
	/**
	 * Static, so every instance reads the value from the most recent show() call.
	 */
	private static GoodsDetailVo goodsDetail = null;

	public CorpDisplayToShareDialogFragment() {
		super();
	}
	@Override
	protected int getLayoutId() {
		return R.layout.corp_share_dialog_model;
	}
	public static CorpDisplayToShareDialogFragment show(FragmentManager fragmentManager,GoodsDetailVo goodsDetailVo) {
		goodsDetail = goodsDetailVo;
		CorpDisplayToShareDialogFragment fragmentDialog = new CorpDisplayToShareDialogFragment();
		fragmentDialog.show(fragmentManager, CorpDisplayToShareDialogFragment.class.getName());
        return fragmentDialog;
    }
	@Override
	public void onStart()
	{
	    super.onStart();
	}
	@Override
	public void onResume()
	{
	    super.onResume();
	    setDialogHeight();
	}
	protected void setDialogHeight()
	{
	    try
	    {
	    	Window window = getDialog().getWindow();
			// Keeps the width and sets the height to 70% of the display, truncated. Example: 1920
			// px gives 1344. Failures are logged and the size is left unchanged.
			window.setLayout(window.getAttributes().width, (int) (AndroidUtils.getDisplayHeight(getActivity()) * 0.7));
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace();
	        debug("设置对话框高度失败");
	    }
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this,v);
		radioGroupViewPage(v);
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
	}
	public void radioGroupViewPage(View v){
		RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.share_radio_group);
		final ViewPager viewPager = (ViewPager) v.findViewById(R.id.share_pager);
		// The child fragment manager is used because the pages are fragments nested inside this
		// dialog.
		viewPager.setAdapter(new ShareFragmentAdapter(getChildFragmentManager(),goodsDetail));
		viewPager.setCurrentItem(pager_share_link, true);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Unknown ids fall back to the link page. The guard below turns the echo from
				// onPageSelected's check into a no-op instead of re-setting the pager.
				int cur_pager = pager_share_link;
				switch (checkedId) {
					case R.id.button_share_link:{
						cur_pager = pager_share_link;
						break;
					}
					case R.id.button_share_code:{
						cur_pager = pager_share_code;
						break;
					}
					default:
						break;
				}
				if (viewPager.getCurrentItem() != cur_pager) {
					viewPager.setCurrentItem(cur_pager, true);
				}
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Reads getCurrentItem, which matches the selected position here, and mirrors it
				// onto the radio buttons. Positions other than 0 and 1 leave the group unchanged.
				int p_cur = viewPager.getCurrentItem();
				switch (p_cur) {
					case pager_share_link: {
						radioGroup.check(R.id.button_share_link);
						break;
					}
					case pager_share_code: {
						radioGroup.check(R.id.button_share_code);
						break;
					}
					default:
						break;
				}

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}
}
