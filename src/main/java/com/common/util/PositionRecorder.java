/*
 * Keeps the latest two list positions fed to it and answers whether the list is moving up or down
 * and whether the latest position is odd or even.
 */
package com.common.util;

/**
 * 记录列表最近显示的两个位置，用来判断滚动方向和位置奇偶
 */
public class PositionRecorder {
	/**
	 * -1 means no position yet, so both direction checks return false until two positions have
	 * been added.
	 */
	private int lastPosition = -1;
	private int position = -1;

	public void addPosition(int position) {
		// A repeated position makes neither isIncrease nor isDecrease true.
		this.lastPosition = this.position;
		this.position = position;
	}

	/**
	 * 位置在变大（向下滚动）
	 */
	public boolean isIncrease() {
		return lastPosition >= 0 && position > lastPosition;
	}

	/**
	 * 位置在变小（向上滚动）
	 */
	public boolean isDecrease() {
		return lastPosition >= 0 && position < lastPosition;
	}

	/**
	 * Tests the newest position, not lastPosition: after adding 4 and then 7 this is true.
	 */
	public boolean isLastPositionOddNumber() {
		return position >= 0 && position % 2 == 1;
	}

	public boolean isLastPositionEvenNumber() {
		return position >= 0 && position % 2 == 0;
	}
}
