/*
 * Lets the user pick an order type, an order status and a begin/end date range, then checks the
 * range and opens the result screen with the two dates. The chosen type index in orderStatistics
 * controls whether the status row responds to clicks and which string array supplies the status
 * choices. The selected dates are kept as Date tags on the beginDate and endDate views, and
 * getBeginDate and getEndDate read them back. On start the range runs from six days ago to now.
 * Only the begin and end dates are passed on when searching; the type and status are shown on
 * screen but not forwarded.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.android.dialog.OrderTypeOrStatusDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.widget.ChooseDateDialog;

import java.util.Calendar;
import java.util.Date;

public class AgentOrderStatisticsSearchActivity extends BaseNotMainActivity {
    /**
     * Index of the chosen entry in R.array.orderType. It starts at 0, which leaves the status row
     * disabled. Values 1 and 2 enable the row, and 2 also switches the status list to
     * R.array.orderBackStatus.
     */
    private int orderStatistics = 0;
    private View rlOrderType;
    private TextView tvOrderType;
    private View rlOrderStatus;
    private TextView tvOrderStatus;
    private View beginDate;
    private TextView beginDateDesc;
    private View endDate;
    private TextView endDateDesc;
    /**
     * Last row picked in the time-range list. Both the begin and the end dialogs read and write
     * it, so a choice made in one becomes the preselected row in the other.
     */
    private int indexTime = 0;
    private Button btnOrderStatisticsSearch;

    /**
     * Opens this screen with an explicit intent that carries no extras.
     */
    public static void start(Activity from) {
        Intent mIntent = new Intent();
        mIntent.setClass(from, AgentOrderStatisticsSearchActivity.class);
        from.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.agent_order_statistics_search_activity_layout;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The date initialisers set the view tags that getBeginDate and getEndDate read. The
        // search button wired below depends on those tags already being set.
        initViewBeginDate();
        initViewEndDate();
        initViewOrderType();
        initViewOrderStatus();
        btnOrderStatisticsSearch = (Button) findViewById(R.id.btnOrderStatisticsSearch);
        // The handler is named by a string that matches the public method
        // onClickOrderStatisticsSearch. If that method is renamed, this argument must change with
        // it.
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), btnOrderStatisticsSearch, "onClickOrderStatisticsSearch");
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "订单统计查询";
    }

    private void initViewOrderType() {
        rlOrderType = findViewById(R.id.rlOrderType);
        tvOrderType = (TextView) findViewById(R.id.tvOrderType);
        rlOrderType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOrderType(v);
            }
        });
    }

    private void initViewOrderStatus() {
        rlOrderStatus = findViewById(R.id.rlOrderStatus);
        tvOrderStatus = (TextView) findViewById(R.id.tvOrderStatus);
        orderStatus();
    }

    // The status selector is only enabled once a specific order type is chosen
    private void orderStatus() {
        // Only 0, 1 and 2 are handled. Any other value leaves the row's clickability and colour as
        // they were. Case 0 greys out the text and stops the row reacting to clicks.
        switch (orderStatistics) {
            case 0:
                rlOrderStatus.setClickable(false);
                tvOrderStatus.setTextColor(getResources().getColor(R.color.ir_bg_gray));
                break;
            case 1:
                rlOrderStatus.setClickable(true);
                tvOrderStatus.setTextColor(getResources().getColor(R.color.ir_text_gray));
                AppHelper.addClickEventToView(this, getElnoraAnalytics(), rlOrderStatus, "onClickOrderStatus");
                break;
            case 2:
                rlOrderStatus.setClickable(true);
                tvOrderStatus.setTextColor(getResources().getColor(R.color.ir_text_gray));
                AppHelper.addClickEventToView(this, getElnoraAnalytics(), rlOrderStatus, "onClickOrderStatus");
                break;
        }
    }

    public String[] getOrderTypeList() {
        return getResources().getStringArray(R.array.orderType);
    }

    /**
     * Index 2 returns R.array.orderBackStatus. Every other value returns R.array.orderStatus,
     * including 0, 1 and out-of-range values. For example, type 1 gives the order status list and
     * type 2 gives the back-status list.
     */
    public String[] getOrderOrBackStatusList() {
        String[] orderStatusArray;
        switch (orderStatistics) {
            case 0:
                orderStatusArray = getResources().getStringArray(R.array.orderStatus);
                break;
            case 1:
                orderStatusArray = getResources().getStringArray(R.array.orderStatus);
                break;
            case 2:
                orderStatusArray = getResources().getStringArray(R.array.orderBackStatus);
                break;
            default:
                orderStatusArray = getResources().getStringArray(R.array.orderStatus);
                break;
        }
        return orderStatusArray;
    }

    private void onClickOrderType(View v) {
        // The dialog has a null tag and always opens with row 0 preselected, whatever type is
        // currently chosen.
        OrderTypeOrStatusDialogFragment.show(
                getSupportFragmentManager(),
                null, getOrderTypeList(), 0,
                new OrderTypeOrStatusDialogFragment.OnContentConfirmListener() {
                    @Override
                    public void onContentConfirm(OrderTypeOrStatusDialogFragment dialog, int content) {
                        updateOrderType(content);
                        dialog.dismiss();
                    }
                }
        );
    }

    public void onClickOrderStatus(View v) {
        OrderTypeOrStatusDialogFragment.show(
                getSupportFragmentManager(),
                null, getOrderOrBackStatusList(), 0,
                new OrderTypeOrStatusDialogFragment.OnContentConfirmListener() {
                    @Override
                    public void onContentConfirm(OrderTypeOrStatusDialogFragment dialog, int content) {
                        updateOrderStatus(content);
                        dialog.dismiss();
                    }
                }
        );
    }

    private void updateOrderStatus(int content) {
        // content indexes the list for the current type, so it must be within that array's length.
        ViewUtils.setText(tvOrderStatus, getOrderOrBackStatusList()[content]);
    }

    private void updateOrderType(int content) {
        // typeChanged is compared before orderStatistics is overwritten. Switching from type 1 to
        // type 2 resets the status text to orderBackStatus[0]. Picking the same type again keeps
        // the current status text.
        boolean typeChanged = orderStatistics != content;
        orderStatistics = content;
        // Runs after orderStatistics is updated so the status row's enabled state matches the new
        // type.
        orderStatus();
        if (typeChanged) {
            ViewUtils.setText(tvOrderStatus, getOrderOrBackStatusList()[0]);
        }
        ViewUtils.setText(tvOrderType, getOrderTypeList()[content]);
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
        // Six days back plus today gives a default range covering seven calendar days.
        Calendar beginDate = Calendar.getInstance();
        beginDate.add(Calendar.DATE, -6);
        toUpdateViewBeginDate(beginDate.getTime());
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
        Calendar endDate = Calendar.getInstance();
        toUpdateViewEndDate(endDate.getTime());
    }

    /**
     * The dialog opens on indexTime, the last row chosen in either date dialog.
     */
    protected void onClickEndDate(final View v) {
        OrderTypeOrStatusDialogFragment.show(
                getSupportFragmentManager(),
                "selectTime", getTimeList(), indexTime,
                new OrderTypeOrStatusDialogFragment.OnContentConfirmListener() {
                    @Override
                    public void onContentConfirm(OrderTypeOrStatusDialogFragment dialog, int content) {
                        // indexTime is recorded before the views update, so the next dialog opens
                        // on this row.
                        indexTime = content;
                        toUpdateViewEndTime(content, v);
                        dialog.dismiss();
                    }
                }
        );
    }

    public String[] getTimeList() {
        return getResources().getStringArray(R.array.orderTimeSelect);
    }

    protected void onClickBeginDate(final View v) {
        OrderTypeOrStatusDialogFragment.show(
                getSupportFragmentManager(),
                "selectTime", getTimeList(), indexTime,
                new OrderTypeOrStatusDialogFragment.OnContentConfirmListener() {
                    @Override
                    public void onContentConfirm(OrderTypeOrStatusDialogFragment dialog, int content) {
                        indexTime = content;
                        toUpdateViewStartTime(content, v);
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * Rows 0 to 2 set both dates to a preset range ending now: six days, one month or three months
     * back. Calendar.add clamps the day to the target month, so one month back from 31 March gives
     * the last day of February. Row 3 opens a date picker and changes only the begin date. Other
     * values change nothing.
     */
    private void toUpdateViewStartTime(int content, View v) {
        Calendar end;
        Calendar startOneWeek;
        Calendar startOneMonth;
        Calendar startThreeMonth;
        end = Calendar.getInstance();
        startOneWeek = Calendar.getInstance();
        startOneWeek.add(Calendar.DATE, -6);

        startOneMonth = Calendar.getInstance();
        startOneMonth.add(Calendar.MONTH, -1);

        startThreeMonth = Calendar.getInstance();
        startThreeMonth.add(Calendar.MONTH, -3);
        switch (content) {
            case 0:
                toUpdateViewBeginDate(startOneWeek.getTime());
                toUpdateViewEndDate(end.getTime());
                break;
            case 1:
                toUpdateViewBeginDate(startOneMonth.getTime());
                toUpdateViewEndDate(end.getTime());
                break;
            case 2:
                toUpdateViewBeginDate(startThreeMonth.getTime());
                toUpdateViewEndDate(end.getTime());
                break;
            case 3:
                // v is the clicked begin-date view, and its tag holds the Date last set by
                // toUpdateViewBeginDate. The picker is seeded with that date.
                Date date = (Date) v.getTag();
                showChooseDateDialog(date, new ChooseDateDialog.OnSelectedDateListener() {
                    @Override
                    public void onSelected(Date date) {
                        toUpdateViewBeginDate(date);
                    }
                });
                break;
        }
    }

    /**
     * Same presets as toUpdateViewStartTime, so rows 0 to 2 reset both dates. Only row 3 differs:
     * it picks a date for the end field alone.
     */
    public void toUpdateViewEndTime(int content, View v) {
        Calendar end;
        Calendar startOneWeek;
        Calendar startOneMonth;
        Calendar startThreeMonth;
        end = Calendar.getInstance();
        startOneWeek = Calendar.getInstance();
        startOneWeek.add(Calendar.DATE, -6);

        startOneMonth = Calendar.getInstance();
        startOneMonth.add(Calendar.MONTH, -1);

        startThreeMonth = Calendar.getInstance();
        startThreeMonth.add(Calendar.MONTH, -3);
        switch (content) {
            case 0:
                toUpdateViewBeginDate(startOneWeek.getTime());
                toUpdateViewEndDate(end.getTime());
                break;
            case 1:
                toUpdateViewBeginDate(startOneMonth.getTime());
                toUpdateViewEndDate(end.getTime());
                break;
            case 2:
                toUpdateViewBeginDate(startThreeMonth.getTime());
                toUpdateViewEndDate(end.getTime());
                break;
            case 3:
                // Here v is the end-date view, so the picker starts from the current end date.
                Date date = (Date) v.getTag();
                showChooseDateDialog(date, new ChooseDateDialog.OnSelectedDateListener() {
                    @Override
                    public void onSelected(Date date) {
                        toUpdateViewEndDate(date);
                    }
                });
                break;
        }
    }

    /**
     * The tag is what getBeginDate reads. The text is only a formatted copy for display, so both
     * must be set together.
     */
    protected void toUpdateViewBeginDate(Date date) {
        beginDate.setTag(date);
        ViewUtils.setText(beginDateDesc, Constants.getDATEFORMAT_YYYY_MM_DD().format(date));
    }

    protected void toUpdateViewEndDate(Date date) {
        endDate.setTag(date);
        ViewUtils.setText(endDateDesc, Constants.getDATEFORMAT_YYYY_MM_DD().format(date));
    }

    /**
     * AppHelper.checkDate returns null for an accepted range. Otherwise it returns a string
     * resource id, which is shown as a toast, and the method returns false.
     */
    public boolean isDataValid() {
        Integer errorMessage = AppHelper.checkDate(getBeginDate(), getEndDate());
        if (errorMessage != null) {
            toShowToast(getString(errorMessage));
            return false;
        } else {
            return true;
        }
    }

    protected Date getEndDate() {
        // The tag is set during initViews, so after startup this returns the last Date written by
        // toUpdateViewEndDate.
        return (Date) endDate.getTag();
    }

    protected Date getBeginDate() {
        return (Date) beginDate.getTag();
    }

    public void onClickOrderStatisticsSearch(View v) {
        debug("onClickOrderStatisticsSearch");
        if (!isDataValid()) {
            return;
        }
        // The search is skipped if validation fails. Otherwise the begin and end dates are handed
        // to the result screen.
        Jumper.startAgentOrderStatisticsResultActivity(getActivity(), getBeginDate(), getEndDate());
    }
}
