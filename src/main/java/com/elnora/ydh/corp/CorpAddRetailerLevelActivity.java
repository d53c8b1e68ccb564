/*
 * Lists retailer levels so one can be picked, and lets each row be modified or deleted from a
 * popup. LoadAddRetailerLevelTask fetches the levels from the app manager in the background and
 * fills AddRetailerLevelAdapter, which both the list and the popup read by row position. Tapping a
 * row writes the level's id onto the customer held by CorpAddRetailerActivity, posts an
 * AddRetailerLevelEvent and closes the screen. onSelectedNew and the popup's modify button both
 * open AddRetailerLevelDetailActivity, the first with no level and the second with the row's
 * level. An AddRetailerLevelEvent1 reloads the list, and a delete drops the row only once
 * deleteCustomerType reports true.
 */
package com.elnora.ydh.corp;

import android.annotation.TargetApi;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.view.ListViewForScrollView;
import com.quavanor.mobile.adapter.BaseObjAdapter;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.corp.event.AddRetailerLevelEvent;
import com.elnora.ydh.corp.event.AddRetailerLevelEvent1;
import com.elnora.ydh.corp.o.vo.AddRetailerLevelVo;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CorpAddRetailerLevelActivity extends BaseNotMainActivity {
    /**
     * A list sized for use inside the ScrollView; it shows addRetailerLevelAdapter's rows.
     */
    private ListViewForScrollView listViewForScrollViewAddRetailer;
    /**
     * Single adapter, shared by the list, the item click handler, the popup buttons and both
     * tasks; each of them looks items up by row position.
     */
    private AddRetailerLevelAdapter addRetailerLevelAdapter;
    private ScrollView scrollView;

    @Override
    protected boolean isNewAdd() {
        return true;
    }

    /**
     * Opens the detail screen with no addRetailerLevelVo extra, unlike the popup's modify button,
     * which passes the row's item.
     */
    @Override
    protected void onSelectedNew() {
        updateRetailerInfo();
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.inject(this, getActivity());
        scrollView = (ScrollView) findViewById(R.id.scrollViewRetailer);
        listViewForScrollViewAddRetailer = (ListViewForScrollView) findViewById(R.id.listViewForScrollViewAddRetailer);
        addRetailerLevelAdapter = new AddRetailerLevelAdapter();
        // The task fills the adapter only in onSuccess, so the list starts out empty and shows
        // rows once loading completes.
        executeTask(new LoadAddRetailerLevelTask());
        listViewForScrollViewAddRetailer.setAdapter(addRetailerLevelAdapter);
        // The screen acts as a picker. A tap stores the chosen id on the static customer object,
        // then notifies listeners with the full level and finishes.
        listViewForScrollViewAddRetailer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AddRetailerLevelVo item = addRetailerLevelAdapter.getItem(position);
                CorpAddRetailerActivity.getCreateCorpCustomerVo().setCustomertypeId(item.getId());
                AddRetailerLevelEvent addRetailerLevelEvent = new AddRetailerLevelEvent();
                addRetailerLevelEvent.setData(item);
                postEvent(addRetailerLevelEvent);
                finish();
            }
        });
    }

    @Override
    protected CharSequence getTitleDesc() {
        return getCompanyOrderName() + "级别";
    }


    private void updateRetailerInfo() {
        onEvent(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AddRetailerLevelDetailActivity.class);
                startActivity(intent);
            }
        }, "updateRetailerInfo");
    }

    @Override
    public void afterViews() {
        super.afterViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_addretailer_level_activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound by ButterKnife.inject in initViews.
        ButterKnife.reset(this);
    }

    @Override
    protected boolean isWithEventBus() {
        // Must stay true for onEventMainThread below to receive events.
        return true;
    }

    /**
     * Each AddRetailerLevelEvent1 starts a fresh load, which replaces the whole adapter list
     * rather than merging into it.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(AddRetailerLevelEvent1 addRetailerLevelEvent1) {
        executeTask(new LoadAddRetailerLevelTask());
    }

    /**
     * Loads the full level list in the background and hands it to the adapter on success.
     */
    class LoadAddRetailerLevelTask extends BaseActivityWithTaskCache.BaseQuietTask {
        private ArrayList<AddRetailerLevelVo> addRetailerLevelVos;

        @Override
        protected boolean doInBackground() throws Exception {
            // Runs off the main thread, so it only stores the result; the adapter is touched in
            // onSuccess.
            addRetailerLevelVos = getAppManager().getCorpAddRetailerLevelVos();
            return true;
        }

        @Override
        protected void onSuccess() {
            addRetailerLevelAdapter.setListData(addRetailerLevelVos);
            addRetailerLevelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each row shows the name, the discount rate as a percentage and a more icon that opens the
     * row's popup.
     */
    class AddRetailerLevelAdapter extends BaseObjAdapter<AddRetailerLevelVo> {
        @Override
        @SuppressWarnings("unchecked")
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final ViewHolder viewHolder;
            // Rows are recycled: a new view caches its children in a ViewHolder tag, and a reused
            // view gets its holder back from that tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_addretailer_level_model, null);
                viewHolder.tvRetailerLevelName = (TextView) convertView.findViewById(R.id.tvRetailerLevelName);
                viewHolder.tvRetailerDiscountRate = (TextView) convertView.findViewById(R.id.tvRetailerDiscountRate);
                viewHolder.ivRetailerImage = (ImageView) convertView.findViewById(R.id.ivRetailerImage);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            AddRetailerLevelVo item = getItem(position);
            // An item whose isDefault is "1" gets the default-level suffix on its name. The popup
            // also hides the delete button for such items.
            if (item.getIsDefault().equals("1")) {
                ViewUtils.setText(viewHolder.tvRetailerLevelName, item.getName() + "(系统默认)");
            } else {
                ViewUtils.setText(viewHolder.tvRetailerLevelName, item.getName());
            }
            // String.valueOf hands BigDecimal the short decimal form of the double rather than its
            // full binary expansion. For example, a rate of 0.125 gives 12.5 and is shown as
            // "12.5%", and a product of about 12.345678 rounds half-up to 12.3457.
            BigDecimal interestRate = new BigDecimal(String.valueOf(item.getDiscountRate() * 100.0));
            double f1 = interestRate.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
            ViewUtils.setText(viewHolder.tvRetailerDiscountRate, f1 + "%");
            viewHolder.ivRetailerImage.setImageDrawable(getResources()
                    .getDrawable(R.drawable.ic_btn_more));
            // A new listener is set on every bind so that a recycled row opens the popup for its
            // current position, not an old one.
            viewHolder.ivRetailerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindow(v, position);
                }
            });
            return convertView;
        }
    }

    class ViewHolder {
        public TextView tvRetailerLevelName;
        public TextView tvRetailerDiscountRate;
        public ImageView ivRetailerImage;
    }


    @TargetApi(19)
    private void showPopupWindow(View v, final int position) {
        //设置contentView
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.addretailer_popup_window, null);
        // Measuring first gives the content a measured height, which is read below as popHeight to
        // decide whether the popup fits under the row.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The width comes from a dimension resource, the height wraps the content, and the final
        // true makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                getResources().getDimensionPixelOffset(com.elnora.umeng.R.dimen.ir_popupwindow_width), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Button btnLevelModify = (Button) contentView.findViewById(R.id.btnLevelModify);
        // Modify opens the detail screen with the row's item as the addRetailerLevelVo extra, then
        // dismisses the popup.
        btnLevelModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvent(new Runnable() {
                    @Override
                    public void run() {
                        AddRetailerLevelVo addRetailerLevelVo = addRetailerLevelAdapter.getItem(position);
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), AddRetailerLevelDetailActivity.class);
                        intent.putExtra("addRetailerLevelVo", addRetailerLevelVo);
                        startActivity(intent);
                    }
                }, "onClick");

                popupWindow.dismiss();
            }
        });
        Button btnLevelDelete = (Button) contentView.findViewById(R.id.btnLevelDelete);
        // Default levels get no delete button. Any other level shows it.
        if (addRetailerLevelAdapter.getItem(position).getIsDefault().equals("1")) {
            btnLevelDelete.setVisibility(View.GONE);
        } else {
            btnLevelDelete.setVisibility(View.VISIBLE);
        }
        // The item is looked up by position when the button is clicked, and then deleted by
        // DeleteRetailerLevelTask.
        btnLevelDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddRetailerLevelVo addRetailerLevelVo = addRetailerLevelAdapter.getItem(position);
                executeTask(new DeleteRetailerLevelTask(addRetailerLevelVo));
                popupWindow.dismiss();
            }
        });
        popupWindow.setTouchable(true); //按钮可以点击
        // Returning false leaves every touch to the popup's own views, so the modify and delete
        // buttons still get their clicks.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false; //不拦截触屏事件
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(org.apache.cordova.R.drawable.background_1_normal));
        //计算控件离屏幕中间的偏移量
        int xoffInPixels = getActivity()
                .getApplicationContext()
                .getResources()
                .getDisplayMetrics().widthPixels / 2
                - v.getWidth() / 2;
        // xoffInPixels is half the screen width minus half the anchor width. For example, on a
        // 1080-pixel screen with a 100-pixel icon it is 540 − 50 = 490, so a drop-down shown at
        // −490 starts 490 pixels left of the icon.
        int[] location = new int[2];
        v.getLocationInWindow(location);
        //控件相对于屏幕的绝对y坐标
        int toScreen = location[1];
        //控件的高度
        int viewHeight = v.getHeight();
        // Non-zero only because of the measure call above.
        int popHeight = popupWindow.getContentView().getMeasuredHeight();
        System.out.println("相对屏幕的绝对y坐标" + toScreen);
        System.out.println("控件的高度" + viewHeight);
        System.out.println("popupwindow的高度" + popHeight);
        int height = getActivity().getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        System.out.println("屏幕的高度" + height);
        //如果空间不够，则下弹窗向上显示，否则向下显示
        if (toScreen + viewHeight + popHeight >= height) {
            // Shown above the row when there is no room below it. For example, with y 1700, icon
            // height 80, popup height 200 and screen height 1920, the sum 1980 ≥ 1920, so the
            // popup is placed at y 1700 − 200 = 1500. With y 1000 the sum is 1280 and the
            // drop-down branch runs instead.
            popupWindow.showAtLocation(v, Gravity.TOP | Gravity.LEFT,
                    location[0] - xoffInPixels, location[1] - popHeight);
        } else {
            popupWindow.showAsDropDown(v, -xoffInPixels, 0);
        }
        popupWindow.update();
    }

    /**
     * Deletes one level through the app manager and removes it from the list only if the call
     * reports true.
     */
    class DeleteRetailerLevelTask extends BaseActivityWithTaskCache.BaseQuietTask {

        private AddRetailerLevelVo addRetailerLevelVo;
        /**
         * Stays false unless doInBackground overwrites it, so the row is kept when the call
         * returns false.
         */
        private Boolean deleteCustomerType = false;

        public DeleteRetailerLevelTask(AddRetailerLevelVo addRetailerLevelVo) {
            this.addRetailerLevelVo = addRetailerLevelVo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            deleteCustomerType = getAppManager().deleteCustomerType(addRetailerLevelVo.getId());
            return true;
        }

        @Override
        protected void onSuccess() {
            if (deleteCustomerType) {
                // The object came from the adapter's own list, so remove finds it there by equals
                // and removes it.
                addRetailerLevelAdapter.getListData().remove(addRetailerLevelVo);
                addRetailerLevelAdapter.notifyDataSetChanged();
            }
        }
    }

}
