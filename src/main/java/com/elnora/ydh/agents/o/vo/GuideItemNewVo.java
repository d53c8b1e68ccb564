/*
 * Carries two int resource ids and a click listener for one guide page; the constructor sets all
 * three, and the setters replace them with no checks.
 */
package com.elnora.ydh.agents.o.vo;

import android.view.View;

public class GuideItemNewVo extends BaseVo {
	/**
	 * These fields are package-private, so code in this package can read them without the getters.
	 */
	int imageTitleRes;
	int imageRes;
	View.OnClickListener onClickBeginListener;

	public GuideItemNewVo(int imageTitleRes, int imageRes,
			View.OnClickListener onClickBeginListener) {
		this.imageTitleRes = imageTitleRes;
		this.imageRes = imageRes;
		this.onClickBeginListener = onClickBeginListener;
	}

	public int getImageTitleRes() {
		return imageTitleRes;
	}

	public void setImageTitleRes(int imageTitleRes) {
		this.imageTitleRes = imageTitleRes;
	}

	public int getImageRes() {
		return imageRes;
	}

	public void setImageRes(int imageRes) {
		this.imageRes = imageRes;
	}

	public View.OnClickListener getOnClickBeginListener() {
		return onClickBeginListener;
	}

	public void setOnClickBeginListener(View.OnClickListener onClickBeginListener) {
		this.onClickBeginListener = onClickBeginListener;
	}

}
