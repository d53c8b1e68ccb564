/*
 * Shows the images of an IR image record in a swipeable pager, with a "current/total" page label
 * and a back button that closes the screen. The images, the starting index and the host itself all
 * come from the hosting CordovaIrImageActivity. Views are bound in initViews. In afterViews the
 * adapter is built from the activity's item list, the label is filled, and the pager then jumps to
 * the activity's index. After that, each page change refreshes the label through the pager
 * listener.
 */
package com.elnora.ydh.hybrid.util.fragment;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quavanor.mobile.image.ImageBrowsingActivity;
import com.quavanor.mobile.image.widget.photoview.HackyViewPager;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.IrImageVo;
import com.elnora.ydh.hybrid.util.activity.CordovaIrImageActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class CordovaIrImageFragment extends BaseFragment {
    private ImageButton ibBack;
    private TextView tvPage;
    // 界面组件
    protected HackyViewPager vpImage;

    @Override
    public int getLayoutId() {
        return R.layout.cordova_ir_image_fragment_page;
    }

    @Override
    public void initViews() {
        super.initViews();
        initViewImage();
        initViewBack();
    }

    private void initViewBack() {
        ibBack = (ImageButton) findViewByIdExist(R.id.ibBack);
        // The string names the public onClickBack method below, so renaming that method means
        // changing this string as well.
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), ibBack, "onClickBack");
    }

    public void onClickBack(View view) {
        finish();
    }

    protected void initViewImage() {
        vpImage = (HackyViewPager) findViewByIdExist(R.id.vpImage);
        tvPage = (TextView) findViewByIdExist(R.id.tvPage);
        // Only page selection matters here, because the label depends on which item is current and
        // not on scroll progress.
        vpImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                toUpdateViewPage();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // The adapter must be set before the pager moves to the starting index, so the index
        // points into pages that are already loaded.
        toUpdateView();
        initCurrentItem();
    }

    private void initCurrentItem() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // When the starting index differs from the current item, the pager's
                // onPageSelected callback refreshes the label.
                vpImage.setCurrentItem(getIndex());
            }
        });
    }

    private int getIndex() {
        return getCordovaIrImageActivity().getIndex();
    }


    /**
     * 界面刷新操作
     */
    protected void toUpdateView() {
        toUpdateViewImage();
        toUpdateViewPage();
    }

    private void toUpdateViewImage() {
        // Setting a new adapter replaces every page, so calling this again reloads the images from
        // the activity's current list.
        vpImage.setAdapter(getImageAdapter());
    }

    protected PagerAdapter getImageAdapter() {
        // The page layout comes from getPagerItemRes, so a subclass can change the item layout by
        // overriding that method alone.
        ImageBrowsingActivity.ImagePagerAdapter imagePagerAdapter = new ImageBrowsingActivity.ImagePagerAdapter(getActivity(), getPagerItemRes(), null, getOptions());
        imagePagerAdapter.setListData(getListData());
        return imagePagerAdapter;
    }

    private ArrayList getListData() {
        return getIrImageVo().getItemList();
    }

    private IrImageVo getIrImageVo() {
        return getCordovaIrImageActivity().getIrImageVo();
    }

    private CordovaIrImageActivity getCordovaIrImageActivity() {
        // The host activity must be a CordovaIrImageActivity, otherwise this cast throws.
        return (CordovaIrImageActivity) getActivity();
    }

    /**
     * 图片的显示配置信息
     */
    private DisplayImageOptions getOptions() {
        // An empty URI and a failed load both show the same placeholder. The view is reset before
        // each load so a recycled page does not keep its old bitmap. Images are cached on disc,
        // decoded as RGB_565 (2 bytes per pixel) and faded in over 300 ms.
        return new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.the_picture)
                .showImageOnFail(R.drawable.the_picture).resetViewBeforeLoading().cacheOnDisc()
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300)).build();
    }

    protected int getPagerItemRes() {
        return R.layout.ir_image_listitem_layout;
    }

    private void toUpdateViewPage() {
        ViewUtils.setText(this.tvPage, getPageDesc());
    }

    private CharSequence getPageDesc() {
        // For example, with the second of five images showing, the current item is 1 and this
        // gives "2/5".
        return getCurrentPage() + "/" + getTotalCount();
    }

    private int getTotalCount() {
        // When there is no pager or adapter yet, the total is 0.
        if (vpImage != null) {
            PagerAdapter adapter = vpImage.getAdapter();
            if (adapter != null) {
                return adapter.getCount();
            }
        }
        return 0;
    }

    protected int getCurrentPage() {
        // The pager's item index starts at 0, while the label counts from 1.
        return getCurrentItem() + 1;
    }

    protected int getCurrentItem() {
        return vpImage != null ? vpImage.getCurrentItem() : 0;
    }


}
