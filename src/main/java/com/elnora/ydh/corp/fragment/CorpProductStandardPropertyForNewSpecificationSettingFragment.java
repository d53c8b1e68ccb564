/*
 * Shows an editable list of specification properties, each with a name row and a set of value
 * rows, and on confirm works out which values were added compared with the product's existing
 * specification. The host activity supplies the data through IModel and receives the confirm
 * callback through OnOKListener; onAttach casts it to both, so it must implement both.
 * doInBackgroundRefresh returns the setting object and getListDataFromModel hands its property
 * list to the adapter. getViewItem builds one row per property, and setStandarValues fills in its
 * value rows. Adding or editing a value goes through the dialog in
 * onAddProductStandardValueListener, which changes the shared value lists and then updates a text
 * view or adds a row through addContent. markSure checks the list, compares value counts with the
 * old specification, and then opens a dialog or finishes.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragment;
import com.elnora.ydh.agents.fragment.BaseListFragment4;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.corp.CorpProductStandardPropertyForNewSpecificationActivity;
import com.elnora.ydh.corp.event.CorpCommodityModityUpDateEvent;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityItemVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertyItemVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertySettingVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertyValueItemVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格属性字段设置
 */
public class CorpProductStandardPropertyForNewSpecificationSettingFragment extends BaseListFragment4 {
    /**
     * Cast from the host activity in onAttach, and called from the confirm dialog that markSure
     * opens.
     */
    OnOKListener onOKListener;
    /**
     * Host activity acting as the data source. doInBackgroundRefresh, setStandarValues and
     * markSure all read the setting object through it, so they depend on onAttach having run
     * first.
     */
    IModel model;
    /**
     * Holder most recently created in getViewItem. After creating a row, the rest of getViewItem
     * reads the holder back from the row's tag through a local of the same name.
     */
    protected ViewHolder viewHolder;

    @Override
    public void initViews() {
        super.initViews();
        ptrListView = (PullToRefreshEndlessListView) findViewById(R.id.ptrListView);
    }

    /**
     * Per-row state: the view references, the property item, the value rows on screen and the
     * value list they edit. When the item had a value list, standardPropertyValues is that same
     * list object, so adding or removing through the holder changes the item.
     */
    class ViewHolder {
        public LinearLayout llAddStandardContainer;   // 添加商品规格
        public LinearLayout rlProductStandardValue;
        public TextView etProductStandarValue;
        public Button btnAddProductStandard;    //添加产品规格头按钮
        public LinearLayout llProductStandarName;
        public TextView etProductStandarName;
        public Button btnDeleteStandard;
        /**
         * Property item last bound to this row. getViewItem compares it with the adapter's item to
         * decide whether a recycled view may be kept.
         */
        public CorpProductStandardPropertyItemVo model;
        /**
         * Starts with the layout's own first value row; each row inflated by setStandarValues or
         * addContent is appended.
         */
        public List<LinearLayout> productStandardValues;
        public boolean flag;
        public List<CorpProductStandardPropertyValueItemVo> standardPropertyValues;
        /**
         * Value shown in the layout's fixed first value row; setStandarValues sets it to element 0
         * of the value list.
         */
        public CorpProductStandardPropertyValueItemVo valueItemVo;
    }

    /**
     * Add-button handler. It gets the holder from the button's tag, set in getViewItem. Passing a
     * null value and a null text view makes the dialog treat the entry as new and, on success, add
     * a row through addContent. When the holder has no list, a fresh one is passed in; the dialog
     * callback attaches it to the item only once a value is actually added.
     */
    View.OnClickListener onAddProductStandardListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewHolder holder = (ViewHolder) v.getTag();
            List<CorpProductStandardPropertyValueItemVo> standardPropertyValues = holder.standardPropertyValues;
            if (standardPropertyValues == null) {
                standardPropertyValues = new ArrayList<>();
            }
            onAddProductStandardValueListener(null, standardPropertyValues, null, holder);
        }
    };

    /**
     * Needs the host's setting object and its item list to be non-null. When the list is empty,
     * one blank property item is added so the screen shows a row to fill in. The setter then
     * stores the same list back.
     */
    @Override
    protected Object doInBackgroundRefresh() {
        CorpProductStandardPropertySettingVo corpProductStandardPropertySettingVo = model.getCorpProductStandardPropertySettingVo();
        ArrayList<CorpProductStandardPropertyItemVo> corpProductStandardPropertyItemVos = corpProductStandardPropertySettingVo.getCorpProductStandardPropertyItemVos();
        //选规格时
        if (corpProductStandardPropertyItemVos.size() <= 0) {
            CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo = new CorpProductStandardPropertyItemVo();
            corpProductStandardPropertyItemVos.add(corpProductStandardPropertyItemVo);
            corpProductStandardPropertySettingVo.setCorpProductStandardPropertyItemVos(corpProductStandardPropertyItemVos);
        }
        return corpProductStandardPropertySettingVo;
    }

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        // 规格设置列表
        // A recycled view that showed another property is not reused, so its value rows and
        // value list never carry over to this one.
        if (convertView != null && ((ViewHolder) convertView.getTag()).model != internalListAdapter.getItem(position)) {
            convertView = null;
        }
        // A new row view is inflated and wired here, and its value list and value rows are bound
        // only at this point.
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.corp_product_standard_property_item,
                    null);
            // Assigns the field, not a local, so the field always points at the last holder
            // created.
            viewHolder = new ViewHolder();
            viewHolder.llAddStandardContainer = (LinearLayout) convertView.findViewById(R.id.ll_add_standard_container);
            viewHolder.llAddStandardContainer.setTag(viewHolder);
            viewHolder.rlProductStandardValue = (LinearLayout) convertView.findViewById(R.id.rl_product_standard_value);
            // The layout's first value row and the name row are made non-clickable, so neither can
            // be edited by tapping.
            viewHolder.rlProductStandardValue.setClickable(false);
            viewHolder.etProductStandarValue = (TextView) convertView.findViewById(R.id.et_product_standard_value);
            viewHolder.btnAddProductStandard = (Button) convertView.findViewById(R.id.btn_add_Product_Standard);
            viewHolder.btnAddProductStandard.setOnClickListener(onAddProductStandardListener);
            viewHolder.btnAddProductStandard.setTag(viewHolder);
            viewHolder.llProductStandarName = (LinearLayout) convertView.findViewById(R.id.ll_product_standar_name);
            viewHolder.llProductStandarName.setClickable(false);
            viewHolder.etProductStandarName = (TextView) convertView.findViewById(R.id.et_product_standar_name);
            viewHolder.btnDeleteStandard = (Button) convertView.findViewById(R.id.btn_delte_standard);
            // The delete button for the whole property is hidden; properties cannot be removed
            // from this screen.
            viewHolder.btnDeleteStandard.setVisibility(View.GONE);
            if (viewHolder.productStandardValues == null) {
                viewHolder.productStandardValues = new ArrayList<LinearLayout>();
            }
            // The layout's first value row is the first entry, which is why setStandarValues only
            // inflates extra rows for index 1 onward.
            viewHolder.productStandardValues.add(viewHolder.rlProductStandardValue);
            // The value list and its rows are bound only when a row view is created.
            CorpProductStandardPropertyItemVo item = (CorpProductStandardPropertyItemVo) internalListAdapter.getItem(position);
            // When the item has a value list, it is shared by reference, not copied.
            viewHolder.standardPropertyValues = item.getStandardPropertyValues();
            convertView.setTag(viewHolder);
            setStandarValues(viewHolder);
        }
        // Holder read from the tag, covering both freshly built and kept recycled views.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        CorpProductStandardPropertyItemVo item = (CorpProductStandardPropertyItemVo) internalListAdapter.getItem(position);
        // A null adapter item is replaced by a blank item that is not stored back into the
        // adapter.
        if (item == null) {
            item = new CorpProductStandardPropertyItemVo();
        }
        viewHolder.model = item;
        ViewUtils.setText(viewHolder.etProductStandarName, item.getStandardPropertyName());
        // With a non-null but empty value list, setStandarValues never sets valueItemVo, so a
        // blank value object stands in and the first row shows its empty text.
        if (viewHolder.valueItemVo == null) {
            viewHolder.valueItemVo = new CorpProductStandardPropertyValueItemVo();
        }
        // For values S, M and L, the fixed first row shows S, the element stored by
        // setStandarValues.
        ViewUtils.setText(viewHolder.etProductStandarValue, viewHolder.valueItemVo.getProductStandardValue());
        return convertView;
    }

    /*
    设置规格属性值
     */
    protected void setStandarValues(final ViewHolder viewHolder) {
        if (viewHolder.standardPropertyValues != null) {
            for (int i = 0; i < viewHolder.standardPropertyValues.size(); i++) {
                // Every pass stores element 0, so valueItemVo always ends up as the first value,
                // however long the list is.
                viewHolder.valueItemVo = viewHolder.standardPropertyValues.get(0);
                final CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo = viewHolder.standardPropertyValues.get(i);
                final LinearLayout standardContainer = (LinearLayout) inflate(R.layout.corp_product_standard_perperty_item_edittext);
                final LinearLayout rlProductStandardValue = (LinearLayout) standardContainer.findViewById(R.id.rl_product_standard_value);
                final TextView etProductStandardValue = (TextView) standardContainer.findViewById(R.id.et_product_standard_value);
                Button ibDeleteProductStandard = (Button) standardContainer.findViewById(R.id.btn_delete_Product_Standard);
                if (i != 0) {
                    viewHolder.productStandardValues.add(standardContainer);
                    viewHolder.llAddStandardContainer.addView(standardContainer, 0);
                }
                // Once the host has a setting object, which refresh requires, these rows have
                // their delete button hidden and are not clickable. Unlike addContent rows, they
                // get no edit listener.
                if (model.getCorpProductStandardPropertySettingVo() != null) {
                    ibDeleteProductStandard.setVisibility(View.GONE);
                    rlProductStandardValue.setClickable(false);
                }
                etProductStandardValue.setText(corpProductStandardPropertyValueItemVo.getProductStandardValue());
                ibDeleteProductStandard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.llAddStandardContainer.removeView(standardContainer);
                        viewHolder.productStandardValues.remove(standardContainer);
                        viewHolder.standardPropertyValues.remove(corpProductStandardPropertyValueItemVo);
                        notifyDataSetChanged();
                    }
                });
            }
        } else {
            // With no list on the item, a fresh list and a blank value are created so getViewItem
            // and the add button have non-null objects. The fresh list reaches the item only
            // through the dialog's setStandardPropertyValues call.
            viewHolder.standardPropertyValues = new ArrayList<>();
            viewHolder.valueItemVo = new CorpProductStandardPropertyValueItemVo();
        }
    }

    @Override
    protected boolean isWithEventBus() {
        return true;
    }

    /**
     * Subscriber for the event bus enabled above; a product-update event closes this screen.
     */
    public void onEventMainThread(CorpCommodityModityUpDateEvent event) {
        debug("接收到商品修改的事件!");
        finish();
    }

    @Override
    protected ArrayList getListDataFromModel(Object t) {
        return ((CorpProductStandardPropertySettingVo) t).getCorpProductStandardPropertyItemVos();
    }

    @Override
    protected void initViewListView(View root) {
        super.initViewListView(root);
        // Pull-to-refresh is turned off; data loads only through the base refresh.
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    protected ListView getRefreshableView() {
        // Returns null until initViews has assigned ptrListView.
        return ptrListView != null ? ptrListView.getRefreshableView() : null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each cast throws ClassCastException if the activity does not implement that interface.
        model = (IModel) activity;
        onOKListener = (OnOKListener) activity;
    }

    // 直接添加添加一行规格属性
    private void addContent(final ViewHolder viewHolder,
                            final CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo,
                            final List<CorpProductStandardPropertyValueItemVo> finalStandardPropertyValues) {
        // Adds a row for a value just created in the dialog. The row is inserted at child index 0,
        // so the newest value appears first. Unlike the rows built in setStandarValues, this row
        // is clickable for editing, and its delete button is left as the layout defines it.
        final LinearLayout standardContainer = (LinearLayout) inflate(R.layout.corp_product_standard_perperty_item_edittext);
        final LinearLayout rlProductStandardValue = (LinearLayout) standardContainer.findViewById(R.id.rl_product_standard_value);
        final TextView etProductStandardValue = (TextView) standardContainer.findViewById(R.id.et_product_standard_value);
        Button ibDeleteProductStandard = (Button) standardContainer.findViewById(R.id.btn_delete_Product_Standard);
        viewHolder.productStandardValues.add(standardContainer);
        viewHolder.llAddStandardContainer.addView(standardContainer, 0);
        ViewUtils.setText(etProductStandardValue, corpProductStandardPropertyValueItemVo.getProductStandardValue());
        //设置点击事件
        rlProductStandardValue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passing this value object and its text view sends the dialog into its edit
                // branch, which rewrites the text in place.
                onAddProductStandardValueListener(corpProductStandardPropertyValueItemVo, finalStandardPropertyValues, etProductStandardValue, viewHolder);
            }
        });

        ibDeleteProductStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the row view, its row reference and the value from the list given to the
                // dialog, then refreshes the adapter.
                viewHolder.llAddStandardContainer.removeView(standardContainer);
                viewHolder.productStandardValues.remove(standardContainer);
                finalStandardPropertyValues.remove(corpProductStandardPropertyValueItemVo);
                notifyDataSetChanged();
            }
        });
    }

    protected String getProductStandardValue(CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo) {
        // Null-safe, so the dialog for a new value opens with no preset text.
        return corpProductStandardPropertyValueItemVo != null ? corpProductStandardPropertyValueItemVo.getProductStandardValue() : null;
    }

    /**
     * Opens the value dialog. The pattern "^.{1,32}" accepts 1 to 32 characters and shows the
     * given message otherwise. A null value object means add and a non-null one means edit. The
     * text view is null only when called from the add button, and that choice decides on success
     * whether a new row is built or an existing view is updated.
     */
    protected void onAddProductStandardValueListener(
            final CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo,
            final List<CorpProductStandardPropertyValueItemVo> finalStandardPropertyValues,
            final TextView etProductStandardValue, final ViewHolder viewHolder) {
        // 添加规格的事件
        FormEditDialogFragment.show(getChildFragmentManager(),
                1, "规格值", 10, "^.{1,32}", "规格属性值不能超过32个字", getProductStandardValue(corpProductStandardPropertyValueItemVo), new FormEditDialogFragment.OnClickOKListener() {
                    @Override
                    public void onClickOK(FormEditDialogFragment formEditDialogFragment) {
                        String contentEditing = formEditDialogFragment.getContentEditing();
                        // 新增属性值
                        if (corpProductStandardPropertyValueItemVo == null) {
                            // 判断规格值是否重复
                            boolean flag = true;
                            // Compares the entered text with every existing value using exact
                            // string equality, so every stored value must be non-null. For
                            // existing S and M, entering M shows a toast and adds nothing;
                            // entering L is added.
                            for (CorpProductStandardPropertyValueItemVo itemVo : finalStandardPropertyValues) {
                                String productStandardValue = itemVo.getProductStandardValue();
                                if (productStandardValue.equals(contentEditing)) {
                                    flag = false;
                                }
                            }
                            if (flag) {
                                CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo = new CorpProductStandardPropertyValueItemVo();
                                corpProductStandardPropertyValueItemVo.setProductStandardValue(contentEditing);
                                finalStandardPropertyValues.add(corpProductStandardPropertyValueItemVo);
                                // Attaches the list to the item, which is how a list created in
                                // the add-button handler becomes the item's own.
                                viewHolder.model.setStandardPropertyValues(finalStandardPropertyValues);
                                formEditDialogFragment.dismiss();
                                // Only edit calls pass a text view. The add button passes none, so
                                // a new value gets its own row through addContent.
                                if (etProductStandardValue != null) {
                                    ViewUtils.setText(etProductStandardValue, corpProductStandardPropertyValueItemVo.getProductStandardValue());
                                    notifyDataSetChanged();
                                } else {
                                    addContent(viewHolder, corpProductStandardPropertyValueItemVo, finalStandardPropertyValues);
                                }

                            } else {
                                toShowToast("规格值不能重复");
                                formEditDialogFragment.dismiss();
                            }
                        } else {
                            // 修改属性值
                            corpProductStandardPropertyValueItemVo.setProductStandardValue(contentEditing);
                            ViewUtils.setText(etProductStandardValue, corpProductStandardPropertyValueItemVo.getProductStandardValue());
                            // Puts the object back into the list if it is no longer there, for
                            // example after its row was deleted while the dialog was open.
                            if (finalStandardPropertyValues.contains(corpProductStandardPropertyValueItemVo)) {
                                formEditDialogFragment.dismiss();
                            } else {
                                finalStandardPropertyValues.add(corpProductStandardPropertyValueItemVo);
                                formEditDialogFragment.dismiss();
                            }
                            notifyDataSetChanged();//刷新
                        }
                    }
                }, null);
    }

    protected CorpProductStandardPropertyForNewSpecificationActivity getSpecificationActivity() {
        return (CorpProductStandardPropertyForNewSpecificationActivity) getActivity();
    }

    protected ArrayList<CorpProductStandardPropertyItemVo> getProductSpecification() {
        return getSpecificationActivity().getProductSpecification();
    }

    /**
     * Confirm action. It first builds, for each property, the values in the edited list that were
     * not in the old specification from the host activity. It then writes the adapter's list back
     * into the setting object and checks it. Finally it compares value counts with the old
     * specification to choose between the changes dialog and closing the screen.
     */
    public void markSure() {
        CorpProductStandardPropertySettingVo corpProductStandardPropertySettingVo = model.getCorpProductStandardPropertySettingVo();
        CorpAppendCommodityItemVo corpAppendCommodityItemVo = model.getCorpAppendCommodityItemVo();
        ArrayList<CorpProductStandardPropertyItemVo> productSpecification = getProductSpecification();//旧
        ArrayList<CorpProductStandardPropertyItemVo> corpProductStandardPropertyItemVos = corpProductStandardPropertySettingVo.getCorpProductStandardPropertyItemVos();//新

        //生成商品新规格
        CorpProductStandardPropertySettingVo corpProductNewSpecificationVo = new CorpProductStandardPropertySettingVo();
        // Builds the per-property added values by pairing the edited list with the old
        // specification by index j, so the old specification needs at least as many items.
        ArrayList<CorpProductStandardPropertyItemVo> corpProductNewSpecificationVos = new ArrayList<>();
        for (int j = 0; j < corpProductStandardPropertyItemVos.size(); j++) {
            CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo = corpProductStandardPropertyItemVos.get(j);

            CorpProductStandardPropertyItemVo propertyItemVo = productSpecification.get(j);

            String standardPropertyName = corpProductStandardPropertyItemVo.getStandardPropertyName();
            List<CorpProductStandardPropertyValueItemVo> standardPropertyValues1 = propertyItemVo.getStandardPropertyValues();
            List<CorpProductStandardPropertyValueItemVo> standardPropertyValues = corpProductStandardPropertyItemVo.getStandardPropertyValues();
            CorpProductStandardPropertyItemVo corpProductNewSpecificationItemVo = new CorpProductStandardPropertyItemVo();
            List<CorpProductStandardPropertyValueItemVo> standardNewSpecificationValues = new ArrayList<>();
            // Despite their names, productOldStandardValue is filled from the edited list and
            // productNewStandardValue from the old specification.
            List<String> productOldStandardValue = new ArrayList<>();
            List<String> productNewStandardValue = new ArrayList<>();
            for (CorpProductStandardPropertyValueItemVo itemVo : standardPropertyValues) {
                String productStandardValue = itemVo.getProductStandardValue();
                productOldStandardValue.add(productStandardValue);
            }
            for (CorpProductStandardPropertyValueItemVo itemVo : standardPropertyValues1) {
                String productStandardValue = itemVo.getProductStandardValue();
                productNewStandardValue.add(productStandardValue);
            }

            // Removal happens only when every old value is still present in the edited list, and
            // then all of them are removed at once. Edited S, M, L against old S, M leaves L.
            // Edited S, L against old S, M removes nothing and leaves S, L. Once a removal has
            // happened, containsAll fails on later passes unless the old list was empty.
            for (int k = 0; k < productNewStandardValue.size(); k++) {
                if (productOldStandardValue.containsAll(productNewStandardValue)) {
                    productOldStandardValue.removeAll(productNewStandardValue);
                }
            }
            for (String productStandardValue : productOldStandardValue) {
                //新商品规格值
                CorpProductStandardPropertyValueItemVo propertyValueItemVo = new CorpProductStandardPropertyValueItemVo();
                propertyValueItemVo.setProductStandardValue(productStandardValue);
                standardNewSpecificationValues.add(propertyValueItemVo);
            }
            corpProductNewSpecificationItemVo.setStandardPropertyValues(standardNewSpecificationValues);
            corpProductNewSpecificationItemVo.setStandardPropertyName(standardPropertyName);

            //新商品规格
            corpProductNewSpecificationVos.add(corpProductNewSpecificationItemVo);
        }
        corpProductNewSpecificationVo.setCorpProductStandardPropertyItemVos(corpProductNewSpecificationVos);


        List<CorpProductStandardPropertyItemVo> listData = getInternalListAdapter().getListData();
        // The cast assumes the adapter holds an ArrayList.
        corpProductStandardPropertySettingVo.setCorpProductStandardPropertyItemVos((ArrayList<CorpProductStandardPropertyItemVo>) listData);
        // Running product of value counts, which is the number of goods the specification would
        // generate. For example, 5 colours times 8 sizes gives 40. The limit is checked after each
        // multiplication, so 10 times 20 reaching 200 stops at the second property. A property
        // with a null value list leaves the count unchanged and is then rejected by the check
        // below.
        int productCount = 1;
        if (listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo = listData.get(i);
                List<CorpProductStandardPropertyValueItemVo> standardPropertyValues = corpProductStandardPropertyItemVo.getStandardPropertyValues();//规格新值
                if (standardPropertyValues != null) {
                    productCount *= standardPropertyValues.size();
                }
                if (productCount >= 200) {
                    toShowToast("对不起，禁止生成200件以上的同名商品，请重新设置规格！");
                    return;
                }
                if (corpProductStandardPropertyItemVo.getStandardPropertyName() == null) {
                    toShowToast("规格名称不能为空！");
                    return;
                }
                if (standardPropertyValues == null) {
                    toShowToast("规格属性值不能为空！");
                    return;
                }
            }
        }
        // 判断规格值数量是否有变化
        boolean flag = false;
        // Compares each property's value count with the old specification at the same index; any
        // difference sets flag. Both value lists must be non-null.
        for (int i = 0; i < listData.size(); i++) {
            CorpProductStandardPropertyItemVo itemVo = listData.get(i);//新
            CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo = productSpecification.get(i);//旧
            List<CorpProductStandardPropertyValueItemVo> standardPropertyValues = itemVo.getStandardPropertyValues();//新
            List<CorpProductStandardPropertyValueItemVo> standardPropertyValues1 = corpProductStandardPropertyItemVo.getStandardPropertyValues();//旧
            if (standardPropertyValues.size() != standardPropertyValues1.size()) {
                flag = true;
            }
        }
        if (flag) {
            // Opens the changes dialog with the edited settings, the appended commodity and the
            // old specification. Its OK forwards this fragment to the host's onOKListener.
            CommodityStandardValuesForNewDialogFragment.show(getFragmentManager(), corpProductStandardPropertySettingVo, new NewCommodityStandardValuesDialogFragment.OnOKListener() {
                        @Override
                        public void onOK(NewCommodityStandardValuesDialogFragment newCommodityStandardValuesDialogFragment) {
                            onOKListener.onOK(CorpProductStandardPropertyForNewSpecificationSettingFragment.this);
                        }
                    }
                    , corpAppendCommodityItemVo, productSpecification);
        } else {
            // With no change in any value count, the screen closes without calling the host.
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_product_standard_property_for_new_specification_setting_fragment;
    }

    /**
     * Data source the host activity implements. The setting object is the list edited in place;
     * the appended commodity is only passed on to the changes dialog.
     */
    public interface IModel {
        CorpProductStandardPropertySettingVo getCorpProductStandardPropertySettingVo();

        CorpAppendCommodityItemVo getCorpAppendCommodityItemVo();
    }

    public interface OnOKListener {
        /**
         * Called with this fragment once the changes dialog opened by markSure is confirmed.
         */
        void onOK(CorpProductStandardPropertyForNewSpecificationSettingFragment corpCommodityAddValueFragment);
    }

}
