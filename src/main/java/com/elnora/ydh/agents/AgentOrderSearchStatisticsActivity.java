/*
 * Builds an order search form from four choices: a begin date-time, an end date-time, an order
 * type and an order status. Each choice is kept in the tag of its view, and the getters read those
 * tags back. The order type key (orderSearch) drives orderStatus(), which decides whether the
 * status row can be clicked and resets the status. The same key decides which status map the
 * status dialog lists. On search, checkDate must pass before the four values go to the
 * four-argument jumpToOrderSearchResultListActivity.
 */
package com.elnora.ydh.agents;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.android.dialog.OrderSearchDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.util.OrderTypeStatusUtils;
import com.elnora.ydh.agents.widget.ChooseDateDialog;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AgentOrderSearchStatisticsActivity extends IrBaseActivity {

    private View beginDate;
    private TextView beginDateDesc;
    private View endDate;
    private TextView endDateDesc;
    private Button btnSearch;
    private View rlOrderStatus;
    private TextView tvOrderStatus;
    private View rlOrderType;
    private TextView tvOrderType;
    /**
     * Selected order type key. Keys 1 and 2 pick the order and return-order status handling, key 0
     * disables the status row, and the field starts at 1 to match the default tag set in
     * initViewOrderType.
     */
    private int orderSearch = 1;
    /**
     * Selected status key; -9 is the key that the status row shows with the "全部" label.
     */
    private int orderStatus = -9;
    /**
     * Supplies the process and return-process status maps, so it must be set before any status
     * dialog opens.
     */
    private SystemConfigVo systemConfig;

    @Override
    public void initExtras() {
        super.initExtras();
    };

    @Override
    public int getLayoutId() {
        return R.layout.agent_order_search_statistics_activity_layout;
    }

    public static void start(FragmentActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AgentOrderSearchStatisticsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Only loaded when null, so a config that is already held is kept.
        if (systemConfig == null) {
            systemConfig = getAppManager().getSystemConfig();
        }
        initViewTitleBar();
        // The begin date defaults to one month before now and the end date to now, so the first
        // search covers the last month.
        initViewBeginDate();
        initViewEndDate();
        initViewOrderType();
        initViewOrderStatus();
        btnSearch = (Button) findViewByIdExist(R.id.btnSearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickSearch(v);
            }
        });
    }

    private void initViewOrderStatus() {
        rlOrderStatus = findViewById(R.id.rlOrderStatus);
        tvOrderStatus = (TextView) findViewById(R.id.tvOrderStatus);
        // 设置默认的订单状态,全部
        tvOrderStatus.setTag(Integer.valueOf(-9));
        // Applies the rules for the current orderSearch, which is 1 on first load, so the row
        // starts clickable and labelled "全部".
        orderStatus();
    }

    /**
     * Every case resets orderStatus to -9, so a status key chosen under one type is never carried
     * into another type's map. Case 0 greys the row and makes it unclickable but leaves the tag
     * and text unchanged. Cases 1 and 2 reset the tag and label and re-register the click handler.
     * Any other key changes nothing.
     */
    private void orderStatus() {
        switch (orderSearch) {
        case 0:
            orderStatus = -9;
            rlOrderStatus.setClickable(false);
            tvOrderStatus.setTextColor(getResources().getColor(R.color.ir_bg_gray));
            break;
        case 1:
            orderStatus = -9;
            tvOrderStatus.setTag(Integer.valueOf(-9));
            ViewUtils.setText(tvOrderStatus, "全部");
            rlOrderStatus.setClickable(true);
            tvOrderStatus.setTextColor(getResources().getColor(R.color.ir_text_gray));
            // The handler is named by a string that matches the public method onClickOrderStatus,
            // so renaming that method means changing this string too.
            AppHelper.addClickEventToView(this, getElnoraAnalytics(), rlOrderStatus, "onClickOrderStatus");
            break;
        case 2:
            orderStatus = -9;
            tvOrderStatus.setTag(Integer.valueOf(-9));
            ViewUtils.setText(tvOrderStatus, "全部");
            rlOrderStatus.setClickable(true);
            tvOrderStatus.setTextColor(getResources().getColor(R.color.ir_text_gray));
            AppHelper.addClickEventToView(this, getElnoraAnalytics(), rlOrderStatus, "onClickOrderStatus");
            break;
        }
    }

    public void onClickOrderStatus(View v) {
        // The dialog lists the map for the current type and preselects the current status key.
        OrderSearchDialogFragment.show(this.getSupportFragmentManager(), getOrderOrBackStatusList(), orderStatus,
                "orderBack", new OrderSearchDialogFragment.OnContentConfirmListener() {

                    @Override
                    public void onContentConfirm(OrderSearchDialogFragment orderSearchDialogFragment, Integer content) {
                        // The field and the tag both receive the confirmed key; getOrderStatus
                        // reads the tag.
                        orderStatus = content;
                        updateOrderStatus(content);
                        orderSearchDialogFragment.dismiss();
                    }
                });
    }

    private void updateOrderStatus(Integer content) {
        tvOrderStatus.setTag(content);
        if (content.equals(-9)) {
            ViewUtils.setText(tvOrderStatus, "全部");
        } else {
            // HashMap.get returns null for a key missing from the active map.
            ViewUtils.setText(tvOrderStatus, getOrderOrBackStatusList().get(content));
        }
    }

    private void initViewOrderType() {
        rlOrderType = findViewById(R.id.rlOrderType);
        tvOrderType = (TextView) findViewById(R.id.tvOrderType);
        // Default type key 1, matching the initial orderSearch.
        tvOrderType.setTag(Integer.valueOf(1));
        rlOrderType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickOrderType(v);
            }
        });
    }

    /**
     * 获取订单或退单的所有状态
     */
    public HashMap<Integer, String> getOrderOrBackStatusList() {
        HashMap<Integer, String> processMap = systemConfig.getProcessMap();
        HashMap<Integer, String> returnProcessMap = systemConfig.getReturnProcessMap();
        // Only key 2 switches to the return-process map; keys 0 and 1 both get the process map.
        switch (orderSearch) {
        case 2:
            processMap = returnProcessMap;
            break;
        }
        return processMap;
    }

    /**
     * 获取代理人的订单，退单，代采的状态list
     */
    public HashMap<Integer, String> getOrderTypeList() {
        String[] orderTypeArray = getResources().getStringArray(R.array.corpOrderType);
        HashMap<Integer, String> map = new HashMap<Integer, String>();
        // Keys are 1-based: with three array entries the map is {1: first, 2: second, 3: third},
        // the same keys that orderSearch switches on.
        for (int i = 0; i < orderTypeArray.length; i++) {
            map.put(i + 1, orderTypeArray[i]);
        }
        return map;
    }

    private void onClickOrderType(View v) {
        OrderSearchDialogFragment.show(getSupportFragmentManager(), getOrderTypeList(), orderSearch, "order",
                new OrderSearchDialogFragment.OnContentConfirmListener() {

                    @Override
                    public void onContentConfirm(OrderSearchDialogFragment orderSearchDialogFragment, Integer content) {
                        updateOrderType(content);
                        orderSearchDialogFragment.dismiss();
                    }
                });
    }

    private void updateOrderType(Integer content) {
        tvOrderType.setTag(content);
        // orderSearch must change before orderStatus() runs, so the status reset follows the new
        // type.
        orderSearch = content;
        orderStatus();
        ViewUtils.setText(tvOrderType, getOrderTypeList().get(content));
    }

    protected void initViewEndDate() {
        endDateDesc = (TextView) findViewByIdExist(R.id.endDateDesc);
        endDate = findViewByIdExist(R.id.endDate);
        endDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickEndDate(v);
            }
        });
        Calendar instance = Calendar.getInstance();
        toUpdateViewEndDate(instance.getTime());
    }

    protected void initViewBeginDate() {
        beginDateDesc = (TextView) findViewByIdExist(R.id.beginDateDesc);
        beginDate = findViewByIdExist(R.id.beginDate);
        beginDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickBeginDate(v);
            }
        });

        Calendar instance = Calendar.getInstance();
        // Calendar clamps the day of month, so on 31 March, going back one month gives the last
        // day of February.
        instance.add(Calendar.MONTH, -1);
        toUpdateViewBeginDate(instance.getTime());
    }

    /**
     * The tag holds the current begin Date and seeds the date dialog. The date dialog and then the
     * time dialog set the hour and minute, while all other fields come from the Date the date
     * dialog returned.
     */
    protected void onClickBeginDate(View v) {
        Date date = (Date) v.getTag();
        showChooseDateDialog(date, new ChooseDateDialog.OnSelectedDateListener() {
            @Override
            public void onSelected(final Date date) {
                showChooseTimeDialog(date, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        toUpdateViewBeginDate(calendar.getTime());
                    }
                });
            }
        });
    }

    /**
     * Same two-step date then time flow as onClickBeginDate, but it stores the result as the end
     * date.
     */
    protected void onClickEndDate(View v) {
        Date date = (Date) v.getTag();
        showChooseDateDialog(date, new ChooseDateDialog.OnSelectedDateListener() {
            @Override
            public void onSelected(final Date date) {
                showChooseTimeDialog(date, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        toUpdateViewEndDate(calendar.getTime());
                    }
                });
            }
        });
    }

    protected void toUpdateViewBeginDate(Date date) {
        // The tag is the value read by getBeginDate; the text is only its display in the Constants
        // format.
        beginDate.setTag(date);
        ViewUtils.setText(beginDateDesc, Constants.getDATEFORMAT_YYYY_MM_DD_HH_MM().format(date));
    }

    protected void toUpdateViewEndDate(Date date) {
        endDate.setTag(date);
        ViewUtils.setText(endDateDesc, Constants.getDATEFORMAT_YYYY_MM_DD_HH_MM().format(date));
    }

    protected void onClickSearch(View v) {
        debug("onClickSearch");
        if (isDataValid()) {
            jumpToOrderSearchResultListActivity();
        }
    }

    protected void jumpToOrderSearchResultListActivity() {
        jumpToOrderSearchResultListActivity(getBeginDate(), getEndDate(), getOrderType(), getOrderStatus());
    }

    /**
     * Shows the checkDate message as a toast and returns false when the message is non-null.
     */
    public boolean isDataValid() {
        Boolean dataValid = true;
        String checkDateStr = checkDate(getBeginDate(), getEndDate());
        if (checkDateStr != null) {
            toShowToast(checkDateStr);
            dataValid = false;
        }
        return dataValid;
    }

    public String checkDate(Date beginDate, Date endDate) {
        String checkDateMsg = null;
        long beginTime = beginDate.getTime();
        long endTime = endDate.getTime();
        // Equal times pass. A begin of 10:00 and an end of 09:59 return "结束时间不能早于开始时间".
        if (endTime < beginTime) {
            checkDateMsg = "结束时间不能早于开始时间";
        }
        return checkDateMsg;
    }

    protected Date getEndDate() {
        return (Date) endDate.getTag();
    }

    protected Date getBeginDate() {
        return (Date) beginDate.getTag();
    }

    protected Integer getOrderType() {
        // A 1-based key from getOrderTypeList.
        return (Integer) tvOrderType.getTag();
    }

    protected String getOrderStatus() {
        // Read from the tag rather than the orderStatus field.
        Integer content = (Integer) tvOrderStatus.getTag();
        String status = null;
        // For any type key other than 1 or 2, for example 0, no status is sent and the result is
        // null.
        switch (orderSearch) {
        case 1:
            status = orderStatus(content);
            break;
        case 2:
            status = orderBackStatus(content);
            break;
        }
        return status;
    }

    /**
     * 封装订单的状态
     */
    public String orderStatus(Integer content) {
        // Returns null when OrderTypeStatusUtils.ALL equals the key, else its decimal text, so key
        // 3 gives "3".
        return OrderTypeStatusUtils.ALL.equals(content) ? null : String.valueOf(content);
    }

    /**
     * 退单的状态
     */
    public String orderBackStatus(Integer content) {
        // Same conversion rule as orderStatus(Integer), applied to return-order status keys.
        return OrderTypeStatusUtils.ALL.equals(content) ? null : String.valueOf(content);
    }

    protected void initViewTitleBar() {
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setTitle("订单查询");
        // Hides the home icon but shows the up arrow.
        supportActionBar.setDisplayShowHomeEnabled(false);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
}
