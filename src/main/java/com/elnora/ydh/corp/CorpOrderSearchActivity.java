/*
 * Drives a corporate order search screen with an order-type picker and a status picker, and
 * forwards the criteria to a result list screen. initViews reads the user's two read rights and
 * the system config, and the rights decide which types are offered and which type is preselected.
 * Picking a type resets the status to all, and the status choices come from the order status map
 * or the return status map of the config. Picks are kept both in fields and in view tags, and the
 * search criteria are built from the tags.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.OrderSearchActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.OrderSearchDialogFragment;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.util.OrderTypeStatusUtils;
import com.elnora.ydh.corp.o.vo.OrderSearchCriteriaVo;

import java.util.HashMap;

public class CorpOrderSearchActivity extends OrderSearchActivity {
    private TextView tvOrderType, tvOrderStatus;
    private View rlOrderType, rlOrderStatus;
    private EditText etKeyword;

    private SystemConfigVo systemConfig;
    /**
     * Selects the status map in getOrderOrBackStatusList and the conversion in getOrderStatus, and
     * is changed only through updateOrderType.
     */
    private int orderType = 1;//1:代表订单  2：代表退货单
    /**
     * Key preselected in the status dialog. It is reset to -9 on each type change and set to the
     * confirmed key, but the criteria read the status tag rather than this field.
     */
    private int orderStatus = -9;

    /**
     * Both flags are set in initViews and must be set before the type views are built, because the
     * type list and the default type depend on them.
     */
    private boolean hasRightReturnOrderRead, hasRightOrderOrderRead;

    public CorpOrderSearchActivity() {
        super();
    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_order_search_layout;
    }

    @Override
    protected void onClickSearch(View view) {
        super.onClickSearch(view);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Fetched only while null, so a second initViews keeps the first config.
        if (systemConfig == null){
            systemConfig = getAppManager().getSystemConfig();
        }

        hasRightReturnOrderRead = getUserVo().hasRightReturnOrderRead();//售后工单列表读
        hasRightOrderOrderRead = getUserVo().hasRightOrderOrderRead(); //平台订单列表读

        // Order matters: initViewOrderStatus must run before initViewOrderType, because
        // updateOrderType(2) calls orderStatus(), which writes tvOrderStatus.
        initViewTypeAndName();
        initViewOrderStatus();
        initViewOrderType();

    }


    private void initViewOrderType() {
        rlOrderType = findViewById(R.id.rlOrderType);
        tvOrderType = (TextView) findViewById(R.id.tvOrderType);

        // With the order read right the type stays 1. With only the return read right it switches
        // to 2 with its label. With neither, the tag is 1 and the layout text is left as it is.
        if (hasRightOrderOrderRead){
            tvOrderType.setTag(orderType);
        }else if(hasRightReturnOrderRead){
            tvOrderType.setTag(2);
            tvOrderType.setText("退货单");
            updateOrderType(2);
        }else{
            tvOrderType.setTag(orderType);
        }

        rlOrderType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOrderType(v);
            }
        });

    }

    private void onClickOrderType(View v) {
        // Offers only the types that getOrderTypeList allows, with the current type preselected.
        // On confirm the choice is applied and the dialog is closed.
        OrderSearchDialogFragment.show(getSupportFragmentManager(), getOrderTypeList(), Integer.valueOf(orderType), "corpOrder", new OrderSearchDialogFragment.OnContentConfirmListener() {
            @Override public void onContentConfirm(OrderSearchDialogFragment orderSearchDialogFragment, Integer content) {
                updateOrderType(content);
                orderSearchDialogFragment.dismiss();
            }

        });
    }

    /**
     * Tag and field are set first so that orderStatus() and the label lookup see the new type, and
     * the label comes from the same map the dialog showed.
     */
    private void updateOrderType(Integer content) {
        tvOrderType.setTag(content);
        orderType = content;
        orderStatus();
        ViewUtils.setText(tvOrderType, getOrderTypeList().get(content));
    }

    /**
     * Both types reset the same way, to status -9, tag ALL and blank text, so a status from the
     * other type's map is never kept. Any other type leaves the status as it is.
     */
    private void orderStatus() {
        switch (orderType) {
        case 1:
            orderStatus = -9;
            tvOrderStatus.setTag(OrderTypeStatusUtils.ALL);
            ViewUtils.setText(tvOrderStatus, "");
            break;
        case 2:
            orderStatus = -9;
            tvOrderStatus.setTag(OrderTypeStatusUtils.ALL);
            ViewUtils.setText(tvOrderStatus, "");
            break;

        default:
            break;
        }

    }
    public HashMap<Integer, String> getOrderTypeList() {
        String[] orderTypeArray = getResources().getStringArray(R.array.corpOrderType);

        HashMap<Integer, String> map = new HashMap<Integer, String>();
        // Keys start at 1, so with both rights an array of two entries gives {1: first, 2:
        // second}. A single right gives only its own key, and no rights gives an empty map.
        if (hasRightOrderOrderRead && hasRightReturnOrderRead){
            for (int i = 0; i < orderTypeArray.length; i++) {
                map.put(i + 1, orderTypeArray[i]);
            }
        }else if(hasRightOrderOrderRead){
            map.put(1, orderTypeArray[0]);
        }else if(hasRightReturnOrderRead){
            map.put(2, orderTypeArray[1]);
        }

        return map;
    }

    private void initViewOrderStatus() {
        rlOrderStatus = findViewById(R.id.rlOrderStatus);
        tvOrderStatus = (TextView) findViewById(R.id.tvOrderStatus);
        // Starts at ALL, which getOrderStatus turns into a null status criterion.
        tvOrderStatus.setTag(OrderTypeStatusUtils.ALL);
        rlOrderStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOrderStatus(v);
            }
        });
    }

    private void onClickOrderStatus(View v) {
        // The choices depend on the current orderType, so they differ after a type change.
        OrderSearchDialogFragment.show(getSupportFragmentManager(), getOrderOrBackStatusList(), Integer.valueOf(orderStatus), "corpOrderBack", new OrderSearchDialogFragment.OnContentConfirmListener() {
            @Override
            public void onContentConfirm(OrderSearchDialogFragment orderSearchDialogFragment, Integer content) {
                orderStatus = content;
                updateOrderStatus(content);
                orderSearchDialogFragment.dismiss();
            }

        });
    }

    private void updateOrderStatus(Integer content) {
        tvOrderStatus.setTag(content);

        // ALL shows a blank field. Any other key shows its label from the current type's status
        // map.
        if (content.equals(OrderTypeStatusUtils.ALL)) {//判断选择的是《全部》
            ViewUtils.setText(tvOrderStatus, "");
        } else {
            ViewUtils.setText(tvOrderStatus, getOrderOrBackStatusList().get(content));
        }

    }

    public HashMap<Integer, String> getOrderOrBackStatusList() {
        HashMap<Integer, String> processMap = systemConfig.getProcessMap(); //订单的状态配置
        HashMap<Integer, String> returnProcessMap = systemConfig.getReturnProcessMap(); // 退货单的状态配置


        // Type 2 gets the return status map. Type 1 and any other value get the order status map.
        switch (orderType) {
        case 2:
            processMap = returnProcessMap;
            break;

        default:
            break;
        }

        return processMap;
    }

    private void initViewTypeAndName() {
        etKeyword = (EditText) findViewById(R.id.etKeyword);
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // Relies on etKeyword having been found by initViewTypeAndName.
        etKeyword.setHint("请输入" + getCompanyOrderName() + "名称或单号");
    }

    @Override
    protected void jumpToOrderSearchResultListActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), getOrderSearchResultListActivityClass());
        // The result screen has to read the criteria under this extra key.
        intent.putExtra("OrderSearchCriteriaVo", getOrderSearchCriteriaVo());
        startActivity(intent);
    }

    private OrderSearchCriteriaVo getOrderSearchCriteriaVo() {
        OrderSearchCriteriaVo orderSearchCriteriaVo = new OrderSearchCriteriaVo();
        orderSearchCriteriaVo.setBeginDate(getBeginDate());
        orderSearchCriteriaVo.setEndDate(getEndDate());
        orderSearchCriteriaVo.setKeyword(getKeyword());
        orderSearchCriteriaVo.setOrderType(getOrderType());
        orderSearchCriteriaVo.setStatus(getOrderStatus());
        return orderSearchCriteriaVo;
    }

    protected Integer getOrderType() {
        return (Integer)tvOrderType.getTag();
    }

    /**
     * Converts the status tag according to orderType. For example, with type 1 and tag 3 it
     * returns "3", and with tag ALL or a type other than 1 or 2 it returns null.
     */
    protected String getOrderStatus() {
        Integer orderStatus = (Integer)tvOrderStatus.getTag();
        String string = null;
        switch (orderType) {
        case 1:
            string = orderStatus(orderStatus);
            break;
        case 2:
            string = orderBackStatus(orderStatus);
            break;
        default:
            break;
        }

        return string;
    }

    public String orderStatus(Integer orderStatus) {
        // ALL means no status filter and gives null, and any other key becomes its decimal string.
        return OrderTypeStatusUtils.ALL.equals(orderStatus) ? null : String.valueOf(orderStatus);
    }
    public String orderBackStatus(Integer orderStatus) {
        return OrderTypeStatusUtils.ALL.equals(orderStatus) ? null : String.valueOf(orderStatus);

    }

    private String getKeyword() {
        return EditTextUtils.getStringExist(etKeyword);
    }

    @Override
    protected Class getOrderSearchResultListActivityClass() {
        return CorpOrderSearchResultListActivity.class;
    }
}
