/*
 * Full-screen onboarding pager of three guide images, with a dot indicator and the action bar
 * hidden. initViews finds the pager and indicator and builds the three page views once. afterViews
 * then attaches the adapter and indicator, so it depends on initViews having run first. The
 * adapter hands out these prebuilt views instead of creating new ones, and tapping the third page
 * calls toCheckLogin.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.GuideItemNewVo;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class GuideActivity extends IrBaseActivity {
    public static void toHere(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GuideActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // vpPager and cpiIndicator were assigned in initViews; the adapter reads the guideItems
        // list built there.
        vpPager.setAdapter(new GuidePageAdapter());

        // 让viewPageIndicator和viewpage绑定在一起，小圆点
        cpiIndicator.setViewPager(vpPager);
        // With three pages, a limit of 2 keeps every page attached whichever page is current.
        vpPager.setOffscreenPageLimit(2);// 缓存的view个数

        cpiIndicator.setStrokeColor(AndroidUtils.getColor(getActivity(), R.color.white));// 设置圆点边框的颜色
        cpiIndicator.setFillColor(AndroidUtils.getColor(getActivity(), R.color.white));// 设置当前页圆点的填充颜色
    }

    /**
     * Opens the main activity and closes the guide, so going back does not return here.
     */
    protected void btnExperience(View v) {
        Jumper.startMainActivity(getActivity(), null);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.guide_activity;
    }

    /**
     * Width and height are set to the display's pixel size. The image is loaded through Picasso
     * only when needToLoadImage is true; otherwise the ImageView keeps what the layout gives it.
     */
    View getGuideItemNew(GuideItemNewVo guideItemNewVo, boolean needToLoadImage) {
        View item = getLayoutInflater().inflate(R.layout.guide_item_new, null);
        ImageView ivImage = (ImageView) item.findViewById(R.id.ivImage);

        ViewGroup.LayoutParams linearParams = ivImage.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        linearParams.width = dm.widthPixels;// 宽高等于屏幕尺寸
        linearParams.height = dm.heightPixels;

        if (needToLoadImage) {
            Picasso.with(this).load(guideItemNewVo.getImageRes()).into(ivImage);
        }
        return item;
    }


    private ArrayList<View> guideItems;

    private void initViewGuideItem() {
        // 新用户指引界面图片
        View item1 = getGuideItemNew(new GuideItemNewVo(R.drawable.guide1, R.drawable.guide1, null), false);
        // The first page is built with needToLoadImage false, so only pages two and three get
        // their image from Picasso here.
        View item2 = getGuideItemNew(new GuideItemNewVo(R.drawable.guide2, R.drawable.guide2, null), true);
        View item3 = getGuideItemNew(new GuideItemNewVo(R.drawable.guide3, R.drawable.guide3, null), true);

        // Only the last page responds to taps.
        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 处理跳转
                debug("onClickBegin");
                toCheckLogin();
            }
        });

        // The order of this list is the page order the adapter uses; for example, position 2 is
        // item3.
        guideItems = new ArrayList<View>();
        guideItems.add(item1);
        guideItems.add(item2);
        guideItems.add(item3);
    }

    private CirclePageIndicator cpiIndicator;
    private ViewPager vpPager;

    @Override
    public void initViews() {
        super.initViews();
        initViewActionBar();

        vpPager = (ViewPager) findViewById(R.id.vpPager);
        cpiIndicator = (CirclePageIndicator) findViewById(R.id.cpiIndicator);
        // This has to run before afterViews sets the adapter, because getCount reads guideItems.
        initViewGuideItem();

    }

    private void initViewActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
    }

    // 适配器
    class GuidePageAdapter extends PagerAdapter {

        // 销毁position位置的界面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        // 获取当前窗体界面数
        @Override
        public int getCount() {
            // Always 3 once initViewGuideItem has run.
            return guideItems.size();
        }

        // 初始化position位置的界面
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The same view objects are reused on each call. destroyItem only detaches them, so a
            // page can be added back later without rebuilding it.
            View view = guideItems.get(position);
            container.addView(view);
            return view;
        }

        // 判断是否由对象生成界面
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // This works because instantiateItem returns the page view itself as its key.
            return arg0.equals(arg1);
        }
    }
}
