/*
 * Shows a dialog that pages through guide items, each with an image, a title and text, plus a page
 * indicator and a button that closes it. show stores the item list and displays the fragment.
 * initViews reads the system config and then builds the pager. Each page loads its image from the
 * config's image base URL plus the item's path. A tap opens the item's link in the system browser.
 * In onResume the window is resized from the display width, and touches outside the dialog do not
 * cancel it.
 */
package com.elnora.ydh.agents.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionGuideImgsSo;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.LoopViewPager;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.widget.BaseDialogFragment;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

/**
 * 新功能引导用户操作的dialog
 */
public class NewFunctionDialogFragment extends BaseDialogFragment {

	private NewFunctionNagAdapter adapter;
	protected CirclePageIndicator cpiIndicator;
	protected LoopViewPager lvNerFunctionNag;
	protected Button btnNerFunction;
	protected ArrayList<NewFunctionGuideImgsSo> list;
	/**
	 * Hold the window size that setDialogHeight last computed.
	 */
	int width;
	int displayHeight;
	private SystemConfigVo systemConfig;

	public static NewFunctionDialogFragment show(
			FragmentManager fragmentManager,
			ArrayList<NewFunctionGuideImgsSo> list) {
		// Only the list is stored here. It is read when initViews builds the pager.
		NewFunctionDialogFragment formEditDialogFragment = new NewFunctionDialogFragment();
		formEditDialogFragment.list = list;

		formEditDialogFragment.show(fragmentManager,
				NewFunctionDialogFragment.class.getName());
		return formEditDialogFragment;
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Read before initViewPager so pages can build image URLs when the pager creates them.
		systemConfig = AppContext.context.getAppManager().getSystemConfig();
		initViewPager();
	}

	public void initViewPager() {
		// When CollectionUtils.isEmpty reports the list as empty, it is swapped for a fresh empty
		// list and the pager shows zero pages.
		if (CollectionUtils.isEmpty(list))
			list = new ArrayList<NewFunctionGuideImgsSo>();
		adapter = new NewFunctionNagAdapter(list);
		this.lvNerFunctionNag = (LoopViewPager) this
				.findViewById(R.id.lvNerFunctionNag);
		this.cpiIndicator = (CirclePageIndicator) this
				.findViewById(R.id.cpiIndicator);
		lvNerFunctionNag.setAdapter(adapter);
		cpiIndicator.setViewPager(lvNerFunctionNag);
		cpiIndicator.setFillColor(getResources().getColor(
				R.color.message_message_color));
		initBtnNewFunctionView();
	}

	private void initBtnNewFunctionView() {
		btnNerFunction = (Button) findViewById(R.id.btnNerFunction);
		btnNerFunction.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();

			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.new_function_dialog_fragment_layout;
	}

	class NewFunctionNagAdapter extends PagerAdapter {
		protected ArrayList<NewFunctionGuideImgsSo> list1;

		public NewFunctionNagAdapter(ArrayList<NewFunctionGuideImgsSo> list) {
			this.list1 = list;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so identity with the view
			// is the match.
			return view.equals(object);
		}

		@Override
		public int getCount() {
			// A null list counts as zero pages.
			return list1 != null ? list1.size() : 0;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = null;
			// Any failure while building a page is printed, and null is returned for that position
			// instead of a view.
			try {
				final NewFunctionGuideImgsSo vo = list1.get(position);
				view = LayoutInflater.from(getActivity()).inflate(
						R.layout.new_function_image_layout, null);
				ImageView ivnewFunctionImage = (ImageView) view
						.findViewById(R.id.ivnewFunctionImage);
				TextView newFunctionTitle = (TextView) view
						.findViewById(R.id.newFunctionTitle);
				TextView newFunctionContent = (TextView) view
						.findViewById(R.id.newFunctionContent);

				ivnewFunctionImage.setScaleType(ScaleType.FIT_XY);
				// The placeholder image shows until the remote image loads.
				ivnewFunctionImage.setImageResource(R.drawable.default_ptr_flip);

				// getServerImageUrl returns null when no system config is available.
				String imageUrl = getServerImageUrl() + vo.getPath();
				// 加载图片资源
				ImageUtils.displayImage(imageUrl, ivnewFunctionImage, (int) (AndroidUtils
						.getDisplayWidth(getActivity()) * 0.9), (int) (AndroidUtils
						.getDisplayHeight(getActivity()) * 0.5));
				newFunctionTitle.setText(vo.getTitle());
				newFunctionContent.setText(vo.getContent());
				// Only items with a non-blank URL get a click handler, so other images do nothing
				// when tapped.
				if (StringUtils.hasText(vo.getUrl())) {
					ivnewFunctionImage
							.setOnClickListener(new OnClickNewFunctionImages(
									vo.getUrl()));
				}
				((ViewPager) container).addView(view);
			} catch (Exception e) {
				e.printStackTrace();
				view = null;
			}
			return view;
		}

		/**
		 * 点击图片后用系统浏览器打开链接
		 */
		class OnClickNewFunctionImages implements View.OnClickListener {
			private String url;

			public OnClickNewFunctionImages(String url) {
				this.url = url;
			}

			@Override
			public void onClick(View v) {
				try {
					// If the browser cannot be opened, a short toast reports the bad link.
					AndroidUtils.getSystemBrowser(getActivity(), url);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getActivity(), "链接有误!", Toast.LENGTH_SHORT)
							.show();
				}
			}
		}

		/**
		 * Removes exactly the view that instantiateItem added for this page.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The size is set on every resume, after the dialog window exists.
		setDialogHeight();
	}

	/**
	 * 设置dialog的高度和宽度
	 */
	protected void setDialogHeight() {
		try {
			Window window = getDialog().getWindow();
			// Integer math: a 1080 px display gives 1080*65/72 = 975 wide and 975*16/10 = 1560
			// high.
			width = AndroidUtils.getDisplayWidth(getActivity()) * 65 / 72;
			displayHeight = width * 16 / 10;
			window.setLayout(width, displayHeight);
		} catch (Exception e) {
			e.printStackTrace();
			debug("设置对话框高度失败");
		}
	}

	@Override
	protected void afterViews() {
		super.afterViews();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// The dialog closes only through its button or the back key.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	private String getServerImageUrl() {
		return systemConfig != null ? systemConfig.getCommonAppOssimgUrl()
				: null;
	}

}
