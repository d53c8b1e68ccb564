/*
 * Makes the shown count and the default out-storage and confirm-deliver counts equal the quantity
 * still to ship, which is the bought count minus the count already out-stored, never below zero.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.NumberUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsBillChildItemVoForOut extends LogisticsBillChildItemVo {
	private static final long serialVersionUID = 1L;
	private double outCount = 0D;

	@Override
	public CharSequence getCountDesc() {
		return NumberUtils.toIntString(getCountForOut());
	}

	public boolean hasCountForOut() {
		return getCountForOut() > 0D;
	}

	public double getCountForOut() {
		// For example, bought 10 and out 4 gives 6, while bought 3 and out 5 would give -2 and is
		// clamped to 0.
		double countForOut = getBuyCount() - getOutStorageCount();
		if (countForOut < 0D) {
			countForOut = 0D;
		}
		return countForOut;
	}
	
	@Override
	public Double getCountOutStorage() {
		// Caches the remaining count on first read, so later changes to the bought or out counts
		// do not update it unless the field is set back to null.
		if (countOutStorage == null) {
			countOutStorage = getCountForOut();
		}
		return countOutStorage;
	}
	
	@Override
	public Double getCountConfirmDeliver() {
		if (countConfirmDeliver == null) {
			countConfirmDeliver = getCountForOut();
		}
		return countConfirmDeliver;
	}

	public double getOutCount() {
		return outCount;
	}

	public void setOutCount(double outCount) {
		this.outCount = outCount;
	}
}
