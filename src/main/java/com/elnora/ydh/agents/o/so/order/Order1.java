/*
 * Extends an order with display data for an order or return status timeline, plus company name,
 * delivery date and product-type count text. getListOrderStatusDetailItemVo and
 * getListReturnOrderStatusDetailItemVo walk the process step list. For each step they take its
 * name from the process status map and its time from the order logs, looked up by operation type.
 * From that they set the icon, line, background and text colour of one OrderStatusDetailItemVo per
 * step. Text colour reads resources from the Context held here, so setContext must be called
 * before either list is built.
 */
package com.elnora.ydh.agents.o.so.order;

import android.content.Context;

import com.quavanor.mobile.util.ObjectUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.company.CompanyVo;
import com.elnora.ydh.agents.o.vo.OrderStatusDetailItemVo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Order1 extends OrderWithGift {

	private static final long serialVersionUID = 1L;
	/**
	 * Transient and JSON-ignored, so it never travels with the order and must be set again after
	 * deserialization.
	 */
	@JsonIgnore
	private transient Context context;
	public Order1() {
	}
	@JsonIgnore 
	public String getCompanyName() {
		return getCustomerNotNull().getName();
	}

	protected CompanyVo getCustomerNotNull() {
		return ObjectUtils.getNotNull(getCustomer(), CompanyVo.class);
	}

	@JsonIgnore 
	public CharSequence getDeliveryDateDesc() {
		Date deliveryDate = getDeliveryDate();
		// A null date gives a fixed label in place of a formatted date.
		return (deliveryDate == null) ? "无交货日期" : AppHelper.getDateFormatString5(deliveryDate);
	}
	
	
	@JsonIgnore 
	public CharSequence getSubtractMoneyDesc(Context context) {
		return AppHelper.getMoneyMinusCharSequence(context, getSubtractMoney());
	}
	
	
	@JsonIgnore
	public CharSequence getProductTypeCountString() {
		// Falls back to the size of the details list when the stored count is zero or negative.
		// With a count of 0 and 3 details the result is "3". If details is also null, the result
		// is "0".
		int productTypeCount =  getProductTypeCount();
		if (productTypeCount <= 0) {
			ArrayList<OrderDetail> myDetails = getDetails();
			if (myDetails != null) {
				productTypeCount = myDetails.size();
			}
		}
		return String.valueOf(productTypeCount);
	}
	
	/**
	 * With no process the map is empty, so every step name except step 0 comes out null.
	 */
	protected HashMap<Integer, String> getStatusMap() {
		return !isProcessExist() ? new HashMap<Integer, String>() : getProcess().getStatus_Map();
	}
	/**
	 * Reads the same process status map as getStatusMap.
	 */
	protected HashMap<Integer, String> getReturnStatusMap() {
		return !isProcessExist() ? new HashMap<Integer, String>() : getProcess().getStatus_Map();
	}
	protected boolean isProcessExist() {
		return getProcess() != null;
	}
	/**
	 * With no process this is an empty array, so both timeline lists come out empty.
	 */
	protected int[] getProcessList() {
		return !isProcessExist() ? new int[0] : getProcess().getProcessList();
	}
	protected int[] getReturnProcessList() {
		return !isProcessExist() ? new int[0] : getProcess().getProcessList();
	}
	
	@JsonIgnore 
	public ArrayList getListOrderStatusDetailItemVo() {
		ArrayList<OrderStatusDetailItemVo> listOrderStatusDetailItemVo = new ArrayList<OrderStatusDetailItemVo>();
		// Steps are read in the order the process list gives them, and the output keeps that
		// order.
		int[] processList = getProcessList();
		HashMap<Integer, String> map = getStatusMap();
		int len = processList.length;
		for (int i = 0; i < len; i++) {
			int process = processList[i];
			String processName = getProcessName(map, process);
			OrderStatusDetailItemVo orderStatusDetailItemVo = new OrderStatusDetailItemVo();
			Date orderStatusTime = getOrderStatusTime(process);
			// The icon choice drives every later style: the line is picked from the icon, and the
			// background and text colour are picked from the line.
			int ivStatusImageResourceOrderStatusTime = getIvStatusImageResource(process, orderStatusTime);
			orderStatusDetailItemVo.setIvStatusImageResource(ivStatusImageResourceOrderStatusTime);
			
			int ivStatusLineTopImageResource = getIvStatusLineTopImageResource(ivStatusImageResourceOrderStatusTime);
			orderStatusDetailItemVo.setIvStatusLineTopImageResource(ivStatusLineTopImageResource);
			// The bottom line always uses the same resource as the top line.
			orderStatusDetailItemVo.setIvStatusLineBottomImageResource(ivStatusLineTopImageResource);
			
			orderStatusDetailItemVo.setName(processName);
			orderStatusDetailItemVo.setTime(orderStatusTime);
			orderStatusDetailItemVo.setLlOrderStatusBackgroundResource(getLlOrderStatusBackgroundResource(ivStatusLineTopImageResource));
			
			int tvNameTextColor = getTvNameTextColor(ivStatusLineTopImageResource);
			orderStatusDetailItemVo.setTvNameTextColor(tvNameTextColor);
			orderStatusDetailItemVo.setTvTimeDescTextColor(tvNameTextColor);
			listOrderStatusDetailItemVo.add(orderStatusDetailItemVo);
		}
		return listOrderStatusDetailItemVo;
	}
	
	@JsonIgnore 
	public ArrayList getListReturnOrderStatusDetailItemVo() {
		ArrayList<OrderStatusDetailItemVo> listOrderStatusDetailItemVo = new ArrayList<OrderStatusDetailItemVo>();
		// Same styling chain as the order timeline, but step times come from the return mapping
		// and step 0 gets the return label.
		int[] processList = getReturnProcessList();
		HashMap<Integer, String> map = getReturnStatusMap();
		int len = processList.length;
		for (int i = 0; i < len; i++) {
			int process = processList[i];
			String processName = getReturnProcessName(map, process);
			OrderStatusDetailItemVo orderStatusDetailItemVo = new OrderStatusDetailItemVo();
			Date orderReturnStatusTime = getOrderReturnStatusTime(process);
			int ivStatusImageResourceOrderStatusTime = getIvStatusImageResource(process, orderReturnStatusTime);
			orderStatusDetailItemVo.setIvStatusImageResource(ivStatusImageResourceOrderStatusTime);

			int ivStatusLineTopImageResource = getIvStatusLineTopImageResource(ivStatusImageResourceOrderStatusTime);
			orderStatusDetailItemVo.setIvStatusLineTopImageResource(ivStatusLineTopImageResource);
			orderStatusDetailItemVo.setIvStatusLineBottomImageResource(ivStatusLineTopImageResource);

			orderStatusDetailItemVo.setName(processName);
			orderStatusDetailItemVo.setTime(orderReturnStatusTime);
			orderStatusDetailItemVo.setLlOrderStatusBackgroundResource(getLlOrderStatusBackgroundResource(ivStatusLineTopImageResource));
			
			int tvNameTextColor = getTvNameTextColor(ivStatusLineTopImageResource);
			orderStatusDetailItemVo.setTvNameTextColor(tvNameTextColor);
			orderStatusDetailItemVo.setTvTimeDescTextColor(tvNameTextColor);
			listOrderStatusDetailItemVo.add(orderStatusDetailItemVo);
		}
		return listOrderStatusDetailItemVo;
	}
	
	/**
	 * The gray line gives the gray text colour, and any other line gives the red one. Both need a
	 * non-null context.
	 */
	private int getTvNameTextColor(int ivStatusLineTopImageResource) {
		return ivStatusLineTopImageResource == R.drawable.bg_vertical_gray_line ? context.getResources().getColor(R.color.ir_text_gray) : context.getResources().getColor(R.color.ir_red_4);
	}
	
	private int getLlOrderStatusBackgroundResource(
			int ivStatusLineTopImageResource) {
		// The gray line marks a step as not finished, and any other line marks it finished.
		return ivStatusLineTopImageResource == R.drawable.bg_vertical_gray_line ? R.drawable.bg_order_status_not_finished : R.drawable.bg_order_status_finished;
		
	}
	
	private int getIvStatusLineTopImageResource(int ivStatusImageResourceOrderStatusTime) {
		// Only the plain circle icon gives the gray line, so both step 0 and ticked steps get the
		// red line.
		return ivStatusImageResourceOrderStatusTime == R.drawable.ic_circle ? R.drawable.bg_vertical_gray_line : R.drawable.bg_vertical_red_line;
	}

	private int getIvStatusImageResource(int orderStatus, Date orderStatusTime) {
		// Step 0 always gets the donut icon, whatever its time. Other steps get a tick when a time
		// was found and a plain circle when it was not.
		return orderStatus == 0 ? R.drawable.ic_donut
		       : (orderStatusTime == null ? R.drawable.ic_circle : R.drawable.ic_circle_tick);
	}
	// maps each order process step to the log operation type that records it
	private Date getOrderStatusTime(int orderStatus) {
		Date orderStatusTime = null;
	    Integer orderStatusi = getStatus();
	    // A step beyond the current status has no time yet. With status 3, step 5 returns null at
	    // once, while step 2 goes on to look up operation type 8.
	    if(orderStatusi == null || orderStatusi < orderStatus) {
	    	return orderStatusTime;
	    }
	    ArrayList<OrderLogSo> logs = getLogs();
	    if(logs == null) {
	    	return orderStatusTime;
	    }
	    switch (orderStatus) {
	    	// △ 已提交
	    	case 0:
	    		orderStatusTime = getOperationCreateTime(logs, 1);
	    		break;
	    	case 1:
	    		orderStatusTime = getOperationCreateTime(logs, 6);
	    		break;
	    	case 2:
	    		orderStatusTime = getOperationCreateTime(logs, 8);
	    		break;
	    	case 3:
	    		orderStatusTime = getOperationCreateTime(logs, 9);
	    		break;
	    	case 4:
	    		orderStatusTime = getOperationCreateTime(logs, 10);
	    		break;
	    	case 5:
	    		orderStatusTime = getOperationCreateTime(logs, 11);
	    		break;
	    	case 6:
	    		orderStatusTime = getOperationCreateTime(logs, 12);
	    		// When step 6 has no log of type 12, it falls back to the create time of the first
	    		// log in the list.
	    		if(orderStatusTime == null) {
	    			orderStatusTime = getOperationLastCreateTime(logs);
	    		}
	    		break;
	    	default:
	    }
		return orderStatusTime;
	}
	
	// maps each return process step to the log operation type that records it
	private Date getOrderReturnStatusTime(int orderStatus) {
		Date orderStatusTime = null;
	    Integer orderStatusi = getStatus();
	    // Same gate as the order timeline: steps past the current status, or a null status, give
	    // null.
	    if(orderStatusi == null || orderStatusi < orderStatus) {
	    	return orderStatusTime;
	    }
	    ArrayList<OrderLogSo> logs = getLogs();
	    if(logs == null) {
	    	return orderStatusTime;
	    }
	    switch (orderStatus) {
	    	// △ 已提交
	    	case 0:
	    		orderStatusTime = getOperationCreateTime(logs, 1);
	    		break;
	    	case 1:
	    		orderStatusTime = getOperationCreateTime(logs, 6);
	    		break;
	    	case 2:
	    		// From step 2 on, the return mapping differs from the order mapping: steps 2 to 5
	    		// use types 11, 13, 14 and 12.
	    		orderStatusTime = getOperationCreateTime(logs, 11);
	    		break;
	    	case 3:
	    		orderStatusTime = getOperationCreateTime(logs, 13);
	    		break;
	    	case 4:
	    		orderStatusTime = getOperationCreateTime(logs, 14);
	    		break;
	    	case 5:
	    		orderStatusTime = getOperationCreateTime(logs, 12);
	    		// Step 5 is the last return step here, and it gets the same first-log fallback as
	    		// order step 6.
	    		if(orderStatusTime == null) {
	    			orderStatusTime = getOperationLastCreateTime(logs);
	    		}
	    		break;
	    	default:
	    }
		return orderStatusTime;
	}
	/**
	 * The first log in list order whose operation type matches wins, and later matches are
	 * ignored. Null is returned when none match.
	 */
	private Date getOperationCreateTime(ArrayList<OrderLogSo> logs, int operatiolLogOperationType) {
		Date orderStatusTime = null;
		for (OrderLogSo item : logs) {
			String operationType = item.getOperationType();
			if(!StringUtils.hasText(operationType)) {
				continue;
			} 
			// A non-numeric operation type makes Integer.valueOf throw NumberFormatException,
			// which stops the whole list build.
			Integer operationTypei = Integer.valueOf(operationType);
			if(operatiolLogOperationType == operationTypei) {
				orderStatusTime = item.getCreateTime();
				break;
			}
		}
		return orderStatusTime;
	}
	/**
	 * Returns the create time of the element at index 0. An empty or null list, or a null first
	 * element, gives null.
	 */
	private Date getOperationLastCreateTime(ArrayList<OrderLogSo> logs) {
		Date orderStatusTime = null;
		if(!CollectionUtils.isEmpty(logs)) {
			OrderLogSo orderLogSo = logs.get(0);
			if(orderLogSo != null) {
				orderStatusTime = orderLogSo.getCreateTime();
			}
		}
		return orderStatusTime;
	}
	private static String getProcessName(HashMap<Integer, String> map, int process) {
		// Step 0 always uses a fixed label. Any other step takes its name from the map, and a step
		// missing from the map gives null.
		return process == 0 ? "提交订单" : map.get(process);
	}
	private static String getReturnProcessName(HashMap<Integer, String> map, int process) {
		return process == 0 ? "提交退货单" : map.get(process);
	}
	/**
	 * JSON-ignored so Jackson never tries to bind a Context.
	 */
	@JsonIgnore
	public void setContext(Context context) {
		this.context = context;
	}
	@JsonIgnore
	public Context getContext() {
		return context;
	}
}
