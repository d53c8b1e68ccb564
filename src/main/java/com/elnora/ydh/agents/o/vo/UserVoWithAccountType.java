/*
 * Carries the account type and the rights list for a user, read from JSON with unknown fields
 * ignored. isAccountAgent and isAccountCorp both pass the raw Integer to AccountType, which
 * decides what each value means.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elnora.ydh.agents.type.AccountType;
import com.elnora.ydh.corp.o.vo.RightVo;

import java.util.ArrayList;

/**
 * 用户的账号类型（厂家/代理商）和权限列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserVoWithAccountType extends BaseVo {

	private static final long serialVersionUID = 1L;

	/** 账号类型，见 AccountType */
	private Integer accountType;

	private ArrayList<RightVo> rights;

	/**
	 * The property name is pinned to accountType because Jackson would otherwise derive it from
	 * the accessor names getAcountType/setAcountType, which differ from the JSON field name.
	 */
	@JsonProperty("accountType")
	public Integer getAcountType() {
		return accountType;
	}

	@JsonProperty("accountType")
	public void setAcountType(Integer accountType) {
		this.accountType = accountType;
	}

	/**
	 * 是否是代理商账号
	 */
	@JsonIgnore
	public boolean isAccountAgent() {
		return AccountType.isAgent(accountType);
	}

	/**
	 * 是否是厂家账号
	 */
	@JsonIgnore
	public boolean isAccountCorp() {
		return AccountType.isCorp(accountType);
	}

	public ArrayList<RightVo> getRights() {
		return rights;
	}

	public void setRights(ArrayList<RightVo> rights) {
		this.rights = rights;
	}
}
