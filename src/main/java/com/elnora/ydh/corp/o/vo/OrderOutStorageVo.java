/*
 * Summarises one outbound storage bill with its order, money, counts, status and carrier details,
 * plus its detail lines. Four derived getters recount from those lines. The verified quantity sums
 * the count of each line whose isVerifiedSuccess is true, and the verified type count counts those
 * lines. The unverified values subtract these from count and productTypeCount. All four return
 * strings, and all of them need logisticsBillDetails to be set first.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.vo.BaseVo;

import java.util.Iterator;
import java.util.List;

/**
 * Unknown JSON properties are ignored on deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderOutStorageVo extends BaseVo{

    private static final long serialVersionUID = 1L;

    private String billNum;
    private String orderNum;
    private double money;
    private int count;
    private int productTypeCount;
    private String outStorageTime;
    private int status;
    private String sendCompany;
    private String sendCompanyCode;
    private String sendNumber;
    private List<LogisticsBillDetailsVo> logisticsBillDetails;
    /**
     * correctCount and correctProdutTypeCount are stored values only. The string getters below
     * recompute from the detail lines and neither read nor update these fields.
     */
    private int correctCount;
    private int correctProdutTypeCount;
    
    public int getCorrectCount() {
		return correctCount;
	}

	public void setCorrectCount(int correctCount) {
		this.correctCount = correctCount;
	}

	public int getCorrectProdutTypeCount() {
		return correctProdutTypeCount;
	}

	public void setCorrectProdutTypeCount(int correctProdutTypeCount) {
		this.correctProdutTypeCount = correctProdutTypeCount;
	}

	public String getBillNum() {
        return billNum;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getProductTypeCount() {
        return productTypeCount;
    }

    public void setProductTypeCount(int productTypeCount) {
        this.productTypeCount = productTypeCount;
    }

    public String getOutStorageTime() {
        return outStorageTime;
    }

    public void setOutStorageTime(String outStorageTime) {
        this.outStorageTime = outStorageTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSendCompany() {
        return sendCompany;
    }

    public void setSendCompany(String sendCompany) {
        this.sendCompany = sendCompany;
    }

    public String getSendCompanyCode() {
        return sendCompanyCode;
    }

    public void setSendCompanyCode(String sendCompanyCode) {
        this.sendCompanyCode = sendCompanyCode;
    }

    public String getSendNumber() {
        return sendNumber;
    }

    public void setSendNumber(String sendNumber) {
        this.sendNumber = sendNumber;
    }

	public List<LogisticsBillDetailsVo> getLogisticsBillDetails() {
		return logisticsBillDetails;
	}

	public void setLogisticsBillDetails(
			List<LogisticsBillDetailsVo> logisticsBillDetails) {
		this.logisticsBillDetails = logisticsBillDetails;
	}
	
	/**
	 * 已经核的数量
	 * @return String
	 */

	public String getCorrectProductCount(){
		// Walks every detail line and adds the count of each line marked verified. For example,
		// lines with counts 3 (verified), 2 (not verified) and 5 (verified) give "8". A null
		// detail list throws NullPointerException at the iterator call, and an empty list gives
		// "0".
		int correctCount = 0;
		List<LogisticsBillDetailsVo> logisticsBillDetails = getLogisticsBillDetails();
		Iterator<LogisticsBillDetailsVo> iterator = logisticsBillDetails.iterator();
		while(iterator.hasNext()){
			LogisticsBillDetailsVo logisticsBillDetailsVo = iterator.next();
			boolean verifiedSuccess = logisticsBillDetailsVo.isVerifiedSuccess();
			if(verifiedSuccess){
				correctCount += logisticsBillDetailsVo.getCount();
			}
		}
		return String.valueOf(correctCount);
	}
	
	/**
	 * 已经核的种类
	 * @return String
	 */
	public String getCorrectProductTypeCount(){
		// Counts verified lines rather than units, so the same three lines give "2". Two lines for
		// the same product are counted separately.
		int correctTypeCount = 0;
		List<LogisticsBillDetailsVo> logisticsBillDetails = getLogisticsBillDetails();
		Iterator<LogisticsBillDetailsVo> iterator = logisticsBillDetails.iterator();
		while(iterator.hasNext()){
			LogisticsBillDetailsVo logisticsBillDetailsVo = iterator.next();
			boolean verifiedSuccess = logisticsBillDetailsVo.isVerifiedSuccess();
			if(verifiedSuccess){
				correctTypeCount++;
			}
		}
		return String.valueOf(correctTypeCount);
	}
	
	/**
	 * @return String 未核的数量
	 */
	public String getNoneVerifiedCount(){
		String correctProductCount = getCorrectProductCount();
		// The verified total is turned back into an int by parsing its own string. With count 10
		// and 8 verified, this gives "2". If the verified lines sum to more than count, the result
		// is negative.
		int count = getCount() - Integer.parseInt(correctProductCount);
		return String.valueOf(count);
	}
	
	/**
	 * 未核的种类
	 * @return String
	 */
	public String getNoneVerifiedTypeCount(){
		String correctProductTypeCount = getCorrectProductTypeCount();
		// Same pattern for kinds: a productTypeCount of 4 minus 2 verified lines gives "2".
		int count = getProductTypeCount() - Integer.parseInt(correctProductTypeCount);
		return String.valueOf(count);
	}

}
