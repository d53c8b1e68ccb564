/*
 * Holds two integer offsets for a guide image, one upward and one downward, with plain getters and
 * setters.
 */
package com.elnora.ydh.agents.o.vo;

public class RoleGuideDrawableVo extends BaseVo {

	//向上偏移
	private int imageTop;
	//向下偏移
	private int imageBottom;
	public int getImageTop() {
		return imageTop;
	}
	public void setImageTop(int imageTop) {
		this.imageTop = imageTop;
	}
	public int getImageBottom() {
		return imageBottom;
	}
	public void setImageBottom(int imageBottom) {
		this.imageBottom = imageBottom;
	}
}
