package com.common.sdk;

/**
 * Crash reporting hook. Callers pass the current user's ID.
 */
public interface ICrashSDK {

	/**
	 * 设置用户ID
	 * @param userId
	 */
	void setUserId(String userId);

}
