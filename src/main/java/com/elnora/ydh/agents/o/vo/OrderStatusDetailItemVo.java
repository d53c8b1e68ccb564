/*
 * Describes one step of the order progress view: its name and time, plus the int values that style
 * the row. Those values cover the status icon, the top and bottom connector lines, the row
 * background and the text colours of the name and time. They are set by whoever builds the list,
 * default to 0 and are returned unchanged. The only derived value is the time text.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.Date;

/**
 * 订单状态详情(进度)中的一步：名称、时间、图标、连线与颜色
 */
public class OrderStatusDetailItemVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String name;

	/**
	 * The time is stored as a Date, and getTimeDesc turns it into text.
	 */
	private Date time;

	/**
	 * Each int below defaults to 0 until it is set, and nothing in this class checks or converts
	 * it.
	 */
	private int ivStatusImageResource;

	private int ivStatusLineTopImageResource;

	private int ivStatusLineBottomImageResource;

	private int llOrderStatusBackgroundResource;

	/**
	 * The text colours are plain ints, passed through unchanged by their getters.
	 */
	private int tvNameTextColor;

	private int tvTimeDescTextColor;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	/** 未到的步骤没有时间，显示空 */
	public CharSequence getTimeDesc() {
		// DateUtils.dateToStr does the formatting, and a null time gives empty text without
		// calling it.
		return time == null ? "" : com.quavanor.mobile.util.DateUtils.dateToStr(time);
	}

	public int getIvStatusImageResource() {
		return ivStatusImageResource;
	}

	public void setIvStatusImageResource(int ivStatusImageResource) {
		this.ivStatusImageResource = ivStatusImageResource;
	}

	public int getIvStatusLineTopImageResource() {
		return ivStatusLineTopImageResource;
	}

	public void setIvStatusLineTopImageResource(int ivStatusLineTopImageResource) {
		this.ivStatusLineTopImageResource = ivStatusLineTopImageResource;
	}

	public int getIvStatusLineBottomImageResource() {
		return ivStatusLineBottomImageResource;
	}

	public void setIvStatusLineBottomImageResource(int ivStatusLineBottomImageResource) {
		this.ivStatusLineBottomImageResource = ivStatusLineBottomImageResource;
	}

	public int getLlOrderStatusBackgroundResource() {
		return llOrderStatusBackgroundResource;
	}

	public void setLlOrderStatusBackgroundResource(int llOrderStatusBackgroundResource) {
		this.llOrderStatusBackgroundResource = llOrderStatusBackgroundResource;
	}

	public int getTvNameTextColor() {
		return tvNameTextColor;
	}

	public void setTvNameTextColor(int tvNameTextColor) {
		this.tvNameTextColor = tvNameTextColor;
	}

	public int getTvTimeDescTextColor() {
		return tvTimeDescTextColor;
	}

	public void setTvTimeDescTextColor(int tvTimeDescTextColor) {
		this.tvTimeDescTextColor = tvTimeDescTextColor;
	}
}
