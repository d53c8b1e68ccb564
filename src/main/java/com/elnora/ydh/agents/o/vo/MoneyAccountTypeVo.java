/*
 * Describes one fund-account type as the server returns it. Only id and name have getters here;
 * every other field is stored through a setter. Flags such as canPay, canRecharge and enableStatus
 * are kept as raw strings.
 */
package com.elnora.ydh.agents.o.vo;

/**
 * 资金账户类型(流水记录的账户类型)
 */
public class MoneyAccountTypeVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	private Long baseId;
	/**
	 * These flags are stored exactly as received, and no boolean conversion happens in this class.
	 */
	private String canPay;
	private String canRecharge;
	private String code;
	private String createTime;
	private String dbid;
	private String description;
	private String enableStatus;
	private String enableTime;
	private String modifyTime;
	/**
	 * This is a nullable Double, and it stays null when the server omits it.
	 */
	private Double totalBalance;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBaseId(Long baseId) {
		this.baseId = baseId;
	}

	public void setCanPay(String canPay) {
		this.canPay = canPay;
	}

	public void setCanRecharge(String canRecharge) {
		this.canRecharge = canRecharge;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDbid(String dbid) {
		this.dbid = dbid;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEnableStatus(String enableStatus) {
		this.enableStatus = enableStatus;
	}

	public void setEnableTime(String enableTime) {
		this.enableTime = enableTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setTotalBalance(Double totalBalance) {
		this.totalBalance = totalBalance;
	}
}
