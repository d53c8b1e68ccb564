/*
 * Shows the toolbox screen: a banner pager with a circle indicator and entry points to other
 * screens. initViews builds the banner page list before the pager adapter reads it, then wires the
 * buttons. The scan-out button opens OrderOutBundActivity and the verified panel opens
 * StayDeliveryOrderActivity. Three other buttons open ToolDevelopingActivity, each passing its own
 * app code in a CollectPraiseVo.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.o.vo.CollectPraiseVo;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class ToolActivity extends BaseNotMainActivity {
	private ViewPager vpPager;
	private CirclePageIndicator cpiIndicator;
	/**
	 * Pages for the banner pager. The adapter shows these same view objects and does not inflate a
	 * new view per page.
	 */
	private ArrayList<View> guideItems;

	private FrameLayout flVerified;
	private View btnScannerInStorage;
	private View btnScannerCheck;
	private View btnScannerOrder;
	private View btnScannerOut;

	@Override
	protected CharSequence getTitleDesc() {
		return "工具箱";
	}
	@Override
	public int getLayoutId() {
		return R.layout.tool_activity_layout;
	}

	@Override
	public void initViews() {
		super.initViews();
		// Must run before initViewPager, because the adapter's getCount reads guideItems, which
		// stays null until this fills it.
		initViewData();
		initViewPager();
		initViewOrderOut();
		initViewOrderVerified();
	}

	private void initViewOrderVerified() {
		flVerified = (FrameLayout) findViewByIdExist(R.id.flVerified);
		flVerified.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StayDeliveryOrderActivity.toHere(getBaseActivity());
			}
		});
	}

		private void initViewData() {
			// Holds one page, the banner image.
			guideItems = new ArrayList<View>();
			View guideItemNew = getGuideItemNew(R.drawable.ic_tool_banner);
			guideItems.add(guideItemNew);
	}

	private void initViewOrderOut() {
		btnScannerOut = findViewById(R.id.btn1);
		btnScannerOut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickOrderOutlist(v);
			}
		});

		btnScannerInStorage = findViewById(R.id.btnScannerInStorage);
		btnScannerCheck = findViewById(R.id.btnScannerCheck);
		btnScannerOrder = findViewById(R.id.btnScannerOrder);

		btnScannerInStorage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Each of these three buttons creates a fresh CollectPraiseVo carrying only its
				// own app code and passes it to ToolDevelopingActivity.
				CollectPraiseVo collectPraiseVo = new CollectPraiseVo();
				collectPraiseVo.setAppCode("T_003");
				ToolDevelopingActivity.start(getActivity(), collectPraiseVo);
			}
		});
		btnScannerCheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				CollectPraiseVo collectPraiseVo = new CollectPraiseVo();
				collectPraiseVo.setAppCode("T_004");
				ToolDevelopingActivity.start(getActivity(), collectPraiseVo);
			}
		});
		btnScannerOrder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				CollectPraiseVo collectPraiseVo = new CollectPraiseVo();
				collectPraiseVo.setAppCode("T_005");
				ToolDevelopingActivity.start(getActivity(), collectPraiseVo);
			}
		});
	}

	private void onClickOrderOutlist(View v) {
		OrderOutBundActivity.toHere(getActivity());
	}

	private void initViewPager() {
		vpPager = (ViewPager) findViewById(R.id.vpPager);
		cpiIndicator = (CirclePageIndicator) findViewById(R.id.cpiIndicator);

		vpPager.setAdapter(new ToolPageAdapter());
		// The indicator takes its pages from the pager, so the adapter is set first. The stroke
		// uses white and the fill uses the theme colour.
		cpiIndicator.setViewPager(vpPager);
		cpiIndicator.setStrokeColor(AndroidUtils.getColor(getActivity(),
				com.elnora.sdk.R.color.white));
		cpiIndicator.setFillColor(AndroidUtils.getColor(getActivity(),
				R.color.theme_color));
	}

	public static void toHere(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, ToolActivity.class);
		// With FLAG_ACTIVITY_CLEAR_TOP, if this activity already runs in the task, the activities
		// above it are finished instead of a second copy being stacked on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

		View getGuideItemNew(int resId) {
			// Inflates one banner page with no parent and sets its image to the given drawable.
			View guideItem = getLayoutInflater().inflate(
					R.layout.tool_item_layout, null);
			ImageView ivImageTitle = (ImageView) guideItem.findViewById(R.id.ivImageTitle);
			ivImageTitle.setImageResource(resId);
			return guideItem;
	}

	/**
	 * viewPager 适配器
	 */
	class ToolPageAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getCount() {
			return guideItems.size();

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Adds the prebuilt view and returns it as the page key. isViewFromObject matches on
			// that same view and destroyItem removes it, so the view stays in guideItems and can
			// be added again.
			View view = guideItems.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

	}

}
