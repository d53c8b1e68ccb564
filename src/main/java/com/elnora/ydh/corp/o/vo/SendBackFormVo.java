/*
 * Collects a return request for an order: the order detail and a remark. validate requires the
 * remark to be at least four characters long.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

import org.apache.commons.lang3.StringUtils;

public class SendBackFormVo  extends BaseVo{
	
	OrderDetailVo corpOrderDetailVo;
	String remark;
	


	public OrderDetailVo getCorpOrderDetailVo() {
		return corpOrderDetailVo;
	}

	public void setCorpOrderDetailVo(OrderDetailVo corpOrderDetailVo) {
		this.corpOrderDetailVo = corpOrderDetailVo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Both order getters read through corpOrderDetailVo and throw NullPointerException if it was
	 * never set.
	 */
	public String getOrderNum(){
		return corpOrderDetailVo.getOrderNum();
	}
	
	public Long getVersion(){
		
		return corpOrderDetailVo.getVersion();
	}
	
	
	public void validate() {
		// isEmpty catches both a null and an empty remark before length is read.
		if(StringUtils.isEmpty(remark)){
			throw new RuntimeException("备注不能空");
		}
		if(remark.length()<4){
			throw new RuntimeException("备注不少于4个字");
		}
		
	}
	
	

}
