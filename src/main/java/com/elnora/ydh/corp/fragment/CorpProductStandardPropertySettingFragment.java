/*
 * Edits a product's specification properties, each a name plus a list of values, as rows of a list
 * whose pull-to-refresh is disabled. The host activity supplies the settings object through IModel
 * and receives the final confirmation through OnOKListener; onAttach casts the activity to both.
 * doInBackgroundRefresh reads the settings from the host and makes sure there is at least one row,
 * and getViewItem builds each row once per item, with its name field, a built-in first-value slot
 * and one extra container for each further value. Edit dialogs write straight into the row's item
 * and its value list and then call notifyDataSetChanged to rebind. markSure copies the adapter
 * data back into the settings and checks it, then either opens a confirmation dialog whose OK
 * reaches the host, or posts an update event and finishes.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragment.OnClickOKListener;
import com.elnora.ydh.agents.fragment.BaseListFragment4;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.corp.event.CorpProductStandardPropertyUpdateEvent;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertyItemVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertySettingVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertyValueItemVo;

import java.util.ArrayList;
import java.util.List;

public class CorpProductStandardPropertySettingFragment extends BaseListFragment4 {

    protected Button         btnAddStandard;
    /**
     * Fragment-level area that holds the add-property button; getViewItem hides it at three or
     * more rows and the delete path shows it again.
     */
    protected LinearLayout   llAddStandard;
    /**
     * Holds the holder of the most recently inflated row; getViewItem declares a local of the same
     * name after inflating, so each bind uses the holder read from the view's tag.
     */
    protected ViewHolder     viewHolder;

    /**
     * Set from the host in onAttach and called only after the confirmation dialog opened by
     * markSure reports OK.
     */
    OnOKListener onOKListener;

    /**
     * Source of the settings object: it is read on refresh and written back in markSure.
     */
    IModel       model;

    @Override
    public void initViews() {
        super.initViews();
        ptrListView = (PullToRefreshEndlessListView) findViewById(R.id.ptrListView);
        btnAddStandard = (Button) findViewById(R.id.btn_add_standard);
        // Appends a blank property row, within the row cap kept by onAppendFootViewListener.
        btnAddStandard.setOnClickListener(onAppendFootViewListener);
        llAddStandard = (LinearLayout) findViewByIdExist(R.id.ll_add_standard);

    }

    @Override
    protected Object doInBackgroundRefresh() {

        CorpProductStandardPropertySettingVo corpProductStandardPropertySettingVo = model
                .getCorpProductStandardPropertySettingVo();

        ArrayList<CorpProductStandardPropertyItemVo> corpProductStandardPropertyItemVos = corpProductStandardPropertySettingVo
                .getCorpProductStandardPropertyItemVos();

        // An empty property list still gets one blank property, so the screen opens with a row to
        // fill in; the blank item goes into the list the settings returned, and that list is set
        // back on the settings.
        if (corpProductStandardPropertyItemVos.size() <= 0) {
            CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo = new CorpProductStandardPropertyItemVo();
            corpProductStandardPropertyItemVos.add(corpProductStandardPropertyItemVo);
            corpProductStandardPropertySettingVo.setCorpProductStandardPropertyItemVos(corpProductStandardPropertyItemVos);
        }
        // The returned settings reach getListDataFromModel, which takes its property list as the
        // adapter data.
        return corpProductStandardPropertySettingVo;
    }

    @Override
    protected View getViewItem(final int position, View convertView, ViewGroup parent,
            final BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {

        // Value rows are built only when a convertView is created, from the data at that
        // position. A recycled view that showed another property is not reused, so its value rows
        // and value list never carry over to this one.
        if (convertView != null && ((ViewHolder) convertView.getTag()).model != internalListAdapter.getItem(position)) {
            convertView = null;
        }
        if (convertView == null) {

            // A fresh row is inflated only here, so the value containers added below are created
            // once per bound item.
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.corp_product_standard_property_item, null);

            // Each clickable child is tagged with this holder, so the shared listener fields can
            // recover the row's state through v.getTag().
            viewHolder = new ViewHolder();
            viewHolder.llAddStandardContainer = (LinearLayout) convertView.findViewById(R.id.ll_add_standard_container);
            viewHolder.llAddStandardContainer.setTag(viewHolder);

            viewHolder.rlProductStandardValue = (LinearLayout) convertView.findViewById(R.id.rl_product_standard_value);
            viewHolder.rlProductStandardValue.setOnClickListener(onEditProductStandardValueListener);
            viewHolder.rlProductStandardValue.setTag(viewHolder);
            viewHolder.etProductStandarValue = (TextView) convertView.findViewById(R.id.et_product_standard_value);

            viewHolder.btnAddProductStandard = (Button) convertView.findViewById(R.id.btn_add_Product_Standard);
            viewHolder.btnAddProductStandard.setOnClickListener(onAddProductStandardListener);
            viewHolder.btnAddProductStandard.setTag(viewHolder);

            viewHolder.llProductStandarName = (LinearLayout) convertView.findViewById(R.id.ll_product_standar_name);

            viewHolder.llProductStandarName.setOnClickListener(onStandardNameClickListener);
            viewHolder.llProductStandarName.setTag(viewHolder);
            viewHolder.etProductStandarName = (TextView) convertView.findViewById(R.id.et_product_standar_name);

            viewHolder.btnDeleteStandard = (Button) convertView.findViewById(R.id.btn_delte_standard);
            // The listener captures the adapter and the position this row was inflated for, and
            // reads the item at that position again on each click.
            viewHolder.btnDeleteStandard.setOnClickListener(onDeleteStandardListener(internalListAdapter, position, convertView));
            viewHolder.btnDeleteStandard.setTag(viewHolder);

            if (viewHolder.productStandardValues == null) {
                viewHolder.productStandardValues = new ArrayList<LinearLayout>();
            }
            // The row's built-in value slot is the first entry; setStandarValues, addContent and
            // the delete path add further containers to this list.
            viewHolder.productStandardValues.add(viewHolder.rlProductStandardValue);

            CorpProductStandardPropertyItemVo data_ = (CorpProductStandardPropertyItemVo) internalListAdapter.getItem(position);

            // The holder edits the list the item returns; when that is null, setStandarValues puts
            // a new empty list here, and it reaches the item only when a value is saved through
            // setStandardPropertyValues.
            viewHolder.standardPropertyValues = data_.getStandardPropertyValues();

            convertView.setTag(viewHolder);

            // Must follow the assignment above, because setStandarValues reads
            // standardPropertyValues to build the extra value rows.
            setStandarValues(viewHolder);

        }

        // Always read from the tag, so a recycled view for the same item keeps its value rows and
        // only the name and first value are rebound.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        CorpProductStandardPropertyItemVo data = (CorpProductStandardPropertyItemVo) internalListAdapter.getItem(position);

        if (data == null) {
            // A null item is bound to a blank object, so the name dialog and the value handlers
            // still find a model on the holder.
            data = new CorpProductStandardPropertyItemVo();
        }

        viewHolder.model = data;

        ViewUtils.setText(viewHolder.etProductStandarName, data.getStandardPropertyName());

        // valueItemVo is the value shown in the built-in slot: the first value chosen in
        // setStandarValues, or a blank one that enters the value list only once
        // onEditProductStandardValueListener saves text into it.
        if (viewHolder.valueItemVo == null) {
            viewHolder.valueItemVo = new CorpProductStandardPropertyValueItemVo();
        }

        ViewUtils.setText(viewHolder.etProductStandarValue, viewHolder.valueItemVo.getProductStandardValue());

        // The add area is shared by all rows and follows the total row count, matching the count
        // <= 2 test in onAppendFootViewListener: with 2 rows it shows, with 3 it hides.
        if (internalListAdapter.getCount() >= 3) {
            llAddStandard.setVisibility(View.GONE);
        } else {
            llAddStandard.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Builds one value container per stored value, wires its edit and delete clicks, and sets
     * valueItemVo to the first value; with no list it starts an empty list and a blank value
     * instead.
     */
    protected void setStandarValues(ViewHolder viewHolder) {

        if (viewHolder.standardPropertyValues != null) {

            for (int i = 0; i < viewHolder.standardPropertyValues.size(); i++) {

                // The first value always belongs to the built-in slot, which getViewItem fills
                // from valueItemVo, so the same element is taken on every pass.
                viewHolder.valueItemVo = viewHolder.standardPropertyValues.get(0);

                final CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo = viewHolder.standardPropertyValues.get(i);

                final LinearLayout standardContainer = (LinearLayout) inflate(R.layout.corp_product_standard_perperty_item_edittext);

                LinearLayout rlProductStandardValue = (LinearLayout) standardContainer
                        .findViewById(R.id.rl_product_standard_value);
                final TextView etProductStandardValue = (TextView) standardContainer.findViewById(R.id.et_product_standard_value);
                Button ibDeleteProductStandard = (Button) standardContainer.findViewById(R.id.btn_delete_Product_Standard);

                // The container made for index 0 is not attached, since that value is shown by the
                // built-in slot; each later one is inserted at index 0, so for values [S, M, L]
                // the container for L ends up before the one for M.
                if (i != 0) {
                    viewHolder.productStandardValues.add(standardContainer);
                    viewHolder.llAddStandardContainer.addView(standardContainer, 0);
                }
                etProductStandardValue.setText(corpProductStandardPropertyValueItemVo.getProductStandardValue());

                // Reopens the value dialog in edit mode for this value, passing its text view so
                // the row updates in place.
                rlProductStandardValue.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onAddProductStandardValueListener(corpProductStandardPropertyValueItemVo,
                                viewHolder.standardPropertyValues, etProductStandardValue, viewHolder);

                    }
                });

                ibDeleteProductStandard.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Removes the view, its entry in productStandardValues and the value
                        // object from the holder's list, then rebinds the adapter.
                        viewHolder.llAddStandardContainer.removeView(standardContainer);
                        viewHolder.productStandardValues.remove(standardContainer);

                        viewHolder.standardPropertyValues.remove(corpProductStandardPropertyValueItemVo);
                        notifyDataSetChanged();
                    }
                });
            }
        } else {
            // A property without values starts with an empty list and a blank first value; neither
            // is set on the item until a value is saved.
            viewHolder.standardPropertyValues = new ArrayList<CorpProductStandardPropertyValueItemVo>();
            viewHolder.valueItemVo = new CorpProductStandardPropertyValueItemVo();
        }

    }

    /**
     * Builds the delete handler for one row, which only removes the last row and then rebuilds
     * that row's value area as a single empty slot.
     */
    @NonNull
    protected OnClickListener onDeleteStandardListener(final BaseListFragmentWithCore2.InternalListAdapter internalListAdapter,
            final int position, View convertView) {
        return new OnClickListener() {

            @Override
            public void onClick(View v) {

                final ViewHolder viewHolder = (ViewHolder) v.getTag();

                // Reads the item at the position captured when the row was built, so the check
                // below compares that position with the current count.
                viewHolder.model = (CorpProductStandardPropertyItemVo) internalListAdapter.getItem(position);

                // Only the last row may be deleted: with 3 rows only position 2 passes, and any
                // other row shows a toast instead.
                if (position == internalListAdapter.getCount() - 1) {
                    List<CorpProductStandardPropertyValueItemVo> standardPropertyValues = viewHolder.model.getStandardPropertyValues();

                    if (viewHolder.standardPropertyValues != null && standardPropertyValues != null) {
                        // Removes from the item's own value list every value the holder lists,
                        // then takes the item out of the adapter.
                        standardPropertyValues.removeAll(viewHolder.standardPropertyValues);
                    }
                    internalListAdapter.deleteItem(viewHolder.model);

                    // Clears the first value; the next bind of this holder creates a blank one
                    // again at the valueItemVo null check.
                    viewHolder.valueItemVo = null;
                    int childCount = viewHolder.llAddStandardContainer.getChildCount();
                    // Clears every value view in the row, then inflates a fresh empty value slot at
                    // index 0.
                    viewHolder.llAddStandardContainer.removeViews(0, childCount);

                    // After a deletion the add area shows again whenever two or fewer rows remain.
                    if (internalListAdapter.getCount() <= 2) {
                        llAddStandard.setVisibility(View.VISIBLE);
                    }
                    // This layout carries its own add button and first-value slot; the holder
                    // fields are pointed at the new views and given the same shared listeners as a
                    // freshly inflated row.
                    final LinearLayout standardContainer = (LinearLayout) inflate(R.layout.corp_product_standard_perperty_item_edittext_for);
                    viewHolder.rlProductStandardValue = (LinearLayout) standardContainer.findViewById(R.id.rl_product_standard_value);
                    viewHolder.btnAddProductStandard = (Button) standardContainer.findViewById(R.id.btn_add_Product_Standard);

                    viewHolder.etProductStandarValue = (TextView) standardContainer.findViewById(R.id.et_product_standard_value);

                    viewHolder.rlProductStandardValue.setOnClickListener(onEditProductStandardValueListener);
                    viewHolder.rlProductStandardValue.setTag(viewHolder);

                    viewHolder.btnAddProductStandard.setOnClickListener(onAddProductStandardListener);
                    viewHolder.btnAddProductStandard.setTag(viewHolder);

                    viewHolder.productStandardValues.add(standardContainer);

                    viewHolder.llAddStandardContainer.addView(standardContainer, 0);

                    notifyDataSetChanged();

                } else {
                    // Tells the user that deletion has to start from the last property.
                    toShowToast("必须从最后一个规格属性开始删除！");
                }
            }
        };
    }

    @Override
    protected ArrayList getListDataFromModel(Object t) {
        // The settings' property list becomes the adapter data, so adapter edits change the same
        // list object markSure later casts back.
        return ((CorpProductStandardPropertySettingVo) t).getCorpProductStandardPropertyItemVos();
    }

    @Override
    protected void initViewListView(View root) {
        super.initViewListView(root);
        // Pulling is turned off because the rows come from the host's settings object, not from a
        // reload.
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    protected ListView getRefreshableView() {
        // Returns null when called before the list view has been found.
        return ptrListView != null ? ptrListView.getRefreshableView() : null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity has to implement both IModel and OnOKListener; otherwise these casts
        // throw ClassCastException during attach.
        model = (IModel) activity;
        onOKListener = (OnOKListener) activity;
    }

    /**
     * Host callback reached from markSure after the confirmation dialog's OK.
     */
    public static interface OnOKListener {
        public void onOK(CorpProductStandardPropertySettingFragment dialog);
    }

    /**
     * Gives this fragment the host's settings object, read on refresh and written back in
     * markSure.
     */
    public static interface IModel {
        public CorpProductStandardPropertySettingVo getCorpProductStandardPropertySettingVo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_product_standard_property_setting_fragment;
    }

    /**
     * Ties one row's views to its property: productStandardValues tracks the value containers,
     * standardPropertyValues is the value list being edited, valueItemVo the value in the built-in
     * slot and model the bound item.
     */
    class ViewHolder {
        public Button                                     btnAddProductStandard;
        public TextView                                   etProductStandarName;
        public TextView                                   etProductStandarValue;
        public LinearLayout                               rlProductStandardValue;
        public LinearLayout                               llAddStandardContainer;
        public LinearLayout                               llProductStandarName;
        public List<LinearLayout>                         productStandardValues;
        public Button                                     btnDeleteStandard;
        public boolean                                    flag;

        public List<CorpProductStandardPropertyValueItemVo> standardPropertyValues;
        public CorpProductStandardPropertyValueItemVo       valueItemVo;
        public CorpProductStandardPropertyItemVo            model;
    }

    protected String getProductStandardValue(CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo) {
        // Null-safe text lookup, so the value dialog starts empty when it is opened to add a new
        // value.
        return corpProductStandardPropertyValueItemVo != null ? corpProductStandardPropertyValueItemVo.getProductStandardValue() : null;
    }

    /**
     * Adds one value container for a newly added value, inserted at index 0, and wires its edit
     * and delete clicks to the given value list.
     */
    private void addContent(final ViewHolder viewHolder, final CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo,
            final List<CorpProductStandardPropertyValueItemVo> finalStandardPropertyValues) {

        final LinearLayout standardContainer = (LinearLayout) inflate(R.layout.corp_product_standard_perperty_item_edittext);

        LinearLayout rlProductStandardValue = (LinearLayout) standardContainer.findViewById(R.id.rl_product_standard_value);
        final TextView etProductStandardValue = (TextView) standardContainer.findViewById(R.id.et_product_standard_value);
        Button ibDeleteProductStandard = (Button) standardContainer.findViewById(R.id.btn_delete_Product_Standard);

        viewHolder.productStandardValues.add(standardContainer);

        viewHolder.llAddStandardContainer.addView(standardContainer, 0);

        ViewUtils.setText(etProductStandardValue, corpProductStandardPropertyValueItemVo.getProductStandardValue());
        rlProductStandardValue.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                onAddProductStandardValueListener(corpProductStandardPropertyValueItemVo, finalStandardPropertyValues, etProductStandardValue,
                        viewHolder);

            }
        });

        ibDeleteProductStandard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                viewHolder.llAddStandardContainer.removeView(standardContainer);
                viewHolder.productStandardValues.remove(standardContainer);

                // Removes the value from the list given when the container was made, which is the
                // list the add path set on the row's item.
                finalStandardPropertyValues.remove(corpProductStandardPropertyValueItemVo);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Opens the value dialog and, on OK, either adds a new distinct value or renames the given
     * one, then refreshes the row.
     */
    protected void onAddProductStandardValueListener(final CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo,
            final List<CorpProductStandardPropertyValueItemVo> finalStandardPropertyValues, final TextView etProductStandardValue, final ViewHolder viewHolder) {

        // The dialog titled as spec value accepts text against the pattern ^.{1,32}, shows the
        // 32-character limit message on failure, and starts with the current value, or null when
        // adding.
        FormEditDialogFragment.show(getChildFragmentManager(), 1, "规格值", 10, "^.{1,32}",
                "规格属性值不能超过32个字", getProductStandardValue(corpProductStandardPropertyValueItemVo), new OnClickOKListener() {

                    @Override
                    public void onClickOK(final FormEditDialogFragment dialog) {

                        String editString = dialog.getContentEditing();

                        // A null value object means adding; calls in this class pass either a null
                        // value with a null text view (the add button) or both set (existing value
                        // rows).
                        if (corpProductStandardPropertyValueItemVo == null) {
                            // 添加

                            boolean flag = true;// 规格值 是否重复的标识，true 表示不重复
                            // Duplicates are found by exact string equality across all stored
                            // values: with [Red, Blue], entering Blue clears flag and only a toast
                            // is shown, while "blue" is accepted.
                            for (CorpProductStandardPropertyValueItemVo itemVo : finalStandardPropertyValues) {
                                String productStandardValue = itemVo.getProductStandardValue();
                                if (productStandardValue.equals(editString)) {
                                    flag = false;
                                }
                            }

                            if (flag) {// 规格值不重复

                                final CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo = new CorpProductStandardPropertyValueItemVo();
                                corpProductStandardPropertyValueItemVo.setProductStandardValue(editString);
                                finalStandardPropertyValues.add(corpProductStandardPropertyValueItemVo);

                                // Setting the list on the item makes a list created by
                                // onAddProductStandardListener or setStandarValues part of the
                                // model.
                                viewHolder.model.setStandardPropertyValues(finalStandardPropertyValues);

                                dialog.dismiss();

                                // With a text view the existing field is updated; without one, as
                                // from the add button, a new value container is added through
                                // addContent.
                                if (etProductStandardValue != null) {
                                    ViewUtils.setText(etProductStandardValue, corpProductStandardPropertyValueItemVo.getProductStandardValue());
                                    notifyDataSetChanged();
                                } else {
                                    addContent(viewHolder, corpProductStandardPropertyValueItemVo, finalStandardPropertyValues);
                                }

                            } else {// 规格值重复
                                toShowToast("规格值不能重复");
                                dialog.dismiss();
                            }
                        } else {// 编辑
                            // Editing changes the object in place and shows the new text; this
                            // path does not check for duplicates.
                            corpProductStandardPropertyValueItemVo.setProductStandardValue(editString);
                            ViewUtils.setText(etProductStandardValue, corpProductStandardPropertyValueItemVo.getProductStandardValue());

                            // Adds the object back only when it is no longer in the list, so it is
                            // never listed twice.
                            if (!finalStandardPropertyValues.contains(corpProductStandardPropertyValueItemVo)) {
                                finalStandardPropertyValues.add(corpProductStandardPropertyValueItemVo);
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }

                            notifyDataSetChanged();
                        }
                    }
                }, null);
    }

    /**
     * Appends a blank property at the end only while there are two or fewer rows, so this button
     * never grows the list past three; the rebind runs either way.
     */
    OnClickListener onAppendFootViewListener      = new OnClickListener() {

                                                      @Override
                                                      public void onClick(View v) {

                                                          if (getInternalListAdapter().getCount() <= 2) {
                                                              getInternalListAdapter().addItem(getInternalListAdapter().getCount(),
                                                                      new CorpProductStandardPropertyItemVo());
                                                          }

                                                          notifyDataSetChanged();
                                                      }
                                                  };

    /**
     * Edits the row's built-in first-value slot through holder.valueItemVo, keeping that object
     * and the value list in step.
     */
    OnClickListener               onEditProductStandardValueListener = new OnClickListener() {

                                                                         @Override
                                                                         public void onClick(View v) {

                                                                             final ViewHolder viewHolder = (ViewHolder) v.getTag();

                                                                             final List<CorpProductStandardPropertyValueItemVo> finalStandardPropertyValues = viewHolder.standardPropertyValues;

                                                                             FormEditDialogFragment.show(getChildFragmentManager(),
                                                                                     1, "规格值", 0, "^.{1,32}",
                                                                                     "规格属性值不能超过32个字", viewHolder.valueItemVo.getProductStandardValue(),
                                                                                     new OnClickOKListener() {

                                                                                         @Override
                                                                                         public void onClickOK(final FormEditDialogFragment dialog) {

                                                                                             String editString = dialog.getContentEditing();

                                                                                             // Worked case: on a new row the list is empty and
                                                                                             // valueItemVo blank, so entering "Red" sets its text
                                                                                             // and the list becomes [valueItemVo].
                                                                                             if (finalStandardPropertyValues.size() > 0) {

                                                                                                 String productStandardValue = viewHolder.valueItemVo
                                                                                                         .getProductStandardValue();

                                                                                                 if (productStandardValue != null) {

                                                                                                     // Entering the same text changes nothing; different
                                                                                                     // text updates the object in place and adds it only
                                                                                                     // when it is not already listed.
                                                                                                     if (!productStandardValue
                                                                                                             .equals(editString)) {
                                                                                                         viewHolder.valueItemVo
                                                                                                                 .setProductStandardValue(editString);
                                                                                                         if (!finalStandardPropertyValues
                                                                                                                 .contains(viewHolder.valueItemVo)) {
                                                                                                             finalStandardPropertyValues
                                                                                                                     .add(viewHolder.valueItemVo);
                                                                                                         }
                                                                                                     }
                                                                                                 } else {// 新增一个空的位置为编辑，确保
                                                                                                         // 规格属性值 与
                                                                                                         // 规格属性值列表 同步

                                                                                                     viewHolder.valueItemVo
                                                                                                             .setProductStandardValue(editString);
                                                                                                     finalStandardPropertyValues
                                                                                                             .add(viewHolder.valueItemVo);
                                                                                                 }

                                                                                             } else {// 用户第一次添加规格值，
                                                                                                     // 同步 规格属性值 与
                                                                                                     // 规格属性值列表
                                                                                                     // 的操作

                                                                                                 viewHolder.valueItemVo
                                                                                                         .setProductStandardValue(editString);
                                                                                                 finalStandardPropertyValues
                                                                                                         .add(viewHolder.valueItemVo);
                                                                                             }

                                                                                             // Always puts the list on the item, so a first value
                                                                                             // entered here also gives a property that had no
                                                                                             // list its own list.
                                                                                             viewHolder.model
                                                                                                     .setStandardPropertyValues(finalStandardPropertyValues);

                                                                                             dialog.dismiss();

                                                                                             notifyDataSetChanged();
                                                                                         }
                                                                                     }, null);
                                                                         }
                                                                     };

    OnClickListener               onAddProductStandardListener       = new OnClickListener() {

                                                                         @Override
                                                                         public void onClick(View v) {

                                                                             final ViewHolder viewHolder = (ViewHolder) v.getTag();

                                                                             // Falls back to a new list when the holder has none;
                                                                             // the add path sets the list on the item once a
                                                                             // value is accepted.
                                                                             final List<CorpProductStandardPropertyValueItemVo> finalStandardPropertyValues = viewHolder.standardPropertyValues != null ? viewHolder.standardPropertyValues
                                                                                     : new ArrayList<CorpProductStandardPropertyValueItemVo>();

                                                                             onAddProductStandardValueListener(null, finalStandardPropertyValues, null, viewHolder);
                                                                         }
                                                                     };

    OnClickListener               onStandardNameClickListener        = new OnClickListener() {

                                                                         @Override
                                                                         public void onClick(View v) {

                                                                             final ViewHolder viewHolder = (ViewHolder) v.getTag();

                                                                             // The name dialog accepts text against ^.{1,8},
                                                                             // shows the 8-character limit message on failure,
                                                                             // and writes the result straight into the bound
                                                                             // item.
                                                                             FormEditDialogFragment.show(getChildFragmentManager(),
                                                                                     1, "规格名称", 0, "^.{1,8}",
                                                                                     "规格属性名称不能超过8个字", viewHolder.model.getStandardPropertyName(),
                                                                                     new OnClickOKListener() {

                                                                                         @Override
                                                                                         public void onClickOK(final FormEditDialogFragment dialog) {

                                                                                             viewHolder.model.setStandardPropertyName(dialog
                                                                                                     .getContentEditing());

                                                                                             dialog.dismiss();

                                                                                             notifyDataSetChanged();
                                                                                         }
                                                                                     }, null);
                                                                         }
                                                                     };

    /**
     * Writes the rows back into the host's settings, checks them, and either asks for confirmation
     * or posts an update event and closes.
     */
    public void markSure() {

        List<CorpProductStandardPropertyItemVo> listData = getInternalListAdapter().getListData();

        CorpProductStandardPropertySettingVo standardPropertySettingVo = model.getCorpProductStandardPropertySettingVo();
        // The cast needs the adapter's list to be an ArrayList; it is the same list the settings
        // supplied in getListDataFromModel.
        standardPropertySettingVo.setCorpProductStandardPropertyItemVos((ArrayList<CorpProductStandardPropertyItemVo>) listData);

        if (listData.size() > 0) {

            // num is the product of each property's value count, the number of value combinations:
            // counts 10, 5 and 3 give 150 and pass, while 10, 5 and 4 reach 200 on the third
            // property and are refused.
            int num = 1;
            for (int i = 0; i < listData.size(); i++) {

                CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo = listData.get(i);

                List<CorpProductStandardPropertyValueItemVo> standardPropertyValues = corpProductStandardPropertyItemVo.getStandardPropertyValues();

                if (standardPropertyValues != null) {
                    num = num * standardPropertyValues.size();
                }

                // The limit is tested after each multiplication and before that property's name
                // and value checks, so a large product is reported first.
                if (num >= 200) {
                    toShowToast("对不起，禁止生成200件以上的同名商品，请重新设置规格！");
                    return;
                }

                // Only a null name is rejected here; an edited name has passed the dialog's
                // pattern of one to eight characters.
                if (corpProductStandardPropertyItemVo.getStandardPropertyName() == null) {
                    toShowToast("规格名称不能为空！");
                    return;
                }
                if (standardPropertyValues == null || standardPropertyValues.isEmpty()) {
                    toShowToast("规格属性值不能为空！");
                    return;
                }
            }

            // The host is told only after the user confirms in the dialog that receives the
            // settings.
            NewCommodityStandardValuesDialogFragment.show(getFragmentManager(), standardPropertySettingVo, new NewCommodityStandardValuesDialogFragment.OnOKListener() {
                @Override
                public void onOK(NewCommodityStandardValuesDialogFragment dialog) {
                    onOKListener.onOK(CorpProductStandardPropertySettingFragment.this);
                }
            });

        } else {
            // With no properties left, the settings go out in an update event and the screen
            // closes without the confirmation dialog.
            CorpProductStandardPropertyUpdateEvent event = new CorpProductStandardPropertyUpdateEvent();
            event.setData(standardPropertySettingVo);
            postEvent(event);
            finish();
        }
    }
}
