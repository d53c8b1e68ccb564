/*
 * Shows a swipeable series of full-screen guide pages for one of five roles, chosen by the integer
 * passed to start. initViews builds the page views for that number into guideItems, then wires a
 * ViewPager and a circle indicator to an adapter that serves those built views, then makes the
 * button close the screen. The builder and the adapter share guideItems, so the list must be
 * filled before the pager gets its adapter.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.elnora.ydh.agents.BaseNoTitleActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.GuideItemNewVo;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class RoleGuideActivity extends BaseNoTitleActivity {
	public static final String GUIDE_VIEW_ITEM = "guideViewItem";

	private YdhGuideAdapter adapter;
	/**
	 * Pages are built once per screen, and the adapter reads its count and its views straight from
	 * this list.
	 */
	private ArrayList<View> guideItems;

	private CirclePageIndicator cpiIndicator;
	private ViewPager lvYdhGuide;
	private ImageButton btnYdhGuide;

	/**
	 * item selects the page set: 1 gives 7 pages, 2 gives 4, 3 gives 4, 4 gives 3 and 5 gives 5.
	 * Any other value gives an empty pager.
	 */
	public static void start(Activity activity, int item) {
		Intent intent = new Intent();
		intent.setClass(activity, RoleGuideActivity.class);
		intent.putExtra(GUIDE_VIEW_ITEM, item);
		activity.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(GUIDE_VIEW_ITEM);
	}

	/**
	 * Unboxes the extra cached by initExtras; start put it as an int.
	 */
	public int getGuideViewItem() {
		return (Integer) getCache(GUIDE_VIEW_ITEM);
	}

	@Override
	public int getLayoutId() {
		return R.layout.role_guide_activity_layout;
	}

	@Override
	public void initViews() {
		super.initViews();
		// Order matters here: initViewPager creates the adapter, whose getCount reads guideItems,
		// so the data must exist first.
		initYdhGuideData(getGuideViewItem());
		initViewPager();
		initFinanceView();
	}

	/**
	 * Rebuilds guideItems from scratch on each call, so a repeated call replaces the pages instead
	 * of appending to them. Each case pairs a background colour with a title image and a main
	 * image of the same index. For example, item 4 builds three pages from the finance_role1..3
	 * colours and the title and image resources 1..3.
	 */
	private void initYdhGuideData(int item) {
		guideItems = null;
		guideItems = new ArrayList<View>();
		switch (item) {
		case 1:
			// The third GuideItemNewVo argument is null for every page; getGuideItemNew reads only
			// the two image resources.
			View bmGuideItem1 = getGuideItemNew(R.color.ic_color_business_manager_role1,new GuideItemNewVo(R.drawable.ic_business_manager_title_1,R.drawable.ic_business_manager_image_1, null));
			View bmGuideItem2 = getGuideItemNew(R.color.ic_color_business_manager_role2,new GuideItemNewVo(R.drawable.ic_business_manager_title_2,R.drawable.ic_business_manager_image_2, null));
			View bmGuideItem3 = getGuideItemNew(R.color.ic_color_business_manager_role3,new GuideItemNewVo(R.drawable.ic_business_manager_title_3,R.drawable.ic_business_manager_image_3, null));
			View bmGuideItem4 = getGuideItemNew(R.color.ic_color_business_manager_role4,new GuideItemNewVo(R.drawable.ic_business_manager_title_4,R.drawable.ic_business_manager_image_4, null));
			View bmGuideItem5 = getGuideItemNew(R.color.ic_color_business_manager_role5,new GuideItemNewVo(R.drawable.ic_business_manager_title_5,R.drawable.ic_business_manager_image_5, null));
			View bmGuideItem6 = getGuideItemNew(R.color.ic_color_business_manager_role6,new GuideItemNewVo(R.drawable.ic_business_manager_title_6,R.drawable.ic_business_manager_image_6, null));
			View bmGuideItem7 = getGuideItemNew(R.color.ic_color_business_manager_role7,new GuideItemNewVo(R.drawable.ic_business_manager_title_7,R.drawable.ic_business_manager_image_7, null));
			guideItems.add(bmGuideItem1);
			guideItems.add(bmGuideItem2);
			guideItems.add(bmGuideItem3);
			guideItems.add(bmGuideItem4);
			guideItems.add(bmGuideItem5);
			guideItems.add(bmGuideItem6);
			guideItems.add(bmGuideItem7);
			break;
		case 2:
			View saGuideItem1 = getGuideItemNew(R.color.ic_color_salesman_role1,new GuideItemNewVo(R.drawable.ic_salesman_title_1,R.drawable.ic_salesman_image_1, null));
			View saGuideItem2 = getGuideItemNew(R.color.ic_color_salesman_role2,new GuideItemNewVo(R.drawable.ic_salesman_title_2,R.drawable.ic_salesman_image_2, null));
			View saGuideItem3 = getGuideItemNew(R.color.ic_color_salesman_role3,new GuideItemNewVo(R.drawable.ic_salesman_title_3,R.drawable.ic_salesman_image_3, null));
			View saGuideItem4 = getGuideItemNew(R.color.ic_color_salesman_role4,new GuideItemNewVo(R.drawable.ic_salesman_title_4,R.drawable.ic_salesman_image_4, null));
			guideItems.add(saGuideItem1);
			guideItems.add(saGuideItem2);
			guideItems.add(saGuideItem3);
			guideItems.add(saGuideItem4);
			break;
		case 3:
			View oaGuideItem1 = getGuideItemNew(R.color.ic_color_order_assessor_role1,new GuideItemNewVo(R.drawable.ic_order_assessor_title_1,R.drawable.ic_order_assessor_image_1, null));
			View oaGuideItem2 = getGuideItemNew(R.color.ic_color_order_assessor_role2,new GuideItemNewVo(R.drawable.ic_order_assessor_title_2,R.drawable.ic_order_assessor_image_2, null));
			View oaGuideItem3 = getGuideItemNew(R.color.ic_color_order_assessor_role3,new GuideItemNewVo(R.drawable.ic_order_assessor_title_3,R.drawable.ic_order_assessor_image_3, null));
			View oaGuideItem4 = getGuideItemNew(R.color.ic_color_order_assessor_role4,new GuideItemNewVo(R.drawable.ic_order_assessor_title_4,R.drawable.ic_order_assessor_image_4, null));
			guideItems.add(oaGuideItem1);
			guideItems.add(oaGuideItem2);
			guideItems.add(oaGuideItem3);
			guideItems.add(oaGuideItem4);
			break;
		case 4:
			View fGuideItem1 = getGuideItemNew(R.color.ic_color_finance_role1,new GuideItemNewVo(R.drawable.ic_finance_title_1,R.drawable.ic_finance_image_1, null));
			View fGuideItem2 = getGuideItemNew(R.color.ic_color_finance_role2,new GuideItemNewVo(R.drawable.ic_finance_title_2,R.drawable.ic_finance_image_2, null));
			View fGuideItem3 = getGuideItemNew(R.color.ic_color_finance_role3,new GuideItemNewVo(R.drawable.ic_finance_title_3,R.drawable.ic_finance_image_3, null));
			guideItems.add(fGuideItem1);
			guideItems.add(fGuideItem2);
			guideItems.add(fGuideItem3);
			break;
		case 5:
			View stGuideItem1 = getGuideItemNew(R.color.ic_color_storage_role1,new GuideItemNewVo(R.drawable.ic_storage_title_1,R.drawable.ic_storage_image_1, null));
			View stGuideItem2 = getGuideItemNew(R.color.ic_color_storage_role2,new GuideItemNewVo(R.drawable.ic_storage_title_2,R.drawable.ic_storage_image_2, null));
			View stGuideItem3 = getGuideItemNew(R.color.ic_color_storage_role3,new GuideItemNewVo(R.drawable.ic_storage_title_3,R.drawable.ic_storage_image_3, null));
			View stGuideItem4 = getGuideItemNew(R.color.ic_color_storage_role4,new GuideItemNewVo(R.drawable.ic_storage_title_4,R.drawable.ic_storage_image_4, null));
			View stGuideItem5 = getGuideItemNew(R.color.ic_color_storage_role5,new GuideItemNewVo(R.drawable.ic_storage_title_5,R.drawable.ic_storage_image_5, null));
			guideItems.add(stGuideItem1);
			guideItems.add(stGuideItem2);
			guideItems.add(stGuideItem3);
			guideItems.add(stGuideItem4);
			guideItems.add(stGuideItem5);
			break;
		// An unknown role number leaves an empty list, so getCount returns 0 and the pager shows
		// no pages instead of failing.
		default:
			guideItems = new ArrayList<View>();
			break;
		}
	}

	/**
	 * Inflates a fresh page with no parent, because the pager adds it to its container later in
	 * instantiateItem. The colour id is resolved to a colour value first, since setBackgroundColor
	 * takes a colour and not a resource id.
	 */
	private View getGuideItemNew(int color, GuideItemNewVo guideItemNewVo) {
		View guideItem = getLayoutInflater().inflate(R.layout.role_guide_item_layout, null);;
		guideItem.setBackgroundColor(getResources().getColor(color));

		ImageView ivImageTitle = (ImageView) guideItem.findViewById(R.id.ivImageTitle);
		ImageView ivImage = (ImageView) guideItem.findViewById(R.id.ivImage);
		ivImageTitle.setImageResource(guideItemNewVo.getImageTitleRes());
		ivImage.setImageResource(guideItemNewVo.getImageRes());
		return guideItem;
	}

	/**
	 * The adapter must be set before setViewPager is called, because the indicator library rejects
	 * a pager that has no adapter. Once attached, the indicator follows the pager's page changes.
	 */
	private void initViewPager() {
		lvYdhGuide = (ViewPager) findViewById(R.id.lvYdhGuide);
		cpiIndicator = (CirclePageIndicator) findViewById(R.id.cpiIndicator);

		adapter = new YdhGuideAdapter();
		lvYdhGuide.setAdapter(adapter);
		cpiIndicator.setViewPager(lvYdhGuide);
		cpiIndicator.setFillColor(getResources().getColor(R.color.white));
	}

	/**
	 * Makes the guide button close the screen, which ends the guide from any page.
	 */
	private void initFinanceView() {
		btnYdhGuide = (ImageButton) findViewById(R.id.btnYdhGuide);
		btnYdhGuide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Serves the views already built in guideItems by position instead of inflating new ones. Each
	 * view stays in the list after destroyItem removes it, so it can be added again when the user
	 * swipes back.
	 */
	class YdhGuideAdapter extends PagerAdapter {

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
			// The View itself is returned as the page key, which is why isViewFromObject can
			// compare with equals.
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
