/*
 * Holds the outcome of a validation: a success flag and a message for the failure.
 */
package com.common.o;

/**
 * 校验结果：成功，或失败及其提示
 */
public class CheckResult {
	/**
	 * false by default, so a new instance reads as failed until setSuccess(true) is called.
	 */
	private boolean success;
	private String errorMessage;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
