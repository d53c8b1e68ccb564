/*
 * Read-only contract for the company's server-side switches and rates: price hiding, freight,
 * inventory, weight, tax, logistics and discount.
 */
package com.elnora.ydh.agents.core;

/**
 * 服务器端(企业)的设置
 */
public interface IServerSetting {
	boolean isPriceShield();

	int getIsOrderFreight();

	Integer getIsUseInventory();

	Integer getInventoryAgentShowType();

	Integer getIsUseProductWeight();

	Integer getTaxation();

	Integer getIsUseLogisticCompany();

	double getAddValueTaxrate();

	Integer getIsUseDisCount();

	double getTaxrate();

	String getWeightUnitName();
}
