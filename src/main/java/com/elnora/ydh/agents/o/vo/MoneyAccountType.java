package com.elnora.ydh.agents.o.vo;

/**类型：充值，支付，初始*/
public class MoneyAccountType {

	/**资金账户状态:未激活*/
	public static final String FUND_ACCOUNT_STATUS_INACTIVE = "0";
	
	/**资金账户状态:已激活*/
	public static final String FUND_ACCOUNT_STATUS_ACTIVATED = "1";
	
	/**资金流水类型:充值*/
	public static final String MONEY_ACCOUNT_RECHARGE = "1";
	
	/**资金流水类型:支付*/
	public static final String MONEY_ACCOUNT_PAY = "2";
	
	/**资金流水类型:初始*/
	public static final String MONEY_ACCOUNT_INIT = "3";
	
}
