/*
 * Shows a right-side dialog with four sort choices (sort value, name, code, listing time) and
 * reports the chosen order through EventBus. show() stores the activity and the caller's
 * CommoditySortVo. initViews() injects the views, fills in a default when none was given,
 * highlights the current choice and wires the rows. Tapping a row updates the same
 * CommoditySortVo, toggling the direction when that row is already selected. It then posts an
 * UpdateCommoditySortEvent carrying the object and closes the dialog.
 */
package com.elnora.ydh.agents.android.dialog;

import android.graphics.Rect;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.event.UpdateCommoditySortEvent;
import com.elnora.ydh.agents.o.vo.CommoditySortVo;
import com.elnora.ydh.corp.widget.BaseDialogFragmentRight;

import de.greenrobot.event.EventBus;

/**
 * 类说明：商品排序弹出框
 */
public class CommoditySortDialogFragment extends BaseDialogFragmentRight {
    /** 上级acivity */
    private IrBaseActivity irBaseActivity;
    /**
     * Filled by ButterKnife.inject in initViews() and cleared in onDestroy(); the fields are
     * package-private so the injector class can set them.
     */
    @InjectView(R.id.rlCommoditySort) RelativeLayout rlCommoditySort;
    @InjectView(R.id.rlCommoditySortTitle) RelativeLayout rlCommoditySortTitle;
    @InjectView(R.id.rlCommoditySortCode) RelativeLayout rlCommoditySortCode;
    @InjectView(R.id.rlCommodityTime) RelativeLayout rlCommodityTime;
    @InjectView(R.id.tvCommoditySort) TextView tvCommoditySort;
    @InjectView(R.id.tvCommoditySortTitle) TextView tvCommoditySortTitle;
    @InjectView(R.id.tvCommoditySortCode) TextView tvCommoditySortCode;
    @InjectView(R.id.tvCommodityTime) TextView tvCommodityTime;
    @InjectView(R.id.ivCommoditySort) ImageView ivCommoditySort;
    @InjectView(R.id.ivCommoditySortTitle) ImageView ivCommoditySortTitle;
    @InjectView(R.id.ivCommoditySortCode) ImageView ivCommoditySortCode;
    @InjectView(R.id.ivCommodityTime) ImageView ivCommodityTime;
    /**
     * Replaced in show() by the caller's object, which may be null; initViews() handles that case.
     */
    private CommoditySortVo commoditySortVo = new CommoditySortVo();
    @InjectView(R.id.ivCommoditySortBack) ImageView ivCommoditySortBack;

    /**
     * 显示商品排序对话框
     */
    public static CommoditySortDialogFragment show(FragmentManager fm, IrBaseActivity irBaseActivity,
            CommoditySortVo commoditySortVo) {
        CommoditySortDialogFragment f = new CommoditySortDialogFragment();
        f.irBaseActivity = irBaseActivity;
        f.commoditySortVo = commoditySortVo;
        f.show(fm, CommoditySortDialogFragment.class.getName());
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.commodity_sort_dialog_fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must run before isVisibleView() and initSortStateView(), which use the injected views.
        ButterKnife.inject(this,getView());
        if (commoditySortVo == null) {
            commoditySortVo = new CommoditySortVo();
            // Default when nothing was passed: ID 1, in ascending order.
            commoditySortVo.setCommoditySortId(1);/**查询条件：1=商品排序值, 2=商品名称, 3=商品编码 ,4=商品上架时间*/
            commoditySortVo.setIsSortUp(true);
        }
        isVisibleView(commoditySortVo);
        initSortStateView();
        ivCommoditySortBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back button closes the dialog without posting an event, so the order stays
                // as it was.
                dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setDialogHeight();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected fields when the fragment is destroyed.
        ButterKnife.reset(this);
    }

    /**
     * 点击商品排序的view
     */
    private void initSortStateView() {
        /**
         * 商品排序Layout监听
         */
        rlCommoditySort.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each row passes a fixed ID and display name; IDs 1 to 4 match the cases handled
                // in isVisibleView().
                changeToCommoditySortVo(1, "商品排序值");
            }
        });
        /**
         * 商品名称Layout点击监听
         */
        rlCommoditySortTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeToCommoditySortVo(2, "商品名称");

            }
        });
        
        /***
         * 商品编码Layout点击监听
         */
        rlCommoditySortCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeToCommoditySortVo(3, "商品编码");
            }
        });
        
        /**
         * 上架时间Layout点击监听
         */
        rlCommodityTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeToCommoditySortVo(4, "上架时间");
            }
        });
    }

    /**
     * 商品排列方式的跳转改变及更新
     * 
     * @param commoditySortId ：点击哪个商品排序方式
     */
    private void changeToCommoditySortVo(int commoditySortId, String commoditySortName) {
        // Trace: if the current choice is ID 2 ascending, tapping ID 2 gives descending, and
        // tapping it again gives ascending. Tapping ID 3 from any state gives ID 3 ascending. A
        // null direction on the selected row becomes ascending.
        boolean flag = false;
        if (commoditySortVo.getCommoditySortId() == commoditySortId) {
            if (commoditySortVo.getIsSortUp() == null) {
                // isSortUp未设置时,改为升序
                flag = true;
            } else if (commoditySortVo.getIsSortUp()) {
                // 当前为升序,点击改为降序
                flag = false;
            } else if (!commoditySortVo.getIsSortUp()) {
                // 当前为降序,点击改为升序
                flag = true;
            }
            commoditySortVo.setIsSortUp(flag);
        } else {
            commoditySortVo.setIsSortUp(true);//点击其他的商品排序方式
        }
        // When the caller passed its own object, that object is changed in place as well as sent
        // in the event.
        commoditySortVo.setCommoditySortId(commoditySortId);
        commoditySortVo.setCommoditySortName(commoditySortName);
        UpdateCommoditySortEvent event = new UpdateCommoditySortEvent();
        event.setData(commoditySortVo);
        // Subscribers to UpdateCommoditySortEvent receive the updated object, and the dialog then
        // closes.
        EventBus.getDefault().post(event);
        dismiss();
    }

    /**
     * @param commoditySortVo 依据从商品fragment传入的commoditySortVo决定排序view的显示
     */
    public void isVisibleView(CommoditySortVo commoditySortVo) {
    	/**
    	 * 先讲全部TextView归为正常，全部ImageVisible隐藏
    	 */
        tvCommoditySort.setTextColor(getResources().getColor(R.color.textColorPrimary));
        tvCommoditySortTitle.setTextColor(getResources().getColor(R.color.textColorPrimary));
        tvCommoditySortCode.setTextColor(getResources().getColor(R.color.textColorPrimary));
        tvCommodityTime.setTextColor(getResources().getColor(R.color.textColorPrimary));
        
        // Every icon is hidden first, so only the selected row's icon shows after the branch
        // below.
        ivCommoditySort.setVisibility(View.GONE);
        ivCommoditySortTitle.setVisibility(View.GONE);
        ivCommoditySortCode.setVisibility(View.GONE);
        ivCommodityTime.setVisibility(View.GONE);

        /**
         * 依据从商品fragment传入的commoditySortVo决定排序view的显示
         */
        if (commoditySortVo.getCommoditySortId() == 1) {
            // ID 1 always shows the down icon, whatever the direction flag; IDs 2 to 4 go through
            // changeImageVisible(). Any other ID leaves all rows plain.
            tvCommoditySort.setTextColor(getResources().getColor(R.color.text_tab_pressed));
            ivCommoditySort.setVisibility(View.VISIBLE);
            ivCommoditySort.setImageDrawable(getResources().getDrawable(R.drawable.ic_commodity_sort_down));
        }
        else if (commoditySortVo.getCommoditySortId() == 2) {
            changeImageVisible(commoditySortVo, tvCommoditySortTitle, ivCommoditySortTitle);
        }
        else if (commoditySortVo.getCommoditySortId() == 3) {
            changeImageVisible(commoditySortVo, tvCommoditySortCode, ivCommoditySortCode);
        }
        else if(commoditySortVo.getCommoditySortId() == 4){
            changeImageVisible(commoditySortVo, tvCommodityTime, ivCommodityTime);
        }
        
    }

    /**
     * @param commoditySortVo 这里将上诉三个类似商品名称，商品编码，上架时间变成一个函数调用
     */
    private void changeImageVisible(CommoditySortVo commoditySortVo, TextView tvCommoditySort,
            ImageView ivCommoditySort) {
        // Highlights the given row and picks the up icon for ascending or the down icon for
        // descending.
        tvCommoditySort.setTextColor(getResources().getColor(R.color.text_tab_pressed));
        ivCommoditySort.setVisibility(View.VISIBLE);
        if (commoditySortVo.getIsSortUp()) {
            ivCommoditySort.setImageDrawable(getResources().getDrawable(R.drawable.ic_commodity_sort_up));
        } else {
            ivCommoditySort.setImageDrawable(getResources().getDrawable(R.drawable.ic_commodity_sort_down));
        }
    }

    /**
     * 计算设置dialog fragment的高度（在onResume方法中调用）
     */
    protected void setDialogHeight() {
        try {
            // Width is four fifths of the current window width, and height is the display height
            // minus the visible frame's top offset; exceptions are caught and logged.
            getDialog().getWindow()
                    .setLayout(getDialog().getWindow().getAttributes().width * 4 / 5,
                            AndroidUtils.getDisplayHeight(getActivity()) - getDecorViewHeight());
        } catch (Exception e) {
            e.printStackTrace();
            debug("设置对话框高度失败");
        }
    }

    /**
     * 获取Decor view的高度
     */
    protected int getDecorViewHeight() {
        Rect rect = new Rect();
        // Uses the hosting activity directly rather than the stored one.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // 根据坐标得到Decor View的高度
        return rect.top;
    }

    public IrBaseActivity getBaseActivity() {
        // Returns only the activity given to show(); unlike the filter dialog, there is no
        // fallback to the host activity.
        return irBaseActivity;
    }
}
