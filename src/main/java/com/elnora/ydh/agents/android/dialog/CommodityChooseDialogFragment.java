/*
 * Shows a right-side filter dialog where the user picks product tags and, when the system config
 * enables it, product brands, then hands the chosen settings back through CommodityChooseInterface
 * on confirm. show() stores the caller's activity, callback and settings object before the dialog
 * is displayed. initViews() then registers with EventBus, fills the brand summary and builds one
 * checkbox row per configured tag. Tag choices collect in the list field and are copied into the
 * settings object only when confirm is pressed. Brand choices arrive as an
 * UpdateSelectedCommodityBrandEvent and are written into the settings object as soon as the event
 * is delivered.
 */
package com.elnora.ydh.agents.android.dialog;

import android.graphics.Rect;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.event.UpdateSelectedCommodityBrandEvent;
import com.elnora.ydh.agents.o.vo.CommodityBrandVo;
import com.elnora.ydh.agents.o.vo.CommodityChooseSettingVo;
import com.elnora.ydh.agents.o.vo.ProductTagsVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.corp.widget.BaseDialogFragmentRight;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类说明：点击商品筛选弹出框
 */
public class CommodityChooseDialogFragment extends BaseDialogFragmentRight{

    /**上级acivity*/
    private IrBaseActivity irBaseActivity;
    /**
     * Settings object passed by the caller and held by reference; initViews() replaces a null one
     * with a new empty instance, so later code can use it without null checks.
     */
    private CommodityChooseSettingVo commodityChooseSettingVo = null;;

    private TextView tvCommodityChooseCancle;
    private TextView tvCommodityChooseSure;

    /*商品品牌*****/
    private RelativeLayout rlCommodityBrand;
    private LinearLayout llCommodityContainer;
    private TextView tvChooseName;

    /*商品标签*/
    private LinearLayout llCommodityChooseLabelContainer;
    private LinearLayout llCommodityLableList;
    private CheckBox cbCommodityLableArrow;


    /**
     * Receiver of the confirmed settings; it may be null, in which case confirming only closes the
     * dialog.
     */
    CommodityChooseInterface commodityChooseInterface=null;

    public interface CommodityChooseInterface{
        void setCommodityChooseSettingVo(CommodityChooseSettingVo commodityChooseSettingVo);
    }

    /**
     * 显示商品筛选对话框
     */
    public static CommodityChooseDialogFragment show(FragmentManager fm, IrBaseActivity irBaseActivity, CommodityChooseSettingVo commodityChooseSettingVo,CommodityChooseInterface commodityChooseInterface) {
        // Fields are set directly on the new instance before show(), so they are in place when the
        // view is built in initViews().
        CommodityChooseDialogFragment f = new CommodityChooseDialogFragment();
        f.irBaseActivity = irBaseActivity;
        f.commodityChooseInterface=commodityChooseInterface;
        f.commodityChooseSettingVo=commodityChooseSettingVo;
        f.show(fm, CommodityChooseDialogFragment.class.getName());
        return f;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.commodity_choose_dialog_fragment;
    }


    /**
     * Tags currently checked in the dialog; filled from the earlier selection and by checkbox
     * changes, then stored into the settings object on confirm.
     */
    private ArrayList<ProductTagsVo> list;

    @Override
    protected void initViews(){
        super.initViews();
        // Paired with unregister in onDestroy(); registration lets onEventMainThread receive brand
        // selections while the dialog exists.
        EventBus.getDefault().register(this);
        tvChooseName=(TextView) findViewById(R.id.tvChooseName);
        // Must be created before initViewCommodityLables(), which adds the already selected tags
        // to it.
        list=new ArrayList<ProductTagsVo>();

        if (commodityChooseSettingVo == null){
            commodityChooseSettingVo = new CommodityChooseSettingVo();
        } else{
            // Runs after tvChooseName is looked up, because it writes the stored brand names into
            // that view.
            toUpdateDataView(commodityChooseSettingVo.getData());
        }
        initViewCommodityLables();
        initViewCommodityNavigation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 获取确定时显示的商品品牌
     * @param commodityChooseSettingVo
     */
    public void getSureCommodityChooseSettingVo(CommodityChooseSettingVo commodityChooseSettingVo){
            // The null check lets callers open the dialog without a listener.
            if(commodityChooseInterface!=null){
                commodityChooseInterface.setCommodityChooseSettingVo(commodityChooseSettingVo);
            }
    }



    /**
     * 初始化商品筛选界面的导航
     *
     */
    private void initViewCommodityNavigation(){
        tvCommodityChooseCancle= (TextView) findViewById(R.id.tvCommodityChooseCancle);
        tvCommodityChooseSure=(TextView) findViewById(R.id.tvCommodityChooseSure);
        rlCommodityBrand= (RelativeLayout) findViewById(R.id.rlCommodityBrand);
        llCommodityContainer=(LinearLayout) findViewById(R.id.llCommodityContainer);
        //点击取消：直接关闭筛选器界面
        tvCommodityChooseCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //点击确定：
        tvCommodityChooseSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The working tag list is copied into the settings only here, so cancelling leaves
                // the stored tag list untouched.
                commodityChooseSettingVo.setList(list);
                getSureCommodityChooseSettingVo(commodityChooseSettingVo);
                dismiss();
            }
        });
        //判断是否显示品牌页面
        if (getIsUseProductBrand()){
            llCommodityContainer.setVisibility(View.VISIBLE);
            rlCommodityBrand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the brand picker with the brands already stored, so it starts from the
                    // current selection.
                    CommodityBrandDialogFragment.show(getFragmentManager(),
                            getBaseActivity(),commodityChooseSettingVo.getData());
                }

            });
        } else{
            llCommodityContainer.setVisibility(View.GONE);
        }

    }

    /**
     *校验激活参数是否使用品牌选择
     */
    public Boolean getIsUseProductBrand(){
        //激活参数，是否启动获取品牌列表
        SystemConfigVo mSystemConfigVo= getBaseActivity().getAppManager().getSystemConfig();
        // With no system config, the brand feature counts as disabled.
        if (mSystemConfigVo != null){
            return mSystemConfigVo.isUseProductBrand();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizing is redone on every resume, when the dialog window exists.
        setDialogHeight();
    }

    /**
     * 计算设置dialog fragment的高度（在onResume方法中调用）
     */
    protected void setDialogHeight() {
        try {
            // Width is four fifths of the window's current width, so 1000 px becomes 800 px.
            // Height is the display height minus the top offset of the visible frame. Any
            // exception here, such as a missing dialog, is caught and only logged.
            getDialog().getWindow()
                    .setLayout(
                            getDialog().getWindow().getAttributes().width * 4 / 5,
                            AndroidUtils.getDisplayHeight(getActivity()) - getDecorViewHeight());
        } catch (Exception e) {
            e.printStackTrace();
            debug("设置对话框高度失败");
        }
    }

    /**
     * 显示品牌商品筛选结果
     * @param updateSelectedCommodityBrandEvent
     */
    public void onEventMainThread(UpdateSelectedCommodityBrandEvent updateSelectedCommodityBrandEvent) {
        ArrayList<CommodityBrandVo> data=updateSelectedCommodityBrandEvent.getData();
        // Stores the new brands in the settings object at once, so the caller's object holds them
        // even if the dialog is later cancelled.
        commodityChooseSettingVo.setData(data);
        toUpdateDataView(data);
    }

    /**
     * 更新视图的数据
     * @param data
     */
    private void toUpdateDataView(ArrayList<CommodityBrandVo> data) {
        // Joins brand names with "、" and drops the trailing separator: for names A and B the
        // buffer is "A、B、" and the text becomes "A、B". An empty or null list leaves the text
        // unchanged.
        StringBuffer str = new StringBuffer();
        if (!CollectionUtils.isEmpty(data)){
            for (CommodityBrandVo commodityBrandVo : data) {
                str.append(commodityBrandVo.getName() + "、");
            }
            if(str.toString().trim().length()>0){
                tvChooseName.setText(str.subSequence(0,str.toString().length()-1));
            }
        }
    }


    /**
     * 获取Decor view的高度
     */
    protected int getDecorViewHeight() {
        // The top edge of the visible display frame is the height taken above the content by
        // system decorations such as the status bar.
        Rect rect = new Rect();
        getBaseActivity().getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(rect);
        //根据坐标得到Decor View的高度
        return rect.top;
    }
    
    public IrBaseActivity getBaseActivity() {
		// Falls back to the hosting activity when none was passed in and caches it; the result
		// stays null if the host is not an IrBaseActivity.
		if (irBaseActivity == null && getActivity() instanceof IrBaseActivity) {
			irBaseActivity = (IrBaseActivity) getActivity();
		}
		return irBaseActivity;
	}


    /**
     * 选择商品标签列表
     */
    private void initViewCommodityLables(){

        //获取工控激活时，设置的商品标签列表
        llCommodityChooseLabelContainer= (LinearLayout) findViewById(R.id.llCommodityChooseLabelContainer);
        llCommodityLableList= (LinearLayout) findViewById(R.id.llCommodityLableList);
        // The tag section starts hidden and is shown only when the config lists at least one tag.
        llCommodityChooseLabelContainer.setVisibility(View.GONE);
        SystemConfigVo systemConfigVo=getBaseActivity().getAppManager().getSystemConfig();
        final List<ProductTagsVo> productTags=systemConfigVo==null?null:systemConfigVo.getProductTags();

        if (!CollectionUtils.isEmpty(productTags)){
            llCommodityChooseLabelContainer.setVisibility(View.VISIBLE);
            // Old rows are cleared so that building the section again does not duplicate them.
            llCommodityLableList.removeAllViews();
            for(final ProductTagsVo productTagsSo: productTags){

                View view = getItemView(productTagsSo);
                llCommodityLableList.addView(view);
                // The field is reassigned for each row, so after the loop it refers only to the
                // last row's checkbox; each listener is attached to its own row's box at this
                // point.
                cbCommodityLableArrow = (CheckBox) view.findViewById(R.id.cbCommodityLableArrow);
                final TextView textView= (TextView) view.findViewById(R.id.name);

                //判断commodityChooseSettingVo中是否有选择值,有选择值的是否就变化textview的颜色
                if (hasSelectedLable(commodityChooseSettingVo, productTagsSo)){
                    // Pre-checking happens before the listener is attached, so it does not fire
                    // the listener, and the tag is added to list only once, by the line below.
                    cbCommodityLableArrow.setChecked(true);
                    textView.setTextColor(getResources().getColor(R.color.text_tab_pressed));
                    list.add(productTagsSo);
                }
                cbCommodityLableArrow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking adds the tag and highlights its name; unchecking removes it and
                        // restores the normal color.
                        if (isChecked){
                            textView.setTextColor(getResources().getColor(R.color.text_tab_pressed));
                            list.add(productTagsSo);
                        } else{
                            textView.setTextColor(getResources().getColor(R.color.textColorPrimary));
                            list.remove(productTagsSo);
                        }
                    }
                });

            }

        }

    }

    /**
     * 判断是否有选择标签
     */
    public boolean hasSelectedLable(CommodityChooseSettingVo commodityChooseSettingVo, ProductTagsVo productTagsSo){
        // Indexes the stored tags by tag ID, so a tag counts as selected when any stored tag
        // shares its ID, even if it is a different object. Returns false for an empty or null
        // stored list.
        ArrayList<ProductTagsVo> list = commodityChooseSettingVo.getList();
        HashMap<Integer, ProductTagsVo> map = new HashMap<Integer,ProductTagsVo>();
        if (!CollectionUtils.isEmpty(list)){
            for (ProductTagsVo productTagsSo1: list){
                map.put(productTagsSo1.getTagId(), productTagsSo1);
            }

            if (map.containsKey(productTagsSo.getTagId())){
                return true;
            }
        }
        return false;
    }

    /**
     * 作用：返回商品标签自定义的view
     */
    private View getItemView(ProductTagsVo productTagsSo){
        // Inflated without a parent; the caller adds the row to the tag list container.
        View view = getLayoutInflater(null).inflate(R.layout.commodity_choose_item_layout, null);
        TextView labelName= (TextView) view.findViewById(R.id.name);
        labelName.setText(productTagsSo.getTagName());
        return view;
    }
}
